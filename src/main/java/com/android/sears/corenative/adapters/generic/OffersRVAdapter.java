/*
 * Shows coupon offers in a RecyclerView in one of two card styles, chosen by a page code: the
 * coupon center pages (all coupons and clipped coupons) or surprise points. The page code is a
 * static field, so the adapter, its static view holder and its click handlers all read the value
 * set by the most recent constructor call. Each holder reports card taps and details taps with the
 * adapter position. The listener built in onCreateViewHolder turns these taps into a coupon detail
 * screen, a login flow, an unclip request through CouponCenterHelper, or a surprise points dialog.
 * Binding fills text, image, the details label and an expiry date, and resets holder state that an
 * earlier bind may have changed.
 */
package com.android.sears.corenative.adapters.generic;

import android.content.Context;
import android.content.res.ColorStateList;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.CouponCenter.fragments.CouponDetailsFragment;
import com.android.sears.CouponCenter.helpers.CouponCenterHelper;
import com.android.sears.CouponCenter.model.CouponCardModel;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.fragment.NativeDialogFragment;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.login.view.LoginActivity;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class OffersRVAdapter extends RecyclerView.Adapter<OffersRVAdapter.OffersViewHolder> {

    private List<CouponCardModel> mOfferList;
    /**
     * Static, so it is shared by every OffersRVAdapter and each constructor call sets it for all
     * of them; OffersViewHolder reads it when choosing which views to look up.
     */
    private static int mPage;
    Context context;
    /**
     * A page code other than these three inflates the surprise points layout but runs neither
     * branch of the click or bind code.
     */
    public static final int ALL_COUPON_CENTER = 0;
    public static final int SURPRISE_POINTS = 1;
    public static final int CLIPED_COUPON_PAGE = 3;
    /**
     * cch and asi are set only by the five-argument constructor; the clipped coupon page needs
     * them because unclipping calls cch with asi.
     */
    private CouponCenterHelper cch;
    private CouponCenterHelper.AsyncListenerInterface asi;

    public OffersRVAdapter(List<CouponCardModel> offersList, Context context, int page) {
        this.mOfferList = offersList;
        this.context = context;
        mPage = page;
    }

    public OffersRVAdapter(List<CouponCardModel> offersList, Context context, int page, CouponCenterHelper.AsyncListenerInterface mListener, CouponCenterHelper cchHelper) {
        this.mOfferList = offersList;
        this.context = context;
        mPage = page;
        this.asi = mListener;
        this.cch = cchHelper;
    }

    /**
     * Coupon center pages use the coupon card layout and every other page uses the surprise points
     * layout. context must be a MenuDrawerActivity, since the click code casts it to one.
     */
    @Override
    public OffersRVAdapter.OffersViewHolder onCreateViewHolder(ViewGroup parent
            , int viewType) {
        View view;
        if (mPage == ALL_COUPON_CENTER || mPage == CLIPED_COUPON_PAGE) {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.coupon_center_offer_card, parent, false);

        } else {
            view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.surprise_points__offer_card, parent, false);

        }
        OffersRVAdapter.OffersViewHolder holder = new OffersRVAdapter.OffersViewHolder(view, new OffersRVAdapter.OffersViewHolder.IMyViewHolderClicks() {
            @Override
            public void onViewClick(View caller, int position) {
                if (mPage == ALL_COUPON_CENTER || mPage == CLIPED_COUPON_PAGE) {
                    // Stores the tapped offer in a static field of CouponDetailsFragment before
                    // showing details. Boolean.TRUE.equals counts a null flag as false.
                    CouponDetailsFragment.offerModel = mOfferList.get(position);
                    if(mOfferList.get(position).getOfferCode()!=null){
                        ((MenuDrawerActivity) context).showCouponDetailsFragment(mOfferList.get(position).getOfferCode(), mOfferList.get(position).getOfferId(), mOfferList.get(position).getOfferUuid(), mOfferList.get(position).getOfferSource(),"",Boolean.TRUE.equals(mOfferList.get(position).isSaved()),Boolean.TRUE.equals(mOfferList.get(position).isDisableLoad()),mOfferList.get(position).getOfferType(),mOfferList.get(position).getSywOfferCode());
                    }else{
                        // An offer without an offer code sends a guest through the profile flow
                        // with LoginActivity.from set to the offer id. A logged-in member instead
                        // gets a detail screen keyed by the offer id alone.
                        if(!IRPSessionUtils.isMemberLoggedIn()){
                            LoginActivity.from = mOfferList.get(position).getOfferId();
                            ((MenuDrawerActivity) context).executeProfileClicked(mOfferList.get(position).getOfferId(), false);
                        }else{
                            ((MenuDrawerActivity) context).showCouponDetailsFragment(null, null, null, null,mOfferList.get(position).getOfferId(), true,false,null,null);
                        }
                    }
                } else if (mPage == SURPRISE_POINTS) {
                    // A surprise points card opens a dialog built from the offer's second title
                    // and its disclaimer.
                    NativeDialogFragment dialogFragment = new NativeDialogFragment(context, "surpriseItemDefentionDialog", mOfferList.get(position).getTitle2(), mOfferList.get(position).getDisclaimer());
                    dialogFragment.show(((MenuDrawerActivity) context).getSupportFragmentManager(), "surpriseItemDefentionDialog");
                }
            }

            // On the clipped page, a saved coupon whose removal is not disabled is unclipped
            // through the helper, which reports back to asi. Any other coupon there opens details
            // if it has an offer code and otherwise does nothing. On the all coupons page the
            // details view always opens details.
            @Override
            public void onDetailClick(View caller, int position) {
                if (mPage == CLIPED_COUPON_PAGE) {
                    CouponCardModel cModel = mOfferList.get(position);
                    CouponDetailsFragment.offerModel = mOfferList.get(position);
                    if(cModel.isSaved() && ((!cModel.isDisableRemove()))){
                        Log.d(getClass().getSimpleName(), "Unclip coupon");
                        cch.unclipCoupon(cModel, asi);
                    } else {
                        if(cModel.getOfferCode()!=null) {
                            ((MenuDrawerActivity) context).showCouponDetailsFragment(cModel.getOfferCode(), cModel.getOfferId(), cModel.getOfferUuid(), cModel.getOfferSource(),"",Boolean.TRUE.equals(cModel.isSaved()),Boolean.TRUE.equals(cModel.isDisableLoad()),cModel.getOfferType(),cModel.getSywOfferCode());
                        }
                    }
                }
                else if(mPage == ALL_COUPON_CENTER){
                    CouponCardModel cModel = mOfferList.get(position);
                    CouponDetailsFragment.offerModel = mOfferList.get(position);
                    ((MenuDrawerActivity) context).showCouponDetailsFragment(cModel.getOfferCode(),cModel.getOfferId(),cModel.getOfferUuid(),cModel.getOfferSource(),"",Boolean.TRUE.equals(cModel.isSaved()),Boolean.TRUE.equals(cModel.isDisableLoad()), cModel.getOfferType(),cModel.getSywOfferCode());
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(OffersRVAdapter.OffersViewHolder holder, int position) {
        // Coupon center pages show the raw expiry string as it is; for surprise points it is
        // replaced below with a reformatted date or null.
        String date = mOfferList.get(position).getOfferExpiryDate();
        if (mPage == ALL_COUPON_CENTER || mPage == CLIPED_COUPON_PAGE) {
                // Missing titles become empty strings, so the description never contains the text
                // null; the two titles are joined with a space and rendered as HTML.
                String title1 = mOfferList.get(position).getTitle1()==null?"":mOfferList.get(position).getTitle1();
                String title2 = mOfferList.get(position).getTitle2()==null?"":mOfferList.get(position).getTitle2();
                holder.offerDescription.setText(Html.fromHtml(title1 +" "+ title2));
                Picasso.get()
                        .load(mOfferList.get(position).getOfferImage())
                        .into(holder.offerImage);
                // Restores the label text and colours captured from the layout, since a recycled
                // holder may still show an earlier label.
                holder.details.setText(holder.defaultDetailsText);
                holder.details.setTextColor(holder.defaultDetailsColors);
                // A saved coupon reads unclip when the static current tab is Clipped Coupons (in
                // any case) and removal is allowed; otherwise it reads clipped, in green. An
                // unsaved coupon with loading disabled reads see details.
                if(mOfferList.get(position).isSaved()){
                    if(CouponCenterHelper.mCurrentTab.equalsIgnoreCase("Clipped Coupons") && ((!mOfferList.get(position).isDisableRemove()))){
                        holder.details.setText("unclip");
                    } else {
                        holder.details.setText("clipped");
                        holder.details.setTextColor(context.getResources().getColor(R.color.light_green));
                    }
                }
                if(Boolean.TRUE.equals((mOfferList.get(position).isDisableLoad()))&&Boolean.FALSE.equals(mOfferList.get(position).isSaved())){
                    holder.details.setText("see details");
                holder.details.setTextColor(context.getResources().getColor(R.color.login_text_color));
            }
            holder.offerRedeemableStatus.setText(" " + mOfferList.get(position).getOfferRedeemableStatus());
            // Both branches set the background, so a recycled holder never keeps the snow drawable
            // from an earlier offer.
            if(Boolean.TRUE.equals(mOfferList.get(position).getHolidayImage()))
                holder.couponCardView.setBackground(ContextCompat.getDrawable(context,R.drawable.coupon_snow));
            else
                holder.couponCardView.setBackgroundColor(context.getResources().getColor(R.color.white));
        } else if (mPage == SURPRISE_POINTS) {
            String value =
                    mOfferList.get(position).getExtraString();
            // Keeps the part before the first ".", so "500.00" becomes "500". A whole number
            // such as "500" is shown as it is.
            if (value.contains("."))
                value = value.substring(0, value.indexOf("."));
            holder.offerValue.setText(value);
            holder.offerTitle.setText(Html.fromHtml(mOfferList.get(position).getTitle1()));
            holder.offerDescription.setText(
                    Html.fromHtml(mOfferList.get(position).getDescription()));
            // Reads the expiry as yyyyMMdd, then reuses the same formatter, switched by
            // applyPattern, to write it as MM/dd/yyyy.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            Date offerExpiryDateDefault = null;
            try {
                offerExpiryDateDefault = sdf.parse(mOfferList.get(position).getOfferExpiryDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            sdf.applyPattern("MM/dd/yyyy");
            // an unparsable expiry date leaves no date to show
            date = offerExpiryDateDefault != null ? sdf.format(offerExpiryDateDefault) : null;
        }
        // A null date hides the value and its title with INVISIBLE, which keeps their space; an
        // empty string is not null, so the title still shows.
        if (date != null) {
            holder.offerExpiryDate.setText(" " + date);
            holder.offerExpiryDate.setVisibility(View.VISIBLE);
            holder.offerExpiryDateTitle.setVisibility(View.VISIBLE);
        }else{
            holder.offerExpiryDate.setVisibility(View.INVISIBLE);
            holder.offerExpiryDateTitle.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return mOfferList.size();
    }

    /**
     * Static, so it cannot reach the adapter instance. It uses the static mPage to pick which
     * page-specific views to look up and leaves the others null; onBindViewHolder touches each of
     * these only on its matching page.
     */
    public static class OffersViewHolder extends RecyclerView.ViewHolder {
        IMyViewHolderClicks iMyViewHolderClicks;
        TextView offerTitle;
        TextView offerDescription;
        TextView offerExpiryDate;
        TextView offerRedeemableStatus;
        TextView offerExpiryDateTitle;
        TextView offerValue;
        TextView details;
        CharSequence defaultDetailsText;
        ColorStateList defaultDetailsColors;
        ImageView offerImage;
        RelativeLayout couponCardView;


        public OffersViewHolder(View offersView, IMyViewHolderClicks listener) {
            super(offersView);
            iMyViewHolderClicks = listener;
            if (mPage == ALL_COUPON_CENTER || mPage == CLIPED_COUPON_PAGE) {
                offerRedeemableStatus = offersView.findViewById(R.id.offer_redeemable_status);
                offerImage = offersView.findViewById(R.id.offer_highlight);
            } else if(mPage == SURPRISE_POINTS){
                offerValue = offersView.findViewById(R.id.offer_value);
            }
            offerTitle = offersView.findViewById(R.id.offer_title);
            offerDescription = offersView.findViewById(R.id.offer_description);
            offerExpiryDate = offersView.findViewById(R.id.offer_expires_date);
            offerExpiryDateTitle = offersView.findViewById(R.id.offer_expires_title);
            details = offersView.findViewById(R.id.details);
            // Captures the layout's own label text and colours before any bind, so
            // onBindViewHolder can restore them.
            defaultDetailsText = details.getText();
            defaultDetailsColors = details.getTextColors();
            // The details button and the whole card report separate clicks. Each passes the
            // adapter position at tap time; taps while it is RecyclerView.NO_POSITION are ignored.
            details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        iMyViewHolderClicks.onDetailClick(view, position);
                    }
                }
            });
            couponCardView = offersView.findViewById(R.id.guest_card_bg);
            offersView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View caller) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        iMyViewHolderClicks.onViewClick(caller, position);
                    }
                }
            });
        }

        public interface IMyViewHolderClicks {
            public void onViewClick(View caller, int position);
            public void onDetailClick(View caller, int position);
        }
    }
}
