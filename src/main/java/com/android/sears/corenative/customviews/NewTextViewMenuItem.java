package com.android.sears.corenative.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.sears.constants.AndroidConstants;

/**
 * Title text of a main-menu row (for example the "check out other apps" row), in the regular face chosen by the store-name check.
 */
public class NewTextViewMenuItem extends AppCompatTextView {

	/**
	 * Loaded by the first constructor that runs and shared by every instance after that.
	 */
	public static Typeface FONT_NAME;

	public NewTextViewMenuItem(Context context) {
		super(context);
		setFont(context);
	}

	public NewTextViewMenuItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFont(context);
	}

	public NewTextViewMenuItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setFont(context);
	}

	private void setFont(Context context) {
		if (FONT_NAME == null) {
			if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
				FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Regular.ttf");
			} else {
				FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/helvetica-normal.ttf");
			}
		}
		// Applied after super() so it overrides any typeface from XML.
		setTypeface(FONT_NAME);
	}
}
