/*
 * Adds a fixed five-dollar offer banner row to the home list and reports taps on it to a listener.
 * Whether the row shows depends on login state, a registration flag and an isOfferEligible
 * preference. The listener is static and shared by every ViewHolder, so each new provider replaces
 * it for banners already on screen. Construction also stops the Akamai event for the home
 * incentive offer.
 */
package com.android.sears.home.dataproviders;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.login.presenter.LoginPresenter;
import com.android.sears.services.ResponseStatus;
import com.android.sears.third_party_utils.AkamaiUtility;
import com.brivatia.android.R;

public class FiveDollarBannerDataProvider extends RowDataProvider<FiveDollarBannerDataProvider.ViewHolder, ResponseStatus<Object>> {


	private static FiveDollarBannerClickListener fiveDollarBannerClickListener;
	final Context context;

	public FiveDollarBannerDataProvider(Context context, FiveDollarBannerClickListener fiveDollarBannerClickListener) {
		super(null);
		FiveDollarBannerDataProvider.fiveDollarBannerClickListener = fiveDollarBannerClickListener;
		this.context = context;
		AkamaiUtility.stopEvent("Android_Home_IncentiveOffer");
	}

	@Override
	public ViewHolder createViewHolder(ViewGroup parent) {
		View inflatedView = getInflatedView(parent);
		return new ViewHolder(inflatedView);
	}

	@Override
	public void bindViewHolder(ViewHolder holder, int position) {

	}

	@Override
	public int getItemCount() {
		// packageName + "_preferences" is the file name of the app's default shared preferences.
		SharedPreferences preferences = context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE);


		// Logged-in members who registered always see the banner. Other members and guests see it
		// unless isOfferEligible is stored as false, since it defaults to true. The last branch is
		// reached only when no member is logged in, so it depends on the preference alone.
		if (IRPSessionUtils.isMemberLoggedIn() && LoginPresenter.isUserRegister) {
			return 1;
		} else if (IRPSessionUtils.isMemberLoggedIn()) {
			if (preferences.getBoolean("isOfferEligible", true)) {
				return 1;
			} else {
				return 0;
			}
		} else if (IRPSessionUtils.isMemberLoggedIn() || preferences.getBoolean("isOfferEligible", true)) {
			return 1;
		}
		return 0;

	}

	@Override
	public int getLayout() {
		return R.layout.banner_layout;
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		ImageView bannerView;

		public ViewHolder(View view) {
			super(view);
			bannerView = view.findViewById(R.id.banner_image_view);
			bannerView.setImageResource(R.drawable.fivedollar_banner);
			bannerView.setOnClickListener(new View.OnClickListener() {
								  @Override
								  public void onClick(View v) {
									  if (fiveDollarBannerClickListener != null)
										  fiveDollarBannerClickListener.onBannerFiveDollarBannerClicked();
								  }
							  }
			);
		}
	}
}
