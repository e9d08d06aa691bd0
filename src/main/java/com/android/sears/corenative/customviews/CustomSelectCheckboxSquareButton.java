package com.android.sears.corenative.customviews;

import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * One option row of a choice list (the points-to-redeem options of the Citi points dialog): the
 * select button's check box (id R.id.checkbox) and the option's text, which fills the rest of the
 * row. A tap on the box does not change it by itself; the adapter listens to the box
 * (getmCheckBox()) and sets the outcome with updateSelectStatus, so only one row shows as checked.
 */
public class CustomSelectCheckboxSquareButton extends CustomSelectButton {

    public CustomSelectCheckboxSquareButton(Context context) {
        super(context);
        init();
    }

    public CustomSelectCheckboxSquareButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CustomSelectCheckboxSquareButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /** The option's text takes the rest of the row; it is empty until a position is shown. */
    private void init() {
        mLabel.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        updateSelectStatus(false, -1, null);
    }

    /**
     * Shows the row at position as checked or not, with the option text strings.get(position).
     * A position outside the list leaves the text empty.
     */
    public void updateSelectStatus(boolean selected, int position, List<String> strings) {
        String text = (strings != null && position >= 0 && position < strings.size()) ? strings.get(position) : null;
        mLabel.setText(text);
        getmCheckBox().setChecked(selected);
        setSelected(selected);
        setContentDescription(text);
    }
}
