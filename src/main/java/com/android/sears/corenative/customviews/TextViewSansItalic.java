/*
 * TextView subclass fixed to the italic sans font asset. Every constructor loads it into the
 * static field on first use and then applies the cached face.
 */
package com.android.sears.corenative.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewSansItalic extends TextView {

	public static Typeface FONT_NAME;

    public TextViewSansItalic(Context context) {
        super(context);
		if(FONT_NAME == null) {
			FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Italic.ttf");

		}
		// Set after super, so this face wins over any typeface named in XML or a style.
		setTypeface(FONT_NAME);
    }

	public TextViewSansItalic(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		if(FONT_NAME == null) {
			FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Italic.ttf");

		}
		setTypeface(FONT_NAME);
	}

	public TextViewSansItalic(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if(FONT_NAME == null) {
			FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Italic.ttf");

		}
		setTypeface(FONT_NAME);
	}

}
