package com.android.sears.corenative.Profile;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * A one-choice list picker of the profile screens. The chosen value is sent back to the target fragment, under the
 * picker's request code and extra, when the dialog is dismissed.
 */
public abstract class ProfileListPickerDialogFragment extends DialogFragment implements ProfileContract.ProfileRadioButtonSelected{

    RecyclerView recyclerView;
    String chosen;

    /** The string array of the values offered. */
    protected abstract int valuesArray();

    /** The extra that carries the chosen value back. */
    protected abstract String resultExtra();

    /** The request code the target fragment gets. */
    protected abstract int requestCode();

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_state_prov_dialog, container, false);

        recyclerView = view.findViewById(R.id.state_province_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        ArrayList<String> values = new ArrayList<>(Arrays.asList(getResources().getStringArray(valuesArray())));

        StateProvinceAdapter stateProvinceAdapter = new StateProvinceAdapter(getActivity(), "",
                values, this);
        recyclerView.setAdapter(stateProvinceAdapter);

        return view;
    }

    @Override
    public void onRadioButtonSelect(String value) {
        this.chosen = value;
        this.dismiss();
    }

    /**
     * Runs on every dismissal, so the value stays null when nothing was picked.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Intent data = new Intent();
        data.putExtra(resultExtra(), chosen);
        if (getTargetFragment() != null) {
            getTargetFragment().onActivityResult(requestCode(), Activity.RESULT_FIRST_USER, data);
        }
    }
}
