/*
 * Shows a product's marketplace offers as a full-screen panel, built from a serialized offer list
 * and display values passed in the fragment arguments. onCreate reads the arguments, then
 * onCreateView fills the header and calls addViews. addViews finds the selected offer by part
 * number and sorts every offer into refurbished, used, like-new and other lists by its condition
 * text. From those lists it sets a condition title, a starting price and a tap target that opens
 * ItemConditionOfferPanelDialog. The recycler lists the selected offer, the STORE_NAME seller's
 * offer and the remaining other-condition offers. A selection reports through the optional
 * callback, then pops this panel and restores the action bar.
 */
package com.android.sears.corenative.fragment.pdp;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.adapters.pdp.OtherOffersAdapter;
import com.android.sears.corenative.adapters.pdp.OtherOffersAdapterNew;
import com.android.sears.corenative.customviews.builders.pdp.OtherOffersViewBuilder;
import com.android.sears.corenative.modals.pdp.otheroffers.Offer;
import com.android.sears.corenative.modals.pdp.otheroffers.OtherOffers;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class OtherOffersPanelDialog extends Fragment {

    /**
     * Read from the "allofferlist" argument; when null, addViews returns at once and the recycler
     * never gets an adapter.
     */
    private OtherOffers otherOffers;

    private String uid;
    private String sellerId;
    private int fbmMerchantCount;

    /**
     * Filled by createDifferentOffersList from each offer's condition text. Only mOtherOfferList
     * supplies recycler rows beyond the selected and store offers; the refurbished, used and
     * like-new lists reach the user through ItemConditionOfferPanelDialog.
     */
    private ArrayList<Offer> mRefurbOfferList;
    private ArrayList<Offer> mUsedOfferList;
    private ArrayList<Offer> mLikeNewOfferList;
    private ArrayList<Offer> mMinPriceOfferList;
    private ArrayList<Offer> mOtherOfferList;

    /**
     * Compared case-insensitively with each offer's part number to find mSelectedOffer.
     */
    private String mSelectedPartNum;

    /**
     * Set from the last offer's condition by createDifferentOffersList; at most one is true, and
     * selectDisplayTitleForItemCondition checks them together with the list sizes.
     */
    private boolean mSelectedRefurbOffer;
    private boolean mSelectedUsedOffer;
    private boolean mSelectedLikeNewOffer;

    private String mItemConditiontitle;

    private RecyclerView recyclerView;

    private String lowestPrice;
    private String mainUrl;
    private LinearLayout moreOfferView;
    private TextView itemConditionTitleText;
    private TextView startingPriceText;
    private OtherOffersViewBuilder.IOtherOffersSelectionCallback otherOffersSelectionCallback;
    private Offer mSelectedOffer;
    private boolean isDefaultSellerSears;
    /**
     * Numeric string; when it parses above zero, the highlighted row's AdapterModal gets a third
     * true argument.
     */
    private String mapSetting;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Retrieve details from argument
        fbmMerchantCount = getArguments().getInt("MerchantCount");
        lowestPrice = getArguments().getString("LowestPrice");
        mainUrl = getArguments().getString("MainUrl");
        uid = getArguments().getString("Uid");
        sellerId = getArguments().getString("SellerId");
        otherOffers = (OtherOffers) getArguments().getSerializable("allofferlist");
        mSelectedPartNum = getArguments().getString("selectedPartNum");
        mapSetting = getArguments().getString("mapSetting");

        // mOtherOfferList is created in onCreateView instead, just before addViews fills it.
        mRefurbOfferList = new ArrayList<>();
        mUsedOfferList = new ArrayList<>();
        mLikeNewOfferList = new ArrayList<>();
        mMinPriceOfferList = new ArrayList<>();

        // Resized to 100 by 100 here; onCreateView calls isEmpty on the result before loading it.
        mainUrl = Util.appendWidthHeightToImageUrl(mainUrl, 100, 100);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Always keeps two decimals but no forced leading zero: 5 formats as "5.00" and 0.5 as
        // ".50".
        DecimalFormat currency = new DecimalFormat("#.00");
        View view = inflater.inflate(R.layout.pdp_other_offer_panel, null);

        // Color Top bar
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("BRIVATIA")) {
            view.findViewById(R.id.top_bar).setBackgroundColor(getResources().getColor(R.color.red_brivatia));
        } else {
            view.findViewById(R.id.top_bar).setBackgroundColor(getResources().getColor(R.color.dark_blue_sears));
        }
        moreOfferView = view.findViewById(R.id.more_offers_view);

        // Header
        ((TextView) view.findViewById(R.id.tv_header)).setText(getString(R.string.pdp_other_offer_title));
        itemConditionTitleText = view.findViewById(R.id.itemcondition_title_text);
        startingPriceText = view.findViewById(R.id.startingPriceText);
        // RecyclerView initialisation
        recyclerView = view.findViewById(R.id.rv_offers);
        recyclerView.setNestedScrollingEnabled(false);

        // Set Main Image
        if (!mainUrl.isEmpty()) {
            Picasso.get().load(mainUrl).into((ImageView) view.findViewById(R.id.iv_main_image));
        }

        // Set text views
        ((TextView) view.findViewById(R.id.tv_offer)).setText(getString(R.string.offers_for_this_item, fbmMerchantCount));
        ((TextView) view.findViewById(R.id.tv_offer_starting_from)).setText(getString(R.string.offers_new_from, fbmMerchantCount, currency.format(Double.parseDouble(lowestPrice))));

        // Initialise click listener;
        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaves the panel and undoes the hideActionBar call made at the end of
                // onCreateView.
                getFragmentManager().popBackStack();
                ((BaseActivity) getActivity()).showActionBar();
            }
        });

        // Show recycler view
        mOtherOfferList = new ArrayList<>();
        addViews(otherOffers);

        ((BaseActivity) getActivity()).hideActionBar();
        return view;
    }

    public void setOtherOffersSelectionCallback(OtherOffersViewBuilder.IOtherOffersSelectionCallback otherOffersSelectionCallback) {
        this.otherOffersSelectionCallback = otherOffersSelectionCallback;
    }

    /**
     * Order matters. mSelectedOffer is resolved first because getMinimumPriceOffer returns null
     * for every list while it is null. The condition lists are built next, because the minimum
     * array, the title and the starting price are all derived from them.
     */
    private void addViews(OtherOffers offers) {
        if (offers == null) {
            return;
        }
        // The cast requires getOffers to return an ArrayList; the same list goes into the bundle
        // as "allofferlist".
        final ArrayList<Offer> offerArrayList = (ArrayList<Offer>) offers.getOffers();
        mSelectedOffer = getSelectedOffer(offerArrayList);
        createDifferentOffersList(offers);
        createMinimumPriceArray();
        selectDisplayTitleForItemCondition();
        moreOfferView.setVisibility(View.GONE);

        // The panel starts hidden and is shown only when at least one of the refurbished, used or
        // like-new lists has an offer.
        if (mLikeNewOfferList.size() + mUsedOfferList.size() + mRefurbOfferList.size() > 0) {
            if (mLikeNewOfferList.size() > 0 || mUsedOfferList.size() > 0 || mRefurbOfferList.size() > 0) {
                moreOfferView.setVisibility(View.VISIBLE);
                List<Offer> starinigPriceList = new ArrayList<>();
                // LikeNew Price
                starinigPriceList.add(getMinimumPriceOffer(mLikeNewOfferList));
                // Used Price
                starinigPriceList.add(getMinimumPriceOffer(mUsedOfferList));
                // Refurb Price
                starinigPriceList.add(getMinimumPriceOffer(mRefurbOfferList));
                // Other Price
                starinigPriceList.add(getMinimumPriceOffer(mOtherOfferList));

                // Takes the minimum of the four per-list minima, skipping the null ones from empty
                // lists. For example, like new 40, used 25, refurb null and other 30 shows
                // "starting at 25.00".
                Offer minimumOffer = getMinimumPriceOffer(starinigPriceList);
                if (minimumOffer != null) {
                    startingPriceText.setText(Html.fromHtml(getString(R.string.starting_at) + "<b> " + Util.currencyDecimalFormat(minimumOffer.getPrice()) + "</b>"));
                }


                moreOfferView.findViewById(R.id.moreOfferPanel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands the condition lists, the minimum array and the full offer list to
                        // the next panel, together with this fragment and the selection callback.
                        ItemConditionOfferPanelDialog itemConditionOfferPanelDialog = new ItemConditionOfferPanelDialog();
                        Bundle bundle = new Bundle();
                        bundle.putString("MainUrl", mainUrl);
                        bundle.putString("Uid", uid);
                        bundle.putString("SellerId", sellerId);
                        bundle.putString("mapSetting", mapSetting);
                        bundle.putString("selectedPartNum", mSelectedPartNum);
                        bundle.putSerializable("refurbofferlist", mRefurbOfferList);
                        bundle.putSerializable("usedofferlist", mUsedOfferList);
                        bundle.putSerializable("likenewofferlist", mLikeNewOfferList);
                        bundle.putSerializable("minpriceofferlist", mMinPriceOfferList);
                        bundle.putSerializable("allofferlist", offerArrayList);
                        itemConditionOfferPanelDialog.setArguments(bundle);
                        itemConditionOfferPanelDialog.setmOtherOffersPanelDialog(OtherOffersPanelDialog.this);
                        itemConditionOfferPanelDialog.setOtherOffersSelectionCallback(otherOffersSelectionCallback);
                        itemConditionOfferPanelDialog.show(getActivity().getSupportFragmentManager(), itemConditionOfferPanelDialog.getClass().getSimpleName());

                    }
                });
            }
        } else {
            moreOfferView.setVisibility(View.GONE);
        }


        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // getAdapterData fixes the row order: the selected offer first, then the store offer, then
        // other-condition offers.
        OtherOffersAdapterNew adapter = new OtherOffersAdapterNew(getActivity(), getAdapterData());
        adapter.setMyItemClickListener(new OtherOffersAdapterNew.IMyItemClickListener() {
            @Override
            public void onItemClick(Offer prdValue) {
                // The callback is optional; without it the panel still closes.
                if (otherOffersSelectionCallback != null) {
                    otherOffersSelectionCallback.onMarketPlaceOfferSelection(prdValue);
                }
                getFragmentManager().popBackStack();
                ((BaseActivity) getActivity()).showActionBar();
            }


            @Override
            public void OnUrlClick(Offer prdValue) {
                ((BaseActivity) getActivity()).showSellerFrontPage(prdValue.getSellerName(), prdValue.getSellerStoreUrl(), prdValue.getAggregatorId(), prdValue.getSellerId());
            }
        });
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Selects the item condition title to display on the page.
     */
    private void selectDisplayTitleForItemCondition() {

        if ((mRefurbOfferList.size() > 0 && mUsedOfferList.size() > 0 && mLikeNewOfferList.size() > 0)
                || (mLikeNewOfferList.size() > 0 && mRefurbOfferList.size() > 0 && mSelectedUsedOffer)
                || (mLikeNewOfferList.size() > 0 && mUsedOfferList.size() > 0 && mSelectedRefurbOffer)
                || (mSelectedLikeNewOffer && mRefurbOfferList.size() > 0 && mUsedOfferList.size() > 0)) {

            mItemConditiontitle = "Non-New Offers";

        } else if (((mRefurbOfferList.size() > 0 && mUsedOfferList.size() > 0))
                || (mRefurbOfferList.size() > 0 && mSelectedUsedOffer)
                || (mUsedOfferList.size() > 0 && mSelectedRefurbOffer)) {

            mItemConditiontitle = "Used and Refurbished Offers";

        } else if ((mUsedOfferList.size() > 0 && mLikeNewOfferList.size() > 0)
                || (mUsedOfferList.size() > 0 && mSelectedLikeNewOffer)
                || (mLikeNewOfferList.size() > 0 && mSelectedUsedOffer)) {

            mItemConditiontitle = "Used and Like New Offers";

        } else if ((mRefurbOfferList.size() > 0 && mLikeNewOfferList.size() > 0)
                || (mRefurbOfferList.size() > 0 && mSelectedLikeNewOffer)
                || (mLikeNewOfferList.size() > 0 && mSelectedRefurbOffer)) {

            mItemConditiontitle = "Like New Offers";

        } else if (mRefurbOfferList.size() > 0) {

            if (mRefurbOfferList.size() > 1) {
                mItemConditiontitle = "Refurbished Offers";
            } else {
                mItemConditiontitle = "Refurbished Offer";
            }
        } else if (mUsedOfferList.size() > 0) {

            if (mUsedOfferList.size() > 1) {
                mItemConditiontitle = "Used Offers";
            } else {
                mItemConditiontitle = "Used Offer";
            }

        } else if (mLikeNewOfferList.size() > 0) {

            if (mLikeNewOfferList.size() > 1) {
                mItemConditiontitle = "Like New Offers";
            } else {
                mItemConditiontitle = "Like New Offer";
            }
        }
        // When all three lists are empty no branch assigns, so the field keeps its earlier value,
        // which is null on the first build.
        itemConditionTitleText.setText(mItemConditiontitle);


    }


    /**
     * Collects the lowest-priced offer of each condition list (refurb, used, like new, other).
     */
    private void createMinimumPriceArray() {

        // Appends four entries per call in the fixed order refurb, used, like new, other; an entry
        // is null when its list has no price to take.
        mMinPriceOfferList.add(getMinimumPriceOffer(mRefurbOfferList));
        mMinPriceOfferList.add(getMinimumPriceOffer(mUsedOfferList));
        mMinPriceOfferList.add(getMinimumPriceOffer(mLikeNewOfferList));
        mMinPriceOfferList.add(getMinimumPriceOffer(mOtherOfferList));
    }


    /**
     * Returns the lowest-priced offer of the given list (refurb, used, like new, other),
     * skipping the selected offer and offers whose price cannot be parsed.
     */
    private Offer getMinimumPriceOffer(List<Offer> offers) {

        if (offers == null || offers.size() == 0) {
            return null;
        }

        // -1 marks that no price has been taken yet.
        double minPrice = -1;

        Offer minPriceOffer = null;
        for (Offer offer : offers) {
            // Offers count only while mSelectedOffer is set and has a different part number, so
            // the selected offer never becomes a minimum.
            if (offer != null && mSelectedOffer != null && !mSelectedOffer.getPartNum().equalsIgnoreCase(offer.getPartNum())) {

                try {
                    // Prices that do not parse are ignored by the empty catch below, so they
                    // neither win nor stop the search.
                    double currentPrice = Double.parseDouble(offer.getPrice());
                    if (minPrice == -1) {

                        minPrice = currentPrice;
                        minPriceOffer = offer;

                    } else if (currentPrice < minPrice) {

                        minPrice = currentPrice;
                        minPriceOffer = offer;
                    }
                } catch (NumberFormatException exception) {

                }
            }
        }

        return minPriceOffer;
    }

    /**
     * Condition text is lowercased and checked in order: text containing "refurb" wins over
     * "used", "other" or "blemish" goes to like new, and anything else, including blank or new,
     * goes to other. The getItemCondition value must be non-null.
     */
    private void createDifferentOffersList(OtherOffers input) {

        if (input != null && input.getOffers() != null && input.getOffers().size() > 0) {
            List<Offer> allOffers = input.getOffers();

            for (Offer offer : allOffers) {
                if (offer.getItemCondition().toLowerCase().contains("refurb")) {
                    mRefurbOfferList.add(offer);
                } else if (offer.getItemCondition().toLowerCase().contains("used")) {
                    mUsedOfferList.add(offer);
                } else if (offer.getItemCondition().toLowerCase().contains("other") || offer.getItemCondition().toLowerCase().contains("blemish")) {
                    mLikeNewOfferList.add(offer);
                } else
                    mOtherOfferList.add(offer); // if condition is blank/new
            }

            // The selection flags end up reflecting the condition of the last offer.
            for (Offer offer : allOffers) {
                if (offer.getItemCondition().toLowerCase().contains("refurb")) {
                    mSelectedRefurbOffer = true;
                    mSelectedUsedOffer = false;
                    mSelectedLikeNewOffer = false;
                } else if (offer.getItemCondition().toLowerCase().contains("used")) {
                    mSelectedUsedOffer = true;
                    mSelectedRefurbOffer = false;
                    mSelectedLikeNewOffer = false;
                } else if (offer.getItemCondition().toLowerCase().contains("other") || offer.getItemCondition().toLowerCase().contains("blemish")) {
                    mSelectedLikeNewOffer = true;
                    mSelectedRefurbOffer = false;
                    mSelectedUsedOffer = false;
                } else {
                    mSelectedRefurbOffer = false;
                    mSelectedUsedOffer = false;
                    mSelectedLikeNewOffer = false;
                }
            }
        }
    }


    /**
     * Trace with selected offer P1 from seller X, store offer P2, and other-condition offers P1
     * and P3. The first branch adds P1 highlighted, P2 is added unhighlighted, and the loop skips
     * P1 as the selected offer and adds P3. The rows are [P1, P2, P3].
     */
    private ArrayList<OtherOffersAdapter.AdapterModal> getAdapterData() {
        ArrayList<OtherOffersAdapter.AdapterModal> offerList = new ArrayList<>();
        Offer searsOffer = getSearsOffer(new ArrayList<>(otherOffers.getOffers()));
        if (mSelectedOffer != null && searsOffer != null && !mSelectedOffer.getPartNum().equals(searsOffer.getPartNum())) {

            // A non-numeric mapSetting makes parseInt throw here.
            if (mapSetting != null && Integer.parseInt(mapSetting) > 0) {
                offerList.add(new OtherOffersAdapter.AdapterModal(mSelectedOffer, true, true));
            } else {
                offerList.add(new OtherOffersAdapter.AdapterModal(mSelectedOffer, true));
            }

        } else if (searsOffer == null && mSelectedOffer != null) {
            if (mapSetting != null && Integer.parseInt(mapSetting) > 0) {
                offerList.add(new OtherOffersAdapter.AdapterModal(mSelectedOffer, true, true));
            } else {
                offerList.add(new OtherOffersAdapter.AdapterModal(mSelectedOffer, true));
            }
        }
        if (searsOffer != null) {
            // The store offer is highlighted only when it is itself the selected offer; in that
            // case the earlier branches added nothing, so it appears once.
            if (!(mSelectedOffer != null && searsOffer.getPartNum().equals(mSelectedOffer.getPartNum()))) {
                offerList.add(new OtherOffersAdapter.AdapterModal(searsOffer, false));
            } else {
                if (mapSetting != null && Integer.parseInt(mapSetting) > 0) {
                    offerList.add(new OtherOffersAdapter.AdapterModal(searsOffer, true, true));
                } else {
                    offerList.add(new OtherOffersAdapter.AdapterModal(searsOffer, true));
                }
            }
        }

        for (Offer offer : mOtherOfferList) {
            // Skips the store seller's offers and the selected offer, which were already added
            // above.
            if (offer != null && !offer.getSellerId().equalsIgnoreCase(AndroidConstants.STORE_NAME)) {
                if (mSelectedOffer == null || !mSelectedOffer.getPartNum().equalsIgnoreCase(offer.getPartNum()))
                   offerList.add(new OtherOffersAdapter.AdapterModal(offer, false));
            }
        }
        return offerList;


    }

    /**
     * Returns the first offer whose seller id equals STORE_NAME ignoring case, or null when none
     * does.
     */
    private Offer getSearsOffer(ArrayList<Offer> offerList) {
        for (Offer offer : offerList) {
            if (offer.getSellerId().equalsIgnoreCase(AndroidConstants.STORE_NAME)) {
                return offer;
            }
        }
        return null;
    }

    /**
     * Returns the first case-insensitive part-number match, or null when nothing matches or
     * mSelectedPartNum is null.
     */
    private Offer getSelectedOffer(ArrayList<Offer> offerList) {
        for (Offer offer : offerList) {
            if (offer.getPartNum().equalsIgnoreCase(mSelectedPartNum)) {
                return offer;
            }
        }
        return null;
    }


}
