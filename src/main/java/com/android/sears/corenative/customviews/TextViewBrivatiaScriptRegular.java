/*
 * TextView subclass fixed to the regular-weight script font asset. It uses the same load-once
 * pattern as TextViewBrivatiaScriptBold but a separate static field, so the two faces never
 * overwrite each other.
 */
package com.android.sears.corenative.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewBrivatiaScriptRegular extends TextView {

	/**
	 * Filled by whichever constructor runs first and reused afterward, so the asset is read only
	 * while this is null.
	 */
	public static Typeface FONT_NAME;

    public TextViewBrivatiaScriptRegular(Context context) {
        super(context);

		if(FONT_NAME == null) {
			FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/BrivatiaScriptRegular.otf");

		}
		setTypeface(FONT_NAME);
    }

	public TextViewBrivatiaScriptRegular(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		if(FONT_NAME == null) {
			FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/BrivatiaScriptRegular.otf");

		}
		setTypeface(FONT_NAME);
	}

	public TextViewBrivatiaScriptRegular(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if(FONT_NAME == null) {
			FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/BrivatiaScriptRegular.otf");

		}
		setTypeface(FONT_NAME);
	}

}
