/*
 * Holds the relative request paths for the service layer as static strings, built once when the
 * class loads from private version prefixes. Callers put a host in front of these paths. A path's
 * last character shows what comes next: a trailing "?" takes query parameters, a trailing "="
 * takes one value, and a trailing "/" takes an identifier. Paths that contain %s are format
 * templates that take an id before use. Some paths have no version prefix, or put the version
 * after the service segment.
 */
package com.android.sears.corenative.constants;

public class SALServiceEndpoints {
    /**
     * Each prefix has a slash on both sides, so "location" joins as "/v1/location/zipcode/". The
     * three prefixes must stay declared above every field that uses them, because a forward
     * reference by simple name in a static initializer does not compile.
     */
    private static String SAL_V1 = "/v1/";
    private static String SAL_V2 = "/v2/";
    private static String SAL_V3 = "/v3/";
    /**
     * A zip code is appended directly, so "60601" gives "/v1/location/zipcode/60601".
     */
    public static String LOCATION_BY_ZIPCODE = SAL_V1 + "location" + "/" + "zipcode" + "/";
    /**
     * The zip value follows "zipCode=" directly, so it is not URL-encoded here.
     */
    public static String STORE_LOCATION_BY_ZIPCODE = SAL_V1 + "store" + "/" + "stores?zipCode=";
    public static String ADVERTISING_ADS = SAL_V1 + "advertising" + "/" + "ads?";
    public static String Layaway_Contract_Details = SAL_V2 + "layaway" + "/" + "contractdetails?";
    public static String REAUTH = SAL_V1 + "security" + "/" + "reauthenticate";
    public static String CHECKAUTH = SAL_V1 + "security" + "/" + "checkauth";
    public static String ECO_REBATE = SAL_V2 + "rebate" + "/" + "productRebateDetails";
    public static String RESET_PASSWORD = SAL_V2 + "profile" + "/" + "password";
    public static String SIGNUP_URL = SAL_V2 + "profile";
    /**
     * RESET_URL has neither a leading slash nor a version prefix, so how it resolves depends on
     * how the caller joins it to a base.
     */
    public static String RESET_URL = "forgottenpass";
    public static String USER_STATE = SAL_V2 + "profile/userstate";
    public static String GET_PROFILE = SAL_V1 + "profile";
    public static String LOOKUP_PROFILE = SAL_V1 + "sywr" + "/" + "lookup";
    public static String UPDATE_PROF_EMAIL = SAL_V1 + "sywr" + "/" + "updatememberemailext";
    public static String VERIFY_EMAIL = SAL_V1 + "sywr" + "/" + "verify" + "/" + "email?store=";
    public static String VERIFY_MESSAGE = SAL_V1 + "sywr" + "/" + "verify" + "/" + "mobile?store=";
    public static String VERIFY_MOBILE_NUMBER = SAL_V1 + "sywr" + "/" + "verify" + "/" + "mobile?store=";
    public static String SYW_MAX = SAL_V1 + "profile/sywmax";
    public static String CRAFTSMAN_UPGRADE = SAL_V1 + "profile" + "/" + "craftsmanupgradeuser";
    /**
     * This is an absolute path with no version segment.
     */
    public static String IRP_CUSTOMER_INFO = "/universalprofile/customerinfo";
    public static String CURRENT_CART = SAL_V1 + "carts/current";
    public static String GET_CART_ID = SAL_V1 + "carts";
    public static String ADD_ITEMS_TO_CART = SAL_V2 + "carts/";
    /**
     * The version sits after the service name here, which gives "/cart/v1/", unlike the
     * prefix-first entries.
     */
    public static String CCIL_ADD_ITEMS_TO_CART = "/cart" + SAL_V1;
    /**
     * This is the only final field in the class; every other path can be reassigned at runtime.
     */
    public static final String ADD_BUNDLE_ITEMS_TO_CART = SAL_V1 + "carts/";
    public static String VIEW_CART = "cart/viewcart";
    public static String REWARD_BALANCE = SAL_V1 + "sywr" + "/" + "rewardbalanceext";
    public static String WRITE_REVIEWS = SAL_V1 + "products" + "/" + "reviews";
    public static String SELLER_TERMS_CONDS = SAL_V3 + "products" + "/" + "sellerdetails?";
    public static String EXCLUSIVE_PA = "tel/checkout/checkForExcludePA?zipCode=";
    public static String ASK_QUESTION = SAL_V1 + "questions" + "/";
    /**
     * Formatting the %s with 123 gives "/v1/questions/123/answers".
     */
    public static String SUBMIT_ANSWER = SAL_V1 + "questions" + "/%s/answers";
    public static String SEARCH_PRODUCT = SAL_V2 + "products" + "/" + "search?";
    public static String QUESTION_ANSWER = SAL_V1 + "questions" + "/" + "search?";
    public static String BROWSE_CATEGORY = SAL_V3 + "products" + "/" + "browse/category?";
    /**
     * The cart id fills the %s, so formatting with "abc" gives "/v1/carts/abc/items/options".
     */
    public static String CART_OPTIONS = SAL_V1 + "carts/%s/items/options";
    /**
     * After formatting with the cart id, the item id is appended after the trailing slash.
     */
    public static String DELETE_CART_ITEM = SAL_V1 + "carts/%s/items/";
    public static String DELETE_BUNDLE_CART_ITEM = SAL_V1 + "carts/%s/bundleitems/";
    public static String CHECKOUT_REGISTER = SAL_V1 + "carts/%s/register";
    public static String ONLINE_PRICE = SAL_V2 + "onlinePrice" + "/" + "price";
    /**
     * The product id fills the %s, and the query parameters follow the "?".
     */
    public static String PDP = SAL_V3 + "products" + "/" + "details/%s?";
    public static String REVIEW_RATING = SAL_V1 + "products" + "/" + "reviews?";
    public static String REVIEW_RECOMMEDATIONS = SAL_V1 + "productdetails/";
    public static String PRODUCT_RECOMMEDATIONS = SAL_V3 + "productdetails/";
    public static String VARIANT_DETAILS = SAL_V3 + "products" + "/" + "variant/details?";
    public static String INVENTORY_CHECK = SAL_V3 + "inventory" + "/" + "check";
    public static String GET_APPLICABLE_OFFERS = SAL_V1 + "sywr" + "/" + "getapplicableoffersext";
    public static String UNIVERSAL_LISTS = SAL_V1 + "universallist" + "/" + "lists";
    public static String UNIVERSAL_LISTS_LAYAWAY = SAL_V1 + "universallist" + "/" + "lists/Layaway";
    public static String SHOWROOM_ELIGIBLE = SAL_V2 + "inventory" + "/" + "showroomeligible";
    public static String GIFT_REGISTRY = SAL_V2 + "giftregistry?";
    public static String LOGOUT = SAL_V1 + "security" + "/" + "logout";
    public static String SAVE_OFFERS = SAL_V1 + "coupon" + "/" + "saved-offers";
    public static String OFFERS = SAL_V1 + "coupon" + "/" + "offers";
    /**
     * This path is derived from WRITE_REVIEWS and evaluates to "/v1/products/reviews/expert?". It
     * depends on WRITE_REVIEWS being declared earlier.
     */
    public static String GET_CONSUMER_REPORTS = WRITE_REVIEWS + "/" + "expert?";
    public static String OTHER_OFFERS = SAL_V3 + "products" + "/" + "offers?";
    /**
     * These automotive segments have no prefix. Appended to AUTOMOTIVE they give paths such as
     * "/v1/automotive/vehicles/makes".
     */
    public static String AUTOMOTIVE_YEARS = "/years/";
    public static String AUTOMOTIVE = SAL_V1 + "automotive" + "/" + "vehicles";
    public static String AUTOMOTIVE_GROUP = "?groupId=1";
    public static String AUTOMOTIVE_MAKE = "/makes";
    public static String AUTOMOTIVE_SUBMODELS = "/models-submodels";
    public static String AUTOMOTIVE_MODEL_TIRES = "/models-tires";
    public static String AUTOMOTIVE_ENGINES = "/engines";
    public static String AUTOMOTIVE_CHECK_TIRE_MATCH = SAL_V1 + "automotive" + "/" + "gettiresmatch";
    public static String AUTOMOTIVE_CHECK_NON_TIRE_MATCH = SAL_V1 + "automotive" + "/" + "getnontiresmatch";
    /**
     * This path already carries a query parameter, so any further parameters must start with "&".
     */
    public static String AUTOMOTIVE_GET_FITMENT_PRODUCTS = SAL_V2 + "automotive" + "/" + "ShopOne/getFitmentProducts?store=ShopOne";
    public static String SELLER_SEARCH = SAL_V3 + "products" + "/" + "sellersearch?";
    /**
     * The registry id fills the %s, and item query parameters follow "/items?".
     */
    public static String ADD_TO_GIFT_REGISTRY = SAL_V2 + "giftregistry" + "/" + "%s/items?";
    public static String LAYAWAY_PERSIST = SAL_V1 + "universallist" + "/" + "lists/persist";
    public static String ORDER_INFO = SAL_V1 + "carts" + "/" + "order/";
    /**
     * These checkout, cart-count and order paths use the service-first layout "/service/v1/...".
     */
    public static String CHECKOUT_CCIL_LOGIN = "/checkout" + "/" + "v1/authenticate";
    public static String CHECKOUT_CCIL_REGISTER = "/checkout" + "/" + "v1/register";
    public static String CCIL_CART_COUNT = "/cart" + "/" + "v1/itemcount";
    public static String ORDER_CONFIRMATION = "/order" + "/" + "v1/confirmation";
    public static String PROFILE_ASSOCIATE_DISCOUNT_INFO = SAL_V2 + "profile" + "/" + "associateinfo?";
    public static String CITI_SPECIAL_OFFERS = SAL_V1 + "get" + "/" + "offers/dynamic/";
}
