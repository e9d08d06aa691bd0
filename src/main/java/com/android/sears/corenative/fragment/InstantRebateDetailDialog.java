/*
 * Shows a frameless dialog with a rebate amount. newInstance stores the value in the arguments,
 * and onCreateView reads it back, formats it through Util and colors the amount inside a header
 * line. A close text dismisses the dialog.
 */
package com.android.sears.corenative.fragment;

import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;

public class InstantRebateDetailDialog extends DialogFragment{

    public static InstantRebateDetailDialog newInstance(double rebateValue) {
        InstantRebateDetailDialog instantRebateDetailDialog = new InstantRebateDetailDialog();
        Bundle bundle = new Bundle();
        bundle.putDouble("rebateVal", rebateValue);
        instantRebateDetailDialog.setArguments(bundle);
        return instantRebateDetailDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // No frame; the LeaseSlideAnimation style supplies the dialog's look.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.LeaseSlideAnimation);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_instant_rebate_detail_dialog, container, false);
        // Falls back to 0.0 when the arguments are missing or lack the key, so a dialog built
        // without newInstance shows a zero amount.
        double rebateVal = 0.0;

        Bundle args = getArguments();
        if (args != null && args.containsKey("rebateVal")) {
            rebateVal = args.getDouble("rebateVal");
        }

        TextView rebateHeaderTxt = (TextView) rootView.findViewById(R.id.instant_rebate_header_txt);

        // The amount is formatted from the double's string form before being colored.
        rebateHeaderTxt.setText(getRupeeFormatSpanText("Rebate value:", Util.currencyDecimalFormat(String.valueOf(rebateVal))));

        TextView closeDialog = (TextView) rootView.findViewById(R.id.close_instant_rebate);

        closeDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return rootView;
    }

    private SpannableString getRupeeFormatSpanText(String s1, String s2) {
        // Joins label and amount with one space and colors only the amount. With 12.50, the text
        // is Rebate value: 12.50, the amount starts at index 14, and the span covers 14 to 19.
        // indexOf takes the first match, so the range would land in the label if the amount text
        // also occurred there.
        String s = s1 + " " + s2;
        SpannableString ss = new SpannableString(s);
        ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(), R.color.red_brivatia)), s.indexOf(s2), s.indexOf(s2) + s2.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }
}
