/*
 * Builds a titleless dialog in onCreateDialog and fills it with the review tips layout in
 * onCreateView; the framework calls the first before the second, so the window feature is
 * requested before any content is set.
 */
package com.android.sears.corenative.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.brivatia.android.R;

/**
 * Shows the tips for writing a product review, opened from the write-review screen. The close
 * button dismisses it.
 */
public class ReviewTipsDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must run before the dialog gets its content, which the DialogFragment
        // sets after onCreateView returns; requesting it later throws.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.review_tips_dialog, container, false);
        TextView close = (TextView) view.findViewById(R.id.review_tips_close);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return view;
    }
}
