/*
 * Text view that applies a bold font asset chosen by the configured store name, using the same
 * selection as TextViewSansBold but keeping its own cache field. Every constructor calls the
 * superclass first, loads the asset into the static field only while it is null, then sets it as
 * the typeface.
 */
package com.android.sears.corenative.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.android.sears.constants.AndroidConstants;

public class PTSansBoldTextView extends AppCompatTextView {

	/**
	 * Public and static, so a face assigned here from anywhere is what each later instance gets.
	 * The asset is read again only if the field is set back to null.
	 */
	public static Typeface FONT_NAME;

	public PTSansBoldTextView(Context context) {
		super(context);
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

	public PTSansBoldTextView(Context context, @Nullable AttributeSet attrs) {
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

	public PTSansBoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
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
