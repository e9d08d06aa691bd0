/*
 * Binds one variant attribute's values as rows of a selection list. The row data, the pricing
 * switch and the uid list are all read once from a SoftVariantSelection when the adapter is built.
 * Each row shows the value text, an optional price suffix, a not-available marker and an optional
 * image loaded through Picasso. A tap goes from the row's ViewHolder to an IMyItemClickListener,
 * which receives the row's variant name and value. Each holder copies the listener when it is
 * created, so setMyItemClickListener must be called before the list first creates holders for the
 * listener to reach them.
 */
package com.android.sears.corenative.adapters.pdp;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.helpers.pdp.SoftVariantSelection;
import com.android.sears.corenative.modals.pdp.UId;
import com.android.sears.corenative.utils.Logger;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.util.List;

public class SoftlineVariantAttibuteAdapter extends RecyclerView.Adapter<SoftlineVariantAttibuteAdapter.ViewHolder> {
    /**
     * Row data for attributeName, which may be null; in that case getItemCount reports zero rows.
     */
    List<AdapterDataModel> adapterDataModels;
    List<UId> filteredUids;
    String attributeName;
    private IMyItemClickListener myItemClickListener;
    private SoftVariantSelection softVariantSelection;
    private Context context;
    /**
     * When this is non-empty, prices are hidden on every row, whatever each row's own price is.
     */
    String mapSetting;

    public IMyItemClickListener getMyItemClickListener() {
        return myItemClickListener;
    }

    /**
     * Only holders created after this call receive the new listener, because each ViewHolder keeps
     * its own reference taken at construction.
     */
    public void setMyItemClickListener(IMyItemClickListener myItemClickListener){
        this.myItemClickListener = myItemClickListener;
    }

    public SoftlineVariantAttibuteAdapter(Context context,String attributeName, SoftVariantSelection softVariantSelection) {

        this.attributeName = attributeName;
        this.softVariantSelection = softVariantSelection;
        // The map setting is read only here, so the price rule in onBindViewHolder uses this value
        // for the whole life of the adapter.
        mapSetting = softVariantSelection.getMapSetting();
        Logger.d("mapsetting", mapSetting );
        adapterDataModels = softVariantSelection.getAttributeValuesForAdapter(attributeName);
        filteredUids = softVariantSelection.getFilteredUids();
        this.context = context;
    }

    /**
     * this method is used to inflate a layout in the
     * recyclerview by a viewholder.
     *
     * @param parent   for the parent view group.
     * @param viewType to check which view needs to be created.
     * @return returns viewholder holding our view item.
     */
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.soft_variant_dialog_item, parent, false);
        return new ViewHolder(view, myItemClickListener);
    }

    /**
     * this method is used to set the values to the
     * layout widgets and do other data relatd operation.
     *
     * @param holder   instance of the viewholder.
     * @param position current position of the viewholder.
     */
    @Override
    public void onBindViewHolder(@NonNull SoftlineVariantAttibuteAdapter.ViewHolder holder, int position) {
        AdapterDataModel adapterDataModel = adapterDataModels.get(position);
        holder.tvAttributeValue.setText(adapterDataModel.variantValue);
        // A price is shown only when the row has one and mapSetting is empty; for a price of
        // "19.99" the text becomes " - 19.99".
        if(null == adapterDataModel.price){
            holder.tvPrice.setVisibility(View.GONE);
        }
        else{
            if(mapSetting.isEmpty()){
                holder.tvPrice.setText(" - " + adapterDataModel.price);
                holder.tvPrice.setVisibility(View.VISIBLE);
            }
            else {
                holder.tvPrice.setVisibility(View.GONE);
            }
        }
        // Every visibility is set explicitly in both branches because a recycled holder still
        // shows the state of the row it last displayed.
        if(adapterDataModel.isAvaliable){
            holder.tvNotAvaliable.setVisibility(View.GONE);
        }
        else {
            holder.tvNotAvaliable.setVisibility(View.VISIBLE);
        }
        // A null or empty url hides the image view and skips loading, so a row without an image
        // shows no image area.
        if(TextUtils.isEmpty(adapterDataModel.imageUrl)){
            holder.imageView.setVisibility(View.GONE);

        }
        else {

            holder.imageView.setVisibility(View.VISIBLE);
            Picasso.get().load(adapterDataModel.imageUrl).into(holder.imageView);
        }


    }

    /**
     * this method is used to get the total number
     * items in  a layout.
     *
     * @return returns int value indicating the number of items.
     */
    @Override
    public int getItemCount() {
        if(adapterDataModels == null){
            return 0;
        }
        return adapterDataModels.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        TextView tvAttributeValue;
        TextView tvPrice;
        TextView tvNotAvaliable;

        IMyItemClickListener myItemClickListener;

        public ViewHolder(@NonNull View itemView, IMyItemClickListener itemClickListener) {
            super(itemView);

            imageView = itemView.findViewById(R.id.image_view);
            tvAttributeValue = itemView.findViewById(R.id.tv_product_attribute_value);
            tvPrice = itemView.findViewById(R.id.tv_product_price);
            tvNotAvaliable = itemView.findViewById(R.id.tv_not_avaliable);
            itemView.setOnClickListener(this);
            myItemClickListener = itemClickListener;
        }

        /**
         * getAdapterPosition gives the holder's current position in the data, so the name and
         * value reported belong to the row now bound to this holder.
         */
        @Override
        public void onClick(View view) {
            if(null != myItemClickListener){
                myItemClickListener.onItemClick(adapterDataModels.get(getAdapterPosition()).variantName, adapterDataModels.get(getAdapterPosition()).variantValue);
            }
        }
    }

    /**
     * Plain holder for one row: a null price means no price text, a null or empty imageUrl means
     * no image, and isAvaliable false shows the not-available label.
     */
    public static class AdapterDataModel {
        public String variantName;
        public String variantValue;
        public String imageUrl;
        public boolean isAvaliable;
        public String price;

        public AdapterDataModel(String variantName, String variantValue, String imageUrl, boolean isAvaliable, String price) {
            this.variantName = variantName;
            this.variantValue = variantValue;
            this.imageUrl = imageUrl;
            this.isAvaliable = isAvaliable;
            this.price = price;
        }
    }

    /**
     * Called with the tapped row's variantName and variantValue.
     */
    public interface IMyItemClickListener {
        void onItemClick(String variantName, String variantValue);
    }
}
