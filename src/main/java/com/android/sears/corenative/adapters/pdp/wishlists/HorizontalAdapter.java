/*
 * Shows a row of thumbnail images, one per URL string, for one named list. Each bind resets the
 * recycled holder to a placeholder drawable that depends on the store name. It then loads the URL,
 * resized to 120 by 120, through Picasso into a Target kept in the image's tag, and a successful
 * load replaces the placeholder. Tapping an image opens that list's details through the presenter
 * when one was given, and otherwise only tracks a click.
 */
package com.android.sears.corenative.adapters.pdp.wishlists;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.OmnitureConstants;
import com.android.sears.corenative.list.ManageListsPresenter;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.OmnitureUtils;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import java.util.List;

public class HorizontalAdapter extends RecyclerView.Adapter<HorizontalAdapter.MyViewHolder> {

    /**
     * Image URLs; each position binds one entry.
     */
    private List<String> horizontalList;
    private Context context;
    private ManageListsPresenter manageListsPresenter;
    /**
     * Name handed to the presenter when an image is tapped; it is the same for every image.
     */
    private String listname;

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imgView;
        ImageView placeHolderImg;

        public MyViewHolder(View view) {
            super(view);
            imgView = (ImageView) view.findViewById(R.id.image_view);
            placeHolderImg = (ImageView) view.findViewById(R.id.placeholder_lists);
        }
    }

    /**
     * Without a presenter, a tap only tracks a click.
     */
    public HorizontalAdapter(List<String> horizontalList, Context context, String listname) {
        this.horizontalList = horizontalList;
        this.listname = listname;
        this.context = context;

    }


    public HorizontalAdapter(List<String> horizontalList, Context context, String listname, ManageListsPresenter manageListsPresenter) {
        this.horizontalList = horizontalList;
        this.listname = listname;
        this.manageListsPresenter = manageListsPresenter;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.horizontal_list_view, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(HorizontalAdapter.MyViewHolder holder, final int position) {
        // A recycled holder may still have a load in flight for an earlier position; cancelling
        // its Target stops that image from landing in this row.
        Object previousTarget = holder.imgView.getTag();
        if (previousTarget instanceof Target) {
            Picasso.get().cancelRequest((Target) previousTarget);
        }
        // Clears the old bitmap and shows the placeholder until the new load finishes.
        holder.imgView.setImageDrawable(null);
        holder.placeHolderImg.setVisibility(View.VISIBLE);
        // The store name picks the placeholder drawable. The NoSuchMethodError fallback uses the
        // older Resources.getDrawable call where Context.getDrawable is not available.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            try {
                holder.placeHolderImg.setBackground(context.getDrawable(R.drawable.place_holder));

            } catch (NoSuchMethodError e) {
                holder.placeHolderImg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.place_holder));

            } catch (Exception e) {
                Logger.e(e);
            }
        } else {
            try {
                holder.placeHolderImg.setBackground(context.getDrawable(R.drawable.place_holder_brivatia));
            } catch (NoSuchMethodError e) {
                holder.placeHolderImg.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.place_holder_brivatia));

            } catch (Exception e) {
                Logger.e(e);
            }
        }


        holder.imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (manageListsPresenter != null){
                    manageListsPresenter.showListsDetailsScreen(listname);
                }
                else{

                    OmnitureUtils.trackBasicClick(OmnitureConstants.OMN_LIST_HP_SEE_LIST +  OmnitureConstants.OMN_LIST_HP_LIST_AVAILABLE);

                }
            }
        });

// Picasso holds Targets only weakly, so the tag set below keeps this one strongly referenced until
// the next bind replaces it. A failed load leaves the placeholder showing.
Target target = new Target() {
    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        if(bitmap != null) {
            holder.imgView.setImageBitmap(bitmap);
            holder.placeHolderImg.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBitmapFailed(Exception e, Drawable errorDrawable) {

    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {

    }
};

        // Appends a 120 by 120 size to the URL before the load.
        String widthHeightAppneded = Util.appendWidthHeightToImageUrl(horizontalList.get(position), 120, 120);
        holder.imgView.setTag(target);
        Picasso.get().load(widthHeightAppneded).into(target);
    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }
}
