/*
 * Keeps a session cookie from HTTP response headers in static fields and splits it into the
 * pipe-separated parts that the getters return. processIRPHeader finds the cookie among the
 * Set-Cookie values and hands it to setIRPCookie. That method stores the raw value, parses it and
 * copies it into the WebView cookie store. The state-changing methods are synchronized on the
 * class, but the getters are not.
 */
package com.android.sears.corenative.utils;

import android.os.Build;
import android.util.Log;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.android.sears.SearsApp;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;

import java.util.List;
import java.util.Map;

import sears.com.uxlibrary.global.Utils;

public class IRPSessionUtils {
    private static String logTag = "IRPSessionUtils";
    /**
     * Optional listener that setIRPInfo calls; when it is null, nobody is notified.
     */
    public static ICookieChanged cookieChanged;

    private static String IRPSessionToken;
    private static String IRPsecondToken;
    private static String IRPUserStatus;
    private static String IRPActiveUserId;
    private static String IRPPrevUserId;
    public static String IRPCOOKIE;

    public static synchronized void processIRPHeader(Map<String, List<String>> headers) {
        if (headers != null) {
            if (headers.containsKey("Set-Cookie")) {
                List<String> IRPCook = headers.get("Set-Cookie");
                for (int i = 0; i < IRPCook.size(); i++) {
                        // Each Set-Cookie value that starts with irp= and has more after it is
                        // passed on without the prefix, so when several match, the last one wins.
                        // Anything after the value, such as cookie attributes, stays in the stored
                        // string.
                        if (IRPCook.get(i).startsWith("irp=") && IRPCook.get(i).length() > 4) {
                            setIRPCookie(IRPCook.get(i).substring(4));
                        }
                }
            }
        }

    }

    public static synchronized void setIRPCookie(String cookie) {
        IRPCOOKIE = cookie;
        setIRPInfo(cookie);
        syncCookieToWebview(cookie);
    }

    private static synchronized void setIRPInfo(String cookie) {
        String[] IRPCol = cookie.split("\\|");
        // With fewer than five fields, every parsed field keeps its earlier value, even though
        // IRPCOOKIE has already been replaced. For example, a|b|G|u1|u0 gives token a, second
        // token b, status G, active id u1 and previous id u0.
        if (IRPCol.length >= 5) {
            IRPSessionToken = IRPCol[0];
            IRPsecondToken = IRPCol[1];
            IRPUserStatus = IRPCol[2];
            String cast_gt = Utils.getSharedPreferenceValue(SearsApp.getContext(), "castgt");
            // The status is assigned before this check, but the user ids are assigned after it, so
            // the listener still sees the previous ids.
            if(cast_gt != null && !cast_gt.isEmpty() && "G".equalsIgnoreCase(IRPUserStatus)){
                Log.e("IRP", "IRP STATUS CHANGED");
                if(cookieChanged != null){
                    cookieChanged.cookieChanged();
                }
            }
            IRPActiveUserId = IRPCol[3];
            IRPPrevUserId = IRPCol[4];
        }
    }

    public static synchronized void syncCookieToWebview(String cookie){
        CookieManager.getInstance().setCookie(RoutingConstants.getApiIndex(), "irp=" + cookie);
        // API 22 and later flushes through CookieManager, while older versions persist the cookie
        // through CookieSyncManager.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    public static synchronized void setCookieToPointsRedemptionWebview(String trackingID) {
        String domain = "";
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears")) {
            domain = ".storeone.example";
        } else {
            domain = ".storetwo.example";
        }

        CookieManager.getInstance().setCookie(domain, "RES_TRACKINGID=" + trackingID);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            CookieManager.getInstance().flush();
        } else {
            CookieSyncManager.getInstance().sync();
        }
    }

    /**
     * Only 401 triggers a logout and returns true; every other code returns false.
     */
    public static boolean IRPHandlingErrorCode(int errorCode){
        boolean done = false;
        if(errorCode == 401) {
            ((MenuDrawerActivity) SearsApp.getContext()).doLogout(false, false);
            done = true;
        }
        return  done;
    }

    public static boolean isMemberLoggedIn(){
        return getIRPUserStatus()!=null && !getIRPUserStatus().isEmpty() && getIRPUserStatus().equalsIgnoreCase("R");
    }


    public interface ICookieChanged{
        void cookieChanged();
    }

    public static String getIRPSessionToken() {
        return IRPSessionToken;
    }

    public static String getIRPsecondToken() {
        return IRPsecondToken;
    }

    public static String getIRPUserStatus() {
        return IRPUserStatus;
    }

    public static String getIRPActiveUserId() {
        return IRPActiveUserId;
    }

    public static String getIRPPrevUserId() {
        return IRPPrevUserId;
    }

    public static String getIRPCOOKIE() {
        return IRPCOOKIE;
    }
}
