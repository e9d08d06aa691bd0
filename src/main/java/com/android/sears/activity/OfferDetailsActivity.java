/*
 * Shows an offer in a full-screen window with no title bar. Its texts come from the launching
 * Intent's extras: subheader, secondaryheader and disclaimertext are always shown, and header is
 * shown only for one store name. A cross button in the layout opens MenuDrawerActivity.
 */
package com.android.sears.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.customviews.TextViewBrivatiaScriptBold;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.customviews.builders.HomeViewBuilder;
import com.brivatia.android.R;

/**
 * Activity for display of offer details.
 */
public class OfferDetailsActivity extends Activity {
	HomeViewBuilder viewBuilder;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, which is why this call comes
		// first in onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		// Plain assignment replaces any existing window flags with FLAG_DIM_BEHIND; the setFlags
		// call that follows then adds FLAG_FULLSCREEN, which hides the status bar.
		getWindow().getAttributes().flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.offer_redemption);
		Intent intent = getIntent();
		
		LinearLayout header=(LinearLayout) findViewById(R.id.Linear_text_template);
		header.setBackgroundColor(getResources().getColor(R.color.header_user_bg));
			
		TextViewBrivatiaScriptBold offer_header = (TextViewBrivatiaScriptBold) 
				findViewById(R.id.offer_header);
		
		// Hidden unless the store name equals "Brivatia", ignoring case. That branch also replaces
		// the background colour set above.
		offer_header.setVisibility(View.GONE);
		TextViewSansBold offer_sub_header = (TextViewSansBold) 
				findViewById(R.id.offer_sub_header);
		TextViewOpenSansRegular disclaimertext = (TextViewOpenSansRegular) 
				findViewById(R.id.disclaimer_text);
		TextViewOpenSansRegular offer_secondary_sub_header = (TextViewOpenSansRegular) 
				findViewById(R.id.offer_secondary_sub_header);
		
		offer_header.setText(intent.getStringExtra(" "));
		if(AndroidConstants.STORE_NAME.equalsIgnoreCase("Brivatia")){
			offer_header.setText(intent.getStringExtra("header"));	
			header.setBackgroundColor(getResources().getColor(R.color.upmaroon));
			offer_header.setVisibility(View.VISIBLE);
		}
		
		// An extra missing from the Intent comes back from getStringExtra as null and leaves the
		// matching view empty rather than failing.
		offer_sub_header.setText(intent.getStringExtra("subheader"));
		offer_secondary_sub_header.setText(intent.getStringExtra("secondaryheader"));
		disclaimertext.setText(intent.getStringExtra("disclaimertext"));
		
		TextView header_cross_button = (TextView) findViewById(R.id.header_cross_button);
		header_cross_button.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The menu is started without flags and without calling finish, so this offer
				// screen stays beneath it in the back stack.
				Intent afIntent = new Intent(OfferDetailsActivity.this,
						MenuDrawerActivity.class);
				startActivity(afIntent);
				
			}
		});
		
	}
}
