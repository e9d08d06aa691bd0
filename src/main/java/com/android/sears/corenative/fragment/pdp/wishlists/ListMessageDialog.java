package com.android.sears.corenative.fragment.pdp.wishlists;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.brivatia.android.R;

/**
 * A message dialog in the lists' style, without a title: it shows its layout, and its cross
 * (R.id.tv_cross) and each button it listens to close it. A subclass adds what a button does besides.
 */
public abstract class ListMessageDialog extends DialogFragment implements View.OnClickListener {

    private final int layout;

    ListMessageDialog(int layout) {
        this.layout = layout;
    }

    /** The dialog in the lists' style, with an empty arguments bundle. */
    static <T extends ListMessageDialog> T styled(T dialog) {
        dialog.setStyle(DialogFragment.STYLE_NORMAL, R.style.ListCustomDialog);
        dialog.setArguments(new Bundle());
        return dialog;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(layout, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.tv_cross).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }
}
