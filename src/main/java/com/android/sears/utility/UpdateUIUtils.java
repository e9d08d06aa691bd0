/*
 * Keeps the main menu and the in-store flag in step, and supplies small UI helpers. The two menu
 * methods edit the shared list and adapter held in Variables and then ask the adapter to redraw,
 * so both must be stored there first. The flag is static, so every caller in the process sees the
 * same value. The other helpers map screen keys to display names, report the current screen
 * orientation and show long toasts.
 */
package com.android.sears.utility;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.util.DisplayMetrics;
import android.view.Surface;
import android.widget.Toast;

import com.android.sears.adapter.MainMenuListAdapter;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.Arrays;

public class UpdateUIUtils {

	/**
	 * Defaults to false and is cleared by removeInStoreModeFromMenuButton, but
	 * addInStoreModeToMenuButton does not set it.
	 */
	private static boolean inStoreMode;

	/**
	 * Inserts the in-store label at position 2 of the shared list, which needs at least two items
	 * already there. Each call adds one more copy.
	 */
	public static void addInStoreModeToMenuButton(Context context) {
		ArrayList adapterValue = Variables.getAdapterValue();
		MainMenuListAdapter menuAdapter = Variables.getMenuAdapter();
		// update menu adapter to reflect current mode
		adapterValue.add(2, context.getString(R.string.menu_instore_mode));
		menuAdapter.notifyDataSetChanged();
	}

	public static void removeInStoreModeFromMenuButton(Context context) {

		// The menu is rebuilt from the resource array, which drops any inserted in-store item
		// wherever it sits.
		String[] mainMenuListValues = context.getResources().getStringArray(
				R.array.menu_list_values);
		ArrayList adapterValue = Variables.getAdapterValue();
		// The list is cleared and refilled in place rather than replaced, so anything holding the
		// same list reference sees the reset.
		adapterValue.clear();
		adapterValue.addAll(Arrays.asList(mainMenuListValues));
		MainMenuListAdapter menuAdapter = Variables.getMenuAdapter();
		Variables.setMainMenuListValues(mainMenuListValues);
		Variables.setAdapterValue(adapterValue);
		Variables.setMainMenuListValues(mainMenuListValues);
		menuAdapter.notifyDataSetChanged();

		setInStoreMode(false);
	}

	/**
	 * Indicates whether the app is in STORE mode or not
	 */
	public static boolean isInStoreMode() {
		return inStoreMode;
	}

	public static void setInStoreMode(boolean inStoreMode) {
		UpdateUIUtils.inStoreMode = inStoreMode;
	}

	/**
	 * Matching ignores case, so "CART" and "cart" both give "Cart". Any key not listed comes back
	 * unchanged, and a null key throws.
	 */
	public static String switchScreenNames(String screenName) {

		String returnScreen;

		if (screenName.equalsIgnoreCase("P")) {
			returnScreen = "Browse";
		} else if (screenName.equalsIgnoreCase("search_results")) {
			returnScreen = "Search Results";
		} else if (screenName.equalsIgnoreCase("details")) {
			returnScreen = "PDP";
		} else if (screenName.equalsIgnoreCase("promos")) {
			returnScreen = "Promos";
		} else if (screenName.equalsIgnoreCase("cart")) {
			returnScreen = "Cart";
		} else if (screenName.equalsIgnoreCase("store")) {
			returnScreen = "Store Finder";
		} else if (screenName.equalsIgnoreCase("deals")) {
			returnScreen = "Deals";
		} else if (screenName.equalsIgnoreCase("homeregistry")) {
			returnScreen = "Gift Registry";
		} else if (screenName.equalsIgnoreCase("giftCard")) {
			returnScreen = "Gift Cards";
		} else if (screenName.equalsIgnoreCase("layaway")) {
			returnScreen = "Layaway";
		} else if (screenName.equalsIgnoreCase("login")) {
			returnScreen = "Login/Notifications";
		} else if (screenName.equalsIgnoreCase("profile")) {
			returnScreen = "Account";
		} else {
			returnScreen = screenName;
		}
		return returnScreen;
	}

	public static int getScreenOrientation(Activity activity) {
		int rotation = activity.getWindowManager().getDefaultDisplay()
				.getRotation();
		DisplayMetrics dm = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		int orientation;
		// if the device's natural orientation is portrait:
		if ((rotation == Surface.ROTATION_0 || rotation == Surface.ROTATION_180)
				&& height > width
				|| (rotation == Surface.ROTATION_90 || rotation == Surface.ROTATION_270)
				&& width > height) {
			switch (rotation) {
			case Surface.ROTATION_0:
				orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				break;
			case Surface.ROTATION_90:
				orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				break;
			case Surface.ROTATION_180:
				orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
				break;
			case Surface.ROTATION_270:
				orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
				break;
			default:
				orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

			}
		}
		// if the device's natural orientation is landscape or if the device
		// is square:
		else {
			switch (rotation) {
			case Surface.ROTATION_0:
				orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;
				break;
			case Surface.ROTATION_90:
				orientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
				break;
			case Surface.ROTATION_180:
				orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE;
				break;
			case Surface.ROTATION_270:
				orientation = ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT;
				break;
			default:
				orientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

			}
		}

		return orientation;
	}

	/**
	 * Always uses the long duration.
	 */
	public static void showToast(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_LONG).show();
	}

}
