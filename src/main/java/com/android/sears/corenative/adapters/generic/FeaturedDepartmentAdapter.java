/*
 * Shows featured departments as tiles, each with a title and an image read from the app's assets,
 * and opens a department page on tap. onBindViewHolder reformats the title, stretches the tile
 * container to full width, and decodes the image through getBitmapFromAsset on each bind. The
 * click handler takes the text after the last hyphen of the card's click URL as a department id.
 * It passes that id, the title and both URLs to the host MenuDrawerActivity.
 */
package com.android.sears.corenative.adapters.generic;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.modals.ui.CardModal;
import com.brivatia.android.R;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class FeaturedDepartmentAdapter extends RecyclerView.Adapter<FeaturedDepartmentAdapter.ViewHolder> {
    Context context;
    final float mScale;
    private List<CardModal> cardModals;

    public FeaturedDepartmentAdapter(List<CardModal> cardModals, Context context) {
        this.cardModals = cardModals;
        this.context = context;
        mScale = context.getResources().getDisplayMetrics().density;
    }

    @Override
    public FeaturedDepartmentAdapter.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.featured_dept_grid_item, parent, false);
        ViewHolder holder = new ViewHolder(v, new ViewHolder.IMyViewHolderClicks() {
            @Override
            public void onItemClick(View caller, int position) {
                String clickUrl = cardModals.get(position).getClickUrl();
                String title = cardModals.get(position).getmTitle();
                // Nothing happens when the click URL is empty or has no hyphen. For a URL ending
                // in "tools-1234", the id becomes "1234". A URL ending in a hyphen gives an empty
                // id.
                if(!clickUrl.equalsIgnoreCase("") && (clickUrl.lastIndexOf("-") > -1) ){
                    String deptId=clickUrl.substring(clickUrl.lastIndexOf("-")+1);
                    ((MenuDrawerActivity) context).showAsapPage(deptId,title,cardModals.get(position).getAsapUrl(), clickUrl, null);
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(FeaturedDepartmentAdapter.ViewHolder holder, int position) {
        String title = cardModals.get(position).getmTitle();
        // A title containing ">" shows only the text after the last ">", with its first character
        // upper-cased, so "Home>tools" becomes "Tools". Any leading space is kept, so "Home >
        // tools" shows " tools".
        if (title.lastIndexOf(">") != -1) {
            String tileText = title.substring(title.lastIndexOf(">") + 1);
            String newTitle = tileText;
            // The length check avoids calling substring(0,1) on an empty tail, which happens when
            // the title ends in ">".
            if(tileText.length() > 0)
            {
                tileText = tileText.substring(0,1).toUpperCase()+tileText.substring(1);
                newTitle = tileText;
            }
            holder.mTitle.setText(newTitle);
        }else{
            // A title without ">" is upper-cased only when STORE_NAME equals "BRIVATIA", ignoring
            // case.
            if(AndroidConstants.STORE_NAME.equalsIgnoreCase("BRIVATIA")){
                holder.mTitle.setText(title.toUpperCase());
            }else {
                holder.mTitle.setText(title);
            }
        }
        // The tile container's width is set to fill its parent on every bind, whatever the layout
        // file specifies.
        holder.mContainer.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
        // The model's image URL is used as an asset path, and the file is decoded on the calling
        // thread each time a row is bound.
        holder.mImg.setImageBitmap(getBitmapFromAsset(cardModals.get(position).getmImageUrl()));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        if (cardModals == null)
            return 0;
        return this.cardModals.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView mImg;
        public TextView mTitle;
        public LinearLayout mContainer;
        public IMyViewHolderClicks mListener;

        public ViewHolder(View itemView, IMyViewHolderClicks listener) {
            super(itemView);
            this.mListener = listener;
            mTitle = (TextView) itemView.findViewById(R.id.grid_title);
            mImg = (ImageView) itemView.findViewById(R.id.grid_img);
            mContainer = (LinearLayout) itemView.findViewById(R.id.grid_container);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            int position = getAdapterPosition();
            mListener.onItemClick(view, position);
        }

        public interface IMyViewHolderClicks {
            void onItemClick(View caller, int position);
        }
    }

    /**
     * Opens the named asset, decodes it to a bitmap and closes the stream. If opening fails, the
     * exception is printed and the stream stays null, and that null stream is still passed to
     * decodeStream.
     */
    private Bitmap getBitmapFromAsset(String strName) {
        AssetManager assetManager = context.getAssets();

        InputStream istr = null;
        try {
            istr = assetManager.open(strName);
        } catch (IOException e) {
            e.printStackTrace();
        }

        Bitmap bitmap = BitmapFactory.decodeStream(istr);
        // The stream is closed only when opening succeeded. A failure to close is printed, and the
        // decoded bitmap is still returned.
        if (istr != null) {
            try {
                istr.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return bitmap;
    }
}
