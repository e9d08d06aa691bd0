/*
 * Builds the error view shown when points fail to load. It inflates a layout, greets the given
 * name in a store-dependent font, and fills the remaining lines from string resources and a
 * literal. Each getErrorView call inflates a new tree and keeps it in the field.
 */
package com.android.sears.corenative.customviews;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.fragment.HomeFragment;
import com.brivatia.android.R;

public class PointAPIErrorVIewBuilder {
	private Context context;
	View welcomeMessageView;
	final HomeFragment fragment;

	public PointAPIErrorVIewBuilder(Context context, HomeFragment fragment) {
		this.context = context;
		this.fragment = fragment;
	}

	public View getErrorView(String name) {
		final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// With a null parent, the root's layout parameters from XML are not applied; the caller
		// attaches the returned view.
		welcomeMessageView = inflater.inflate(R.layout.api_error_layout, null);
		TextView welcomeMessage = welcomeMessageView.findViewById(R.id.welcome_message);
		TextView pointsErrorText = welcomeMessageView.findViewById(R.id.text_header);
		TextView pointsMessage = welcomeMessageView.findViewById(R.id.text_points);
		TextView getBackLaterTextView = welcomeMessageView.findViewById(R.id.get_back_later_text);
		Typeface typeFace;
		if (AndroidConstants.STORE_NAME.equalsIgnoreCase("brivatia")) {
			// Unlike the text view classes, this reads the face from assets on every call rather
			// than caching it.
			typeFace = Typeface.createFromAsset(context.getAssets(), "BrivatiaScriptBold.otf");
		} else {
			typeFace = Typeface.createFromAsset(context.getAssets(), "fonts/OpenSans-Semibold.ttf"); }
		welcomeMessage.setTypeface(typeFace);
		// A null name gives the text "Hello, null".
		welcomeMessage.setText("Hello, "+name);
		pointsErrorText.setText(context.getResources().getString(R.string.points_error));
		pointsMessage.setText(context.getResources().getString(R.string.points_api_failure_error));
		getBackLaterTextView.setText("Please check back later.");
		return welcomeMessageView;
	}
}
