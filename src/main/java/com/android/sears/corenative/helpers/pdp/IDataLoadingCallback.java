package com.android.sears.corenative.helpers.pdp;

/**
 * Interface for pdp data loading callbacks
 */
public interface IDataLoadingCallback {
    /**
     * onStart marks the beginning of a data load and onComplete its end.
     */
    void onStart();
    void onComplete();
}
