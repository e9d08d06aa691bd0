/*
 * Check box that draws its label in the Open Sans Semibold face from the app's font assets. The
 * face is loaded on first construction and then reused from a static field by every later
 * instance.
 */
package com.android.sears.corenative.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * Custom CheckBox for OpenSans-Semibold.ttf
 */
public class CheckBoxOpenSans extends CheckBox {

    /**
     * Null until the first constructor runs. Being public and non-final, it can be replaced from
     * outside.
     */
    public static Typeface FONT_NAME;

    /**
     * Creates the CheckBox for the Open Sans Semibold text style
     */
    public CheckBoxOpenSans(Context context) {
        super(context);
        // This class keeps its own cache, separate from ButtonSansBold's, so the same Semibold
        // file is loaded once per class.
        if (FONT_NAME == null) {
            FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf");
        }
        this.setTypeface(FONT_NAME);
    }

    public CheckBoxOpenSans(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if (FONT_NAME == null) {
            FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf");
        }
        this.setTypeface(FONT_NAME);
    }

    public CheckBoxOpenSans(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if (FONT_NAME == null) {
            FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf");
        }
        this.setTypeface(FONT_NAME);
    }
}
