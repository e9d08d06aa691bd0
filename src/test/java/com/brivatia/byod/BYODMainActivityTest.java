/*
 * Starts the in-store web app's activities with Robolectric the way Android would and drives them
 * through the hostApp bridge, which the page's script would otherwise call. startMain opens the
 * main page and waits for its spinner to hide. hostApp then calls bridge methods, and next()
 * builds whatever activity the last call started from its real intent. The tests check the URLs
 * each WebView loads, pages served by the content provider, the camera scanner feeding barcodes
 * back into the page, and back-key and menu navigation. The production loader is chosen by a
 * preference written before the main page starts.
 */
package com.brivatia.byod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.media.ToneGenerator;
import android.preference.PreferenceManager;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.android.sears.AppDriver;
import com.android.sears.WebLoads;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToneGenerator;

import java.io.FileNotFoundException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The in-store web app, started as Android starts it: its web content from the content provider, the pages that
 * its script opens through the hostApp bridge, the camera scanner, and the sliding menu.
 */
@RunWith(RobolectricTestRunner.class)
public class BYODMainActivityTest {

    /**
     * Base of every content-provider URI here; page URLs are made by appending a path such as
     * "loader.html".
     */
    private static final String CONTENT = "content://com.brivatia.byod.utils.PlatformContentProvider/";

    private final Application app = RuntimeEnvironment.getApplication();

    /** Starts the main page as Android does; its loading spinner goes once the page has had its time to load. */
    private BYODMainActivity startMain() {
        BYODMainActivity main = Robolectric.buildActivity(BYODMainActivity.class, new Intent(app, BYODMainActivity.class))
                .setup().get();
        // Waits for INVISIBLE exactly; a spinner set to GONE would never satisfy this.
        assertTrue(AppDriver.settle(() -> main.findViewById(R.id.spinner).getVisibility() == View.INVISIBLE));
        return main;
    }

    /** The bridge object that the page's script reaches as window.hostApp. */
    private static JavascriptInterface hostApp(WebView webView) {
        // The object registered under the name "hostApp" is the app's own JavascriptInterface
        // class, so the tests call its methods directly.
        return (JavascriptInterface) shadowOf(webView).getJavascriptInterface("hostApp");
    }

    private static String loaded(WebView webView) {
        // Also records javascript: URLs, which is how the scanner and menu tests see what the host
        // asked the page to run.
        return shadowOf(webView).getLastLoadedUrl();
    }

    /** The activity that the given one started last, started as Android starts it. */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = AppDriver.nextStarted(from);
        // Checking the component first makes a start of the wrong screen fail here rather than at
        // setup.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Reads a page as the WebView does. (Left open: Robolectric's close of a descriptor needs java.io opened.) */
    private String read(String url) throws Exception {
        InputStream in = app.getContentResolver().openInputStream(Uri.parse(url));
        return new String(in.readAllBytes(), StandardCharsets.UTF_8);
    }

    private static void pressBack(Activity activity) {
        // A full press, down then up, then the main looper runs anything the handlers posted, so
        // checks right after see its effect.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void webContentIsServedAndTheBridgeOpensEachPage() throws Exception {
        BYODMainActivity main = startMain();
        // With no BYOD_APP_ENV preference set, the main page loads the non-production loader.
        assertEquals(CONTENT + "loader.html", loaded(main.webView));
        assertTrue(read(CONTENT + "loader.html").contains("window.location.href = \"" + CONTENT + "\""));
        // the loader's script leads on to the app's folder; the host opens the start page there
        shadowOf(main.webView).getWebViewClient().shouldOverrideUrlLoading(main.webView, CONTENT);
        // The host turns the bare folder URL into the start page with its first-run flags and
        // version in the query.
        assertEquals(CONTENT + "index.html?firstTime=1&showWelcome=1&version=v20140305", loaded(main.webView));
        assertTrue(read(loaded(main.webView)).contains("window.hostapp = {"));
        try {
            read(CONTENT + "missing.html");
            // Reached only if the provider served the page; an unknown path must raise
            // FileNotFoundException instead.
            throw new AssertionError("served a page that is not there");
        } catch (FileNotFoundException expected) {
            // as the provider answers an unknown path
        }

        // The store map reads this store id to build storeNumber=1333 below.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("currentStoreId", "1333").commit();
        hostApp(main.webView).goToWebLogin();
        BYODLoginActivity login = next(main, BYODLoginActivity.class);
        // Outside production, the pages open under QA_URL.
        assertEquals(app.getString(R.string.QA_URL) + "login", WebLoads.lastPage(login.webView));

        hostApp(main.webView).goToStoreMap();
        BYODStoreMapActivity map = next(main, BYODStoreMapActivity.class);
        assertEquals("http://storemap.example/SKIN20/JSP/findyourway.do?storeNumber=1333",
                WebLoads.lastPage((WebView) map.findViewById(R.id.webView)));

        hostApp(main.webView).goToNativeDealOfTheDay();
        BYODWebViewActivity deals = next(main, BYODWebViewActivity.class);
        assertEquals(app.getString(R.string.QA_URL) + "promos/deals-of-the-day?context=byod",
                WebLoads.lastPage(deals.webView));

        // The arguments go in this order: unit, store, zip code, department id, department name,
        // special flag. The name is percent-encoded with %20 for spaces, so "Tools & Hardware"
        // becomes Tools%20%26%20Hardware.
        hostApp(main.webView).goToNativeLocalAds("9348", "1333", "60606", "12", "Tools & Hardware", "0");
        BYODWebViewActivity ads = next(main, BYODWebViewActivity.class);
        assertEquals(app.getString(R.string.QA_URL) + "department-deals?unitNumber=9348&storeId=1333&zipCode=60606"
                + "&deptId=12&deptName=Tools%20%26%20Hardware&specialdept=0&context=byod", WebLoads.lastPage(ads.webView));
    }

    @Test
    public void loginPageGetsTheLocationOnlyWhenTheUserAllowsIt() {
        BYODMainActivity main = startMain();
        hostApp(main.webView).goToWebLogin();
        BYODLoginActivity login = next(main, BYODLoginActivity.class);
        String origin = app.getString(R.string.QA_URL);
        List<String> answers = new ArrayList<>();
        // The callback only records origin, allow and retain; nothing is answered until the user
        // taps the dialog.
        shadowOf(login.webView).getWebChromeClient().onGeolocationPermissionsShowPrompt(origin,
                (o, allow, retain) -> answers.add(o + " " + allow + " " + retain));
        assertTrue(answers.isEmpty());
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Allowed, but not retained, so the page is asked again next time.
        assertEquals(Arrays.asList(origin + " true false"), answers);
    }

    @Test
    public void productionEnvironmentLoadsItsOwnLoader() throws Exception {
        // Written before startMain, because the environment is read when the main page starts;
        // "prod" picks loaderprod.html and ALPHA_URL.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("BYOD_APP_ENV", "prod").commit();
        BYODMainActivity main = startMain();
        assertEquals(CONTENT + "loaderprod.html", loaded(main.webView));
        assertTrue(read(loaded(main.webView)).contains("window.location.href"));
        hostApp(main.webView).goToWebLogin();
        BYODLoginActivity login = next(main, BYODLoginActivity.class);
        assertEquals(app.getString(R.string.ALPHA_URL) + "login", WebLoads.lastPage(login.webView));
    }

    @Test
    public void scannedBarcodeGoesToThePage() throws Exception {
        BYODMainActivity main = startMain();
        hostApp(main.webView).activateScanner();
        CameraActivity camera = next(main, CameraActivity.class);
        // The blank frame must leave this URL unchanged, which shows that a frame with no barcode
        // sends nothing to the page.
        String before = loaded(main.webView);

        // the camera hands frames to the preview callback: first one with no barcode, then one with an EAN-13
        android.hardware.Camera device = android.hardware.Camera.open();
        camera.previewCb.onPreviewFrame(Frames.blank(640, 480), device);
        assertEquals(before, loaded(main.webView));
        camera.previewCb.onPreviewFrame(Frames.ean13("5901234123457", 640, 480), device);
        // The decoded number and its format name reach the page as a javascript: call to
        // scannerData.
        assertEquals("javascript:hostapp.scannerData('5901234123457', 'EAN-13')", loaded(main.webView));

        // the page's scannerData reports back
        hostApp(main.webView).showProductMessage("5901234123457", "true", "Added 5901234123457");
        // Runs the posted UI work, so the camera screen shows the message and the cart count
        // before they are read.
        shadowOf(Looper.getMainLooper()).idle();
        // the message, and the cart count in the header
        List<String> shown = Arrays.asList(AppDriver.shownText(camera).split("\n"));
        assertTrue(shown.contains("Added 5901234123457"));
        // After one added product, the header shows a cart count of 1.
        assertTrue(shown.contains("1"));
    }

    /** The device's tone generators: each one made and not yet released holds one of its few audio tracks. */
    @Implements(ToneGenerator.class)
    public static class HeldToneGenerators extends ShadowToneGenerator {
        /**
         * Static, so it counts across every instance; the test that installs this shadow resets it
         * first.
         */
        static int held;

        @Implementation
        protected void __constructor__(int streamType, int volume) {
            // Replaces the real constructor body, so each new ToneGenerator adds exactly one here.
            held++;
        }

        @Implementation
        protected void release() {
            held--;
        }
    }

    @Test
    @Config(shadows = HeldToneGenerators.class)
    public void eachScanBeepsWithoutHoldingAnotherToneGenerator() throws Exception {
        HeldToneGenerators.held = 0;
        // Tones played before this test may already be recorded, so the check adds 2 to this
        // baseline.
        int beeps = ShadowToneGenerator.getPlayedTones().size();
        BYODMainActivity main = startMain();
        hostApp(main.webView).activateScanner();
        CameraActivity camera = next(main, CameraActivity.class);
        android.hardware.Camera device = android.hardware.Camera.open();
        for (String number : Arrays.asList("5901234123457", "4006381333931")) {
            camera.previewCb.onPreviewFrame(Frames.ean13(number, 640, 480), device);
            assertEquals("javascript:hostapp.scannerData('" + number + "', 'EAN-13')", loaded(main.webView));
            hostApp(main.webView).showProductMessage(number, "true", "Added " + number);
            shadowOf(Looper.getMainLooper()).idle();
            // 1100 ms is just over the one-second gap, so the second frame is read as a new scan.
            Thread.sleep(1100); // the scanner takes a new read a second after the last one
        }
        assertEquals(beeps + 2, ShadowToneGenerator.getPlayedTones().size());
        // After two beeps, only one generator is unreleased: a scan must reuse or release the one
        // before.
        assertEquals(1, HeldToneGenerators.held);
    }

    @Test
    public void slidingMenuOpensEachPageAndBackClosesIt() {
        BYODMainActivity main = startMain();
        hostApp(main.webView).goToNativeDealOfTheDay();
        BYODWebViewActivity deals = next(main, BYODWebViewActivity.class);
        ListView menuList = deals.findViewById(R.id.menuList);

        deals.getWindow().findViewById(R.id.menuButton).performClick();
        assertTrue(deals.menu.isMenuShowing());
        // Position 2 is Store Map; choosing an item closes the menu before the next page starts.
        menuList.performItemClick(null, 2, 2); // Store Map
        assertFalse(deals.menu.isMenuShowing());
        BYODStoreMapActivity map = next(deals, BYODStoreMapActivity.class);

        menuList.performItemClick(null, 3, 3); // Local Ads
        // Local Ads (position 3) starts a web page with OPTION_PARAM 12 instead of a screen of its
        // own.
        assertEquals(12, AppDriver.nextStarted(deals).getIntExtra(BYODWebViewActivity.OPTION_PARAM, 0));
        menuList.performItemClick(null, 0, 0); // Home
        // Home runs goToHome in the main page's WebView and also starts BYODMainActivity.
        assertEquals("javascript: hostapp.goToHome();", loaded(main.webView));
        assertEquals(BYODMainActivity.class.getName(), AppDriver.nextStarted(deals).getComponent().getClassName());

        // back closes an open menu first, then the page
        map.getWindow().findViewById(R.id.menuButton).performClick();
        pressBack(map);
        assertFalse(map.menu.isMenuShowing());
        // The first back only closed the menu; the page itself stays open until the second.
        assertFalse(map.isFinishing());
        pressBack(map);
        assertTrue(map.isFinishing());

        // back on the main page asks before leaving in-store mode
        pressBack(main);
        AlertDialog leave = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(shadowOf(leave).getMessage().toString().contains("leaving In-Store"));
        // The negative button is the one that leaves; idling the looper for a second lets the
        // delayed finish run.
        leave.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(main.isFinishing());
    }
}
