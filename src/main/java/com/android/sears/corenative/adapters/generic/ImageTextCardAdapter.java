/*
 * Shows a list of CardModal product cards in a RecyclerView. Each card is inflated from one layout
 * into an ImageWithRatingsViewHolder, which shows the image, an HTML title, price text and a star
 * rating. The page type comes from the constructor or setPageType. It decides the view type
 * reported to the RecyclerView and whether a tap is tracked, and it is copied into each holder. A
 * tap travels from the holder's onClick, through the listener built in onCreateViewHolder, to
 * go(), which pulls an embedded URL out of the card's click URL, decodes it and opens the product
 * detail screen.
 */
package com.android.sears.corenative.adapters.generic;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.LayerDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.helpers.HookLogicHelper;
import com.android.sears.corenative.modals.ui.CardModal;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;

public class ImageTextCardAdapter extends RecyclerView.Adapter<ImageTextCardAdapter.ImageTextCardViewHolder> {
  public final Context context;
  final String TAG = ImageTextCardAdapter.class.getSimpleName();
  /**
   * Holds the very list passed to the constructor, so addAll also changes the caller's list, and
   * the positions used by the click listener and getItemId index into it.
   */
  private List<CardModal> mCardModalList;
  private int mPage;
  private int viewType;
  /**
   * These codes serve two roles: mPage is compared with TOP_PRODUCTS and BLUE_LIGHT_PRODUCTS,
   * getItemViewType returns VIEW_WITH_RATING or HEADER_VIEW, and SIMPLE_VIEW is passed to click
   * tracking.
   */
  public static final int RELATED_ITEMS = 0;
  public static final int SPONSORED_ITEMS = 1;
  public static final int TOP_PRODUCTS = 2;
  public static final int SIMPLE_VIEW = 3;
  public static final int VIEW_WITH_RATING = 4;
  public static final int DEALS_SPOSORED_PRODUCTS = 5;
  public static final int PDP_SPONSORED_PRODUCTS = 6;
  public static final int BLUE_LIGHT_PRODUCTS = 7;
  public static final int NO_SEARCH_RESULTS = 8;
  public static final int HEADER_VIEW = 9;


  public ImageTextCardAdapter(List<CardModal> CardModalList, Context context, int pageType, int viewType) {
    this.mCardModalList = CardModalList;
    this.context = context;
    this.mPage = pageType;
    this.viewType = viewType;
  }

  /**
   * Replaces the contents in place and does not notify the RecyclerView, so the caller must call a
   * notify method afterwards.
   */
  public void addAll(List ProductList) {
    mCardModalList.clear();
    mCardModalList.addAll(ProductList);
  }

  /**
   * Affects later view-type lookups and click tracking; holders already created keep the page type
   * copied into their own mPage.
   */
  public void setPageType(int pageType) {
    mPage = pageType;
  }

  /**
   * Writes its answer back into the viewType field. Top products always get VIEW_WITH_RATING. Blue
   * light products get HEADER_VIEW at position 0 and VIEW_WITH_RATING elsewhere. Any other page
   * returns whatever the field last held, starting with the constructor's value.
   */
  @Override
  public int getItemViewType(int position) {
    if(mPage == TOP_PRODUCTS){
      viewType = VIEW_WITH_RATING;
    } else if(mPage == BLUE_LIGHT_PRODUCTS && position == 0){
      viewType = HEADER_VIEW;
    } else if(mPage == BLUE_LIGHT_PRODUCTS){
      viewType = VIEW_WITH_RATING;
    }
    return viewType;
  }
  /**
   * Every view type gets the same layout and holder type. The listener created here reads the
   * adapter's current mPage and list at the time of the tap.
   */
  @Override
  public ImageTextCardViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = (LayoutInflater.from(parent.getContext())).inflate(R.layout.custom_image_text_card, parent, false);

    return new ImageWithRatingsViewHolder(view, mPage, new ImageTextCardViewHolder.ItemClickListener()
    {
      @Override
      public void onItemClick(View view, int position)
      {
        // Pages other than TOP_PRODUCTS record a banner click for the tapped position before
        // navigating.
        if (mPage!=TOP_PRODUCTS){
          OmnitureUtils.trackOfferBannerClicked(SIMPLE_VIEW, position, "PopularItemsBanner-Native", "CRTNA", "mShoppingRecap_Control");
        }
        go(context,mCardModalList.get(position));
      }
    });
  }

  /**
   * The id is the hash of title plus image URL, so two cards with equal title and image URL share
   * an id; a null part contributes the text "null".
   */
  @Override
  public long getItemId(int pos) {
    CardModal mCardModal = mCardModalList.get(pos);
    return (mCardModal.getmTitle()+mCardModal.getmImageUrl()).hashCode();
  }

  /**
   * Opens the product detail screen for the URL embedded in the click URL, after setting the
   * global isHomeReloadForLogin flag. ctx must be a BaseActivity, since it is cast to one.
   */
  public void go(Context ctx, CardModal modal) {
    AndroidConstants.isHomeReloadForLogin = true;
    String finalurl = modal.getClickUrl();
    // Markers are tried in the order ?url=, &dest=, ?rdurl=; if none is found, extraction starts
    // at index 0.
    int startIndex = 0;
    if(finalurl.contains("?url=")){
      startIndex = finalurl.indexOf("?url=")+5; // 5 is the length of the "?url="
    } else if(finalurl.contains("&dest=")){
      startIndex = finalurl.indexOf("&dest=")+6; // 6 is the length of the "&dest="
    } else if(finalurl.contains("?rdurl=")){
      startIndex = finalurl.indexOf("?rdurl=")+7; // 7 is the length of the "?rdurl="
    }
    // The value ends at the first "&" after startIndex + 1, or at the end of the string. Example:
    // in a/b?url=p%2Fq&c=1, startIndex points at p, the cut gives p%2Fq, and decoding yields p/q.
    if(finalurl.substring(startIndex+1).contains("&")){
      finalurl = finalurl.substring(startIndex,finalurl.indexOf("&", startIndex + 1));
    } else {
      finalurl = finalurl.substring(startIndex,finalurl.length());
    }

    // URLDecoder turns %XX escapes into characters and + into spaces; if the exception is raised,
    // the undecoded value is kept.
    try {
      finalurl = URLDecoder.decode(finalurl, "utf-8");
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    ProductDetailFragment.showPdpScreen((BaseActivity) ctx, "", finalurl,true, false);
  }

  private String formatUrl(String url) {
    if (!url.startsWith("http://")) {
      return ("http://" + url);
    }
    return url;
  }

  /**
   * Each bind of a sponsored card fires its beacon URL, so a card that scrolls away and back is
   * bound again and fires again.
   */
  @Override
  public void onBindViewHolder(ImageTextCardViewHolder holder, final int position) {
    CardModal cardModal = mCardModalList.get(position);
    holder.bindViews(cardModal, context,position);
    if (cardModal.isSponsoredProduct()) {
      HookLogicHelper.fireBeaconUrl(cardModal.getBeaconUrl());
    }
  }

  @Override
  public int getItemCount() {
    return mCardModalList.size();
  }

  /**
   * Adds a price pair and a star rating to the base image and title, and tints the stars once when
   * the holder is created; recycled holders keep that tint.
   */
  public class ImageWithRatingsViewHolder extends ImageTextCardViewHolder implements View.OnClickListener {
    public RatingBar ratingBar;
    TextView reviewCount;
    public TextView txt_tetiary;
    int mPage;

    ImageWithRatingsViewHolder(View view, int pageType, ItemClickListener clickListener) {
      super(view,clickListener);
      this.txt_tetiary = (TextView) view.findViewById(R.id.txt_tetiary);
      this.ratingBar = (RatingBar) view.findViewById(R.id.ratingBar);
      this.reviewCount = (TextView) view.findViewById(R.id.review_count);
      this.mPage = pageType;
      setRatingBar(ratingBar);
    }

    /**
     * Relies on the RatingBar's progress drawable being a LayerDrawable with at least three
     * layers. Any store name other than SEARS or BRIVATIA leaves fillColor at 0, which is fully
     * transparent.
     */
    public void setRatingBar(RatingBar ratingBar) {
      LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
      int fillColor = 0;
      if(AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")){
        fillColor = Color.parseColor("#337AB7");
      } else if(AndroidConstants.STORE_NAME.equalsIgnoreCase("BRIVATIA")){
        fillColor = Color.parseColor("#ED1906");
      }
      int emptyColor = Color.parseColor("#BCBCBC");
      // SRC_ATOP paints the colour only where the layer already draws, so each star keeps its
      // shape.
      stars.getDrawable(2).setColorFilter(fillColor, PorterDuff.Mode.SRC_ATOP); // for filled stars
      stars.getDrawable(1).setColorFilter(fillColor, PorterDuff.Mode.SRC_ATOP); // for half filled stars
      stars.getDrawable(0).setColorFilter(emptyColor, PorterDuff.Mode.SRC_ATOP);// for empty stars
    }

    /**
     * Shows prices from text2 and text3. When both are present and differ, text2 appears in red
     * with text3 struck through. Otherwise text3, or failing that text2, appears alone in bold
     * black, and with neither the price line is hidden. Example: 19.99 and 24.99 give a red 19.99
     * beside a struck 24.99, while 24.99 and 24.99 give one black 24.99.
     */
    @Override
    public void bindViews(CardModal cardModal, Context mContext, int position) {
      super.bindViews(cardModal, mContext, position);
      // Clears the card background and hides the secondary text first, so on a recycled holder
      // only the two-price branch shows the secondary text again.
      card_layout.setBackgroundResource(0);
      txt_secondary.setVisibility(View.GONE);
      if (!TextUtils.isEmpty(cardModal.getmText2()) && (!TextUtils.isEmpty(cardModal.getmText3())&&  !cardModal.getmText3().equals(cardModal.getmText2())))  {
        txt_tetiary.setVisibility(View.VISIBLE);
        txt_tetiary.setText(Util.currencyDecimalFormat(cardModal.getmText2()));
        txt_tetiary.setTextColor(ContextCompat.getColor(mContext, R.color.red_color));
        if (cardModal.getmText3() != null) {
          txt_secondary.setVisibility(View.VISIBLE);
          txt_secondary.setPaintFlags(txt_secondary.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
          txt_secondary.setText(Util.currencyDecimalFormat(cardModal.getmText3()));
        }
      } else if(!TextUtils.isEmpty(cardModal.getmText3())){
        txt_tetiary.setVisibility(View.VISIBLE);
        txt_tetiary.setText(Util.currencyDecimalFormat(cardModal.getmText3()));
        txt_tetiary.setTextColor(ContextCompat.getColor(mContext, R.color.Black));
        txt_tetiary.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/OpenSans-Regular.ttf"), Typeface.BOLD);
        txt_secondary.setVisibility(View.GONE);
      } else if(!TextUtils.isEmpty(cardModal.getmText2())) {
        txt_tetiary.setVisibility(View.VISIBLE);
        txt_tetiary.setText(Util.currencyDecimalFormat(cardModal.getmText2()));
        txt_tetiary.setTextColor(ContextCompat.getColor(mContext, R.color.Black));
        txt_tetiary.setTypeface(Typeface.createFromAsset(mContext.getAssets(), "fonts/OpenSans-Regular.ttf"), Typeface.BOLD);
      } else {
        txt_tetiary.setVisibility(View.GONE);
      }
      // A rating of zero or below hides the stars, and INVISIBLE keeps their space in the card.
      // The review count appears only beside visible stars and only when the count is non-empty.
      if (cardModal.getRating() > 0) {
        ratingBar.setVisibility(View.VISIBLE);
        ratingBar.setRating(cardModal.getRating());
        if (!TextUtils.isEmpty(cardModal.getReviewCount())) {
          reviewCount.setVisibility(View.VISIBLE);
          reviewCount.setText(String.format(mContext.getString(R.string.review_count),cardModal.getReviewCount()));
        } else {
          reviewCount.setVisibility(View.INVISIBLE);
        }
      } else {
        ratingBar.setVisibility(View.INVISIBLE);
        reviewCount.setVisibility(View.INVISIBLE);
      }
    }
  }

  /**
   * Finds the shared card views and sends taps on the whole item view to the ItemClickListener,
   * with the adapter position at the time of the tap.
   */
  public static abstract class ImageTextCardViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    CardView productCard;
    TextView txt_primary;
    ImageView img_product;
    TextView txt_secondary;
    LinearLayout card_layout;
    public ItemClickListener mListener;
    
    public interface ItemClickListener {
      void onItemClick(View view, int position);
    }

    ImageTextCardViewHolder(View view, ItemClickListener listener) {
      super(view);
      card_layout = (LinearLayout) view.findViewById(R.id.card_layout);
      productCard = (CardView) view.findViewById(R.id.productcard);
      this.txt_primary = (TextView) view.findViewById(R.id.txt_primary);
      img_product = (ImageView) view.findViewById(R.id.img_item);
      this.txt_secondary = (TextView) view.findViewById(R.id.txt_secondary);
      this.mListener = listener;

      view.setOnClickListener(this);
    }

    public void bindViews(CardModal cardModal, Context mContext,int position) {

      // resize(300, 0) scales the image to 300 pixels wide; the 0 lets Picasso keep the aspect
      // ratio for the height.
      Picasso.get().load(cardModal.getmImageUrl()).resize(300, 0).into(this.img_product);
      // Html.fromHtml renders markup in the title; the null check covers a layout that has no
      // txt_primary.
      if (txt_primary != null) {
        txt_primary.setText(Html.fromHtml(cardModal.getmTitle()));
      }
    }

    @Override
    public void onClick(View view) {
      int position = getAdapterPosition();
      mListener.onItemClick(view, position);
    }
  }
}
