package com.android.sears.corenative.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that draws glyphs of the app's icon font (assets/shc-enterprise-icons.ttf), so a
 * single letter such as "I", "h" or "k" shows an icon: close crosses, chevrons, check marks and
 * the cart symbol. The text colour and size tint and scale the icon like any text.
 */
public class MenuIconTextView extends AppCompatTextView {

	/**
	 * Loaded once by the first view that is built and shared by every instance after that.
	 */
	public static Typeface FONT_NAME;

	public MenuIconTextView(Context context) {
		super(context);
		applyIconFont(context);
	}

	public MenuIconTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyIconFont(context);
	}

	public MenuIconTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		applyIconFont(context);
	}

	private void applyIconFont(Context context) {
		if (FONT_NAME == null) {
			FONT_NAME = Typeface.createFromAsset(context.getAssets(), "shc-enterprise-icons.ttf");
		}
		// Applied after super() so it overrides any typeface from XML.
		setTypeface(FONT_NAME);
	}
}
