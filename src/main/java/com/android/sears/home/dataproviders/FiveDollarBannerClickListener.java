/*
 * Called when the five-dollar banner image is tapped.
 */
package com.android.sears.home.dataproviders;

public interface FiveDollarBannerClickListener {

	void onBannerFiveDollarBannerClicked();
}
