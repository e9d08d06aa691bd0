/*
 * Displays a parts reminder notification as a dimmed, fullscreen, title-less screen filled
 * entirely from the launching intent's extras. onCreate picks a layout: an appliance-department
 * reminder goes to createViewForAppliance, which shows only the first part as a styled link, while
 * other reminders show every part in a RecyclerView through PartsAdapter. Both paths read the
 * store name and closing time, falling back to values Utils keeps, and turn the serialized "parts"
 * list of string maps into Part objects. The activity is itself the click listener handed to the
 * adapter and finds a tapped part by the row's tag index into mData. The header cross button is
 * wired after either layout is built; it records a click and finishes.
 */
package com.android.sears.beacons;

import android.app.Activity;
import android.content.Intent;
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.SearsApp;
import com.android.sears.beacons.models.Part;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Activity shown when notification of parts reminder appears
 *
 */

public class PartsReminderActivity extends Activity implements View.OnClickListener{

	public static String TAG = PartsReminderActivity.class.getSimpleName();

	RecyclerView mRecyclerView;
	PartsAdapter mAdapter;
	/**
	 * Parts backing the list adapter; onClick indexes it with a row's tag, so its order must match
	 * the adapter positions.
	 */
	List<Part> mData;
	String cancelMsg = "";
	String signInMsg = "";
	String notTodayMsg = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// FLAG_DIM_BEHIND is added to the existing window flags.
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		// Window features must be requested before any content view is set, which is why this runs
		// ahead of both layout branches.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		String sId = getIntent().getStringExtra("SID");
		String Case = getIntent().getStringExtra("CASE");
		// The single-part appliance layout is used only when CASE is parts_reminder and deptName
		// is APPLIANCE, both compared ignoring case; every other combination falls to the list
		// branch.
		if(Case != null && Case.equalsIgnoreCase("parts_reminder")
				&& getIntent().getStringExtra("deptName").equalsIgnoreCase("APPLIANCE")) {
			createViewForAppliance();
		}
		else {

			// Only the parts_reminder case sets the list layout in this branch.
			if (Case != null && Case.equalsIgnoreCase("parts_reminder")) {
				setContentView(R.layout.parts_reminder);
			}

			String message0 = getIntent().getStringExtra("message0");
			String message1 = getIntent().getStringExtra("message1");
			String prodName = getIntent().getStringExtra("prodName");
			String productId = getIntent().getStringExtra("productId");
			String prodModel = getIntent().getStringExtra("prodModel");
			String datePurchased = getIntent().getStringExtra("datePurchased");
			String productImage = getIntent().getStringExtra("productImage");


			// Size parameters are appended unless both are already present: an image URL carrying
			// only "&wid=50" still gets "&hei=90&wid=90" added, while one with both is left alone.
			if (!(productImage.contains("&hei") && productImage.contains("&wid"))) {
				productImage += "&hei=90&wid=90";
			}

			// The "parts" extra is an ArrayList of HashMaps, each converted to a Part from its
			// partName, partNumber and partUrl entries; a missing key gives a null field.
			ArrayList<HashMap<String, String>> partMaps = (ArrayList<HashMap<String, String>>) getIntent().getSerializableExtra("parts");
			ArrayList<Part> parts = new ArrayList<>();
			for (int i = 0; i < partMaps.size(); i++) {
				HashMap<String, String> partMap = partMaps.get(i);
				Part part = new Part(partMap.get("partName"), partMap.get("partNumber"), partMap.get("partUrl"));
				parts.add(part);
			}

			TextView headerStoreTitleText = (TextView) findViewById(R.id.header_store_title_text);
			TextView storeHoursText = (TextView) findViewById(R.id.store_hours_text);
			TextView applianceTitleText = (TextView) findViewById(R.id.appliance_title_text);
			TextView itemTitleText = (TextView) findViewById(R.id.item_title_text);
			TextView modelTitleText = (TextView) findViewById(R.id.model_title_text);
			TextView yrPurchasedTitleText = (TextView) findViewById(R.id.year_purchased_title_text);
			TextView offerText1 = (TextView) findViewById(R.id.offer_text1);
			TextView offerText2 = (TextView) findViewById(R.id.offer_text2);
			ImageView productImageView = (ImageView) findViewById(R.id.product_image);
			if (productImageView != null) {
				Picasso.get().load(productImage)
						.into(productImageView);
			}


			String storeName = getIntent().getStringExtra("storename");
			String storeCloseTimeStamp = getIntent().getStringExtra("storeCloseTime");
			// A store name from the intent wins; without it the name Utils has stored is shown.
			if (storeName != null) {
				headerStoreTitleText.setText(storeName);
			} else {
				headerStoreTitleText.setText(Utils.getStoreName(SearsApp.getContext()));
			}
			// The close time is shown as given after "Open till ", with the stored closing time as
			// fallback.
			if (storeCloseTimeStamp != null) {
				storeHoursText.setText("Open till " + storeCloseTimeStamp);
			} else {
				storeHoursText.setText("Open till " + Utils.getStoreClosingTime(SearsApp.getContext()));
			}

			// Product fields that arrive null keep whatever text the layout defines.
			if (prodName != null) {
				applianceTitleText.setText(prodName);
			}
			if (prodModel != null) {
				modelTitleText.setText("Model#: " + prodModel);
			}
			if (datePurchased != null) {
				yrPurchasedTitleText.setText("Year Purchased: " + datePurchased);
			}
			if (productId != null) {
				itemTitleText.setText("Item#: " + productId);
			}
			if (message0 != null) {
				offerText1.setText(message0);
			}
			// Without a second message the second offer line is set to GONE instead of being shown
			// empty.
			if (message1 != null) {
				offerText2.setText(message1);
			}else {
				offerText2.setVisibility(View.GONE);
			}

			// A fresh list is filled so the adapter and onClick share the same instance.
			mData = new ArrayList<>();
			mData.addAll(parts);
			mAdapter = new PartsAdapter(mData, this, this);
			mRecyclerView = (RecyclerView) findViewById(R.id.rv_partslist);
			LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, false);
			mRecyclerView.setLayoutManager(layoutManager);
			mRecyclerView.setAdapter(mAdapter);
			mAdapter.notifyDataSetChanged();

		}
		// Looked up after both branches, so each layout needs a view with this id.
		TextView crossButton = (TextView) findViewById(R.id.header_cross_button);
		crossButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				OmnitureUtils.trackBasicClick(cancelMsg, "");
				Intent resultIntent = new Intent();
				// RESULT_FIRST_USER lets a caller that started this for a result tell a
				// cross-button close apart from a back press, which leaves the default
				// RESULT_CANCELED.
				setResult(RESULT_FIRST_USER, resultIntent);
				finish();

			}
		});
	}

	/**
	 * Called by PartsAdapter rows; a part_layout row's tag holds its index into mData and must be
	 * an Integer for the unboxing cast.
	 */
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.part_layout) {
			int index = (int) v.getTag();
			Part part = mData.get(index);
		}
	}

	/**
	 * Builds the appliance variant on parts_reminder2, filling the same header and product fields
	 * as the list branch but showing the first part's name and number in one text view.
	 */
	public void createViewForAppliance(){
		setContentView(R.layout.parts_reminder2);
		String message0 = getIntent().getStringExtra("message0");
		String message1 = getIntent().getStringExtra("message1");
		String prodName = getIntent().getStringExtra("prodName");
		String productId = getIntent().getStringExtra("productId");
		String prodModel = getIntent().getStringExtra("prodModel");
		String datePurchased = getIntent().getStringExtra("datePurchased");
		String productImage = getIntent().getStringExtra("productImage");
		TextView headerStoreTitleText = (TextView) findViewById(R.id.header_store_title_text);
		TextView storeHoursText = (TextView) findViewById(R.id.store_hours_text);
		TextView applianceTitleText = (TextView) findViewById(R.id.appliance_title_text);
		TextView itemTitleText = (TextView) findViewById(R.id.item_title_text);
		TextView modelTitleText = (TextView) findViewById(R.id.model_title_text);
		TextView yrPurchasedTitleText = (TextView) findViewById(R.id.year_purchased_title_text);
		TextView offerText1 = (TextView) findViewById(R.id.offer_text1);
		TextView offerText2 = (TextView) findViewById(R.id.offer_text2);
		TextView partNameText = (TextView) findViewById(R.id.part_name);
		ImageView productImageView = (ImageView) findViewById(R.id.product_image);
		if (productImageView != null) {
			// Width is scaled to 45 pixels; a height of 0 tells Picasso to keep the aspect ratio.
			Picasso.get().load(productImage)
					.resize(45,0)
					.into(productImageView);
		}

		// Converted exactly as in the list branch; only element 0 is then used, so the list must
		// not be empty.
		ArrayList<HashMap<String, String>> partMaps = (ArrayList<HashMap<String, String>>) getIntent().getSerializableExtra("parts");
		ArrayList<Part> parts = new ArrayList<>();
		for (int i = 0; i < partMaps.size(); i++) {
			HashMap<String, String> partMap = partMaps.get(i);
			Part part = new Part(partMap.get("partName"), partMap.get("partNumber"), partMap.get("partUrl"));
			parts.add(part);
		}

		// Only the first part is shown
		Part part = parts.get(0);

		String storeName = getIntent().getStringExtra("storename");
		String storeCloseTimeStamp = getIntent().getStringExtra("storeCloseTime");
		if (storeName != null) {
			headerStoreTitleText.setText(storeName);
		} else {
			headerStoreTitleText.setText(Utils.getStoreName(SearsApp.getContext()));
		}
		if (storeCloseTimeStamp != null) {
			storeHoursText.setText("Open till " + storeCloseTimeStamp);
		} else {
			storeHoursText.setText("Open till " + Utils.getStoreClosingTime(SearsApp.getContext()));
		}

		if (prodName != null) {
			applianceTitleText.setText(prodName);
		}
		if (prodModel != null) {
			modelTitleText.setText("Model#: " + prodModel);
		}
		if (datePurchased != null) {
			yrPurchasedTitleText.setText("Year Purchased: " + datePurchased);
		}
		if (productId != null) {
			itemTitleText.setText("Item#: " + productId);
		}
		// The span starts at the last colon: for "Filter: 123" lastIndexOf gives 6, so ": 123"
		// (indexes 6 to 11) is the styled part and the name stays plain.
		String linkText = part.getPartName() + ": " + part.getPartNumber();
		SpannableString ss2 = new SpannableString(linkText);
		ClickableSpan clickableSpan = new ClickableSpan() {
			@Override
			public void onClick(View view) {
			}

			@Override
			public void updateDrawState(TextPaint ds) {// override updateDrawState
				super.updateDrawState(ds);
				// The parent call applies the link color; only the underline is dropped.
				ds.setUnderlineText(false); // set to false to remove underline
			}
		};
		int index = linkText.lastIndexOf(":");
		ss2.setSpan(clickableSpan, index, linkText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		if (partNameText != null) {
			partNameText.setText(ss2);
			// A ClickableSpan only receives taps when the TextView uses LinkMovementMethod.
			partNameText.setMovementMethod(LinkMovementMethod.getInstance());
			// This color fills the span's background while it is pressed.
			partNameText.setHighlightColor(Color.parseColor("#005ccc"));
		}

		if (message0 != null) {
			offerText1.setText(message0);
		}
		if (message1 != null) {
			offerText2.setText(message1);
		}else {
			offerText2.setVisibility(View.GONE);
		}
	}
}
