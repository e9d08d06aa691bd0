/*
 * Shows a full-screen opt-in prompt for in-store beacon deals, fills it from intent extras, and
 * sends the user on according to their choice. onCreate reads the SID and store details, shows
 * whether Bluetooth and GPS are on, and wires three actions: tapping the conditional message,
 * Allow, and Not Today. With Bluetooth off, Allow first shows a dialog whose Enable button turns
 * Bluetooth on; it then calls launchBluetoothOption, which opts the member in, shows the
 * confirmation layout and schedules a delayed resume of the beacon queue. The next screen depends
 * on the store group type: "B" opens GamificationActivity, any other type opens MenuDrawerActivity
 * at the conditional URL, and an empty URL just finishes.
 */
package com.android.sears.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.sears.SearsApp;
import com.android.sears.beacons.GamificationActivity;
import com.android.sears.beacons.UseCaseManager;
import com.android.sears.beacons.Utils;
import com.android.sears.beacons.interfaces.BeaconSDKInterfaceService;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;

public class SplashPendingNotify extends Activity{

	String store;
	String storeName;
	String conditionalMessage;
	LinearLayout conditionalLayout;
	public TextViewSans conditionalMessageView;
	/**
	 * Comes from the "url" extra. Whether it is empty decides if the conditional message is shown,
	 * which tracking labels are sent, and whether leaving navigates or only finishes. A URL
	 * containing "ecoupons" is tracked as the coupon page and any other URL as the profile page.
	 */
	String conditionalUrl;
	public static final String TAG = "SplashPendingNotify";
	/**
	 * Comes from the "SID" extra, or from the stored welcome SID when that is empty. It is sent
	 * with every opt-in tracking event and with profile page views.
	 */
	String SID = "";
	/**
	 * This view is passed to setContentView. launchBluetoothOption replaces it with the
	 * confirmation layout.
	 */
	public View homeView;
	String storeCloseTime;
	public static String allSetString = "Perfection! You're all set to recieve deals & points while you shop.";
	/**
	 * Optional text from the "pointInjectNotOptIn" extra. When it is non-empty, it replaces the
	 * conditional message after the member opts in.
	 */
	String pointInjectNotOptIn;
	/**
	 * Bluetooth state read once in onCreate and used only for the status label. The Allow handler
	 * checks Bluetooth again at click time.
	 */
	public boolean isBluetoothOn;
	public Context mContext;
	public WebView webView;

	/**
	 * Every string starts empty. onCreate overwrites most of them with getStringExtra, which
	 * returns null for an absent extra.
	 */
	public SplashPendingNotify() {
		store = "";
		storeName = "";
		conditionalMessage="";
		conditionalUrl="";
		SID="";
		storeCloseTime="";
		pointInjectNotOptIn="";
	}

	public String result = "";
	public boolean success = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		// This reading only sets the label below. It is not refreshed while the screen is open.
		if(Utils.isBluetoothOn(this)){
			isBluetoothOn = true;
		}else{
			isBluetoothOn = false;
		}
		// The member counts as not opted in until Allow leads to launchBluetoothOption.
		Utils.setMemberOptIn(false, getApplicationContext());
		mContext = getApplicationContext();
		Bundle extras = getIntent().getExtras();
		SID = extras.getString("SID");
		if (Utils.isEmpty(SID)) {
			SID = Utils.getWelcomeSid(SearsApp.getContext());
		}
		// Dims everything behind this window and hides the title and status bars.
		// requestWindowFeature has to run before setContentView, which is why content is set only
		// at the end of onCreate.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		lp.dimAmount = 1.0f; // Dim level. 0.0 - no dim, 1.0 - completely opaque
		final LayoutInflater inflater = getLayoutInflater();

		// The layout is inflated by hand so that listeners can be attached before it becomes the
		// content view.
		homeView = inflater.inflate(R.layout.new_splash, null);
		conditionalMessageView = (TextViewSans) homeView
				.findViewById(R.id.conditional_text);
		conditionalLayout = (LinearLayout) homeView
				.findViewById(R.id.conditional_layout);


		store = getIntent().getStringExtra("STORE");
		storeName = getIntent().getStringExtra("STORENAME");
		storeCloseTime = getIntent().getStringExtra("STORECLOSETIME");
		conditionalMessage = getIntent().getStringExtra("conditionalMessage");
		pointInjectNotOptIn = getIntent().getStringExtra("pointInjectNotOptIn");
		conditionalUrl = getIntent().getStringExtra("url");
		// The message and its tap action exist only when a URL was passed. Otherwise the whole
		// conditional block is hidden.
		if(!Utils.isEmpty(conditionalUrl)){
			conditionalMessageView.setText(conditionalMessage);

			conditionalMessageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Stores of group type "B" go to the gamification screen with layout code
					// "02". Every other group type, including null, goes to the menu drawer at the
					// URL.
					if(Utils.getStoreGroupType(getApplicationContext())!=null && Utils.getStoreGroupType(getApplicationContext()).equalsIgnoreCase("B")){
						Intent i = new Intent(SplashPendingNotify.this,GamificationActivity.class);
						i.putExtra("layout", "02");
						i.putExtra("STORENAME", storeName);
						i.putExtra("STORECLOSETIME", storeCloseTime);
						startActivity(i);
						finish();

					}else{

						Intent intent = new Intent(SplashPendingNotify.this,MenuDrawerActivity.class);
						intent.putExtra("URL", conditionalUrl);
						if(conditionalUrl.contains("ecoupons")){
							OmnitureUtils.trackBasicPageView("Splash > Coupon Page", "Splash > Coupon Page", null, null);
						}else{
							OmnitureUtils.trackBasicPageView("Splash > Profile Page", "Splash > Profile Page", SID, SID+" : Beacon");
						}

						// Together, SINGLE_TOP and CLEAR_TOP reuse an existing MenuDrawerActivity
						// in the task and remove the activities above it, instead of stacking a
						// new copy.
						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
					}
				}
			});

		}else{
			conditionalLayout.setVisibility(View.GONE);
		}
		TextView headerClose = (TextView) homeView
				.findViewById(R.id.header_cross_button);
		TextView storeTitle = (TextView) homeView
				.findViewById(R.id.header_store_title_text);
		TextView storeHours = (TextView) homeView
				.findViewById(R.id.store_hours_text);

		TextView bluetoothSubText = (TextView)homeView.findViewById(R.id.bluetoothSubText);
		TextView gpsSubText = (TextView)homeView.findViewById(R.id.gpsSubText);

		if(isBluetoothOn){
			bluetoothSubText.setText("(currently set to On)");
		}else{
			bluetoothSubText.setText("(currently set to Off)");
		}

		// The GPS provider state is read once at creation, like the Bluetooth label.
		LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
			gpsSubText.setText("(currently set to On)");
		}else{
			gpsSubText.setText("(currently set to Off)");
		}

		// The null check lets this layout omit the store hours view.
		if (storeHours != null) {
			storeHours.setText("Open till " + storeCloseTime);
		}
		Log.d(TAG, this.storeName);
		Button allow = (Button) homeView.findViewById(R.id.btn_allow);
		Button notToday = (Button) homeView.findViewById(R.id.btn_notToday);
		allow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Bluetooth is checked again at click time instead of using isBluetoothOn. If it
				// was turned on after the screen opened, the dialog is skipped.
				if(!Utils.isBluetoothOn(SearsApp.getContext())){
					if(!Utils.isEmpty(conditionalUrl)){
						// Labels prefixed "Instore menu" are sent when no URL was passed. The
						// other labels are sent when a URL was passed.
						UseCaseManager.trackOptIn(SID, "Accept Clicked for Opt In > BT OFF");
					}else{
						UseCaseManager.trackOptIn(SID, "Instore menu Accept Clicked for Opt In >BT OFF");
					}
					AlertDialog.Builder builder = new AlertDialog.Builder(
							SplashPendingNotify.this);
					// The title is set only for SEARS or BRIVATIA. Any other store name gives a
					// dialog without a title.
					if(AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")){
						builder.setTitle("Sears");
					}else if(AndroidConstants.STORE_NAME.equalsIgnoreCase("BRIVATIA")){
						builder.setTitle("Brivatia");
					}

					builder.setMessage("You need to have Bluetooth turned on");

					// Setting Dismiss Button
					builder.setNegativeButton("Dismiss",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									if(!Utils.isEmpty(conditionalUrl)){
										UseCaseManager.trackOptIn(SID, "BT Cancel");
									}else{
										UseCaseManager.trackOptIn(SID, "Instore menu BT Cancel");
									}
									dialog.dismiss();

								}
							});
					// Setting Enable Button
					builder.setPositiveButton("Enable",
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog,
										int which) {
									if(!Utils.isEmpty(conditionalUrl)){
										UseCaseManager.trackOptIn(SID, "BT Enabled");
									}else{
										UseCaseManager.trackOptIn(SID, "Instore menu BT Enabled");
									}
									// After turning Bluetooth on, this path continues into
									// launchBluetoothOption, the same as the Bluetooth-on branch
									// of Allow.
									Utils.setBluetooth(true);
									homeView = inflater.inflate(
											R.layout.new_all_set_beacon, null);
									Utils.setMemberOptIn(true,getApplicationContext());
									if(!Utils.isEmpty(pointInjectNotOptIn)){
										conditionalMessageView.setText(pointInjectNotOptIn);
									}
									launchBluetoothOption(inflater);
								}
							});

					// The dialog cannot be cancelled, so only Dismiss or Enable closes it. Dismiss
					// leaves the user on this prompt.
					builder.setCancelable(false);
					builder.create();
					builder.show();

				}else{
					if(!Utils.isEmpty(conditionalUrl)){
						UseCaseManager.trackOptIn(SID, "Accept Clicked for Opt In > BT ON");
					}else{
						UseCaseManager.trackOptIn(SID, "Instore menu Accept Clicked for Opt In > BT ON");
					}
					launchBluetoothOption(inflater);
				}




			}
		});

		notToday.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!Utils.isEmpty(conditionalUrl)){
					UseCaseManager.trackOptIn(SID, "Not Today Clicked for Opt In");
				}else{
					UseCaseManager.trackOptIn(SID, "Instore menu Not Today Clicked for Opt In");
				}
				// Clears UseCaseManager's showingDialog flag before calling chechQueue, so the
				// queue check runs with this prompt treated as closed.
				UseCaseManager.showingDialog = false;
				UseCaseManager.chechQueue(getApplicationContext());
				// Declining records the member as not opted in, which matches the default set in
				// onCreate.
				Utils.setMemberOptIn(false,getApplicationContext());
				// With no URL there is nowhere to send the user, so the screen closes. Otherwise
				// the routing is the same as tapping the conditional message.
				if (Utils.isEmpty(conditionalUrl)) {
					finish();
				} else {
					if(Utils.getStoreGroupType(getApplicationContext())!=null && Utils.getStoreGroupType(getApplicationContext()).equalsIgnoreCase("B")){
						Intent i = new Intent(SplashPendingNotify.this,GamificationActivity.class);
						i.putExtra("layout", "02");
						i.putExtra("STORENAME", storeName);
						i.putExtra("STORECLOSETIME", storeCloseTime);
						startActivity(i);
						finish();

					}else{
						Intent intent = new Intent(SplashPendingNotify.this,MenuDrawerActivity.class);
						intent.putExtra("URL", conditionalUrl);
						if(conditionalUrl.contains("ecoupons")){
							OmnitureUtils.trackBasicPageView("Splash > Coupon Page", "Splash > Coupon Page", null, null);
						}else{
							OmnitureUtils.trackBasicPageView("Splash > Profile Page", "Splash > Profile Page", SID, SID+" : Beacon");
						}

						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
					}
				}
			}
		});

		// The content is set last, after every listener on homeView is attached.
		setContentView(homeView);

		Log.d(TAG, store + " : " + this.storeName);

	}

	/**
	 * Opts the member in, shows the confirmation layout with a Continue button, and schedules the
	 * delayed queue resume. For group "B" stores it also starts the gamification screen with
	 * layout code "04". finish() only schedules the activity to close, so the steps below still
	 * run in that case.
	 */
	private void launchBluetoothOption(final LayoutInflater inflater){
		homeView = inflater.inflate(
				R.layout.new_all_set_beacon, null);
		Utils.setMemberOptIn(true,getApplicationContext());
		if(!Utils.isEmpty(pointInjectNotOptIn)){
			conditionalMessageView.setText(pointInjectNotOptIn);
		}
		if(Utils.getStoreGroupType(getApplicationContext())!=null && Utils.getStoreGroupType(getApplicationContext()).equalsIgnoreCase("B")){
			Intent i = new Intent(SplashPendingNotify.this,GamificationActivity.class);
			i.putExtra("layout", "04");
			i.putExtra("STORENAME", storeName);
			i.putExtra("STORECLOSETIME", storeCloseTime);
			startActivity(i);
			finish();

		}
		// The message views are looked up again in the new layout, because the views found in
		// onCreate belong to the layout that was replaced.
		homeView = inflater.inflate(
				R.layout.new_all_set_beacon, null);
		conditionalMessageView = (TextViewSans) homeView
				.findViewById(R.id.conditional_text);
		conditionalLayout = (LinearLayout) homeView
				.findViewById(R.id.conditional_layout);


		// The extras are read again from the same intent, so they hold the values onCreate read.
		store = getIntent().getStringExtra("STORE");
		storeName = getIntent().getStringExtra("STORENAME");
		storeCloseTime = getIntent().getStringExtra("STORECLOSETIME");
		conditionalMessage = getIntent().getStringExtra("conditionalMessage");
		pointInjectNotOptIn = getIntent().getStringExtra("pointInjectNotOptIn");
		conditionalUrl = getIntent().getStringExtra("url");
		if(!Utils.isEmpty(conditionalUrl)){
			conditionalMessageView.setText(conditionalMessage);

			conditionalMessageView.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					if(Utils.getStoreGroupType(getApplicationContext())!=null && Utils.getStoreGroupType(getApplicationContext()).equalsIgnoreCase("B")){
						Intent i = new Intent(SplashPendingNotify.this,GamificationActivity.class);
						i.putExtra("layout", "02");
						i.putExtra("STORENAME", storeName);
						i.putExtra("STORECLOSETIME", storeCloseTime);
						startActivity(i);
						finish();

					}else{

						Intent intent = new Intent(SplashPendingNotify.this,MenuDrawerActivity.class);
						intent.putExtra("URL", conditionalUrl);
						if(conditionalUrl.contains("ecoupons")){
							OmnitureUtils.trackBasicPageView("Splash > Coupon Page", "Splash > Coupon Page", null, null);
						}else{
							OmnitureUtils.trackBasicPageView("Splash > Profile Page", "Splash > Profile Page", SID, SID+" : Beacon");
						}

						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
					}
				}
			});

		}else{
			conditionalLayout.setVisibility(View.GONE);
		}
		TextView storeTitle = (TextView) homeView
				.findViewById(R.id.header_store_title_text);
		TextView storeHours = (TextView) homeView
				.findViewById(R.id.store_hours_text);

		Button continueButton = (Button) homeView.findViewById(R.id.btn_continue);
		if (storeHours != null) {
			storeHours.setText("Open till " + storeCloseTime);
		}
		continueButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses the same routing as the Not Today button, except that the menu drawer path
				// also logs a confirmation page view before the coupon or profile view.
				if (Utils.isEmpty(conditionalUrl)) {
					finish();
				} else {
					if(Utils.getStoreGroupType(getApplicationContext())!=null && Utils.getStoreGroupType(getApplicationContext()).equalsIgnoreCase("B")){
						Intent i = new Intent(SplashPendingNotify.this,GamificationActivity.class);
						i.putExtra("layout", "02");
						i.putExtra("STORENAME", storeName);
						i.putExtra("STORECLOSETIME", storeCloseTime);
						startActivity(i);
						finish();

					}else{
						OmnitureUtils.trackBasicPageView("Splash > Confirmation", "Splash > Confirmation", null, null);
						Intent intent = new Intent(SplashPendingNotify.this,MenuDrawerActivity.class);
						intent.putExtra("URL", conditionalUrl);
						if(conditionalUrl.contains("ecoupons")){
							OmnitureUtils.trackBasicPageView("Splash > Coupon Page", "Splash > Coupon Page", null, null);
						}else{
							OmnitureUtils.trackBasicPageView("Splash > Profile Page", "Splash > Profile Page", SID, SID+" : Beacon");
						}

						intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						startActivity(intent);
						finish();
					}
				}


				Log.d(TAG, "Sending broadcast");
				// This extra delayed task runs only while the member is still opted in. Unlike the
				// task scheduled below, it also broadcasts the service resume action.
				if(Utils.isMemberOptIn(mContext)){
					android.os.Handler delayedAppLaunch = new android.os.Handler();
					delayedAppLaunch.postDelayed(new Runnable() {
						@Override
						public void run() {
							BeaconSDKInterfaceService.TakeQueueItem(getApplicationContext());
							getApplicationContext().sendBroadcast(new Intent("demo.app.menu.resume"));
							getApplication().sendBroadcast(new Intent("com.app.bluecat.service.resume"));
							Log.d(TAG, "Sent broadcast");
						}}, 15000);
				}
				// finish() is called on every path through this handler, including after starting
				// another activity.
				finish();
			}
		});

		Log.d(TAG, this.storeName);
		// Opt-in is stored again after the confirmation layout is built. The Continue handler's
		// isMemberOptIn check reads this value.
		Utils.setMemberOptIn(true,getApplicationContext());
		if(!Utils.isEmpty(pointInjectNotOptIn)){
			conditionalMessageView.setText(pointInjectNotOptIn);
		}
		setContentView(homeView);
		// Fifteen seconds after the confirmation view is shown, this takes the next queue item and
		// broadcasts the menu resume action, whether or not Continue was pressed. A Handler
		// created here binds to the main thread's looper, so the task runs on the main thread.
		android.os.Handler delayedAppLaunch = new android.os.Handler();
		delayedAppLaunch.postDelayed(new Runnable() {
			@Override
			public void run() {
				BeaconSDKInterfaceService.TakeQueueItem(getApplicationContext());
				getApplicationContext().sendBroadcast(new Intent("demo.app.menu.resume"));
				Log.d(TAG, "Sent broadcast");
			}}, 15000);


	}



}
