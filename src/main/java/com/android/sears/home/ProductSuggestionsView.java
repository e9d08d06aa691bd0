/*
 * Compound view showing a title above a horizontally scrolling row of product suggestions. Every
 * constructor runs init, which inflates the layout into this view, sets a horizontal
 * LinearLayoutManager and attaches a scroll listener tied to Picasso. setProductSuggestion then
 * supplies the data through HorizontalAdapter.
 */
package com.android.sears.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class ProductSuggestionsView extends LinearLayout {

    private TextView txtTitle;
    private RecyclerView horizontalRecycler;
    private HorizontalAdapter horizontalAdapter;
    /**
     * The list last given to an adapter, kept to tell a new list from the current one.
     */
    private List<ProductSuggestionModel> products;

    public ProductSuggestionsView(Context context) {
        super(context);
        init();
    }

    public ProductSuggestionsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ProductSuggestionsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public ProductSuggestionsView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(R.layout.layout_product_suggestions, this);

        txtTitle = (TextView) view.findViewById(R.id.txt_title);

        horizontalRecycler = view.findViewById(R.id.product_recycler);
        horizontalRecycler.setHasFixedSize(true);
        horizontalRecycler.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // The listener holds the view's context, which serves as the Picasso tag it resumes.
        horizontalRecycler.addOnScrollListener(new SampleScrollListener(getContext()));

    }

    public class SampleScrollListener extends RecyclerView.OnScrollListener {
        private final Context context;

        public SampleScrollListener(Context mContext) {
            context = mContext;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Runs on every change of scroll state, whether dragging, settling or idle, and
            // resumes any Picasso requests paused under the context tag.
            Picasso.get().resumeTag(context);
        }
    }

    public void setTilte(String title) {
        txtTitle.setText(title);
    }

    /**
     * A new list creates a new adapter. notifyDataSetChanged runs
     * on every call, so in-place edits to the current list are redrawn.
     */
    public void setProductSuggestion(List<ProductSuggestionModel> mProducts) {

        // The check is by identity, not equals: a distinct list with the same items still builds a
        // fresh adapter, while passing the same list only refreshes.
        if (horizontalAdapter == null || mProducts != products) {
            products = mProducts;
            horizontalAdapter = new HorizontalAdapter(mProducts);
            horizontalRecycler.setAdapter(horizontalAdapter);
        }
        horizontalAdapter.notifyDataSetChanged();
    }
}
