/*
 * Lists marketplace offers for a product, grouped by item condition into like-new, refurbished and
 * used sections. onCreate reads the three condition lists, the full offer list, the selected part
 * number and the image URL from the arguments, finds the selected offer, and works out the
 * cheapest other offer. onCreateView shows the product image and a summary with the offer count
 * and lowest price, then fills the RecyclerView through getAdapterData. Tapping an offer reports
 * it to the selection callback, pops the other-offers panel's back stack when one is set, and
 * dismisses. Tapping a link opens it in the activity's web view.
 */
package com.android.sears.corenative.fragment.pdp;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.adapters.pdp.OtherOffersAdapter;
import com.android.sears.corenative.customviews.builders.pdp.OtherOffersViewBuilder;
import com.android.sears.corenative.modals.pdp.otheroffers.Offer;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class ItemConditionOfferPanelDialog extends DialogFragment {

    private String sellerId;
    private String mainUrl;
    private TextView itemConditionTitleText, startingPriceText;
    private RecyclerView recyclerView;
    private String uid;
    /**
     * Per-condition offer lists read from the arguments; mMinPriceOfferList holds the cheapest
     * other offer of each non-empty list.
     */
    private ArrayList<Offer> mRefurbOfferList, mUsedOfferList, mLikeNewOfferList, mAllOfferList, mMinPriceOfferList;
    private Offer mSelectedOffer;
    private OtherOffersPanelDialog mOtherOffersPanelDialog;
    private String mSelectedPartNum;
    private String mMapSetting;
    private boolean isDefaultSellerSears;
    /**
     * Total size of the refurbished, used and like-new lists, counting null entries and the
     * selected offer; shown in the summary text.
     */
    private int fbmMerchantCount;
    private LinearLayout moreOfferView;
    private OtherOffersViewBuilder.IOtherOffersSelectionCallback otherOffersSelectionCallback;

    public void setmOtherOffersPanelDialog(OtherOffersPanelDialog mOtherOffersPanelDialog) {
        this.mOtherOffersPanelDialog = mOtherOffersPanelDialog;
    }
    public ItemConditionOfferPanelDialog() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.OffersTheme);

        Bundle arg = getArguments();
        mainUrl = arg.getString("MainUrl");
        uid = arg.getString("Uid");
        sellerId = arg.getString("SellerId");
        mSelectedPartNum = arg.getString("selectedPartNum");
        mMapSetting = arg.getString("mapSetting");
        mRefurbOfferList = (ArrayList<Offer>) arg.getSerializable("refurbofferlist");
        mUsedOfferList = (ArrayList<Offer>) arg.getSerializable("usedofferlist");
        mLikeNewOfferList = (ArrayList<Offer>) arg.getSerializable("likenewofferlist");
        mAllOfferList = (ArrayList<Offer>) arg.getSerializable("allofferlist");
        // Must run before createMinimumPriceArray: the minimum search skips the selected offer and
        // would otherwise include it. Expects the "allofferlist" argument to be present.
        mSelectedOffer = getSelectedOffer(mAllOfferList);
        createMinimumPriceArray();
        mainUrl = Util.appendWidthHeightToImageUrl(mainUrl, 100, 100);
        // The count is reset before summing, and a null list adds nothing.
        fbmMerchantCount = 0;
        if(mRefurbOfferList != null)
            fbmMerchantCount += mRefurbOfferList.size();
        if(mUsedOfferList != null)
            fbmMerchantCount += mUsedOfferList.size();
        if(mLikeNewOfferList != null)
            fbmMerchantCount += mLikeNewOfferList.size();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.pdp_other_offer_panel, null);
        LinearLayout mainLayout = view.findViewById(R.id.main_linear_layout);
        mainLayout.setFocusableInTouchMode(true);

        // The top bar uses Brivatia red for that store name and dark Sears blue otherwise.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("BRIVATIA")){
            view.findViewById(R.id.top_bar)
                    .setBackgroundColor(getResources().getColor(R.color.red_brivatia));
        }else {
            view.findViewById(R.id.top_bar)
                    .setBackgroundColor(getResources().getColor(R.color.dark_blue_sears));
        }

        moreOfferView = view.findViewById(R.id.more_offers_view);

        ((TextView) view.findViewById(R.id.tv_header)).setText(getString(R.string.pdp_other_offer_title));
        itemConditionTitleText = view.findViewById(R.id.itemcondition_title_text);
        startingPriceText = view.findViewById(R.id.startingPriceText);
        recyclerView = view.findViewById(R.id.rv_offers);
        Picasso.get().load(mainUrl).into((ImageView) view.findViewById(R.id.iv_main_image));
        TextView tvDesc = view.findViewById(R.id.tv_offer);
        // The cheapest of the per-list minimums is the overall lowest price among non-selected
        // offers. When there is none, the price argument is an empty string.
        Offer minPriceOffer = getMinimumPriceOffer(mMinPriceOfferList);
        tvDesc.setText(getString(R.string.pdp_other_offers_count, fbmMerchantCount,
                minPriceOffer!=null?minPriceOffer.getPrice():""));
        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });
        addViews();
        return view;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return super.onCreateDialog(savedInstanceState);
    }

    public void setOtherOffersSelectionCallback(OtherOffersViewBuilder.IOtherOffersSelectionCallback otherOffersSelectionCallback){
        this.otherOffersSelectionCallback = otherOffersSelectionCallback;
    }


    private void addViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setFocusable(false);
        recyclerView.requestFocus();
        OtherOffersAdapter adapter = new OtherOffersAdapter(getActivity(),getAdapterData());
        adapter.setMyItemClickListener(new OtherOffersAdapter.IMyItemClickListener() {
            @Override
            public void onItemClick(Offer offer) {
                // The callback is optional; the dialog still closes without it.
                if (otherOffersSelectionCallback != null) {
                    otherOffersSelectionCallback.onMarketPlaceOfferSelection(offer);
                }
                if (mOtherOffersPanelDialog != null) {
                    // Pops the back stack of the manager that holds the other-offers panel before
                    // this dialog dismisses itself.
                    mOtherOffersPanelDialog.getFragmentManager().popBackStack();
                }
                dismissAllowingStateLoss();
            }

            @Override
            public void OnUrlClick(String url) {
                String root = RoutingConstants.INDEX;
                // Drops the root's trailing slash when the URL starts with one, so the two never
                // join as a double slash. For example, a root ending in "/" plus "/p" yields a
                // single "/" before "p".
                if (url.startsWith("/") && root.endsWith("/")) {
                    root = root.substring(0, root.length() - 1);
                }
                ((BaseActivity) getActivity()).showActionBar();
                ((BaseActivity) getActivity()).loadWebView(root + url);
                dismissAllowingStateLoss();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Builds the rows section by section: a header string, then the selected offer flagged true
     * when its condition matches the section, then every other non-null offer of that list flagged
     * false. A null or empty list adds no header. Offers are matched to the selected one by part
     * number, ignoring case.
     */
    private ArrayList<OtherOffersAdapter.AdapterModal> getAdapterData() {

        ArrayList<OtherOffersAdapter.AdapterModal> offerList = new ArrayList<>();

        if(mLikeNewOfferList != null && mLikeNewOfferList.size() > 0){
            offerList.add(new OtherOffersAdapter.AdapterModal(getActivity().getString(R.string.like_new_offers)));
            // In the like-new section, the selected offer matches when its condition contains
            // "other" or "blemish", in any case.
            if(mSelectedOffer!=null && (mSelectedOffer.getItemCondition().toLowerCase().contains("other") || mSelectedOffer.getItemCondition().toLowerCase().contains("blemish")))
            offerList.add(new OtherOffersAdapter.AdapterModal(mSelectedOffer,true));
            for(Offer offer: mLikeNewOfferList){
                if(offer != null && (mSelectedOffer == null || !mSelectedOffer.getPartNum().equalsIgnoreCase(offer.getPartNum())))
                    offerList.add(new OtherOffersAdapter.AdapterModal(offer,false));
            }
        }
        if(mRefurbOfferList != null && mRefurbOfferList.size() > 0){
            offerList.add(new OtherOffersAdapter.AdapterModal(getActivity().getString(R.string.refurb_offers)));
            if(mSelectedOffer!=null && mSelectedOffer.getItemCondition().toLowerCase().contains("refurb"))
                offerList.add(new OtherOffersAdapter.AdapterModal(mSelectedOffer,true));

            for(Offer offer: mRefurbOfferList){
                if(offer != null && (mSelectedOffer == null || !mSelectedOffer.getPartNum().equalsIgnoreCase(offer.getPartNum())))
                    offerList.add(new OtherOffersAdapter.AdapterModal(offer,false));
            }
        }
        if(mUsedOfferList != null && mUsedOfferList.size() > 0){
            offerList.add(new OtherOffersAdapter.AdapterModal(getActivity().getString(R.string.used_offers)));
            if(mSelectedOffer!=null && mSelectedOffer.getItemCondition().toLowerCase().contains("used"))
                offerList.add(new OtherOffersAdapter.AdapterModal(mSelectedOffer,true));

            for(Offer offer: mUsedOfferList){
                if(offer != null && (mSelectedOffer == null || !mSelectedOffer.getPartNum().equalsIgnoreCase(offer.getPartNum())))
                    offerList.add(new OtherOffersAdapter.AdapterModal(offer,false));
            }
        }

        return offerList;
    }

    /**
     * Returns the first offer whose part number equals mSelectedPartNum ignoring case, or null
     * when none does.
     */
    private Offer getSelectedOffer(ArrayList<Offer> allOfferList) {
        for(Offer offer: allOfferList){
            if(offer.getPartNum().equalsIgnoreCase(mSelectedPartNum))
                return offer;
        }
        return null;
    }
    /**
     * Collects the cheapest offer of each of the refurbished, used and like-new lists, skipping
     * lists that yield none.
     */
    private void createMinimumPriceArray() {
        mMinPriceOfferList = new ArrayList<>();
        Offer offer = getMinimumPriceOffer(mRefurbOfferList);
        if(offer != null){
            mMinPriceOfferList.add(offer);
        }
        offer = getMinimumPriceOffer(mUsedOfferList);
        if(offer != null){
            mMinPriceOfferList.add(offer);
        }
        offer = getMinimumPriceOffer(mLikeNewOfferList);
        if(offer != null){
            mMinPriceOfferList.add(offer);
        }
    }

    /**
     * Gets minimum price offer from offerlist.
     * @return offer minimum price offer
     */
    private Offer getMinimumPriceOffer(List<Offer> offerList){

        Offer offer = null;
        if(offerList == null || offerList.size() == 0){
            return offer;
        }
        // -1.0 marks that no price has been taken yet, so the first parseable price always becomes
        // the minimum.
        Double minValue = -1.0;
        for(Offer item : offerList){
            // Null items and the selected offer are left out.
            if(item != null  &&  (mSelectedOffer == null || !mSelectedOffer.getPartNum().equalsIgnoreCase(item.getPartNum()))){
                try {
                    Double newValue = Double.parseDouble(item.getPrice());
                    // For example, prices "30.00", "abc" and "25.5" take 30.0 first, skip "abc",
                    // then pick the 25.5 offer as lower. On equal prices the earlier offer stays.
                    if(minValue == -1.0 || newValue < minValue){
                        minValue = newValue;
                        offer = item;
                    }
                }catch(NumberFormatException e){
                    // offers with an unparseable price are skipped
                }
            }
        }
        return offer;
    }
}
