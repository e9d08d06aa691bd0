/*
 * A text view that applies the same light typeface from the app assets, whichever of the three
 * standard view constructors is used. The first instance loads the typeface into a static field,
 * and later instances reuse it instead of reading the asset again.
 */
package com.android.sears.activity;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewSans extends AppCompatTextView{

	public static Typeface FONT_NAME;

	public TextViewSans(Context context) {
		super(context);
		if(FONT_NAME == null){
			FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf");
		}
		this.setTypeface(FONT_NAME);

	}

	public TextViewSans(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if(FONT_NAME == null){
			FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf");
		}
		this.setTypeface(FONT_NAME);

	}
	
	public TextViewSans(Context context, AttributeSet attrs) {
		super(context, attrs);
		if(FONT_NAME == null){
			FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Light.ttf");
		}
		this.setTypeface(FONT_NAME);

	}
}
