/*
 * Routes a launch from an app shortcut to the screen it names. checkAppShortcutAction builds the
 * expected intent action strings by putting a package prefix, picked from the activity's app name,
 * in front of the short action names. It then compares the activity's current intent action
 * against them and calls the matching MenuDrawerActivity method to show a fragment, open the scan
 * window or load a web page.
 */
package com.android.sears.corenative.shortcuts;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.utility.FetchRoute;
import com.brivatia.android.R;

public class ShortcutHelper {

    private final static String TAG = "TAG";
    private final MenuDrawerActivity mContext;
    private String COUPON_CENTER_INTENT = "COUPON_CENTER";
    private String YOUR_LIST_INTENT = "LIST";
    private String ORDER_HISTORY_INTENT = "ORDER_HISTORY";
    private String BLUELIGHT_SPECIAL_INTENT = "BLUELIGHT";
    private String SCAN_INTENT = "SCAN";
    private String WEEKLYAD_INTENT = "WEEKLYAD";
    private String SEARS_PACKAGE = "com.sears.android." ;
    private String BRIVATIA_PACKAGE = "com.brivatia.android." ;
    private String DEBUG = "debug.";

    public ShortcutHelper(MenuDrawerActivity context) {
        this.mContext = context;
    }

    public void checkAppShortcutAction() {
        // The action fields are overwritten in place, so the prefixed values stay on this instance
        // after the call. When appName is "Sears", the coupon center opens only for an action
        // equal to SEARS_PACKAGE followed by "COUPON_CENTER".
        if(mContext.appName.equals("Sears")){
            COUPON_CENTER_INTENT = SEARS_PACKAGE+COUPON_CENTER_INTENT;
            YOUR_LIST_INTENT = SEARS_PACKAGE+YOUR_LIST_INTENT;
            WEEKLYAD_INTENT = SEARS_PACKAGE+WEEKLYAD_INTENT;
            ORDER_HISTORY_INTENT = SEARS_PACKAGE+ORDER_HISTORY_INTENT;
            SCAN_INTENT =  SEARS_PACKAGE+SCAN_INTENT;
        }else{
            COUPON_CENTER_INTENT = BRIVATIA_PACKAGE+COUPON_CENTER_INTENT;
            YOUR_LIST_INTENT = BRIVATIA_PACKAGE+YOUR_LIST_INTENT;
            BLUELIGHT_SPECIAL_INTENT = BRIVATIA_PACKAGE+BLUELIGHT_SPECIAL_INTENT;
            ORDER_HISTORY_INTENT = BRIVATIA_PACKAGE+ORDER_HISTORY_INTENT;
            SCAN_INTENT =  BRIVATIA_PACKAGE+SCAN_INTENT;
        }
        // Actions are compared exactly, and the first match wins. An action that matches none of
        // the strings, including a null action, leaves the current screen unchanged.
        if (COUPON_CENTER_INTENT.equals(mContext.getIntent().getAction())) {
            mContext.showCouponCenterFragment();
        } else if (YOUR_LIST_INTENT.equals(mContext.getIntent().getAction())) {
            mContext.showManageListsFragment();
        } else if (ORDER_HISTORY_INTENT.equals(mContext.getIntent().getAction())) {
            // Order history and the weekly ad open in the web view. The weekly ad URL joins
            // RoutingConstants.INDEX with the weeklyad_link string resource.
            mContext.loadWebView(FetchRoute.getOrderCenter());
        } else if (SCAN_INTENT.equals(mContext.getIntent().getAction())) {
            mContext.searchFragment.showScanWindow(mContext);
        }else if(WEEKLYAD_INTENT.equals(mContext.getIntent().getAction())){
            mContext.loadWebView(RoutingConstants.INDEX+mContext.getString(R.string.weeklyad_link) );
        }
       }
}
