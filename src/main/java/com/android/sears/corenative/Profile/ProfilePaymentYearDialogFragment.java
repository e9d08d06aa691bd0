/*
 * Lets the user pick a year from a radio list and sends the choice to the target fragment when the
 * dialog closes. onCreateView fills a StateProvinceAdapter with fifteen year strings starting at
 * the current calendar year and registers this fragment as its selection callback.
 * onRadioButtonSelect stores the year and dismisses the dialog. onDismiss then packs the year into
 * an Intent for onActivityResult with request code 104. The dialog has no title, fills the width
 * and keeps the soft keyboard hidden.
 */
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
import java.util.Calendar;

public class ProfilePaymentYearDialogFragment extends DialogFragment implements ProfileContract.ProfileRadioButtonSelected{

    RecyclerView recyclerView;
    /**
     * Stays null until a row is picked, so closing the dialog any other way still reports a result
     * with a null "year" extra.
     */
    String year;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature must run before the window gets content, which is why it is called in
        // onCreateDialog rather than in onStart.
        dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // The layout is applied here in onStart, once the dialog exists. Width spans the
            // parent and height follows the list content.
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.WRAP_CONTENT;
            dialog.getWindow().setLayout(width, height);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_state_prov_dialog, container, false);

        recyclerView = view.findViewById(R.id.state_province_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        ArrayList<String> yearList = getYearList();

        // Passing an empty string as the selected value leaves every radio button unchecked, since
        // no year string equals it.
        StateProvinceAdapter stateProvinceAdapter = new StateProvinceAdapter(getActivity(), "",
                yearList, this);
        recyclerView.setAdapter(stateProvinceAdapter);

        return view;
    }

    @Override
    public void onRadioButtonSelect(String year) {
        this.year = year;
        this.dismiss();
    }

    private ArrayList<String> getYearList() {

        ArrayList<String> yearlist = new ArrayList<>();

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);

        // The upper bound is exclusive, so if the current year is Y the list runs from Y to Y+14,
        // fifteen entries.
        for (int i= currentYear; i< currentYear + 15; i++) {
            yearlist.add(String.valueOf(i));
        }
        return yearlist;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Intent data = new Intent();
        data.putExtra("year", year);
        // Runs on every dismissal, whether or not a year was chosen, and always uses
        // RESULT_FIRST_USER as the result code.
        getTargetFragment().onActivityResult(104, Activity.RESULT_FIRST_USER, data);
    }
}
