package com.android.sears.webinterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslCertificate;
import android.net.http.SslError;
import android.os.AsyncTask;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.sears.AppDriver;
import com.android.sears.WebLoads;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.NetworkUrls;
import com.android.sears.CouponCenter.fragments.CouponCenterFragment;
import com.android.sears.corenative.fragment.HomeFragment;
import com.android.sears.login.view.LoginActivity;
import com.android.sears.scanmodule.BarcodeScanActivity;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/** The main WebView's page calls the app through its bridge "AndroidHybrid", as the page's script does. */
@RunWith(RobolectricTestRunner.class)
// A sandbox of its own, as a new process (the extra instrumented package tells it apart): the shell's static web
// state (back-stack records, message containers) that the member tests before it leave would change what it shows.
@Config(instrumentedPackages = "com.android.sears.webinterface")
public class MainWebInterfaceTest {

    private StandInBackend backend;
    private MenuDrawerActivity home;
    private WebView webView;
    private MainWebInterface page;

    @Before
    public void openHome() throws Exception {
        backend = AppDriver.startBackend();
        // A guest's page: the member session is an app static.
        AppDriver.signOut();
        home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
        // The page talks to a home screen that has loaded (its rows and its background work done): a late answer to
        // the launch's requests would otherwise land in the middle of what the page does.
        assertTrue(AppDriver.settle(() -> AppDriver.shownText(home).contains("Pricing & availability for 60523")
                && AppDriver.shownText(home).contains("Mechanics Tool Set, 230 pieces")
                && ((ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR).getActiveCount() == 0));
        webView = home.findViewById(R.id.sWebview);
        page = (MainWebInterface) shadowOf(webView).getJavascriptInterface("AndroidHybrid");
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private Fragment shown() {
        return home.getSupportFragmentManager().findFragmentById(R.id.container_fragment);
    }

    /** The page's router loads a route and reports it changed, as the web app does on navigation. */
    private void route(String path) {
        page.loadWebViewByJavascript(RoutingConstants.INDEX + path);
        assertTrue(AppDriver.settle(() -> (RoutingConstants.INDEX + path).equals(WebLoads.lastPage(webView))));
        // The page's load enters the web view's history, as on a device.
        shadowOf(webView).pushEntryToHistory(RoutingConstants.INDEX + path);
        // Only what this route starts counts as started next.
        shadowOf(home.getApplication()).clearNextStartedActivities();
        page.routeSuccessfullyChanged(path);
    }

    @Test
    public void cartCountSessionZipCodeAndSignOutFromThePage() {
        TextView badge = home.findViewById(R.id.cartCountBubble);
        page.getCartItemsCount("3");
        assertTrue(AppDriver.settle(() -> badge.getVisibility() == View.VISIBLE && "3".equals(badge.getText().toString())));

        // The page hands its session to the app, which keeps it.
        page.getSessionStorage("pat@example.com", "Pat", "Lee", "true", "s-1", "", "", "", "", "7081234567890123",
                "", "member", "", "60523", "u-1", "", "50012345", "3");
        assertEquals("7081234567890123", PreferenceManager.getDefaultSharedPreferences(home).getString("SYWR_NUMBER", null));

        // The site's home page, when the web view starts it, is shown natively.
        AppDriver.drawer(home, "Store Card");
        assertTrue(AppDriver.settle(() -> home.findViewById(R.id.content).getVisibility() == View.VISIBLE));
        shadowOf(webView).getWebViewClient().onPageStarted(webView, NetworkUrls.BRIVATIA_HOME + "/", null);
        assertTrue(AppDriver.settle(() -> shown() instanceof HomeFragment
                && home.findViewById(R.id.container_fragment).getVisibility() == View.VISIBLE));

        // The page's zip code becomes the app's: the store finder then asks for stores near it.
        page.getZipcode("60601");
        AppDriver.drawer(home, "Store Finder");
        assertTrue(AppDriver.settle(() -> (RoutingConstants.INDEX + "store/nearStores?zipCode=60601")
                .equals(WebLoads.lastPage(webView).replace("https", "http").replace("&appvi=", ""))));

        page.userLoggedOut();
        assertTrue(AppDriver.settle(() -> badge.getVisibility() == View.GONE));
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(home).getString("EMAIL", null));
    }

    @Test
    public void routesScanSignInAndTheOrderPlaced() {
        AppDriver.drawer(home, "Store Card");
        route("content/about-us");
        assertEquals(RoutingConstants.INDEX + "content/about-us", WebLoads.lastPage(webView));
        route("login");
        assertTrue(AppDriver.settle(() -> shadowOf(home.getApplication()).peekNextStartedActivity() != null));
        assertEquals(LoginActivity.class.getName(), AppDriver.nextStarted(home).getComponent().getClassName());
        route("promos/ecoupons");
        assertTrue(AppDriver.settle(() -> shown() instanceof CouponCenterFragment));

        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        shadowOf(home.getApplication()).clearNextStartedActivities();
        page.startScan();
        assertEquals(BarcodeScanActivity.class.getName(), AppDriver.nextStarted(home).getComponent().getClassName());

        // The checkout page names the cart, then reports the order placed; the app asks for its confirmation.
        page.setGuest("0740000017", "s-1");
        page.orderPlaced();
        assertTrue(AppDriver.settle(() -> backend.requests().contains("GET /ccil/api/order/v1/confirmation 200")));
        page.setGuest("0749999999", "s-1");
        page.orderPlaced();
        assertTrue(AppDriver.settle(() -> backend.requests().contains("GET /ccil/api/order/v1/confirmation 404")));
    }

    @Test
    public void storeFinderPageGetsTheLocationAndAnotherSiteDoesNot() {
        AppDriver.drawer(home, "Store Finder");
        assertTrue(AppDriver.settle(() -> WebLoads.lastPage(webView) != null
                && WebLoads.lastPage(webView).contains("store/nearStores")));
        Uri page = Uri.parse(WebLoads.lastPage(webView));
        String storeFinder = page.getScheme() + "://" + page.getAuthority() + "/";
        String otherSite = "https://maps.elsewhere.example/";
        List<String> answers = new ArrayList<>();
        // The store finder's page asks for the location, then a site its links lead to asks too.
        shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt(storeFinder,
                (o, allow, retain) -> answers.add(o + " " + allow + " " + retain));
        shadowOf(webView).getWebChromeClient().onGeolocationPermissionsShowPrompt(otherSite,
                (o, allow, retain) -> answers.add(o + " " + allow + " " + retain));
        assertEquals(Arrays.asList(storeFinder + " true false", otherSite + " false false"), answers);
    }

    @Test
    public void okOnACertificateErrorDoesNotLoadThePage() {
        List<String> answers = new ArrayList<>();
        SslErrorHandler handler = new SslErrorHandler() {
            @Override
            public void proceed() {
                answers.add("proceed");
            }

            @Override
            public void cancel() {
                answers.add("cancel");
            }
        };
        String url = NetworkUrls.BRIVATIA_HOME + "/";
        shadowOf(webView).getWebViewClient().onReceivedSslError(webView, handler, new SslError(SslError.SSL_EXPIRED,
                new SslCertificate("127.0.0.1", "127.0.0.1", new Date(0), new Date(0)), url));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("cancel"), answers);
    }
}
