/*
 * Shows the color swatches of one search result as small image tiles loaded with Picasso, using
 * one of two layouts chosen by layoutType. A tap on any swatch reports the parent result's index
 * (searchItemPosition), not the swatch's own index, through the IonItemClick shared with
 * SearchListViewAdapter. Every holder receives that same listener when it is created.
 */
package com.android.sears.corenative.adapters.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.search.Swatch;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PLPColorSwatchAdapter extends RecyclerView.Adapter<PLPColorSwatchAdapter.ViewHolder> {

    List<Swatch> colorSwatchList;
    private Context context;
    /**
     * 0 selects the large swatch layout and any other value selects the regular one. The choice is
     * read only in onCreateViewHolder, so setLayoutType affects only holders created afterwards
     * and does not notify the adapter.
     */
    private int layoutType = 0;
    private int searchItemPosition;

    private final SearchListViewAdapter.ViewHolder.IonItemClick onItemClick;

    public PLPColorSwatchAdapter(Context context, List<Swatch> colorSwatchList, int layoutType,int searchItemPosition,SearchListViewAdapter.ViewHolder.IonItemClick onItemClick) {
        this.colorSwatchList = colorSwatchList;
        this.context = context;
        this.layoutType = layoutType;
        this.searchItemPosition = searchItemPosition;
        this.onItemClick= onItemClick;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = null;
        if (layoutType == 0) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.plp_color_swatch_large_list, viewGroup, false);
        } else {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.plp_color_swatch_list, viewGroup, false);
        }
        return new ViewHolder(view,this.onItemClick);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Loads by the bound index i, using the URL from getSwatchImg as is, with no size suffix.
        Picasso.get().load(colorSwatchList.get(i).getSwatchImg()).into(viewHolder.ivColor);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter reports zero swatches instead of failing.
        return colorSwatchList == null ? 0 : colorSwatchList.size();
    }

    // inner class to hold a reference to each item of RecyclerView
    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public ImageView ivColor;
        private SearchListViewAdapter.ViewHolder.IonItemClick onItemClick;
        public ViewHolder(@NonNull View itemView,SearchListViewAdapter.ViewHolder.IonItemClick onItemClick) {
            super(itemView);
            this.onItemClick = onItemClick;
            ivColor = (ImageView) itemView.findViewById(R.id.iv_swatch);
            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            // With a null listener a tap does nothing. The position sent is the parent result's,
            // the same for every swatch in this strip.
            if (onItemClick!=null) {
                onItemClick.onItemClick(v, searchItemPosition);
            }
        }
    }

    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }
}
