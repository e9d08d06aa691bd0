/*
 * Builds the product page heading: the title, the star rating with its review count, a
 * write-review link and share controls. The constructor inflates the layout, and setHeadingView
 * then fills it from a product and stores that product in productDetails. onClick later reads
 * productDetails, so setHeadingView must run before any click. A write-review click shows a dialog
 * and fetches reviews through an AsyncTask before the review page opens, and either share control
 * builds a share intent with the product's text and link. Both setTitle overloads rewrite the
 * title and change the visibility of the rating container.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.helpers.ReviewRatingHelper;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.modals.pdp.reviewrating.AllReviewsData;
import com.android.sears.corenative.tasks.sal.pdp.ProductReviewRatingTask;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;

import java.text.DateFormat;
import java.util.Date;

/**
 * One listener serves the write-review link and both share controls, which are told apart by view
 * id in onClick.
 */
public class HeadingViewBuilder implements View.OnClickListener
{
    private BaseActivity   context;
    private TextView       shareItem;
    private View           headingView;
    private RelativeLayout ratingLayout;
    private String         title;
    private TextView       headingTitleView;
    private SofthardProductdetail productDetails;
    /**
     * Persists across calls and is replaced only by a successful fetch, so a failed fetch reuses
     * the previous product's reviews or null.
     */
    private AllReviewsData mReviewratingModel;

    public HeadingViewBuilder(BaseActivity context)
    {
        this.context = context;
        headingView = LayoutInflater.from(this.context).inflate(R.layout.pdp_heading_layout, null);
        headingTitleView = headingView.findViewById(R.id.pdpTitle);
        ratingLayout = headingView.findViewById(R.id.ratingContainer);
    }

    /**
     * Fetches reviews asynchronously and only for soft/hard-line products, then opens the
     * write-review page (at once for other products). The result is kept only on a 200 response;
     * otherwise mReviewratingModel keeps its earlier value, which may be null.
     */
    public void getAllReviews(final BaseActivity activity,SofthardProductdetail productdetail){

        String storeName = activity.getResources().getString(R.string.store);
        ProductReviewRatingTask reviewRatingTask = new ProductReviewRatingTask() {
            // The progress bar is driven on the builder's own activity, while the null check below
            // tests the activity passed in.
            BaseActivity mBaseActivity = context;
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                mBaseActivity.showProgressBar();
            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);

                if (activity != null) {
                    mBaseActivity.hideProgressBar();
                    if (salResponseModel!=null && salResponseModel.getResponseCode() == 200) {
                        mReviewratingModel = (AllReviewsData) salResponseModel;
                    }
                    // The review page opens whether or not the fetch succeeded.
                    ReviewRatingHelper.showWriteAReviewPage(productdetail.getPartNum(),productdetail,
                            null,mReviewratingModel, context);
                }
            }
        };
        if (productdetail.isSoftHardlineProduct()) {
            // The four strings are passed as the task's parameters, in that order.
            reviewRatingTask.execute(productdetail.getPartNum(),storeName,"product","500");
        } else {
            ReviewRatingHelper.showWriteAReviewPage(productdetail.getPartNum(),productdetail,
                    null,mReviewratingModel, context);
        }


    }

    public void setHeadingView(SofthardProductdetail productdetail)
    {
        productDetails = productdetail;
        // This setTitle call first hides ratingLayout and then shows it again because hasRating is
        // true; the next line shows it once more.
        setTitle(productdetail.getBrandName(), productdetail.getDescriptionName(), true);
        ratingLayout.setVisibility(View.VISIBLE);

        RatingBar reviewsRating = headingView.findViewById(R.id.prdRating);
        TextView reviewsCount = headingView.findViewById(R.id.reviewsCount);
        TextView share_item = headingView.findViewById(R.id.share_item);
        ImageView share_icon_image = headingView.findViewById(R.id.share_icon_image);

        if (productdetail.getRating() != null)
        {
            // The rating string must parse as a float; for example "4.5" shows four and a half
            // stars.
            reviewsRating.setRating(Float.parseFloat(productdetail.getRating()));
            // The count gets a leading space, for example " (12)"; with no rating the text is
            // "(0)" without one.
            reviewsCount.setText(" (" + productdetail.getNumReview() + ")");
        } else {
            reviewsRating.setVisibility(View.GONE);
            reviewsCount.setText("(0)");
        }
            share_icon_image.setVisibility(View.VISIBLE);
            share_item.setVisibility(View.VISIBLE);
            headingView.findViewById(R.id.write_review).setOnClickListener(this);
        // The share icon's artwork depends on the store, matched case-insensitively.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            share_icon_image.setBackgroundResource(R.drawable.sears_share_icon);
        } else
            share_icon_image.setBackgroundResource(R.drawable.brivatia_share_icon);
        share_item.setOnClickListener(this);
        share_icon_image.setOnClickListener(this);
        }


    private void sharePdpItem() {

        Date date = new Date();

        DateFormat dateFormat = DateFormat.getDateInstance();
        String currentDate = dateFormat.format(date);
        String descriptionName = productDetails.getDescriptionName();
        if (descriptionName !=null) {
            // The description becomes a URL segment; for example "Tee 2/pk" becomes "Tee-2-pk".
            descriptionName = descriptionName.replace("/", "-").replace(" ", "-");
        }
        String partnumber = productDetails.getPartNum();
        if (descriptionName != null && descriptionName.contains("\"")){
           // Double quotes are dropped, so a description like Saw 10" ends up as Saw-10.
           descriptionName = descriptionName.replace("\"","");
        }
        String seo_path = null;
        if (productDetails.getSeoUrl() != null){
            String seoUrl = productDetails.getSeoUrl();
            // Only one leading slash is removed, so "/p/123" becomes "p/123" before the INDEX
            // prefix is added.
            if (seoUrl.startsWith("/"))
            {
                seoUrl =  seoUrl.substring(1, seoUrl.length());
            }
            seo_path = RoutingConstants.INDEX + seoUrl ;
        }else{
            // This path is used only when there is no SEO URL, and it is built from the slug and
            // the part number.
            seo_path = RoutingConstants.INDEX + descriptionName  + "/" + partnumber;
        }

        seo_path = seo_path.replace("https://m.", "https://www.");
        String content = "Hi! I thought you might be interested in this product I found at " + AndroidConstants.STORE_NAME + ". Take a look!";
        // The message uses the original description rather than the slug, and getPrice() must be
        // non-null to format the final price.
        content = content + "\n\n" + productDetails.getDescriptionName() + "\n" + Util.formatPrice(productDetails.getPrice().getFinalPrice()) + " As of :" + currentDate;
        content = content +"\n\n"+ seo_path;
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        String title = "Check Out This awesome item I found at " + AndroidConstants.STORE_NAME + "!";
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, content);
        if (productDetails.getMainImageURL() != null) {
            // The image URL is added as a stream extra even though the intent's type is
            // text/plain.
            intent.putExtra(Intent.EXTRA_STREAM, Uri.parse(productDetails.getMainImageURL()));
        }
        intent.setType("text/plain");
        // The chooser lets the user pick the app every time, and the share is tracked only after
        // the chooser has been started.
        context.startActivity(Intent.createChooser(intent, "Share via:"));
        OmnitureUtils.trackShareClick("PDP > Share", productDetails.getPartNum());
    }


    public void setTitle(String brandName, String descriptionName, boolean hasRating)
    {
        // ratingLayout is hidden first; the second overload then shows it or keeps it hidden
        // according to hasRating.
        ratingLayout.setVisibility(View.GONE);

        String title = null;
        // When the "brandName" flag is "true", the title is the description alone and the brand is
        // ignored; getFlag must return a non-null value.
        if (AppFlagModel.getFlag("brandName").equalsIgnoreCase("true"))
        {
            if (TextUtils.isEmpty(descriptionName))
            {
                title = "";
            } else
            {
                title = descriptionName;
            }
        } else
        {
            if (TextUtils.isEmpty(descriptionName) || TextUtils.isEmpty(brandName))
            {
                if (TextUtils.isEmpty(brandName))
                {
                    if (TextUtils.isEmpty(descriptionName))
                    {
                        // With both parts empty the title is null, which the second overload shows
                        // as empty text.
                        title = null;
                    } else
                    {
                        title = descriptionName;
                    }
                } else
                {
                    title = brandName;
                }
            } else
            {
                // The case-sensitive check avoids repeating the brand: brand "Acme" with "Acme
                // Drill" gives "Acme Drill", but with "Cordless Drill" it gives "Acme Cordless
                // Drill".
                if (descriptionName.startsWith(brandName))
                {
                    title = descriptionName;
                } else
                {
                    title = brandName + " " + descriptionName;
                }
            }
        }
        setTitle(title, hasRating);
    }

    public void setTitle(String title, boolean hasRating)
    {
        this.title = title;
        // The title is parsed as HTML, so entities are decoded; for example "Tools &amp; More"
        // shows as "Tools & More".
        headingTitleView.setText(Html.fromHtml(title == null ? "" : title));
        if (hasRating)
        {
            headingView.findViewById(R.id.ratingContainer).setVisibility(View.VISIBLE);
        } else
        {
            headingView.findViewById(R.id.ratingContainer).setVisibility(View.GONE);
        }
    }

    public View getHeadingView()
    {
        return headingView;
    }

    public void setRating()
    {

    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.write_review:
                context.showNonCancelableBaseProgressDialog();
                // The review page opens once the fetch has completed, with its model.
                getAllReviews(context,productDetails);
                // Pauses or resumes the carousel video through the PdpViewBuilder singleton, but
                // only when an instance exists.
                if (PdpViewBuilder.getInstance()!=null){
                    PdpViewBuilder.getInstance().playPauseCarousalVideo();
                }
                break;
            case R.id.share_item:
                sharePdpItem();
                break;
            // Both share controls run the same action.
            case R.id.share_icon_image:
                sharePdpItem();
                break;
            default:
                break;
        }
    }
}
