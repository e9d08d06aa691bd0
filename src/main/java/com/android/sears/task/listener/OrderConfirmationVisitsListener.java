/*
 * Single no-argument callback, thirdOrderVisitEvent, for implementers to handle.
 */
package com.android.sears.task.listener;

public interface OrderConfirmationVisitsListener {
    void thirdOrderVisitEvent();
}
