/*
 * Shows a blocking, indeterminate spinner with the redeeming message. It cannot be cancelled by
 * the user, so the caller must dismiss it.
 */
package com.android.sears.offers;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.brivatia.android.R;

public class RedeemSpinner extends DialogFragment {

    public static RedeemSpinner newInstance() {
        return new RedeemSpinner();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ProgressDialog pd = new ProgressDialog(getActivity(), getTheme());
        pd.setMessage(getString(R.string.redeeming_offer_message));
        pd.setIndeterminate(true);
        pd.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        pd.setCancelable(false);
        // Fragment-level cancel is disabled as well, because DialogFragment applies its own
        // setting to the dialog when it is shown.
        setCancelable(false);
        pd.setCanceledOnTouchOutside(false);
        return pd;
    }
}
