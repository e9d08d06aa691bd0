/*
 * Shows the variants of a product as a list, given their part numbers in the "PartNumbers"
 * argument. onCreateView builds the screen and posts a search task whose query joins the part
 * numbers with "|", showing a progress dialog while it runs. On a 200 response the returned items
 * fill the RecyclerView, and tapping one opens that part number's product detail page and
 * dismisses this dialog. Any other outcome shows the not-found view. The task is kept in
 * hardVariantTask so onDestroy can cancel it and close its progress dialog.
 */
package com.android.sears.corenative.fragment.pdp;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.Search;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.adapters.pdp.HardlineVariantAdapter;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.modals.search.SearchModel;
import com.android.sears.corenative.tasks.sal.search_refine.GetSearchResultTask;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.HashMap;

public class HardVariantSelectionDialog extends DialogFragment{

    RecyclerView recyclerView; LinearLayout product_not_found_sorry_ll;
    TextView tvHeader;
    HardVariantTask hardVariantTask;
    public HardVariantSelectionDialog() {
        super();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.OffersTheme);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle arg = getArguments();
        // Expects the arguments bundle to carry a "PartNumbers" list; the list size also sets the
        // requested end index.
        final ArrayList<String> partNumbers = arg.getStringArrayList("PartNumbers");
        View view = inflater.inflate(R.layout.hardline_variant_layout, null);
        recyclerView = view.findViewById(R.id.rv_hardline_variant);
        tvHeader = view.findViewById(R.id.tv_header);
        tvHeader.setText(getString(R.string.hard_variant_dialog_header));
        product_not_found_sorry_ll = view.findViewById(R.id.product_not_found_sorry);
        view.findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAllowingStateLoss();
            }
        });

        // The top bar colour follows the store: Brivatia red for that store name in any letter
        // case, Sears blue otherwise.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("BRIVATIA")){
            view.findViewById(R.id.top_bar)
                    .setBackgroundColor(getResources().getColor(R.color.red_brivatia));
        }else {
            view.findViewById(R.id.top_bar)
                    .setBackgroundColor(getResources().getColor(R.color.blue_sears));
        }
        Handler handler = new Handler();
        // Posting to the handler of the current thread starts the task after onCreateView returns,
        // not during view creation.
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Requests page 0 with results 1 through the count of part numbers, matching
                // startIndex and endIndex in the params map.
                hardVariantTask = new HardVariantTask(getActivity(),0,1, partNumbers.size(),
                        getAdditionalParams(partNumbers));
                hardVariantTask.execute();
            }
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The task's progress dialog is dismissed here as well, since onCancelled can return early
        // once the fragment has no activity.
        if (hardVariantTask != null) {
            hardVariantTask.cancel(true);
            if (hardVariantTask.dialog != null && hardVariantTask.dialog.isShowing()) {
                hardVariantTask.dialog.dismiss();
            }
        }
    }

    public class HardVariantTask extends GetSearchResultTask {
        private ProgressDialog dialog;

        public HardVariantTask(Context context, int resultPageNo,int startIndex,int endIndex,HashMap<String, Object>params) {
            super(context, resultPageNo,startIndex,endIndex,params);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(getActivity());
            dialog.setCanceledOnTouchOutside(false);
            dialog.setMessage("Loading...");
            dialog.show();
        }

        @Override
        protected void onPostExecute(SALResponseModel responseModel) {
            super.onPostExecute(responseModel);
            // Once the fragment is detached nothing is touched, neither the progress dialog nor
            // the views.
            if(getActivity() == null){
                return;
            }
            dialog.dismiss();
            if(responseModel != null && responseModel.getResponseCode() == 200) {
                product_not_found_sorry_ll.setVisibility(View.GONE);
                // A 200 response is taken to be a SearchModel, and its items become the rows.
                SearchModel searchResultModel = (SearchModel) responseModel;
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                recyclerView.setLayoutManager(linearLayoutManager);
                HardlineVariantAdapter adapter = new HardlineVariantAdapter(getActivity(),searchResultModel.getItems());
                adapter.setMyItemClickListener(new HardlineVariantAdapter.IMyItemClickListener() {
                    @Override
                    public void onItemClick(String partNumber, String pagetype) {
                        // Opens the detail page for the tapped part number, then closes this
                        // dialog.
                        ProductDetailFragment.showFragment((BaseActivity)getActivity(),partNumber,false,false,"",false,false);
                        dismiss();
                    }
                });
                recyclerView.setAdapter(adapter);
            } else {
                // Covers both a null model and any non-200 code.
                product_not_found_sorry_ll.setVisibility(View.VISIBLE);
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            if(getActivity() == null){
                return;
            }
            dialog.dismiss();
        }
    }


    /**
     * Builds the search parameters: fixed flags, results 1 through the part number count, the
     * store string, and the query q. For example, [A1, B2, C3] gives endIndex 3 and the query
     * "A1|B2|C3", which is URL-encoded with any "%2C" turned back into a comma.
     */
    private HashMap<String, Object> getAdditionalParams(ArrayList<String>partNumbers) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        final int size = partNumbers.size();
        params.put("discoverySearchInd", true);
        params.put("startIndex", 1);
        params.put("endIndex", size);
        params.put("includeFiltersInd", true);
        params.put("shopMyStoreInd", false);
        params.put("solrxcatRedirection", true);
        params.put("sortBy", "ORIGINAL_SORT_ORDER");
        params.put("store", getActivity().getResources().getString(R.string.store));
        Util.getSelectedStore(getActivity());
        String query = "";

        for(String partNumber : partNumbers){
            // The first part number starts the query and each later one is appended after a "|";
            // an empty list leaves the query empty.
            if(query.isEmpty()){
                query = partNumber;
            }else {
                query = query+"|"+partNumber;
            }
        }

        params.put("q", Search.urlEncode(query).replaceAll("%2C", ","));
        return params;
    }

}
