/*
 * Text view whose typeface comes from one of two bundled font assets, picked by a case-insensitive
 * match on the configured store name. Each of the three constructors runs the same steps after the
 * superclass: choose the asset, load it into the shared static field only when that field is still
 * null, then apply it.
 */
package com.android.sears.corenative.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.android.sears.constants.AndroidConstants;

public class NewTextViewSemiBold extends AppCompatTextView {

	/**
	 * One face shared by all instances. The first constructor to run fills it, so the store-name
	 * check decides the asset only while this field is null.
	 */
	public static Typeface FONT_NAME;

	public NewTextViewSemiBold(Context context) {
		super(context);
		if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
			if(FONT_NAME == null) {
				FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf");
			}
		} else {
			if(FONT_NAME == null) {
				FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/helvetica-bold.ttf");
			}
		}
		setTypeface(FONT_NAME);
	}

	public NewTextViewSemiBold(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
			if(FONT_NAME == null) {
				FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf");
			}
		} else {
			if(FONT_NAME == null) {
				FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/helvetica-bold.ttf");
			}
		}
		setTypeface(FONT_NAME);
	}

	public NewTextViewSemiBold(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
			if(FONT_NAME == null) {
				FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf");
			}
		} else {
			if(FONT_NAME == null) {
				FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/helvetica-bold.ttf");
			}
		}
		setTypeface(FONT_NAME);
	}
}
