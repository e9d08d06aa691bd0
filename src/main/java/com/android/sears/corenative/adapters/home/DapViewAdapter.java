/*
 * Shows suggested categories in a RecyclerView with each title and an image fetched from the
 * store's home URL, and opens the category's click URL in a web view when a row is tapped. A tap
 * goes from the ViewHolder, through its IMyViewHolderClicks callback with the adapter position, to
 * the adapter's callback, which looks up the model and calls startDetails. Both the image URL and
 * the click target depend on AndroidConstants.STORE_NAME.
 */
package com.android.sears.corenative.adapters.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.constants.NetworkUrls;
import com.android.sears.corenative.modals.home.SuggestedCategoryModel;
import com.brivatia.android.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DapViewAdapter extends RecyclerView.Adapter<DapViewAdapter.ViewHolder> {

    /**
     * Held by reference as passed in, so the caller's later changes to the list show here after a
     * notify call.
     */
    private ArrayList<SuggestedCategoryModel> mGridViewModels;
    Context context;
    public DapViewAdapter(ArrayList<SuggestedCategoryModel> gridViewModels, Context context) {
        mGridViewModels = gridViewModels;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.dap_item, parent, false);
        ViewHolder vh = new ViewHolder(v, new ViewHolder.IMyViewHolderClicks() {
            @Override
            public void onItemClick(View view, int position) {
                // The model is looked up when the tap happens, so it is the list's current entry
                // at the reported position.
                startDetails(context, mGridViewModels.get(position));
            }
        });
        return vh;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

            holder.mTitle.setText(mGridViewModels.get(position).title);
            // Case is ignored, and only SEARS and BRIVATIA load an image. For any other store name
            // the image view is left as it was. A "/" is inserted, so imageUrl "a.png" loads the
            // home URL followed by "/a.png".
            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
                Picasso.get()
                        .load((NetworkUrls.SEARS_HOME + "/" +
                                mGridViewModels.get(position).imageUrl))
                        .into(holder.mImg);
            } else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("BRIVATIA")) {
                Picasso.get()
                        .load((NetworkUrls.BRIVATIA_HOME + "/" +
                                mGridViewModels.get(position).imageUrl))
                        .into(holder.mImg);
            }
    }

    @Override
    public int getItemCount() {
        return mGridViewModels.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        public TextView mTitle;
        public ImageView mImg;
        public IMyViewHolderClicks mListener;


        public ViewHolder(View itemView, IMyViewHolderClicks listener) {
            super(itemView);
            mListener = listener;
            mTitle = itemView.findViewById(R.id.grid_title);
            mImg = itemView.findViewById(R.id.grid_img);
            // Makes the whole row clickable and routes the tap to onClick below.
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // Reads the position at tap time rather than at bind time, so taps stay matched to
            // rows after items move.
            int itemPosition = getAdapterPosition();
            mListener.onItemClick(v, itemPosition);
        }

        public interface IMyViewHolderClicks {
            void onItemClick(View view, int position);
        }
    }

    /**
     * The context must be a MenuDrawerActivity, or the cast throws. Unlike the image URLs, no "/"
     * is added here, so clickUrl is appended to the home URL exactly as given. Any store name
     * other than SEARS uses the BRIVATIA home.
     */
    public void startDetails(Context context, SuggestedCategoryModel categoryModel) {
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            ((MenuDrawerActivity) context).loadWebView(NetworkUrls.SEARS_HOME
                    + categoryModel.clickUrl);
        } else {
            ((MenuDrawerActivity) context).loadWebView(NetworkUrls.BRIVATIA_HOME
                    + categoryModel.clickUrl);
        }
    }
}
