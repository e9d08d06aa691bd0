/*
 * Shows a confirmation screen after a review or an answer is submitted. It has a button back to
 * the product and, when the "certona" app flag is "true", a list of recommended items. onCreate
 * reads the arguments and starts the recommendation task keyed by part number. onCreateView picks
 * the heading texts from the "from" argument, and the task's onPostExecute binds the first
 * returned scheme to the RecyclerView. onDestroyView cancels the task, and the back button pops
 * this screen and reopens the product detail.
 */
package com.android.sears.corenative.fragment.pdp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.adapters.pdp.PdpReviewSimilaritemsAdapter;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.modals.certona.Item;
import com.android.sears.corenative.modals.certona.Resonance;
import com.android.sears.corenative.modals.certona.Scheme;
import com.android.sears.corenative.modals.pdp.GenericProductDetail;
import com.android.sears.corenative.tasks.tec.CertonaTask;
import com.brivatia.android.R;

import java.util.ArrayList;

public class ReviewThankYouFragment extends Fragment implements View.OnClickListener {

    private RecyclerView recyclerView;
    private Button backToProduct;
    private PdpReviewSimilaritemsAdapter adapter;
    private String partNumber;
    private String fromString;
    private TextView reviewTitle;
    private TextView reviewText;
    private GenericProductDetail bundleProductDetail;
    private ArrayList<Item> productArrayList;
    private TextView youMayLikeHeader;
    /**
     * Held so onDestroyView can cancel it; it stays null when the certona flag is off, which
     * onDestroyView checks.
     */
    private CertonaTask recommendedProductsTask;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.review_thank_you, container, false);
        recyclerView = rootView.findViewById(R.id.recommendedProducts);
        recyclerView.setNestedScrollingEnabled(false);
        backToProduct = rootView.findViewById(R.id.back_to_product);
        reviewTitle = rootView.findViewById(R.id.reviewTitle);
        reviewText = rootView.findViewById(R.id.reviewtext);
        youMayLikeHeader = rootView.findViewById(R.id.tv_you_may_like);

        backToProduct.setOnClickListener(this);

        // fromString is set in onCreate, which runs before this method. Matching ignores case; any
        // other value keeps whatever the layout itself shows.
        if(fromString.equalsIgnoreCase("Ask Question")){
            reviewTitle.setText(getString(R.string.answer_question));
            reviewText.setText(getString(R.string.sharing_answer_str));
        }
        else if (fromString.equalsIgnoreCase("Write Review")){
            reviewTitle.setText(getString(R.string.write_review));
            reviewText.setText(getString(R.string.thank_you));
        }
        ((BaseActivity) getActivity()).showActionBar();
        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        partNumber = bundle.getString("PartNumber");
        fromString = bundle.getString("from");
        bundleProductDetail = (GenericProductDetail) bundle.getSerializable("bundleproduct");
        // The flag string is compared ignoring case, so "TRUE" also enables recommendations; any
        // other value skips the task and leaves the list empty.
        if (AppFlagModel.getFlag("certona").equalsIgnoreCase("true")) {
            recommendedProductsTask = new CertonaTask(getContext(), 4) {
                @Override
                protected void onPreExecute() {
                    super.onPreExecute();
                    ((BaseActivity) getActivity()).showProgressBar();
                }
                @Override
                protected void onPostExecute(Resonance resonance) {
                    super.onPostExecute(resonance);
                    // The fragment may have detached while the request ran, so the activity is
                    // checked before hiding the progress bar shown in onPreExecute.
                    if (getActivity() != null) ((BaseActivity) getActivity()).hideProgressBar();

                    if (resonance != null && resonance.getSchemes() != null
                            && resonance.getSchemes().size() > 0) {
                        // Only the first scheme is shown, and its items are copied into a new list
                        // for the adapter. When that scheme has an explanation, it replaces the
                        // header text.
                        productArrayList = new ArrayList<>(resonance.getSchemes().get(0).getItems());
                        if (youMayLikeHeader != null && resonance.getSchemes().get(0).getExplanation() != null)
                            youMayLikeHeader.setText(resonance.getSchemes().get(0).getExplanation());
                        adapter = new PdpReviewSimilaritemsAdapter(getActivity(), productArrayList, getActivity().getSupportFragmentManager());
                        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
                        recyclerView.setLayoutManager(mLayoutManager);
                        recyclerView.setNestedScrollingEnabled(false);
                        recyclerView.setAdapter(adapter);
                    }
                }
            };
            recommendedProductsTask.execute(partNumber);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.back_to_product) {
            // This screen is popped first, then a product detail screen opens. It uses the bundled
            // product's part number when one was passed in; otherwise it uses this screen's own
            // part number with the fourth flag set to true.
            getFragmentManager().popBackStack();
            if(bundleProductDetail != null){
                ProductDetailFragment.showFragment((BaseActivity)getActivity(),bundleProductDetail.getPartNum(),false,false,"",false,false);
            }else{
                ProductDetailFragment.showFragment((BaseActivity)getActivity(),partNumber,false,true,"",false,false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(recommendedProductsTask != null){
            // The progress bar is hidden here only when cancel reports success; otherwise the
            // task's onPostExecute handles the bar. Nulling the field keeps a repeated call from
            // cancelling again.
            if (recommendedProductsTask.cancel(true) && getActivity() != null) {
                ((BaseActivity) getActivity()).hideProgressBar();
            }
            recommendedProductsTask = null;
        }
    }
}
