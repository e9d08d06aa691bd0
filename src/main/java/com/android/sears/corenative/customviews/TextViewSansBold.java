/*
 * AppCompat text view that picks its bold font asset by a case-insensitive match on the configured
 * store name, with the same selection and assets as PTSansBoldTextView but its own cache. Each
 * constructor calls the superclass, loads the chosen asset only while the static field is null,
 * then applies it.
 */
package com.android.sears.corenative.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.android.sears.constants.AndroidConstants;

public class TextViewSansBold extends AppCompatTextView {

	/**
	 * Once this is set, later instances still run the store-name branch but skip loading, because
	 * the field is non-null.
	 */
	public static Typeface FONT_NAME;

	public TextViewSansBold(Context context) {
		super(context);
		// Any capitalization of the matched name takes the first asset; every other store name
		// gets the narrow bold asset.
		if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
			if(FONT_NAME == null) {
				FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf");
			}
		} else {
			if(FONT_NAME == null) {
				FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/pt-sans-narrow-bold.ttf");

			}
		}
		setTypeface(FONT_NAME);
	}

	public TextViewSansBold(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
			if(FONT_NAME == null) {
				FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf");
			}
		} else {
			if(FONT_NAME == null) {
				FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/pt-sans-narrow-bold.ttf");

			}
		}
		setTypeface(FONT_NAME);
	}

	public TextViewSansBold(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
			if(FONT_NAME == null) {
				FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf");
			}
		} else {
			if(FONT_NAME == null) {
				FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/pt-sans-narrow-bold.ttf");

			}
		}
		setTypeface(FONT_NAME);
	}
}
