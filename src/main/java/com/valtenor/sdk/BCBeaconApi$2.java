package com.valtenor.sdk;

/**
 * This handles the result of the update sent by switchToTeam. It adjusts cached counts on success
 * and restores the beacon fields on failure.
 */
class BCBeaconApi$2 extends BCBeaconApi.NoOpBeaconCallback {
    final BCBeaconApi api;
    final BCTeam oldTeam;
    final BCSiteInternal oldSite;
    final BCTeam newTeam;
    final BCSiteInternal newSite;
    final BCBeaconCallback callback;
    final BCCategory[] categories;

    BCBeaconApi$2(BCBeaconApi beacon, BCTeam oldTeam, BCSiteInternal oldSite, BCTeam newTeam, BCSiteInternal newSite, BCBeaconCallback callback, BCCategory[] categories) {
        beacon.super();
        this.api = beacon;
        this.oldTeam = oldTeam;
        this.oldSite = oldSite;
        this.newTeam = newTeam;
        this.newSite = newSite;
        this.callback = callback;
        this.categories = categories;
    }

    @Override
    public void onDidUpdateBeacon() {
        // Counts change only after the server accepted the update. A site count is touched only
        // when its team is non-null. Example: moving between teams with 5 and 2 beacons leaves 4
        // and 3.
        if (this.oldTeam != null) {
            this.oldTeam.setBeaconCount(this.oldTeam.getBeaconCount() - 1);
            if (this.oldSite != null) {
                this.oldSite.setBeaconCount(this.oldSite.getBeaconCount() - 1);
            }
        }
        if (this.newTeam != null) {
            this.newTeam.setBeaconCount(this.newTeam.getBeaconCount() + 1);
            if (this.newSite != null) {
                this.newSite.setBeaconCount(this.newSite.getBeaconCount() + 1);
            }
        }
        // callback is dereferenced without a check, so switchToTeam must be given a non-null
        // callback.
        this.callback.onDidUpdateBeacon();
    }

    @Override
    public void onDidFailWithError(BCError error) {
        // This undoes the assignments made in switchToTeam before the update, using the cached old
        // team and site.
        this.api.teamID = this.oldTeam != null ? this.oldTeam.getTeamID() : null;
        this.api.siteID = this.oldSite != null ? this.oldSite.getSiteID() : null;
        this.api.siteName = this.oldSite != null ? this.oldSite.getName() : null;
        // This restores the category array captured before the switch, not the one sent in the
        // failed update.
        this.api.categories = this.categories;
        this.callback.onDidFailWithError(error);
    }
}
