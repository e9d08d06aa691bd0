/*
 * Text view that renders in the Gotham Narrow Bold font from the app's assets. Each constructor
 * loads the typeface into a static field only while that field is null, so later instances reuse
 * it.
 */
package com.android.sears.beacons.models;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewGouthamBold extends AppCompatTextView {

	/**
	 * Shared by all instances and stays null until the first constructor runs.
	 */
	public static Typeface FONT_NAME;

	public TextViewGouthamBold(Context context) {
		super(context);

		if (FONT_NAME == null)
			FONT_NAME = Typeface.createFromAsset(context.getAssets(),
					"fonts/Gotham-Narrow-Bold.otf");
		setTypeface(FONT_NAME);
	}

	public TextViewGouthamBold(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (FONT_NAME == null)
			FONT_NAME = Typeface.createFromAsset(context.getAssets(),
					"fonts/Gotham-Narrow-Bold.otf");
		// Applied after super, so it overrides any typeface set through XML attributes.
		setTypeface(FONT_NAME);
	}

	public TextViewGouthamBold(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (FONT_NAME == null)
			FONT_NAME = Typeface.createFromAsset(context.getAssets(),
					"fonts/Gotham-Narrow-Bold.otf");
		setTypeface(FONT_NAME);
	}

}
