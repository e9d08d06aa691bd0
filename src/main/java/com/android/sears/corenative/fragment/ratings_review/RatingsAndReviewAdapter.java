/*
 * Turns a product's review data into one RecyclerView list. The first row is a rating chart, the
 * second is a refine header, and each later row is a card for one review. addReviewsInList builds
 * the backing list in that fixed order. getItemViewType reads each item's type, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder hands the item to that holder's bind. Holders
 * use the presenter to format text and draw stars, and pass clicks for writing a review,
 * filtering, helpful votes and issue reports to the two callback interfaces. The shared
 * productdetail fills the chart's product area and goes to every review's media adapter.
 */
package com.android.sears.corenative.fragment.ratings_review;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.reviewrating.AttributeRating;
import com.android.sears.corenative.modals.pdp.reviewrating.Author;
import com.android.sears.corenative.modals.pdp.reviewrating.ImageAndVideoData;
import com.android.sears.corenative.modals.pdp.reviewrating.OverallRatingBreakdown;
import com.android.sears.corenative.modals.pdp.reviewrating.Review;
import com.android.sears.corenative.modals.pdp.reviewrating.Summary;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class RatingsAndReviewAdapter extends RecyclerView.Adapter<RatingsAndReviewAdapter.RatingsReviewViewHolder>
{
  Context mContext;

  /**
   * Created once in the constructor and reused by every addReviewsInList call, so the chart keeps
   * the Summary given at construction; showing a different summary needs a new adapter.
   */
  private final ChartItem chartItem;
  private final HeaderItem headerItem;
  /**
   * After addReviewsInList, position 0 is always the chart and position 1 the header, so the
   * review at index i of the source list sits at adapter position i + 2.
   */
  private ArrayList<RatingsAndReviewItem> reviewArrayList = new ArrayList<>();
  /**
   * Returned by each item's getType and compared in onCreateViewHolder; any type other than these
   * first two values is inflated as a review card.
   */
  public static int REVIEW_CHART_VIEW = 0;
  public static int REVIEW_FILTER_HEADER_VIEW = 1;
  public static int REVIEW_CARD_VIEW = 2;

  RatingsAndReviewPresenter ratingsAndReviewPresenter;
  ReviewContract.filterInterface filterInterface;

  // Interface for yes and no click
  ReviewContract.RatingClickInterface ratingClickInterface;
  /**
   * Holds only the media adapter of the most recently bound card, because each
   * ReviewCardViewHolder bind with media replaces it.
   */
  HorizontalImageAdapter horizontalImageAdapter;


  //get the product data to display the product data
  SofthardProductdetail productdetail;

  public RatingsAndReviewAdapter(Context context, List<Review> reviewList,
      RatingsAndReviewPresenter ratingsAndReviewPresenter, Summary summary, ReviewContract.filterInterface filterInterface,
      ReviewContract.RatingClickInterface ratingClickInterface, SofthardProductdetail productdetail)
  {
    // chartItem and headerItem must be assigned before addReviewsInList runs, because that method
    // adds both fields to the list; calling it first would insert nulls and later getType calls
    // would throw.
    this.mContext = context;
    this.chartItem = new ChartItem(summary);
    this.headerItem = new HeaderItem();
    addReviewsInList(reviewList);
    this.ratingsAndReviewPresenter = ratingsAndReviewPresenter;
    this.filterInterface = filterInterface;
    this.ratingClickInterface = ratingClickInterface;
    this.productdetail = productdetail;

  }

  /**
   * Rebuilds the list from scratch rather than appending: for example, three reviews give five
   * items (chart, header, three cards). reviewList must not be null or the for-each throws.
   * Nothing here notifies the RecyclerView, so a caller refreshing an attached adapter has to do
   * that itself.
   */
  public void addReviewsInList(List<Review> reviewList) {
    reviewArrayList.clear();

    reviewArrayList.add(chartItem);
    reviewArrayList.add(headerItem);
    for (Review review : reviewList){
      reviewArrayList.add(new ReviewItem(review));
    }

  }

  @Override
  public RatingsReviewViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Each view type gets its own layout and holder class, so each holder's bind receives only
    // items of its own kind.
    if (viewType == REVIEW_CHART_VIEW) {
      View chartView = LayoutInflater.from(mContext).inflate(R.layout.ratings_and_reviews_chart_view, parent,false);
      return new StarChartViewHolder(chartView);
    }else if (viewType == REVIEW_FILTER_HEADER_VIEW){
      View headerView = LayoutInflater.from(mContext).inflate(R.layout.ratings_and_reviews_filter_title_card, parent,false);
      return new RefineHeaderViewHolder(headerView);
    }else {
      View cardView = LayoutInflater.from(mContext).inflate(R.layout.ratings_and_reviews_card, parent,false);
      return new ReviewCardViewHolder(cardView);
    }
  }

  @Override
  public void onBindViewHolder(RatingsReviewViewHolder holder, int position) {
    Log.e("CHECK", "Position" + position);
    // Each holder casts the item's getValue to the type its row expects, so position and view type
    // must come from the same list.
    holder.bind(reviewArrayList.get(position));
  }

  @Override
  public int getItemCount() {
    // The list is created with the field and only cleared and refilled, so once built the count is
    // two plus the number of reviews.
    return reviewArrayList == null ? 0 : reviewArrayList.size();
  }

  @Override
  public int getItemViewType(int position) {
    return reviewArrayList.get(position).getType();
  }

  /**
   * Common base so onBindViewHolder can bind any row without knowing which of the three holders it
   * has.
   */
  abstract class RatingsReviewViewHolder extends RecyclerView.ViewHolder {

    public RatingsReviewViewHolder(View itemView) {
      super(itemView);
    }

    public abstract void bind(RatingsAndReviewItem reviewData);
  }

  class ChartItem implements  RatingsAndReviewItem{
    Summary summary;
    public ChartItem(Summary summary) {
      this.summary = summary;
    }

    @Override
    public int getType() {
      return REVIEW_CHART_VIEW;
    }

    @Override
    public Object getValue() {
      return summary;
    }
  }

  class HeaderItem implements RatingsAndReviewItem{

    @Override
    public int getType() {
      return REVIEW_FILTER_HEADER_VIEW;
    }

    @Override
    public Object getValue() {
      // The header row carries no data; RefineHeaderViewHolder ignores the item passed to bind.
      return null;
    }
  }

  class ReviewItem implements RatingsAndReviewItem {

    final Review review;

    public ReviewItem(Review review) {
      this.review = review;
    }

    @Override
    public int getType() {
      return REVIEW_CARD_VIEW;
    }

    @Override
    public Object getValue() {
      return review;
    }
  }

  /**
   * Links each list entry to a view type and the payload its holder casts; getValue may be null,
   * as it is for the header.
   */
  interface RatingsAndReviewItem {
    int getType();
    Object getValue();
  }


  //region ViewHolder for displaying overall & individual star chart rating
  //***********************************************************************
  public class StarChartViewHolder extends RatingsReviewViewHolder {

    TextView txt_prd_overall_star, txt_total_stars, txt_recommend_percent, writeAReview;
    TextView txt_total_review_count, txt_prod_desc, txt_prod_cost;
    ImageView img_prod_img;

    public StarChartViewHolder(View itemView) {
      super(itemView);
      txt_prd_overall_star = itemView.findViewById(R.id.product_total_star);
      txt_total_stars = itemView.findViewById(R.id.stars_out_of_5);
      txt_recommend_percent = itemView.findViewById(R.id.percent_of_recommended_customers);
      txt_total_review_count = itemView.findViewById(R.id.total_review_count);
      txt_prod_desc = itemView.findViewById(R.id.product_description);
      txt_prod_cost = itemView.findViewById(R.id.product_cost);
      img_prod_img = itemView.findViewById(R.id.product_image);
      writeAReview = itemView.findViewById(R.id.write_a_review);
      // Set once when the holder is created, because the write-review action does not depend on
      // which data is bound.
      writeAReview.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          filterInterface.writeReviewClick();
        }
      });
    }

    @Override
    public void bind(RatingsAndReviewItem reviewData) {
      Summary summary = (Summary) reviewData.getValue();

      // With a null summary nothing is updated, so a recycled holder keeps whatever it showed
      // before.
      if(summary != null){
        txt_prd_overall_star.setText(ratingsAndReviewPresenter.drawOverAllRatingStar(summary.getOverallRating()));
        ratingsAndReviewPresenter.setCustomTextVal(txt_total_stars, mContext.getString(R.string.reviewCountStr),
            summary.getOverallRating());
        ratingsAndReviewPresenter.setCustomTextVal(txt_recommend_percent, mContext.getString(R.string.percentageReviewStr),
            summary.getRecommendPercentage());
        // Kept in a local because it is both shown as the total and passed to every bar as the
        // denominator for that bar's share.
        String reviewCount = summary.getReviewCount();
        ratingsAndReviewPresenter.setCustomTextVal(txt_total_review_count, mContext.getString(R.string.totalReviewCountStr),
            reviewCount);

        // Update the product Description
        ratingsAndReviewPresenter.setTextVal(txt_prod_desc, productdetail.getDescriptionName());
        // Update the price
        ratingsAndReviewPresenter.setCustomTextVal(txt_prod_cost, mContext.getString(R.string.priceString),
            productdetail.getPrice().getFinalPrice());

        // Set The product Image
        String imgUrl = Util.appendWidthHeightToImageUrl(productdetail.getMainImageURL(), 75, 75);
        Picasso.get().load(imgUrl)
            .into(img_prod_img);

        // Update the bar for each category of star
        ArrayList<OverallRatingBreakdown> overallRatingBreakdown = (ArrayList<OverallRatingBreakdown>) summary.getOverallRatingBreakdown();
        // Each breakdown entry's rating string picks one bar layout. The switch has no default, so
        // entries other than "1" to "5" are skipped and their bars keep their layout state. For
        // example, rating "4" with count 12 updates four_star_bar_layout with "AAAAB", "4", 12 and
        // the total review count.
        for (OverallRatingBreakdown rating : overallRatingBreakdown) {
          switch (rating.getRating()) {
            case "1":
              ratingsAndReviewPresenter.populateIndiVidualStarChart(R.id.one_star_bar_layout, itemView, "ABBBB", "1", rating.getCount(), reviewCount);
              break;
            case "2":
              ratingsAndReviewPresenter.populateIndiVidualStarChart(R.id.two_star_bar_layout, itemView, "AABBB", "2", rating.getCount(), reviewCount);
              break;
            case "3":
              ratingsAndReviewPresenter.populateIndiVidualStarChart(R.id.three_star_bar_layout, itemView, "AAABB", "3", rating.getCount(), reviewCount);
              break;
            case "4":
              ratingsAndReviewPresenter.populateIndiVidualStarChart(R.id.four_star_bar_layout, itemView, "AAAAB", "4", rating.getCount(), reviewCount);
              break;
            case "5":
              ratingsAndReviewPresenter.populateIndiVidualStarChart(R.id.five_star_bar_layout, itemView,
                  "AAAAA", "5", rating.getCount(), reviewCount);
              break;
          }
        }
      }
    }
  }


  //region ViewHolder for displaying the filter and refine header
  //*************************************************************
  public class RefineHeaderViewHolder extends RatingsReviewViewHolder{
    Button refineBtn;
    public RefineHeaderViewHolder(View itemView) {
      super(itemView);
      refineBtn = itemView.findViewById(R.id.btn_refine);
    }

    @Override
    public void bind(RatingsAndReviewItem reviewData) {
      // The listener is set on every bind; it only forwards to filterInterface, so the bound item
      // does not matter.
      refineBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          filterInterface.onFIlterClick();
        }
      });
    }
  }


  //region ViewHolder for displaying the review card
  //************************************************

  public class ReviewCardViewHolder extends RatingsReviewViewHolder{
    final AppCompatRadioButton yesRadioBtn;
    final AppCompatRadioButton noRadioBtn;
    TextView reviewStar, reviewHelpfulCount, reviewHeader, reviewAuthor, reviewTimeStamp,
        reviewDesc, reviewRecommendFriend, reviewSample, reviewAffiliate, reportIssue;
    RecyclerView imgRecyclerView;
    LinearLayout verifiedPurchaseLayout;

    public ReviewCardViewHolder(View itemView) {
      super(itemView);
      //Initialize
      reviewStar = itemView.findViewById(R.id.rating_star);
      reviewHelpfulCount = itemView.findViewById(R.id.review_helpful_count);
      reviewHeader = itemView.findViewById(R.id.review_header);
      reviewAuthor = itemView.findViewById(R.id.review_author_name);
      reviewTimeStamp = itemView.findViewById(R.id.review_time);
      reviewDesc = itemView.findViewById(R.id.review_description);
      verifiedPurchaseLayout = itemView.findViewById(R.id.verified_purchase_layout);
      imgRecyclerView = itemView.findViewById(R.id.review_images_recyclerview);
      // The image list's size does not change with its content, so RecyclerView can skip
      // re-measuring it when items change.
      imgRecyclerView.setHasFixedSize(true);
      yesRadioBtn = itemView.findViewById(R.id.yes_radio_btn);
      noRadioBtn = itemView.findViewById(R.id.no_radio_btn);
      reportIssue = itemView.findViewById(R.id.rr_report_issue);
      reviewRecommendFriend = itemView.findViewById(R.id.review_recommend_friend);
      reviewSample = itemView.findViewById(R.id.review_sample);
      reviewAffiliate = itemView.findViewById(R.id.review_affiliate);

      //Increasing the recycler view height to accomodate all images
      // by disabling scroll
      LinearLayoutManager imageViewLayoutManager = new LinearLayoutManager(mContext) {
        @Override
        public void setOrientation(int orientation) {
          super.setOrientation(HORIZONTAL);
        }

        @Override
        public boolean canScrollHorizontally() {
          return false;
        }
      };
      imgRecyclerView.setLayoutManager(imageViewLayoutManager);
    }

    // Update the ReviewCard View
    public void bind(RatingsAndReviewItem listItem){
      Review reviewData = (Review) listItem.getValue();

      // Only the first attribute rating is used for the card's stars, so the list must have at
      // least one entry and its first element must be an AttributeRating.
      AttributeRating attributeRating = (AttributeRating) reviewData.getAttributeRating().get(0);
      reviewStar.setText(ratingsAndReviewPresenter.drawOverAllRatingStar(attributeRating.getAttributeValue()));

      // Helpful count and header are set on every bind, so a recycled card never keeps text from
      // an earlier review.
      ratingsAndReviewPresenter.setCustomTextVal(reviewHelpfulCount, mContext.getString(R.string.review_helpful_count),
          reviewData.getHelpfulCount());
      reviewHeader.setText(reviewData.getReviewSummary());

      Author authorObj = reviewData.getAuthor();
      reviewAuthor.setText("By " + authorObj.getScreenName());

      // Set Timestamp
      String timeStamp = "";
      if (authorObj.getCity() != null && !authorObj.getCity().isEmpty()) {
        timeStamp += authorObj.getCity() + ", ";
      }

      if (authorObj.getState() != null && !authorObj.getState().isEmpty()) {
        timeStamp += authorObj.getState() + " | ";
      }
      timeStamp += reviewData.getPublishedDate();
      reviewTimeStamp.setText(timeStamp);

      reviewDesc.setText(reviewData.getReviewContent());

      // Visibility is set both ways here and in the later checks because holders are recycled;
      // setting only VISIBLE would leave badges from earlier reviews.
      if (authorObj.getBuyer()) {
        verifiedPurchaseLayout.setVisibility(View.VISIBLE);
      } else {
        verifiedPurchaseLayout.setVisibility(View.GONE);
      }

      // The strip shows if either images or videos is non-null. The presenter merges both into one
      // media list, and each bind makes a new HorizontalImageAdapter for this review.
      if (reviewData.getImages() != null  || reviewData.getVideos() != null) {
        imgRecyclerView.setVisibility(View.VISIBLE);
        ArrayList<ImageAndVideoData> mediaList = ratingsAndReviewPresenter.combineImgAndVideoData(reviewData);
        horizontalImageAdapter = new HorizontalImageAdapter(mContext, reviewData, mediaList, productdetail);

        imgRecyclerView.setAdapter(horizontalImageAdapter);
      }else{
        imgRecyclerView.setVisibility(View.GONE);
      }

      if(reviewData.getRecommendedInd()){
        reviewRecommendFriend.setVisibility(View.VISIBLE);
      }else{
        reviewRecommendFriend.setVisibility(View.GONE);
      }

      // getSpecialInstructions may be null, so the sample badge shows only when it exists and
      // marks a sample product; the affiliate check below works the same way.
      if(reviewData.getSpecialInstructions() != null && reviewData.getSpecialInstructions().getSampleProductInd()){
        reviewSample.setVisibility(View.VISIBLE);
      }else{
        reviewSample.setVisibility(View.GONE);
      }

      if(reviewData.getSpecialInstructions() != null && reviewData.getSpecialInstructions().getAffiliatedInd()){
        reviewAffiliate.setVisibility(View.VISIBLE);
      }else{
        reviewAffiliate.setVisibility(View.GONE);
      }

      // Before setting Yes/No filter check for Updated Value
      //1) Remove previous OnclickListener
      //2) Set View back to original State
      //3) Add the correct OnCLick Listener at last

      yesRadioBtn.setOnClickListener(null);
      noRadioBtn.setOnClickListener(null);

      //ResetButton To original State
      if(reviewData.getIsReviewHelpful() != null && reviewData.getIsReviewHelpful().equalsIgnoreCase("yes")){
        yesRadioBtn.setChecked(true);
      }else{
        yesRadioBtn.setChecked(false);
      }

      if(reviewData.getIsReviewHelpful() != null && reviewData.getIsReviewHelpful().equalsIgnoreCase("no")){
        noRadioBtn.setChecked(true);
      }else{
        noRadioBtn.setChecked(false);
      }

      yesRadioBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // noRadioFlag is true only when this click checks Yes while No was already checked, so
          // the callback can tell a changed vote from a new one. If the button ends up unchecked,
          // the stored value stays as it was and the flag stays false, but the callback still
          // runs.
          boolean noRadioFlag = false;
          if (((RadioButton)v).isChecked()) {
            reviewData.setIsReviewHelpful("yes");
            noRadioFlag = noRadioBtn != null && noRadioBtn.isChecked();
            // The two buttons are cleared by hand here, as they are not kept exclusive by anything
            // shown.
            noRadioBtn.setChecked(false);
          }
          // The first argument is true for a Yes vote; reviewData already holds the new value, so
          // the callback sees the updated review.
          ratingClickInterface.setRatingHelpfulStatus(true, reviewData, noRadioFlag);
        }
      });

      noRadioBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Mirrors the Yes handler: yesRadioFlag reports whether a checked Yes was replaced by
          // this No vote.
          boolean yesRadioFlag = false;
          if (((RadioButton)v).isChecked()) {
            reviewData.setIsReviewHelpful("no");
            yesRadioFlag = yesRadioBtn != null && yesRadioBtn.isChecked();
            yesRadioBtn.setChecked(false);
          }
          // The first argument is false for a No vote, with the same review object whose stored
          // value was just set.
          ratingClickInterface.setRatingHelpfulStatus(false, reviewData, yesRadioFlag);
        }
      });

      // Open the Report Issue Slide out panel
      reportIssue.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Only the review id is passed; the callback decides how to open and fill the report
          // panel.
          ratingClickInterface.reportIssue(reviewData.getReviewId());
        }
      });
    }
  }

}
