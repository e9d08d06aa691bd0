/*
 * Shows the MasterCard offer layout. When its see-details text is tapped, it opens a cancelable
 * popup with the details, and the popup's cross button closes it.
 */
package com.android.sears.beacons.models;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.android.sears.activity.TextViewSans;
import com.brivatia.android.R;

/**
 * MasterCardFragment contains the MasterCard offer page
 */
public class MasterCardFragment extends Fragment {

    TextViewSans showDetails;
    ProgressDialog progressDialog;
    /**
     * Kept from onCreateView so that showDialog can inflate the popup later. showDialog therefore
     * needs onCreateView to have run first.
     */
    LayoutInflater layoutInflater;
    Context mContext;

    @Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
        layoutInflater = inflater;
		View view = inflater.inflate(R.layout.mastercard, container, false);
        // The hosting activity serves as the context for the AlertDialog built in showDialog.
        mContext = getActivity();
        showDetails = (TextViewSans) view.findViewById(R.id.see_details);
        showDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialog();
            }
        });
		return view;
	}
	
	/**
     * To show the popup of mastercard details 
     */
    public void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
        // Inflated with no parent because the dialog becomes the view's container through setView.
        View dialogView = layoutInflater.inflate(R.layout.popup_mastercard,
                null);
        TextViewSans cross_button = (TextViewSans) dialogView
                .findViewById(R.id.popup_cross_button);
        builder.setView(dialogView);
        // Lets the back key close the popup as well as the cross button.
        builder.setCancelable(true);
        // The dialog is created before the listener is attached because the listener needs this
        // reference to dismiss it, and the reference is final so the anonymous class can capture
        // it.
        final AlertDialog dialog = builder.create();
        dialog.show();
        cross_button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

}
