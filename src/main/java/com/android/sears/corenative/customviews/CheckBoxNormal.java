/*
 * Check box whose typeface depends on the store. When AndroidConstants.STORE_NAME matches "sears"
 * ignoring case, it uses Open Sans Regular; otherwise it uses Helvetica normal, and both are read
 * from the font assets. The chosen face is cached in a static field on first construction and
 * reused by every later instance.
 */
package com.android.sears.corenative.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;

import com.android.sears.constants.AndroidConstants;

/**
 * Custom CheckBox for OpenSans-Regular.ttf (Sears) or helvetica-normal.ttf (other stores)
 */
public class CheckBoxNormal extends CheckBox {

    /**
     * Null until the first constructor runs. Once it is set, the store check no longer changes it,
     * so the store name seen at that first call decides the face for all later instances unless
     * the field is reset.
     */
    public static Typeface FONT_NAME;

    /**
     * Creates the CheckBox with the store-specific regular text style
     */
    public CheckBoxNormal(Context context) {
        super(context);
        // Both branches test for null first, so the store comparison only picks a file while
        // nothing is cached yet.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            if (FONT_NAME == null)
                FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");
        } else {
            if (FONT_NAME == null)
                FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/helvetica-normal.ttf");
        }
        this.setTypeface(FONT_NAME);
    }

    public CheckBoxNormal(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            if (FONT_NAME == null)
                FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");
        } else {
            if (FONT_NAME == null)
                FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/helvetica-normal.ttf");
        }
        this.setTypeface(FONT_NAME);
    }

    /**
     * Same logic as the other two constructors; this is the form used when a default style
     * attribute is supplied.
     */
    public CheckBoxNormal(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            if (FONT_NAME == null)
                FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");
        } else {
            if (FONT_NAME == null)
                FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/helvetica-normal.ttf");
        }
        this.setTypeface(FONT_NAME);
    }
}
