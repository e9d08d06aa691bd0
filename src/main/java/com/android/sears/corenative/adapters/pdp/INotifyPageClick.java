/*
 * Declares one no-argument callback, onPageClick, carrying no data to implementers.
 */
package com.android.sears.corenative.adapters.pdp;

public interface INotifyPageClick {

    void onPageClick();
}
