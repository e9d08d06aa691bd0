/*
 * Shows layaway program details in a collapsible accordion titled by the caller. The constructor
 * inflates a body holding one text view, registers itself as its own accordion listener and
 * inserts the body; setDetails later fills that text.
 */
package com.android.sears.corenative.layaway;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.sears.corenative.components.Accordion;
import com.brivatia.android.R;

public class LayawayProgramDetailsAccordion extends Accordion implements Accordion.IAccordionListener {
    private Context context;
    private View layawayProgDetails;
    private TextView firstDetail;
    public LayawayProgramDetailsAccordion(Context context, String title) {
        super(context, title);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        this.context = context;
        // Inflated with no parent, so the root layout attributes in the XML are not applied here.
        layawayProgDetails = inflater.inflate(R.layout.layaway_program_details_acc, null);
        firstDetail = layawayProgDetails.findViewById(R.id.layaway_details_1);
        setAccordianListener(this);
        super.insertView(layawayProgDetails);
    }

    public void setDetails(String details){
        firstDetail.setText(details);
    }

    @Override
    public void onAccordionOpen(LinearLayout layout) {

    }

    @Override
    public boolean onAccordionFirstOpen(LinearLayout layout) {
        return true;
    }

    @Override
    public void onAccordionClose(LinearLayout layout) {

    }

}
