/*
 * Shows a marketplace seller's details: a name, a header and logo chosen by the aggregator id, a
 * disclaimer, an accordion about the marketplace, and links to the seller's store and return
 * policy. The four-string newInstance writes the argument keys that onCreate reads into fields,
 * and onCreateView builds the views from those fields. The action bar is hidden while this screen
 * shows and shown again on back navigation or before opening the store page. The return policy
 * link runs a seller search and, on a 200 response with a policy text, shows that text in a
 * dialog.
 */
package com.android.sears.corenative.fragment.pdp;

import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.components.Dialog;
import com.android.sears.corenative.customviews.builders.pdp.MarketPlaceAccordion;
import com.android.sears.corenative.helpers.SearchHelper;
import com.android.sears.corenative.modals.pdp.FulfillmentDetails;
import com.android.sears.corenative.modals.search.SearchModel;
import com.android.sears.corenative.tasks.sal.search_refine.GetSearchResultTask;
import com.brivatia.android.R;

import java.util.HashMap;

public class SellerDetailsFragment extends Fragment implements View.OnClickListener {
    /**
     * Root view from onCreateView; init checks it before adding the accordion.
     */
    View view;

    LinearLayout sellerBodyLayout;

    String sellerName, sellerStoreUrl,aggregatorId,sellerId;

    public SellerDetailsFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param fulfillmentDetails the FulfillmentDetails to pass on
     * @return A new instance of fragment SellerDetailsFragment.
     *
     */
    public static SellerDetailsFragment newInstance(FulfillmentDetails fulfillmentDetails, String from) {
        SellerDetailsFragment fragment = new SellerDetailsFragment();
        Bundle args = new Bundle();
        args.putParcelable("fulfillmentDetails", fulfillmentDetails);
        args.putString("from", from);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * These argument keys must match the ones onCreate reads exactly, including the lowercase
     * "url" in "sellerStoreurl".
     */
    public static SellerDetailsFragment newInstance(String sellerName, String sellerStoreUrl, String aggregatorId,String sellerId) {
        SellerDetailsFragment fragment = new SellerDetailsFragment();
        Bundle args = new Bundle();
        args.putString("sellerName", sellerName);
        args.putString("sellerStoreurl", sellerStoreUrl);
        args.putString("aggregatorId", aggregatorId);
        args.putString("sellerId", sellerId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Each key is read only when present, so a missing key leaves its field null, and null
        // arguments leave all four fields null.
        if (args != null && args.containsKey("sellerName")) {
            sellerName = args.getString("sellerName");
        }
        if (args != null && args.containsKey("sellerStoreurl")) {
            sellerStoreUrl = args.getString("sellerStoreurl");
        }
        if (args != null && args.containsKey("aggregatorId")) {
            aggregatorId = args.getString("aggregatorId");
        }
        if (args != null && args.containsKey("sellerId")) {
            sellerId = args.getString("sellerId");
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ((BaseActivity) getActivity()).hideActionBar();
        view = inflater.inflate(R.layout.fragment_seller_details, container, false);

        sellerBodyLayout = view.findViewById(R.id.seller_body_container);
        TextView returnpolicy = view.findViewById(R.id.seller_return_policy);
        returnpolicy.setOnClickListener(this);
        returnpolicy.setText(getResources().getString(R.string.seller_return_policy_full_text));
        TextView startName = view.findViewById(R.id.seller_name);
        startName.setText(sellerName);
        TextView seller_layout_header = view.findViewById(R.id.seller_layout_header);

        ImageView ebay_image = view.findViewById(R.id.ebay_logo);
        // This check uses case-sensitive contains, while init uses equalsIgnoreCase, so the two
        // can differ. For example, "ebay_us" gives the eBay header and logo but a "Sears
        // Marketplace" accordion title, and "EBAY" gives the reverse.
        if(!TextUtils.isEmpty(aggregatorId) && aggregatorId.contains("ebay")){
            seller_layout_header.setText("Marketplace seller");
            ebay_image.setVisibility(View.VISIBLE);
        }else{
            seller_layout_header.setText("Sears Marketplace seller");
            ebay_image.setVisibility(View.GONE);
        }

        TextView text_seller_store = view.findViewById(R.id.view_seller_products);
        text_seller_store.setOnClickListener(this);
        TextView disclaimer_tv_1 = view.findViewById(R.id.sears_disclaimer1);
        // The seller name fills the format placeholder in the disclaimer string.
        disclaimer_tv_1.setText(String.format(getString(R.string.sears_disclaimer1), sellerName));
        TextView back_btn = view.findViewById(R.id.back_btn);
        back_btn.setOnClickListener(this);
        TextView back_arrow = view.findViewById(R.id.back_arrow);
        back_arrow.setOnClickListener(this);
        // Runs after view and sellerBodyLayout are assigned, since init adds the accordion into
        // that layout.
        init();
        return view;
    }

    @Override
    public void onResume() {
        // onCreateView does not run again on a plain resume, so the action bar is hidden again
        // here; the back handlers and goToSellerPage show it again.
        super.onResume();
        ((BaseActivity) getActivity()).hideActionBar();
    }

    private void init() {
        // The accordion title needs the whole id to equal "ebay", ignoring case; the accordion
        // also receives the raw aggregator id.
        String title="";
        if(!TextUtils.isEmpty(aggregatorId) && aggregatorId.equalsIgnoreCase("ebay"))
            title= "About eBay Marketplace";
        else
            title= "Sears Marketplace";

        MarketPlaceAccordion marketPlaceAccordion =
                new MarketPlaceAccordion(getContext(), title,aggregatorId);
        if(view != null){
            sellerBodyLayout.addView(marketPlaceAccordion.getAccordionView());
        }
    }

    private void goToSellerPage() {
        // Builds a path appended to RoutingConstants.INDEX and marks it for internal back
        // navigation. For example, "/store/abc?x=1" becomes INDEX +
        // "store/abc?x=1&backFromInternalLink=true", and "/store/abc" becomes INDEX +
        // "store/abc?backFromInternalLink=true". A null URL does nothing.
        String storeUrl = sellerStoreUrl;
        if (storeUrl != null) {
            if (storeUrl.startsWith("/")) {
                storeUrl = storeUrl.substring(1);
            }
            if (storeUrl.contains("?"))
                storeUrl += "&backFromInternalLink=true";
            else
                storeUrl += "?backFromInternalLink=true";
            ((BaseActivity) getActivity()).showActionBar();
            ((BaseActivity) getActivity()).loadWebView(RoutingConstants.INDEX + storeUrl);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_seller_products: {
                goToSellerPage();
                break;
            }
            case R.id.back_btn:{
                // The back button and the back arrow behave the same way: they pop this fragment
                // and restore the action bar hidden in onCreateView.
                getActivity().getSupportFragmentManager().popBackStack();
                ((BaseActivity) getActivity()).showActionBar();
                break;
            }
            case R.id.back_arrow:{
                getActivity().getSupportFragmentManager().popBackStack();
                ((BaseActivity) getActivity()).showActionBar();
                break;
            }
            case R.id.seller_return_policy:
                getReturnPolicy();
                break;
        }
    }

    /**
     * Called with the return policy request's result. A null text inflates the layout but shows
     * nothing. Otherwise the text is rendered as HTML in a layer dialog titled with the seller
     * name followed by " Return Policy".
     */
    public void displayOfferView(String returnpolicyText) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.pdp_sepcial_offers_dialog, null);
        if (returnpolicyText != null) {
            TextView title = view.findViewById(R.id.contents_text_view);
            title.setText(Html.fromHtml(returnpolicyText));
            Dialog dialog = new Dialog();
            dialog.initDialog(Dialog.DIALOG_TYPE.LAYER, view, sellerName + " Return Policy");
            dialog.show(getActivity().getFragmentManager(), "Details Dialog");
        }
    }

    private void getReturnPolicy() {
        // Builds the seller search parameters from sellerId alone; the other filters are null and
        // the flag is false.
        HashMap<String ,Object> params= SearchHelper.getSellerSearchParams(getContext(),sellerId, null,null,null,false);
        new GetSearchResultTask(getActivity(), 5, 1, 3, params) {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((BaseActivity) SellerDetailsFragment.this.getActivity()).showNonCancelableBaseProgressDialog();
            }

            @Override
            protected void onPostExecute(SALResponseModel model) {
                super.onPostExecute(model);
                // Returns early if the fragment detached during the request, so nothing is
                // dismissed or shown.
                if (SellerDetailsFragment.this.getActivity() == null) {
                    return;
                }
                ((BaseActivity) SellerDetailsFragment.this.getActivity()).dismissBaseProgressDialog();
                // Only a 200 response is cast to SearchModel. The dialog opens only when the
                // seller details carry a non-empty return policy; every other outcome just closes
                // the progress dialog.
                if (model != null && model.getResponseCode() == 200) {
                    SearchModel searchModel = (SearchModel) model;
                    if (searchModel.getSellerDetails() != null && !TextUtils.isEmpty(searchModel.getSellerDetails().getReturnpolicy())) {
                        displayOfferView(searchModel.getSellerDetails().getReturnpolicy());
                    }
                }
            }
        }.execute();
    }
}
