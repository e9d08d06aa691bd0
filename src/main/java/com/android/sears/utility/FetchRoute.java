/*
 * Builds the URLs the app opens or calls. Most methods pass a relative path to
 * RoutingConstants.getIndexWithPath; the API methods append a fixed path and query string to
 * getApiIndex(). A few results depend on shared state: AndroidConstants.STORE_NAME picks the
 * brand-specific help link, RoutingConstants keeps the previous route, and the cart URL carries
 * the current time. The shop-department and category-search builders return strings that end in an
 * open query parameter, so callers must finish them by appending values.
 */
package com.android.sears.utility;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;

public class FetchRoute {

    /**
     * Built once, when FetchRoute is first initialized, from INDEX and the tracking id as they are
     * at that moment; it is not recomputed on later reads.
     */
    public static String nativeSkipURL = RoutingConstants.INDEX + "native/skipBookmark?appvi=" + OmnitureUtils.returnOmnTrackingId();
    public static String AskQuestionURL = RoutingConstants.INDEX + "askForm/";


    public static String getCareers() {
        return "http://jobs.example";
    }

    /**
     * usecase indexes the RoutingConstants.UseCase3 array directly, so a value below zero, or at
     * or past its length, throws ArrayIndexOutOfBoundsException.
     */
    public static String getCaseRouting(int usecase) {
        return RoutingConstants.getIndexWithPath(RoutingConstants.UseCase3[usecase]);
    }

    public static String getApiIndex() {
        return RoutingConstants.getApiIndex();
    }

    public static String getShoppingList() {
        return RoutingConstants.getIndexWithPath("local-ad-shopping-list");
    }

    public static String getProductReviews() {
        return RoutingConstants.getIndexWithPath("profile/reviews");
    }

    public static String getPreferredStores() {
        return RoutingConstants.getIndexWithPath("profile/preferredStore");
    }

    public static String getSearsCardUrl() {
        return RoutingConstants.getIndexWithPath("/searscard");
    }

    public static String getAccountInfoURL() {
        return RoutingConstants.getIndexWithPath("profile/accountinfo");
    }

    public static String getChangePassword() {
        return RoutingConstants.getIndexWithPath("profile/resetpass");
    }

    public static String getProductQA() {
        return RoutingConstants.getIndexWithPath("profile/product_qa");
    }

    public static String getPointsHistory() {
        return RoutingConstants.getIndexWithPath("profile/points_history");
    }

    public static String getPointsRedemptionCenter() {
        return RoutingConstants.getIndexWithPath("profile/pointredemptioncenter");
    }

    public static String getLogin() {
        return RoutingConstants.getIndexWithPath("login");
    }

    public static String getApiHome() {
        return RoutingConstants.getIndexWithPath("home");
    }

    public static String getAboutMarketPlace(String mSears) {
        // A null argument throws NullPointerException. The match ignores case, so any casing of
        // the checked name takes the first path and every other value takes the second.
        if (mSears.equalsIgnoreCase("sears")) {
            return RoutingConstants.getIndexWithPath("dap/smobile/marketplace/ataglance");
        } else {
            return RoutingConstants.getIndexWithPath("dap/kmobile/marketplace/ataglance");
        }
    }

    public static String getFeedback() {
        return RoutingConstants.getIndexWithPath("feedback");
    }

    public static String getAppFeedback() {
        return RoutingConstants.getIndexWithPath("appfeedback");
    }

    public static String getTerms() {
        return RoutingConstants.getIndexWithPath("help/tac");
    }

    public static String getPrivacyPolicy() {
        return RoutingConstants.getIndexWithPath("help/privacy");
    }

    public static String getCustomerService() {
        return RoutingConstants.getIndexWithPath("custservice");
    }

    public static String getNewTerms() {
        return RoutingConstants.getIndexWithPath("en_us/customer-service/policies/terms-of-use");
    }

    public static String getNewPrivacy() {
        return RoutingConstants.getIndexWithPath("en_us/customer-service/policies/privacy-policy");
    }

    public static String getNewCalifornia() {
        return RoutingConstants.getIndexWithPath("en_us/customer-service/policies/california-privacypolicy");

    }


    public static String getCart() {
        // The seconds timestamp makes the path differ between calls made in different seconds;
        // calls within the same second get the same URL.
        return RoutingConstants.getIndexWithPath("cart/viewcart/" + getCurrentTimeStamp());
    }

    public static String getContactUs() {
        String link;
        // The choice follows the global store name, compared without regard to case; any other
        // value gets the second help link.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            link = "https://help.example/store-a-help";
        } else {
            link = "https://help.example/store-b-help";
        }
        return link;
    }

    /**
     * previousRoute is a static field in RoutingConstants, so one value is shared by every caller;
     * setPreviousRoute replaces it and this returns whatever was set last, or the field's initial
     * value.
     */
    public static String getPreviousRoute() {
        return RoutingConstants.previousRoute;
    }

    public static void setPreviousRoute(String url) {
        RoutingConstants.previousRoute = url;
    }


    public static String getRewards() {
        return RoutingConstants.getIndexWithPath("profile/rewardsmembership");
    }

    public static String getLinkCard() {
        return RoutingConstants.getIndexWithPath("profile/sywr_link");
    }

    /**
     * Unlike the methods around it, this one is not static, so it needs a FetchRoute instance.
     */
    public String getMyLists() {
        return RoutingConstants.getIndexWithPath("lists");
    }

    public static String getGiftRegistry() {
        return RoutingConstants.getIndexWithPath("homeregistry");
    }

    public static String getDeals() {
        return RoutingConstants.getIndexWithPath("deals");
    }

    public static String getLocalAds() {
        return RoutingConstants.getIndexWithPath("promos/your-local-ad");
    }

    public static String getEmailaGiftCard() {
        return RoutingConstants.getIndexWithPath("giftCard/emailCard");
    }

    public static String getMailaGiftCard() {
        return RoutingConstants.getIndexWithPath("giftCard/mailCard");
    }

    public static String getCheckBalance() {
        return RoutingConstants.getIndexWithPath("giftCard/checkBalance");
    }

    public static String getStoreFinder() {

        return RoutingConstants.getIndexWithPath("store/nearStores");
    }

    public static String getRecentlyViewed() {
        return RoutingConstants.getIndexWithPath("recently_viewed_items");
    }

    public static String getOrderCenter() {
        return RoutingConstants.getIndexWithPath("ordercenter");
    }

    public static String getCouponCenter() {

        return RoutingConstants.getIndexWithPath("promos/ecoupons");
    }

    public static String getHolidayGiftURL() {

        return RoutingConstants.getIndexWithPath("dap/smobile/gifts/holidaygiftguide");
    }

    public static String getShpurl() {

        // Each shop-department URL below starts with the API index followed by BROWSEPATH.
        return getApiIndex() + RoutingConstants.BROWSEPATH;
    }

    public static String getShopDeptVericals() {

        return getShpurl() + "vertical?storeId=10153";
    }

    public static String getShopDeptCats() {

        // The result ends at verticalName=, so the caller appends the vertical name next.
        return getShpurl() + "category?storeId=10153&verticalName=";
    }

    public static String getShopDeptScatsOne() {

        return getShpurl() + "subcategory?storeId=10153&verticalName=";
    }

    public static String getShopDeptScatsTwo() {

        // For subcategories the full URL is getShopDeptScatsOne() + vertical name + this joining
        // parameter + category name; it carries no base of its own.
        return "&categoryName=";
    }

    public static String getCatsImgs() {

        return RoutingConstants.getIndexWithPath(RoutingConstants.SHOPDEPRT_IMGURL);
    }


    public static String getGeofencingSearchUrl() {
        return getApiIndex() + "dfdm/api/gf/ps";
    }

    public static String getGeofencingApiUrl() {
        return "http://wayfinder.example/dfdm/api/gf/ps";
    }

    public static String getGeofencingDevApiUrl() {
        return "http://wayfinder-dev.example/dfdm/api/gf/ps";
    }


    public static String getInVehiclePickupUrl(String storeId, String sywrNumber, String storeName) {

        // A null storeName throws NullPointerException. The check is case-sensitive and matches
        // the name anywhere in the string, and the two branches differ only in the appEnv value.
        if (storeName.contains("Brivatia")) {
            // A zero is prefixed to storeId, so "1234" becomes StoreId=01234; the trailing
            // userName, storeName and storeAddr parameters are sent with no value.
            return "http://wayfinder.example/dfdm/inVehicle/#/?StoreId=0" + storeId + "&sywrNumber=" + sywrNumber + "&appEnv=Brivatia&deviceType=android" + "&userName=" + "" + "&storeName=" + "" + "&storeAddr=" + "";
        } else {
            return "http://wayfinder.example/dfdm/inVehicle/#/?StoreId=0" + storeId + "&sywrNumber=" + sywrNumber + "&appEnv=Sears&deviceType=android" + "&userName=" + "" + "&storeName=" + "" + "&storeAddr=" + "";
        }
    }

    public static String getCurrentTimeStamp() {
        // Whole seconds since the epoch, truncated by integer division: 5,999 ms gives "5".
        return String.valueOf(System.currentTimeMillis() / 1000);
    }
    // ==============N LEVEL API==================

    public static String getVerticalsUrl(String storeId) {
        // No separator is added between NLEVEL_BASE and the resource name.
        String subpath = RoutingConstants.NLEVEL_BASE + "departments";
        return getApiIndex() + subpath + "?storeId=" + storeId;
    }

    public static String getCatBrowseUrl(String catId, String storeId) {
        String subpath = RoutingConstants.NLEVEL_BASE + "category";
        return getApiIndex() + subpath + "?catGroupId=" + catId + "&cpcDisableInd=true&disableBundleInd=false&storeId=" + storeId;
    }

    public static String getCatSearchUrl(String catpath, String range, String catalogId, String storeId) {
        String subpath = RoutingConstants.NLEVEL_BASE_CS + "catGroupPath=";
        // catpath and range are joined with nothing between them or before &catalogId, so any
        // delimiter that range needs must be inside range itself. Paging is fixed at startIndex 1
        // and endIndex 10, so only that window is requested.
        return getApiIndex() + subpath + catpath + range + "&catalogId=" + catalogId + "&cpcDisableInd=true&endIndex=10&searchType=Browse&startIndex=1&storeId=" + storeId;
    }

    public static String getMwebInit() {
        // MWEB_INIT is appended to the API index with no separator added.
        return getApiIndex() + RoutingConstants.MWEB_INIT;
    }
}
