/*
 * Holds the string constants that the app's analytics tracking reads: key strings under which
 * values are reported, most with an omn. prefix; page and channel names; and click labels written
 * as paths joined by " > ". The class has no methods, so other code reads these static fields
 * directly. Most fields are final, but the logging flag, the tracking id, the uuid and many page
 * names are plain static fields that any code may reassign, and every reader then sees the last
 * value written. A few values are String.format templates whose %s slots must be filled before
 * use.
 */
package com.android.sears.constants;

/**
 * The Class OmnitureConstants for channel variable naming
 */
public class OmnitureConstants {

    /**
     * Not final, so any code can switch logging on at runtime. It starts false and is read
     * directly rather than through a getter, so a change applies to every later read in the
     * process.
     */
    public static boolean OMN_LOGGING = false;

    /**
     * Each constant from here to PROP62 is a key string for one tracked value. The number in the
     * field name is not derived from the value, so any lookup keyed by string sees only the value.
     */
    public static final String EVAR1 = "omn.visitorid";
    public static final String PROP1 = "omn.level1";
    public static final String PROP2 = "omn.level2";
    public static final String PROP3 = "omn.level3";
    public static final String PROP10 = "omn.productid";
    public static final String PROP11 = "omn.internalsearchkeyword";
    public static final String PROP12 = "omn.clickaction";
    public static final String PROP14 = "omn.slotposition";
    public static final String PROP20 = "omn.errormessage";
    public static final String SCADD = "omn.cartadditionsevent";
    public static final String SCOPEN = "omn.cartopenevent";
    public static final String EVENT2 = "omn.successfuloginevent";
    public static final String EVENT10 = "omn.productviewcustomevent";
    public static final String PROP27 = "omn.pagetype";
    public static final String PROP28 = "omn.pagetypebyvertical";
    /**
     * Holds the same string as PROP14, so a map keyed by these values stores one entry for both,
     * and setting one overwrites the other.
     */
    public static final String PROP29 = "omn.slotposition";
    public static final String PROP35 = "omn.siteid";
    public static final String EVENT36 = "omn.potentialrevenueevent";
    public static final String EVENT37 = "omn.potentialunitsevent";
    public static final String PRODUCTS = "omn.products";
    public static final String EVENT28 = "omn.listpageclickthroughevent";
    public static final String EVENT29 = "omn.listpagerankevent";
    public static final String EVAR16 = "omn.promoclickdetail";
    public static final String PROP15 = "omn.promoimpression";
    public static final String EVENT55 = "omn.successfulregisterevent";
    public static final String PROP49 = "omn.numberofsearchresults";
    public static final String PROP52 = "omn.previouspagename";
    public static final String EVENT77 = "omn.widgetimp";
    public static final String EVENT78 = "omn.widgetclicks";
    public static final String EVENT79 = "omn.widgetexpiry";
    public static final String LIST1 = "omn.list1";
    public static final String LIST2 = "omn.trackimpression";
    public static final String LIST3 = "omn.list3";
    /**
     * Unlike most keys here, this one and PAGENAME, EVAR116, EVENT202 and EVENT203 have no omn.
     * prefix. Code that selects keys by that prefix would skip them.
     */
    public static final String EVENTS = "events";
    public static final String PROP56 = "omn.autofill";
    public static final String PAGENAME = "pageName";
    public static final String linkTrackVars = "omn.linkTrackVars";
    /**
     * Differs from PROP35 only in the case of ID, so equals treats the two as different keys but
     * equalsIgnoreCase does not.
     */
    public static final String SITEID = "omn.siteID";
    public static final String CHANNEL = "omn.sitesections";
    public static final String EVAR2 = "omn.marketingchannel";
    public static final String EVAR12 = "omn.sywrid";
    public static final String EVAR17 = "omn.zipcode";
    public static final String EVAR21 = "omn.lidcode";
    public static final String EVAR23 = "omn.psid";
    public static final String EVAR28 = "omn.abtest";
    public static final String EVAR30 = "omn.profilestatus";
    public static final String EVAR32 = "omn.widgetc";
    public static final String EVAR46 = "omn.fulfullmenttype";
    public static final String EVAR50 = "omn.childsku";
    public static final String EVAR61 = "omn.storeid";
    public static final String EVAR66 = "omn.coupontracking";
    public static final String EVAR75 = "omn.userid";
    public static final String EVAR116 = "eVar116";
    public static final String EVAR40 = "omn.productfindingmethod";
    public static final String EVAR45 = "omn.usertype";
    public static final String CAMPAIGN = "omn.appcampaignid";
    public static final String EVENT25 = "omn.successfulevent";
    public static final String EVENT26 = "omn.unsuccessfulevent";
    public static final String PROP24 = "omn.onsiteloginregisterlocation";
    /**
     * Same value as PROP20, and PROP68 below repeats EVAR75's value, so a value-keyed map keeps a
     * single entry for each pair.
     */
    public static final String EVAR74 = "omn.errormessage";
    public static final String PROP64 = "omn.devicetypeandconnectiontype";
    public static final String PROP69 = "omn.appuserstatus";
    public static final String PROP68 = "omn.userid";
    public static final String EVENT202 = "event202";
    public static final String EVENT203 = "event203";
    public static final String PROP65 = "omn.listNameandCount";
    public static final String PAGETYPE = "omn.pagetypeerrror";
    public static final String PROP62 = "omn.errortrackinglistprop";

    // List Channel
    public static final String EVENT240 = "event240";
    /**
     * Like EVENT202 and EVENT203, these list events are bare event names rather than omn. prefixed
     * keys.
     */
    public static final String EVENT241 = "event241";

    public static final String OMN_EVENT_SUPERBOWL = "superbowlNotif";

    /* Push Notification Event Channel Names */
    public static final String OMN_DAILY_DEAL_NOTIF = "DailyDealsNotif";
    public static final String OMN_MY_ACCOUNT_NOTIF = "MyAccountNotif";
    public static final String OMN_PROMO_NOTIF = "PromotionNotif";
    public static final String OMN_GEN_NOTIF = "GenNotifications";
    public static final String OMN_SURPRISE_PTS = "SurprisePoints";


    /**
     * Neither OMN_TRACKING_ID nor OMN_UUID is final, so each holds whatever was last assigned at
     * runtime, and every class that reads it shares that one value.
     */
    public static String OMN_TRACKING_ID = "";
    public static String OMN_UUID = "";
    /**
     * Begins with the javascript: scheme, so it is script text rather than a key. It has no
     * parentheses or arguments, so any call built from it has to add those.
     */
    public static final String OMN_TAG_CALL = "javascript:trackOmnitureNative";

    /**
     * Lower-case single words, unlike the capitalised page names further down. String comparison
     * is case-sensitive, so shop does not equal Shop.
     */
    public static final String OMN_MENU = "menu";
    public static final String OMN_BROWSE = "shop";
    public static String OMN_FULFILLMENT = "Fulfillment";
    public static final String OMN_SEARCH = "search";
    public static final String OMN_SCAN = "scan";
    /**
     * Each code from here to ESB is a distinct string that equals can tell apart, so a new code
     * must not reuse one of these values.
     */
    public static final String OMN_PM = "PM";
    public static final String OMN_SP = "SP";
    public static final String OMN_BL = "BL";
    public static final String OMN_DD = "DD";
    public static final String OMN_BL_SPECIALS = "BluelightSpecials";
    public static final String OMN_INSTORE = "instore";
    public static final String OMN_MA = "MA";
    public static final String OMN_GN = "GN";
    public static final String OMN_ESB = "ESB";
    public static final String OMN_LOCAL_AD_PRICING = "LocalAdPricingFlag";

    public static final String OMN_MEMBER_MESSAGING_L2 = "Notification Center Page";
    public static final String OMN_MEMBER_MESSAGING_L3 = "L3Page";
    public static final String OMN_MEMBER_MESSAGING = "";
    public static String OMN_MEMBER_MSG_PAGE = "Member Message Center Page";

    /**
     * From here to the rewards labels, page names are plain static fields that hold their latest
     * assignment. The final engine types among them keep their value for the life of the class.
     */
    public static String CATEGORY_LANDING_PAGE = "Browse Landing Page";
    public static String SEARCH_RESULTS = "Search Results Page";
    /**
     * The channel form of the search page name: the same text without the trailing Page word. The
     * shop departments pair below follows the same pattern.
     */
    public static String SEARCH_RESULTS_CHANNEL = "Search Results";
    public static String NO_SEARCH_RESULTS = "No Search Results Page";
    public static String OMN_BROWSE_PAGE = "Browse";
    public static String OMN_FILTER_PAGE = "Filter Page";
    public static String OMN_PDP_PAGE = "Product Summary";
    public static String OMN_PDP_BUNDLE_PAGE = "Product Bundle";
    public static String OMN_PDP_CH = "Product Details";
    public static String GETLOGINLOCATION = "buddy icon";
    public static String OMN_SHOP_DEPARTMENTS_PAGE = "Shop Departments Page";
    public static String OMN_SHOP_DEPARTMENTS_CH = "Shop Departments";
    /**
     * The field suffix and the stored value differ for this engine type, so code that matches an
     * engine by string must use the value, not the field name.
     */
    public static final String ENGINE_TYPE_TEC = "CRTNA";
    public static final String ENGINE_TYPE_HOOK = "HOOKLOGIC";
    public static final String ENGINE_TYPE_ASAP = "ASAP";
    public static String OMN_LOGIN_IN_PAGE = "Login/Register Page";
    public static String OMN_INTRO_PAGE_1 = "Intro Screen Account";
    public static String OMN_INTRO_PAGE_2 = "Intro Screen Shop Your Way";
    public static String OMN_INTRO_PAGE_3 = "Intro Screen Deals";
    public static String OMN_INTRO_PAGE_4 = "Intro Screen Permissions";
    public static String OMN_MEMBER_REWARDS_CHANNEL = "Rewards Membership";
    /**
     * Each label from here to the points history one starts with the text of
     * OMN_MEMBER_REWARDS_CHANNEL followed by the action. A prefix match on the channel text
     * therefore catches all of them.
     */
    public static String OMN_MEMBER_REWARDS_LINKACARD = "Rewards Membership Link A Card Clicked";
    public static String OMN_MEMBER_REWARDS_MEMBER_COUPONS = "Rewards Membership Member Exclusive Coupons Clicked";
    public static String OMN_MEMBER_REWARDS_SHOW_CRAFTMAN = "Rewards Membership Show Craftsman Clicked";
    public static String OMN_MEMBER_REWARDS_PAGE = "Rewards Membership Page";
    public static String OMN_MEMBER_REWARDS_SURPRISE_POINTS = "Rewards Membership Surprise Points Clicked";
    public static String OMN_MEMBER_REWARDS_CALCUATE_POINTS = "Rewards Membership How To Calculated Points Clicked";
    public static String OMN_MEMBER_REWARDS_VIEW_POINTS_HISTORY = "Rewards Membership View Points History Clicked";


    /* Code added to support MML page tracking */

    public static final String OMN_MML = "MML";
    public static String OMN_MANAGE_LIST_CHANNEL = "My Lists";
    public static String OMN_MANAGE_LIST_PAGE = "Manage My Lists";
    /**
     * The detail page name is the text of OMN_MANAGE_LIST_PAGE followed by the separator and
     * Items.
     */
    public static String OMN_MANAGE_LIST_DETAIL_PAGE = "Manage My Lists > Items";
    public static final String OMN_MOVE_TO_CART = "Cart";
    public static final String OMN_MOVE_TO_ANOTHER_LIST = "List";
    public static final String OMN_MOVE_TO_LAYAWAY = "Layaway";
    public static final String OMN_SHARE_LIST = "Share List";
    public static final String OMN_SHARE_ITEM = "Share Item";
    public static final String OMN_SHARE_MULTIPLE_ITEMS = "Share Multiple Items";

    public static String OMN_LIST_HP_SEE_LIST = "HP > MML > See List";

    /**
     * A String.format template with two %s slots, filled in order. Formatting with a and b gives
     * NBY > a > b, and passing fewer than two arguments makes String.format throw.
     */
    public static String OMN_NBY_CLICK = "NBY > %s > %s";

    public static String OMN_LIST_HP_VIEW_ALL = "HP > MML > View All";
    /**
     * Starts with the separator and has no head segment, so it only reads as a path when appended.
     * OMN_LIST_HP_VIEW_ALL plus this gives HP > MML > View All > Lists Available.
     */
    public static String OMN_LIST_HP_LIST_AVAILABLE = " > Lists Available";
    public static String OMN_LIST_HP_LIST_NOT_AVAILABLE = " > Lists Not Available";
    public static final String OMN_LIST_SHARE = "List";
    public static final String OMN_PDP_SHARE = "PDP > Share";
    public static String OMN_PDP_ATL = "PDP > MML > Add to Lists";

    // Tracking strings for MML - Modal

    public static String OMN_LIST_MOVE_ITEM = "MML > Move";
    public static String OMN_LIST_EDIT_LIST = "MML > Edit";
    public static String OMN_LIST_CREATE_NEW = "MML > Create List";
    public static String OMN_LIST_MANAGE = "MML > Manage";
    public static String OMN_LIST_OTHER_LIST = "MML > Other save lists > List";
    /**
     * Template with one %s for the list number. String.format with 2 yields the same text as
     * OMN_LIST_OTHER_SAVE_LISTS2, so the numbered constants below equal the formatted results for
     * 1 to 4.
     */
    public static String OMN_LIST_OTHER_SAVE_LISTS = "MML > Other save lists > List%s";
    public static String OMN_LIST_OTHER_SAVE_LISTS1 = "MML > Other save lists > List1";
    public static String OMN_LIST_OTHER_SAVE_LISTS2 = "MML > Other save lists > List2";
    public static String OMN_LIST_OTHER_SAVE_LISTS3 = "MML > Other save lists > List3";
    public static String OMN_LIST_OTHER_SAVE_LISTS4 = "MML > Other save lists > List4";


    /**
     * This set of Move to Modal labels and the OMN_LIST_MTM set below are not identical in text
     * (for example Create new list against Create New List), so equals between matching members of
     * the two sets can fail.
     */
    public static String OMN_LIST_MOVE_CLOSE = "MML > Move to Modal > Dismisss";
    public static String OMN_LIST_MOVE_CREATE = "MML > Move to Modal > Create new list";
    public static String OMN_LIST_MOVE_SUBMIT = "MML > Move to Modal > Move";
    public static String OMN_LIST_MOVE_TO_LAYAWAY = "MML > Move to Modal > Layaway Radio Clicked";
    public static String OMN_LIST_MOVE_TO_CART = "MML > Move to Modal > Cart Radio Clicked";
    /**
     * One %s for the list number. Formatting with 3 gives MML > Move to Modal > List3 Radio
     * Clicked, the same as OMN_LIST_MTM_LIST plus 3 plus OMN_LIST_MTM_RADIO.
     */
    public static String OMN_LIST_MOVE_TO_USER_LISTS = "MML > Move to Modal > List%s Radio Clicked";

    public static String OMN_LIST_MTM_LAYAWAY = "MML > Move to Modal > Layaway";
    public static String OMN_LIST_MTM_CART = "MML > Move to Modal > Cart";
    public static String OMN_LIST_MTM_MOVE = "MML > Move to Modal > Move";
    public static String OMN_LIST_MTM_CREATE = "MML > Move to Modal > Create New List";
    public static String OMN_LIST_MTM_DISMISS = "MML > Move to Modal > Dismiss";
    public static String OMN_LIST_MTM_LIST = "MML > Move to Modal > List";
    /**
     * Starts with a space so it can follow a list number directly, as in the OMN_LIST_MTM_LIST
     * plus number plus suffix form above.
     */
    public static String OMN_LIST_MTM_RADIO = " Radio Clicked";

    public static String OMN_LIST_SUBMIT_CREATE = "MML > Submit > New List Selected";
    public static String OMN_LIST_SUBMIT_SELECTED = "MML > Submit > List Name Selected";

    public static String OMN_REGISTRATION_CONFIRMATION_PAGE = "Registration Confirmation Page";

    public static final String LAYAWAY_CHANNEL = "Layaway";
    public static final String LAYAWAY_PAGE = "Layaway Center Home Page";

    /**
     * Every promo strategy name ends in -Native, so a string comparison must include that suffix.
     */
    public static final String PROMO_STRATEGY_HERO_BANNER = "HeroBanner-Native";
    public static final String PROMO_STRATEGY_POPULARITEM_BANNER = "PopularItemsBanner-Native";
    public static final String PROMO_STRATEGY_SECONDARY_BANNER = "SecondaryBanner-Native";
    public static final String PROMO_STRATEGY_SPONSEREDPRODUCTS_BANNER = "SponsoredProducts-Native";
    public static final String PROMO_STRATEGY_TOPCATEGORIES_BANNER = "TopCategoriesBanner-Native";

    /**
     * Unlike the PDP > Leasing labels after it, this is a camel-case token rather than a path
     * joined by " > ".
     */
    public static final String LEASE_IMPRESSSION_TRACKING = "impressionTracking";
    public static final String LEASE_LEARN_MESSAGE_CLICK = "PDP > Leasing > Message Clicked";
    public static final String LEASE_LEARN_MORE_CLICKED = "PDP > Leasing > Learn More Message Clicked";
    public static final String LEASE_CHECKBOX_CLICKED = "PDP > Leasing > Checkbox Clicked";

    public static final String RR_GALLERY_IMAGE_CLICK = "PDP > Ratings and Reviews > Galley Image Clicked";
    public static final String RR_GALLERY_IMAGE_MODAL_CLICK = "PDP > Ratings and Reviews > Review Modal Image Clicked";
    public static final String RR_GALLERY_VIDEO_CLICKED = "PDP > Ratings and Reviews > Video Clicked";

    public static final String AUTOFILL_SELECTED = "New AutoFill > Selected";

    public static final String ENTERED_STORE = "APPIM > GF > User entered store";
    public static String OMN_IVPU_LANDING_PAGE = "IVPU Landing Page";
    public static final String OMN_IVPU_LOCATEME = "IVPU Locate Me Clicked";
    public static final String OMN_IVPU_FEEDBACK = "IVPU Send Feedback Clicked";
    /**
     * The words here are joined by U+00A0 no-break spaces, not ordinary spaces, so equals against
     * the same words typed with ordinary spaces returns false.
     */
    public static final String OMN_IVPU_COMEINSIDE = "IVPU\u00a0Come\u00a0Button Inside Clicked";


    /**
     * The received and clicked labels share the APPIM > Push Notification prefix and differ only
     * in the last segment.
     */
    public static final String PUSH_NOTIFICATION_CLICK = "APPIM > Push Notification > Clicked";
    public static final String PUSH_NOTIFICATION_RECEIPT = "APPIM > Push Notification > Recieved";

    public static final String HOME_PAGE = "homepage";
    /**
     * OMN_CONNECT_POINT_HOME near the end repeats this text inline rather than concatenating it,
     * so editing one leaves the other unchanged.
     */
    public static final String HOME_PAGE_NAME = "New Home Page-Native";

    public static final String OMN_SEARS_TERMS = "Sears Terms";
    public static final String OMN_SYW_TERMS = "SYW Terms";
    public static final String OMN_PRIVACY_POLICY = "Privacy Policy";


    public static String OMN_APP_SETTINGS_PAGE = "Settings Page";

    public static final String CANCEL = "Cancel";

    public static final String BANNER_CLICKED = "Banner Clicked";
    public static String OMN_ATC = "Add to Cart Button Clicked";

    /* Constants added for intro onboarding page*/
    public static final String OMN_INTROONBOARD_SKIP_BTN = "Onboarding Intro Page > Skip button clicked";
    public static final String OMN_INTROONBOARD_JOINFORFREE_BTN = "Onboarding Intro Page > Join for Free button clicked";
    public static final String OMN_INTROONBOARD_SIGNIN_BTN = "Onboarding Intro Page > Sign in  button clicked";
    public static final String OMN_INTROONBOARD_NOTNOW_BTN = "Onboarding Intro Page > Not Now button clicked";

    /**
     * Login and registration names are final, while OMN_LEGAL_PAGE and OMN_FORGOT_PASSWORD_PAGE
     * can be reassigned. OMN_FORGOT_PASSWORD and OMN_FORGOT_PASSWORD_PAGE differ only in the case
     * of P, so equals tells them apart but equalsIgnoreCase does not.
     */
    public static final String OMN_REGISTER_BTN = "Join for Free Button";
    public static final String OMN_REGISTER_PAGENAME = "Register Page";
    public static final String OMN_LOGIN_PAGENAME = "Login Page";
    public static final String OMN_FORGOT_PASSWORD = "Forgot password Page";
    public static final String OMN_LOGIN_BTN = "Sign in Button";
    public static final String OMN_REMEMBER_EMAIL = "Remember My Email Checkbox";
    public static final String OMN_FORGOT_BTN = "Reset Password Button";
    public static String OMN_LEGAL_PAGE = "Legal Notice Page";
    public static String OMN_FORGOT_PASSWORD_PAGE = "Forgot Password Page";

    public static final String OMN_PUSH_OK = "Push Notification Settings > OK Clicked";
    public static final String OMN_PUSH_CANCEL = "Push Notification Settings > Dont Allow Clicked";
    /**
     * The space-greater-space separator used inside most path labels here. Joining Push
     * Notification Settings and OK Clicked with it gives the same text as OMN_PUSH_OK.
     */
    public static final String OMN_PUSH_MARKER = " > ";
    public static final String SET_PASSWORD = "Set Password";
    public static final String OMN_HIDE_PASSWORD = "Hide Password Checkbox";
    public static final String SEND_PASSWORD_EMAIL = "Send Password Email";

    public static final String BRANCH_PARAM = "omn.branchtracking";

    public static final String CONTINUE = "Continue";
    public static final String SUBMIT = "Submit";

    public static final String MINI_CART_PAGE_VIEW = "Mini Cart";
    public static final String MINI_CART_REMOVE_ITEM = "Remove Product From Mini Cart";
    public static final String MINI_CART_SAVE_FOR_LATER = "Mini Cart > Save For Later";
    public static final String MINI_CART_CTN_CART = "Mini Cart > Continue To Cart";
    /**
     * Ends with the separator and no last segment, so text is appended after it. With Add appended
     * it becomes Mini Cart > PA > Add.
     */
    public static final String MINI_CART_PA = "Mini Cart > PA > ";

    public static final String DTS = "DTS";
    public static final String LOGO_CLICKED = "Logo >Home Clicked";

    /**
     * Login location labels. LOGIN_LAYAWAY holds the same text as LAYAWAY_CHANNEL and
     * OMN_MOVE_TO_LAYAWAY, so comparing values cannot tell which constant supplied it.
     */
    public static final String LOGIN_ORDER_CENTER = "Menu > Order Center";
    public static final String LOGIN_ACCOUNT = "Menu > Account";
    public static final String LOGIN_BUDDY = "Buddy Icon";
    public static final String LOGIN_HOME = "Home Page-Native Message Bar";
    public static final String LOGIN_CARTADDCOUPON = "Cart Add/Remove Coupons";
    public static final String LOGIN_CHECKOUT = "Checkout Flow";
    public static final String LOGIN_LAYAWAY = "Layaway";
    public static final String LOGIN_PDP_CRAFTSMAN = "PDP Craftsman Club";
    public static final String LOGIN_GIFT_REGISTRY = "Gift Registry";

    /* User Type Mapping during login*/
    public static final String CHARITY = "CHRTY";

    public static final String COUPON_LOADED = "Coupon Center Home Page > Load Coupon Button Clicked";

    public static String OMN_CONNECT_POINT_HOME = "New Home Page-Native > Shop Eligible Items > Clicked";
    /**
     * The rewards counterpart repeats the text of OMN_MEMBER_REWARDS_PAGE inline as its head, so
     * renaming that page leaves this label unchanged.
     */
    public static String OMN_CONNECT_POINT_MEMBER_REWARD = "Rewards Membership Page > Shop Eligible Items > Clicked";

    /**
     * The cross sell labels share the PDP > Cross Sell prefix. The first two continue with
     * Product, and the third continues with Mini PDP.
     */
    public static String OMN_CROSS_SELL_SELECT = "PDP > Cross Sell > Product > Select";
    public static String OMN_CROSS_SELL_SEE_DETAILS = "PDP > Cross Sell > Product > See Details";
    public static String OMN_CROSS_SELL_MINI_PDP_SPECIFICATION = "PDP > Cross Sell > Mini PDP > Specifications";

}
