/*
 * Shows a full-screen, dimmed prompt asking the user to turn Bluetooth on for in-store offers, and
 * reports the outcome to its caller as the activity result. It shows the store name and closing
 * time from the STORENAME and STORECLOSETIME extras. If Bluetooth is already on, Continue finishes
 * with RESULT_OK. Otherwise a notification-consent dialog leads to a second dialog that opens
 * Bluetooth settings. onActivityResult then checks Bluetooth again, records the member opt-in, and
 * 15 seconds later processes a queued beacon item and sends a resume broadcast.
 */
package com.android.sears.beacons;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.android.sears.beacons.interfaces.BeaconSDKInterfaceService;
import com.brivatia.android.R;

public class BluetoothActivity extends Activity {

    public static final int REQ_BT_ACTIVITY = 2;
    /**
     * Tags the settings screen started below, so that onActivityResult can tell when it returns.
     */
    public static final int REQ_BT_ENABLE = 1;
    public static final int REQ_BT_REENGAGE = 3;
    /**
     * Extra set to "true" when the user agreed to notifications but Bluetooth stayed off. This
     * lets the caller tell that case apart from a plain decline, which carries no extra.
     */
    public static final String REQ_OPT_IN_ACCEPT = "optInAccept";

    public static String TAG = "BluetoothActivity";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // Plain assignment replaces all existing window flags with dim-behind instead of adding to
        // them.
        attrs.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        // Must come before setContentView; Android rejects window features requested after the
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.beacon_bluetooth);
        TextView headerCrossBtn = (TextView) findViewById(R.id.header_cross_button);
        TextView headerTV = (TextView) findViewById(R.id.header_store_title_text);
        TextView storeTV = (TextView) findViewById(R.id.store_hours_text);
        String storeName = getIntent().getStringExtra("STORENAME");
        String storeCloseTime = getIntent().getStringExtra("STORECLOSETIME");
        // A missing extra keeps the layout's default text.
        if (storeName != null)
            headerTV.setText(storeName);
        if (storeCloseTime != null)
            storeTV.setText("Open till " + storeCloseTime);
        Button btn_continue = (Button) findViewById(R.id.btn_continue);
        btn_continue.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Bluetooth is already on, so there is nothing to ask and the caller gets
                // RESULT_OK at once.
                if (Utils.isBluetoothOn(getApplicationContext())) {
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();
                } else {
                    final AlertDialog.Builder builder1 = new AlertDialog.Builder(BluetoothActivity.this);

                    builder1.setTitle("Agree to Push Notifications");
                    builder1.setMessage("Be the first to know about great deals, new products and surprise points!");
                    // Declining notifications returns RESULT_CANCELED with no opt-in extra.
                    builder1.setNegativeButton("Not Today", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            Intent returnIntent = new Intent();
                            setResult(RESULT_CANCELED, returnIntent);
                            finish();
                        }
                    });
                    builder1.setPositiveButton("Agree", new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog,
                                            int which) {


                            // The second dialog's builder hides the outer builder1. Both dialogs
                            // are non-cancelable, so the user must press one of their buttons.
                            final AlertDialog.Builder builder1 = new AlertDialog.Builder(BluetoothActivity.this);

                            builder1.setTitle("Turn Bluetooth on");
                            builder1.setMessage("This will allow us to send  you coupons and points while you shop. Trust us, it's awesome!");
                            builder1.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent returnIntent = new Intent();
                                    returnIntent.putExtra(REQ_OPT_IN_ACCEPT, "true");
                                    // The user agreed to notifications but kept Bluetooth off, so
                                    // the caller gets RESULT_FIRST_USER together with the opt-in
                                    // extra.
                                    setResult(RESULT_FIRST_USER, returnIntent);
                                    finish();
                                }
                            });
                            builder1.setPositiveButton("Settings", new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    Intent enableBtIntent;
                                    // If the settings screen can't be started, for example when no
                                    // activity handles it, the code falls back to the system
                                    // enable-Bluetooth request under the same request code.
                                    try {
                                        enableBtIntent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                                        startActivityForResult(enableBtIntent, REQ_BT_ENABLE);
                                    } catch (Exception e) {
                                        Log.d(TAG, e.getMessage());
                                        enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                                        startActivityForResult(enableBtIntent, REQ_BT_ENABLE);
                                    }
                                }
                            });

                            builder1.setCancelable(false);
                            AlertDialog alertOkDialog = builder1.create();
                            alertOkDialog.show();
                        }
                    });

                    builder1.setCancelable(false);
                    AlertDialog alert = builder1.create();
                    alert.show();


                }
            }
        });

        headerCrossBtn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // Closing with the cross returns RESULT_FIRST_USER without the opt-in extra, which
                // is how it differs from the Cancel path.
                setResult(RESULT_FIRST_USER, intent);
                finish();
            }
        });

        Button btn_notToday = (Button) findViewById(R.id.btn_notToday);
        btn_notToday.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                setResult(RESULT_FIRST_USER, intent);
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult");
        // Results for any other request code are ignored.
        switch (requestCode) {
            case REQ_BT_ENABLE: {
                Intent returnIntent = new Intent();
                // The Bluetooth state is read directly, not taken from resultCode, so the settings
                // screen and the enable request are handled the same way.
                if (Utils.isBluetoothOn(this)) {
                    Log.d(TAG, "onActivityResult - isBluetoothOn");
                    Utils.setMemberOptIn(true,getApplicationContext());
                    // The Handler posts to the current thread's looper and runs 15000 ms later,
                    // after this activity has finished, so the work uses only the application
                    // context.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            BeaconSDKInterfaceService.TakeQueueItem(getApplicationContext());
                            getApplicationContext().sendBroadcast(new Intent("demo.app.menu.resume"));
                            Log.d(TAG, "Sent broadcast");
                        }
                    }, 15000);
                    setResult(RESULT_OK, returnIntent);
                    finish();
                } else {
                    Log.d(TAG, "onActivityResult - bluetooth off");
                    returnIntent.putExtra(REQ_OPT_IN_ACCEPT, "true");
                    // The result is set but the activity isn't finished, so the prompt stays on
                    // screen and Continue can be pressed again.
                    setResult(RESULT_CANCELED, returnIntent);
                }
                break;
            }
        }
    }
}
