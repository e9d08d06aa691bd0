/*
 * Collects the app's network addresses as string constants of four kinds. They are relative paths
 * with no scheme or leading slash, absolute http and https URLs, query-string fragments with no
 * leading "?" or "&", and two file URLs into the app's bundled assets. The class only stores
 * strings and has no methods. Fields marked final are compile-time constants, while the rest are
 * plain statics that can be reassigned at run time.
 */
package com.android.sears.corenative.constants;

public class NetworkUrls {

    public static final String HOT_DEALS = "hot-deals";
    public static final String DEALS_HEIST = "deals-of-the-day";

    public static final String COUPON_CENTER =  "promos/ecoupons";
    /**
     * Ends with a slash, so an id appended directly becomes the last path segment. For example,
     * appending 123 gives a path ending in couponDetail/123.
     */
    public static final String COUPON_CENTER_DETAIL_URL =  "promos/ecoupons/couponDetail/";
    public static final String REWARDS = "rewardMemberShip";
    public static final String BLUELIGHT = "deals/bluelight-specials";

    public static final String EBAY_PRIVACY_POLICY = "https://pages.ebay.com/help/policies/privacy-policy.html";
    public static final String EBAY_USER_AGREEMEMT = "https://pages.ebay.com/help/policies/user-agreement.html";

    public static final String ELFIN_BANNER_URL = "dap/kmobile/promotion/fab15";

    public static final String SURPRISE_POINTS =  "surprisePtsLanding";
    public static final String ETH_BRIVATIA_URL = "dap/kmobile/special/elfinwildtoyhunt";

    public static final String BTS_SEARS_URL = "dap/smobile/BTS/treasurehunt";
    public  static  final  String  BTS_SEARS_OFFICIAL_RULES ="http://cpe.retailer.example/s/rules/instantsweeps_34372.htm";
    public  static  final  String  BTS_BRIVATIA_OFFICIAL_RULES ="http://cpe.retailer.example/s/rules/instantsweeps_35840.htm";
    public static final String COLUMBUS_SWEEPS_STAKE ="dap/smobile/special/columbusdaysweeps";
    public static final String COLUMBUS_SWEEPSSTAKE_REDIRECTION = "https://cpe.retailer.example/sweepstakes/mobile/?source=retailer#sweep/35348/details";

    public static final String SHOW_LIST_PUSH_NOTIFICATION_KEY =  "showYourLists";
    public static final String SWEEPS_BASE_URL_MWEB = "login?sweeps";
    public static final String SWEEPS_BASE_DIRECT_URL = "http://puzzle.sweeps.example/";
    public static final String SWEEPS_BASE_URL_FULL = "https://cpe.retailer.example/sweepstakes/mobile/?source=retailer&sweepId=35160";

    public static final String ANDROID_APP_MESSAGING_JSON =  "dap/common/appMessaging.json";
    public static final String ANDROID_FLAG_JSON =  "dap/common/android/androidFlags.json";
    public static final String ANDROID_EXCLUSIVE_STORE_JSON =  "dap/common/android/androidExclusionStoreList.json";

    /**
     * This value and cashback_prod_url end in "?", so a query such as a=1&b=2 can be appended
     * directly. The two telluride values instead end in "/", ready for a path segment.
     */
    public static final String cashback_qa_url = "https://qa-app01.corp.example:9043/tellurideAS/offerIssuance?"; //QA
    public static final String telluride_qa_url = "https://qa-app02.corp.example:8543/tellurideAS/"; // QA
    public static final String cashback_prod_url = "https://content.offers.retailer.example/tellurideAS/GAO?";
    public static final String telluride_prod_url = "https://pop.offers.retailer.example/tellurideAS/";
    public static String TEC_CAROUSEL = "https://carousel.recommender.example/";

    public static String DEAL_LANDING_PAGE_BRIVATIA = "https://m.discountstore.example/deals/data/discountstore/deals-coupons-mock-p.json";
    public static String DEAL_LANDING_PAGE_SEARS = "https://m.retailer.example/deals/data/retailer/deals-coupons-mock-p.json";

    /**
     * Ends in the same file name as the two absolute deal-landing URLs above, but carries no host.
     */
    public static final String DEALS_LANDING_JSON = "deals/data/sears/deals-coupons-mock-p.json";

    public static final String OFFERS_DISPATCHER="mobileapi/v1/coupon/offers";
    /**
     * Holds eight name=value pairs joined by "&", with no leading "?" or "&". SEARCH_TAG_QUERY_URL
     * repeats it with searchType=tag, and CAT_SEARCH_QUERY_URL keeps only the last five pairs,
     * with searchType=category.
     */
    public static String SEARCH_QUERY_URL ="bratRedirectInd=true&catPredictionInd=true&catRecommendationInd=true&cpcDisableInd=true&disableBundleInd=false&eagerCacheLoad=true&searchType=keyword&slimResponseInd=true";
    public static String SEARCH_TAG_QUERY_URL ="bratRedirectInd=true&catPredictionInd=true&catRecommendationInd=true&cpcDisableInd=true&disableBundleInd=false&eagerCacheLoad=true&searchType=tag&slimResponseInd=true";
    public static String CAT_SEARCH_QUERY_URL ="cpcDisableInd=true&disableBundleInd=false&eagerCacheLoad=true&searchType=category&slimResponseInd=true";

    public static String SEARS_HOME ="https://m.retailer.example";
    public static String BRIVATIA_HOME ="https://m.discountstore.example";


    public static String HOME_SUGGESTION_DP_PROMO = "https://c.cdn-host.example/content/mobile/configs/mweb/jbox.json";

    public static String SEARS_PROMO = "https://c.cdn-host.example/content/shc/retailer/en_us/retailer-mobile-promo.pd.json";

    public static String BRIVATIA_PROMO = "https://k.cdn-host.example/content/shc/discountstore/en_us/discountstore-mobile-promo.pd.json";

    public static String BRIVATIA_PROMO_BACKUP = "https://m.discountstore.example/cms/discountstoreAsap.json";
    /**
     * DATA_ERROR and NETWORK_ERROR use the Android asset file URL form, which resolves to files
     * packaged in the app's assets folder rather than to a server.
     */
    public static String DATA_ERROR = "file:///android_asset/localwebcontent/no_data.html";
    public static String PROTECTION_AGREEMENT_URL = "https://m.retailer.example/en_us/dap/protection-agreements/mpa-rpa-termsandconditions";

    public static  String SEARS_PROMO_BACKUP = "https://m.retailer.example/cms/retailerAsap.json";

    public static String BRIVATIA_BLUELIGHT_PROMO = "https://k.cdn-host.example/content/shc/discountstore/en_us/discountstore-bluelight.pd.json";

    public static String NETWORK_ERROR = "file:///android_asset/localwebcontent/no_network.html";

    public static String HOME_SHOP_CATEGORY = "https://c.cdn-host.example/content/mobile/configs/common-config-all/sdCategories.json";
    public static  final  String FREE_SHIPPING_THRESHOLD_URL = "https://c.cdn-host.example/mobilenet/shippingMonetization.json";
    public static  final  String FREE_SHIPPING_DETAILS_URL = "https://c.cdn-host.example/content/shc/retailer/en_us/pdp/financeoffers/jcr:content/par/freeShippingMonetizationConditions/text.json";

    /**
     * Ends with "target=" and an empty value, so whatever is appended becomes that parameter's
     * value. An appended URL containing "&" would split into extra parameters unless encoded.
     */
    public static final String SYW_CONNECT_URL = "https://www.memberclub.example/secured/mp/connect/native?appid=YOUR_APP_ID&target=";
    public static final String SYW_CONNECT_FINAL_URL = "https://www.memberclub.example/secured/m/sign-in-or-register";


}
