/*
 * Asks the user to rate the app with three buttons, and records the choice in the default shared
 * preferences. Every button dismisses the dialog and removes the launch-count and coupon-clip
 * counters. The positive button also saves the current version code under "ratedAppVersion" and
 * opens the app's store listing. The negative button saves the version code without opening
 * anything, and the neutral button saves nothing more. The context comes from newInstance or, when
 * absent, from the activity's application context.
 */
package com.android.sears.corenative.fragment;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.utils.Logger;
import com.brivatia.android.R;

public class RateAppDialogFragment extends DialogFragment {

    TextView title, message;
    Button neuButton, negButton, posButton;
    Context context;
    private int currentAppVersion;

    /**
     * Stores the context on this instance, then returns a different new instance whose context is
     * null, so that instance falls back to the application context in onCreateView.
     */
    public RateAppDialogFragment newInstance(Context context) {
        this.context = context;
        return new RateAppDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The dialog cannot be dismissed by touching outside it. Soft input is set to pan here and
        // set to resize again in onDestroyView.
        getDialog().setCanceledOnTouchOutside(false);
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View v = inflater.inflate(R.layout.rate_app, null, false);

        // Every text and click handler below reads this.context, so it must be set before any of
        // them run.
        if (this.context == null) {
            this.context = getActivity().getApplicationContext();
        }

        title = v.findViewById(R.id.rateAppTitle);
        title.setText(this.context.getResources().getString(R.string.rate_app_title));

        message = v.findViewById(R.id.rateAppMessage);
        message.setText(this.context.getResources().getString(R.string.rate_app_message));

        posButton = v.findViewById(R.id.rateAppPosButton);
        posButton.setText(this.context.getResources().getString(R.string.rate_app_positive));
        posButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserClick(0);
            }
        });

        neuButton = v.findViewById(R.id.rateAppNeuButton);
        neuButton.setText(this.context.getResources().getString(R.string.rate_app_neutral));
        neuButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserClick(1);
            }
        });

        negButton = v.findViewById(R.id.rateAppNegButton);
        negButton.setText(this.context.getResources().getString(R.string.rate_app_negative));
        negButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onUserClick(2);
            }
        });

        return v;
    }

    /**
     * which is 0 for positive, 1 for neutral and 2 for negative; any other value only dismisses
     * and reads the version.
     */
    private void onUserClick(int which) {

        // The dialog is dismissed first; the preference writes below still work because they use
        // the stored context, not the dialog.
        dismiss();

        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();

        try {
            PackageManager pm = this.context.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(this.context.getPackageName(), 0);
            // If the lookup fails, currentAppVersion keeps its previous value, which is 0 for a
            // fresh instance.
            currentAppVersion = pi.versionCode;
        } catch (Exception e) {
            Logger.i("RATEAPPDIALOG", "package info was not found");
        }

        switch (which) {
            case 0:
                Logger.i("RATEAPPDIALOG", "Positive Button Clicked");
                editor.putInt("ratedAppVersion", currentAppVersion);
                editor.remove("appLaunchCount");
                editor.remove("couponClipCount");
                editor.apply();
                onClickedRateApp();
                break;
            case 1:
                // The neutral choice leaves "ratedAppVersion" untouched; it only removes the two
                // counters.
                Logger.i("RATEAPPDIALOG", "Neutral Button Clicked");
                editor.remove("appLaunchCount");
                editor.remove("couponClipCount");
                editor.apply();
                break;
            case 2:
                Logger.i("RATEAPPDIALOG", "Negative Button Clicked");
                editor.putInt("ratedAppVersion", currentAppVersion);
                editor.remove("appLaunchCount");
                editor.remove("couponClipCount");
                editor.apply();
                break;
        }
    }

    /**
     * The package name is built from the lowercased store name, for example "Shop" becomes
     * "com.shop.android". The market URI is tried first and the web details page is used if no
     * activity handles it. FLAG_ACTIVITY_NEW_TASK is needed because the context may be an
     * application context rather than an activity.
     */
    private void onClickedRateApp() {

        final String storeName = AndroidConstants.STORE_NAME.toLowerCase();
        final String appPackageName = "com." + storeName + ".android";
        Intent intent;
        try {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Restores the resize soft-input mode that onCreateView switched to pan.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
