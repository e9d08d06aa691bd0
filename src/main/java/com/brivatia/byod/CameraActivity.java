/*
 * Runs a portrait barcode-scanning screen. Camera preview frames go to a ZBar ImageScanner, and at
 * most once per second the first enabled symbology found is sent, with its type name, to the main
 * activity's addToCart. While a label is pending in labelDataVerifying, frames are ignored and a
 * progress dialog and a 16-second local timeout run. Either onAddItemResult, called through
 * JavascriptInterface, or the timeout clears that state and shows a short-lived message. The
 * camera is opened on create and resume and released on pause, and an autofocus loop re-arms
 * itself each second while previewing.
 */
package com.brivatia.byod;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Switch;
import android.widget.TextView;

import com.brivatia.byod.animation.ActivitySwitcher;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import net.sourceforge.zbar.Image;
import net.sourceforge.zbar.ImageScanner;
import net.sourceforge.zbar.Symbol;
import net.sourceforge.zbar.SymbolSet;

public class CameraActivity extends BYODBaseActivity {

    private static final String TAG = "CameraActivity";

    /**
     * Request code checked in onActivityResult; a result with this code and a "keyedItem" string
     * extra is added to the cart like a scanned label.
     */
    public static final int GET_KEYED_ITEM_CODE = 100;

    /**
     * Result code set by gotToHomeTapped before it finishes the activity.
     */
    public static final int SCANNER_HOME_TAPPED = 203;

    /**
     * Read by doAutoFocus so the focus loop stops calling the camera after onPause clears it;
     * onResume sets it back to true.
     */
    private boolean previewing = true;

    /**
     * Milliseconds the status message stays visible; showMessage picks the long one when its
     * longDuration flag is set, as for failures and timeouts.
     */
    private static final int MSG_LONG_DURATION = 3000;
    private static final int MSG_SHORT_DURATION = 1500;

    private static final int MSG_WARNING_COLOR = Color.parseColor("#FF993333");
    private static final int MSG_REGULAR_COLOR = Color.parseColor("#FF000000");

    /**
     * When false, a successful add closes the scanner and opens the native cart, as the Done
     * button does; when true the scanner stays open for more scans.
     */
    private boolean multiscan = true;

    public boolean isMultiscan() {
        return multiscan;
    }

    public void setMultiscan(boolean multiscan) {
        this.multiscan = multiscan;
    }


    // ZBar symbol type ids
    private static final HashSet<Integer> ALL_BARCODE_TYPES = new HashSet<>(Arrays.asList(38, 128, 39, 93, 34, 35, 13, 8, 25, 10, 14, 57, 64, 12, 9));
    /**
     * Subset of ALL_BARCODE_TYPES that onCreate switches on and previewCb accepts; each id here
     * has a display name in barcodeTypeNames.
     */
    private static final HashSet<Integer> ENABLED_BARCODE_TYPES = new HashSet<>(Arrays.asList(12, 9, 13, 8, 39, 128));
    /**
     * Type names passed with scanned labels; previewCb only looks up ids from
     * ENABLED_BARCODE_TYPES, all of which are mapped below.
     */
    private static final Map<Integer, String> barcodeTypeNames = new HashMap<>();

    static {
        barcodeTypeNames.put(12, "UPC-A");
        barcodeTypeNames.put(9, "UPC-E");
        barcodeTypeNames.put(13, "EAN-13");
        barcodeTypeNames.put(8, "EAN-8");
        barcodeTypeNames.put(39, "CODE-39");
        barcodeTypeNames.put(128, "CODE-128");
    }

    private ProgressDialog progressDialog;

    private Handler timeoutHandler;

    private Handler autoFocusHandler;

    TextView loginButton;
    TextView userName;
    TextView cartCount;
    TextView messageTextView;

    Button doneButton;

    private Runnable messageDelayedRunnable;

    Switch switchScan;

    ImageScanner scanner;

    ViewGroup preview;

    View logoButton;

    private BeepManager beepManager;

    static {
        // Loaded when the class is initialised, so it happens before onCreate constructs the
        // ImageScanner.
        System.loadLibrary("iconv");
    }

    /**
     * Label awaiting an add-to-cart answer. Non-null means a request is in flight: previewCb skips
     * frames until the result or the timeout sets it back to null.
     */
    private String labelDataVerifying;

    /**
     * Delay before timeoutRunnable reports a failure if no onAddItemResult has cancelled it.
     */
    private static final int ADD_TO_CART_LOCAL_TIMEOUT_MS = 16000;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.camera_view);

        super.setupNavigation(this, getApplicationContext());

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        autoFocusHandler = new Handler();

        scanner = new ImageScanner();
        scanner.setConfig(0, 1, 1);
        scanner.setConfig(0, 256, 3);
        scanner.setConfig(0, 257, 3);

        // Enable only the supported symbologies
        for (final int barcodeType : ALL_BARCODE_TYPES) {
            // Each known type is set explicitly, so those outside ENABLED_BARCODE_TYPES are
            // switched off rather than left at the scanner's default.
            scanner.setConfig(barcodeType, 0, ENABLED_BARCODE_TYPES.contains(barcodeType) ? 1 : 0);
        }

        cartCount = (TextView)findViewById(R.id.cartCount);
        messageTextView = (TextView)findViewById(R.id.messageTextView);
        preview = (ViewGroup)findViewById(R.id.cameraPreview);

        if (JavascriptInterface.getCartItemCount() > 0) {
            cartCount.setVisibility(View.VISIBLE);
        } else {
            cartCount.setVisibility(View.INVISIBLE);
        }

        // Opened once here; onResume later builds the preview and hands it the camera.
        if (mCamera == null) {
            mCamera = getCameraInstance();
        }

        doneButton = (Button)findViewById(R.id.doneButton);
        doneButton.getBackground().setColorFilter(Color.parseColor("#F58247"), PorterDuff.Mode.MULTIPLY);
        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeMenu();

                // The WebView call is posted to the main activity's UI thread, since WebView
                // methods must run there; this activity then leaves.
                BYODMainActivity.getInstance().runOnUiThread(new Runnable() {
                    public void run() {
                        BYODMainActivity.getInstance().webView.loadUrl("javascript: hostapp.goToNativeCart();");
                    }
                });

                backToInStoreHome();
                finish();
            }
        });

        beepManager = new BeepManager(this);

        labelDataVerifying = null;

        // Registers this instance so the JavaScript bridge can deliver onAddItemResult; onDestroy
        // removes it.
        JavascriptInterface.setCameraActivity(this);

        updateItemCountView();
    }

    private void loginClicked() {
    }

    private void showLogoutAlert() {
    }

    /**
     * Sets the badge text to the bridge's count. Visibility is switched on here only when the
     * count is exactly 1; onCreate handles the starting count.
     */
    private void updateItemCountView() {
        int cartQty = JavascriptInterface.getCartItemCount();
        if (cartQty == 1) {
            cartCount.setVisibility(View.VISIBLE);
        }
        cartCount.setText(Integer.toString(cartQty));
    }

    @Override
    protected void onDestroy() {
        // Unregistered so later bridge callbacks do not reach a destroyed activity.
        JavascriptInterface.setCameraActivity(null);

        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == GET_KEYED_ITEM_CODE && intent != null && intent.getExtras() != null
                && intent.getExtras().getString("keyedItem") != null) {

            String barcode = intent.getExtras().getString("keyedItem");
            // A null type makes addItemToCart call the single-argument addToCart.
            addItemToCart(barcode, null);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Flag written by animatedStartActivity.
        if (preferences.getBoolean("close_byod", false)) {
            finish();
        }

        // A new preview view is built on each resume because onPause removes the old one.
        mPreview = new CameraPreview(this, mCamera, previewCb, autoFocusCB);
        preview.addView(mPreview);
        moveToBack(mPreview);

        messageTextView.setVisibility(View.GONE);

        previewing = true;
        beepManager.updatePrefs();
        // onPause released and nulled the camera, so getCameraInstance reopens it here.
        mPreview.setCamera(getCameraInstance());

        menuAdapter.setSelectedPosition(1);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mCamera != null) {
            // Cleared first so doAutoFocus stops calling the camera; the preview callback is
            // detached before release so no more frames arrive.
            previewing = false;
            mCamera.setPreviewCallback(null);
            mCamera.release();
            mCamera = null;
            preview.removeView(mPreview);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back finishes the scanner; volume, camera and focus keys are consumed and do
            // nothing.
            case KeyEvent.KEYCODE_BACK:
                cancelScan();
                return true;

            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
            case KeyEvent.KEYCODE_CAMERA:
            case KeyEvent.KEYCODE_FOCUS:
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Calls bringChildToFront on child 0, index times; each call moves the current first child to
     * the end, so the view ends at position 0, drawn beneath the others. Example: children
     * [A,B,P,C] with P at index 2 become [B,P,C,A], then [P,C,A,B].
     */
    private void moveToBack(View myCurrentView) {
        ViewGroup myViewGroup = ((ViewGroup) myCurrentView.getParent());
        int index = myViewGroup.indexOfChild(myCurrentView);
        for(int i = 0; i<index; i++)
            myViewGroup.bringChildToFront(myViewGroup.getChildAt(0));
    }

    private Camera mCamera;
    private CameraPreview mPreview;

    /**
     * Synchronized lazy open; if Camera.open throws, the stack trace is printed and the field is
     * returned unchanged, possibly null.
     */
    private synchronized Camera getCameraInstance() {
        try {
            if(mCamera == null) {
                mCamera = Camera.open();
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return mCamera;
    }

    /**
     * Forms a loop with autoFocusCB: each focus completion posts this again after one second.
     */
    private Runnable doAutoFocus = new Runnable() {
        public void run() {
            if (previewing) {
                mCamera.autoFocus(autoFocusCB);
            }
        }
    };

    //Processing camera frames
    private long lastResultNum;
    /**
     * Time of the last accepted scan; result sets within 1000 ms of it are ignored, so a barcode
     * held in view is not added again and again.
     */
    private long lastScanTime;

    Camera.PreviewCallback previewCb = new Camera.PreviewCallback() {
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Frames arriving while an add is pending are dropped without scanning.
            if (labelDataVerifying != null) {
                return;
            }

            Camera.Parameters parameters = camera.getParameters();
            Camera.Size size = parameters.getPreviewSize();

            // "Y800" reads the frame as 8-bit grey, taking the leading luminance bytes of the
            // preview buffer.
            Image barcode = new Image(size.width, size.height, "Y800");
            barcode.setData(data);

            int result = scanner.scanImage(barcode);

            if (result != 0) {
                // Counts each decoding frame, including ones skipped by the one-second gate; it is
                // used only in log lines.
                lastResultNum++;
                if (System.currentTimeMillis() - lastScanTime > 1000) {
                    SymbolSet syms = scanner.getResults();
                    // Only the first enabled symbol is added and the break stops there;
                    // unsupported symbols before it are only logged.
                    for (Symbol sym : syms) {
                        if (ENABLED_BARCODE_TYPES.contains(sym.getType())) {
                            Log.d(TAG, "ZBAR read item[" + lastResultNum + "] type: " + sym.getType() + ". Data: " + sym.getData());
                            beepManager.playBeepSoundAndVibrate();
                            lastScanTime = System.currentTimeMillis();
                            addItemToCart(sym.getData(), barcodeTypeNames.get(sym.getType()));
                            break;
                        } else {
                            Log.d(TAG, "ZBAR read item[" + lastResultNum + "] ** UNSUPPORTED TYPE ** type: " + sym.getType() + ". Data: " + sym.getData());
                        }
                    }
                }
            }
        }
    };

    private void addItemToCart(final String labelData, final String labelType) {
        // Set before the dialog and the request so previewCb stops scanning at once.
        labelDataVerifying = labelData;
        progressDialog = ProgressDialog.show(this, "", "Please wait...");
        Log.d(TAG, "Adding item " + labelDataVerifying);
        launchTimeoutTimer();
        if (labelType != null)
            BYODMainActivity.getInstance().addToCart(labelDataVerifying, labelType);
        else
            BYODMainActivity.getInstance().addToCart(labelDataVerifying);
    }

    private Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            onAddItemLocalTimeout();
        }
    };

    private void launchTimeoutTimer() {
        // Main-looper handler so the timeout runs on the UI thread; each launch creates a new
        // handler.
        timeoutHandler = new Handler(Looper.getMainLooper());
        timeoutHandler.postDelayed(timeoutRunnable, ADD_TO_CART_LOCAL_TIMEOUT_MS);
    }

    private void cancelTimeoutTimer() {
        timeoutHandler.removeCallbacks(timeoutRunnable);
    }

    private synchronized void onAddItemLocalTimeout() {
        // Null means onAddItemResult already handled the request, so nothing is shown.
        if (labelDataVerifying == null) {
            Log.d(TAG, "Local timeout ocurred right after response arrived");
        } else {
            Log.d(TAG, "Local timeout for " + labelDataVerifying);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressDialog.dismiss();
                    showMessage("Timeout. Please try again.", true, true);
                    labelDataVerifying = null;
                }
            });
        }
    }

    public synchronized void onAddItemResult(final String labelData, final boolean isOk, final String message) {
        // A mismatched label is only logged; the result is still applied to the pending request.
        if (labelData != null && !labelData.equals(labelDataVerifying)) {
            Log.e(TAG, "Javascript callback to scannerData() call: upcs dont match. Requested UPC:" + labelDataVerifying + ". UPC in response: " + labelData);
        }
        // Stops the local timeout before the UI work so it cannot also report this request.
        cancelTimeoutTimer();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Log.d(TAG, "onAddItemResult(labelData:" + labelData + ", isOk:" + isOk + ", message:" + message + ")");
                if (isOk) {
                    JavascriptInterface.incrementCartItemCount();
                    updateItemCountView();
                    if (!isMultiscan()) {
                        closeMenu();

                        BYODMainActivity.getInstance().runOnUiThread(new Runnable() {
                            public void run() {
                                BYODMainActivity.getInstance().webView.loadUrl("javascript: hostapp.goToNativeCart();");
                            }
                        });

                        backToInStoreHome();
                        finish();
                    }
                }
                progressDialog.dismiss();
                // Failures use the warning colour and the long duration; successes get a short
                // regular message. The message is trimmed, so it must be non-null.
                showMessage(message.trim(), !isOk, isOk ? false : true);
                // Cleared last, after the dialog is dismissed, which lets previewCb resume
                // scanning.
                labelDataVerifying = null;
            }
        });
    }

    @Override
    public void onBackPressed() {
        if (menu.isMenuShowing()) {
            menu.toggle();
        } else {
            cancelScan();
        }
    }

    private void gotToHomeTapped() {
        Intent intent = new Intent();
        // Lets the caller see that the home action ended the scanner.
        setResult(SCANNER_HOME_TAPPED, intent);
        finish();
    }

    private void cancelScan() {
        finish();
    }

    Camera.AutoFocusCallback autoFocusCB = new Camera.AutoFocusCallback() {
        // Every completion, successful or not, schedules the next doAutoFocus one second later.
        public void onAutoFocus(boolean success, Camera camera) {
            autoFocusHandler.postDelayed(doAutoFocus, 1000);
        }
    };

    private synchronized void showMessage(final String text, final boolean warning, final boolean longDuration) {
        // Cancels the hide from a previous message so the new text gets its full time; for example
        // a warning with longDuration stays 3000 ms.
        if (messageDelayedRunnable != null) {
            messageTextView.removeCallbacks(messageDelayedRunnable);
        }
        messageTextView.post(new Runnable() {
            public void run() {
                messageTextView.setVisibility(View.VISIBLE);
                messageTextView.setText(text);
                messageTextView.setBackgroundColor(warning ? MSG_WARNING_COLOR : MSG_REGULAR_COLOR);
            }
        });
        messageDelayedRunnable = new Runnable() {
            @Override
            public void run() {
                messageTextView.setVisibility(View.GONE);
            }
        };
        messageTextView.postDelayed(messageDelayedRunnable, longDuration ? MSG_LONG_DURATION : MSG_SHORT_DURATION);
    }

    @Override
    protected void onClickedScan() {
        // User is already on the scan screen
        closeMenu();
    }

    @Override
    protected void animatedStartActivity() {
        // Makes onResume finish this activity when it next comes back to the foreground.
        preferences.edit().putBoolean("close_byod", true).commit();

        ActivitySwitcher.animationOut(findViewById(R.id.header_bar_layout),
                getWindowManager());

        super.animatedStartActivity();
    }
}
