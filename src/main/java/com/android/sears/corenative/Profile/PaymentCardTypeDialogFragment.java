/*
 * Fills the shared list picker with card types and returns the choice under extra "cardType" with
 * request code 102, distinct from the month picker's 103.
 */
package com.android.sears.corenative.Profile;

import com.brivatia.android.R;

/**
 * Card type picker for a new payment card.
 */
public class PaymentCardTypeDialogFragment extends ProfileListPickerDialogFragment {

    @Override
    protected int valuesArray() {
        return R.array.payment_card_types;
    }

    @Override
    protected String resultExtra() {
        return "cardType";
    }

    @Override
    protected int requestCode() {
        return 102;
    }
}
