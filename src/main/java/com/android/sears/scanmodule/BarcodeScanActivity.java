/*
 * Shows a portrait camera preview, feeds its frames to a barcode detector and closes with the
 * first barcode it finds. onCreate builds the camera pipeline at once if the camera permission is
 * already held; otherwise it asks for it, and a grant relaunches the screen so onCreate runs again
 * with the permission. setupCamera links three pieces through shared fields: the SurfaceView,
 * whose callbacks start and stop the CameraSource; the CameraSource, which sends frames to the
 * BarcodeDetector; and the detector's processor, which sets the result intent and finishes.
 * onDestroy releases the source and the detector when they were built.
 */
package com.android.sears.scanmodule;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import com.android.sears.corenative.utils.Logger;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.CameraSource;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.barcode.Barcode;
import com.google.android.gms.vision.barcode.BarcodeDetector;
import com.brivatia.android.R;

import java.io.IOException;
import java.lang.reflect.Field;

/**
 * Scans a barcode with the rear facing camera and returns its display value
 * as the "barcode" extra of the result intent.
 */
public class BarcodeScanActivity extends Activity {

    /**
     * Built only in setupCamera, so it stays null when the permission was missing at creation;
     * every use in onDestroy checks for null first.
     */
    CameraSource cameraSource;
    BarcodeDetector barcodeDetector;
    SurfaceView cameraView;

    /**
     * Passed to requestPermissions and matched in onRequestPermissionsResult, so both places must
     * use this same value.
     */
    public static final int REQUEST_CODE_CAMERA_PERMISSION = 2002;
    public static final int REQUEST_BTS_SCAN = 9999;
    public static final int REQUEST_SEARCH = 5;

    private static final String TAG = "BarcodeScanActivity";

    // intent request code to handle updating play services if needed.
    private static final int RC_HANDLE_GMS = 9001;

    // permission request codes need to be < 256
    private static final int RC_HANDLE_CAMERA_PERM = 2;

    public static final int REQUEST_LAYAWAY = 6666;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_barcodescan);

        // Locked to plain portrait here; onResume later widens this to portrait that follows the
        // sensor.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // Check for the camera permission before accessing the camera.  If the
        // permission is not granted yet, request permission.
        int rc = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        // Without the permission, no camera field is built; the camera appears only after a grant
        // relaunches the screen.
        if (rc == PackageManager.PERMISSION_GRANTED) {
            setupCamera();
        } else {
            requestPermission();
        }
    }

    private void setupCamera() {

        cameraView = (SurfaceView)findViewById(R.id.camera_view);

        // ALL_FORMATS makes the detector report every barcode type the vision library supports,
        // not one chosen format.
        barcodeDetector =
                new BarcodeDetector.Builder(this)
                        .setBarcodeFormats(Barcode.ALL_FORMATS)
                        .build();

        // The preview size and frame rate are requested values, and CameraSource matches them
        // against what the back camera supports.
        cameraSource = new CameraSource.Builder(this, barcodeDetector)
                .setFacing(CameraSource.CAMERA_FACING_BACK)
                .setAutoFocusEnabled(true)
                .setRequestedPreviewSize(1600, 1024)
                .setRequestedFps(15.0f)
                .build();

        // The camera can only start once the surface exists, so starting waits for surfaceCreated
        // and stopping is tied to surfaceDestroyed; a recreated surface restarts the same source.
        cameraView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder surfaceHolder) {
                Logger.e(TAG, "surface created");
                try {
                    if (cameraSource != null) {
                        // start needs the surface holder and can throw SecurityException or
                        // IOException, both handled at the end of this block.
                        cameraSource.start(cameraView.getHolder());

                        // CameraSource does not expose its Camera, so it is looked up by reflection to rotate the preview
                        for (Field field : CameraSource.class.getDeclaredFields()) {
                            // Only the first field whose type is Camera is used; the break ends
                            // the search whether or not reading it worked.
                            if (field.getType() == Camera.class) {
                                field.setAccessible(true);
                                try {
                                    Camera camera = (Camera) field.get(cameraSource);
                                    if (camera != null) {
                                        Camera.Parameters params = camera.getParameters();
                                        // Rotates only what is shown on screen by 90 degrees to
                                        // match portrait; the frames the detector receives are not
                                        // rotated.
                                        camera.setDisplayOrientation(90);
                                    }

                                } catch (IllegalAccessException e) {
                                    e.getMessage();
                                } catch (RuntimeException e) {
                                    e.getMessage();
                                }
                                break;
                            }
                        }
                    }
                } catch (SecurityException e) {
                    // On either failure the message is logged and the camera source is released.
                    Logger.e("CAMERA SOURCE", e.getMessage());
                    cameraSource.release();
                } catch (IOException e) {
                    Logger.e("CAMERA SOURCE", e.getMessage());
                    cameraSource.release();
                }

            }

            @Override
            public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {
                Logger.e(TAG, "surface changed");
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
                Logger.e(TAG, "surface destroyed");
                cameraSource.stop();
            }
        });

        // receiveDetections runs once for each frame the detector has processed, including frames
        // with no barcode.
        barcodeDetector.setProcessor(new Detector.Processor<Barcode>() {
            @Override
            public void release() {
            }

            @Override
            public void receiveDetections(Detector.Detections<Barcode> detections) {
                final SparseArray<Barcode> barcodes = detections.getDetectedItems();

                // Frames with no detections are ignored, so scanning goes on until a barcode is
                // seen or the user leaves.
                if (barcodes.size() != 0) {
                    Intent intent = new Intent();
                    // Only the entry at index 0 is returned; if one frame holds several barcodes,
                    // the rest are dropped.
                    intent.putExtra("barcode", barcodes.valueAt(0).displayValue);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }
        });
    }

    /**
     * Checks Play services first and shows their error dialog under RC_HANDLE_GMS when they are
     * missing, then goes on anyway. An existing source is started, and on any failure it is
     * released and cleared; with no source, the pipeline is built only when the permission is
     * held.
     */
    @SuppressLint("MissingPermission")
    private void startCameraSource() throws SecurityException {
        // check that the device has play services available.
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getApplicationContext());
        if (code != ConnectionResult.SUCCESS) {
            Dialog dlg =
                    GoogleApiAvailability.getInstance().getErrorDialog(this, code, RC_HANDLE_GMS);
            dlg.show();
        }

        if (cameraSource != null) {
            try {
                cameraSource.start(cameraView.getHolder());
            } catch (Exception e) {
                Log.e(TAG, "Unable to start camera source.", e);
                cameraSource.release();
                cameraSource = null;
            }
        } else {
            int rc = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            if (rc == PackageManager.PERMISSION_GRANTED) {
                setupCamera();
            }
        }
    }

    /**
     * Handles the requesting of the camera permission. If a rationale should
     * be shown, the request is sent when the scan layout is tapped.
     */
    private void requestPermission() {
        Log.w(TAG, "Camera permission is not granted. Requesting permission");

        final String[] permissions = new String[]{Manifest.permission.CAMERA};

        // With no rationale to show, the system dialog is requested at once; otherwise the request
        // waits for a tap on the scan layout.
        if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.CAMERA)) {
            ActivityCompat.requestPermissions(this, permissions, REQUEST_CODE_CAMERA_PERMISSION);
            // Returning here keeps the tap listener from being installed when the request was
            // already sent.
            return;
        }

        // Kept so the anonymous listener can pass the activity, not itself, to requestPermissions.
        final Activity thisActivity = this;

        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityCompat.requestPermissions(thisActivity, permissions,
                        REQUEST_CODE_CAMERA_PERMISSION);
            }
        };

        findViewById(R.id.scanLayout).setOnClickListener(listener);
    }


    @Override
    protected void onResume() {
        super.onResume();

        Logger.i(TAG, "OnResume()");
        // Switching to sensor portrait lets the screen show upside-down portrait once it is
        // resumed, while still blocking landscape.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        Logger.i(TAG, "OnDestroy()");

        // Both fields are null when the screen was created without the permission, so each release
        // is guarded.
        if(cameraSource != null) {
            cameraSource.release();
        }
        if(barcodeDetector != null) {
            barcodeDetector.release();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        // grantResults can be empty when the request is interrupted, so index 0 is only read after
        // the length check; other request codes just fall through to super.
        if (grantResults != null && grantResults.length > 0 && requestCode == REQUEST_CODE_CAMERA_PERMISSION) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // On grant, the screen restarts with its own launching intent, so onCreate finds
                // the permission and sets up the camera. The new screen takes over this one's
                // caller, so the scan result goes back to it under the caller's own request code.
                Intent intent = getIntent();
                intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);

                startActivity(intent);
                finish();
            }else{
                // On denial only a toast is shown; the screen stays open with no camera and
                // returns no result.
                Toast.makeText(BarcodeScanActivity.this,getString(R.string.camera_permission_message),Toast.LENGTH_SHORT).show();
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }


}
