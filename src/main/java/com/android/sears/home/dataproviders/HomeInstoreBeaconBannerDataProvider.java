/*
 * Shows an in-store beacon message row on the home screen while the promotions response status is
 * SUCCESS. Binding reads the saved store id, that store's notifications and several flags kept by
 * the beacons Utils. It then either shows a one-time all-set message that fades out, or hides the
 * message. The all-set flag is cleared when the fade ends, so the message appears once each time
 * the flag is set.
 */
package com.android.sears.home.dataproviders;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.SearsApp;
import com.android.sears.activity.SplashPendingNotify;
import com.android.sears.beacons.Utils;
import com.android.sears.beacons.models.NotificationObject;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.home.models.MobileProms;
import com.android.sears.services.ResponseStatus;
import com.android.sears.services.Status;
import com.android.sears.third_party_utils.AkamaiUtility;
import com.brivatia.android.R;

import java.util.ArrayList;

public class HomeInstoreBeaconBannerDataProvider extends RowDataProvider<HomeInstoreBeaconBannerDataProvider.ViewHolder, ResponseStatus<MobileProms>> {


	public HomeInstoreBeaconBannerDataProvider(ResponseStatus<MobileProms> mDataSet) {
		super(mDataSet);
	}


	@Override
	public ViewHolder createViewHolder(ViewGroup parent) {
		View inflatedView = getInflatedView(parent);
		return new ViewHolder(inflatedView);
	}

	@Override
	public void bindViewHolder(ViewHolder holder, int position) {


		if (mDataSet.status == Status.SUCCESS) {
			String storeId = Utils.getStoreId(SearsApp.getContext());
			ArrayList<NotificationObject> notifications = Utils.getNotifications(SearsApp.getContext(), storeId);
			// This branch covers two cases: the beacon message flag is set, or the store has no
			// saved notifications.
			if ((Utils.getBeaconMessageFlag(SearsApp.getContext()) || notifications == null || notifications.size() == 0)) {
				if (Utils.getAllSetBool(SearsApp.getContext())) {
					holder.messageView.setBackground(holder.itemView.getResources().getDrawable(R.drawable.instore_beacon_shape_rectangle));
					holder.messageView.setTextColor(holder.itemView.getResources().getColor(R.color.light_green));
					// getDimensionPixelSize returns pixels, which is why the size is set in PX
					// units.
					holder.messageView.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.itemView.getResources().getDimensionPixelSize(R.dimen.txt_14sp));
					holder.messageView.setText(SplashPendingNotify.allSetString);
					// Clearing the listener and resetting the alpha matter because holders are
					// reused. Without the reset, a view that had faded to 0 would stay invisible.
					holder.messageView.setOnClickListener(null);
					holder.messageView.setVisibility(View.VISIBLE);
					holder.messageView.setAlpha(1f);
					// The text fades over 10000 ms, which is ten seconds. When the fade ends, the
					// view is removed from the layout and the all-set flag is cleared.
					holder.messageView.animate().alpha(0f).setDuration(10000).setListener(new AnimatorListenerAdapter() {
						@Override
						public void onAnimationEnd(Animator animation) {
							super.onAnimationEnd(animation);
							holder.messageView.setVisibility(View.GONE);
							Utils.setAllSetBool(false, SearsApp.getContext());
						}
					});

				} else {
					holder.messageView.setVisibility(View.GONE);
				}

			} else if (Utils.getStoreId(SearsApp.getContext()) != null && Utils.getStoreId(SearsApp.getContext()).length() > 0) {
				// This branch is reached when notifications exist, no beacon message flag is set
				// and a store id is saved. Opted-in members see nothing.
				if (Utils.isMemberOptIn(SearsApp.getContext())) {
					holder.messageView.setVisibility(View.GONE);
				} else {
					if (!Utils.isMemberOptIn(SearsApp.getContext()))
						holder.messageView.setVisibility(View.VISIBLE);

					holder.messageView.setVisibility(View.GONE);
					// Members who have not opted in also end with the view hidden, and the home
					// beacon banner Akamai event is stopped.
					AkamaiUtility.stopEvent("Android_Home_BeaconBanner");

				}
			} else {
				// With no saved store id, the message is hidden.
				holder.messageView.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public int getItemCount() {

		if (mDataSet.status == Status.SUCCESS) {
			// There is at most one row, shown only while the response succeeded.
			return 1;
		} else {
			return 0;
		}

	}

	static class ViewHolder extends RecyclerView.ViewHolder {

		TextViewSansBold messageView;


		public ViewHolder(View view) {
			super(view);
			messageView = view.findViewById(R.id.instore_mode_message);
		}

	}

	@Override
	public int getLayout() {
		return R.layout.instore_mode_layout_message;
	}
}
