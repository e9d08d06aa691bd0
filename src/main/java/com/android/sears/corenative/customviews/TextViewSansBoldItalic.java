/*
 * TextView subclass fixed to a semibold italic font asset. The face is loaded once into a shared
 * static field and applied by each constructor after the superclass has read its attributes.
 */
package com.android.sears.corenative.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewSansBoldItalic extends TextView {

	public static Typeface FONT_NAME;

    public TextViewSansBoldItalic(Context context) {
        super(context);
		if(FONT_NAME == null) {
			FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-SemiboldItalic.ttf");

		}
		// Overrides any XML typeface; the asset is re-read only if FONT_NAME has been set back to
		// null.
		setTypeface(FONT_NAME);
    }

	public TextViewSansBoldItalic(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		if(FONT_NAME == null) {
			FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-SemiboldItalic.ttf");

		}
		setTypeface(FONT_NAME);
	}

	public TextViewSansBoldItalic(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if(FONT_NAME == null) {
			FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-SemiboldItalic.ttf");

		}
		setTypeface(FONT_NAME);
	}

}
