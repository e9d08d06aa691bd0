/*
 * Builds two parts of a category landing screen inside a supplied root view: an ASAP web area
 * loaded from a path, and a horizontal strip of recommended products fetched by a CertonaTask.
 * loadTopProductsLayout first hides the product block and its progress bar. When the "certona" app
 * flag is "true", it shows the progress bar and starts the task. The task's callback turns the
 * result into cards in uiDataCards, and populateTopProductList then either shows the strip with
 * its adapter and title or hides the block. All view lookups go through categoryLandingView, so it
 * must be set before either load runs.
 */
package com.android.sears.corenative.customviews.builders;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.coremodule.models.AppFlagModel;
import com.android.sears.corenative.adapters.generic.ImageTextCardAdapter;
import com.android.sears.corenative.customviews.builders.asap.AsapBuilder;
import com.android.sears.corenative.modals.certona.Resonance;
import com.android.sears.corenative.modals.certona.Scheme;
import com.android.sears.corenative.modals.ui.CardModal;
import com.android.sears.corenative.tasks.tec.CertonaTask;
import com.android.sears.corenative.utils.Util;
import com.android.sears.third_party_utils.AkamaiUtility;
import com.android.sears.utility.ActivityUtils;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryLandingPageViewBuilder {
    Context context;
    View categoryLandingView;
    private View asapView;
    private AsapBuilder asapBuilder;
    private String topProductTitle;

    /**
     * Cards are cleared when each load completes, so the strip shows only the latest load's cards.
     */
    final ArrayList<CardModal> uiDataCards = new ArrayList<>();
    public static String TAG = CategoryLandingPageViewBuilder.class.getSimpleName();


    /**
     * The Activity is kept as a plain Context, but populateAsapView later casts it to
     * MenuDrawerActivity, so other Activity types fail there.
     */
    public CategoryLandingPageViewBuilder(Activity context, View categoryLandingView) {
        this.context = context;
        this.categoryLandingView = categoryLandingView;
    }

    /**
     * populateTopProductList reads this field when the task finishes, so swapping the view while a
     * request is pending makes the result land in the new view.
     */
    public void setView(View categoryLandingView) {
        this.categoryLandingView = categoryLandingView;
    }

    /**
     * Each call builds a fresh AsapBuilder bound to the asapWebView child and replaces the
     * previous builder.
     */
    public void populateAsapView(String asapPath) {
        asapView = categoryLandingView.findViewById(R.id.asapWebView);
        asapBuilder = new AsapBuilder((MenuDrawerActivity) this.context);
        asapBuilder.setAsapView(asapView);
        asapBuilder.loadPath(asapPath);
    }

    /**
     * contextID is sent as the fourth task argument; the title and cards come from the first
     * scheme of the response.
     */
    public void loadTopProductsLayout(final String algoId, final String contextID) {
        AkamaiUtility.startEvent("Android_Browse_SponsoredProducts");
        CertonaTask task = new CertonaTask(context, 5) {


            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Resonance result) {

                AkamaiUtility.stopEvent("Android_Browse_SponsoredProducts");
                super.onPostExecute(result);
                // Clearing before the checks means a null or empty result leaves no cards, so
                // populateTopProductList hides the block instead of showing cards from an earlier
                // load.
                uiDataCards.clear();
                if (result != null && result.getSchemes() != null && result.getSchemes().size() > 0) {
                    // Only the first scheme is read; its explanation becomes the strip title and
                    // its items are converted to cards.
                    topProductTitle = result.getSchemes().get(0).getExplanation();
                    final List<CardModal> modalArrayList = Scheme.getUICards(result.getSchemes().get(0).getItems(), 20);
                    if (modalArrayList != null && modalArrayList.size() > 0) {
                        uiDataCards.addAll(modalArrayList);
                    }
                }

                populateTopProductList();
            }
        };
        // Both views start hidden so nothing of the strip shows when the flag is off; the progress
        // bar appears only when a request is actually sent.
        View certonaBlock = categoryLandingView.findViewById(R.id.certona_items);
        certonaBlock.setVisibility(View.GONE);
        View certonaCategory = categoryLandingView.findViewById(R.id.category_progressBar);
        certonaCategory.setVisibility(View.GONE);

        // The comparison ignores case, so "TRUE" also enables the request.
        if (AppFlagModel.getFlag("certona").equalsIgnoreCase("true")) {
            certonaCategory.setVisibility(View.VISIBLE);
            task.execute(ActivityUtils.getAndroidUserId(context), Util.getZipCode(context), "675x256_T-C-IG_TI-1_1-2_Category", contextID,
                    "false", "1");
        }
    }

    private void populateTopProductList() {

        // The list is final and created at construction, so only the size check decides which
        // branch runs.
        if (uiDataCards != null && uiDataCards.size() > 0) {
            View certonaBlock = categoryLandingView.findViewById(R.id.certona_items);
            certonaBlock.setVisibility(View.VISIBLE);
            //Create an adapter to show data for each item
            @SuppressWarnings("rawtypes")
            final ImageTextCardAdapter adapter = new ImageTextCardAdapter(uiDataCards, context, 2, 4);
            final RecyclerView recyclerView = (RecyclerView) categoryLandingView.findViewById(R.id.top_products_horizontal);

            //  Add a LayoutManager to tell the RecyclerView how to behave:
            //  a horizontal list that is not reversed.
            final LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
            recyclerView.setVisibility(View.VISIBLE);

            TextView topProductsTextView = (TextView) categoryLandingView.findViewById(R.id.top_products);
            topProductsTextView.setVisibility(View.VISIBLE);
            // An empty explanation leaves the header with whatever text it already had, such as
            // the title from an earlier load.
            if (!TextUtils.isEmpty(topProductTitle)) {
                topProductsTextView.setText(topProductTitle);
            }

            View progressBar = categoryLandingView.findViewById(R.id.category_progressBar);
            progressBar.setVisibility(View.GONE);
            View certonaParentView = categoryLandingView.findViewById(R.id.certona_items);
            certonaParentView.setVisibility(View.VISIBLE);
        } else {
            // With no cards, both the spinner and the whole block are hidden, so a failed load
            // shows nothing.
            View progressBar = categoryLandingView.findViewById(R.id.category_progressBar);
            progressBar.setVisibility(View.GONE);
            View certonaParentView = categoryLandingView.findViewById(R.id.certona_items);
            certonaParentView.setVisibility(View.GONE);
        }
    }
}
