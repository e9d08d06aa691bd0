/*
 * Builds analytics context-data maps for screen views and user actions and sends them through the
 * Adobe Mobile Core SDK, as states via trackPageView or as actions via trackClickAction. Each
 * public track method fills a HashMap of "omn." keys from its arguments and then calls one of
 * these two private helpers. The helpers add the shared fields: visitor ID, site ID, previous page
 * and store ID, plus network type, zip code and member status for page views. Static fields carry
 * state between calls. Page views advance currentPage and prevPage, setSidFromUrl stores sid and
 * branchURLParam for the next page view to pick up, and trackPDPPage saves itemMap for later
 * add-to-cart calls. Call order therefore matters, because a click reports whatever page view came
 * last.
 */
package com.android.sears.utility;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Log;

import com.adobe.marketing.mobile.AdobeCallback;
import com.adobe.marketing.mobile.Identity;
import com.adobe.marketing.mobile.MobileCore;
import com.android.sears.SearsApp;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.constants.TecConfig;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.modals.CurrentUser;
import com.android.sears.corenative.modals.search.SearchItemAdditionalAttributeModel;
import com.android.sears.corenative.modals.search.SearchItemDetail;
import com.android.sears.corenative.modals.search.SearchModel;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class OmnitureUtils {
    /**
     * These start as empty strings rather than null, so the concatenations and case-insensitive
     * comparisons made on them work before the first page view. currentPage and prevPage move
     * together inside trackPageView whenever a differently named page is viewed.
     */
    private static String userID = "", prevPage = "", currentPage = "", currentChannel = "", experiments = "", pushSettings = "";
    /**
     * Null means nothing is pending. setSidFromUrl fills these from a deep link, and trackPageView
     * copies each into one page view and then resets it to null, so a value reaches only one state
     * call.
     */
    private static String sid, branchURLParam;
    /**
     * Product-page parameters saved by trackPDPPage. Both add-to-cart methods copy every entry
     * into their action data after their own keys are set, so an entry here with the same key
     * replaces the method's own value.
     */
    private static HashMap<String,String> itemMap = new HashMap<>();

    /**
     * Extra pairs that trackPageView copies into the data map of every page view. The null check
     * there means a null map set through the setter is tolerated.
     */
    private static Map<String,String> appFlyerData =new HashMap<>();


    public static String getPrevPage() {
        return prevPage;
    }

    public static void setPrevPage(String prevPage) {
        OmnitureUtils.prevPage = prevPage;
    }

    public static String getCurrentPage() {
        return currentPage;
    }

    public static void setCurrentPage(String currentPage) {
        OmnitureUtils.currentPage = currentPage;
    }

    public static String getCurrentChannel() {
        return currentChannel;
    }

    public static void setCurrentChannel(String currentChannel) {
        OmnitureUtils.currentChannel = currentChannel;
    }

    public static String getSid() {
        return sid;
    }

    public static void setSid(String sid) {
        OmnitureUtils.sid = sid;
    }

    public static String getBranchURLParam() {
        return branchURLParam;
    }

    public static void setBranchURLParam(String branchURLParam) {
        OmnitureUtils.branchURLParam = branchURLParam;
    }

    public static String getPushSettings() {
        return pushSettings;
    }

    public static void setPushSettings(String pushSettings) {
        OmnitureUtils.pushSettings = pushSettings;
    }

    public static String getExperiments() {
        return experiments;
    }

    public static void setExperiments(String experiments) {
        OmnitureUtils.experiments = experiments;
    }

    public static Map<String,String> getAppFlyerData() {
        return appFlyerData;
    }

    public static void setAppFlyerData(Map<String,String> appFlyerData) {
        OmnitureUtils.appFlyerData = appFlyerData;
    }
    public static String getUserID()
    {
        return userID;
    }

    public static void setUserID(String userID) {
        OmnitureUtils.userID = userID;
    }

    public static HashMap<String,String> getItemMap()
    {
        return itemMap;
    }

    /**
     * The caller's map object itself is kept, not a copy, so entries the caller adds to it later
     * also appear in the next add-to-cart call.
     */
    public static void setItemMap(HashMap<String,String> prodInfo) {
        itemMap=prodInfo;
    }

    /**
     * Reports whether the user allows ad tracking as an "adTracking" state, and stores the device
     * advertising ID globally for trackPageView to attach later.
     */
    public static void sendAEnabledFlag(Context context) {
        HashMap<String, String> contextData = new HashMap<String, String>();

        boolean isLimitAdTrackingEnabled = false;
        try
        {
            // getAdvertisingIdInfo does blocking work and throws when called on the main thread or
            // when Play services cannot answer. Any such exception is only logged, and the stored
            // ID then keeps its earlier value.
            AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
            AndroidConstants. GOGGLE_AD_ID= adInfo.getId();
            isLimitAdTrackingEnabled = adInfo.isLimitAdTrackingEnabled();
        } catch (Exception e) {
            // not available -- handle error case
            Logger.d("omniture","errror "+e);
        }
        // a_enabled inverts the limit flag: 0 when the user limits ad tracking, otherwise 1. This
        // includes the failure path, where the flag keeps its default of false and so yields 1.
        int  a_enabled=isLimitAdTrackingEnabled?0:1;
        if (OmnitureConstants.OMN_TRACKING_ID != null && OmnitureConstants.OMN_TRACKING_ID.length() > 0) {
            contextData.put("vid", OmnitureConstants.OMN_TRACKING_ID);
        }

        contextData.put("a_enabled", String.valueOf(a_enabled));
        // Sent straight through MobileCore, so the shared visitor, site, page and store fields
        // that trackClickAction and trackPageView add are absent here.
        MobileCore.trackState("adTracking",contextData);
    }

    /**
     * Returns the cached visitor ID when one is set. Otherwise it asks the Identity extension for
     * the Experience Cloud ID and caches it.
     */
    public static String returnOmnTrackingId() {
        if (OmnitureConstants.OMN_TRACKING_ID != null && OmnitureConstants.OMN_TRACKING_ID.length() > 0) {
            return OmnitureConstants.OMN_TRACKING_ID;
        } else {
            // The ECID arrives through a callback that may run after this method returns. The
            // return below therefore gives whatever OMN_TRACKING_ID holds at that moment, possibly
            // still null or empty, while later calls see the stored ECID.
            Identity.getExperienceCloudId(
                    new AdobeCallback<String>() {
                        @Override
                        public void call(final String ecid) {
                            OmnitureConstants.OMN_TRACKING_ID=ecid;
                            Log.i("OmnitureUtils",">>ECID id: " + ecid);
                        }
                    });
            return OmnitureConstants.OMN_TRACKING_ID;
        }
    }

    /**
     * Sends a single action named by clickAction. trackClickAction uses the omn.clickaction value
     * as the action name.
     */
    public static void trackBasicClick(String clickAction) {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("omn.clickaction", clickAction);
        trackClickAction(dataMap);
    }

    /**
     * Sends a firstOpen action directly, not through trackClickAction, so no visitor, site or
     * store fields are added. The parameters land under other keys: clickAction as userAgent,
     * action as IpAddress, and cjevent under both eventId and cjevent.
     */
    public static void onFirstLaunch(String clickAction,String action,String cjevent,String siteId) {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("deviceId", DeviceUtils.getId());
        dataMap.put("eventName", "firstOpen");
        dataMap.put("eventId",   cjevent);
        dataMap.put("eventGroup", "firstOpen");
        dataMap.put("userAgent", clickAction);
        dataMap.put("IpAddress", action);
        dataMap.put("cjevent",   cjevent);
        dataMap.put("siteId",  siteId);
        MobileCore.trackAction("firstOpen", dataMap);

    }

    /**
     * The only routing key here is omn.trackimpression, so trackClickAction uses clickAction as
     * the action name, through its third branch.
     */
    public static void trackMemberMessageClick(String clickAction) {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("omn.trackimpression", clickAction);

        trackClickAction(dataMap);
    }

    /**
     * Both keys are set, but trackClickAction checks omn.trackimpression before events, so
     * location becomes the action name and events travels only as data.
     */
    public static void trackEventAndPageLauchFrom(String events,String location) {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("events", events);

        dataMap.put("omn.trackimpression", location);

        trackClickAction(dataMap);
    }


    /**
     * The action name is fixed; couponEvars is passed unchanged under omn.coupontracking.
     */
    public static void trackBasicCouponClick(String couponEvars) {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("omn.clickaction", "Coupon Center Home Page > Load Coupon Button Clicked");
        dataMap.put("omn.coupontracking", couponEvars);
        trackClickAction(dataMap);
    }

    /**
     * The sid parameter shadows the static pending sid. It is attached only when non-empty, and
     * the static value is neither read nor cleared here.
     */
    public static void trackBasicClick(String clickAction, String sid) {
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("omn.clickaction", clickAction);
        if (sid != null && sid.length() > 0) {
            dataMap.put("omn.appcampaignid", sid);
        }
        trackClickAction(dataMap);
    }

    public static void trackBrowseClick(String menuName) {
        // Example: menuName "Tools" gives the action name "Menu > Tools".
        String clickActionText = "Menu > " + menuName;
        Log.i("Adobe", clickActionText);
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("omn.clickaction", clickActionText);
        trackClickAction(dataMap);
    }

    public static void trackUpdate(String actionText,String version) {
        // The action name joins a fixed force-update prefix, the given version and the user's
        // choice, separated by " > ".
        String clickActionText = "Home Page - Native>Native popup-Force Update-"+version+" > " + actionText;
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("omn.clickaction", clickActionText);
        trackClickAction(dataMap);
    }


    /**
     * The action name is "pageName > eventName", with spaces around the arrow, unlike
     * trackShareAction below.
     */
    public static void trackLoginAction(String pageName,String eventName) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("omn.clickaction", pageName+" > "+eventName);

        trackClickAction(data);
        Log.i("Native Omniture", "pagename:" + pageName + ": event" + eventName);
    }

    public static void trackWeeklyAdPrice() {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("LocalAdPricingFlag", String.valueOf(true));

        trackClickAction(data);

    }

    /**
     * Known banner names, compared ignoring case, replace the passed bannerPosition with a fixed
     * slot from 1 to 9; an unknown name keeps the caller's value. Example:
     * "popularitemsbanner-native" with widthEVar 2 on page "Home Page", link "Tvs" and image
     * "tv.jpg" gives slot 3 and promo detail "3:2:popularitemsbanner-native:Home Page:Tvs:tv.jpg".
     */
    public static void trackOfferBannerClicked(int bannerPosition, int widthEVar, String bannername, String linkName, String linkImageName) {
        // Map the banner name to its tracked position
        if (bannername.equalsIgnoreCase("SecondaryBanner-Native")) {
            bannerPosition = 1;
        } else if (bannername.equalsIgnoreCase("seasonalpromo")) {
            bannerPosition = 2;
        } else if (bannername.equalsIgnoreCase("PopularItemsBanner-Native")) {
            bannerPosition = 3;
        } else if (bannername.equalsIgnoreCase("TopCategoriesBanner-Native")) {
            bannerPosition = 4;
        } else if (bannername.equalsIgnoreCase("SponsoredProducts-Native")) {
            bannerPosition = 5;
        } else if (bannername.equalsIgnoreCase("accuweather")) {
            bannerPosition = 6;
        } else if (bannername.equalsIgnoreCase("trendingproducts")) {
            bannerPosition = 7;
        } else if (bannername.equalsIgnoreCase("marketplacebrandsbanner")) {
            bannerPosition = 8;
        } else if (bannername.equalsIgnoreCase("HeroBanner-Native")) {
            bannerPosition = 9;
        }

        HashMap<String, String> data = new HashMap<String, String>();
        // Built from the current page as it stands now, so this reports the last page viewed
        // through trackPageView.
        String pageName = bannerPosition + ":" + widthEVar + ":" + bannername + ":" + getCurrentPage() + ":" + linkName + ":" + linkImageName;
        String clickAction = pageName + ":Banner Clicked";
        data.put("omn.promoclickdetail", pageName);
        data.put("omn.clickaction", clickAction);

        // The check runs after the name mapping. So a caller that passes 3 with an unrecognised
        // banner name also gets the recommendation-widget fields.
        if (bannerPosition == 3) {
            //if popular items placement
            data.put("omn.productfindingmethod", "AOV Widgets");
            data.put("omn.list3","CRTNA:ProductRecommendationEngine: "+ getCurrentPage() + ":" + getCurrentChannel());
            data.put("omn.widgetc", "CRTNA:ProductRecommendationEngine: "+ getCurrentPage() + ":" + getCurrentChannel());
            data.put("omn.widgetclicks", String.valueOf(1));
            data.put("omn.widgetexpiry", String.valueOf(1));
        } else {
            //other banner placements use bannername and linkName
            data.put("omn.productfindingmethod", bannername + ":" + linkName);
        }
        Logger.i("OmnitureUtils",":"+pageName);

        trackClickAction(data);
    }

    public static void trackGeoLocation(String storeId) {
        // Every page-level key receives the current page name, because a store-entry event has no
        // page of its own.
        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("omn.clickaction", "APPIM > GF > User entered store");
        dataMap.put("omn.storeid", storeId);
        dataMap.put("pageName", getCurrentPage());
        dataMap.put("omn.sitesections", getCurrentPage());
        dataMap.put("omn.level1", getCurrentPage());
        dataMap.put("omn.level2", getCurrentPage());
        dataMap.put("omn.level3", getCurrentPage());
        dataMap.put("omn.pagetype", getCurrentPage());
        dataMap.put("omn.pagetypebyvertical", getCurrentPage());
        trackClickAction(dataMap);
    }

    public static void trackPushNotificationReceipt() {
        HashMap<String, String> dataMap = new HashMap<String, String>();
        dataMap.put("omn.clickaction", "APPIM > Push Notification > Recieved");
        trackClickAction(dataMap);
    }

    public static void trackPushNotificationClick(String appCampaignId) {
        HashMap<String, String> dataMap = new HashMap<String, String>();
        // TextUtils.isEmpty covers both null and "", so the campaign key is left out entirely
        // rather than sent empty.
        if (!TextUtils.isEmpty(appCampaignId)) {
            dataMap.put("omn.appcampaignid", appCampaignId);
        }
        dataMap.put("omn.clickaction", "APPIM > Push Notification > Clicked");
        trackClickAction(dataMap);
    }


    /**
     * Builds the error list value from the group IDs. Example: ["12","34"] gives "ooo > 12 > 34",
     * an empty list gives "ooo", and three or more IDs give the fixed text instead of a list.
     * groupId must not be null.
     */
    public static void trackOutOfStockError(ArrayList<String> groupId) {
        String listProp1;
        int listSize = groupId.size();

        if (listSize > 2) {
            listProp1 = "Temporarily out of stock";
        } else {
            if (groupId.size() > 0) {
                listProp1 = "ooo";
                for (int i = 0; i < groupId.size(); i++) {
                    listProp1 += " > " + groupId.get(i);
                }
            } else {
                listProp1 = "ooo";
            }

        }

        HashMap<String, String> data = new HashMap<String, String>();
        // The action is named after the current page plus the fulfillment constant.
        data.put("omn.clickaction", getCurrentPage() + " > " + OmnitureConstants.OMN_FULFILLMENT);
        data.put("omn.errortrackinglistprop", listProp1);
        trackClickAction(data);
    }

    /**
     * The action name is "currentPage > pageName listPropValue", with a space rather than an arrow
     * between the last two parts.
     */
    public static void trackPDPAccordion(String pageName, String listPropValue) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("omn.clickaction", getCurrentPage() + " > " + pageName + " " + listPropValue);
        trackClickAction(data);


    }

    /**
     * Sends an add-to-cart action. It builds the product string, adds revenue and units both with
     * and without the "omn." prefix, merges itemMap and marks the cart events. products must not
     * be null, because endsWith is called on it first.
     */
    public static void trackAddToCart(String products,String revenue,String revenueUnits,String eVar46Value,String events,
                                      ArrayList<String> variantIdList,boolean isListPage,boolean isLeasingPage,String eVar35Value,boolean isSecondaryBannerPDP,
                                      ArrayList<String> eVar18ListPrice){
        HashMap<String, String> data = new HashMap();
        data.put("omn.clickaction", getCurrentPage() + " > " + OmnitureConstants.OMN_ATC);

        // A single trailing "p" is removed: "12345p" becomes "12345". trackCrossSellAddToCart does
        // the opposite and appends one.
        if(products.endsWith("p"))
            products = products.substring(0, products.length() - 1);

        if(isListPage) {
            ArrayList<String> productBuilder= new ArrayList<String>();
            // On list pages the product-finding value is the current page plus ":list", for
            // example "Search Results:list". The leasing flag replaces it in either branch.
            String eVar18 = getCurrentPage() + ":list";

            if(isLeasingPage)
                eVar18 = "PDP:Leasing";
            // With variants, one entry is built per variant, and the list price at the same index
            // goes under eVar50. eVar18ListPrice must therefore hold at least as many entries as
            // variantIdList. Without variants, the events argument fills eVar50 instead.
            if (variantIdList!=null && variantIdList.size() > 0 && eVar18ListPrice!=null && eVar18ListPrice.size() > 0)
            {
                for (int i = 0; i < variantIdList.size(); i++)
                    productBuilder.add(";" + variantIdList.get(i) + ";;;;eVar18="+eVar18+"|eVar46=" + eVar46Value + "|eVar50="+  eVar18ListPrice.get(i) + "|eVar35=" + eVar35Value);
            } else {
                productBuilder.add(";" + products + ";;;;eVar18="+eVar18+"|eVar46=" + eVar46Value + "|eVar50="+  events  + "|eVar35=" + eVar35Value);
            }
            // ArrayList.toString gives "[a, b]", and the substring drops the brackets, so entries
            // end up joined by ", ". Example: variants v1 and v2 give ";v1;;;;...|eVar35=x,
            // ;v2;;;;...|eVar35=x".
            data.put("omn.products",productBuilder.toString().substring(1, productBuilder.toString().length()-1));
            // The static From field on ProductDetailFragment is reset only after a list-page add,
            // not in the product-page branch.
            ProductDetailFragment.From="";

        } else {
            ArrayList<String> productBuilder= new ArrayList<String>();
            // Set Products
            String eVar18 =  getCurrentPage();
            if(isLeasingPage)
                eVar18 = "PDP:Leasing";
            if (variantIdList!=null && variantIdList.size() > 0 && eVar18ListPrice!=null && eVar18ListPrice.size() > 0)
            {


                for (int i = 0; i < variantIdList.size(); i++)
                {
                    productBuilder.add(";" + variantIdList.get(i) + ";;;;eVar18="+eVar18+"|eVar46=" + eVar46Value + "|eVar50="+ eVar18ListPrice.get(i)  + "|eVar35=" +  eVar35Value );

                }
            } else {
                productBuilder.add(";" + products + ";;;;eVar18="+eVar18+"|eVar46=" + eVar46Value + "|eVar50="+ events + "|eVar35=" + eVar35Value);
            }
            products = productBuilder.toString().substring(1, productBuilder.toString().length()-1);
            data.put("omn.products",products);
        }


        data.put("omn.potentialrevenueevent", revenue);
        data.put("omn.potentialunitsevent", revenueUnits);
        data.put("potentialrevenueevent", revenue);
        data.put("potentialunitsevent", revenueUnits);

        data.put("omn.cartadditionsevent", "1");
        data.put("omn.cartopenevent", "1");

        // Runs after all other keys are set, so product-page parameters saved by trackPDPPage win
        // over same-named keys built above.
        if(!getItemMap().isEmpty()) {
            data.putAll(getItemMap());
        }

        if(isSecondaryBannerPDP){
            data.put("event202", "event202");
        }

        trackClickAction(data);


    }

    /**
     * The message is prefixed with the current page, and with no click key present
     * trackClickAction names the action by this message.
     */
    public static void trackErrorAction(String errorMessage) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("omn.errormessage", getCurrentPage() + " > " + errorMessage);
        trackClickAction(data);
    }

    public static void trackShareClick(String shareChannel, String productID) {
        HashMap<String, String> data = new HashMap<String, String>();
        // The share channel is the action name, and productID is sent under both omn.productid and
        // SSIN.
        data.put("omn.clickaction", shareChannel);
        data.put("omn.productid",productID);
        data.put("SSIN",productID);
        trackClickAction(data);

    }

    /**
     * Adds the shared fields to the caller's map in place, then sends one action. The action name
     * comes from the first key found, in this order: omn.clickaction, omn.errormessage,
     * omn.trackimpression, events. A map holding none of these keys is not sent.
     */
    private static void trackClickAction(HashMap<String, String> data) {
        // Sent as-is, even before returnOmnTrackingId has filled the ID, in which case the value
        // may be null or empty.
        data.put("omn.visitorid", OmnitureConstants.OMN_TRACKING_ID);
        data.put("omn.previouspagename", getPrevPage());
        data.put("omn.siteid", AndroidConstants.SITEID);
        // append store ID
        if (MenuDrawerActivity.mpuStoreID != null && MenuDrawerActivity.mpuStoreID.length() > 0) {
            data.put("omn.storeid", padStoreID());
        }
        if (data.containsKey("omn.clickaction")) {
            MobileCore.trackAction(data.get("omn.clickaction").toString(), data);
            Log.i("Native Omniture", "sending click action");
        } else if (data.containsKey("omn.errormessage")) {
            MobileCore.trackAction(data.get("omn.errormessage").toString(), data);
            Log.i("Native Omniture", "sending error action");
        } else if (data.containsKey("omn.trackimpression")) {
            MobileCore.trackAction(data.get("omn.trackimpression").toString(), data);
            Log.i("Native Omniture", "sending error action");
        } else if (data.containsKey("events")) {
            MobileCore.trackAction(data.get("events").toString(), data);
        }
    }


    /**
     * Reports the product-page state with only impressionTracking added to the common fields that
     * trackPageView supplies.
     */
    public static void trackLeaseElligiblePDPView(String impressionTracking){
        HashMap<String, String> mutableContextData = new HashMap<String, String>();
        HashMap<String, Object> data = new HashMap<>();
        data.put("OmnipageName",OmnitureConstants.OMN_PDP_PAGE);
        mutableContextData.put("impressionTracking",impressionTracking);
        trackPageView(OmnitureConstants.OMN_PDP_PAGE, mutableContextData,OmnitureConstants.OMN_PDP_PAGE , data);
    }

    /**
     * The page views below share one pattern. dataMap receives the raw pageName, while the
     * companion data map receives "Home Page" whenever pageName equals "New Home Page-Native",
     * ignoring case. pageName must not be null, because equalsIgnoreCase is called on it.
     */
    public static void trackBasicPageView(String pageName, String channelName, String sid, String events) {
        HashMap<String, String> dataMap = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        if(pageName.equalsIgnoreCase("New Home Page-Native")) {
            data.put("OmnipageName", "Home Page");
        }else{
            data.put("OmnipageName", pageName);
        }

        dataMap.put("omn.sitesections", channelName);
        data.put("omn.sitesections", channelName);

        dataMap.put("omn.level1", pageName);
        dataMap.put("omn.level2", pageName);
        dataMap.put("omn.level3", pageName);
        dataMap.put("omn.pagetype", pageName);
        if(pageName.equalsIgnoreCase("New Home Page-Native")) {
            data.put("pageType","Home Page");
        }else{
            data.put("pageType",pageName);
        }
        dataMap.put("omn.pagetypebyvertical", pageName);
        if(pageName.equalsIgnoreCase("New Home Page-Native")) {
            data.put("pageTypeBU","Home Page");
        }else{
            data.put("pageTypeBU",pageName);
        }
        dataMap.put("omn.productfindingmethod", pageName);
        if(pageName.equalsIgnoreCase("New Home Page-Native")) {
            data.put("omnpfm","Home Page");
        }else{
            data.put("omnpfm",pageName);
        }

        // The campaign key comes from the parameter. Once it is present, trackPageView skips its
        // own pending sid, leaving that sid in place for a later page view.
        if (sid != null && sid.length() > 0) {
            dataMap.put("omn.appcampaignid", sid);
        }
        // events is attached as the promo impression only when non-null and non-empty.
        if(events!=null && !events.isEmpty()){
            dataMap.put("omn.promoimpression",events);
        }
        // The state is named by the raw pageName, so currentPage keeps "New Home Page-Native"
        // rather than "Home Page".
        trackPageView(pageName, dataMap,data.get("OmnipageName").toString(),data);
    }

    /**
     * An error variant of the basic page view that marks an unsuccessful search and records the
     * server error under the error keys.
     */
    public static void trackBarcodeScanErrorPageView(String pageName, String channelName,String eVars,String curPos,String serverError){
        HashMap<String, String> dataMap = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        if(pageName.equalsIgnoreCase("New Home Page-Native")) {
            data.put("OmnipageName", "Home Page");
        }else{
            data.put("OmnipageName", pageName);
        }

        dataMap.put("omn.sitesections", channelName);
        data.put("omn.sitesections", channelName);

        dataMap.put("omn.level1", pageName);
        dataMap.put("omn.level2", pageName);
        dataMap.put("omn.level3", pageName);
        dataMap.put("omn.pagetype", pageName);
        if(pageName.equalsIgnoreCase("New Home Page-Native")) {
            data.put("pageType","Home Page");
        }else{
            data.put("pageType",pageName);
        }
        dataMap.put("omn.pagetypebyvertical", pageName);
        if(pageName.equalsIgnoreCase("New Home Page-Native")) {
            data.put("pageTypeBU","Home Page");
        }else{
            data.put("pageTypeBU",pageName);
        }
        dataMap.put("omn.productfindingmethod", pageName);
        if(pageName.equalsIgnoreCase("New Home Page-Native")) {
            data.put("omnpfm","Home Page");
        }else{
            data.put("omnpfm",pageName);
        }

        // This reads the static pending sid, not a parameter. Because omn.appcampaignid is then
        // already present, trackPageView does not reset that sid, and it stays pending.
        if (sid != null && sid.length() > 0) {
            dataMap.put("omn.appcampaignid", sid);
        }


        dataMap.put("omn.unsuccessfulevent", String.valueOf(1));

        dataMap.put("omn.internalsearchkeyword",eVars);

        dataMap.put("omn.internalsearchkeyword",eVars);

        // omn.internalsearchkeyword is written several times and the last write wins: curPos when
        // non-empty, otherwise serverError. The eVars value is therefore always replaced.
        if(curPos!=null && !curPos.isEmpty()){
            dataMap.put("omn.internalsearchkeyword",curPos);
        }else{
            dataMap.put("omn.internalsearchkeyword",serverError);
        }
        dataMap.put("omn.errortrackinglistprop", serverError);
        dataMap.put("omn.errormessage",serverError);

        trackPageView(pageName, dataMap,data.get("OmnipageName").toString(),data);
    }

    /**
     * Same as the four-argument basic page view, plus omn.listNameandCount in dataMap. That key is
     * written even when listNamesCount is null.
     */
    public static void trackListPageView(String pageName, String channelName,String sid,String events,String listNamesCount) {
        HashMap<String, String> dataMap = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        if(pageName.equalsIgnoreCase("New Home Page-Native")) {
            data.put("OmnipageName", "Home Page");
        }else{
            data.put("OmnipageName", pageName);
        }

        dataMap.put("omn.sitesections", channelName);
        data.put("omn.sitesections", channelName);

        dataMap.put("omn.level1", pageName);
        dataMap.put("omn.level2", pageName);
        dataMap.put("omn.level3", pageName);
        dataMap.put("omn.listNameandCount", listNamesCount);
        dataMap.put("omn.pagetype", pageName);
        if(pageName.equalsIgnoreCase("New Home Page-Native")) {
            data.put("pageType","Home Page");
        }else{
            data.put("pageType",pageName);
        }
        dataMap.put("omn.pagetypebyvertical", pageName);
        if(pageName.equalsIgnoreCase("New Home Page-Native")) {
            data.put("pageTypeBU","Home Page");
        }else{
            data.put("pageTypeBU",pageName);
        }
        dataMap.put("omn.productfindingmethod", pageName);
        if(pageName.equalsIgnoreCase("New Home Page-Native")) {
            data.put("omnpfm","Home Page");
        }else{
            data.put("omnpfm",pageName);
        }

        if (sid != null && sid.length() > 0) {
            dataMap.put("omn.appcampaignid", sid);
        }
        if(events!=null && !events.isEmpty()){
            dataMap.put("omn.promoimpression",events);
        }

        trackPageView(pageName, dataMap,data.get("OmnipageName").toString(),data);
    }

    /**
     * isAutoFill is a boxed Boolean and is unboxed in the if below, so it must not be null.
     */
    public static void trackBasicPageView(String pageName, String channelName,Boolean isAutoFill,float eVar27, String sType) {
        HashMap<String, Object> data = new HashMap<>();
        HashMap<String, String> dataMap = new HashMap<>();
        if(pageName.equalsIgnoreCase("New Home Page-Native")) {
            data.put("OmnipageName", "Home Page");
        }else{
            data.put("OmnipageName", pageName);
        }
        dataMap.put("omn.sitesections", channelName);
        data.put("omn.sitesections", channelName);

        dataMap.put("omn.level1", pageName);
        dataMap.put("omn.level2", pageName);
        dataMap.put("omn.level3", pageName);
        dataMap.put("omn.pagetype", pageName);
        if(pageName.equalsIgnoreCase("New Home Page-Native")) {
            data.put("pageType","Home Page");
        }else{
            data.put("pageType",pageName);
        }

        dataMap.put("omn.pagetypebyvertical", pageName);
        if(pageName.equalsIgnoreCase("New Home Page-Native")) {
            data.put("pageTypeBU","Home Page");
        }else{
            data.put("pageTypeBU",pageName);
        }

        dataMap.put("omn.productfindingmethod", pageName);
        if(pageName.equalsIgnoreCase("New Home Page-Native")) {
            data.put("omnpfm","Home Page");
        }else{
            data.put("omnpfm",pageName);
        }


        // For autofill arrivals, the list and widget keys reuse pageName for both the page and the
        // channel positions.
        if(isAutoFill){
            dataMap.put("omn.list3","CRTNA:ProductRecommendationEngine: " + pageName + ":" + pageName);
            dataMap.put("omn.widgetimp", String.valueOf(1));
            dataMap.put("omn.widgetexpiry", String.valueOf(1));

        }

        // The strict 0.01 threshold means 0 or 0.01 adds nothing, while 0.5 adds event241 and
        // records sType as the impression.
        if(eVar27 > 0.01) {
            dataMap.put("event241","event241");
            dataMap.put("omn.trackimpression",sType);
        }
        trackPageView(pageName, dataMap,data.get("OmnipageName").toString(),data);
    }



    /**
     * The plain page view: only page-level keys plus the shared fields that trackPageView adds.
     */
    public static void trackBasicPageView(String pageName, String channelName) {
        HashMap<String, String> dataMap = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        if(pageName.equalsIgnoreCase("New Home Page-Native")) {
            data.put("OmnipageName", "Home Page");
        }else{
            data.put("OmnipageName", pageName);
        }

        dataMap.put("omn.sitesections", channelName);
        data.put("omn.sitesections", channelName);

        dataMap.put("omn.level1", pageName);
        dataMap.put("omn.level2", pageName);
        dataMap.put("omn.level3", pageName);
        dataMap.put("omn.pagetype", pageName);
        if(pageName.equalsIgnoreCase("New Home Page-Native")) {
            data.put("pageType","Home Page");
        }else{
            data.put("pageType",pageName);
        }
        dataMap.put("omn.pagetypebyvertical", pageName);
        if(pageName.equalsIgnoreCase("New Home Page-Native")) {
            data.put("pageTypeBU","Home Page");
        }else{
            data.put("pageTypeBU",pageName);
        }
        dataMap.put("omn.productfindingmethod", pageName);
        if(pageName.equalsIgnoreCase("New Home Page-Native")) {
            data.put("omnpfm","Home Page");
        }else{
            data.put("omnpfm",pageName);
        }

        trackPageView(pageName, dataMap,data.get("OmnipageName").toString(),data);
    }

    /**
     * Unlike the other basic views, the page type and the by-vertical type come from channelName,
     * while levels and finding method still use pageName.
     */
    public static void trackBasicPageViewBTS(String pageName, String channelName) {
        HashMap<String, String> dataMap = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        if(pageName.equalsIgnoreCase("New Home Page-Native")) {
            data.put("OmnipageName", "Home Page");
        }else{
            data.put("OmnipageName", pageName);
        }

        dataMap.put("omn.sitesections", channelName);
        data.put("omn.sitesections", channelName);

        dataMap.put("omn.level1", pageName);
        dataMap.put("omn.level2", pageName);
        dataMap.put("omn.level3", pageName);
        dataMap.put("omn.pagetype", channelName);
        data.put("pageType",channelName);
        dataMap.put("omn.pagetypebyvertical", channelName);
        data.put("pageTypeBU",channelName);
        dataMap.put("omn.productfindingmethod", pageName);
        if(pageName.equalsIgnoreCase("New Home Page-Native")) {
            data.put("omnpfm","Home Page");
        }else{
            data.put("omnpfm",pageName);
        }
        trackPageView(pageName, dataMap,data.get("OmnipageName").toString(),data);
    }

    /**
     * The impression and click values go only into the companion data map, not into dataMap, and
     * dataMap here carries no omn.productfindingmethod.
     */
    public static void trackBasicPageViewMemberMessaging(String pageName,String channelName,String trackImpression){
        HashMap<String, String> dataMap = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        if(pageName.equalsIgnoreCase("New Home Page-Native")) {
            data.put("OmnipageName", "Home Page");
        }else{
            data.put("OmnipageName", pageName);
        }

        dataMap.put("omn.sitesections", channelName);
        data.put("omn.sitesections", channelName);

        dataMap.put("omn.level1", pageName);
        dataMap.put("omn.level2", pageName);
        dataMap.put("omn.level3", pageName);
        dataMap.put("omn.pagetype", pageName);
        if(pageName.equalsIgnoreCase("New Home Page-Native")) {
            data.put("pageType","Home Page");
        }else{
            data.put("pageType",pageName);
        }
        dataMap.put("omn.pagetypebyvertical", pageName);
        if(pageName.equalsIgnoreCase("New Home Page-Native")) {
            data.put("pageTypeBU","Home Page");
        }else{
            data.put("pageTypeBU",pageName);
        }
        data.put("omn.trackimpression",trackImpression);
        data.put("omn.clickaction",trackImpression);
        trackPageView(pageName, dataMap,data.get("OmnipageName").toString(),data);
    }


    /**
     * Adds the error message to dataMap, and otherwise follows the plain page view.
     */
    public static void trackPageViewError(String pageName, String channelName, String errorMessage) {
        HashMap<String, String> dataMap = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        if(pageName.equalsIgnoreCase("New Home Page-Native")) {
            data.put("OmnipageName", "Home Page");
        }else{
            data.put("OmnipageName", pageName);
        }

        dataMap.put("omn.sitesections", channelName);
        data.put("omn.sitesections", channelName);

        dataMap.put("omn.level1", pageName);
        dataMap.put("omn.level2", pageName);
        dataMap.put("omn.level3", pageName);
        dataMap.put("omn.errormessage", errorMessage);
        dataMap.put("omn.pagetype", pageName);
        if(pageName.equalsIgnoreCase("New Home Page-Native")) {
            data.put("pageType","Home Page");
        }else{
            data.put("pageType",pageName);
        }
        dataMap.put("omn.pagetypebyvertical", pageName);
        if(pageName.equalsIgnoreCase("New Home Page-Native")) {
            data.put("pageTypeBU","Home Page");
        }else{
            data.put("pageTypeBU",pageName);
        }
        dataMap.put("omn.productfindingmethod", pageName);
        if(pageName.equalsIgnoreCase("New Home Page-Native")) {
            data.put("omnpfm","Home Page");
        }else{
            data.put("omnpfm",pageName);
        }
        trackPageView(pageName, dataMap,data.get("OmnipageName").toString(),data);
    }

    /**
     * For a top-level menu page, the menu name serves as channel, levels and page name, and the
     * page type is "Vertical". Example: "Tools" gives "Tools > Vertical" under
     * omn.pagetypebyvertical.
     */
    public static void trackBrowsePageView(String MenuName) {

        HashMap<String, Object> data = new HashMap<>();
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("omn.sitesections", MenuName);
        data.put("omn.sitesections", MenuName);

        dataMap.put("omn.level1", MenuName);
        dataMap.put("omn.level2", MenuName);
        dataMap.put("omn.level3", MenuName);
        dataMap.put("omn.pagetype", "Vertical");
        dataMap.put("omn.pagetypebyvertical",  MenuName+" > Vertical");

        data.put("OmnipageName", MenuName);
        data.put("pageType","Vertical");
        data.put("pageTypeBU", MenuName + " > Vertical");

        data.put("levels", MenuName);

        trackPageView(MenuName, dataMap, MenuName, data);
    }

    public static void trackBrowsePageView(String parentCategory, String childCategory, String rsztyp, String skuList, String lastCategoryLong) {
        // The page name is "parent > child", and trackPageView records it as the new current page
        // when it differs from the last one.
        String currentPage = parentCategory + " > " + childCategory;
        HashMap<String, Object> data = new HashMap<>();
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("omn.sitesections", parentCategory);
        data.put("omn.sitesections", parentCategory);

        dataMap.put("omn.level1", parentCategory);
        dataMap.put("omn.level2", parentCategory + " > " + childCategory);
        dataMap.put("omn.level3", parentCategory + " > " + childCategory);
        dataMap.put("omn.pagetype", "Category");
        dataMap.put("omn.pagetypebyvertical", parentCategory + " > Category");
        dataMap.put("eVar116", lastCategoryLong + " > Category");

        data.put("OmnipageName", currentPage);
        data.put("pageType","Category");
        data.put("pageTypeBU", parentCategory + " > Category");
        data.put("levels", parentCategory + "_" + childCategory);
        data.put("levelIds", rsztyp);

        // skuList ends with a separator that is cut off
        if (skuList.length() > 0)
            data.put("skus", skuList.substring(0,skuList.length()-1));

        trackPageView(currentPage, dataMap, currentPage, data);
    }

    /**
     * Three-level category page: the page name is "parent > child > sub", and the page type is
     * "Subcategory".
     */
    public static void trackBrowsePageView(String parentCategory, String childCategory, String subCategory,String rsztyp, String lastCategory, String lastCategoryLong) {
        String currentPage = parentCategory + " > " + childCategory + " > " + subCategory;
        HashMap<String, Object> data = new HashMap<>();
        HashMap<String, String> dataMap = new HashMap<>();
        dataMap.put("omn.sitesections", parentCategory);
        data.put("omn.sitesections", parentCategory);

        dataMap.put("omn.level1", parentCategory);
        dataMap.put("omn.level2", parentCategory + " > " + childCategory);
        dataMap.put("omn.level3", parentCategory + " > " + childCategory + " > " + subCategory);
        dataMap.put("omn.pagetype", "Subcategory");
        dataMap.put("omn.pagetypebyvertical", parentCategory + " > " + childCategory + " > Subcategory");

        dataMap.put("eVar116", lastCategoryLong + " > Sub Category");

        data.put("OmnipageName", currentPage);
        data.put("pageType", "Subcategory");
        data.put("pageTypeBU", parentCategory + " > " + childCategory + " > Subcategory");
        data.put("levels", parentCategory + "_" + childCategory + "_" + subCategory);
        data.put("levelIds", rsztyp);

        // Trims the last character of lastCategory into skus, and skips an empty value for the
        // same substring reason as above.
        if (lastCategory.length() > 0)
            data.put("skus", lastCategory.substring(0,lastCategory.length()-1));

        trackPageView(currentPage, dataMap, currentPage, data);
    }

    /**
     * The page is named by autocallSource, not by a fixed search page name. recommenderString must
     * not be null, because its length is read.
     */
    public static void trackSearchResultsPage(String keyword, int numberOfItems, String autocallSource, String dept, boolean isAutocall, String sid, String recommenderString, String sType, String listNamesCount) {
        HashMap<String, String> dataMap = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        data.put("OmnipageName", autocallSource);
        dataMap.put("omn.sitesections", dept);
        data.put("omn.sitesections", dept);
        if(listNamesCount!=null){
            dataMap.put("omn.list3",listNamesCount);
            data.put("omn.list3",listNamesCount);
        }

        dataMap.put("omn.level1", autocallSource);
        dataMap.put("omn.level2", autocallSource);
        dataMap.put("omn.level3", autocallSource);

        dataMap.put("omn.internalsearchkeyword", keyword);
        data.put("keyWord",keyword);


        dataMap.put("omn.pagetype", autocallSource);
        data.put("pageType",autocallSource);
        dataMap.put("omn.pagetypebyvertical", autocallSource);
        data.put("pageTypeBU",autocallSource);

        dataMap.put("omn.numberofsearchresults", String.valueOf(numberOfItems));
        data.put("productCount",numberOfItems);
        dataMap.put("omn.productfindingmethod", autocallSource);


        dataMap.put("eVar116", sType + " > " + dept);

        // Marks autofill-selected searches with a fixed value.
        if (isAutocall) {
            dataMap.put("omn.autofill", "New AutoFill > Selected");
        }
        if (sid != null && sid.length() > 0) {

            dataMap.put("omn.appcampaignid", sid);
        }

        // Zero or a negative count marks the search as unsuccessful; any positive count marks it
        // successful.
        if (numberOfItems <= 0) {
            dataMap.put("omn.unsuccessfulevent", String.valueOf(1));
        } else {
            dataMap.put("omn.successfulevent", String.valueOf(1));
        }
        // Example: "a,b," is stored as "a,b" under skus.
        if (recommenderString.length() > 0) {
            data.put("skus", recommenderString.substring(0,recommenderString.length()-1));

        }
        trackPageView(autocallSource, dataMap, autocallSource, data);
    }

    /**
     * Adds the list name and count under both the "omn." key and a plain key in the companion data
     * map.
     */
    public static void trackListPageView(String pageName,String channelName,String listNamesCount){
        HashMap<String, String> dataMap = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        if(pageName.equalsIgnoreCase("New Home Page-Native")) {
            data.put("OmnipageName", "Home Page");
        }else{
            data.put("OmnipageName", pageName);
        }

        dataMap.put("omn.sitesections", channelName);
        data.put("omn.sitesections", channelName);

        dataMap.put("omn.level1", pageName);
        dataMap.put("omn.level2", pageName);
        dataMap.put("omn.level3", pageName);
        dataMap.put("omn.pagetype", pageName);
        if(pageName.equalsIgnoreCase("New Home Page-Native")) {
            data.put("pageType","Home Page");
        }else{
            data.put("pageType",pageName);
        }
        dataMap.put("omn.pagetypebyvertical", pageName);
        if(pageName.equalsIgnoreCase("New Home Page-Native")) {
            data.put("pageTypeBU","Home Page");
        }else{
            data.put("pageTypeBU",pageName);
        }


        dataMap.put("omn.productfindingmethod", pageName);
        if(pageName.equalsIgnoreCase("New Home Page-Native")) {
            data.put("omnpfm","Home Page");
        }else{
            data.put("omnpfm",pageName);
        }

        dataMap.put("omn.listNameandCount",listNamesCount);
        data.put("listNameandCount",listNamesCount);

        trackPageView(pageName, dataMap,data.get("OmnipageName").toString(),data);
    }

    /**
     * Sends a page view whose only page-specific key is omn.trackimpression. There is no
     * omn.sitesections, so trackPageView keeps the current channel unchanged.
     */
    public static void trackMemberMessagingPageView(String pageName){
        HashMap<String, String> dataMap = new HashMap<>();
        HashMap<String, Object> data = new HashMap<>();
        if(pageName.equalsIgnoreCase("New Home Page-Native")) {
            data.put("OmnipageName", "Home Page");
        }else{
            data.put("OmnipageName", pageName);
        }


        dataMap.put("omn.trackimpression",pageName);

        data.put("omn.trackimpression",pageName);
        trackPageView(pageName, dataMap,data.get("OmnipageName").toString(),data);
    }

    /***
     * Tracks a login or registration page view, or the login error when one occurred.
     */
    public static void trackLoginPageView(String pageName, boolean isRegisterration, CurrentUser currentUser,String loginUserId,boolean loginError,String loginErrorMessage) {
        // omn.level1 is the only page-level key here. Without omn.sitesections, trackPageView
        // leaves the current channel unchanged.
        HashMap<String, Object> data = new HashMap<String, Object>();
        HashMap<String, String> dataMap = new HashMap<String, String>();

        dataMap.put("omn.level1", pageName);
        // In the error branch, loginUserId is what goes under omn.errormessage, and
        // loginErrorMessage is only logged. The error check comes first, so currentUser is ignored
        // whenever loginError is true.
        if (loginError) {
            dataMap.put("omn.errormessage", loginUserId);
            dataMap.put("omn.clickaction", "login error messgage");
            dataMap.put("omn.visitorid", OmnitureConstants.OMN_TRACKING_ID);
            data.put("OmniVID", OmnitureConstants.OMN_TRACKING_ID);
            Logger.i("LOGIN_ERROR_OMNITURE: isErrorOccured " + loginError +": "+loginErrorMessage ,loginUserId);
        } else if (currentUser!=null) {
            String sywrNumber="";
            String encryptedSYW= "";
            // The first loyalty entry and the first looked-up member supply the numbers. Each
            // chain of checks stops at a null or empty level, leaving the value as "".
            if(currentUser.getProfileModal()!= null&&  currentUser.getProfileModal().getLoyalty() != null && !currentUser.getProfileModal().getLoyalty().isEmpty() && currentUser.getProfileModal().getLoyalty().get(0)!= null)
                sywrNumber=currentUser.getProfileModal().getLoyalty().get(0).getLoyaltyNum();

            if( currentUser.getLookUpModal()!= null && currentUser.getLookUpModal().getMembers()!= null &&  !currentUser.getLookUpModal().getMembers().isEmpty() && currentUser.getLookUpModal().getMembers().get(0)!=null)
                encryptedSYW=  currentUser.getLookUpModal().getMembers().get(0).getEncryptedMemberNumber();

            // The stored user ID changes only when the profile provides one, so an earlier login's
            // ID stays otherwise.
            if(currentUser.getProfileModal()!=null && currentUser.getProfileModal().getUserId() !=null )
                OmnitureUtils.setUserID(currentUser.getProfileModal().getUserId());

            // Only one success key is written, so registration and login are counted as separate
            // events.
            String resolution = isRegisterration ? "omn.successfulregisterevent" : "omn.successfuloginevent";

            // The location text comes from GETLOGINLOCATION, mapped by getPreviousLocation.
            String location = getPreviousLocation();

            dataMap.put("omn.onsiteloginregisterlocation", location);
            dataMap.put(resolution, String.valueOf(1));
            dataMap.put("omn.userid", OmnitureUtils.getUserID());
            dataMap.put("omn.userid", OmnitureUtils.getUserID());
            dataMap.put("omn.sywrid", sywrNumber);
            data.put("SywId", encryptedSYW);
            Logger.i("omniture login", "previousLocation: "+location  + " userID:" + OmnitureUtils.getUserID() + " SYWRNUM" + sywrNumber);
        }
        trackPageView(pageName, dataMap, pageName, data);
    }


    /**
     * Sends a product-page click with category levels and a product string built from the SKU and
     * title. Example: "Tools", "Saws" and "Circular" give omn.level3 "Tools > Saws > Circular".
     */
    public static void trackLeasingClick(String action, String primaryCategory, String secondaryCategory, String tertiaryCategory, String skuNumber, String title){
        HashMap<String, String> clickData = new HashMap<>();
        clickData.put("omn.clickaction", action);

        // The static pending sid is read but not reset, so the next page view still picks it up.
        if(!TextUtils.isEmpty(sid)){
            clickData.put("omn.appcampaignid", sid);
        }
        clickData.put("omn.level1", primaryCategory);
        clickData.put("omn.level2", primaryCategory +" > "+secondaryCategory);
        clickData.put("omn.level3",  primaryCategory +" > "+secondaryCategory +" > "+ tertiaryCategory);
        clickData.put("omn.products", ";"+skuNumber+";;;;eVar43="+title);

        clickData.put("omn.pagetype", OmnitureConstants.OMN_PDP_PAGE);
        clickData.put("omn.sitesections", OmnitureConstants.OMN_PDP_PAGE);
        // User type comes from the member session at send time, matching what trackPageView
        // reports.
        if(IRPSessionUtils.isMemberLoggedIn())
            clickData.put("omn.usertype","Registered");
        else
            clickData.put("omn.usertype","Anonymous");

        trackClickAction(clickData);
    }

    /**
     * Same click data as trackLeasingClick, with the SKU also sent as omn.productid.
     */
    public static void trackRatingsReviewMediaClick(String action, String primaryCategory, String secondaryCategory, String tertiaryCategory, String skuNumber, String title){
        HashMap<String, String> clickData = new HashMap<>();
        clickData.put("omn.clickaction", action);

        if(!TextUtils.isEmpty(sid)){
            clickData.put("omn.appcampaignid", sid);
        }
        clickData.put("omn.productid", skuNumber);
        clickData.put("omn.level1", primaryCategory);
        clickData.put("omn.level2", primaryCategory +" > "+secondaryCategory);
        clickData.put("omn.level3",  primaryCategory +" > "+secondaryCategory +" > "+ tertiaryCategory);
        clickData.put("omn.products", ";"+skuNumber+";;;;eVar43="+title);

        clickData.put("omn.pagetype", OmnitureConstants.OMN_PDP_PAGE);
        clickData.put("omn.sitesections", OmnitureConstants.OMN_PDP_PAGE);
        if(IRPSessionUtils.isMemberLoggedIn())
            clickData.put("omn.usertype","Registered");
        else
            clickData.put("omn.usertype","Anonymous");

        trackClickAction(clickData);
    }

    /**
     * Tracks a product detail view and saves testSbmtParams as itemMap for later add-to-cart
     * calls. The caller's data map is filled in place and passed on. nListProdRcns must not be
     * null, because equalsIgnoreCase is called on it below.
     */
    public static void trackPDPPage(String parentCategory, String childCategory, String subChildCategory, String skuNumber, ArrayList<String> variantIdList, String skuTitle, HashMap testSbmtParams, HashMap data, String rsztyp,String nListProdRcns){
        HashMap<String, String> dataMap = new HashMap<>();

        data.put("OmnipageName", OmnitureConstants.OMN_PDP_PAGE);
        data.put("pageType", "Product Details");

        dataMap.put("omn.sitesections", parentCategory);
        data.put("omn.sitesections", parentCategory);

        ArrayList<String> productBuilder= new ArrayList<String>();
        // One product entry per variant, all sharing the title and rsztyp. Without variants, a
        // single entry is built for skuNumber.
        if (variantIdList!=null && variantIdList.size() > 0){

            for (int i = 0; i < variantIdList.size(); i++)
            productBuilder.add(";" + variantIdList.get(i) + ";;;;eVar43=" + skuTitle + " | eVar35=" + rsztyp);


        } else {
            productBuilder.add( ";" + skuNumber + ";;;;eVar43=" + skuTitle + " | eVar35=" + rsztyp);
        }

        // The list's "[...]" brackets are cut off, so entries are joined by ", ".
        dataMap.put("omn.products",productBuilder.toString().substring(1, productBuilder.toString().length()-1));

        data.put("omnproductid", ";" + skuNumber + ";;;;eVar43=" +skuTitle);

        dataMap.put("omn.level1", parentCategory);
        dataMap.put("omn.level2", parentCategory + " > " + childCategory + " > " + subChildCategory);
        dataMap.put("omn.level3", skuTitle);

        data.put("levels", parentCategory + "_" +childCategory + "_" +subChildCategory);
        dataMap.put("omn.productid", skuNumber);
        data.put("parentPartNumber", skuNumber);

        dataMap.put("omn.pagetype", OmnitureConstants.OMN_PDP_PAGE);
        dataMap.put("omn.pagetypebyvertical", parentCategory + " > " + OmnitureConstants.OMN_PDP_PAGE);

        dataMap.put("omn.productviewcustomevent", "1");

        dataMap.put("omn.listpageclickthroughevent", "1");

        // The CROSS_SELL value adds a third recommendation-widget entry to the two shown on every
        // product page.
        if (nListProdRcns.equalsIgnoreCase("CROSS_SELL")) {

            dataMap.put("omn.list3","CRTNA:ProductRecommendationEngineTop: Product Summary:" + parentCategory
                    + "|CRTNA:ProductRecommendationEngineBottom: Product Summary:" + parentCategory
                    + "|SAL:ProductRecommendationEngine-Cross Sell: Product Summary:" + parentCategory);
        } else {

            dataMap.put("omn.list3","CRTNA:ProductRecommendationEngineTop: Product Summary:" + parentCategory
                    + "|CRTNA:ProductRecommendationEngineBottom: Product Summary:" + parentCategory);
        }
        dataMap.put("omn.widgetimp", String.valueOf(1));
        dataMap.put("omn.widgetexpiry", String.valueOf(1));

        // At this point currentPage still names the page the user came from, because trackPageView
        // switches it only at the end of this method. A product opened from search results
        // therefore gets rank 1 and slot L1.
        if (getCurrentPage().equalsIgnoreCase(OmnitureConstants.SEARCH_RESULTS))
        {
            dataMap.put("omn.listpagerankevent", "1");
            dataMap.put("omn.slotposition", "L1");

        }
        else{

            dataMap.put("omn.listpagerankevent", "0");
            dataMap.put("omn.slotposition", "L0");

        }

        dataMap.put("omn.widgetexpiry", String.valueOf(1));

        // Written with the constant first, so this comparison itself cannot throw on null.
        if("CHRTY".equalsIgnoreCase(nListProdRcns)) {
            dataMap.put("event203", "event203");
        }

        // Copied into data, and the same map object is kept as itemMap. trackAddToCart and
        // trackCrossSellAddToCart merge it until another product page replaces it.
        data.putAll(testSbmtParams);
        setItemMap(testSbmtParams);
        trackPageView(OmnitureConstants.OMN_PDP_PAGE, dataMap, OmnitureConstants.OMN_PDP_PAGE, data);
    }

    /**
     * Tracks a page view state, adding the common visitor, site, device, store and member data.
     */
    private static void trackPageView(String pageName, HashMap<String, String> dataMap, String omnipageName,HashMap<String, Object> data) {
        // Adds the shared fields to dataMap and data, advances the page history, uses up any
        // pending deep-link values, and sends one state named pageName. The state call receives
        // dataMap only.
        final SharedPreferences sharedPref  = PreferenceManager.getDefaultSharedPreferences(SearsApp.getContext());

        new NetworkAvailability(SearsApp.getContext());
        // The comparison ignores case, so viewing the same page again does not overwrite prevPage.
        // Example: Home then PDP gives prev Home and current PDP, and a second PDP view leaves
        // both unchanged.
        if(!pageName.equalsIgnoreCase(getCurrentPage())) {
            setPrevPage(getCurrentPage());
            setCurrentPage(pageName);
            // The channel changes only together with the page, and only when the caller supplied
            // omn.sitesections.
            if(dataMap.containsKey("omn.sitesections"))
            { setCurrentChannel(dataMap.get("omn.sitesections").toString()); }
        }

        // A caller-supplied campaign id takes priority, and in that case the pending sid is not
        // reset. Otherwise the pending value is attached once and reset to null, so only one page
        // view carries it.
        if(getSid() != null && !dataMap.containsKey("omn.appcampaignid")){
            dataMap.put("omn.appcampaignid", getSid());
            setSid(null);
        }
        // Branch tracking follows the same attach-once rule as sid.
        if(getBranchURLParam() != null && !dataMap.containsKey("omn.branchtracking")){
            dataMap.put("omn.branchtracking", getBranchURLParam());
            setBranchURLParam(null);
        }

        // append VisitorID for tracking on basic Omniture calls.
        dataMap.put("omn.visitorid", OmnitureConstants.OMN_TRACKING_ID);
        data.put("OmniVID", OmnitureConstants.OMN_TRACKING_ID);

        // append SiteID for tracking on basic Omniture calls
        dataMap.put("omn.siteid", AndroidConstants.SITEID);
        data.put("siteId",AndroidConstants.SITEID);

        // append previous page name
        dataMap.put("omn.previouspagename", getPrevPage());
        data.put("omnpreviousPageName", getPrevPage());
        data.put("omnpreviousPageType", getPrevPage());

        // append device type and connection type
        dataMap.put("omn.devicetypeandconnectiontype", AndroidConstants.STORE_NAME + ":Android:" + NetworkAvailability.getNetworktype());
        data.put("devicetypeandconnectiontype",AndroidConstants.STORE_NAME + ":Android:" + NetworkAvailability.getNetworktype());

        // append pushsettings
        dataMap.put("omn.appuserstatus", getPushSettings());
        // Push settings and experiments are sent as last set, starting as empty strings.
        dataMap.put("omn.abtest", getExperiments());

        // append zip code
        dataMap.put("omn.zipcode", Util.getZipCode(SearsApp.getContext()));
        data.put("zipcode",  Util.getZipCode(SearsApp.getContext()));

        // append store ID
        if (MenuDrawerActivity.mpuStoreID != null && MenuDrawerActivity.mpuStoreID.length() > 0) {
            dataMap.put("omn.storeid", padStoreID());
            data.put("StoreId",padStoreID());
        }

        // The member number and its encrypted form are read from default SharedPreferences, with
        // "" when missing. sso_id prefers the ID saved by trackLoginPageView, then the one from
        // TecConfig.
        if (IRPSessionUtils.isMemberLoggedIn()) {
            dataMap.put("omn.profilestatus", "SYWR");
            data.put("profileStatus","SYWR");
            dataMap.put("omn.sywrid", sharedPref.getString("SYWR_NUMBER",""));
            data.put("SywId",sharedPref.getString("encryptedSywr",""));
            dataMap.put("omn.usertype", "Registered");
            data.put("userType","Registered");
            if(OmnitureUtils.getUserID()!=null && OmnitureUtils.getUserID().length()>0)
                data.put("sso_id", OmnitureUtils.getUserID());
            else if (TecConfig.getUserId()!=null && TecConfig.getUserId().length()>0)
                data.put("sso_id", TecConfig.getUserId());

        } else {
            dataMap.put("omn.profilestatus", "Anonymous");
            data.put("profileStatus","Anonymous");
            dataMap.put("omn.usertype", "Anonymous");
            data.put("userType","Anonymous");
        }

        // Track page view
        MobileCore.trackState(pageName, dataMap);
        Log.i("Native Omniture", "sending page view");
        if(getAppFlyerData() !=null &&  !getAppFlyerData().isEmpty()){

                for (String key : getAppFlyerData().keySet()) {
                    data.put(key, getAppFlyerData().get(key));
                }


        }
        if ( AndroidConstants.GOGGLE_AD_ID!=null) {
            data.put("DeviceAdid",  AndroidConstants.GOGGLE_AD_ID);
        }

         data.put("nativeApp", "TRUE");
    }

    /**
     * Maps GETLOGINLOCATION to a location label. Checks run in order and the first match wins, so
     * "account checkout" yields "Menu > Account". Matching is case-sensitive against lowercase
     * phrases, any other text yields "Buddy Icon", and the field must not be null.
     */
    private static String getPreviousLocation() {
        String location = "Buddy Icon";

        if(OmnitureConstants.GETLOGINLOCATION.contains("gift registry")) {
            location = "Gift Registry";

        }else if(OmnitureConstants.GETLOGINLOCATION.contains("order center")) {
            location = "Menu > Order Center";
        }else if(OmnitureConstants.GETLOGINLOCATION.contains("account")) {
            location = "Menu > Account";
        } else if(OmnitureConstants.GETLOGINLOCATION.contains("layaway")) {
            location = "Layaway";
        }else if(OmnitureConstants.GETLOGINLOCATION.contains("checkout")) {
            location = "Checkout Flow";
        }else if(OmnitureConstants.GETLOGINLOCATION.contains("cart")) {
            location = "Cart Add/Remove Coupons";
        }else if(OmnitureConstants.GETLOGINLOCATION.contains("buddy icon")) {
            location = "Buddy Icon";

        }else if(OmnitureConstants.GETLOGINLOCATION.contains("home msg bar")) {
            location = "Home Page-Native Message Bar";
        }
        return location;
    }

    private static String padStoreID() {
        if (MenuDrawerActivity.mpuStoreID != null && !MenuDrawerActivity.mpuStoreID.trim().equals("")) {
            // Pads to seven characters and turns the padding spaces into zeros: "1234" becomes "
            // 1234" and then "0001234". An ID of seven or more characters is returned trimmed but
            // unpadded.
            return String.format("%7s", MenuDrawerActivity.mpuStoreID.trim()).replace(' ', '0');
        } else {
            // Reached only for a null or blank ID, which is returned unchanged.
            return MenuDrawerActivity.mpuStoreID;
        }
    }

    /**
     * Reads the campaign and branch parameters from a deep-link URL and stores them for the next
     * page view. Any exception from parsing or reading the query, such as a null or
     * non-hierarchical URI, is logged and leaves both stored values untouched.
     */
    public static void setSidFromUrl(String url) {
        String sidParam = null;
        String branchParam = null;

        try {
            Uri uri = Uri.parse(url);
            // The uppercase name wins when both spellings are present, for both parameters.
            if(uri.getQueryParameterNames().contains("SID")){
                sidParam = uri.getQueryParameter("SID");
            }else if(uri.getQueryParameterNames().contains("sid")){
                sidParam = uri.getQueryParameter("sid");
            }else
                sidParam = null;
            if(uri.getQueryParameterNames().contains("Branch")){
                branchParam = uri.getQueryParameter("Branch");
            }else if(uri.getQueryParameterNames().contains("branch"))
                branchParam = uri.getQueryParameter("branch");

        } catch (Exception exc) {
           Logger.e(exc);
        }

        // A missing parameter does not clear a value that is still pending from an earlier link.
        if(sidParam != null)
            setSid(sidParam);
        if(branchParam != null)
            setBranchURLParam(branchParam);

    }


    public static void trackShareAction(String pageName,String eventName) {
        HashMap<String, String> data = new HashMap<String, String>();
        // Unlike trackLoginAction, the arrow here has no spaces around it.
        data.put("omn.clickaction", pageName+">"+eventName);
        trackClickAction(data);
        Log.i("Native Omniture", "pagename:" + pageName + ": event" + eventName);
    }

    public static void trackMoveEntireListAction(String pageName,String listName) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("omn.clickaction", pageName+"> Move To Modal > List to "+listName);
        trackClickAction(data);
        Log.i("Native Omniture", "pagename:" + pageName + ": event" + listName);
    }


    public static void trackMoveMultipleItemsAction(String pageName,String sourceListName) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("omn.clickaction", pageName+"> Move to Modal > Multiple Items to "+sourceListName);
        trackClickAction(data);
        Log.i("Native Omniture", "pagename:" + pageName + ": event" + sourceListName);
    }

    /**
     * Prefixes the action name with "DTS > ".
     */
    public static void trackDTSAction(String pageName,String sourceListName) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("omn.clickaction", "DTS > "+pageName+" > "+sourceListName);
        trackClickAction(data);
    }

    /**
     * Both parts follow a fixed register-error prefix, separated by "|". The error message becomes
     * the action name.
     */
    public static void trackErrorAction(String pageName, String sourceListName) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("omn.errormessage", "Login > Page > Register > Error:"+pageName+"|"+sourceListName);
        trackClickAction(data);
    }

    /**
     * The error message becomes the action name, since no click key is set.
     */
    public static void trackDTSErrorAction(String pageName, String sourceListName, String errorMessage) {
        HashMap<String, String> data = new HashMap<String, String>();
        data.put("omn.errormessage", "DTS > "+pageName+" > Error:"+sourceListName+"|"+errorMessage);
        trackClickAction(data);
    }

    /**
     * Sends one impression action that lists the products shown on a search results page. Each
     * non-hook-logic item adds "P:position:partNum:salePrice:rating:numReview;". rating defaults
     * to "0" and the other two to "". Nothing is sent when the model or its item list is null.
     */
    public static void trackOmniturePLPImpression(SearchModel searchModel,int itemsOffset){
        if(searchModel!= null && searchModel.getItems() !=null)
        {
            StringBuilder builder = new StringBuilder();
            String rating;String numReview;String salePrice;
            SearchItemAdditionalAttributeModel pricingDisplayAttributes;
            boolean isChrtyProductFound =false;
            HashMap<String, String> data= new HashMap<>();
            // Items are walked from last to first and each position is itemsOffset minus the
            // index. Example: three items with offset 10 are written as positions 8, 9 and 10, so
            // item 0 gets position 10.
            for (int i=searchModel.getItems().size()-1;i>=0;i--) {
                SearchItemDetail item = searchModel.getItems().get(i);
                if(!item.isHookLogicItem()) {
                    rating = "0";numReview="";salePrice="";
                    if(  (pricingDisplayAttributes=item.getAdditionalAttributes())!=null) {
                        if (!TextUtils.isEmpty(item.getAdditionalAttributes().getRating())) {
                            rating = item.getAdditionalAttributes().getRating();
                        }
                        if (!TextUtils.isEmpty(item.getAdditionalAttributes().getNumReview())) {
                            numReview = item.getAdditionalAttributes().getNumReview();
                        }
                        if(!TextUtils.isEmpty(item.getAdditionalAttributes().getSalePrice())){
                            salePrice = item.getAdditionalAttributes().getSalePrice();
                        }

                        // event203 is added at most once, however many items have a matching
                        // default fulfillment.
                        if(("CHRTY").equalsIgnoreCase(item.getAdditionalAttributes().getDefaultFulfillment())) {
                            if(!isChrtyProductFound) {
                                isChrtyProductFound =true;
                                data.put("event203", "event203");
                            }
                        }
                    }
                    builder.append("P"+":"+(itemsOffset-i)+":"+item.getPartNum()+":"+salePrice+":"+rating+":"+numReview+";");
                }

            }
            // With no click key present, the whole impression string also serves as the action
            // name.
            data.put("omn.trackimpression", builder.toString());
            trackClickAction(data);
        }
    }

    public static void trackCrossSellNavigateMiniPdp(String skuNumber,String parentCategory, String childCategory, String subChildCategory,String skuTitle,String position) {
        // A raw HashMap, so the widget counters here are stored as Integer 1, unlike the String
        // "1" used elsewhere. omn.level1 joins parent and child categories, unlike
        // trackCrossSellItemClick.
        HashMap dataMap = new HashMap<>();

        dataMap.put("pageName", OmnitureConstants.OMN_PDP_PAGE);
        dataMap.put("omn.sitesections", parentCategory);
        dataMap.put("omn.widgetclicks", 1);
        dataMap.put("omn.widgetexpiry", 1);
        dataMap.put("omn.products", ";" + skuNumber );
        dataMap.put("omn.slotposition",position );
        dataMap.put("omn.pagetype", OmnitureConstants.OMN_PDP_PAGE);
        dataMap.put("omn.pagetypebyvertical", parentCategory + " > " + OmnitureConstants.OMN_PDP_PAGE);
        dataMap.put("omn.list1", "SAL:ProductRecommendationEngine-Cross Sell: "+OmnitureConstants.OMN_PDP_PAGE+":"+parentCategory);
        dataMap.put("omn.widgetc", "SAL:ProductRecommendationEngine-Cross Sell: "+OmnitureConstants.OMN_PDP_PAGE+":"+parentCategory);
        dataMap.put("omn.productfindingmethod", "AOV Widgets");

        dataMap.put("omn.level1", parentCategory + " > " + childCategory);
        dataMap.put("omn.level2", parentCategory+ " > " + childCategory + " > " + subChildCategory);
        dataMap.put("omn.level3", skuTitle);
    }

    /**
     * Sends a cross-sell add-to-cart action for several SKUs and merges itemMap, as trackAddToCart
     * does.
     */
    public static void trackCrossSellAddToCart(ArrayList<String> skuNumbers, String parentCategory, String childCategory, String subChildCategory, String item) {
        HashMap<String, String> dataMap = new HashMap<>();
        String products = null;
        // Each SKU gets a trailing "p" if it lacks one, and every entry except the last ends with
        // ", ". Example: ["12","34p"] gives ";12p;;;;eVar18=CrossSell PDP |eVar46= Delivery,
        // ;34p;;;;eVar18=CrossSell PDP |eVar46= Delivery". An empty list leaves products null.
        for(int i = 0; i <skuNumbers.size(); i++) {
            String number = skuNumbers.get(i);
            if(!number.endsWith("p"))
                number = number + "p";
            number = (i != skuNumbers.size() - 1) ? ";" + number + ";;;;eVar18=CrossSell PDP |eVar46= Delivery, "
                    : ";" + number + ";;;;eVar18=CrossSell PDP |eVar46= Delivery";
            products = (products == null) ? number : products + number;
        }


        dataMap.put("pageName", OmnitureConstants.OMN_PDP_PAGE);
        dataMap.put("omn.sitesections", parentCategory);
        dataMap.put("omn.widgetclicks", String.valueOf(1));
        dataMap.put("omn.widgetexpiry", String.valueOf(1));
        dataMap.put("omn.clickaction", "AOV Add to Cart");
        dataMap.put("omn.products", products);
        dataMap.put("omn.list1", "SAL:ProductRecommendationEngine-Cross Sell: "+OmnitureConstants.OMN_PDP_PAGE+":"+parentCategory);
        dataMap.put("omn.widgetc", "SAL:ProductRecommendationEngine-Cross Sell: "+OmnitureConstants.OMN_PDP_PAGE+":"+parentCategory);
        dataMap.put("omn.productfindingmethod", "AOV Widgets");
        dataMap.put("omn.level1", parentCategory + " > " + childCategory);
        dataMap.put("omn.level2", parentCategory + " > " + childCategory + " > " + subChildCategory);
        dataMap.put("omn.level3", item);
        dataMap.put("omn.pagetype", OmnitureConstants.OMN_PDP_PAGE);
        dataMap.put("omn.pagetypebyvertical", parentCategory+ " > " + OmnitureConstants.OMN_PDP_PAGE);

        // Merged last, so saved product-page parameters replace same-named keys set above.
        if(!getItemMap().isEmpty()) {
            dataMap.putAll(getItemMap());
        }

    trackClickAction(dataMap );
    }

    /**
     * The position argument becomes the action name, and the zip code and user type are added here
     * because trackClickAction does not add them.
     */
    public static void trackCrossSellItemClick(String skuNumber,String parentCategory, String childCategory, String subChildCategory, String skuTitle, String position) {
        HashMap<String, String> dataMap = new HashMap<>();


        dataMap.put("omn.sitesections", parentCategory);
        dataMap.put("omn.products", ";" + skuNumber );
        dataMap.put("omn.level1", parentCategory);
        dataMap.put("omn.level2", parentCategory + " > " + childCategory + " > " + subChildCategory);

        dataMap.put("omn.level3", skuTitle);

        dataMap.put("omn.pagetype", OmnitureConstants.OMN_PDP_PAGE);
        dataMap.put("omn.pagetypebyvertical", parentCategory + " > " + OmnitureConstants.OMN_PDP_PAGE);
        dataMap.put("omn.zipcode", Util.getZipCode(SearsApp.getContext()));
        if(IRPSessionUtils.isMemberLoggedIn())
            dataMap.put("omn.usertype","Registered");
        else
            dataMap.put("omn.usertype","Anonymous");
        dataMap.put("omn.clickaction", position);
        trackClickAction(dataMap );

    }

    /**
     * Sends a member-rewards click whose page type is the from argument, flagged with event240.
     */
    public static void trackConnectingPoint(String action, String from){
        HashMap<String, String> clickData = new HashMap<String, String>();
        clickData.put("omn.clickaction", action);
        clickData.put("omn.sitesections", OmnitureConstants.OMN_MEMBER_REWARDS_CHANNEL);
        clickData.put("omn.pagetype", from);
        clickData.put("event240", "event240");
        trackClickAction(clickData);

    }
}
