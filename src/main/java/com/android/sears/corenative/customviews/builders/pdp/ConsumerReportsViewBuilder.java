/*
 * Builds and runs the consumer-reports section of a product page. The constructor makes a ViewStub
 * that the caller places through getConsumerReportsView. setProductConsumerReportsData inflates
 * the stub the first time a product has a rating, then shows the rounded score and its label.
 * Tapping the "find out why" view or the logo opens a details panel. The details are fetched once,
 * through a task that uses the part number from setProductPartNumber, so that number must be set
 * before the first tap. The result is cached and drawn as bar charts and HTML text. A static
 * request-sent flag on ConsumerReportsModel is raised before the call and cleared when it returns,
 * so taps made meanwhile start no second request.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.consumerreports.ConsumerReportsModel;
import com.android.sears.corenative.modals.pdp.consumerreports.Data;
import com.android.sears.corenative.modals.pdp.consumerreports.Rating;
import com.android.sears.corenative.tasks.sal.pdp.ConsumerReportsTask;
import com.android.sears.corenative.utils.HTMLTagHandler;
import com.brivatia.android.R;

import java.net.HttpURLConnection;
import java.util.List;

/**
 * This class builds the consumer reports components in the PDP.
 */
public class ConsumerReportsViewBuilder implements View.OnClickListener {

	
	private static final String TAG = "ConsumerReportsBuilder";
	/**
	 * Placeholder for the section layout; after inflate it is replaced in its parent by the real
	 * layout.
	 */
	private final ViewStub consumerReportsStub;
	private TextView mOverallRatingTxt;
	private TextView mRateThisTxt;
	private View mFindOutWhyView;
	private View mConsumerReportsLogo;
	private View mProgressConatiner;

	private View mItemsOverallRatingContainer;
	private View mCloseItemsOverallRatingContainer;

	private View mOverviewContainer;
	private View mProsConatiner;
	private View mConsContainer;

	private TextView mOverviewData;
	private TextView mProsData;
	private TextView mConsData;
	private TextView mViewFullConsumerReportsLink;

	private LinearLayout mThisItemBarChart;
	private TextView mThisItemRate;

	private LinearLayout mHighestBarChart;
	private TextView mHighestRate;

	private LinearLayout mLowestBarChart;
	private TextView mLowestRate;
	/**
	 * Stays null until the stub is inflated; getConsumerReportsView and inflateConsumerReportsView
	 * both branch on this.
	 */
	private View mConsumerReportsView;
	private Context mContext;
	private SofthardProductdetail mProductDetail;
	/**
	 * Cached details response; while it is null, the next expand attempt fires the API again.
	 */
	private ConsumerReportsModel mConsumerReportsModel;
	/**
	 * Part number sent with the details request; it stays null unless setProductPartNumber is
	 * called.
	 */
	private String mProductPartNumber;

	/**
	 *
	 * Constructor to set the context and create the view stub.
	 *
	 * @param context PDP activity context.
	 */
	public ConsumerReportsViewBuilder(Context context) {

		// Kept for strings and dimensions, and cast to MenuDrawerActivity when the full-report
		// link is tapped.
		this.mContext = context;
		// The stub is created with no parent; it can only be inflated after the caller has added
		// it to a layout.
		consumerReportsStub = new ViewStub(context, R.layout.pdp_consumer_reports);
	}

	/**
	 * This function perform the inflate operation.
	 */
	private void inflateConsumerReportsView()
	{
		// Inflation happens at most once; later calls reuse the inflated view.
		if(mConsumerReportsView == null)
		{
			//Return, if the stub layout is disposed already.
			if (consumerReportsStub.getParent() == null)
			{
				// ViewStub.inflate needs a ViewGroup parent, so a stub that was never attached is
				// left alone and mConsumerReportsView stays null.
				return;
			}
			mConsumerReportsView = consumerReportsStub.inflate();
			// The findViewById lookups in init only work on the inflated layout, so init must come
			// after inflate.
			init();
		}
	}

	/**
	 * This function setup the views to be used.
	 */
	private void init() {

		mOverallRatingTxt = (TextView) mConsumerReportsView.findViewById(R.id.overallRating);
		mRateThisTxt = (TextView) mConsumerReportsView.findViewById(R.id.rateThis);
		mFindOutWhyView = mConsumerReportsView.findViewById(R.id.findOutWhy);
		mItemsOverallRatingContainer = mConsumerReportsView.findViewById(R.id.itemsOverallRankingContainer);
		mCloseItemsOverallRatingContainer = mConsumerReportsView.findViewById(R.id.closeItemRating);

		mOverviewContainer = mConsumerReportsView.findViewById(R.id.overviewContainer);

		mProsConatiner = mConsumerReportsView.findViewById(R.id.prosContainer);
		mConsContainer = mConsumerReportsView.findViewById(R.id.consContainer);

		mOverviewData = (TextView) mConsumerReportsView.findViewById(R.id.overviewData);
		mProsData = (TextView) mConsumerReportsView.findViewById(R.id.prosData);
		mConsData = (TextView) mConsumerReportsView.findViewById(R.id.consData);
		mViewFullConsumerReportsLink = (TextView) mConsumerReportsView.findViewById(R.id.viewFullConsumerReportsLink);

		mThisItemBarChart = (LinearLayout) mConsumerReportsView.findViewById(R.id.thisItemChart);
		mThisItemRate = (TextView) mConsumerReportsView.findViewById(R.id.thisItemRate);

		mHighestBarChart = (LinearLayout) mConsumerReportsView.findViewById(R.id.highestRatedChart);
		mHighestRate = (TextView) mConsumerReportsView.findViewById(R.id.highestRate);

		mLowestBarChart = (LinearLayout) mConsumerReportsView.findViewById(R.id.lowestRatedChart);
		mLowestRate = (TextView) mConsumerReportsView.findViewById(R.id.lowestRate);

		mConsumerReportsLogo = mConsumerReportsView.findViewById(R.id.consumerReportsLogoContainer);
		mProgressConatiner = mConsumerReportsView.findViewById(R.id.progressDialogContainer);
		// Listeners are attached only after every view is looked up, since setOnClickListeners
		// uses those fields.
		setOnClickListeners();
	}

	private void setOnClickListeners() {
		mFindOutWhyView.setOnClickListener(this);
		mCloseItemsOverallRatingContainer.setOnClickListener(this);
		mViewFullConsumerReportsLink.setOnClickListener(this);
		mConsumerReportsLogo.setOnClickListener(this);

	}

	/**
	 * This method returns the consumer reports view
	 *
	 * @return View required for consumer report.
	 */
	public View getConsumerReportsView() {
		// Before inflation the stub itself is returned, so the caller can add it to the page;
		// after inflation the real layout is returned.
		return mConsumerReportsView==null?consumerReportsStub:mConsumerReportsView;
	}

	/**
	 * This method sets the data to be present in consumer reports view
	 *
	 * @param dataModel contains the product details and in that consumer report rating is present.
	 */
	public void setProductConsumerReportsData(SofthardProductdetail dataModel) {

		String overallRating = dataModel.getConsumerReportRating();
		// With no rating the stub is never inflated and the section stays hidden.
		if(overallRating!=null){
			inflateConsumerReportsView();
			mProductDetail = dataModel;
			// Float.valueOf throws NumberFormatException for non-numeric text. Math.round(float)
			// rounds half up: "72.5" becomes 73.
			int rankNum = Math.round(Float.valueOf(overallRating));
			mConsumerReportsView.setVisibility(View.VISIBLE);
			mOverallRatingTxt.setText(""+rankNum);
			// The label is bolded and quoted before being put into the rateThis format string; for
			// example, 73 gives the very-good label.
			mRateThisTxt.setText(Html.fromHtml(mContext.getString(R.string.rateThis, "<b>\""+getRating(rankNum)+"\"</b>")));
		}
	}

	/**
	 * This function trigger consumer reports API call.
	 */
	private void fireConsumerReportsAPI() {
		ConsumerReportsTask consumerReportsTask = new ConsumerReportsTask(mProductPartNumber){
			@Override
			protected void onPreExecute() {
				super.onPreExecute();
				// The spinner shows while the request runs; onPostExecute hides it on every
				// outcome.
				mProgressConatiner.setVisibility(View.VISIBLE);
			}

			@Override
			protected void onPostExecute(SALResponseModel result) {
				super.onPostExecute(result);

				mProgressConatiner.setVisibility(View.GONE);
				// The flag is cleared on success and on failure alike, so a later tap can retry
				// once this request is done.
				ConsumerReportsModel.setRequestSent(false);
				if (null != result) {
					if (result.getResponseCode() == HttpURLConnection.HTTP_OK) {
						// Once stored, later expand taps show the panel straight away instead of
						// calling the API again; on failure the model stays null.
						mConsumerReportsModel = (ConsumerReportsModel)result;
						processConsumerReportsData(mConsumerReportsModel);
					} else {
						Log.e(TAG, "error code : " + result.getErrorCode() + " msg=" + result.getErrorMessage());
					}
				} else {
					Log.e(TAG, "Result is null");
				}
			}
		};
		consumerReportsTask.execute();
	}

	/**
	 * This method parse the consumer reports response and set it to the respective view
	 */
	private void processConsumerReportsData(ConsumerReportsModel consumerReportsModel) {

		try {
			// The panel is shown before parsing, so it stays visible even if a later step throws.
			mItemsOverallRatingContainer.setVisibility(View.VISIBLE);

			Data data = consumerReportsModel.getData();

			List<Rating> ratings = data.getRatings();

			// Each bar segment is 2dp wide and 30dp tall. For example, a rating of 73 gives 73
			// segments, 146dp in all.
			int segmentHeight = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_30dp);
			int segmentWidth = mContext.getResources().getDimensionPixelOffset(R.dimen.dimen_2dp);
			// The overall rating is drawn as bars in the same way, e.g. "73" becomes 73 segments.
			drawHorizontalBarChart(Math.round(Float.valueOf(data.getOverallRating())), mThisItemBarChart,  mThisItemRate, segmentWidth, segmentHeight);
			for(Rating rating: ratings){
				String ratingType = rating.getRatingType();
				if(ratingType!=null){
					// A type containing "highest" is checked first. Types matching neither word
					// are skipped, and each match draws into the same shared chart.
					if(ratingType.contains("highest")){
						drawHorizontalBarChart(Math.round(Float.valueOf(rating.getRatingValue())), mHighestBarChart,  mHighestRate, segmentWidth, segmentHeight);
					}else if(ratingType.contains("lowest")){
						drawHorizontalBarChart(Math.round(Float.valueOf(rating.getRatingValue())), mLowestBarChart, mLowestRate, segmentWidth, segmentHeight);
					}
				}
			}

			String consData = data.getCons();
			String prosData = data.getPros();
			String overviewData = data.getVerdict();
			// A null or empty verdict hides the overview block rather than showing an empty one.
			if(overviewData != null && overviewData.length()>0){
				mOverviewContainer.setVisibility(View.VISIBLE);
				// HTMLTagHandler is passed as Html's tag handler, for tags that Html.fromHtml does
				// not handle itself.
				mOverviewData.setText( Html.fromHtml(data.getVerdict(), null, new HTMLTagHandler()));
			}else{
				mOverviewContainer.setVisibility(View.GONE);
			}

			if(prosData != null && prosData.length()>0){
				mProsConatiner.setVisibility(View.VISIBLE);
				mProsData.setText( Html.fromHtml(data.getPros(), null, new HTMLTagHandler()));
			}else{
				mProsConatiner.setVisibility(View.GONE);
			}

			if(consData != null && consData.length()>0){
				mConsContainer.setVisibility(View.VISIBLE);
				mConsData.setText( Html.fromHtml(data.getCons(), null, new HTMLTagHandler()));
			}else{
				mConsContainer.setVisibility(View.GONE);
			}
			// The URL rides on the link view's tag and is read back in onClick.
			mViewFullConsumerReportsLink.setTag(data.getExpertReviewURL());

		} catch (NumberFormatException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 *
	 * This method renders the bar chart in consumer report rating container
	 */
	private void drawHorizontalBarChart(int rating, LinearLayout chartContainer, TextView tvRate, int segmentWidth, int segmentHeight) {

		View view;
		// Adds one fixed-size View per rating point to the container; a rating of zero or less
		// adds none.
		for(int i=1; i<=rating; i++){
			view = new View(mContext);
			LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(segmentWidth, segmentHeight);
			view.setLayoutParams(layoutParams);
			chartContainer.addView(view);
		}
		tvRate.setText(""+rating);
	}

	/**
	 * This method returns the rating label for the given score
	 */
	private String getRating(int rating) {

		try {
			// Bands: up to 20 (negatives included) is poor, 21–40 fair, 41–60 good, 61–80 very
			// good and 81–100 excellent. Above 100 falls through to the good label at the end.
			if(rating<=20){
				return mContext.getString(R.string.poor_review_str);
			}else if(rating > 20 && rating<=40){
				return mContext.getString(R.string.fair_review_str);
			}else if(rating >40 && rating<=60){
				return mContext.getString(R.string.good_review_str);
			}else if(rating >60 && rating<=80){
				return mContext.getString(R.string.very_good_review_str);
			}else if(rating >80 && rating<=100){
				return mContext.getString(R.string.excellent_review_str);
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}

		return mContext.getString(R.string.good_review_str);
	}

	/**
	 * This method handles the consumer report view click event
	 */
	@Override
	public void onClick(View view) {
		// "Find out why" hides itself and then loads or shows the details panel.
		if(view.getId() == R.id.findOutWhy){
			view.setVisibility(View.GONE);
			handleConsumerReportsRatingUI();
		}else if(view.getId() == R.id.closeItemRating){
			// Closing collapses the panel and brings back the "find out why" prompt.
			mItemsOverallRatingContainer.setVisibility(View.GONE);
			mFindOutWhyView.setVisibility(View.VISIBLE);
		} else if(view.getId() == R.id.viewFullConsumerReportsLink ){
			// The tag is set only after details load, so a tap before that does nothing.
			if(view.getTag()!=null){
				((MenuDrawerActivity)mContext).loadWebView(view.getTag().toString());
			}
		}else if(view.getId() == R.id.consumerReportsLogoContainer ){
			// The logo toggles the panel. Collapsing is allowed only when the spinner is gone, so
			// a tap during loading does nothing.
			if(mFindOutWhyView.getVisibility()==View.VISIBLE){
				mFindOutWhyView.setVisibility(View.GONE);
				handleConsumerReportsRatingUI();
			}else if(mProgressConatiner.getVisibility() == View.GONE){
				mFindOutWhyView.setVisibility(View.VISIBLE);
				mItemsOverallRatingContainer.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * This method check the consumer report data is already loaded.If present, then show the container else initiate consumer report api call.
	 */
	private void handleConsumerReportsRatingUI() {
		if(mConsumerReportsModel == null ){
			if(!ConsumerReportsModel.isRequestSent()){
				// The static flag is raised before the task starts. Further taps while it is
				// pending are ignored, across every builder instance.
				ConsumerReportsModel.setRequestSent(true);
				fireConsumerReportsAPI();
			}
		}else{
			// Details are cached, so the panel is shown without a network call.
			mItemsOverallRatingContainer.setVisibility(View.VISIBLE);
			mProgressConatiner.setVisibility(View.GONE);
		}
	}

	/**
	 * This method sets the product part number
	 */
	public void setProductPartNumber(String partNumber) {
		mProductPartNumber = partNumber;
	}
}
