/*
 * Builds one of four beacon pop-up screens, chosen by the "layout" extra ("02", "04", "05" or
 * "06"); any other or empty value sets no content view. Before that, the "case" and "SID" extras
 * fill the analytics labels that the buttons later send through OmnitureUtils. Screen text comes
 * from the "notificationMessage" extra when Utils reports store group type "C", and otherwise from
 * string resources with the department or offer placeholders filled in. Each screen then shares
 * the header code, which shows the store name and closing time and wires the close button.
 */
package com.android.sears.beacons;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.android.sears.SearsApp;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;

/**
 * This class displays a particular beacon page depending on the layout id that is passed.
 * A beacon notification event triggers an instance of this class.
 */
public class GamificationActivity extends Activity {

	public static final int REQ_BT_ENABLE = 1;
	public static final int REQ_BT_ACTIVITY = 2;
	public final static int REQ_BT_REENGAGE = 3;
	public static final String REQ_OPT_IN_ACCEPT = "optInAccept";

	public static String TAG = "BluetoothActivity";
	
	/**
	 * Analytics labels shared by onCreate and the click listeners; they stay empty unless "case"
	 * matches, and signInMsg and notTodayMsg are only set for "deptCoupon".
	 */
	String cancelMsg = "", signInMsg = "", notTodayMsg = "";

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Assigning the flags field replaces every existing window flag with FLAG_DIM_BEHIND,
		// rather than adding it to them.
		getWindow().getAttributes().flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		// Android accepts window features only before content is set, so this must stay ahead of
		// every setContentView below.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		Intent intent = getIntent();
		String layout = intent.getStringExtra("layout");
		String sid = intent.getStringExtra("SID");
		String mycase = intent.getStringExtra("case");
		if (!Utils.isEmpty(mycase)) {
			// The two case checks are separate ifs, but both compare against the same string, so
			// at most one of them matches.
			if ("deptCoupon".equalsIgnoreCase(mycase)) {
				// With SID "S1", this yields "S1 > Department Offer Page > Cancel".
				cancelMsg = sid+" > Department Offer Page > Cancel";
				signInMsg = sid+" > Department Offer Page > Sign in Clicked";
				notTodayMsg = sid+" > Department Offer Page > Not Today Clicked";
				
			} 
			if ("xsellCoupon".equalsIgnoreCase(mycase)) {
				cancelMsg = sid+" > Cross Sell Page > Cancel";
			}
		}
		if (!Utils.isEmpty(layout)) {
			if (layout.equalsIgnoreCase("02")){
				setContentView(R.layout.beacon_bluetooth02);
				TextView txtMessage = (TextView) findViewById(R.id.message_text);
				// Group "C" shows the pushed notification text as it is, or an empty label when
				// that extra is missing; other groups use the reminder resource.
				if (Utils.getStoreGroupType(SearsApp.getContext()).equalsIgnoreCase("C")){
					if (getIntent().getStringExtra("notificationMessage") != null){
						txtMessage.setText(getIntent().getStringExtra("notificationMessage"));
					}else {
						txtMessage.setText("");
					}
				}else{
					Resources res = getResources();
					String text = res.getString(R.string.goto_dept_reminder);
					// Replaces each literal "[Dept.]" token with the department returned by
					// Utils.getDeptGroupBC.
					text = text.replace("[Dept.]", Utils.getDeptGroupBC(SearsApp.getContext()));
					txtMessage.setText(text);
				}
			}
			else if (layout.equalsIgnoreCase("04")){
				setContentView(R.layout.beacon_bluetooth04);
				TextView txtSetMessage = (TextView) findViewById(R.id.set_message_text);
				Resources res = getResources();
				String text = res.getString(R.string.all_set_message);
				text = text.replace("[Dept.]", Utils.getDeptGroupBC(SearsApp.getContext()));
				txtSetMessage.setText(text);	
			}
			else if (layout.equalsIgnoreCase("05")){
				setContentView(R.layout.beacon_bluetooth05);
				TextView txtMessage = (TextView) findViewById(R.id.deal_message_text);
				String message = getResources().getString(R.string.deal_text);
				if (Utils.getStoreGroupType(SearsApp.getContext()).equalsIgnoreCase("C")){
					if (getIntent().getStringExtra("notificationMessage") != null){
						// " view details." is appended so that the clickable span below finds the
						// word "view" in the pushed text as well.
						message = getIntent().getStringExtra("notificationMessage")+" view details.";
					}
				}else{
					message = message.replace("[OfferText]", Utils.getOfferMessageGroupBC(SearsApp.getContext()));
				}
				SpannableString span = new SpannableString(message);
				// Turns the tail of the message into a link that opens MenuDrawerActivity with a
				// URL extra and closes this screen.
				span.setSpan(new ClickableSpan() {
					
					@Override
					public void onClick(View widget) {

						Intent myIntent = new Intent(SearsApp.getContext(), MenuDrawerActivity.class);
						// Because both parts must hold, this branch is taken only for a logged-in
						// member whose offer type is null or anything other than "CSO"; guests and
						// "CSO" members get the second URL.
						if (IRPSessionUtils.isMemberLoggedIn() && (!IRPSessionUtils.isMemberLoggedIn()
								|| Utils.getOfferType(SearsApp.getContext())==null ||  !Utils.getOfferType(SearsApp.getContext()).equalsIgnoreCase("CSO"))){
							myIntent.putExtra("URL","https://m.shop.example/profile/rewardsmembership");

						} else {
							myIntent.putExtra("URL","https://m.shop.example/promos/ecoupons");
						}

						// CLEAR_TOP together with SINGLE_TOP reuses an existing MenuDrawerActivity
						// and removes the activities above it, instead of stacking a new copy.
						myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						myIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
						startActivity(myIntent);
						finish();
					}
					public void updateDrawState(TextPaint ds) {// override updateDrawState
						super.updateDrawState(ds);
						// Keeps the link colour that the base class sets, but drops the underline.
						ds.setUnderlineText(false); // set to false to remove underline
					}
				}, message.lastIndexOf("view"), message.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				// The span is built either way; it is only shown when the layout supplies
				// deal_message_text.
				if (txtMessage != null)
				{
					txtMessage.setText(span);
					// A TextView needs LinkMovementMethod before a ClickableSpan will receive
					// taps; the transparent highlight hides the tap flash.
					txtMessage.setMovementMethod(LinkMovementMethod.getInstance());
					txtMessage.setHighlightColor(Color.TRANSPARENT);

				}
			}
			else if (layout.equalsIgnoreCase("06")){
				setContentView(R.layout.beacon_bluetooth06);
				TextView txtsetMessage = (TextView) findViewById(R.id.set_message_text);
				String message = getResources().getString(R.string.deal_text2);
				if (Utils.getStoreGroupType(SearsApp.getContext()).equalsIgnoreCase("C")){
					if (getIntent().getStringExtra("notificationMessage") == null){
						txtsetMessage.setText("");
					} else{
					txtsetMessage.setText(getIntent().getStringExtra("notificationMessage"));
					}
				} else{
					message = message.replace("[OfferText]", Utils.getOfferMessageGroupBC(SearsApp.getContext()));
					txtsetMessage.setText(message);
				}
				Button signin = (Button) findViewById(R.id.btn_signin);
				signin.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						//Capturing omniture for signin
						if (!Utils.isEmpty(signInMsg)) {
							OmnitureUtils.trackBasicClick(signInMsg,"");
						}
						Intent myIntent = new Intent(getApplicationContext(), MenuDrawerActivity.class);
						// The "SIGNIN" extra is a signal to MenuDrawerActivity, and
						// REORDER_TO_FRONT brings an existing instance forward.
						myIntent.putExtra("SIGNIN", "TRUE");
						myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
						myIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
						startActivity(myIntent);
						finish();
					}
				});
				Button notToday = (Button) findViewById(R.id.btn_notToday);
				notToday.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						//Capturing omniture for not today
						if (!Utils.isEmpty(notTodayMsg)) {
							OmnitureUtils.trackBasicClick(notTodayMsg,"");
						}
						// "Not today" only tracks the label, if one is set, and closes the screen;
						// no result is set.
						finish();
					}
				});
			}
		}

		// These lookups run for whichever layout was set; the null checks below cover layouts that
		// lack a view, or the case where no layout was set at all.
		TextView textView = (TextView) findViewById(R.id.header_cross_button);
		TextView title_storeName = (TextView) findViewById(R.id.header_store_title_text);
		TextView store_hours_text = (TextView) findViewById(R.id.store_hours_text);
		String storeName = getIntent().getStringExtra("STORENAME");
		String closeTime = getIntent().getStringExtra("STORECLOSETIME");
		if (title_storeName != null){
			// Intent extras take precedence, and stored store data from Utils is the fallback.
			if (storeName != null){
				title_storeName.setText(storeName);
			}else {
				title_storeName.setText(Utils.getStoreName(SearsApp.getContext()));
			}
		}
		if (store_hours_text != null) {
			if (closeTime != null) {
				// An extra of "9 PM" gives "Open till 9 PM".
				store_hours_text.setText("Open till "+closeTime);
			} else {
				store_hours_text.setText("Open till "+Utils.getStoreClosingTime(SearsApp.getContext()));
			}
		}
		if (textView != null){
			textView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					//Capturing omniture for cancel
					OmnitureUtils.trackBasicClick(cancelMsg,"");
					Intent intent = new Intent();
					// RESULT_FIRST_USER is what a caller that used startActivityForResult receives
					// for this close.
					setResult(RESULT_FIRST_USER, intent);
					finish();
				}
			});
		}
	}
}
