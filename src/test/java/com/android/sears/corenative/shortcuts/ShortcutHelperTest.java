/*
 * Robolectric test that reads the app's launcher shortcuts the way a launcher does, then starts
 * each one's target with its intent and checks the screen it opens. shortcuts() parses the XML
 * named by the launcher activity's meta-data into labels and intents in document order. start()
 * builds the target activity from a copy of an intent. The test takes the four intents in the
 * order of their labels.
 */
package com.android.sears.corenative.shortcuts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;

import com.android.sears.AppDriver;
import com.android.sears.CouponCenter.fragments.CouponCenterFragment;
import com.android.sears.WebLoads;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.fragment.pdp.wishlists.ManageListsFragment;
import com.android.sears.scanmodule.BarcodeScanActivity;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/** The launcher's app shortcuts start the shell with their action, which opens their screen. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutHelperTest {

    /**
     * The android namespace URI, which is needed to read android: attributes from the parsed XML.
     */
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private StandInBackend backend;

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    /** What a launcher reads: its activity's android.app.shortcuts meta-data, then that XML's labels and intents. */
    private static List<Intent> shortcuts(List<String> labels) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // GET_META_DATA is needed for activityInfo.metaData to be filled; its
        // android.app.shortcuts entry holds the XML's resource id.
        ActivityInfo activity = app.getPackageManager().resolveActivity(launcher, PackageManager.GET_META_DATA).activityInfo;
        XmlResourceParser xml = app.getResources().getXml(activity.metaData.getInt("android.app.shortcuts"));
        List<Intent> intents = new ArrayList<>();
        // Walks every parser event and adds labels and intents in document order, so a shortcut's
        // label and its nested intent share an index.
        for (int event = xml.next(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
            if (event == XmlPullParser.START_TAG && xml.getName().equals("shortcut")) {
                // A missing label or icon gives resource id 0, so its lookup fails and the test
                // fails with it.
                labels.add(app.getString(xml.getAttributeResourceValue(ANDROID, "shortcutShortLabel", 0)));
                assertNotNull(app.getDrawable(xml.getAttributeResourceValue(ANDROID, "icon", 0)));
            } else if (event == XmlPullParser.START_TAG && xml.getName().equals("intent")) {
                // The intent keeps the shortcut's action and is made explicit from targetPackage
                // and targetClass.
                intents.add(new Intent(xml.getAttributeValue(ANDROID, "action")).setClassName(
                        xml.getAttributeValue(ANDROID, "targetPackage"), xml.getAttributeValue(ANDROID, "targetClass")));
            }
        }
        return intents;
    }

    @SuppressWarnings("unchecked")
    private static MenuDrawerActivity start(Intent shortcut) throws Exception {
        // The target class comes from the intent's component, and the unchecked cast is why the
        // warning is suppressed. The result cast needs every shortcut to start MenuDrawerActivity.
        Class<? extends Activity> target = (Class<? extends Activity>) Class.forName(shortcut.getComponent().getClassName());
        // A copy, as each tap sends its own: the shell clears the action of the intent it handled.
        return (MenuDrawerActivity) Robolectric.buildActivity(target, new Intent(shortcut)).setup().get();
    }

    @Test
    public void eachShortcutOfTheLauncherOpensItsScreen() throws Exception {
        List<String> labels = new ArrayList<>();
        List<Intent> intents = shortcuts(labels);
        // The label order fixes the index of each intent used below.
        assertEquals(List.of("Coupons", "Lists", "Orders", "Scan"), labels);

        MenuDrawerActivity coupons = start(intents.get(0));
        assertTrue(AppDriver.settle(() -> coupons.getSupportFragmentManager()
                .findFragmentById(R.id.container_fragment) instanceof CouponCenterFragment));

        MenuDrawerActivity lists = start(intents.get(1));
        assertTrue(AppDriver.settle(() -> lists.getSupportFragmentManager()
                .findFragmentById(R.id.container_fragment) instanceof ManageListsFragment));

        MenuDrawerActivity orders = start(intents.get(2));
        // The orders shortcut opens a web page in the shell's WebView rather than a fragment, and
        // the expected URL ends with an empty appvi value.
        assertTrue(AppDriver.settle(() -> "https://www.brivatia.example:8089/ordercenter?appvi=".equals(
                WebLoads.lastPage(orders.findViewById(R.id.sWebview)))));

        // Without the camera the scan shortcut asks for it; with it, the scanner opens.
        MenuDrawerActivity denied = start(intents.get(3));
        // Without the camera permission, the shell requests it, and the permission request
        // activity is started for result.
        assertEquals(Manifest.permission.CAMERA, shadowOf(denied).getLastRequestedPermission().requestedPermissions[0]);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS",
                shadowOf(denied).getNextStartedActivityForResult().intent.getAction());
        // Once the application grants the camera, a fresh start from the same intent opens
        // BarcodeScanActivity for result instead.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        MenuDrawerActivity scan = start(intents.get(3));
        assertEquals(BarcodeScanActivity.class.getName(),
                shadowOf(scan).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
