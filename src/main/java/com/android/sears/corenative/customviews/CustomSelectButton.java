package com.android.sears.corenative.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.brivatia.android.R;

/**
 * "Select" control of a cross-sell product card: a check box (id R.id.checkbox) followed by a
 * label that reads "Select" or "Selected". A tap on the box does not change it by itself: the
 * adapter listens to the box (getmCheckBox()) and shows the outcome with updateSelectStatus, for
 * example only after an availability check has passed.
 */
public class CustomSelectButton extends LinearLayout {

    private CheckBox mCheckBox;
    protected TextView mLabel;

    public CustomSelectButton(Context context) {
        super(context);
        init(context);
    }

    public CustomSelectButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomSelectButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        mCheckBox = new AppCompatCheckBox(context) {
            @Override
            public void toggle() {
                // The checked state follows updateSelectStatus only.
            }
        };
        mCheckBox.setId(R.id.checkbox);
        addView(mCheckBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        mLabel = new TextView(context);
        addView(mLabel, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        updateSelectStatus(false, -1);
    }

    public CheckBox getmCheckBox() {
        return mCheckBox;
    }

    /**
     * Shows the card as selected or not selected. The adapter position is passed by the callers
     * for their own bookkeeping; the look depends on the flag only.
     */
    public void updateSelectStatus(boolean selected, int position) {
        mCheckBox.setChecked(selected);
        mLabel.setText(selected ? R.string.custom_select_button_selected : R.string.custom_select_button_select);
        setSelected(selected);
        setContentDescription(mLabel.getText());
    }
}
