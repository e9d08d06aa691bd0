/*
 * Compound view showing a title above a three-column grid of category cards. Every constructor
 * runs init, which inflates the layout into this view and sets up the grid. setCategories then
 * creates the adapter and setClickListener forwards to that adapter, so setCategories must be
 * called first.
 */
package com.android.sears.home;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.home.adapters.AdapterClickListener;
import com.brivatia.android.R;

import java.util.List;

public class CategoriesView extends LinearLayout {

    private TextView txtTitle;
    private RecyclerView gridRecycler;
    private CatergoriesAdapter mCatergoriesAdapter;

    public CategoriesView(Context context) {
        super(context);
        init();
    }

    public CategoriesView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CategoriesView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public CategoriesView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing this as the root attaches the inflated layout as a child, so the returned view
        // is this view itself.
        View view = inflater.inflate(R.layout.layout_suggested_categories, this);

        txtTitle = (TextView) view.findViewById(R.id.txt_title);

        gridRecycler = view.findViewById(R.id.categories_recycler);
        // Fixed size tells RecyclerView that adapter changes never resize the grid itself.
        gridRecycler.setHasFixedSize(true);
        gridRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
    }

    public void setClickListener(AdapterClickListener mAdapterClickListener) {

        mCatergoriesAdapter.setClickListener(mAdapterClickListener);
    }

    public void setTilte(String title) {
        txtTitle.setText(title);
    }

    public void setCategories(List<CategoriesModel> mCategories) {

        // Only the first list is adopted; later calls, even with a different list, are ignored and
        // do not refresh the grid.
        if (mCatergoriesAdapter == null) {
            mCatergoriesAdapter = new CatergoriesAdapter(mCategories);
            gridRecycler.setAdapter(mCatergoriesAdapter);
        }

    }

    public void runAnimation() {
        // Only attaches the controller; this method neither schedules the animation nor requests a
        // layout.
        LayoutAnimationController controller = AnimationUtils.loadLayoutAnimation(gridRecycler.getContext(),
                R.anim.grid_layout_animation_from_bottom);
        gridRecycler.setLayoutAnimation(controller);
    }
}
