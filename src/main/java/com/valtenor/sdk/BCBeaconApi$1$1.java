package com.valtenor.sdk;

import java.util.List;

/**
 * This runs after categories are created in the new team. It completes the move with the combined
 * category list.
 */
class BCBeaconApi$1$1 extends BCBeaconApi.NoOpTeamCallback {
    final BCBeaconApi$1 parent;
    final List newCategories;

    BCBeaconApi$1$1(BCBeaconApi$1 o, List list) {
        o.api.super();
        this.parent = o;
        this.newCategories = list;
    }

    @Override
    public void onDidCreateCategories(List<BCCategory> categories) {
        // addAll means the list handed in by BCBeaconApi$1 must be mutable. The created categories
        // are appended to it before it becomes the array.
        this.newCategories.addAll(categories);
        // parent.api.categories still holds the pre-move categories here, because the
        // seven-argument switchToTeam overwrites them only once called. That is what makes them
        // the rollback value.
        parent.api.switchToTeam(
                parent.newTeam, parent.newSite, (BCCategory[]) this.newCategories.toArray(new BCCategory[this.newCategories.size()]),
                parent.cachedTeam, parent.cachedSite,
                parent.api.categories, parent.callback
        );
    }

    @Override
    public void onDidFailWithError(BCError error) {
        // Nothing on the beacon has changed yet, so the failure only needs to be forwarded.
        parent.callback.onDidFailWithError(error);
    }
}
