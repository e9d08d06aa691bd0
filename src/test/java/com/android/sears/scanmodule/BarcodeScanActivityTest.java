package com.android.sears.scanmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.SparseArray;

import com.android.sears.AppDriver;
import com.android.sears.activity.MenuDrawerActivity;
import com.brivatia.android.R;
import com.brivatia.backend.StandInBackend;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;
import com.google.android.gms.vision.barcode.Barcode;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** The camera scanner returns the barcode it sees, and the shell looks it up. */
@RunWith(RobolectricTestRunner.class)
public class BarcodeScanActivityTest {

    private StandInBackend backend;
    private MenuDrawerActivity home;

    @Before
    public void startHome() throws Exception {
        backend = AppDriver.startBackend();
        home = Robolectric.buildActivity(MenuDrawerActivity.class, new Intent()).setup().get();
    }

    @After
    public void stopBackend() {
        backend.stop();
    }

    @Test
    public void theBarcodeTheCameraSeesIsLookedUp() throws Exception {
        // With the camera granted, the scan button opens the scanner instead of asking for the
        // permission.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        home.findViewById(R.id.scan_button).performClick();
        Intent scan = AppDriver.nextStarted(home);
        // The scanner is built from the very intent the shell started, so the shell can later be
        // handed a result for that same intent.
        BarcodeScanActivity scanner = Robolectric.buildActivity(BarcodeScanActivity.class, scan).setup().get();

        // The camera and the detector: a frame in which the detector found one barcode.
        Barcode barcode = new Barcode();
        barcode.displayValue = "04612345000";
        SparseArray<Barcode> found = new SparseArray<>();
        found.put(0, barcode);
        // No camera runs here, so a detection holding one barcode is handed straight to the
        // processor the activity registered.
        processorOf(scanner.barcodeDetector).receiveDetections(
                new Detector.Detections<>(found, new Frame.Metadata(), true));

        assertTrue(scanner.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(scanner).getResultCode());
        Intent result = shadowOf(scanner).getResultIntent();
        assertEquals("04612345000", result.getStringExtra("barcode"));

        // Android hands the result back to the shell, which looks the barcode up and opens the product's page.
        shadowOf(home).receiveResult(scan, Activity.RESULT_OK, result);
        // The lookup shows up as two requests for the scanned value, the v3 details and the v1
        // scan; settle waits for the details before the scan request is checked.
        assertTrue(AppDriver.settle(() -> backend.requests().stream()
                .anyMatch(r -> r.startsWith("GET /sal/v3/products/details/04612345000?"))));
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("GET /sal/v1/products/scan/04612345000?")));
    }

    @Test
    public void aDeniedCameraLeavesTheScannerWithTheAppsMessage() {
        home.findViewById(R.id.scan_button).performClick();
        // Without the permission the shell asks for it rather than opening the scanner.
        String[] asked = shadowOf(home).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.CAMERA, asked[0]);

        // Started directly, without the permission, the scanner requests the camera itself under
        // its own request code.
        BarcodeScanActivity scanner = Robolectric.buildActivity(BarcodeScanActivity.class,
                new Intent(home, BarcodeScanActivity.class)).setup().get();
        assertEquals(BarcodeScanActivity.REQUEST_CODE_CAMERA_PERMISSION,
                shadowOf(scanner).getLastRequestedPermission().requestCode);
        // A denial is answered with a toast of camera_permission_message.
        scanner.onRequestPermissionsResult(BarcodeScanActivity.REQUEST_CODE_CAMERA_PERMISSION,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(home.getString(R.string.camera_permission_message), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theScannerRestartedOnceTheCameraIsAllowedAnswersTheCaller() {
        BarcodeScanActivity scanner = Robolectric.buildActivity(BarcodeScanActivity.class,
                new Intent(home, BarcodeScanActivity.class)).setup().get();
        // The permission is granted after the scanner has started, so its permission result is
        // what restarts it.
        shadowOf(home.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        scanner.onRequestPermissionsResult(BarcodeScanActivity.REQUEST_CODE_CAMERA_PERMISSION,
                new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertTrue(scanner.isFinishing());
        // The new scanner is not started for a result of the finishing one: Android forwards its result to the caller.
        ShadowActivity.IntentForResult restart = shadowOf(scanner).getNextStartedActivityForResult();
        assertEquals(BarcodeScanActivity.class.getName(), restart.intent.getComponent().getClassName());
        // A request code of -1 marks a plain start: with FLAG_ACTIVITY_FORWARD_RESULT, the new
        // scanner's result goes to whoever started the finishing one.
        assertEquals(-1, restart.requestCode);
        assertTrue((restart.intent.getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);
    }

    /** The processor the activity registered with its detector. */
    @SuppressWarnings("unchecked")
    private static Detector.Processor<Barcode> processorOf(Detector<Barcode> detector) throws Exception {
        // The processor is read by reflection from Detector's own fields, found by type rather
        // than by name; the first field of that type is used, and the test fails if none exists.
        for (Field field : Detector.class.getDeclaredFields()) {
            if (field.getType() == Detector.Processor.class) {
                field.setAccessible(true);
                return (Detector.Processor<Barcode>) field.get(detector);
            }
        }
        throw new AssertionError("no processor field");
    }
}
