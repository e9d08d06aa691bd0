/*
 * Keeps one wrapper LinearLayout that callers place on the page once. Each setMessage clears the
 * wrapper and inflates a fresh message row, styled by status, and hideMessageView collapses the
 * latest row. Only the statuses "ERROR" and "VARIANTSNOTSELECTED", in any case, set text; any
 * other status adds a row with no text.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.android.sears.activity.BaseActivity;
import com.brivatia.android.R;

public class MessageViewBuilder {
    private TextView tvMessage;
    private LinearLayout layout;
    private BaseActivity activity;

    public MessageViewBuilder(BaseActivity activity) {
        this.activity = activity;
        layout = new LinearLayout(activity);
        layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

    }

    public void hideMessageView() {
        // tvMessage stays null until the first setMessage, so hiding before any message does
        // nothing.
        if (tvMessage != null) {
            tvMessage.setVisibility(View.GONE);
        }
    }

    public void setMessage(String msg, String status) {
        layout.removeAllViews();
        LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pdp_message_layout, null);
        tvMessage = (TextView) view.findViewById(R.id.message_tv);
        tvMessage.setFocusableInTouchMode(true);
        // status must be non-null; a null status throws here.
        if (status.equalsIgnoreCase("ERROR")) {
            tvMessage.setTextColor(ContextCompat.getColor(activity, R.color.DarkRed));
            tvMessage.setText(msg);
        }
        if (status.equalsIgnoreCase("VARIANTSNOTSELECTED")) {
            tvMessage.setTextColor(ContextCompat.getColor(activity, R.color.free_mode));
            tvMessage.setBackground(ContextCompat.getDrawable(activity,R.drawable.pdp_message_background));
            tvMessage.setText(msg);
            // The wrapper must already be attached, because getParent() is dereferenced, and its
            // grandparent is cast to RelativeLayout. A freshly inflated TextView has scrollY 0, so
            // this scrolls that container to its top.
            if (layout.getParent().getParent() != null) {
                ((RelativeLayout)layout.getParent().getParent()).scrollTo(0,tvMessage.getScrollY());
            }
        }
        layout.addView(view);
    }

    public View getMessageView() {
        return layout;
    }
}
