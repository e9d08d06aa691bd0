/*
 * TextView subclass that always draws in one bundled script font asset. Each constructor lets the
 * superclass apply attributes, loads the asset into the static field if it is still null, and sets
 * it.
 */
package com.android.sears.corenative.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewBrivatiaScriptBold extends TextView {

	public static Typeface FONT_NAME;

    public TextViewBrivatiaScriptBold(Context context) {

        super(context);
		if(FONT_NAME == null) {
			FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/BrivatiaScriptBold.otf");
		}
		// Setting it after super means this face replaces any typeface given in XML attributes.
		setTypeface(FONT_NAME);
    }

	public TextViewBrivatiaScriptBold(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		if(FONT_NAME == null) {
			FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/BrivatiaScriptBold.otf");
		}
		setTypeface(FONT_NAME);
	}

	public TextViewBrivatiaScriptBold(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if(FONT_NAME == null) {
			FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/BrivatiaScriptBold.otf");
		}
		setTypeface(FONT_NAME);
	}

}
