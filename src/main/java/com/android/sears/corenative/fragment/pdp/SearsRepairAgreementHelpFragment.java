/*
 * A protection agreement help screen that keeps the parent's view setup and replaces only the
 * title text. setTitle writes the repair protection agreement title into both title views, title
 * and title1.
 */
package com.android.sears.corenative.fragment.pdp;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivatia.android.R;

public class SearsRepairAgreementHelpFragment extends ProtectionAgreementHelpFragment{

    @Override
    protected void initView(LayoutInflater inflater, LinearLayout layout) {
        super.initView(inflater,layout);

    }

    @Override
    protected void setTitle(View view) {
        TextView title = view.findViewById(R.id.title);
        TextView title1 = view.findViewById(com.brivatia.android.R.id.title1);

        title.setText(com.brivatia.android.R.string.repair_protection_agreement_title);
        title1.setText(com.brivatia.android.R.string.repair_protection_agreement_title);
    }
}
