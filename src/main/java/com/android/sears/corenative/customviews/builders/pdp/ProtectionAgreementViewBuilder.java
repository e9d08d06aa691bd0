/*
 * Builds the product page's protection-agreement accordion: a ViewStub stands in until a product
 * with agreements arrives, then is inflated once and wrapped inside the accordion's toggle area
 * with one radio row per agreement. Picking a row shows its name and price in the subtitle, stores
 * the choice in the static ProtectionAgreementViewContainer.selectedPA, builds a JSON parameter
 * object for add-to-cart and notifies the registered callback. The delete control clears the
 * choice in two clicks, a prompt and then a confirmation. The lowest sale price feeds the default
 * subtitle, and a "learn more" link opens a comparison dialog.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.components.Accordion;
import com.android.sears.corenative.components.Dialog;
import com.android.sears.corenative.modals.pdp.ProtectionAgreement;
import com.android.sears.corenative.modals.pdp.ProtectionAgreement_;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.brivatia.android.R;

import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own accordion listener; the open, first-open and close callbacks do nothing, and
 * only onAccordionClick adds behaviour before delegating to the base class.
 */
public class ProtectionAgreementViewBuilder extends AbstractPAViewBuilder
		implements Accordion.IAccordionListener {

	private final String TAG = "ProtectionAgreementViewBuilder";
	private final Context context;
	private LinearLayout mPARadioBtnContainer;
	/**
	 * Null until the first product with agreements arrives; this null check is what makes
	 * inflation happen only once.
	 */
	private View mProtectionAgreementDataView = null;
	private LinearLayout mProtectionAgreementAccView = null;
	private TextView mArrowView, mArrowDeleteView, mArrowTitle;
	private TextView mPASubTitleTxt;
	private LayoutInflater mInflater;
	/**
	 * Holds the JSON for the current radio choice; null means nothing is selected or the selection
	 * was deleted.
	 */
	private JSONObject jsonObjParams;
	private View mRadioBtnView;
	private BaseAddToCartBuilder.IAddToCartCallback addToCartCallback;
	private SofthardProductdetail productDetail;
	private String subTitle;
	private String selectedProtectionAgreementPrice;
	/**
	 * Created in the constructor with no parent, so the caller must place the stub from
	 * getProtectionAgreementView into a layout before setProtectionAgreement runs, because
	 * ViewStub.inflate throws without a parent.
	 */
	private final ViewStub mProtectionAgreementViewStub;

	public ProtectionAgreementViewBuilder(Context context) {
		super(context, context.getString(R.string.protection_agreement));

		this.context = context;
		mProtectionAgreementViewStub = new ViewStub(context,
				R.layout.pdp_protection_agreement_accordion);
	}

	/**
	 * Guarded by the null check, so repeated products reuse the same inflated view and init runs
	 * exactly once.
	 */
	private void inflateProtectionAgreementsView() {
		if (mProtectionAgreementAccView == null) {
			mProtectionAgreementAccView = (LinearLayout) mProtectionAgreementViewStub
					.inflate();
			init();
		}
	}

	/**
	 * Order matters: the radio container must be found before initAccView adds rows, and clicks
	 * stay disabled until initAccView turns them on.
	 */
	private void init() {

		mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mProtectionAgreementDataView = mInflater.inflate(
				R.layout.pdp_protection_agreement, null);
		mPARadioBtnContainer = (LinearLayout) mProtectionAgreementDataView
				.findViewById(R.id.radioBtnContainer);
		insertAccordionView();
		super.insertView(mProtectionAgreementDataView);
		setEnableClicks(false);
	}

	private void insertAccordionView() {
		try {
			View ppAcclayout = getAccordionView();
			RelativeLayout toggle = (RelativeLayout) ppAcclayout
					.findViewById(R.id.accToggle);

			ViewGroup parent = (ViewGroup) mProtectionAgreementAccView
					.getParent();
			// A stub that was never attached leaves the inflated view parentless, so the accordion
			// is not spliced in and the arrow, delete and title views stay unset.
			if (parent == null) {
				return;
			}

			// Puts the accordion layout at the exact index the inflated view held, then nests that
			// view inside the toggle below the title, so the page order is kept.
			int index = parent.indexOfChild(mProtectionAgreementAccView);
			parent.removeView(mProtectionAgreementAccView);
			parent.addView(ppAcclayout, index);
			toggle.addView(mProtectionAgreementAccView);
			((RelativeLayout.LayoutParams) mProtectionAgreementAccView
					.getLayoutParams()).addRule(RelativeLayout.BELOW,
					R.id.accTitle);

			mArrowView = (TextView) getAccordionView().findViewById(
					R.id.accArrow);

			mArrowDeleteView = (TextView) getAccordionView().findViewById(
					R.id.accDelete);

			// Hidden until a radio button is chosen; onRadioBtnClicked makes it visible.
			mArrowDeleteView.setVisibility(View.GONE);

			mArrowDeleteView.setOnClickListener(clickListener);

			mArrowTitle = (TextView) getAccordionView().findViewById(
					R.id.accTitle);

		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Once inflated, re-parents the inflated view into the accordion toggle on every call and
	 * returns the accordion; before inflation the ternary can only yield the stub.
	 */
	@Override
	public View getProtectionAgreementView() {
		View pAgreementView = mProtectionAgreementAccView;
		if (pAgreementView != null) {
			ViewGroup parent = (ViewGroup) mProtectionAgreementAccView
					.getParent();
			if (parent != null) {
				parent.removeView(mProtectionAgreementAccView);
			}

			RelativeLayout toggle = (RelativeLayout) getAccordionView()
					.findViewById(R.id.accToggle);
			toggle.addView(mProtectionAgreementAccView);
			((RelativeLayout.LayoutParams) mProtectionAgreementAccView
					.getLayoutParams()).addRule(RelativeLayout.BELOW,
					R.id.accTitle);

			return getAccordionView();
		}

		return pAgreementView == null ? mProtectionAgreementViewStub
				: pAgreementView;
	}

	@Override
	public void setProtectionAgreement(SofthardProductdetail productDetail) {
		// Clears the shared selection first, so a new product never keeps the previous product's
		// choice.
		ProtectionAgreementViewContainer.selectedPA = null;
		this.productDetail = productDetail;
		// Only a non-empty agreement list shows the section; otherwise the inflated view is hidden
		// and detached and the accordion removed from the page.
		if (productDetail != null
				&& productDetail.getProtectionAgreement() != null
				&& productDetail.getProtectionAgreement()
						.getProtectionAgreements() != null
				&& productDetail.getProtectionAgreement()
						.getProtectionAgreements().size() > 0) {
			inflateProtectionAgreementsView();
			initAccView(mProtectionAgreementAccView);
		} else {
			if (mProtectionAgreementAccView != null)
				mProtectionAgreementAccView.setVisibility(View.GONE);
			if (mProtectionAgreementAccView != null) {
				ViewGroup parent = (ViewGroup) mProtectionAgreementAccView
						.getParent();
				if (parent != null) {
					parent.removeView(mProtectionAgreementAccView);

					if ((this.getAccordionView() != null)
							&& (PdpViewBuilder.getInstance() != null)) {
						PdpViewBuilder.getInstance().removeFromPdpView(
								this.getAccordionView());
					}
					if ((this.getAccCollapseView() != null)
							&& (PdpViewBuilder.getInstance() != null)) {
						PdpViewBuilder.getInstance().removeFromPdpView(
								this.getAccordionView());
					}
				}
			}
		}
	}

	/**
	 * Fills the inflated section: the subtitle view, the description with its link, one radio row
	 * per agreement and a subtitle built from the lowest sale price; any exception is only
	 * printed.
	 */
	private void initAccView(View parent) {

		try {
			setAccordianListener(this);

			setEnableClicks(true);
			mPASubTitleTxt = (TextView) parent.findViewById(R.id.paSubTitle);
			mPASubTitleTxt.setVisibility(View.VISIBLE);
			ProtectionAgreement protectionAgreements = productDetail
					.getProtectionAgreement();
			if (protectionAgreements != null) {
				List<ProtectionAgreement_> protectionAgreementsList = protectionAgreements
						.getProtectionAgreements();

				if (protectionAgreementsList != null
						&& protectionAgreementsList.size() > 0) {
					TextView otherDesc = (TextView) mProtectionAgreementDataView
							.findViewById(R.id.otherDesc);
					otherDesc.setText(context
							.getString(R.string.mini_cart_pa_endtext));
					double paPrice = 0.00d;
					ProtectionAgreement_ protectionAgreement = null;
					for (int i = 0; i < protectionAgreementsList.size(); i++) {
						protectionAgreement = protectionAgreementsList.get(i);
						mRadioBtnView = mInflater.inflate(
								R.layout.pdp_mini_cart_radio_item, null);
						// Throws on a missing or non-numeric sale price, which the outer catch
						// swallows, leaving the remaining rows unbuilt.
						double salePrice = Double
								.parseDouble(protectionAgreement.getSalePrice());

						// The first agreement seeds the minimum and picks the description text by
						// matching keywords in its name; later ones only lower the minimum.
						if (i == 0) {
							paPrice = salePrice;
							String paName = protectionAgreement.getName();
							String paDesc = "";

							if (paName.indexOf("In-Home Master") > -1) {
								paDesc = "With annual maintenance checks and service, our Sears Blue Crew experts keep your product running smoothly with the most comprehensive protection agreement in the industry.";

							} else if (paName.indexOf("Repair") > -1) {

								paDesc = "Rely on the Sears Blue Crew experts for coverage that begins immediately and goes above and beyond your product warranty.";
							} else if (paName.indexOf("Purchase") > -1) {
								paDesc = "Replacement coverage designed to cover the products that take the most wear and tear, Sears Purchase Protect coverage gives you full price protection with a variety of options.";
							}

							TextView paDetailTitle = (TextView) mProtectionAgreementDataView
									.findViewById(R.id.paDetailTitle);
							String learnMore = context
									.getString(R.string.learn_more);
							paDetailTitle.setText(TextUtils.concat(paDesc
									+ " ", getSpannableString(learnMore)));
							// Needed so the clickable "learn more" span receives taps; without it
							// the text is inert.
							paDetailTitle
									.setMovementMethod(LinkMovementMethod
											.getInstance());

						} else {
							// Example: sale prices 49.99, 29.99 and 39.99 leave 29.99, which
							// appears in the subtitle as "29.99".
							paPrice = (salePrice < paPrice) ? salePrice
									: paPrice;
						}

						createRadioBtnView(mRadioBtnView, protectionAgreement);
					}
					subTitle = context.getString(R.string.pa_subtitle,
							paPrice + "");
					mPASubTitleTxt.setText(subTitle);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Each row keeps its agreement as the radio button's tag, so the click handlers and
	 * createJSONObjParam read the agreement back from the view.
	 */
	private void createRadioBtnView(View parent,
			ProtectionAgreement_ protectionAgreement) {
		TextView name = (TextView) parent
				.findViewById(R.id.tv_protection_agreement_item);
		name.setText(protectionAgreement.getName());
		RadioButton btn = (RadioButton) parent
				.findViewById(R.id.rb_protection_agreement_item);
		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				onRadioBtnClicked(v);
				createJSONObjParam(v);
			}
		});
		btn.setTag(protectionAgreement);

		TextView desc = (TextView) parent.findViewById(R.id.tv_pa_message);

		// The duration is the numeric value of the name's first character; a name starting with
		// "3" gives 3 years.
		String descString = getPAMessage(
				Double.parseDouble(protectionAgreement.getSalePrice()),
				Character.getNumericValue(protectionAgreement.getName()
						.charAt(0)));
		desc.setText(Html.fromHtml(descString));
		desc.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);

		parent.setPadding(0, 0, 0, 10);
		mPARadioBtnContainer.addView(parent);

	}

	/**
	 * Splits on the first keyword found and joins the pieces around it, so "3 Year Repair
	 * Agreement" becomes "3 Year  Agreement" (only the outer spaces are trimmed).
	 */
	private String getName(String paName) {
		if (paName.contains("In-Home Master")) {
			String[] paNameArray = paName.split("In-Home Master");
			paName = paNameArray[0] + paNameArray[1];
		} else if (paName.contains("Repair")) {
			String[] paNameArray = paName.split("Repair");
			paName = paNameArray[0] + paNameArray[1];
		} else if (paName.contains("Purchase")) {
			String[] paNameArray = paName.split("Purchase");
			paName = paNameArray[0] + paNameArray[1];
		}
		paName = paName.trim();
		return paName;
	}

	public CharSequence getSpannableString(String desc) {
		SpannableString ss1 = new SpannableString(desc);
		ClickableSpan clickableSpan = new ClickableSpan() {

			@Override
			public void onClick(View widget) {
				openPAComparisonDialog();
			}
		};

		// The span covers the whole string, so every character of the text opens the comparison
		// dialog.
		ss1.setSpan(clickableSpan, 0, ss1.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss1;

	}

	/**
	 * Rebuilt on each radio click from the tagged agreement; a view without a tag leaves the
	 * previous object in place.
	 */
	private void createJSONObjParam(View view) {
		ProtectionAgreement_ protectionAgreement = (ProtectionAgreement_) view
				.getTag();
		if (protectionAgreement != null) {
			jsonObjParams = new JSONObject();
			try {
				jsonObjParams.put("description",
						protectionAgreement.getShortDescription());
				// Android's JSONObject.put removes the key when the value is null, so duration,
				// haulAwayType and variantOptions are absent from the result.
				jsonObjParams.put("duration", null);
				jsonObjParams.put("haulAwayType", null);
				jsonObjParams.put("name", protectionAgreement.getName());
				jsonObjParams.put("partNum",
						getPartNum(protectionAgreement.getPartNum()));
				// Price falls back from sale price to regular price to an empty string.
				if (!TextUtils.isEmpty(protectionAgreement.getSalePrice())) {
					jsonObjParams.put("price", protectionAgreement
							.getSalePrice());
				} else if (!TextUtils.isEmpty(protectionAgreement
						.getRegularPrice())) {
					jsonObjParams.put("price", protectionAgreement
							.getRegularPrice());
				} else {
					jsonObjParams.put("price", "");
				}
				jsonObjParams.put("type", "PA");
				jsonObjParams.put("variantOptions", null);
			} catch (JSONException e) {

				e.printStackTrace();
			}
		}
	}

	/**
	 * Cuts everything from the first "P" when the number ends in "P": "12345P" becomes "12345";
	 * other numbers pass through unchanged.
	 */
	private String getPartNum(String partNum) {
		String strPartNum = partNum;
		if (partNum.endsWith("P")) {
			String[] partNumArray = partNum.split("P");
			strPartNum = partNumArray[0];
		}
		return strPartNum;
	}

	/**
	 * Ordering: selectedPA and the subtitle are set before the accordion toggles, the delete
	 * control is styled as the cancel icon, then the radio rows are synced and the callback fires
	 * last so it sees the new state.
	 */
	private void onRadioBtnClicked(View v) {
		((TextView) getAccordionView().findViewById(R.id.accTitle))
				.setText(context.getString(R.string.pa));
		ProtectionAgreement_ protectionAgreement = (ProtectionAgreement_) v
				.getTag();
		ProtectionAgreementViewContainer.selectedPA = protectionAgreement;
		String paInfo = getName(protectionAgreement.getName()) + " $"
				+ protectionAgreement.getSalePrice();

		// Breaks long text onto two lines: a 40-character string keeps characters 0–35, adds a
		// newline, then characters 37–39, so the character at index 36 is replaced by the break.
		if (paInfo.length() >= 37) {
			paInfo = paInfo.substring(0, 36) + "\n" + paInfo.substring(37);
		}

		mPASubTitleTxt.setText(paInfo);

		onAccordionClick();

		mArrowDeleteView.setTypeface(Typeface.createFromAsset(
				context.getAssets(), "shc-enterprise-icons.ttf"));

		mArrowDeleteView.setBackgroundColor(Color.TRANSPARENT);

		mArrowDeleteView.setText(context.getString(R.string.cancel_pa));

		mArrowDeleteView.setTextColor(context.getResources().getColor(
				R.color.black));

		mArrowDeleteView.setPadding(10, 10, 10, 10);

		mArrowDeleteView.setVisibility(View.VISIBLE);

		mArrowView.setVisibility(View.GONE);

		checkUncheckRadioBtn(v);
		if (addToCartCallback != null) {
			addToCartCallback.onProtectionAgreementSelection();
		}
	}

	/**
	 * The radio buttons sit in separate inflated rows, so exclusivity is enforced by hand: every
	 * row is unchecked, then only the clicked one is checked; null leaves all unchecked.
	 */
	private void checkUncheckRadioBtn(View view) {

		RadioButton rdBtn;

		int count = mPARadioBtnContainer.getChildCount();

		for (int i = 0; i < count; i++) {
			rdBtn = (RadioButton) mPARadioBtnContainer.getChildAt(i)
					.findViewById(R.id.rb_protection_agreement_item);
			rdBtn.setChecked(false);
		}
		if (view != null) {
			((RadioButton) view).setChecked(true);
		}
	}

	@Override
	public void onAccordionOpen(LinearLayout ll) {

	}

	@Override
	public boolean onAccordionFirstOpen(LinearLayout ll) {
		return true;
	}

	/**
	 * While a selection exists (delete visible), shows the arrow when the collapse view is hidden
	 * and hides it otherwise, before the base class toggles the accordion.
	 */
	@Override
	protected void onAccordionClick() {
		if (!getAccCollapseView().isShown()
				&& mArrowDeleteView.getVisibility() == View.VISIBLE) {
			mArrowView.setVisibility(View.VISIBLE);
		} else if (mArrowDeleteView.getVisibility() == View.VISIBLE) {
			mArrowView.setVisibility(View.GONE);
		}
		super.onAccordionClick();

	}

	@Override
	public void onAccordionClose(LinearLayout ll) {

	}

	@Override
	public JSONObject getProtectionAgreementObjParams() {
		return jsonObjParams;
	}

	/**
	 * Two-step delete: the first click turns the cancel icon into a red confirmation prompt, the
	 * second restores the arrow, title and minimum-price subtitle, clears the JSON and radio
	 * buttons, and notifies the callback.
	 */
	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.accDelete) {

				String selectedTxt = mArrowDeleteView.getText().toString();

				// Both checks compare against the text read before either branch runs, so a single
				// click changes at most one step.
				if (selectedTxt.equals(context.getString(R.string.cancel_pa))) {
					mArrowDeleteView.setBackgroundColor(context.getResources()
							.getColor(R.color.clear_red));
					mArrowDeleteView.setPadding(10, 10, 10, 10);
					mArrowDeleteView.setText(context
							.getString(R.string.delete_ques));
					mArrowDeleteView.setTextColor(context.getResources()
							.getColor(R.color.white));
					mArrowDeleteView.setTypeface(Typeface.createFromAsset(
							context.getAssets(), "fonts/OpenSans-Italic.ttf"));
				}
				if (selectedTxt.equalsIgnoreCase(context
						.getString(R.string.delete_ques))) {
					mArrowDeleteView.setVisibility(View.GONE);
					mArrowView.setVisibility(View.VISIBLE);

					mArrowView.setBackgroundColor(Color.TRANSPARENT);
					mArrowView.setTextColor(context.getResources().getColor(
							R.color.arrow_color));
					mArrowView.setPadding(0, 0, 0, 0);
					mArrowView.setTypeface(Typeface.createFromAsset(context
							.getAssets(), "shc-enterprise-icons.ttf"));
					mArrowView.setText(context
							.getString(R.string.arrowdown_font_icon));

					mPASubTitleTxt.setText(subTitle);
					mArrowTitle.setText(context
							.getString(R.string.protection_agreement));
					// Makes getProtectionAgreementObjParams return null after deletion; selectedPA
					// itself is not cleared here.
					jsonObjParams = null;
					checkUncheckRadioBtn(null);
					if (addToCartCallback != null) {
						addToCartCallback.onProtectionAgreementSelection();
					}

				}
			}

		}

	};

	/**
	 * Returns HTML such as "<b>$99.99</b>, less than <b>10.0&cent;</b> a day*", or null if
	 * formatting throws.
	 */
	public static String getPAMessage(double price, int duration) {

		String paMessage = null;
		try {
			DecimalFormat df = new DecimalFormat("0.00");
			df.setMaximumFractionDigits(2);
			// Truncates rather than rounds, so 99.999 formats as "99.99".
			df.setRoundingMode(RoundingMode.DOWN);

			// Example: price 99.99 over duration 3 gives 33.33 per year; 33.33/365*100 is about
			// 9.13, plus 1 is 10.13, floored to 10.0.
			double costperyr = price / duration;
			// (cost per year)/365*100 gives the cost per day in cents; 1 is
			// added before flooring.
			double costPerDayCents = (costperyr / 365 * 100) + 1;

			costPerDayCents = Math.floor(costPerDayCents);

			// costPerDayCents is a double, so the string shows a trailing ".0".
			paMessage = "<b>" + "$" + df.format(price) + "</b>"
					+ ", less than <b>" + costPerDayCents + "&cent;"
					+ "</b> a day*";
		} catch (Exception ex) {

		}
		return paMessage;
	}

	/**
	 * Requires the context to be a BaseActivity, since its fragment manager shows the dialog; the
	 * OK button is wired after show is called.
	 */
	private void openPAComparisonDialog() {
		LayoutInflater itemInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		View paComparisonView = itemInflater.inflate(
				R.layout.pdp_protection_agreement_comparison, null);

		Dialog dialog = new Dialog();
		dialog.initDialog(Dialog.DIALOG_TYPE.LAYER, paComparisonView,
				context.getString(R.string.pa_comparison));

		dialog.show(((BaseActivity) context).getFragmentManager(),
				context.getString(R.string.pa_comparison));

		Button okBtn = (Button) dialog.getDialogBodyView().findViewById(
				R.id.btn_ok_thanks);
		okBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}

	/**
	 * Called by both the selection and deletion paths; with no callback set they still update the
	 * views.
	 */
	@Override
	public void setAddToCartCallback(
			BaseAddToCartBuilder.IAddToCartCallback cartCallback) {
		addToCartCallback = cartCallback;
	}

	/**
	 * Returns only the row inflated last in initAccView's loop, or null before any product with
	 * agreements.
	 */
	public View getPARadioButonView() {
		return mRadioBtnView;
	}

}
