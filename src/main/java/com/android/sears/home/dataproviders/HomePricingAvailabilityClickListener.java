/*
 * Callback run, without arguments, when the home pricing-and-availability message is tapped.
 */
package com.android.sears.home.dataproviders;

public interface HomePricingAvailabilityClickListener {
    void onClick();
}
