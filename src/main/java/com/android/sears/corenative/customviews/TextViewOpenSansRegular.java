/*
 * TextView subclass fixed to the regular-weight sans font asset. The asset is read once into a
 * shared static field and applied after the superclass constructor in each of the three
 * constructors.
 */
package com.android.sears.corenative.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewOpenSansRegular extends TextView {

	public static Typeface FONT_NAME;

    public TextViewOpenSansRegular(Context context) {
        super(context);

		if(FONT_NAME == null) {
			FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");

		}
		// Runs after super, so any typeface from XML or a style is replaced by this one.
		setTypeface(FONT_NAME);
    }

	public TextViewOpenSansRegular(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		if(FONT_NAME == null) {
			FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");

		}
		setTypeface(FONT_NAME);
	}

	public TextViewOpenSansRegular(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if(FONT_NAME == null) {
			FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");

		}
		setTypeface(FONT_NAME);
	}

}
