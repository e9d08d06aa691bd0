/*
 * Bridges a WebView page and native code: the page calls the @JavascriptInterface methods to pass
 * cart IDs, session values, zip codes, login state and analytics data, which are written to
 * default SharedPreferences or static fields or forwarded to listener_MDA, routeChangeListener or
 * mBaseActivity. Several methods call back into the page by loading "javascript:AndroidHybrid..."
 * URLs on the UI thread, which makes the page invoke further bridge methods; for example
 * userLoggedIn leads to getSessionStorage, getUserSession, getEnvId and getSuiteId, and
 * getCartItemsCount leads to setGuest. The static fields are shared by every instance and mHandler
 * must be assigned before ivpLogin or toggleMenu runs. orderPlaced starts an OrderConfirmation
 * task whose parsed result is logged as a Branch purchase event.
 */
package com.android.sears.webinterface;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.constants.TecConfig;
import com.android.sears.corenative.modals.AppSingleton;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.tasks.OrderConfirmationTask;
import com.android.sears.corenative.utils.CertonaUtil;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.corenative.utils.Util;
import com.android.sears.scanmodule.BarcodeScanActivity;
import com.android.sears.security.Permissions;
import com.android.sears.task.listener.MainWebInterfaceListener;
import com.android.sears.task.listener.RouteChangeSuccessListener;
import com.android.sears.utility.ActivityUtils;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.BRANCH_STANDARD_EVENT;
import io.branch.referral.util.BranchContentSchema;
import io.branch.referral.util.BranchEvent;
import io.branch.referral.util.ContentMetadata;
import io.branch.referral.util.CurrencyType;

import org.json.JSONException;
import org.json.JSONObject;

public class MainWebInterface extends Activity {
    private Context context;
    /**
     * Latest session ID from the page, written by both ivpLogin and getUserSession, so whichever
     * ran last wins.
     */
    public static String sessionId = "";
    /**
     * Set by getSYWRID and reset to "" by userLoggedOut.
     */
    public static String sywrID = "";
    /**
     * Count from the last getCartItemsCount call; getUpdatedCartCount does not touch it.
     */
    public static String cartcount;
    public static String notificationCount;
    public static String envId = "";
    public static String suiteId = "";
    /**
     * Written by setUserLoginStatus and forced to false by userLoggedOut.
     */
    public static boolean isLoggedIn = false;
    /**
     * Set only by the four- and five-argument constructors; the route callbacks near the end of
     * the class use it without a null check.
     */
    private RouteChangeSuccessListener routeChangeListener = null;
    public static String userEmail;
    public static Context ctx;
    /**
     * Assigned outside this class; receives message 1 from ivpLogin and message 4 from toggleMenu.
     */
    public static Handler mHandler;
    WebView webview;
    public MainWebInterfaceListener listener_MDA;
    /**
     * Set only by the five-argument constructor; getFailCaptcha, getZipcode and mwebProfileUpdated
     * depend on it.
     */
    private BaseActivity mBaseActivity;
    /**
     * Sets only context and webview, so it suits methods that touch neither listener nor
     * mBaseActivity.
     */
    public MainWebInterface(Context context, WebView webView) {
        this.context = context;
        this.webview = webView;
    }

    public MainWebInterface(Context context, WebView webView, MainWebInterfaceListener listener) {
        this.context = context;
        this.webview = webView;
        this.listener_MDA = listener;
    }
    public MainWebInterface(Context context, WebView webView,
                            RouteChangeSuccessListener routeChangeListener,MainWebInterfaceListener listener) {
        this.context = context;
        this.webview = webView;
        this.routeChangeListener = routeChangeListener;
        this.listener_MDA = listener;
    }

    public MainWebInterface(Context context, WebView webView,
                            RouteChangeSuccessListener routeChangeListener,
                            MainWebInterfaceListener listener, BaseActivity activity) {
        this.context = context;
        this.webview = webView;
        this.routeChangeListener = routeChangeListener;
        this.listener_MDA = listener;
        mBaseActivity = activity;
    }

    /**
     * Leaves context and webview null, so only methods that use listener_MDA alone, such as
     * loadHome or requestLocation, work with this instance.
     */
    public MainWebInterface(MainWebInterfaceListener listener) {
        this.listener_MDA = listener;
    }


    /**
     * Bridge methods run on a WebView background thread, not the main thread, which is why UI work
     * elsewhere is posted through runOnUiThread.
     */
    @JavascriptInterface
    public void showToast(String toast) {
        Toast.makeText(context, toast, Toast.LENGTH_SHORT).show();
    }


    /**
     * Stores the token under "captcha" with a synchronous commit, replacing any earlier token.
     */
    @JavascriptInterface
    public void getCaptcha(String recaptcha_response) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("captcha",recaptcha_response).commit();
    }

    @JavascriptInterface
    public void getFailCaptcha() {
        Toast.makeText(context, "captcha failed", Toast.LENGTH_SHORT).show();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBaseActivity.showExistingNativeScreen();
            }
        });
    }

    /**
     * The dialog has no buttons and is dismissed by cancelling; building it needs a context able
     * to show windows, such as an Activity.
     */
    @JavascriptInterface
    public void showAlertDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        builder.setMessage(message).setCancelable(true);
        builder.create().show();
    }

    /**
     * The cart ID is read before "cartid" is blanked so the confirmation task gets the ID of the
     * cart just checked out; the task runs on the thread-pool executor so it need not wait behind
     * other AsyncTasks.
     */
    @JavascriptInterface
    public void orderPlaced() {
        Log.i("TEST", "order Placed!");
        String cartId=Util.getStringSharedPreference(context,"cartid");
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("cartid", "").commit();
        listener_MDA.promptAppRating();
        OrderConfirmation orderConfirmation = new OrderConfirmation(cartId);
        orderConfirmation.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Builds a content item keyed by orderId priced at estTotal and logs a USD PURCHASE event
     * whose revenue is merchTotal; for example estTotal "49.99" becomes price 49.99, while text
     * that is not a plain number makes Double.valueOf throw NumberFormatException.
     */
    private void recordBranchEvent(String orderId, String merchTotal, String estTotal) {
        BranchUniversalObject branchUniversalObject = new BranchUniversalObject()
                .setCanonicalIdentifier(orderId)
                .setCanonicalUrl("")
                .setTitle("")
                .setContentMetadata(
                        new ContentMetadata().setPrice(Double.valueOf(estTotal), CurrencyType.USD)
                                .setProductBrand("")
                                .setProductName("")
                                .setProductCondition(ContentMetadata.CONDITION.EXCELLENT)
                                .setProductVariant("")
                                .setContentSchema(BranchContentSchema.COMMERCE_PRODUCT));
        new BranchEvent(BRANCH_STANDARD_EVENT.PURCHASE)
                .setCurrency(CurrencyType.USD)
                .setDescription("Customer purchased item")
                .setRevenue(Double.valueOf(merchTotal))
                .addContentItems(branchUniversalObject)
                .logEvent(context);
    }

    /**
     * Guest path needs a logged-out member and usable cartID and sessionID; otherwise guestCart is
     * false and the cart ID is stored only for a logged-in member. Example: logged out, cartID
     * "abc", sessionID "undefined" takes the else branch and stores nothing. sessionID is only
     * checked, never saved.
     */
    @JavascriptInterface
    public void setGuest(String cartID, String sessionID){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        if(!IRPSessionUtils.isMemberLoggedIn() && notNull(cartID) && notNull(sessionID)) {
            BaseActivity.guestCart = true;
            edit.putString("cartid", cartID);
            Logger.d(LoggerTags.TAG_SESSION, "Session ID received in setGuest");
            Logger.d(LoggerTags.TAG_SESSION, "CARD ID-->" + cartID);
        }
        else{
            BaseActivity.guestCart = false;
            if((IRPSessionUtils.isMemberLoggedIn()) && notNull(cartID)){
                edit.putString("cartid", cartID);
                Logger.d(LoggerTags.TAG_SESSION, "CARD ID-->" + cartID);
                Logger.d(LoggerTags.TAG_SESSION, "Cart ID in setGuest() for logged in user-->" + cartID);
            }
        }
        // One editor collects the optional write and apply() persists it asynchronously.
        edit.apply();
        Log.i("MAINWEBINTERFACE","cartId :"+ cartID);
    }
    /**
     * Persists the count, mirrors it in the static field and notifies the listener, then asks the
     * page to call setGuest with its current cart and session IDs, so every count update also
     * refreshes the stored cart ID.
     */
    @JavascriptInterface
    public void getCartItemsCount(String count) {

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("cartCount", count).commit();
        cartcount = count;
        listener_MDA.cartCountReceived(count);
        Log.i("MAINWEBINTERFACE", "cartcount received is :" + count);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webview.loadUrl("javascript:AndroidHybrid.setGuest(sharedData.getCartId(),sharedData.getSessionId());");
            }
        });
    }

    /**
     * Kept only in memory and passed to the listener; nothing is persisted.
     */
    @JavascriptInterface
    public void getNotificationCount(String count) {
        notificationCount = count;
        listener_MDA.notificationCountReceived(count);
        Log.i("notification", "count is" + notificationCount);

    }

    /**
     * Stores the ID statically, then reuses getUserAccount, which persists it and chains on to
     * getLoyaltyType.
     */
    @JavascriptInterface
    public void getSYWRID(String sywr) {
        sywrID = sywr;
        Log.i("----------ivptest", "sywrID: " + sywrID);
        getUserAccount(sywrID);
    }

    /**
     * sessionId is assigned before message 1 is sent, so code reacting to the message can read the
     * new value.
     */
    @JavascriptInterface
    public void ivpLogin(String login) {
        Log.i("ivplogin", "ivplogin jsb called");
        sessionId = login;
        mHandler.sendEmptyMessage(1);
    }

    @JavascriptInterface
    public void getEnvId(String env){
        envId = env;
        Log.d("ivptest", "envId: "+envId);
    }
    @JavascriptInterface
    public void getSuiteId(String suitId){
        suiteId = suitId;
        Log.d("ivptest", "suiteId: "+suiteId);
    }
    /**
     * Persists the account number under BYOD_MEMBER_ACCOUNT_NUMBER, then has the page send its
     * sessionStorage loyaltyType back through getLoyaltyType.
     */
    @JavascriptInterface
    public void getUserAccount(String accountNumber){
           SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("BYOD_MEMBER_ACCOUNT_NUMBER", accountNumber).commit();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webview.loadUrl("javascript:AndroidHybrid.getLoyaltyType(sessionStorage.getItem('loyaltyType'));");
            }
        });
    }

    /**
     * Receives the eighteen values scripted by userLoggedIn, in that exact order. sessionId and
     * token are not stored here; the session ID arrives separately through getUserSession. Each
     * value is committed through its own editor.
     */
    @JavascriptInterface
    public void getSessionStorage(String emailId,String firstName,String lastName,String loginStatus,String sessionId,String sessionIdRefreshStartTime,
                                  String sessionIdStartTime,String sessionKeyRefreshStartTime,String sessionStartTime,String sywrNumber,String token,
                                  String usertype,String vipStatus,String zipcode,String uuid,String encryptSywrNumber,String userId,String cartCount){
        Logger.i("MainWebInterface","getSessionStorage");
        Logger.i("MainWebInterface","zip"+ zipcode);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Email is written only when usable, so a "null" or empty value keeps the earlier address
        // that userLoggedOut later reads; the other fields are stored as given, even the text
        // "null".
        if(notNull(emailId)){
            prefs.edit().putString("EMAIL", emailId).commit();
        }
        prefs.edit().putString("FIRST_NAME", firstName).commit();
        prefs.edit().putString("LAST_NAME", lastName).commit();
        prefs.edit().putString("LOGIN_STATUS", loginStatus).commit();
        Logger.d(LoggerTags.TAG_SESSION,"Session ID received in getSessionStorage");
        prefs.edit().putString("SESSION_ID_REFRESH_START_TIME", sessionIdRefreshStartTime).commit();
        prefs.edit().putString("SESSION_ID_START_TIME", sessionIdStartTime).commit();
        prefs.edit().putString("SESSION_ID_START_TIME", sessionIdStartTime).commit();
        prefs.edit().putString("SESSION_KEY_REFRESH_START_TIME", sessionKeyRefreshStartTime).commit();
        prefs.edit().putString("SESSION_START_TIME", sessionStartTime).commit();
        prefs.edit().putString("SYWR_NUMBER", sywrNumber).commit();
        prefs.edit().putString("USER_TYPE", usertype).commit();
        prefs.edit().putString("VIP_STATUS",vipStatus).commit();
        prefs.edit().putString("zipcode",zipcode).commit();
        prefs.edit().putString("psId",uuid).commit();
        prefs.edit().putString("encryptedSywr",encryptSywrNumber).commit();
        prefs.edit().putString("userId",userId).commit();
        prefs.edit().putString("cartCount",cartCount).commit();



    }
   /**
    * Rejects null, "" and the literal texts "null" and "undefined" that page values can arrive as;
    * the comparisons are case-sensitive, so "NULL" counts as usable.
    */
   private boolean notNull(String string){
       if(string != null  && !"".equals(string) && !"null".equals(string) && !"undefined".equals(string)){
           return true;
       }
       return false;
   }


    /**
     * The zip code comes back through setPreferenceValue under the "zipcode" key, so an unusable
     * value leaves the stored one alone.
     */
    @JavascriptInterface
    public void updateZipcode(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webview.loadUrl("javascript:AndroidHybrid.setPreferenceValue('zipcode',localStorage.getItem('currentZipcode'));");
            }
        });
    }

    /**
     * The store number arrives in a later setPreferenceValue callback, not within this method; the
     * cast requires context to be a MenuDrawerActivity, otherwise ClassCastException is thrown.
     */
    @JavascriptInterface
    public void storeSelecedForIVP(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                webview.loadUrl("javascript:AndroidHybrid.setPreferenceValue('storeSelectedIVPU',sessionStorage.getItem('ivpuStoreNum'));");
                ((MenuDrawerActivity)(context)).onClickedIVP();
            }
        });

    }

    /**
     * Persists the key under BYOD_MEMBER_SESSION_KEY and overwrites the static sessionId that
     * ivpLogin also writes.
     */
    @JavascriptInterface
    public void getUserSession(String sessionID){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString("BYOD_MEMBER_SESSION_KEY",sessionID).commit();
        sessionId=sessionID;
        Log.d("ivptest", "sessionID received");
        Log.d(LoggerTags.TAG_SESSION, "sessionID received");
    }

    @JavascriptInterface
    public void getLoginSuccessRedirectURL(String url) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        prefs.edit().putString("loginSuccessRedirectURL", url).commit();
    }

    /**
     * Last step of the chain getSYWRID, getUserAccount, getLoyaltyType.
     */
    @JavascriptInterface
    public void getLoyaltyType(String type){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("LOYALTY_TYPE", type).commit();
    }

    /**
     * Stores the email, notifies the listener, then queues four scripts; each one becomes a
     * separate bridge call, matched by method name and argument count.
     */
    @JavascriptInterface
    public void userLoggedIn(String email){
        PreferenceManager.getDefaultSharedPreferences(context);
        userEmail = email;
        Logger.d(LoggerTags.TAG_SESSION, "<--userLoggedIn Interface called--> ");
        listener_MDA.loggedInFlagReceived(userEmail);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The argument list must stay aligned with the getSessionStorage parameters;
                // adding, dropping or reordering one shifts every later value into the wrong
                // preference.
                webview.loadUrl("javascript:AndroidHybrid.getSessionStorage(localStorage.getItem('emailId'),localStorage.getItem('firstName'),localStorage.getItem('lastName'),localStorage.getItem('loginStatus')," +
                        "sessionStorage.getItem('sessionId'),sessionStorage.getItem('sessionIdRefreshStartTime'),sessionStorage.getItem('sessionIdStartTime')," +
                        "sessionStorage.getItem('sessionKeyRefreshStartTime'),sessionStorage.getItem('sessionStartTime'),sessionStorage.getItem('sywrNumber'),sessionStorage.getItem('token')," +
                        "localStorage.getItem('userType'),localStorage.getItem('vipStatus'),localStorage.getItem('zipcode'),localStorage.getItem('uuid'),localStorage.getItem('encryptSywrNumber')," +
                        "localStorage.getItem('userId'),sessionStorage.getItem('countCart'));");
                webview.loadUrl("javascript:AndroidHybrid.getUserSession(sessionStorage.getItem('sessionId'));");
                webview.loadUrl("javascript:AndroidHybrid.getEnvId(sessionStorage.getItem('envId'));");
                webview.loadUrl("javascript:AndroidHybrid.getSuiteId(sessionStorage.getItem('suiteId'));");

            }
        });
    }

    /**
     * Maps the first matching fragment to a login location, checked in the order written;
     * "#/profile/accountinfo" gives "account", a hash with both "homeregistry" and "reviews" gives
     * "gift registry", and no match keeps the previous value.
     */
    @JavascriptInterface
    public void getPreviousURLHash(String urlHash){
        Logger.i("MainWebInterface", "getPreviousURLHash"+urlHash);
        if(urlHash.contains("homeregistry")){
            OmnitureConstants.GETLOGINLOCATION =  "gift registry";
        }else if(urlHash.contains("ordercenter")){
            OmnitureConstants.GETLOGINLOCATION =  "order center";
        }else if(urlHash.contains("rewardsmembership")){
            OmnitureConstants.GETLOGINLOCATION =  "account";
        }else if(urlHash.contains("reviews")){
            OmnitureConstants.GETLOGINLOCATION =  "account";
        }else if(urlHash.contains("product_qa")){
            OmnitureConstants.GETLOGINLOCATION =  "account";
        }else if(urlHash.contains("resetpass")){
            OmnitureConstants.GETLOGINLOCATION =  "account";
        }else if(urlHash.contains("profile/accountinfo")){
            OmnitureConstants.GETLOGINLOCATION =  "account";
        }else if(urlHash.contains("layaway")){
            OmnitureConstants.GETLOGINLOCATION =  "layaway";
        }

    }
    /**
     * EMAIL is read before session storage and the singleton are cleared, so the listener gets the
     * address from before logout, and only when it is non-empty.
     */
    @JavascriptInterface
    public void userLoggedOut() {
        Log.i("TEST", "MWEB USER LOGGED OUT "+ isLoggedIn);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        final String email=prefs.getString("EMAIL","");
        Log.i("TEST","email after loggedout pressedis: "+ email);
        ActivityUtils.removeSessionStorage(context);
        AppSingleton.clear();
        if(email != null && !email.equalsIgnoreCase("")) {
            listener_MDA.logoutFlagReceived(email);
        }
        isLoggedIn = false;
        sywrID = "";
    }

    @JavascriptInterface
    public void startNewSearch(){
        Log.i("TEST", "STARTNEWSEARCH CLICKED");
        listener_MDA.startNewSearch(context);
    }
    @JavascriptInterface
    public void startScan(){
        listener_MDA.startScan(context);
    }

    /**
     * Work moves to the UI thread because WebView methods such as getUrl must be called there.
     */
    @JavascriptInterface
    public void startLayawayScan(final String sessionId,final String source){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String urlString = webview.getUrl();
                String frompage;
                // "/wlcc-sal" is tested before "layaway", so a URL containing both, for example
                // ".../layaway/wlcc-sal", is labelled "Layaway Shopping Cart".
                if (urlString.contains("/wlcc-sal"))
                {
                    frompage = "Layaway Shopping Cart";
                }else if(urlString.contains("layaway")){
                    frompage = "Layaway Center Page";
                }else{
                    frompage = "Home Page - N";
                }
                String omnitureString = "javascript:fireOmnitureEvent(\"LayAwayScanButton\",['" +frompage+ "']);";
                Log.i("Analytics",omnitureString);
                webview.loadUrl(omnitureString);//omniture for button click
                // When camera permission is not granted the analytics event has already fired but
                // the scanner is not launched.
                if (!Permissions.isGranted((Activity) context, Manifest.permission.CAMERA, BarcodeScanActivity.REQUEST_LAYAWAY))
                {
                    return;
                }
                Intent barCodeScanActivity = new Intent(context,BarcodeScanActivity.class);
                // The key "sessoinId" is used as written, so the scanner activity must read that
                // same spelling; the result comes back to context's onActivityResult with
                // REQUEST_LAYAWAY.
                barCodeScanActivity.putExtra("sessoinId",sessionId);
                barCodeScanActivity.putExtra("source",frompage);
                barCodeScanActivity.putExtra("RequestCode", BarcodeScanActivity.REQUEST_LAYAWAY);
                ((Activity) context).startActivityForResult(barCodeScanActivity, BarcodeScanActivity.REQUEST_LAYAWAY);

            }
        });
    }

    @JavascriptInterface
    public void toggleMenu() {
        mHandler.sendEmptyMessage(4);
    }

    /**
     * This and the next three callbacks forward page navigation events straight to
     * routeChangeListener.
     */
    @JavascriptInterface
    public void routeSuccessfullyChanged(String hash) {
        Log.i("routeChangeSuccess", hash);
        routeChangeListener.onRouteChangedTo(hash);
    }

    @JavascriptInterface
    public void viewLoaded() {
        Log.i("VIEW_LOADED", "viewLoaded");
        routeChangeListener.onViewLoaded();
    }

    @JavascriptInterface
    public void angularLoaded() {
        Log.i("WEB_APP_LOADED", "angularloaded");
        routeChangeListener.onWebAppLoaded();
    }

    @JavascriptInterface
    public void routeStart() {
        Log.i("routeChangeSuccess", "routeStart");
        routeChangeListener.onRouteStart();
    }

    @JavascriptInterface
    public void loadHome() {
        Log.i("JavascriptInterface","========load home");
        listener_MDA.loadHome();
    }
    @JavascriptInterface
    public void setUserLoginStatus(boolean isUserLoggedIn) {
        isLoggedIn = isUserLoggedIn;
    }

    /**
     * Only logs; every argument is ignored.
     */
    @JavascriptInterface
    public void getMwebUserSession(String userEmail,String firstName,String lastName,String loginStatus,String sessionId,String sessionIdRefreshStartTime,
                                   String sessionIdStartTime,String sessionKeyRefreshStartTime,String sessionStartTime,String sywrNumber,String token,
                                   String usertype,String vipStatus,String zipcode, String uuid, String encryptSywr, String userId, String encId,
                                   String euuid,String userType,String cartCount){
        Log.i("MAINWEBINTERFACE TEST", "getting mwebUserSession from mweb");
    }

    @JavascriptInterface
    public void requestLocation(){
        listener_MDA.checkLocationPermission();
    }

    @JavascriptInterface
    public void requestInStoreState(){
        listener_MDA.setInStoreJavascript();
    }

    /**
     * A page call without arguments resolves here by argument count and delegates with "", which
     * the one-argument overload ignores.
     */
    @JavascriptInterface
    public void promptSubscription(){
        promptSubscription("");
    }

    @JavascriptInterface
    public void promptSubscription(String from) {
        listener_MDA.goToPushSettingsScreen(context);
    }

    @JavascriptInterface
    public void getHost(){
    }

    /**
     * Stored and received zip codes are compared case-insensitively; "60601" against "60601" does
     * nothing, while "10001" is saved with apply(), sets the reload flag and redisplays the home
     * container.
     */
    @JavascriptInterface
    public void getZipcode(String zip){
        Logger.i("MainWebInterface","getZipcode="+ zip);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        String currentZip = prefs.getString("zipcode","");
        if(notNull(zip) && (!currentZip.equalsIgnoreCase(zip))) {
            prefs.edit().putString("zipcode", zip).apply();
            AndroidConstants.isHomeReloadForLogin = true;
            mBaseActivity.showHomeContainer();
        }
    }

    /**
     * The preference is written only for a usable value, but psId and uuId are still pushed to
     * TecConfig; ("psId", "undefined") leaves prefs unchanged and passes "undefined" to setPsid.
     * Key matching is case-sensitive, so "uuid" updates no TecConfig value.
     */
    @JavascriptInterface
    public void setPreferenceValue(String key,String value){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if(notNull(value)){
            prefs.edit().putString(key,value).commit();
        }
        if("psId".equals(key)){
            TecConfig.setPsid(value);
        }
        else if("uuId".equals(key)){
            TecConfig.setUuid(value);
        }
    }

    @JavascriptInterface
    public void getLoginRedirectUrl(String loginRedirectUrl){
        if(loginRedirectUrl!=null) {
            loginRedirectUrl.length();
        }
    }

    /**
     * Returns synchronously to the calling script; "" when no store is selected.
     */
    @JavascriptInterface
    public String newStoreSelected(){
        String newStore = "";
        StoreLocationModel storeLocationModel=Util.getSelectedStore(context);
        if(storeLocationModel != null) {
            newStore = storeLocationModel.getStoreNumber();
        }
        Logger.i("MainWebInterface","newStoreSelected="+ newStore);
        return newStore;
    }

    /**
     * Not annotated, so scripts cannot call it; it logs the name and returns it unchanged.
     */
    public String readCookie(String name) {
        Logger.e("MainWebInterface","getCookie="+ name);
        return name;
    }

    /**
     * Only notifies the listener; the stored count and static cartcount are untouched.
     */
    @JavascriptInterface
    public void getUpdatedCartCount(String cartcount){
        listener_MDA.cartCountReceived(cartcount);
    }

    /**
     * Expects a JSON object; pagetype "cart" in any case sends itemid, any other pagetype sends
     * itemid, qty, price, total and transactionid, and a missing pagetype sends nothing.
     */
    @JavascriptInterface
    public void certonaReporting(String data){
        Logger.i("MainWebInterface","Received Certona Callback");
        try{
            JSONObject certonaDataObj=new JSONObject(data);
            Logger.i("MainWebInterface","Getting Certoan Object --> "+certonaDataObj);
            if(certonaDataObj.has("pagetype")) {
                if (certonaDataObj.getString("pagetype").equalsIgnoreCase("cart")) {
                    CertonaUtil.fireCartDataCollectionUrl(context,certonaDataObj.getString("itemid"));
                }else{
                    CertonaUtil.fireOCPDataCollectionUrl(context,certonaDataObj.getString("itemid"),certonaDataObj.getString("qty"),certonaDataObj.getString("price"),
                    certonaDataObj.getString("total"),certonaDataObj.getString("transactionid"));
                }
            }
        }catch (Exception ce){
            Logger.e("MainWebInterface","Error Receiving Certona Data From BOF");
        }
    }

    /**
     * Loads whatever URL the page supplies, on the UI thread, and skips it when webview is null,
     * as with the single-argument constructor.
     */
    @JavascriptInterface
    public void loadWebViewByJavascript(final String url) {
        Logger.d("MainWebInterface","In loadWebViewByJavascript url: "+url);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(webview != null) {
                    webview.loadUrl(url);
                }
            }
        });
    }

    @JavascriptInterface
    public void setLayawayId(final String layawayId){
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor edit = prefs.edit();
        edit.putString("layawayid",layawayId).commit();
    }

    @JavascriptInterface
    public void mwebProfileUpdated(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mBaseActivity.getUserProfile();
            }
        });
    }



    /**
     * Result handler for the order-confirmation request; onPostExecute runs on the main thread
     * after the background work.
     */
    private class OrderConfirmation extends OrderConfirmationTask {
        public OrderConfirmation(String cartId){
            super(cartId);
        }

        @Override
        protected void onPostExecute(SALResponseModel conversionResponse) {
            super.onPostExecute(conversionResponse);
            // Only a response with code 200 is parsed; a null response or other code produces no
            // event.
            if (conversionResponse != null && conversionResponse.getResponseCode() == 200) {
                try {
                    JSONObject jsonObject = new JSONObject(conversionResponse.getResponseString());
                    JSONObject responseObj = jsonObject.getJSONObject("response");
                    JSONObject checkout = responseObj.getJSONObject("checkout");
                    JSONObject ordSummary = responseObj.getJSONObject("ordSummary");
                    // The result is unused, but a missing itemDetails object throws JSONException
                    // and so skips the event.
                    ordSummary.getJSONObject("itemDetails");
                    String estTotal = ordSummary.getString("estTotal");
                    String merchTotal = ordSummary.getString("merchTotal");
                    // Totals come from response.ordSummary and the order ID from
                    // response.checkout; any missing key ends in the catch with nothing logged to
                    // Branch.
                    String orderId = checkout.getString("orderId");


                    recordBranchEvent(orderId, merchTotal, estTotal);
                } catch (JSONException e) {
                     e.printStackTrace();
                }

            }
        }
    }


}
