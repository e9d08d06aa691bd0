/*
 * Routes beacon and push-notification intents to the right screen, web page or prompt, and keeps
 * at most one notification dialog on screen at a time. processNotification is the entry point: it
 * either loads a URL straight into the WebView or, for a CASE extra, calls acceptAlert directly or
 * first asks the user through showAlert. acceptAlert maps the case name to a number with
 * convertToNumberCase and starts an activity or loads a URL with the sid appended. The static
 * showingDialog flag and the queue in BeaconSDKInterfaceService work together: while a dialog is
 * open, new notifications are saved, and chechQueue pulls the next one once the dialog is
 * resolved.
 */
package com.android.sears.beacons;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Toast;

import com.android.sears.SearsApp;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.activity.NewLaunchNotify;
import com.android.sears.activity.SplashPendingNotify;
import com.android.sears.beacons.interfaces.BeaconSDKInterfaceService;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.utility.FetchRoute;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;

/**
 * This class manages the different use cases where the app tries to show push
 * notifications.
 */
public class UseCaseManager {

	/**
	 * Request code used when case 1 starts the splash opt-in screen with startActivityForResult.
	 */
	public static final int REQUEST_SPLASH_CLICK = 4;
	public static String TAG = "UseCaseManager";
	/**
	 * Nothing in this class assigns these two; case 6 of acceptAlert only logs the product and
	 * opens the URL when it is non-null.
	 */
	public static String lastVisitedProduct;
	public static String lastVisitedProductURL;
	/**
	 * True while a notification dialog is pending. It is set in processNotification and cleared by
	 * acceptAlert, by the dismiss buttons and by the empty-message path in showAlert, so new
	 * notifications are queued rather than stacked.
	 */
	public static boolean showingDialog;

	public static int convertToNumberCase(String nameEnum) {
		int number = 0;
		if (nameEnum.equalsIgnoreCase("welcome_optin"))
			number = 1;
		else if (nameEnum.equalsIgnoreCase("CART_REMINDER"))
			number = 2;
		else if (nameEnum.equalsIgnoreCase("ENDLESS_AISLE")
				|| nameEnum.equalsIgnoreCase("CROSS_SELL"))
			number = 3;
		if (nameEnum.equalsIgnoreCase("NEW_PRODUCT_LAUNCH"))
			number = 4;
		else if (nameEnum.equalsIgnoreCase("PARTS_REMINDER"))
			number = 5;
		else if (nameEnum.equalsIgnoreCase("browseHistory"))
			number = 6;
		else if (nameEnum.equalsIgnoreCase("feedback"))
			number = 7;
		else if (nameEnum.equalsIgnoreCase("CROSS_SELL_DEPT"))
			number = 8;
		else if (nameEnum.equalsIgnoreCase("cross_sell"))
			number = 10;
		else if (nameEnum.equalsIgnoreCase("cross_sell_reminder"))
			number = 11;
		else if (nameEnum.equalsIgnoreCase("viewButtonWelcome")) {
			number = 12;
		} else if (nameEnum.equalsIgnoreCase("member_coupon")) {
			number = 13;
		}
		return number;
	}

	public static void acceptAlert(final MenuDrawerActivity sm, Context ctx, Bundle bundle,
			final WebView wv, Intent intent) {
		// The CASE extra must be present, because equalsIgnoreCase is called on it directly.
		String caseData = getDataFromIntent(intent, "CASE");
		getDataFromIntent(intent, "masterCardEnabled");
		// An opted-in member gets the view-button case (12) instead of the opt-in screen (1).
		if (caseData.equalsIgnoreCase("welcome_optin") && Utils.isMemberOptIn(SearsApp.getContext())) {
			caseData = "viewButtonWelcome";
		}
		final String sid = getDataFromIntent(intent, "SID");
		final String department = getDataFromIntent(intent, "DEPARTMENT");
		getDataFromIntent(intent, "EVENT");
		getDataFromIntent(intent, "STORE");

		Log.e(TAG, "===================TRYING TO SAVE NOTIFICATION ============================");

		int caseNumber = convertToNumberCase(caseData);
		switch (caseNumber) {
			case 1:
				OmnitureUtils.trackBasicPageView("Splash > Opt In Page",
						"Splash > Opt In Page", sid, Utils.getBtLoc(ctx));
				Intent i = new Intent(SearsApp.getContext(), SplashPendingNotify.class);
				i.putExtras(bundle);
				sm.startActivityForResult(i, REQUEST_SPLASH_CLICK);
				break;
			case 2:
				sm.showWebContainer();
				// Appends sid with the correct separator: "/cart" becomes "/cart?sid=42" and
				// "/cart?x=1" becomes "/cart?x=1&sid=42". Cases 3, 6 and 13 use the same pattern.
				String cartSidQuery = (FetchRoute.getCart().indexOf('?') != -1) ? "&" : "?";
				cartSidQuery = cartSidQuery + "sid=" + sid;
				wv.loadUrl(FetchRoute.getCart() + cartSidQuery);
				Log.d(TAG, "CART SID = " + FetchRoute.getCart() + cartSidQuery);
				// After a web page loads, this pulls the next queued notification, since no dialog
				// remains open. Cases 2, 3, 5, 6 and 13 do this; the others do not.
				chechQueue(ctx);
				break;
			case 3:
				sm.showWebContainer();
				// getRouting is called three times here and reads the same extras each time, so
				// the URL that is logged matches the one loaded.
				String routingSidQuery = (getRouting(intent).indexOf('?') != -1) ? "&" : "?";
				routingSidQuery = routingSidQuery + "sid=" + sid;
				wv.loadUrl(getRouting(intent) + routingSidQuery);
				Log.d(TAG, getRouting(intent) + routingSidQuery);
				chechQueue(ctx);
				break;
			case 4:
				Intent ii = new Intent(ctx, NewLaunchNotify.class);
				ii.putExtras(bundle);
				ii.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ctx.startActivity(ii);
				OmnitureUtils.trackBasicPageView("Splash > New Online Products",
						"Splash > New Online Products",
						sid, "");
				break;
			case 5:
				OmnitureUtils.trackBasicClick("Parts Reminder > clicked", sid);
				Log.d(TAG, "DWELL30 APPLIANCE");
				Intent pri = new Intent(ctx, PartsReminderActivity.class);
				pri.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				pri.putExtras(bundle);
				ctx.startActivity(pri);
				chechQueue(ctx);
				break;
			case 6:
				Log.d(TAG, "PRODUCT ID  - " + lastVisitedProduct);
				Log.d(TAG, "PRODUCT ID URL - " + lastVisitedProductURL);
				// When no product URL is known, nothing is shown and the queue is not checked for
				// this case.
				if (lastVisitedProductURL != null) {
					sm.showWebContainer();
					String productSidQuery = (lastVisitedProductURL.indexOf('?') != -1) ? "&" : "?";
					productSidQuery = productSidQuery + "sid=" + sid;
					wv.loadUrl(lastVisitedProductURL + productSidQuery);
					Log.d(TAG, "BROWSE HISTORY URL - " + lastVisitedProductURL + productSidQuery);
					chechQueue(ctx);
				}
				break;
			case 7:
				OmnitureUtils.trackBasicClick(sid + " > Submit Button Clicked", "");
				Intent ai = new Intent(ctx, MenuDrawerActivity.class);
				ai.putExtra("showFeedback", "true");
				// Forwards the raw payload so the relaunched drawer activity can show the feedback
				// screen with it.
				ai.putExtra("payload", getDataFromIntent(intent, "payload"));
				ai.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ctx.startActivity(ai);
				break;
			case 8:
				OmnitureUtils.trackBasicPageView("Splash > Department Offer Page", "Splash > Department Offer Page", sid, "");
				OmnitureUtils.trackBasicClick(sid + " > Ok Button Clicked", "");
				Intent gaii = new Intent(ctx, GamificationActivity.class);
				gaii.putExtra("STORENAME", bundle.getString("STORENAME"));
				gaii.putExtra("STORECLOSETIME", bundle.getString("STORECLOSETIME"));
				gaii.putExtra("SID", sid);
				gaii.putExtra("case", "deptCoupon");
				// Logged-in members get layout "05" and others get "06". Case 10 makes the same
				// choice.
				if (IRPSessionUtils.isMemberLoggedIn())
					gaii.putExtra("layout", "05");
				else {
					gaii.putExtra("layout", "06");
				}
				gaii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ctx.startActivity(gaii);
				break;
			case 9:
				OmnitureUtils.trackBasicPageView("Splash > Department Offer Page", "Splash > Department Offer Page", sid, "");
				OmnitureUtils.trackBasicClick(sid + " > Ok Button Clicked", "");
				Intent gaiii = new Intent(ctx, GamificationActivity.class);
				gaiii.putExtra("SID", sid);
				gaiii.putExtra("STORENAME", bundle.getString("STORENAME"));
				gaiii.putExtra("STORECLOSETIME", bundle.getString("STORECLOSETIME"));
				gaiii.putExtra("case", "deptCoupon");
				gaiii.putExtra("layout", "02");
				gaiii.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ctx.startActivity(gaiii);
				break;
			case 10:
				OmnitureUtils.trackBasicPageView("Splash > Cross Sell Page", "Splash > Cross Sell Page", sid, "");
				OmnitureUtils.trackBasicClick(sid + " > Ok Button Clicked", "");
				Intent gaiv = new Intent(ctx, GamificationActivity.class);
				gaiv.putExtra("SID", sid);
				gaiv.putExtra("case", "xsellCoupon");
				gaiv.putExtra("STORENAME", bundle.getString("STORENAME"));
				gaiv.putExtra("STORECLOSETIME", bundle.getString("STORECLOSETIME"));
					if (bundle.getString("notificationMessage") != null)
						gaiv.putExtra("notificationMessage", bundle.getString("notificationMessage"));
				if (IRPSessionUtils.isMemberLoggedIn())
					gaiv.putExtra("layout", "05");
				else {
					gaiv.putExtra("layout", "06");
				}
				gaiv.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ctx.startActivity(gaiv);
				break;
			case 11:
				OmnitureUtils.trackBasicPageView("Splash > Cross Sell Page", "Splash > Cross Sell Page", sid, "");
				OmnitureUtils.trackBasicClick(sid + " > Ok Button Clicked", "");
				Intent gaib = new Intent(ctx, GamificationActivity.class);
				gaib.putExtra("SID", sid);
				gaib.putExtra("case", "xsellCoupon");
				gaib.putExtra("layout", "02");
				gaib.putExtra("STORENAME", bundle.getString("STORENAME"));
				gaib.putExtra("STORECLOSETIME", bundle.getString("STORECLOSETIME"));
					if (bundle.getString("notificationMessage") != null)
						gaib.putExtra("notificationMessage", bundle.getString("notificationMessage"));
				gaib.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				ctx.startActivity(gaib);
				break;
			case 12:
				// The store group type is read twice; only a non-null value equal to "B", in any
				// case, takes the gamification path.
				if (Utils.getStoreGroupType(SearsApp.getContext()) != null
						&& Utils.getStoreGroupType(SearsApp.getContext()).equalsIgnoreCase("B")) {
					Intent btIntent = new Intent(ctx, GamificationActivity.class);
					btIntent.putExtra("layout", "02");
					btIntent.putExtra("STORENAME", bundle.getString("STORENAME"));
					btIntent.putExtra("STORECLOSETIME", bundle.getString("STORECLOSETIME"));
					btIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					ctx.startActivity(btIntent);
				} else {
					Intent btIntent = new Intent(ctx, MenuDrawerActivity.class);
					String URL = bundle.getString("url");
					// The URL is forwarded only when it points at the coupon or membership pages.
					// Otherwise the drawer activity opens without a URL.
					if (URL != null && URL.contains("ecoupons")) {
						OmnitureUtils.trackBasicPageView("Splash > Coupon Page",
								"Splash > Coupon Page", null, null);
						btIntent.putExtra("URL", URL);
					} else if (URL != null && URL.contains("rewardsmembership")) {
						OmnitureUtils.trackBasicPageView("Splash > Profile Page",
								"Splash > Profile Page", sid, sid + " : Beacon");
						btIntent.putExtra("URL", URL);
					}
					// SINGLE_TOP together with CLEAR_TOP brings an existing drawer activity to the
					// front and clears the activities above it, instead of stacking a new copy.
					btIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
					btIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					btIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					ctx.startActivity(btIntent);
				}
				break;
			case 13:
				sm.showWebContainer();
				String couponSidQuery = (getRouting(intent).indexOf('?') != -1) ? "&" : "?";
				couponSidQuery = couponSidQuery + "sid=" + sid;
				wv.loadUrl(getRouting(intent) + couponSidQuery);
				Log.d(TAG, getRouting(intent) + couponSidQuery);
				chechQueue(ctx);
				break;
			default:
				break;
		}
		// This runs after every case, including unknown ones, so accepting a notification always
		// frees the dialog slot.
		showingDialog = false;
	}

	public static void processNotification(final MenuDrawerActivity sm, final String appName,
			Intent intent, final Context ctx, final WebView wv) {
		Logger.i("PushNotification", "New intent" + intent.toString());
		if (appName.equalsIgnoreCase("Sears") || appName.equalsIgnoreCase("BrivaTia")) {
			Logger.e("INTENT URL", "I WORKED");
			// Intents that carry pushUrl are left entirely to other handling.
			if (intent.hasExtra("pushUrl")) {
				return;
			}
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				// The intent was already dereferenced above, so these null checks always pass.
				// Because payload is copied after notificationMessage under the same key, payload
				// wins when both are present.
				if (intent != null && intent.getStringExtra("conditionalMessage") != null)
					bundle.putString("conditionalMessage", intent.getStringExtra("conditionalMessage"));
				if (intent != null && intent.getStringExtra("notificationMessage") != null)
					bundle.putString("notificationMessage", intent.getStringExtra("notificationMessage"));
				if (intent != null && intent.getStringExtra("payload") != null)
					bundle.putString("notificationMessage", intent.getStringExtra("payload"));
				if (intent != null && intent.getStringExtra("CASE") != null)
					bundle.putString("CASE", intent.getStringExtra("CASE"));
				if (intent != null && intent.getStringExtra("NAME") != null)
					bundle.putString("NAME", intent.getStringExtra("NAME"));
				if (intent != null && intent.getStringExtra("SID") != null)
					bundle.putString("SID", intent.getStringExtra("SID"));

				Log.d(TAG, "On NEW INTENT : " + bundle);
				final String url = getDataFromIntent(intent, "URL");
				String caseData = getDataFromIntent(intent, "CASE");
				String notify = getDataFromIntent(intent, "NOTIFY");

				// URL takes priority over CASE. When both are present, only the URL is handled.
				if (url != null) {
					// The literal "pickup" is a navigation target, not a web address. It opens the
					// menu item instead of loading a page.
					if (url.equals("pickup")) {

						sm.selectNavigationItem(MenuDrawerActivity.sUt.strById(R.string.menu_ivp));

					} else {
						// The user is prompted only when Bluetooth is off and the member has opted
						// in. Both buttons still load the URL, and only Enable also turns
						// Bluetooth on. The dialog cannot be cancelled, so one button must be
						// chosen.
						if (!Utils.isBluetoothOn(SearsApp.getContext()) && Utils.isMemberOptIn(SearsApp.getContext())) {
							AlertDialog.Builder builder = new AlertDialog.Builder(sm);
							builder.setTitle("Turn Bluetooth ON");
							builder.setMessage("Get the deals and points while you shop in-store.");
							builder.setNegativeButton("Cancel",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											sm.showWebContainer();
											wv.loadUrl(url);
											dialog.dismiss();
										}
									});
							builder.setPositiveButton("Enable",
									new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											Utils.setBluetooth(true);
											sm.showWebContainer();
											wv.loadUrl(url);
											dialog.dismiss();
										}
									});
							builder.setCancelable(false);
							AlertDialog alert = builder.create();
							alert.show();
						} else {
							sm.showWebContainer();
							wv.loadUrl(url);
						}
						Log.d(TAG, "LOAD URL ONNEWINTENT : " + url);
					}
					// Removing URL stops the same intent from loading the page again if it is
					// processed a second time. chechQueue runs right away because show() does not
					// block while the Bluetooth dialog waits.
					intent.removeExtra("URL");
					chechQueue(ctx);
				} else if (caseData != null) {
					// NOTIFY equal to "notify" marks a tapped notification, which acts immediately
					// with no confirmation dialog. When the NOTIFY extra is absent, this call has
					// no string to compare.
					if (notify.equalsIgnoreCase("notify")) {
						acceptAlert(sm, ctx, bundle, wv, intent);
						intent.setData(null);
					} else {
						if (!showingDialog) {
							soundNotification(ctx);
							showingDialog = true;
							// A welcome opt-in for a member who has not opted in skips the
							// confirmation and goes straight to the opt-in screen, case 1 of
							// acceptAlert. That call also clears showingDialog.
							if (intent.getStringExtra("CASE") != null
									&& "welcome_optin".equalsIgnoreCase(intent.getStringExtra("CASE"))
									&& !Utils.isMemberOptIn(SearsApp.getContext())) {
								acceptAlert(sm, ctx, bundle, wv, intent);
								intent.setData(null);
							} else
								showAlert(sm, intent, ctx, "View", bundle, wv);
						} else {
							// A dialog is already showing, so queue this notification.
							saveNotify(ctx, bundle, 0);
						}
					}
				}
			}
		}
	}

	public static void showToast(Context ctx, String msg) {
		Toast.makeText(ctx, msg, Toast.LENGTH_SHORT).show();
	}

	public static void showAlert(final MenuDrawerActivity sm, Intent intent, final Context ctx,
			final String label, final Bundle bundle, final WebView wv) {

		AlertDialog.Builder builder = new AlertDialog.Builder(sm);
		// The message falls back to payload when notificationMessage is absent.
		String msg = getDataFromIntent(intent, "notificationMessage");
		if (msg == null)
			msg = getDataFromIntent(intent, "payload");
		String caseData = getDataFromIntent(intent, "CASE");
		String eventName = getDataFromIntent(intent, "NAME");
		final String sid = getDataFromIntent(intent, "SID");
		getDataFromIntent(intent, "DEPARTMENT");
		getDataFromIntent(intent, "EVENT");
		getDataFromIntent(intent, "STORE");
		// The title depends on the application name. For the second name, a non-empty "title"
		// extra overrides the fixed fallback. Feedback then replaces whichever title was set.
		if (Utils.getApplicationName().equalsIgnoreCase("SEARS"))
			builder.setTitle("Acme Stores");
		else if (Utils.getApplicationName().equalsIgnoreCase("BRIVATIA")) {
			String title = getDataFromIntent(intent, "title");
			if (!Utils.isEmpty(title))
				builder.setTitle(title);
			else
				builder.setTitle("Acme Outlet");
		}
		if (caseData.equalsIgnoreCase("feedback")) {
			builder.setTitle("Thanks for stopping by");
			Log.d(TAG, " - " + sid);
			trackNotification(sid);
		}
		// With no usable message, including the literal text "null", no dialog is shown. The flag
		// is cleared and the next queued item is taken, so the queue does not stall.
		if (msg == null || msg.equalsIgnoreCase("") || msg.equalsIgnoreCase("null")) {
			Log.e(TAG, "============= Msg is NULL ===============");
			showingDialog = false;
			chechQueue(ctx);
		} else {
			builder.setMessage(msg);
			// These copies are effectively final, which the anonymous listeners below need to
			// capture them.
			String name = eventName;
			String positiveLabel = label;
			// Only geoExit gets the "Rate it" and "No,thanks" labels. Every other case uses the
			// caller's label with "Dismiss". Both negative buttons run the same steps.
			if (caseData.equalsIgnoreCase("geoExit")) {
				positiveLabel = "Rate it";//This is the positive label for geoExit only
				builder.setNegativeButton("No,thanks", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						intent.setData(null);
						Log.d(TAG, "name = " + name);
						OmnitureUtils.trackBasicClick(sid + " > Cancel Button Clicked", "");
						showingDialog = false;
						// Dismissing frees the dialog slot and then shows the next queued
						// notification.
						chechQueue(ctx);
					}
				});
			} else {
				builder.setNegativeButton("Dismiss", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						intent.setData(null);
						Log.d(TAG, "name = " + name);
						OmnitureUtils.trackBasicClick(sid + " > Cancel Button Clicked", "");
						showingDialog = false;
						chechQueue(ctx);
					}
				});
			}
			String finalPositive = positiveLabel;
			builder.setPositiveButton(finalPositive, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					// Accepting hands off to acceptAlert, which clears showingDialog when it
					// finishes.
					acceptAlert(sm, ctx, bundle, wv, intent);
					intent.setData(null);
				}
			});
			builder.setCancelable(false);
			AlertDialog alert = builder.create();
			alert.show();
		}
	}

	/**
	 * An explicit ANDROIDROUTING extra wins. Otherwise the route is derived from DEPARTMENT, which
	 * must then be non-null.
	 */
	public static String getRouting(Intent intent) {
		String router;
		router = getDataFromIntent(intent, "ANDROIDROUTING");
		String department = getDataFromIntent(intent, "DEPARTMENT");
		if (router == null) {
			router = Case3(department);
		}
		return router;
	}

	/**
	 * Matching is a case-insensitive substring test, taken in order. "Home Appliances" gives 1,
	 * "Apparel & Footwear" gives 0 because apparel is tested first, and a department matching none
	 * of them also gives 0.
	 */
	public static String Case3(String department) {
		int caseRouting = 0;
		if (department.toLowerCase().contains("apparel"))
			caseRouting = 0;
		else if (department.toLowerCase().contains("appliance"))
			caseRouting = 1;
		else if (department.toLowerCase().contains("footwear"))
			caseRouting = 2;
		else if (department.toLowerCase().contains("tools"))
			caseRouting = 3;
		return FetchRoute.getCaseRouting(caseRouting);
	}

	/**
	 * The bundle and flag are passed straight to the service queue. processNotification always
	 * passes 0.
	 */
	public static void saveNotify(Context ctx, Bundle bundle, int flag) {
		BeaconSDKInterfaceService.SavePushNotification(ctx, bundle, flag);
		Log.d(TAG, "Bundle added to List : " + bundle);
	}

	/**
	 * Asks the service to take the next queued notification, if it holds one.
	 */
	public static void chechQueue(Context ctx) {
		BeaconSDKInterfaceService.TakeQueueItem(ctx);
	}

	public static void soundNotification(Context ctx) {
		// Any exception is caught and printed, including one from a null ringtone, so a sound
		// failure never prevents the alert from showing.
		try {
			Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			Ringtone r = RingtoneManager.getRingtone(ctx, notification);
			r.play();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public static void trackNotification(String name) {
		Log.e(TAG, name + " > Notification Shown");
		OmnitureUtils.trackBasicClick(name + " > Notification Shown");

	}

	/**
	 * Unlike trackNotification, this also passes the name as the second tracking argument.
	 */
	public static void trackNotificationBySID(String name) {
		Log.e(TAG, name + " > Notification Shown");
		OmnitureUtils.trackBasicClick(name + " > Notification Shown", name);

	}

	/**
	 * Logs and tracks the click label in the form "Page > Variable".
	 */
	public static void trackOptIn(String Page, String Variable) {
		Log.e("MENU_DRAWER", Page + " > " + Variable);
		OmnitureUtils.trackBasicClick(Page + " > " + Variable);

	}

	/**
	 * Returns null when the extra is absent. Most callers rely on that null to choose fallbacks.
	 */
	public static String getDataFromIntent(Intent intent, String dataName) {
		return intent.getStringExtra(dataName);
	}

}
