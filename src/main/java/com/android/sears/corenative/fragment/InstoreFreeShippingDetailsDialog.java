/*
 * Shows a frameless, cancelable dialog about free shipping while in store, with a fixed header,
 * offer details from resources and header fonts chosen by store name. While it is open, the host
 * activity is held in portrait: onCreate saves the activity's requested orientation and onDismiss
 * puts it back. The close text dismisses the dialog through its own anonymous listener.
 */
package com.android.sears.corenative.fragment;

import android.content.DialogInterface;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.android.sears.constants.AndroidConstants;
import com.brivatia.android.R;

public class InstoreFreeShippingDetailsDialog extends DialogFragment implements View.OnClickListener {

    private TextView modalHeader;
    private TextView modalClose;
    /**
     * The activity's requested orientation as captured in onCreate; it is only meaningful after
     * onCreate has run.
     */
    private int previousOrientation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.OffersTheme);
        setCancelable(true);
        // This locks the host activity, not only the dialog, to portrait; the previous request is
        // restored when the dialog is dismissed.
        previousOrientation = getActivity().getRequestedOrientation();
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The title feature must be requested before the dialog's content view is set, which
        // DialogFragment does after onCreateView returns.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Inflated with no parent, so the root's XML layout params are not resolved against a
        // container.
        View view = inflater.inflate(R.layout.instore_freeshipping_details, null);
        initViews(view);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Skips the restore once the fragment is detached, since there is no activity to set it
        // on.
        if (getActivity() != null) {
            getActivity().setRequestedOrientation(previousOrientation);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_close:
                dismiss();
                break;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }


    private void initViews(View view) {

        modalHeader = (TextView) view.findViewById(R.id.modal_header);
        TextView modalSubheader = (TextView) view.findViewById(R.id.modal_subHeader);
        TextView modalSubheader1 = (TextView) view.findViewById(R.id.modal_subHeader1);
        modalClose=(TextView)view.findViewById(R.id.modal_close);

        // Header text is fixed here; modalSubheader gets no text in code, only a typeface, so it
        // keeps the layout's text.
        modalHeader.setText("Free Shipping While In Store ");
        modalSubheader1.setText(getString(R.string.free_shipping_offer_details));

        // A case-insensitive match on the store name picks the narrow bold font for both headers,
        // and any other name gets the semibold font; each call loads the font from assets anew.
        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("brivatia")){
            modalHeader.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/pt-sans-narrow-bold.ttf"));
            modalSubheader.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/pt-sans-narrow-bold.ttf"));
        }else{
            modalHeader.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Semibold.ttf"));
            modalSubheader.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "fonts/OpenSans-Semibold.ttf"));

        }
        modalClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

}
