/*
 * Shows the "Hot Buy" content as a frameless dialog themed with OffersTheme, with a branded header
 * bar and a back button. On creation it locks the host activity to portrait. The back button
 * closes the dialog with state loss allowed, so it still works after the host has saved its state.
 */
package com.android.sears.corenative.fragment;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.brivatia.android.R;

public class hotBuyDialog extends DialogFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_FRAME, R.style.OffersTheme);
        // The orientation is set on the host activity, and nothing here sets it back when the
        // dialog closes.
        getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Inflated without a parent, so layout params on the root are not applied from a
        // container.
        View v = inflater.inflate(R.layout.hot_buy_dialog, null);

        LinearLayout ll = (LinearLayout) v.findViewById(R.id.main_linear_layout);
        // Lets the root layout take focus in touch mode.
        ll.setFocusableInTouchMode(true);


        View layout = v.findViewById(R.id.top_bar);
        layout.setBackgroundColor(getResources().getColor(R.color.secondary_brand_color));
        TextView headerTextView = (TextView) v.findViewById(R.id.tv_header);
        headerTextView.setText("Hot Buy");
        v.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return v;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        // Uses the default dialog; the frame and theme come from setStyle in onCreate.
        return super.onCreateDialog(savedInstanceState);
    }
}
