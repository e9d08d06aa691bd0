package com.android.sears.corenative.customviews;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Title text of a main-menu row (for example the "check out other apps" row), in the same regular face as
 * NewTextFieldNormal.
 */
public class NewTextViewMenuItem extends NewTextFieldNormal {

	public NewTextViewMenuItem(Context context) {
		super(context);
	}

	public NewTextViewMenuItem(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public NewTextViewMenuItem(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
