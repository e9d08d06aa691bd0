/*
 * Lists product colour swatches in a RecyclerView. Each row gets its image loaded by Picasso, a
 * border that marks the selected position, and, depending on layoutType, its colour name. Taps go
 * from each ViewHolder to an IMyOnColorChangeListener with the tapped position and swatch. The
 * adapter never changes the selection on its own, so the caller sets it through
 * setSelectedPosition and refreshes the list. getPosition and getSelectedItem map between colour
 * names, positions and items.
 */
package com.android.sears.corenative.adapters.pdp;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.pdp.ColorSwatch;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class PdpColorSwatchAdapter extends RecyclerView.Adapter<PdpColorSwatchAdapter.ViewHolder> {

    List<ColorSwatch> colorSwatchList;
    private Context context;
    /**
     * -1 means nothing is selected, so no row gets the selected border and getSelectedItem returns
     * null.
     */
    private int selectedPosition = -1;
    private IMyOnColorChangeListener myOnColorChangeListener;
    private int layoutType = 0; //0-> Only swatch images, 1-> Swatch images +  names
    private boolean isFromAttributes = false;

    /**
     * Each holder copies the listener when it is constructed, so this must be set before holders
     * are created; later calls do not reach existing holders.
     */
    public void setMyOnColorChangeListener(IMyOnColorChangeListener mListener) {
        this.myOnColorChangeListener = mListener;
    }

    public boolean isFromAttributes() {
        return isFromAttributes;
    }

    public void setIsFromAttributes(boolean isFromAttributes) {
        this.isFromAttributes = isFromAttributes;
    }

    public PdpColorSwatchAdapter(Context context, List<ColorSwatch> colorSwatchList) {
        this.colorSwatchList = colorSwatchList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.color_swatch_item, parent, false);
        return new ViewHolder(itemView, myOnColorChangeListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Both branches set the background on every bind, so a recycled row never keeps the
        // previous row's border.
        if (selectedPosition == position) {
            // Below API 16 setBackground is unavailable, so the older setBackgroundDrawable is
            // used.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.selector.setBackground(context.getResources().getDrawable(R.drawable.pdp_color_swatch_selected));
            } else {
                holder.selector.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.pdp_color_swatch_selected));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                holder.selector.setBackground(context.getResources().getDrawable(R.drawable.black_image_border));
            } else {
                holder.selector.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.black_image_border));
            }
        }

        if (layoutType == 0) {
            holder.tvColorName.setVisibility(View.GONE);
        } else {
            holder.tvColorName.setText(colorSwatchList.get(position).getColorName());
            holder.tvColorName.setVisibility(View.VISIBLE);
        }

        Picasso.get()
                .load(colorSwatchList.get(position).getSwatchUrl())
                .into(holder.ivColor);
    }

    @Override
    public int getItemCount() {
        return colorSwatchList == null ? 0 : colorSwatchList.size();
    }

    /**
     * Only stores the index; rows show the new border on their next bind, for example after
     * notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public ColorSwatch getSelectedItem() {
        if (selectedPosition >= 0) {
            return colorSwatchList.get(selectedPosition);
        }
        return null;
    }

    /**
     * Returns the first position whose colour name equals colorToMatch, ignoring case, or -1 when
     * none does.
     */
    public int getPosition(String colorToMatch) {
        for (int i = 0; i < colorSwatchList.size(); i++) {
            if (colorSwatchList.get(i).getColorName().equalsIgnoreCase(colorToMatch)) {
                return i;
            }
        }
        return -1;
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView ivColor;
        TextView tvColorName;
        View selector;
        IMyOnColorChangeListener myOnColorChangeListener;
        View root;

        public ViewHolder(View itemView, IMyOnColorChangeListener myOnColorChangeListener) {
            super(itemView);
            ivColor = (ImageView) itemView.findViewById(R.id.iv_swatch);
            selector = itemView.findViewById(R.id.v_selector);
            tvColorName = (TextView) itemView.findViewById(R.id.tv_color_name);
            this.myOnColorChangeListener = myOnColorChangeListener;
            this.root = itemView.findViewById(R.id.color_root_view);
            this.root.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is checked against NO_POSITION because a tap can arrive while the item
            // is being removed or a layout is pending.
            if (myOnColorChangeListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                myOnColorChangeListener.onColorChange(getAdapterPosition(),
                        colorSwatchList.get(getAdapterPosition()));
            }
        }
    }

    public interface IMyOnColorChangeListener {
        public void onColorChange(int position, ColorSwatch colorSwatch);
    }

    /**
     * Takes effect on the next bind: 0 hides the names and any other value shows them.
     */
    public void setLayoutType(int layoutType) {
        this.layoutType = layoutType;
    }
}
