/*
 * Keeps a logged-in member's session in step between the app's default SharedPreferences and the
 * storage, cookies and page functions of an embedded WebView. setUserSession writes sign-in,
 * profile and lookup data to preferences and then pushes a UserSession into the page through
 * setMwebSession; setSessionStorage rebuilds the same UserSession from the stored preferences, and
 * clearMemberSession empties preferences, runs a guest-reset script and clears cache and cookies.
 * Most scripts go through runMwebScript, which loads a javascript: URL on the UI thread, and each
 * dynamic value is first turned into an escaped literal by jsString. The preference keys and the
 * static retiredEmployee flag are the state shared across calls, and a few helpers cover device-id
 * hashing, cookie lookup, store launch and geofence in-store state.
 */
package com.android.sears.utility;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.constants.TecConfig;
import com.android.sears.corenative.modals.CurrentUser;
import com.android.sears.corenative.modals.UserSession;
import com.android.sears.corenative.modals.login.SignInModel;
import com.android.sears.corenative.modals.profile.getprofile.Loyalty;
import com.android.sears.corenative.modals.profile.getprofile.UserProfileModel;
import com.android.sears.corenative.modals.profile.lookup.Affinity;
import com.android.sears.corenative.modals.profile.lookup.Member;
import com.android.sears.corenative.modals.profile.lookup.ProfileLookUpModel;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.LoggerTags;
import com.android.sears.webinterface.MainWebInterface;
import com.brivatia.android.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;

/**
 * This class represents Activity util class
 */
public class ActivityUtils {

    /**
     * Within this class only setUserSession writes this flag, and only ever to true, when an
     * affinity has status "I".
     */
    public static boolean retiredEmployee = false;

    public static final String TAG = "ActivityUtils";


    /**
     * Preferences are cleared first, then the web cleanup script is queued and then cache and
     * cookies are cleared. The script only runs when the UI thread reaches it, or immediately if
     * the caller is already on that thread.
     */
    public static void clearMemberSession(Activity activity, WebView webView) {
        // Clear the Session
        ActivityUtils.removeSessionStorage(activity);
        // Clear the Mweb Session
        ActivityUtils.clearMwebSession(activity, webView);
        // Clear the web view cache and cookies
        ActivityUtils.clearCache(activity, webView);
    }

    public static void clearCache(Context activity, WebView webView) {
        // Passing true also deletes the disk-cached files, not only the in-memory cache.
        webView.clearCache(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            Logger.i(TAG, "Using clearCookies code for API >=" + String.valueOf(Build.VERSION_CODES.LOLLIPOP_MR1));
            // The null callback means the result of the removal is not reported. flush then writes
            // the cookie store to persistent storage so the removal survives a restart.
            CookieManager.getInstance().removeAllCookies(null);
            CookieManager.getInstance().flush();
        } else {
            Logger.i(TAG, "Using clearCookies code for API <" + String.valueOf(Build.VERSION_CODES.LOLLIPOP_MR1));
            // Below API 22 changes made through CookieManager are persisted through
            // CookieSyncManager, which must be created first; the closing sync() forces the write.
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(activity);
            cookieSyncMngr.startSync();
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        }
    }

    /*
    * Removes session storage
    *
    * @param context
    */
    public static void removeSessionStorage(Context context) {
        // Each key is overwritten with an empty string, or false, instead of being removed.
        // Readers that pass a default to getString therefore get "" and not their default; for
        // example setSessionStorage asks for cartCount with default "0", gets "", and maps it back
        // to 0 itself.
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        editor.putString("SYWR_NUMBER", "");
        editor.putString("userId", "");
        editor.putString("loyaltytype", "");
        editor.putString("encryptedSywr", "");
        editor.putString("membertype", "");
        editor.putString("viptier", "");
        editor.putString("pin", "");
        editor.putString("MaxFree Active User", "");
        editor.putString("EMAIL", "");
        editor.putString("FIRST_NAME", "");
        editor.putString("LAST_NAME", "");
        editor.putString("LOGIN_STATUS", "");
        editor.putString("LAST_NAME", "");
        Logger.d(LoggerTags.TAG_SESSION, "Session ID in removeSessionStorage-->");
        editor.putString("SESSION_ID_REFRESH_START_TIME", "");
        editor.putString("SESSION_ID_START_TIME", "");
        editor.putString("SESSION_ID_START_TIME", "");
        editor.putString("SESSION_KEY_REFRESH_START_TIME", "");
        editor.putString("SESSION_START_TIME", "");
        editor.putString("SYWR_NUMBER", "");
        editor.putString("TOKEN", "");
        editor.putString("USER_TYPE", "");
        editor.putString("VIP_STATUS", "");
        editor.putString("BYOD_MEMBER_SESSION_KEY", "");
        editor.putString("BYOD_MEMBER_ACCOUNT_NUMBER", "");
        editor.putBoolean("welcomeAccepted", false);
        editor.putString("ZIPCODE", "");
        editor.putString("cartCount", "");
        editor.putString("cartid", "");
        editor.putString("castgt", "");
        editor.putString("shc associate", "");
        editor.putString("membersincedate", "");
        editor.putString("Spend Next Tier Level", "");

        // commit writes synchronously, unlike the apply calls elsewhere, so the cleared values are
        // on disk before clearMemberSession goes on to the web cleanup.
        editor.commit();
    }

    /**
     * Each of the three optional parts of CurrentUser (sign-in, profile, lookup) is written only
     * when present. The web session is pushed only when both sign-in and profile exist, and login
     * is called in every case.
     */
    public static void setUserSession(Activity activity, WebView mWebView, CurrentUser currentUser) {
        // The member starts as an empty Member, so the UserSession built below reads blank member
        // fields instead of failing when there is no lookup model.
        Member member = new Member();
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);
        SharedPreferences.Editor editor = sharedPref.edit();
        SignInModel signInModel = currentUser.getSignInModal();
        // A sign-in result marks the stored user as LOGIN_STATUS "member" and USER_TYPE "R",
        // together with its CAS ticket.
        if (signInModel != null) {
            editor.putString("castgt", signInModel.getCasTGT());
            Logger.d(LoggerTags.TAG_SESSION, "casTGT in setUserSession-->");
            editor.putString("LOGIN_STATUS", "member");
            editor.putString("USER_TYPE", "R");
        }
        String email = "", loyaltyNumber = "", loyaltyType = "";
        UserProfileModel userProfileModel = currentUser.getProfileModal();
        if (userProfileModel != null) {
            email = currentUser.getUserEmail();
            // TextUtils.isEmpty treats null and "" alike, so either one falls back to the first
            // email of the profile.
            if (TextUtils.isEmpty(email)) {
                email = userProfileModel.getEmails().get(0).getEmail();
            }
            // Only the first loyalty entry is used. With no loyalty data SYWR_NUMBER is stored as
            // "-1" and loyaltyType stays "".
            if (userProfileModel.getLoyalty() != null && !userProfileModel.getLoyalty().isEmpty()) {
                Logger.i(TAG, "User loyalty");
                Loyalty loyalty = userProfileModel.getLoyalty().get(0);
                loyaltyNumber = loyalty.getLoyaltyNum();
                loyaltyType = loyalty.getLoyaltyType();
            } else {
                Logger.i(TAG, "User no loyalty");
                loyaltyNumber = "-1";
            }
            editor.putString("EMAIL", email);
            editor.putString("FIRST_NAME", userProfileModel.getFirstName());
            editor.putString("LAST_NAME", userProfileModel.getLastName());
            editor.putString("SYWR_NUMBER", loyaltyNumber);
            // VIP_STATUS is always blanked here; the page's vipStatus item is later filled from
            // the member's VIP tier instead.
            editor.putString("VIP_STATUS", "");
            editor.putString("userId", userProfileModel.getUserId());
            TecConfig.setUserId(userProfileModel.getUserId());
            editor.putString("loyaltytype", loyaltyType);
        }
        ProfileLookUpModel profileLookUpModel = currentUser.getLookUpModal();
        String craftsmanClubStatus = "false";
        if (profileLookUpModel != null) {
            // Only the first member returned by the lookup is used for all the member fields
            // below.
            member = profileLookUpModel.getMembers().get(0);
            editor.putString("encryptedSywr", member.getEncryptedMemberNumber());
            editor.putString("membertype", member.getMemberEarnType());
            editor.putString("viptier", member.getVipTier());
            editor.putString("pin", member.getPin());
            editor.putString("membersincedate", member.getMemberSinceDate());
            // Formats with grouping and exactly two decimals, so 1234.5 becomes "1,234.50" and,
            // because the integer digits are optional, 0.5 becomes ".50".
            editor.putString("Spend Next Tier Level", new DecimalFormat("#,###,###.00").format(member.getSpendNextTierLevel()));
            editor.putString("Member Status", member.getMemberStatus());
            List<Affinity> lstAffinity = member.getAffinities();
            // The loop only ever sets flags, so one matching affinity is enough. "MaxFree Active
            // User" needs status ACTIVE and the MAXFREE1 code compared exactly, while CRAFTMAN and
            // SHCASSOC are matched ignoring case and status. The two YES keys go back to empty
            // only through removeSessionStorage.
            if (lstAffinity != null && lstAffinity.size() > 0) {
                for (Affinity affinity : member.getAffinities()) {
                    Logger.e("ActivityUtils = ", affinity.getAffinityStatus());
                    Logger.e("ActivityUtils = ", affinity.getAffiliationCode());
                    if (affinity.getAffinityStatus().equals(AndroidConstants.ACTIVE) && affinity.getAffiliationCode() != null && affinity.getAffiliationCode().equals(AndroidConstants.MAXFREE1))
                        editor.putString("MaxFree Active User", "YES");
                    if (affinity.getAffiliationCode() != null && affinity.getAffiliationCode().equalsIgnoreCase("CRAFTMAN")) {
                        craftsmanClubStatus = "true";
                    }
                    if (affinity.getAffiliationCode() != null && affinity.getAffiliationCode().equalsIgnoreCase("SHCASSOC")) {
                        editor.putString("shc associate", "YES");
                    }
                    if ("I".equals(affinity.getAffinityStatus())) {
                        retiredEmployee = true;
                    }
                }
            }
        }
        // Written on every call as "true" or "false", even when there is no lookup model.
        editor.putString("craftsmanClubStatus", String.valueOf(craftsmanClubStatus));
        // Read from preferences with default "0"; this method passes the stored count through to
        // the page but never changes it.
        String cartCountString = sharedPref.getString("cartCount", "0");

        // apply updates the in-memory preferences at once and persists them in the background, so
        // later reads in this process already see the new values.
        editor.apply();
        if (userProfileModel != null) {
            if (signInModel != null) {

                // Here the user type passed in is "member", not the stored "R", and the cart id is
                // blank. setMwebSession writes this user type into localStorage 'userType', and
                // the zip code comes from the profile.
                UserSession userSession = new UserSession(userProfileModel.getFirstName(),
                        userProfileModel.getLastName(), email,
                        loyaltyNumber,
                        member.getEncryptedMemberNumber(),
                        userProfileModel.getUserId(),
                        signInModel.getCasTGT(),
                        "member",
                        loyaltyType,
                        member.getVipTier(),
                        member.getMemberEarnType(),
                        cartCountString,
                        userProfileModel.getZipCode(),
                        "",
                        craftsmanClubStatus,
                        signInModel.getSessionId());
                setMwebSession(activity, mWebView, userSession);
            }
        }
        // Reports the login to the host activity with the chosen email, which is "" when there was
        // no profile model.
        login(activity, email);
    }

    /**
     * URL-decodes with UTF-8, so "a%20b+c" becomes "a b c". Input is returned unchanged only if
     * the charset is reported unsupported. Malformed escapes such as "%zz" make URLDecoder throw
     * IllegalArgumentException, which reaches the caller.
     */
    public static String StringDecoder(String input) {

        try {
            return URLDecoder.decode(input, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return input;
    }

    /*
    * Set session storage preferences
    */
    public static void setPreferences(Context context, boolean isGhost, String email,
                                      String firstName, String lastName, String loginStatus, String sywrNumber,
                                      String vipStatus, String userType, String userId, String loyaltyType,
                                      String encryptedSywrNumber, String memberType, String vipTier, String sessionID) {
        // Writes the same profile keys that setUserSession fills, from explicit arguments, and
        // persists them asynchronously with apply.
        SharedPreferences.Editor editor = PreferenceManager
                .getDefaultSharedPreferences(context).edit();
        editor.putString("EMAIL", email);
        editor.putString("FIRST_NAME", firstName);
        editor.putString("LAST_NAME", lastName);
        editor.putString("LOGIN_STATUS",
                loginStatus);
        editor.putString("SYWR_NUMBER", sywrNumber);
        editor.putString("VIP_STATUS", vipStatus);
        editor.putString("USER_TYPE", userType);
        editor.putString("userId", userId);
        editor.putString("loyaltytype", loyaltyType);
        editor.putString("encryptedSywr", encryptedSywrNumber);
        editor.putString("membertype", memberType);
        editor.putString("viptier", vipTier);
        Logger.d(LoggerTags.TAG_SESSION, "Session ID in setPreferences-->");
        editor.apply();
    }

    /**
     * Stores the cart id and count and passes them to the page. When the user is signed in through
     * the drawer activity, the count is also sent through a new MainWebInterface.
     */
    public static void setCart(Activity activity, WebView mWebView, CurrentUser nativeUser) {
        int cartCount = 0;
        String cartId = "";

        if (nativeUser != null) {
            cartCount = nativeUser.getCartCount();
            cartId = nativeUser.getCartId();
        }

        // A null user leaves cartId as "", so this single check also ends the call for a missing
        // user, with nothing stored or sent to the page.
        if (TextUtils.isEmpty(cartId)) {
            return;
        }

        // Save cart information in shared preferences
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(activity);

        if (!TextUtils.isEmpty(cartId)) {
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("cartid", cartId);
            // The count is kept as a string because the readers here use getString and parse it
            // later.
            editor.putString("cartCount",
                    String.valueOf(cartCount));
            editor.apply();
        }

        setMwebCart(activity, mWebView, cartId, cartCount);
        if (activity instanceof MenuDrawerActivity && nativeUser != null) {
            MenuDrawerActivity menuDrawerActivity = (MenuDrawerActivity) activity;
            MainWebInterface mMainWebInterface = new MainWebInterface(menuDrawerActivity, mWebView, menuDrawerActivity, menuDrawerActivity);
            // The count is read again from the user and passed to the page bridge as text.
            mMainWebInterface.getCartItemsCount(String.valueOf(nativeUser.getCartCount()));
        }
    }

    /**
     * Sets mweb session
     *
     * @param context
     * @param mWebView
     */
    public static void setSessionStorage(Context context, WebView mWebView) {
        // Rebuilds the UserSession entirely from stored preferences, except the session id, which
        // comes from the static MainWebInterface.sessionId. Nothing happens unless an email is
        // stored and IRPSessionUtils reports a logged-in member. The page is only updated after
        // MenuDrawerActivity's bootstrap has finished, and the cast there requires the context to
        // be that activity. login is called even while bootstrap is still pending.
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(context);
        String email = sharedPref.getString("EMAIL", "");
        String firstName = sharedPref.getString("FIRST_NAME", "");
        String lastName = sharedPref.getString("LAST_NAME", "");

        Logger.d(LoggerTags.TAG_SESSION, "sessionId in setSessionStorage()-->");
        String loyaltyType = sharedPref.getString("loyaltytype", "");
        String userId = sharedPref.getString("userId", "");
        String casTgt = sharedPref.getString("castgt", "");


        String vipTier = sharedPref.getString("viptier", "");
        String memberType = sharedPref.getString("membertype", "");
        String sywr = sharedPref.getString("SYWR_NUMBER", "");
        String encryptedSywr = sharedPref.getString("encryptedSywr", "");

        // After setUserSession this holds "R", which becomes the page's userType through
        // setMwebSession.
        String userType = sharedPref.getString("USER_TYPE", "");
        String vipStatus = sharedPref.getString("VIP_STATUS", "");

        String cartCountOfProducts = sharedPref.getString("cartCount", "0");
        String zipCode = sharedPref.getString("zipcode", "");

        String cartId = sharedPref.getString("cartid", "");

        String craftsmanClubStatus = sharedPref.getString("craftsmanClubStatus", "");

        // Create user session
        UserSession userSession = new UserSession(firstName, lastName, email, sywr, encryptedSywr,
                userId, casTgt, userType, loyaltyType, vipTier, memberType, cartCountOfProducts,
                zipCode, cartId, craftsmanClubStatus, MainWebInterface.sessionId);

        if (!email.equalsIgnoreCase("") && IRPSessionUtils.isMemberLoggedIn()) {
            if (MenuDrawerActivity.bootStrapFinished) {
                MenuDrawerActivity menuDrawerActivity = (MenuDrawerActivity) context;
                setMwebSession(menuDrawerActivity, mWebView, userSession);
                //Set cart count in mweb when user is logged in.
                int cartCount = 0;
                // An empty stored count, as left by removeSessionStorage, becomes "0" so that
                // parseInt gets a number. Any other non-numeric text would make parseInt throw
                // NumberFormatException.
                if (cartCountOfProducts.equalsIgnoreCase("")) {
                    cartCountOfProducts = "0";
                }
                cartCount = Integer.parseInt(cartCountOfProducts);
                setMwebCart(menuDrawerActivity, mWebView, cartId, cartCount);
            }
            login(context, email);
        }
    }

    /**
     * Sets mweb session
     *
     * @param activity
     * @param mWebView
     */
    private static void setMwebSession(Activity activity, WebView mWebView, UserSession userSession) {
        // A null session is ignored. A null encrypted number is normalised to "" so that the
        // isEmpty test below cannot fail.
        if (userSession == null) {
            return;
        }
        if (userSession.getEncryptedSywr() == null)
            userSession.setEncryptedSywr("");

        // One Date is used, so sessionIdStartTime and sessionStartTime receive the same
        // millisecond value.
        Date date = new Date();
        String encryptedSywr = !userSession.getEncryptedSywr().isEmpty() ?
                URLEncoder.encode(userSession.getEncryptedSywr()) : userSession.getEncryptedSywr();

        // Every dynamic value goes through jsString, so quotes or backslashes in profile data
        // cannot end the literal. Only the numeric timestamps are spliced in raw. sharedData and
        // setCookie must be defined by the page, and if one of them is missing the script stops at
        // that statement and the later items are not set.
        String script = "sessionStorage.setItem('emailId', " + jsString(userSession.getEmail()) + ");" +
                "localStorage.setItem('firstName', " + jsString(userSession.getFirstName()) + ");" +
                "localStorage.setItem('lastName', " + jsString(userSession.getLastName()) + ");" +
                "localStorage.setItem('loginStatus', 'member');" +
                "sessionStorage.setItem('sessionId', " + jsString(userSession.getSessionId()) + ");" +
                "sessionStorage.setItem('craftsmanClubMemberStatus', " + jsString(String.valueOf(userSession.getCraftsmanClubMemberStatus())) + ");" +
                "localStorage.setItem('countCart', " + jsString(String.valueOf(userSession.getCartCount())) + ");" +
                "sessionStorage.setItem('sywrNumber', " + jsString(userSession.getSywr()) + ");" +
                "localStorage.setItem('casTGT', " + jsString(userSession.getCasTGT()) + ");" +
                "localStorage.setItem('emailId', " + jsString(userSession.getEmail()) + ");" +
                "localStorage.setItem('encryptSywrNumber', " + jsString(encryptedSywr) + ");" +
                "localStorage.setItem('loyaltyType', " + jsString(userSession.getLoyaltyType()) + ");" +
                "localStorage.setItem('sywrNumber', " + jsString(userSession.getSywr()) + ");" +
                "localStorage.setItem('vipStatus', " + jsString(userSession.getVipTier()) + ");" +
                "localStorage.setItem('userId', " + jsString(userSession.getUserId()) + ");" +
                "localStorage.setItem('zipcode', " + jsString(userSession.getZipcode()) + ");" +
                "localStorage.setItem('sywrStatus', " + jsString(userSession.getMemberType()) + ");" +
                "sharedData.setSessionId(" + jsString(userSession.getSessionId()) + ");" +
                "localStorage.setItem('sessionIdStartTime', '" + date.getTime() + "');" +
                "localStorage.setItem('sessionStartTime', '" + date.getTime() + "');" +
                "localStorage.setItem('userType', " + jsString(userSession.getUserType()) + ");" +
                "setCookie('ra_id_mobile', " + jsString(userSession.getUserId()) + ");";
        // The whole script runs as one javascript: URL on the UI thread.
        runMwebScript(activity, mWebView, script);
    }


    /**
     * Clears mweb session
     * (1) Set loginStatus: guest
     * (2) Clear cart information
     * (3) Clear cached session & token time information
     *
     * @param activity
     * @param mWebView
     */
    public static void clearMwebSession(Activity activity, WebView mWebView) {
        // Switches the page to a guest ('loginStatus' guest, 'userType' G) and removes the listed
        // localStorage items. The loop then removes every sessionStorage key. It walks from
        // length-1 down to 0, so removals never shift indexes not yet visited; with three keys it
        // visits 2, 1, 0.
        String script =
                "localStorage.setItem('loginStatus', 'guest');\n" +
                        "      localStorage.setItem('userType', 'G');\n" +
                        "      localStorage.removeItem(\"token\");\n" +
                        "      localStorage.removeItem('isGhostUser');\n" +
                        "      localStorage.removeItem(\"countCart\");\n" +
                        "      localStorage.removeItem('casTGT');\n" +
                        "      localStorage.removeItem('isGhostUser');\n" +
                        "      localStorage.removeItem('loyaltyType');\n" +
                        "      localStorage.removeItem('sessionIdRefreshInterval');\n" +
                        "      localStorage.removeItem('sessionIdRefreshStartTime');\n" +
                        "      localStorage.removeItem('sessionIdStartTime');\n" +
                        "      localStorage.removeItem('sessionKeyRefreshInterval');\n" +
                        "      localStorage.removeItem('sessionKeyRefreshStartTime');\n" +
                        "      localStorage.removeItem('sessionStartTime');\n" +
                        "      localStorage.removeItem('sessionTimeout');\n" +
                        "      localStorage.removeItem('sywrNumber');\n" +
                        "      localStorage.removeItem('sywrStatus');\n" +
                        "      localStorage.removeItem('token');\n" +
                        "      localStorage.removeItem('userId');\n" +
                        "      localStorage.removeItem('vipStatus');\n" +
                        "      localStorage.removeItem('loginAttampt');\n" +
                        "      localStorage.removeItem('firstName');\n" +
                        "      localStorage.removeItem('lastName');\n" +
                        "      localStorage.removeItem('validatePVCodeAttempts');\n" +
                        "      localStorage.removeItem('rmToken');\n" +
                        "      localStorage.removeItem('sequenceId');\n" +
                        "      sessionStorage.setItem('plactionId', 'DELETE_CART_SESSION');\n" +
                        "      var i = sessionStorage.length;\n" +
                        "      while(i--) {\n" +
                        "        var key = sessionStorage.key(i);\n" +
                        "        sessionStorage.removeItem(key);\n" +
                        "      }" +
                        "sharedData.removeSessionId();\n" +
                        "sharedData.removeCartId();" +
                        " ";

        // Logs the full cleanup script under the "Clearsession" tag.
        Logger.d("Clearsession", script);
        runMwebScript(activity, mWebView, script);
    }

    /**
     * Sets Mweb Cart
     *
     * @param activity
     * @param mWebView
     * @param cartId
     * @param cartCount
     */
    public static void setMwebCart(Activity activity, WebView mWebView, String cartId, int cartCount) {
        // Prepare JavaScript
        String script = "";

        // Set cart quantity if it is non-zero
        if (cartCount != 0) {
            // A zero count leaves any existing 'countCart' item untouched. For example,
            // setMwebCart(a, w, "abc", 0) produces only "sharedData.setCartId('abc');".
            script += "localStorage.setItem('countCart', '" + cartCount + "');";
        }

        // Prepare JS
        script += "sharedData.setCartId(" + jsString(cartId) + ");";
        // The cart id is always sent, even when it is empty.
        runMwebScript(activity, mWebView, script);
    }

    /**
     * Builds a single-quoted JavaScript string literal for the given value,
     * writing every character other than letters, digits and a few
     * punctuation marks as a unicode escape.
     *
     * @param value
     * @return JavaScript string literal
     */
    private static String jsString(String value) {
        // String.valueOf turns null into the text "null", so a null value reaches the page as the
        // string 'null' and not as null.
        String text = String.valueOf(value);
        // The capacity covers the value plus its two quotes, and grows if escapes are needed.
        StringBuilder sb = new StringBuilder(text.length() + 2);
        sb.append('\'');
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
                    || c == '@' || c == '.' || c == '_' || c == '-' || c == ' ') {
                sb.append(c);
            } else {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int p = hex.length(); p < 4; p++) {
                    sb.append('0');
                }
                sb.append(hex);
            }
        }
        sb.append('\'');
        return sb.toString();
    }

    /**
     * @param activity
     * @param mWebView
     * @param sessionId
     */
    public static void refreshMwebSession(Activity activity, WebView mWebView, String sessionId, String casTgt) {
        // Updates only the session id in the page's shared object and sessionStorage, plus the CAS
        // ticket, and leaves every other stored item as it is.
        String script = "sharedData.setSessionId(" + jsString(sessionId) + ");";
        script += "sessionStorage.setItem('sessionId', " + jsString(sessionId) + ");";
        script += "localStorage.setItem('casTGT', " + jsString(casTgt) + ");";
        runMwebScript(activity, mWebView, script);
    }


    /**
     * Common method for mweb script
     *
     * @param activity
     * @param mWebView
     * @param script
     */
    public static void runMwebScript(final Activity activity, final WebView mWebView, String script) {
        // The script is loaded as a javascript: URL, so it runs inside the page currently shown in
        // the WebView.
        final String scriptUrl = "javascript:" + script;

        // WebView methods must be called on the UI thread. runOnUiThread runs the code at once
        // when already on it and posts it otherwise, so this method can be called from any thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mWebView.loadUrl(scriptUrl);
            }
        });
    }

    /**
     * Only MenuDrawerActivity is notified; any other context makes this a no-op.
     */
    public static void login(final Context mActivity, String emailId) {
        if (mActivity instanceof MenuDrawerActivity) {
            MenuDrawerActivity menuDrawerActivity = (MenuDrawerActivity) mActivity;
            menuDrawerActivity.loggedInFlagReceived(emailId);
        }
    }

    // Create hashed ID from android id
    public static String kycCreateHashedID(Context context) {
        // Returns the lowercase hex MD5 digest of the device's ANDROID_ID, 32 characters long,
        // using the string's default-charset bytes. If MD5 is unavailable the empty buffer yields
        // "".
        String androidId = Settings.Secure
                .getString(context.getContentResolver(),
                        Settings.Secure.ANDROID_ID);

        StringBuffer sb = new StringBuffer();
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(androidId.getBytes());
            byte byteData[] = md.digest();

            sb = new StringBuffer();
            for (int i = 0; i < byteData.length; i++) {
                // Adding 0x100 forces three hex digits and substring(1) drops the leading 1,
                // keeping a leading zero. Byte 0x0a gives "10a", then "0a"; byte -1 gives 0xff +
                // 0x100 = "1ff", then "ff".
                sb.append(Integer.toString((byteData[i] & 0xff) + 0x100, 16)
                        .substring(1));
            }
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }

        Logger.i("GEOFENCE", "android id: " + androidId);
        Logger.i("GEOFENCE", "hashed android id: " + sb.toString());
        return sb.toString();
    }

    /**
     * Splits the cookie header for the URL on ';' and keeps the text after '=' of the last pair
     * whose text contains the key anywhere. It returns null when none matches. With "a=1;
     * ra_id_mobile=42" and key "ra_id_mobile" the result is "42".
     */
    public static String getCookie(String url, String key) {
        String cookies = CookieManager.getInstance().getCookie(url);
        String[] cookiePairs = cookies.split(";");
        String value = null;
        for (String cookiePair : cookiePairs) {
            if (cookiePair.contains(key)) {
                String[] nameAndValue = cookiePair.split("=");
                value = nameAndValue[1];
            }
        }
        return value;
    }

    public static void launchPlayStore(final Context activity) {
        // For example a STORE_NAME of "Brivatia" gives "com.brivatia.android".
        final String appPackageName = "com." + AndroidConstants.STORE_NAME.toLowerCase() + ".android";
        // The market: scheme opens the store app. If no activity handles it, the same listing
        // opens as a web URL in a browser.
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("http://play.google.com/store/apps/details?id="
                            + appPackageName)));
        }
    }

    /**
     * Asks the page to hand its sessionStorage fields and its stored zip code back through
     * AndroidHybrid.getSessionStorage. The values arrive later through that JavaScript bridge and
     * are not returned here. It uses the web view from Variables, not a passed one, and the
     * context must be a MenuDrawerActivity.
     */
    public static void getSessionStorage(final Context context) {
        MenuDrawerActivity menuDrawerActivity = (MenuDrawerActivity) context;
        menuDrawerActivity.runOnUiThread(new Runnable() {
            public void run() {
                Variables
                        .getWebView()
                        .loadUrl(
                                "javascript:AndroidHybrid.getSessionStorage(sessionStorage.emailId,sessionStorage.firstName,sessionStorage.lastName,sessionStorage.loginStatus,sessionStorage.sessionId,sessionStorage.sessionIdRefreshStartTime,sessionStorage.sessionIdStartTime,sessionStorage.sessionKeyRefreshStartTime,sessionStorage.sessionStartTime,sessionStorage.sywrNumber,sessionStorage.token,sessionStorage.userType,sessionStorage.vipStatus,localStorage.getItem('zipcode'));");
            }
        });
    }

    /**
     * Runs on the UI thread and tells the page whether the device last entered or exited a store
     * geofence, using the store id, transition and timestamp saved in preferences. The
     * free-shipping flag is passed as a JavaScript boolean literal.
     */
    public static void setInStoreJavascript(final Context mContext, final WebView mWebView) {
        MenuDrawerActivity menuDrawerActivity = (MenuDrawerActivity) mContext;
        menuDrawerActivity.runOnUiThread(new Runnable() {
            public void run() {
                new NetworkAvailability(mContext);
                NetworkAvailability.getNetworktype();
                SharedPreferences mSharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
                String storeID = mSharedPref.getString("com.android.sears.geofence.KEY_LAST_GEOFENCE_STOREID", null);
                String transition = mSharedPref.getString("com.android.sears.geofence.KEY_LAST_GEOFENCE_TRANSITION", mContext.getString(R.string.geofence_transition_unknown));
                // The timestamp is -1 when no transition has been recorded.
                long timestamp = mSharedPref.getLong("com.android.sears.geofence.KEY_LAST_GEOFENCE_TRANSITION_TIMESTAMP", -1);
                // A missing store id becomes the text "undefined", which jsString quotes, so the
                // page receives the string and not the JavaScript undefined value.
                storeID = storeID == null ? "undefined" : storeID;
                String freeShippingPromo = mSharedPref.getBoolean("freeShippingPromotion", false) ? "true" : "false";
                Logger.i("GeoTracking", "StoreID " + storeID);
                if (mWebView != null) {
                    // Entered sends on:true with the store id, exited sends on:false, and any
                    // other transition text, including the unknown default, sends on:undefined.
                    if (transition.equalsIgnoreCase(mContext.getString(R.string.geofence_transition_entered))) {
                        mWebView.loadUrl("javascript:setInStore({on:true, storeID: " + jsString(storeID) + ", inStoreTimestamp: " + timestamp + ", promo:" + freeShippingPromo + "})");
                    } else if (transition.equalsIgnoreCase(mContext.getString(R.string.geofence_transition_exited))) {
                        mWebView.loadUrl("javascript:setInStore({on:false, inStoreTimestamp: " + timestamp + ", promo:" + freeShippingPromo + "})");
                    } else {
                        mWebView.loadUrl("javascript:setInStore({on:undefined, inStoreTimestamp: " + timestamp + ", promo:" + freeShippingPromo + "})");
                    }
                }
            }
        });
    }

    /**
     * When either the psId or the uuId preference is still empty, asks the page to send both back
     * through AndroidHybrid.setPreferenceValue. Unlike runMwebScript it calls loadUrl directly, so
     * the caller must already be on the UI thread.
     */
    public static void setUuid(final WebView mWebView, Context mContext) {
        if (mWebView != null) {
            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(mContext);
            String psId = sharedPref.getString("psId", "");
            String uuId = sharedPref.getString("uuId", "");
            if (("".equals(psId)) || ("".equals(uuId))) {
                mWebView.loadUrl("javascript:AndroidHybrid.setPreferenceValue('psId',localStorage.getItem('uuid'));");
                mWebView.loadUrl("javascript:AndroidHybrid.setPreferenceValue('uuId',getCookie('aam_uuid'));");

            }
        }
    }

    /**
     * Returns the raw ANDROID_ID, or null when no context is given.
     */
    public static String getAndroidUserId(Context mContext) {
        if (mContext != null) {
            return Settings.Secure.getString(mContext.getContentResolver(),
                    Settings.Secure.ANDROID_ID);
        } else {
            return null;
        }
    }
}
