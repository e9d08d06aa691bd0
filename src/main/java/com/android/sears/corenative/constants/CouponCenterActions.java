/*
 * Declares a single private constant, GETOFFERS, set to null.
 */
package com.android.sears.corenative.constants;

public class CouponCenterActions {

    private static final String GETOFFERS = null;
}
