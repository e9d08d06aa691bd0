package com.android.sears.corenative.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.sears.constants.AndroidConstants;

/**
 * Description line under a main-menu row (the promoted apps), in the light face chosen by the store-name check.
 */
public class NewTextFieldMenuDescription extends AppCompatTextView {

	/**
	 * Loaded by the first constructor that runs and shared by every instance after that.
	 */
	public static Typeface FONT_NAME;

	public NewTextFieldMenuDescription(Context context) {
		super(context);
		setFont(context);
	}

	public NewTextFieldMenuDescription(Context context, AttributeSet attrs) {
		super(context, attrs);
		setFont(context);
	}

	public NewTextFieldMenuDescription(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setFont(context);
	}

	private void setFont(Context context) {
		if (FONT_NAME == null) {
			if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
				FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf");
			} else {
				FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/helvetica-normal.ttf");
			}
		}
		// Applied after super() so it overrides any typeface from XML.
		setTypeface(FONT_NAME);
	}
}
