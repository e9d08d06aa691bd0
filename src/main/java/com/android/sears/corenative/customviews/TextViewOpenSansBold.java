/*
 * AppCompat text view fixed to a bold font asset. Each constructor calls the superclass, loads the
 * asset into the static field only when it is null, and then sets that face.
 */
package com.android.sears.corenative.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class TextViewOpenSansBold extends AppCompatTextView {
    /**
     * Static, so the asset is read once rather than per view, and every instance shares the same
     * Typeface object.
     */
    public static Typeface FONT_NAME;

    public TextViewOpenSansBold(Context context) {
        super(context);
		if(FONT_NAME == null) {
			FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Bold.ttf");

		}
		// Comes after super, so it overrides any typeface set by XML attributes.
		setTypeface(FONT_NAME);
    }

    public TextViewOpenSansBold(Context context,
                                @Nullable AttributeSet attrs) {
        super(context, attrs);
		if(FONT_NAME == null) {
			FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Bold.ttf");

		}
		setTypeface(FONT_NAME);
    }

    public TextViewOpenSansBold(Context context,
                                @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (FONT_NAME == null) {
            FONT_NAME = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Bold.ttf");

        }
        setTypeface(FONT_NAME);
    }

}
