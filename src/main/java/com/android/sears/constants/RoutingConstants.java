/*
 * Collects the path fragments, query fragments and base addresses used to build app and web
 * request URLs, with helpers that join them. The non-final bases API_INDEX, API_SERVER and INDEX
 * start empty. They must be assigned before getApiIndex, getCCILApiIndex, getDAPIndex or
 * getIndexWithPath(String) can return full URLs, since each helper reads them at call time. Fields
 * whose initialisers read other statics are computed once, during class initialisation in
 * declaration order, and keep those values. getIndexWithPath joins a base and a path with one
 * slash and moves any query string of the base to the end.
 */
package com.android.sears.constants;

import android.text.TextUtils;

import com.android.sears.SearsApp;
import com.android.sears.corenative.utils.Logger;
import com.brivatia.android.R;

public class RoutingConstants {


    /**
     * Mutable bases shared by the whole process and empty until assigned; each getter below reads
     * their current value on every call.
     */
    public static String API_INDEX = "";
    public static String API_SERVER = "";
    public static String ASAP_INDEX = "";
    public static String SCAN_INDEX = "";
    public static String INDEX = "";
    public static String BROWSEPATH = "";
    public static String MWEB_INIT = "native/skip";
    /**
     * Has no initialiser, so it is null until something assigns it.
     */
    public static String previousRoute;


    public static final String FINDYOURWAY = "http://geo.example/";
    public static final String FINDYOURWAY_API_URL = FINDYOURWAY;
    public static final String FINDYOURWAY_DEV = "http://geo-dev.example/";
    public static final String FINDYOURWAY_DEV_API_URL = FINDYOURWAY_DEV;
    public static final String INVEHICLE_PICKUP = "dfdm/inVehicle/#/?";
    public static final String INVEHICLE_PICKUP_API_INDEX = "https://m.store.example/";
    public static final String INVEHICLE_PICKUP_DOMAIN = FINDYOURWAY;
    public static final String GEOFENCING_SEARCH = "dfdm/api/gf/ps";

    public static final String HOME = "home";
    public static final String LOGIN = "login";
    public static final String CHECKBALANCE = "giftCard/checkBalance";
    public static final String EMAILAGIFTCARD = "giftCard/emailCard";
    public static final String MAILAGIFTCARD = "giftCard/mailCard";
    public static final String CHANGEPASSWORD = "profile/resetpass";
    public static final String LINKCARD = "profile/sywr_link";
    public static final String REWARDS = "profile/rewardsmembership";
    public static final String LISTS = "lists";
    public static final String POINTS_REDEMPTION = "profile/pointredemptioncenter";
    public static final String POINTS_HISTORY =  "profile/points_history";
    public static final String PRODUCT_REVIEWS = "profile/reviews";
    public static final String PRODUCTQA = "profile/product_qa";
    public static final String PREFERRED_STORES = "profile/preferredStore";
    public static final String GIFT_REGISTRY = "homeregistry";

    public static final String LAYAWAYCENTER = "user/layaway/center";
    public static final String TERMS = "help/tac";
    public static final String PRIVACYPOLICY = "help/privacy";


    public static final String STOREFINDER = "store/nearStores";
    public static final String SEARSCARD = "/searscard";
    /**
     * Evaluated once at class initialisation from whatever INDEX holds then, so later assignments
     * to INDEX do not change it; calling getIndexWithPath("Product/") gives a URL built from the
     * current INDEX.
     */
    public static final String SHOPDEPRT_IMGURL = getIndexWithPath("Product/");
    public static final String VIEWALL = "/viewAll";
    public static final String GUEST = "guest/";
    public static final String VERTICALS = "vertical?storeId=10153";
    /**
     * Fragments ending in "=" take a value appended straight after them; SUBCATEGORIES2 starts
     * with "&", so it extends the query opened by SUBCATEGORIES1.
     */
    public static final String CATEGORIES = "category?storeId=10153&verticalName=";
    public static final String SUBCATEGORIES1 = "subcategory?storeId=10153&verticalName=";
    public static final String SUBCATEGORIES2 = "&categoryName=";
    /**
     * Not final, unlike its neighbours, so it can be reassigned at run time.
     */
    public static String NLEVEL_BASE = "/v3/products/browse/";
    public static final String CATALOG_ID = "&catalogId=";
    public static final String STORE_ID = "&storeId=";
    /**
     * Built from API_SERVER at class load, while API_SERVER still holds its initial value; later
     * changes to API_SERVER are not reflected here.
     */
    public static final String NLEVEL_BASE_CS = API_SERVER + "/v2/products/categorysearch?";
    /**
     * Fixed paging: results 1 through 10 of a Browse search.
     */
    public static final String SEARCH_TYPE = "&endIndex=10&searchType=Browse&startIndex=1";
    public static final String NLEVEL_SHOP_DEPT = "departments?";
    public static final String NLEVEL_CAT1 = "category?catGroupId=";
    public static final String NLEVEL_CAT2 = "&cpcDisableInd=true";
    public static final String NLEVEL_CAT_SEARCH = "catGroupPath=";
    public static final String CPC_DISABLE_IND = "&cpcDisableInd=true";
    public static final String DISABLE_BUNDLE_IND = "&disableBundleInd=false";
    public static final String HOLIDAYGIFTS = "dap/smobile/gifts/holidaygiftguide";
    public static final String K_ABOUT_MARKETPLACE = "dap/kmobile/marketplace/ataglance";
    public static final String S_ABOUT_MARKETPLACE = "dap/smobile/marketplace/ataglance";
    public static final String BRIVATIA_DAP_URL = "dap/kmobile/";
    public static final String SEARS_DAP_URL = "dap/smobile/";
    public static final String DEALS = "deals";
    public static final String CUSTSERVICE = "custservice";
    public static final String DETAILS = "details/";
    public static final String GIFT_REGISTRY_DETAILS = "registry/detail/";
    public static final String DEALS_OF_THE_DAY = "promos/deals-of-the-day";
    public static final String LOCALADS = "promos/your-local-ad";
    public static final String COUPONCENTER = "promos/ecoupons";
    public static final String CART = "cart/viewcart/";
    public static final String SHOPPINGLIST = "local-ad-shopping-list";
    public static final String FROM_ASK_QUESTION = "Ask Question";
    public static final String FROM_WRITE_REVIEW = "Write Review";
    public static final String FEEDBACK = "feedback";
    public static final String ACCOUNTINFO = "profile/accountinfo";
    public static final String ORDERCENTER = "ordercenter";
    public static final String APPFEEDBACK = "appfeedback";
    public static final String CAPTCHA = "captcha";
    public static final String LOCATEME_IVPU = "dfdm/api/gf/zipcode";
    public static final String recentlyViewed = "recently_viewed_items";


    //CJ Sync Event
    public static final String CJ_BASE_URL = "https://t.mplxtms.com/syncEvent/";

    // Use case 3 URLs
    public static final String[] UseCase3 = {"http://m.store.example/clothing-shoes-jewelry/b-1325032343?subCatView=true&isBeacon=true",
                                             "http://m.store.example/appliances/b-1020003?subCatView=true&isBeacon=true",
                                             "http://m.store.example/clothing-shoes-jewelry/b-1325032343?subCatView=true&isBeacon=true",
                                             "http://m.store.example/tools/b-1020000?subCatView=true&isBeacon=true"};

    public static final String PRODUCT_COMPARE = "v2/recommendations/products?";
    public static final String FEED = "feed/";

    // Policy Pages URL
    public static final String NEW_POLICY = "en_us/customer-service/policies/privacy-policy";
    public static final String NEW_TERMS = "en_us/customer-service/policies/terms-of-use";
    public static final String NEW_CALIFORNIA = "en_us/customer-service/policies/california-privacypolicy";

    //Sponsored Brand
    public static String SPONSORED_CLICK_URL = "beam.hlserve.com/beacon";

    public static final String hotDeals = "hot-deals";

    public static final String feedbackSubmit = "https://survey.confirmit.com/wix/0/SURVEY_ID.aspx?";
    public static final String CAREERS = "http://jobs.store.example";
    public static final String CONTACTUS = "https://support.store.example/";


    /**
     * Custom Methods
     * *
     */
    public static String getMobileApi() {
        // Logs the current server value on every call, then returns it unchanged.
        Logger.i("ROUTING CONSTANTS", "getting api server " + API_SERVER);
        return API_SERVER;
    }
    public static String getApiIndex() {
        // Plain concatenation with no separator handling, so the stored texts must already join
        // correctly.
        return API_INDEX + API_SERVER;
    }

    public static boolean isProdApiIndex() {
        // Case-insensitive comparison with the PROD_URL string resource; SearsApp's context must
        // be available when this is called.
        return API_INDEX.equalsIgnoreCase(SearsApp.getContext().getString(R.string.PROD_URL));
    }

    private static final String CCIL_SERVER = "ccil/api";
    public static String getCCILApiIndex() {
        // Appends "ccil/api" without adding a slash, so API_INDEX needs its own trailing slash for
        // this to form a separate path segment.
        return API_INDEX + CCIL_SERVER;
    }

    // Geo Fencing URls
    public static String GEOFENCE = FINDYOURWAY + "dfdm/api/gf/ps";
    /**
     * Non-final, and built from the final FINDYOURWAY base at class load; GEOFENCE above carries
     * the same path as GEOFENCING_SEARCH.
     */
    public static String ACTIVITY = FINDYOURWAY + "dfdm/api/act/log";
    public static String SHOPPER = FINDYOURWAY + "dfdm/api/user/reg";
    public static String SHOPPER_DEV = FINDYOURWAY_DEV + "dfdm/api/user/reg";

    public static String getDAPIndex() {
        // Only a STORE_NAME of "sears", in any letter case, gets the SEARS_DAP_URL segment; every
        // other value falls back to BRIVATIA_DAP_URL.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            return INDEX + SEARS_DAP_URL;
        }
        return INDEX + BRIVATIA_DAP_URL;
    }

    public static String getIndexWithPath(String path){
        // Joins the path to the current INDEX using the rules of the two-argument form.
        return getIndexWithPath(INDEX, path);
    }

    /**
     * Returns base unchanged for a null or empty path; otherwise it strips leading slashes and
     * joins with one slash, or none if base already ends with one. With a query, the path goes
     * before it: base "a/x?q=1" and path "/p" split into "a/x" and "q=1", recurse to "a/x/p", and
     * give "a/x/p/?q=1"; path "p/" gives the same, since no slash is added before "?".
     */
    public static String getIndexWithPath(String base, String path) {
        if (TextUtils.isEmpty(path)) {
            return base;
        }
        // Strip leading slashes; a lone "/" becomes empty
        while (path.startsWith("/")) {
            if (path.length() == 1) {
                path = "";
                break;
            }
            path = path.substring(1);
        }
        if (base.contains("?")) {
            String[] parts = base.split("\\?");
            String param = parts[1];
            base = parts[0];
            if (!path.endsWith("/")) {
                param = "/?" + param;
            } else {
                param = "?" + param;
            }
            base = getIndexWithPath(base, path) + param;
        } else if (base.endsWith("/")) {
            base += path;
        } else {
            base = base + "/" + path;
        }
        return base;
    }


}
