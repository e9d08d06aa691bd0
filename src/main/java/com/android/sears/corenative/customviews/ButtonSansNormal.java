/*
 * Button that draws its label in the Open Sans Light face from the app's font assets. The face is
 * loaded once into a static field, and each later instance reuses it without reading the asset
 * again.
 */
package com.android.sears.corenative.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * Custom Button for OpenSans-Light.ttf
 */
public class ButtonSansNormal extends Button {
    /**
     * Null until the first constructor runs, then shared by all instances. Because it is public
     * and non-final, other code can replace it.
     */
    public static Typeface FONT_NAME;
    /**
     * Creates the Button for the Open Sans Light text style
     */
    public ButtonSansNormal(Context context) {
        super(context);
        // All three constructors repeat this check, because XML inflation calls the two-argument
        // form while code may call any of them.
        if(FONT_NAME == null)
            FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf");
        this.setTypeface(FONT_NAME);
    }

    public ButtonSansNormal(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        if(FONT_NAME == null)
            FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf");
        this.setTypeface(FONT_NAME);
    }

    public ButtonSansNormal(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        if(FONT_NAME == null)
            FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf");
        this.setTypeface(FONT_NAME);
    }


}
