/*
 * Shows one image from the "MainUrl" argument in a frameless dialog with a brand-coloured top bar,
 * an empty header and a back button that dismisses it. Picasso loads the image into the image view
 * in the background.
 */
package com.android.sears.corenative.fragment.pdp;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.android.sears.constants.AndroidConstants;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

public class ShowImageDialog extends DialogFragment {

    private String mainUrl;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style must be set before the dialog is created, so it goes in onCreate rather than
        // in the view callbacks.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.OffersTheme);
        mainUrl = getArguments().getString("MainUrl");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.offer_image_dialog, null);
        // The top bar colour follows the store brand: Brivatia red, otherwise Sears blue.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("BRIVATIA")) {
            rootView.findViewById(R.id.top_bar).setBackgroundColor(getResources().getColor(R.color.red_brivatia));
        } else {
            rootView.findViewById(R.id.top_bar).setBackgroundColor(getResources().getColor(R.color.blue_sears));
        }
        TextView title = rootView.findViewById(R.id.tv_header);
        title.setText("");
        rootView.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dismissAllowingStateLoss also works after the host's state has been saved, where
                // dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
        // An empty URL skips loading and leaves the image view as the layout defines it.
        if (!mainUrl.isEmpty()) {
            Picasso.get().load(mainUrl).into((ImageView) rootView.findViewById(R.id.iv_see_photo));
        }
        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Default dialog; its look comes from the style set in onCreate.
        return super.onCreateDialog(savedInstanceState);
    }
}
