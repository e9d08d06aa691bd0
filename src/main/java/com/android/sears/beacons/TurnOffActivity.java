/*
 * Shows a full-screen dialog asking whether to keep in-store alerts on. Turn Off sends the service
 * suspend broadcast, records the opt-out and returns result code REQ_HOMEPAGE_REFRESH. Leave On
 * only tracks the choice. Both buttons clear UseCaseManager.showingDialog and then call
 * chechQueue. onActivityResult handles the Bluetooth-enable request: when Bluetooth is on, it opts
 * the member in and starts beacon discovery 15 seconds later.
 */
package com.android.sears.beacons;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.android.sears.SearsApp;
import com.android.sears.constants.AndroidConstants;
import com.example.beaconsupportlibrary.core.SearsBeaconProxyManager;
import com.brivatia.android.R;

public class TurnOffActivity extends Activity
{
    public static String TAG = "BluetoothActivity";
    /**
     * REQ_BT_ENABLE is the only request code this class checks. REQ_HOMEPAGE_REFRESH (8) is used
     * as a result code, not as a request code.
     */
    public static final int REQ_BT_ENABLE = 1;
    public static final int REQ_BT_ACTIVITY = 2;
    public static final int REQ_BT_REENGAGE = 3;
    public static final String REQ_OPT_IN_ACCEPT = "optInAccept";
    public static final int REQ_HOMEPAGE_REFRESH = 8;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // This assignment replaces every existing window flag with DIM_BEHIND. FULLSCREEN is added
        // after it.
        this.getWindow().getAttributes().flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;

        // Must be called before setContentView, because Android rejects window feature requests
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.beacon_alerts_off);

        TextView closeBtn = (TextView)findViewById(R.id.header_cross_button);
        TextView storeNameHeader = (TextView)findViewById(R.id.header_store_title_text);
        TextView openTillText = (TextView)findViewById(R.id.store_hours_text);
        String storeName = getIntent().getStringExtra("STORENAME");
        String storeClosetime = getIntent().getStringExtra("STORECLOSETIME");


        // The close time is shown only when the store name, the close time and both views all
        // exist. Otherwise the layout's default text stays.
        if(!(storeName == null || storeNameHeader == null || storeClosetime == null || openTillText == null))
        {
            openTillText.setText("Open till " + storeClosetime);
        }

        Button btnTurnOff = (Button)findViewById(R.id.btn_turnOff);
        btnTurnOff.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {

                // Both known store names send the same suspend broadcast. Any other STORE_NAME
                // sends nothing, though the opt-out below is still recorded.
                if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears"))
                {
                    Intent intent = new Intent("com.app.bluecat.service.suspend");
                    sendBroadcast(intent);
                }
                else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Brivatia"))
                {
                    Intent intent = new Intent("com.app.bluecat.service.suspend");
                    sendBroadcast(intent);
                }

                UseCaseManager.trackOptIn(Utils.getWelcomeSid(SearsApp.getContext()), "In-Store Alerts > Turn OFF");
                // The flag is cleared before chechQueue is called, so that call sees no dialog as
                // showing.
                UseCaseManager.showingDialog = false;
                UseCaseManager.chechQueue(getApplicationContext());
                Utils.setMemberOptIn(false, getApplicationContext());
                Intent resultIntent = new Intent();
                // The caller gets 8 rather than RESULT_OK and can match on it to refresh the home
                // page.
                setResult(REQ_HOMEPAGE_REFRESH, resultIntent);

                finish();
            }
        });
        Button btnLeaveOn = (Button)findViewById(R.id.btn_leaveOn);
        btnLeaveOn.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                Intent resultIntent = new Intent();

                UseCaseManager.trackOptIn(Utils.getWelcomeSid(SearsApp.getContext()), "In-Store Alerts > Leave ON");
                UseCaseManager.showingDialog = false;
                UseCaseManager.chechQueue(getApplicationContext());
                // No result is set, so the caller receives RESULT_CANCELED, which is Android's
                // default.
                finish();
            }
        });

    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data)
    {
        Log.d(TAG, "onActivityResult");

        // Results for any other request code are ignored.
        if (requestCode == REQ_BT_ENABLE)
        {
            //a dummy intent to pass the resultCode
            Intent resultIntent = new Intent();

            if (Utils.isBluetoothOn(this))
            {
                Log.d(TAG, "onActivityResult - isBluetoothOn");
                Utils.setMemberOptIn(true, getApplicationContext());
                // The Runnable uses getApplication() rather than this Activity, because it runs
                // 15000 ms (15 s) later, after finish() below has closed the activity.
                new Handler().postDelayed(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears"))
                        {
                            SearsBeaconProxyManager.getInstance(getApplication()).getBeaconProxyManager().startBeaconDiscovery(getApplication(), "SEARS", "YOUR_SEARS_BEACON_APP_ID");
                        }
                        else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("Brivatia"))
                        {
                            SearsBeaconProxyManager.getInstance(getApplication()).getBeaconProxyManager().startBeaconDiscovery(getApplication(), "BRIVATIA", "YOUR_BRIVATIA_BEACON_APP_ID");
                        }
                        Log.d(TAG, "Sent broadcast");
                    }
                }, 15000);

                setResult(RESULT_OK, resultIntent);
                finish();

            }
            else
            {
                Log.d(TAG, "onActivityResult - bluetooth off");
                // With Bluetooth still off, the activity returns RESULT_CANCELED with optInAccept
                // set to "true" but does not call finish(), so it stays open.
                resultIntent.putExtra(REQ_OPT_IN_ACCEPT, "true");

                setResult(RESULT_CANCELED, resultIntent);
            }
        }
    }
}
