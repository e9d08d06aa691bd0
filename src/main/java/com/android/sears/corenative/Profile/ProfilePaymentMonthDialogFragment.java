package com.android.sears.corenative.Profile;

import com.brivatia.android.R;

/**
 * Expiry month picker for a payment card; the values are the month numbers.
 */
public class ProfilePaymentMonthDialogFragment extends ProfileListPickerDialogFragment {

    @Override
    protected int valuesArray() {
        return R.array.payment_expiry_month;
    }

    @Override
    protected String resultExtra() {
        return "month";
    }

    @Override
    protected int requestCode() {
        return 103;
    }
}
