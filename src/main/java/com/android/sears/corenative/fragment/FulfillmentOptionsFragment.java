/*
 * Full-screen product fragment that shows delivery or shipping options: the soonest date, free or
 * charged delivery, installation or marketplace notes, and the current ZIP code with a change
 * link. One factory stores a "deliveryInfoJson" argument for delivery mode; the other stores
 * "shippingInfoJson" with shipping flags, and onCreateView picks a mode by which key is present.
 * Dates in MM/dd/yyyy form become today, tomorrow or weekday text, styled by fixed character
 * ranges. The action bar is hidden while the view is built and shown again in onDestroy. A ZIP
 * change goes through ZipCodeDialogFragment back to this fragment, then to the
 * ProductDetailFragment, and the screen closes by back press, so the host must cast to both
 * BaseActivity and MenuDrawerActivity.
 */
package com.android.sears.corenative.fragment;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.customviews.builders.pdp.FulfillmentViewBuilder;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class FulfillmentOptionsFragment extends Fragment implements View.OnClickListener, ZipCodeDialogFragment.ZipCodeChangeListener {



	private TextView mTvFreeDelivery, mTvStandardDelivery, mTvSoonestDelivery, mTvModalHeader, mTvShippingDetails;
	private TextView mTvInstallationMsg,mTvMkpDeliveryOptions;
	/**
	 * Mode code handed to FulfillmentViewBuilder.setShippingText so it formats the free-shipping
	 * text for this screen.
	 */
	public static int FULFILLMET_FRAGMENT =1;
	/**
	 * Set only by the factories, not stored in the arguments; when it is null, ZIP changes simply
	 * close the screen.
	 */
	private ProductDetailFragment productDetailFragment = null;

	/**
	 * Delivery-mode factory; putBoolean unboxes isFreeDelivery, so it must be non-null whenever
	 * the JSON is given.
	 */
	public static FulfillmentOptionsFragment newInstance(ProductDetailFragment productDetailFragment,
			JSONObject shippingDeliveryJsonInfo, Boolean isFreeDelivery, String whichApi, boolean isShownShippingDetails) {
		FulfillmentOptionsFragment mFulfillmentOptionsFragment = new FulfillmentOptionsFragment();
		mFulfillmentOptionsFragment.productDetailFragment = productDetailFragment;

		// With null JSON no arguments are set, and onCreateView only fills the ZIP line and header
		// layout.
		if (shippingDeliveryJsonInfo != null) {
			Bundle fields = new Bundle();
			mFulfillmentOptionsFragment.setArguments(fields);

			fields.putString("deliveryInfoJson", shippingDeliveryJsonInfo.toString());
			fields.putBoolean("isFreeDelivery", isFreeDelivery);
			// true makes the shipping-details link visible in shipping mode.
			fields.putBoolean("isShownShippingDetails", isShownShippingDetails);

		}

		return mFulfillmentOptionsFragment;
	}


	/**
	 * Shipping-mode factory; the flags later choose the header and which of the two notes appears.
	 */
	public static FulfillmentOptionsFragment newInstance(ProductDetailFragment productDetailFragment,
			JSONObject shippingDeliveryJsonInfo, boolean isFreeShipping, boolean isOversizedShipping, 
			boolean isMarketPlaceProduct,String whichApi, boolean isShownShippingDetails,boolean hasMarketplaceDeliveryOptions) {
		FulfillmentOptionsFragment mFulfillmentOptionsFragment = new FulfillmentOptionsFragment();
		mFulfillmentOptionsFragment.productDetailFragment = productDetailFragment;

		if (shippingDeliveryJsonInfo != null) {
			Bundle fields = new Bundle();
			mFulfillmentOptionsFragment.setArguments(fields);

			fields.putString("shippingInfoJson", shippingDeliveryJsonInfo.toString());
			fields.putBoolean("isFreeShipping", isFreeShipping);
			fields.putBoolean("isOversized", isOversizedShipping);
			fields.putBoolean("isMarketplace",isMarketPlaceProduct);
			fields.putBoolean("isShownShippingDetails", isShownShippingDetails);
			fields.putBoolean("hasMarketplaceDeliveryOptions", hasMarketplaceDeliveryOptions);

		}

		return mFulfillmentOptionsFragment;
	}
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View rootView = inflater.inflate(R.layout.fragment_delivery_options, container, false);
		((BaseActivity) getActivity()).hideActionBar();

		initializeViews(rootView);
		Bundle arguments = getArguments();
		if (arguments != null) {
			boolean	isFreeDelivery = false;
			// The delivery key is checked first, so delivery mode wins if both keys were somehow
			// present.
			if(arguments.containsKey("deliveryInfoJson")){
				mTvModalHeader.setText(getString(R.string.str_delivery_options));
				mTvShippingDetails.setVisibility(View.GONE);
				mTvInstallationMsg.setVisibility(View.GONE);	
				mTvMkpDeliveryOptions.setVisibility(View.GONE);
				
				String deliveryInfo = arguments.getString("deliveryInfoJson");
				JSONObject jsonObject = null;
				try {
					jsonObject = new JSONObject(deliveryInfo);

				} catch (JSONException e) {
					e.printStackTrace();
				}
				// A missing flag counts as not free, giving the standard-charge line.
				isFreeDelivery = arguments.containsKey("isFreeDelivery") ? arguments.getBoolean("isFreeDelivery") : false;
				setUpDeliveryTextData(jsonObject, isFreeDelivery);

			}else {
				if(arguments.containsKey("shippingInfoJson")){
					
					
					String shippingInfo = arguments.getString("shippingInfoJson");
					boolean  isOversized = arguments.getBoolean("isOversized");
					boolean isMarketPlaceProduct = arguments.getBoolean("isMarketplace");
					boolean	isShownShippingDetails = arguments.getBoolean("isShownShippingDetails");
					boolean hasMarketplaceDeliveryOptions = arguments.getBoolean("hasMarketplaceDeliveryOptions");
					// Oversized items get a separate header, with a marketplace-options variant
					// when that flag is set.
					if(isOversized) {
						String modalHeader = hasMarketplaceDeliveryOptions ? getString(
								R.string.str_oversized_shipping_market_options) : getString(R.string.str_oversized_shipping_options);

						mTvModalHeader.setText(modalHeader);
					}else {
						mTvModalHeader.setText(getString(R.string.str_shipping_options));
					}
					if(isShownShippingDetails){
						mTvShippingDetails.setVisibility(View.VISIBLE);
					}else {
						mTvShippingDetails.setVisibility(View.GONE);
					}

					JSONObject jsonObject = null;
					try {
						jsonObject = new JSONObject(shippingInfo);
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// Fills the soonest date and free-shipping line before the notes below are
					// chosen.
					setShippingTextData(jsonObject);
					mTvInstallationMsg.setVisibility(View.GONE);
					mTvMkpDeliveryOptions.setVisibility(View.GONE);
					// The marketplace-options note wins; the installation message shows only for a
					// marketplace item that is also oversized, and with neither both notes stay
					// hidden.
					if(hasMarketplaceDeliveryOptions) {
						mTvMkpDeliveryOptions.setVisibility(View.VISIBLE);
					}else if(isMarketPlaceProduct & isOversized){
						mTvInstallationMsg.setVisibility(View.VISIBLE);
						setInstallationMsgData();
					}

				}
			}

		}
		return rootView;
	}


	private void initializeViews(View rootView) {
		// Formats the current stored ZIP code into the message; the change link opens
		// ZipCodeDialogFragment through onClick.
		TextView zipCodeMsg = ((TextView) rootView.findViewById(R.id.zipCodeId));
		zipCodeMsg.setText(String.format(getActivity().getResources().getString(R.string.delivery_options_zipCode),
				Util.getZipCode(getContext())));

		TextView zipCodeChange = ((TextView) rootView.findViewById(R.id.zipCodeChange));
		zipCodeChange.setOnClickListener(this);

		mTvFreeDelivery = (TextView) rootView.findViewById(R.id.tv_free_delivery);

		mTvStandardDelivery = (TextView) rootView.findViewById(R.id.tv_standard_delivery);
		mTvSoonestDelivery = (TextView) rootView.findViewById(R.id.tv_soonest_delivery);

		mTvModalHeader = (TextView) rootView.findViewById(R.id.modal_header);
		mTvShippingDetails = (TextView) rootView.findViewById(R.id.tv_shipping_details);
		mTvInstallationMsg = (TextView) rootView.findViewById(R.id.tv_installations_msg);
		mTvMkpDeliveryOptions = (TextView) rootView.findViewById(R.id.tv_mkp_delivery_options);
		mTvShippingDetails.setOnClickListener(this);

		// The close control is a MenuIconTextView, and onClick treats it as the back action.
		TextView zipCodeClose = ((MenuIconTextView) rootView.findViewById(R.id.modal_close));
		zipCodeClose.setOnClickListener(this);
	}

	/**
	 * Builds the soonest-delivery line from promiseDate and then either the free line or the
	 * standard line with the charge.
	 */
	private void setUpDeliveryTextData(JSONObject jsonObject, boolean isFreeDelivery) {
		String soonerDate = null;
		try {
			soonerDate = jsonObject.getString("promiseDate");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
		// A missing promiseDate leaves the soonest line as the layout defines it.
		if (soonerDate != null) {
			soonerDate = getDeliveryTextFromDate(soonerDate);
			SpannableStringBuilder spannableString = new SpannableStringBuilder(soonerDate);
			// Spans use fixed offsets, bold over the first 16 characters and color over the first
			// 7, so the formatted delivery text must be at least 16 characters long.
			spannableString.setSpan(boldStyle, 0, 16, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.free_mode)), 0, 7, 0);

			mTvSoonestDelivery.setText(spannableString);
		}

		SpannableStringBuilder spannableString1 = null;
		if (isFreeDelivery) {

			mTvStandardDelivery.setVisibility(View.GONE);
			mTvFreeDelivery.setVisibility(View.VISIBLE);
			spannableString1 = new SpannableStringBuilder(
					getString(R.string.delivery_options_free_delivery_available));
			// Bold covers the first 13 characters and color the first 4, so the free-delivery
			// string must be at least that long.
			spannableString1.setSpan(boldStyle, 0, 13, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			spannableString1.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.free_mode)), 0, 4, 0);
			mTvFreeDelivery.setText(spannableString1);
		} else {

			// A missing charge stays empty and is formatted into the standard-delivery text as
			// such.
			String deliveryCharge = "";
			try {
				deliveryCharge = jsonObject.getString("deliveryCharge");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			spannableString1 = new SpannableStringBuilder(String.format(
					getResources().getString(R.string.delivery_options_standard_delivery),
					deliveryCharge));

			// Bold covers the first 17 characters of the standard-delivery text.
			spannableString1.setSpan(boldStyle, 0, 17, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			mTvStandardDelivery.setText(spannableString1);

			mTvStandardDelivery.setVisibility(View.VISIBLE);
			mTvFreeDelivery.setVisibility(View.GONE);
		}
	}

	private void setShippingTextData(JSONObject jsonObject) {

		// Shipping mode never shows the standard line; the free-shipping text comes from
		// FulfillmentViewBuilder instead.
		mTvStandardDelivery.setVisibility(View.GONE);
		String soonerDate = null;
		try {
			soonerDate = jsonObject.getString("promiseDate");
		} catch (JSONException e1) {
			e1.printStackTrace();
		}
		// Same 16 and 7 character spans as the delivery line, applied to the shipping date text.
		if (soonerDate != null) {
			soonerDate = getShippingTextFromDate(soonerDate);
			StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
			SpannableStringBuilder spannableString = new SpannableStringBuilder(soonerDate);
			spannableString.setSpan(boldStyle, 0, 16, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
			spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.free_mode)), 0, 7, 0);

			mTvSoonestDelivery.setText(spannableString);
		}

		FulfillmentViewBuilder.getInstance().setShippingText(mTvFreeDelivery,FULFILLMET_FRAGMENT);

		
	}


	/**
	 * This method is used for setting InstallationMsg
	 * Data
	 */
	private void setInstallationMsgData() {
		// The standard line is hidden again, and the installation text gets bold over its first 50
		// characters, which that string must have.
		mTvStandardDelivery.setVisibility(View.GONE);
		StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
		SpannableStringBuilder spannableString1 = new SpannableStringBuilder(
				getString(R.string.installation_message_details));
		spannableString1.setSpan(boldStyle, 0, 50, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

		mTvInstallationMsg.setText(spannableString1);

	}


	/**
	 * Parses the MM/dd/yyyy date in the US locale and builds the weekday and month abbreviations
	 * in the default locale; tomorrow is tested before today, and any other date fills
	 * soonest_shipping_on with weekday, month and day of month, e.g. a date three days ahead
	 * yields its weekday abbreviation, month abbreviation and day number.
	 */
	private String getShippingTextFromDate(String strDate) {
		SimpleDateFormat form = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
		Date date = null;
		try {
			date = form.parse(strDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat postFormater = new SimpleDateFormat("EEE");
		String newDateStr = postFormater.format(date);

		SimpleDateFormat postFormater1 = new SimpleDateFormat("MMM");
		String monthName = postFormater1.format(date);

		if (Util.isTomorrow(date)) {
			return getActivity().getString(R.string.soonest_shipping_tomorrow);
		}
		if (Util.isToday(date)) {
			return getActivity().getString(R.string.soonest_shipping_today);
		} else {
			return getActivity().getString(R.string.soonest_shipping_on, newDateStr, monthName, date.getDate());
		}
	}

	/**
	 * Same flow as getShippingTextFromDate, but with the delivery strings for today, tomorrow and
	 * a given date.
	 */
	private String getDeliveryTextFromDate(String strDate) {
		SimpleDateFormat form = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
		Date date = null;
		try {
			date = form.parse(strDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		SimpleDateFormat postFormater = new SimpleDateFormat("EEE");
		String newDateStr = postFormater.format(date);

		SimpleDateFormat postFormater1 = new SimpleDateFormat("MMM");
		String monthName = postFormater1.format(date);

		if (Util.isTomorrow(date)) {
			return getActivity().getString(R.string.soonest_delivery_tomorrow);
		}
		if (Util.isToday(date)) {
			return getActivity().getString(R.string.soonest_delivery_today);
		} else {
			return getActivity().getString(R.string.soonest_delivery_on, newDateStr, monthName, date.getDate());
		}
	}

	@Override
	public void onDestroy() {
		// Restores the action bar hidden in onCreateView.
		super.onDestroy();
		((BaseActivity) getActivity()).showActionBar();

	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.modal_close:
			closeDialog();
			break;
		case R.id.tv_shipping_details:
			FulfillmentViewBuilder.getInstance().openFreeShippingOfferDialog();
			break;
		case R.id.zipCodeChange:
			ZipCodeDialogFragment zipCodeDialogFragment = ZipCodeDialogFragment.newInstance(Util.getZipCode(getContext()), this);
			// This fragment is passed as the listener, so the dialog reports a changed ZIP through
			// onZipCodeChanged.
			zipCodeDialogFragment.show(getFragmentManager(), "zipCode");
			break;
		}
	}

	/**
	 * Closes the screen through the host's back handling rather than a fragment transaction.
	 */
	private void closeDialog() {

		((MenuDrawerActivity) getContext()).onBackPressed();
	}

	@Override
	public void onZipCodeChanged() {
		if (productDetailFragment != null) {
			productDetailFragment.onZipCodeChanged();
		}
		((MenuDrawerActivity) getContext()).onBackPressed();
	}

	@Override
	public void onZipCodeDialogShown() {

	}
}
