/*
 * Passes the upgrade message to the host for feature and hard upgrades.
 */
package com.android.sears.home.dataproviders;

public interface AppUpgradeClickListener {
	void featureUpgradeAction(String upgradeMessage);

	void hardUpgradeAction(String upgradeMessage);
}
