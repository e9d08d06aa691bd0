/*
 * Single callback, onStoreChanged, that passes one boolean to the implementer.
 */
package com.android.sears.task.listener;

public interface StoreChangeListener {
    public void onStoreChanged(boolean fl);
}
