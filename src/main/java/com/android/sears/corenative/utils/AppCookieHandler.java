package com.android.sears.corenative.utils;

import android.os.Build;
import android.webkit.CookieManager;

import java.net.MalformedURLException;
import java.net.URL;

public class AppCookieHandler {

	/**
	 * Removes all cookies from the cookie manager.
	 */
	public static void killAllCookies() {

		CookieManager cookieManager = CookieManager.getInstance();
		// removeAllCookies exists only from Lollipop; older releases use removeAllCookie. Passing
		// null means no completion callback is run.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			cookieManager.removeAllCookies(null);
		} else {
			cookieManager.removeAllCookie();
		}
	}

	/**
	 * 
	 * <p>
	 * Makes a cookie with given domain, cookie name, value and add to handler.
	 * </p>
	 * 
	 * @param domain
	 *            URL whose host the cookie value needs to be set for.
	 * @param cookieName
	 *            name of the cookie to set.
	 * @param cookieValue
	 *            value of the cookie to set.
	 */
	public static void setCookie(String domain,String cookieName, String cookieValue) {
        try {

            CookieManager cookieManager=CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);

            // Only the host of the given URL is used, so scheme and path are ignored. A malformed
            // URL sets no cookie.
            URL aURL = new URL(domain);

            // Max-Age is 86400 * 4 = 345600 seconds, so the cookie lasts four days.
            cookieManager.setCookie(aURL.getHost(), cookieName + "=" + cookieValue + "; path=/; Max-Age=" + 86400 * 4);
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
    }
}
