package com.android.sears.corenative.customviews;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.brivatia.android.R;

import java.util.List;

/**
 * One option row of a choice list (the points-to-redeem options of the Citi points dialog): a
 * square check box (id R.id.checkbox) and the option's text. A tap on the box does not change it
 * by itself; the adapter listens to the box (getmCheckBox()) and sets the outcome with
 * updateSelectStatus, so only one row shows as checked.
 */
public class CustomSelectCheckboxSquareButton extends LinearLayout {

    private CheckBox mCheckBox;
    private TextView mLabel;

    public CustomSelectCheckboxSquareButton(Context context) {
        super(context);
        init(context);
    }

    public CustomSelectCheckboxSquareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomSelectCheckboxSquareButton(Context context, AttributeSet attrs, int defStyleAttr) {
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
        addView(mLabel, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
    }

    public CheckBox getmCheckBox() {
        return mCheckBox;
    }

    /**
     * Shows the row at position as checked or not, with the option text strings.get(position).
     * A position outside the list leaves the text empty.
     */
    public void updateSelectStatus(boolean selected, int position, List<String> strings) {
        String text = (strings != null && position >= 0 && position < strings.size()) ? strings.get(position) : null;
        mLabel.setText(text);
        mCheckBox.setChecked(selected);
        setSelected(selected);
        setContentDescription(text);
    }
}
