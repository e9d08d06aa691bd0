/*
 * TextView subclass that shows text in one bundled normal-weight font asset, loading it once into
 * a static field and applying it in every constructor.
 */
package com.android.sears.corenative.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextViewHelveticaNormal extends TextView {

	public static Typeface FONT_NAME;

    public TextViewHelveticaNormal(Context context) {
        super(context);

		if(FONT_NAME == null) {
			FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/helvetica-normal.ttf");
		}
		// Applied after super, so it replaces any typeface from XML. A non-null face set on
		// FONT_NAME from elsewhere is used instead of the asset.
		setTypeface(FONT_NAME);
    }

	public TextViewHelveticaNormal(Context context,
			AttributeSet attrs) {
		super(context, attrs);
		if(FONT_NAME == null) {
			FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/helvetica-normal.ttf");
		}
		setTypeface(FONT_NAME);
	}

	public TextViewHelveticaNormal(Context context,
			AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		if(FONT_NAME == null) {
			FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/helvetica-normal.ttf");
		}
		setTypeface(FONT_NAME);
	}

}
