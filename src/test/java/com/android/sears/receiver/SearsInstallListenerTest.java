package com.android.sears.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Bundle;

import com.android.sears.AppDriver;
import com.android.sears.IntroScreens.activity.LaunchActivity;
import com.brivatia.backend.StandInBackend;
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService;

import io.branch.referral.PrefHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/** The install referrer: from the Play Store's broadcast, or read on the first launch, to the first-open tracking. */
@RunWith(RobolectricTestRunner.class)
public class SearsInstallListenerTest {

    /**
     * The fixed start of the logged firstOpen request; the parameters after it, cjevent and rand,
     * differ per case.
     */
    private static final String TRACKED = "GET //t.mplxtms.com/syncEvent/local-site-id/firstOpen?ctm_event=firstOpen"
            + "&dvcid=4a1b2c3d4e5f6071&";

    private StandInBackend backend;
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startBackend() throws Exception {
        backend = AppDriver.startBackend();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    private String tracked() {
        // Returns null until the request has been logged, which is what settle waits on.
        return backend.requests().stream().filter(r -> r.startsWith(TRACKED)).findFirst().orElse(null);
    }

    private void installReferrerBroadcast(String referrer) {
        // The referrer is URL-encoded into the extra, so the receiver gets it encoded, as the
        // broadcast carries it.
        app.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .putExtra("referrer", URLEncoder.encode(referrer, StandardCharsets.UTF_8)));
    }

    @Test
    public void onlyAReferrerWithAnEventIdTracksTheFirstOpen() {
        // This organic referrer has no cjevent, so only the second broadcast may lead to a
        // tracking request.
        installReferrerBroadcast("utm_source=google-play&utm_medium=organic");
        installReferrerBroadcast("utm_source=affiliate&cjevent=7f3a9e21c0d8&link_click_id=5512");
        assertTrue(AppDriver.settle(() -> tracked() != null));
        // the tracking calls run in turn, so the first broadcast's would have come first
        assertEquals(1, backend.requests().stream().filter(r -> r.startsWith(TRACKED)).count());
        // The request must end with the referrer's cjevent, a numeric rand parameter and the 200
        // status the log appends.
        assertTrue(tracked(), tracked().matches(".*&cjevent=7f3a9e21c0d8&rand=\\d+ 200"));
        // handed on to Branch as well
        assertEquals("5512", PrefHelper.getInstance(app).getLinkClickIdentifier());
    }

    @Test
    public void firstLaunchReadsTheReferrerFromThePlayStore() throws Exception {
        // The Play Store's referrer service, as the device has it.
        ComponentName playStore = new ComponentName("com.android.vending",
                "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        PackageInfo store = new PackageInfo();
        store.packageName = playStore.getPackageName();
        store.versionCode = 83_000_000;
        // Registers the Play Store package with the package manager so the referrer client finds
        // it installed.
        shadowOf(app.getPackageManager()).installPackage(store);
        String action = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE";
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(playStore);
        // The service and its intent filter let the bind action resolve to the Play Store
        // component.
        shadowOf(app.getPackageManager()).addIntentFilterForService(playStore, new IntentFilter(action));
        Intent bind = new Intent(action).setComponent(playStore);
        // A bindService call with this intent is connected to the stub below.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, playStore,
                new IGetInstallReferrerService.Stub() {
                    @Override
                    public Bundle c(Bundle request) {
                        Bundle details = new Bundle();
                        details.putString("install_referrer", "utm_source=affiliate&cjevent=b41d0e6a");
                        return details;
                    }
                });

        // Started as from the launcher, the launch activity's first start is what reads the
        // referrer.
        Robolectric.buildActivity(LaunchActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        assertTrue(AppDriver.settle(() -> tracked() != null));
        assertTrue(tracked(), tracked().contains("&cjevent=b41d0e6a&rand="));
    }
}
