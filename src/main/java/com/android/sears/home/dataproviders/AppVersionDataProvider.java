/*
 * Shows a single version row in a menu list when the server's upgrade version is newer than the
 * installed app. getItemCount decides whether the row exists by comparing the major version
 * number, then the minor one. The ViewHolder, built once per row, writes the installed version
 * and, depending on the upgrade type, either a styled message or a callback. The installed
 * PackageInfo and the listener are static. The constructor must therefore run before any holder is
 * created, and each new constructor call replaces both values for all holders.
 */
package com.android.sears.home.dataproviders;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.coremodule.models.AppUpgradeModel;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.services.ResponseStatus;
import com.android.sears.utility.ActivityUtils;
import com.brivatia.android.R;

public class AppVersionDataProvider extends RowDataProvider<AppVersionDataProvider.ViewHolder, ResponseStatus<Object>> {

	/**
	 * Static so that the static ViewHolder can read it. It stays null if the package lookup fails,
	 * and getItemCount then shows no row.
	 */
	static PackageInfo pInfo = null;
	final Context context;
	static AppUpgradeClickListener appUpgradeClickListener;


	public AppVersionDataProvider(Context context, AppUpgradeClickListener appUpgradeClickListener) {
		super(null);
		this.context = context;
		AppVersionDataProvider.appUpgradeClickListener = appUpgradeClickListener;
		try {
			pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	@Override
	public ViewHolder createViewHolder(ViewGroup parent) {
		View inflatedView = getInflatedView(parent);
		return new ViewHolder(inflatedView);
	}

	/**
	 * Nothing is bound here, because all content is set once in the ViewHolder constructor.
	 */
	@Override
	public void bindViewHolder(ViewHolder holder, int position) {


	}

	@Override
	public int getItemCount() {

		// The row can exist only when the appUpgrade flag is "true", in any letter case.
		if (AppFlagModel.getFlag("appUpgrade").equalsIgnoreCase("true")) {
			if (pInfo == null) {
				return 0;
			}
			String version = pInfo.versionName;
			if (TextUtils.isEmpty(AppUpgradeModel.getUpgradeVersion())) {
				return 0;
			}
			String upgradeVersionStr = AppUpgradeModel.getUpgradeVersion();
			String[] upgradeVersion = upgradeVersionStr.split("\\.");
			String[] localVersion = version.split("\\.");
			// The first two dot-separated parts are compared as integers. Upgrade "5.3" against
			// installed "5.2.1": the majors are equal and 3 > 2, so one row. Upgrade "6.0" against
			// "5.9": the major is greater, so one row. Upgrade "5" against "5.2": there is no
			// minor part, so no row.
			if (Integer.parseInt(upgradeVersion[0]) > Integer.parseInt(localVersion[0])) {
				return 1;
			} else if (Integer.parseInt(upgradeVersion[0]) == Integer.parseInt(localVersion[0])) {
				if (upgradeVersion.length > 1 && Integer.parseInt(upgradeVersion[1]) > Integer.parseInt(localVersion[1])) {
					return 1;
				} else {
					return 0;
				}
			} else {
				return 0;
			}
		} else {
			return 0;
		}
	}

	@Override
	public int getLayout() {
		return R.layout.menu_version_layout;
	}

	static class ViewHolder extends RecyclerView.ViewHolder {

		final TextViewSansBold versionName;
		TextViewOpenSansRegular versionDescription;

		public ViewHolder(final View view) {
			super(view);

			versionName = view.findViewById(R.id.menu_version);
			versionDescription = view.findViewById(R.id.menu_version_description);

			// init runs once per holder, so the upgrade message and any hard-upgrade callback fire
			// when the holder is created, not on each bind.
			init();
		}

		private void init() {

			try {
				String version = pInfo.versionName;
				versionName.setText("Version " + version);

				if (AppFlagModel.getFlag("appUpgrade").equalsIgnoreCase("true")) {
					String upgradeVersionStr = AppUpgradeModel.getUpgradeVersion();
					String[] upgradeVersion = upgradeVersionStr.split("\\.");
					String[] localVersion = version.split("\\.");
					if (Integer.parseInt(upgradeVersion[0]) > Integer.parseInt(localVersion[0])) {
						switch (AppUpgradeModel.getUpgradeType()) {
							case "soft":
								showSoftUpgradeMessage(AppUpgradeModel.getUpgradeMessage(), this);
								break;
							case "feature":
								showFeatureUpgradeMessage(AppUpgradeModel.getUpgradeMessage(), this);
								break;
							case "hard":
								showHardUpgradeMessage(AppUpgradeModel.getUpgradeMessage());
								break;
						}
					}
					else if (Integer.parseInt(upgradeVersion[0]) == Integer.parseInt(localVersion[0]) && (Integer.parseInt(upgradeVersion[1]) > Integer.parseInt(localVersion[1]))) {
						switch (AppUpgradeModel.getUpgradeType()) {
							case "soft":
								showSoftUpgradeMessage(AppUpgradeModel.getUpgradeMessage(), this);
								break;
							case "feature":
								showFeatureUpgradeMessage(AppUpgradeModel.getUpgradeMessage(), this);
								break;
							case "hard":
								showHardUpgradeMessage(AppUpgradeModel.getUpgradeMessage());
								break;
						}
					}
				}
			} catch (Exception e) {
				// Any failure in init, such as a version part that is not a number, is printed.
				// The row keeps whatever was set before the failure.
				e.printStackTrace();
			}
		}

		private static void showHardUpgradeMessage(String upgradeMessage) {
			Logger.i("InitialOffer", "in hard, type: " + AppUpgradeModel.getUpgradeType() + " : " + AppUpgradeModel.getUpgradeMessage());
			// A hard upgrade puts nothing in the row; the host receives the message instead.
			appUpgradeClickListener.hardUpgradeAction(upgradeMessage);
		}

		private void showSoftUpgradeMessage(String upgradeMessage, ViewHolder holder) {
			upgradeMessage = upgradeMessage + " Google Play Store";
			SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(upgradeMessage);
			int colorIndex = spannableStringBuilder.toString().indexOf("Google Play Store");

			// 17 is the length of "Google Play Store". indexOf finds its first occurrence, so
			// "Update on" becomes "Update on Google Play Store" with the last 17 characters
			// tinted.
			spannableStringBuilder.setSpan(new ForegroundColorSpan(holder.itemView.getResources().getColor(R.color.login_text_color)), colorIndex,
					colorIndex + 17, 0);
			holder.versionDescription.setText(spannableStringBuilder);

			holder.versionDescription.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// A tap passes the holder's context to ActivityUtils.launchPlayStore.
					ActivityUtils.launchPlayStore(holder.itemView.getContext());
				}
			});
		}

		private void showFeatureUpgradeMessage(String upgradeMessage, ViewHolder holder) {
			SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(upgradeMessage + " Google Play Store. Learn more");
			int colorIndex = spannableStringBuilder.toString().indexOf("Learn more");

			// 10 is the length of "Learn more", the tinted phrase at the end of the text.
			spannableStringBuilder.setSpan(new ForegroundColorSpan(holder.itemView.getResources().getColor(R.color.login_text_color)), colorIndex,
					colorIndex + 10, 0);
			holder.versionDescription.setText(spannableStringBuilder);

			holder.versionDescription.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The callback receives the message without the added suffix, because the
					// builder was given its own joined copy.
					appUpgradeClickListener.featureUpgradeAction(upgradeMessage);
				}
			});
		}
	}
}
