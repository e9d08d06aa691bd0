/*
 * Lays out discover search results as two sections over one CategoryModel list: positions in the
 * first half are category title cards, and positions in the second half are category rows, each
 * with a horizontal product strip. getItemViewType splits the positions at getItemCount()/2, and
 * onCreateViewHolder and onBindViewHolder both follow that split. The header line counts
 * categories as half the list size, so the list is treated as two equal halves. Title-card clicks
 * and see-more clicks go out through the single IdiscoverSearchAdapterListner, which is also
 * handed to every inner strip adapter.
 */
package com.android.sears.corenative.adapters.search;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.modals.search.CategoryItemModel;
import com.android.sears.corenative.modals.search.CategoryModel;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.List;

public class DiscoverSearchTitleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Shared by both halves: model i feeds position i, whichever view type that position gets.
     */
    private ArrayList<CategoryModel> categoryModels;
    /**
     * Query text, shown only in the header line on position 0.
     */
    private String searchString;
    private BaseActivity context;
    private IdiscoverSearchAdapterListner listner;

    public DiscoverSearchTitleAdapter(String searchString, ArrayList<CategoryModel> categoryModels, IdiscoverSearchAdapterListner listner, BaseActivity context) {
        this.categoryModels = categoryModels;
        this.searchString = searchString;
        this.listner = listner;
        this.context = context;
    }


    @Override
    public int getItemViewType(int position) {
        // Integer division puts the odd middle item in the bottom half. With 5 items, 5/2 = 2, so
        // positions 0-1 are titles (type 0) and 2-4 are rows (type 1). With a single item, 1/2 =
        // 0, so that item is a row.
        return position < getItemCount() / 2 ? 0 : 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.discover_cat_title_item, viewGroup, false);
            return new TopViewHolder(view);
        } else  {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.disc_cat_item_view, viewGroup, false);
            return new BottomViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Both the view type and the model are looked up by getAdapterPosition() rather than by
        // the bound index i.
        if (getItemViewType(viewHolder.getAdapterPosition()) == 0) {
            TopViewHolder topViewHolder = (TopViewHolder) viewHolder;
            topViewHolder.titleName.setText(categoryModels.get(viewHolder.getAdapterPosition()).getName());
            // Only the first title card shows the summary line. Every other card hides it
            // explicitly, because a recycled holder would otherwise keep the old text.
            if(viewHolder.getAdapterPosition() == 0) {
                topViewHolder.textView.setVisibility(View.VISIBLE);
                // The category count is half the list size, so 6 models read as 3 categories.
                topViewHolder.textView.setText(String.format(context.getResources().getString(R.string.we_found_s_in_s_categories), searchString, categoryModels.size()/2));
            }else {
                topViewHolder.textView.setVisibility(View.GONE);
            }
        } else {
            BottomViewHolder bottomViewHolder = (BottomViewHolder) viewHolder;
            LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // The first bottom row, at position getItemCount()/2, gets a 20dp top margin,
            // converted to pixels with the display density, to set it apart from the titles. Every
            // other row is reset to a zero margin, because recycled holders would otherwise keep
            // the 20dp offset.
            if(viewHolder.getAdapterPosition() == getItemCount() / 2) {
                int moveInDp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
                params.setMargins(0,moveInDp,0,0);
                bottomViewHolder.catItemView.setLayoutParams(params);
            }else {
                params.setMargins(0,0,0,0);
                bottomViewHolder.catItemView.setLayoutParams(params);
            }
            bottomViewHolder.catItemName.setText(categoryModels.get(viewHolder.getAdapterPosition()).getName());
            List<CategoryItemModel> list = categoryModels.get(viewHolder.getAdapterPosition()).getItems();
            updateHorizatalRCV(bottomViewHolder, categoryModels.get(viewHolder.getAdapterPosition()), list);
        }
    }

    /**
     * Caps the strip at four items, may append a blank entry as described below, then attaches a
     * new horizontal LinearLayoutManager and DiscoverSearchHorizantalAdapter to the row's inner
     * RecyclerView. For example, a model with 7 items whose fourth item has a part number yields a
     * strip of 5 entries: four real items and one blank. Each bind replaces the inner adapter
     * rather than reusing it.
     */
    private void updateHorizatalRCV(BottomViewHolder bottomViewHolder, CategoryModel categoryModel, List<CategoryItemModel> list) {
        if (list.size() > 4) {
            list = new ArrayList<>(list.subList(0, 4));
        }
        // When the last item has a part number, a blank CategoryItemModel is appended. The add
        // goes into the model's own list when it was not truncated, so the model itself changes;
        // a truncated list is a copy.
        if (list.get(list.size() - 1).getPartNumber() != null) {
            list.add(new CategoryItemModel());
        }

        // Passing the same listener lets the inner strip report through the callback object the
        // host supplied.
        DiscoverSearchHorizantalAdapter discoverSearchHorizantalAdapter = new DiscoverSearchHorizantalAdapter(categoryModel, list, context, listner);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context,RecyclerView.HORIZONTAL,false);
        bottomViewHolder.innerRecyclerView.setLayoutManager(layoutManager);
        bottomViewHolder.innerRecyclerView.setAdapter(discoverSearchHorizantalAdapter);
    }

    @Override
    public int getItemCount() {
        return categoryModels.size();
    }


    public class TopViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView titleName;
        private CardView titleCardView;
        private TextView textView;

        public TopViewHolder(@NonNull View itemView) {
            super(itemView);
            titleName = itemView.findViewById(R.id.discover_cat_name);
            titleCardView = itemView.findViewById(R.id.title_card_view);
            textView = itemView.findViewById(androidx.appcompat.R.id.title);
            titleCardView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.title_card_view:
                    // getAdapterPosition() is read at click time, so the model passed out matches
                    // the card's current place in the list.
                    listner.cardClicked(categoryModels.get(getAdapterPosition()));
                    break;
            }
        }
    }

    public class BottomViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView catItemName;
        private LinearLayout catItemView;
        private TextViewSansBold seeMore;
        private RecyclerView innerRecyclerView;

        public BottomViewHolder(@NonNull View itemView) {
            super(itemView);
            catItemName = itemView.findViewById(R.id.cat_item_name);
            seeMore = itemView.findViewById(R.id.see_more);
            innerRecyclerView = itemView.findViewById(R.id.disc_product_rc);
            catItemView = itemView.findViewById(R.id.cat_item_view);
            seeMore.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.see_more:
                    // The see-more link reports the row's own category, looked up by its current
                    // adapter position.
                    listner.seeMoreClick(categoryModels.get(getAdapterPosition()));
                    break;
            }
        }
    }

    /**
     * Callback contract implemented by the host: cardClicked fires for a title card and
     * seeMoreClick for a row's see-more link. showPdp is never called in this class; it reaches
     * the inner horizontal adapters through the listener they receive.
     */
    public interface IdiscoverSearchAdapterListner {
        void cardClicked(CategoryModel categoryModel);

        void seeMoreClick(CategoryModel categoryModel);

        void showPdp(CategoryItemModel categoryItemModel);
    }
}
