/*
 * Shows a plain alert with the screen name help title and text. The OK button has no listener, so
 * tapping it only dismisses the dialog and nothing is returned.
 */
package com.android.sears.corenative.Profile;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.brivatia.android.R;

/**
 * "What's this?" help for the screen name field of the profile form.
 */
public class ScreenNameDialog extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.screen_name_info_title)
                .setMessage(R.string.screen_name_info_text)
                .setPositiveButton("OK", null)
                .create();
    }
}
