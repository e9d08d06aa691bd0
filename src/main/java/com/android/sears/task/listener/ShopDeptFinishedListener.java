/*
 * Single callback, onCompleteShop, that passes one boolean to the implementer.
 */
package com.android.sears.task.listener;

public interface ShopDeptFinishedListener {
    public void onCompleteShop(boolean fl);
}
