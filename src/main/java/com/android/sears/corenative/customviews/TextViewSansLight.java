/*
 * TextView subclass fixed to the light-weight sans font asset. One face is loaded on first
 * construction and shared through a static field by every instance.
 */
package com.android.sears.corenative.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewSansLight extends TextView {

	public static Typeface FONT_NAME;

    public TextViewSansLight(Context context) {
        super(context);
		if(FONT_NAME == null) {
			FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf");

		}
		// Because it follows super, this replaces any typeface from XML attributes or styles on
		// every constructor path.
		setTypeface(FONT_NAME);
    }

	public TextViewSansLight(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		if(FONT_NAME == null) {
			FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf");

		}
		setTypeface(FONT_NAME);
	}

	public TextViewSansLight(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if(FONT_NAME == null) {
			FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf");

		}
		setTypeface(FONT_NAME);
	}

}
