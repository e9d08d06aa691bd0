/*
 * Reuses the protection agreement help screen for jewelry care, overriding its hooks to inflate
 * the care plan layout into mainLayout and to put the same care plan title in both title views.
 */
package com.android.sears.corenative.fragment.pdp;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivatia.android.R;

public class JewelryCareHelpFragment extends ProtectionAgreementHelpFragment {

    @Override
    protected void initView(LayoutInflater inflater, LinearLayout mainLayout) {
        inflater.inflate(R.layout.jwellery_care_plan, mainLayout);


    }

    @Override
    protected void setTitle(View view) {
        TextView tvKmTitle = view.findViewById(R.id.title);
        TextView tvSearsTitle = view.findViewById(R.id.title1);

        tvKmTitle.setText(R.string.care_plan_title);
        tvSearsTitle.setText(R.string.care_plan_title);
    }

}
