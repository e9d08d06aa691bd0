/*
 * Shows a list of variant items as image-and-title rows, sizing each image request to 80 percent
 * of the display measured once at construction. Binding takes the first image URL from the item's
 * additional attributes and clears the row's image when none can be read. The click listener is
 * handed to each holder as it is created, and a tap sends the tapped item's part number and item
 * type to it.
 */
package com.android.sears.corenative.adapters.pdp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.modals.search.SearchItemDetail;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class HardlineVariantAdapter extends RecyclerView.Adapter<HardlineVariantAdapter.ViewHolder> {

    private Context mContext;
    ArrayList<SearchItemDetail> searchItemDetailArrayList;
    private int mReqImageWidth;
    private int mReqImageHeight;
    private  IMyItemClickListener myItemClickListener;

    public IMyItemClickListener getMyItemClickListener() {
        return myItemClickListener;
    }

    public void setMyItemClickListener(IMyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    /**
     * The context must be an Activity because the image size is computed here from its window
     * manager; any other context type fails the cast.
     */
    public HardlineVariantAdapter(Context context, ArrayList<SearchItemDetail> searchItemDetailArrayList){

        this.searchItemDetailArrayList=searchItemDetailArrayList;
        mContext=context;
        calculateImgWidthAndHeight();

    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.hardline_variant_item,parent,false);
        // Holders keep the listener that was set when they were created, so setMyItemClickListener
        // must be called before rows are created for later taps to reach it.
        return new ViewHolder(view,myItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        SearchItemDetail searchItemDetail=searchItemDetailArrayList.get(position);
        holder.tvTitle.setText(searchItemDetail.getName());
        // Stays empty when the attributes, the image list or its first entry is missing, since
        // those lookups' exceptions are caught and logged.
        String imgUrl="";
        try{
            imgUrl= searchItemDetail.getAdditionalAttributes().getImageURLS().get(0).getImageUrl();
            imgUrl= Util.appendWidthHeightToImageUrl(imgUrl, mReqImageWidth, mReqImageHeight);
        } catch (NullPointerException ex) {
            Logger.e(ex);
        } catch (IndexOutOfBoundsException ex) {
            Logger.e(ex);
        }
        if (!imgUrl.isEmpty()) Picasso.get().load(imgUrl).into(holder.imageView);
        else {
            // Cancels any pending load into this recycled view and clears it so it does not show
            // the previous item's image.
            Picasso.get().cancelRequest(holder.imageView);
            holder.imageView.setImageDrawable(null);
        }

    }

    @Override
    public int getItemCount() {
        if (searchItemDetailArrayList==null)return 0;
        else return searchItemDetailArrayList.size();
    }
    private void calculateImgWidthAndHeight() {
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        int measuredWidth = size.x;
        int measuredHeight = size.y;
        // Floors 80 percent of each screen dimension, so a 1080 by 1920 display requests 864 by
        // 1536 images.
        measuredWidth = (int) Math.floor(measuredWidth * 0.8);
        measuredHeight = (int) Math.floor(measuredHeight * 0.8);

        mReqImageWidth = measuredWidth;
        mReqImageHeight = measuredHeight;
    }



    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ImageView imageView;
        TextView tvTitle;
        IMyItemClickListener myItemClickListener;

        public ViewHolder(View itemView, IMyItemClickListener myItemClickListener) {
            super(itemView);
            imageView=(ImageView)itemView.findViewById(R.id.iv_variant_image);
            tvTitle=(TextView)itemView.findViewById(R.id.tv_variant_title);
            itemView.setOnClickListener(this);
            this.myItemClickListener=myItemClickListener;
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // NO_POSITION is skipped because a holder can be tapped while its item is being
            // removed or a layout is pending.
            if (this.myItemClickListener!=null && position != RecyclerView.NO_POSITION){
                SearchItemDetail searchItemDetail=searchItemDetailArrayList.get(position);
                this.myItemClickListener.onItemClick(searchItemDetail.getPartNum(),searchItemDetail.getItemType());
            }
        }
    }

    public interface IMyItemClickListener{
        void onItemClick(String partNum, String itemType);
    }
}
