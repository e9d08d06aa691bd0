/*
 * Binds gift registry JSON objects to rows. Each row shows a title built from the event type and
 * registrant names, the registry name, the event date, and an icon chosen by event type. Row taps
 * pass the row's JSON object to an IMyItemClickListener. The Context used for icon lookup is taken
 * from the parent in onCreateViewHolder, which runs before a holder is bound.
 */
package com.android.sears.corenative.adapters.pdp;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brivatia.android.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PdpGiftRegistryAdapter extends RecyclerView.Adapter<PdpGiftRegistryAdapter.ViewHolder> {

    private ArrayList<JSONObject> giftRegistryList;
    private Context context;
    private IMyItemClickListener myItemClickListener;

    public PdpGiftRegistryAdapter(ArrayList<JSONObject> giftRegistryList) {
        this.giftRegistryList = giftRegistryList;
    }

    @Override
    public PdpGiftRegistryAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stored here because the constructor receives no Context, and getImageResource depends on
        // it.
        context = parent.getContext();
        View view = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.pdp_gift_registry_item, parent, false);
        return new ViewHolder(view, myItemClickListener);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        JSONObject giftRegistry = giftRegistryList.get(position);

        // If a key is missing, getString throws and binding stops at that field, so the later
        // views keep whatever a recycled row last showed.
        try {

            // A non-empty co-registrant gets an ampersand prefix. The title then reads, for
            // example, Wedding Registry of X & Y, or Wedding Registry of X when the co-registrant
            // is empty.
            String coregistrantName = giftRegistry.getString("coregistrantName");
            if (!TextUtils.isEmpty(coregistrantName)) {
                coregistrantName = " & " + coregistrantName;
            }


            holder.tvTitle.setText(giftRegistry.getString("eventType")
                    + " Registry of " + giftRegistry.getString("registrantName")
                    + coregistrantName);
            holder.tvEvent.setText(giftRegistry.getString("name"));
            holder.tvDate.setText(giftRegistry.getString("eventDate"));
            holder.imageView.setImageDrawable(getImageResource(giftRegistry.getString("eventType")));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Matching ignores case: Wedding and Baby get their own icons, and any other type gets the
     * default one.
     */
    private Drawable getImageResource(String type) {
        if (type.equalsIgnoreCase("Wedding")) {
            return context.getResources().getDrawable(R.drawable.ic_gift_buyer_wedding);
        } else if (type.equalsIgnoreCase("Baby")) {
            return context.getResources().getDrawable(R.drawable.ic_gift_buyer_baby);
        } else {
            return context.getResources().getDrawable(R.drawable.ic_gift_buyer_default);
        }
    }

    @Override
    public int getItemCount() {
        return giftRegistryList == null ? 0 : giftRegistryList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView tvTitle, tvDate, tvEvent;
        ImageView imageView;
        IMyItemClickListener myItemClickListener;

        public ViewHolder(View itemView, IMyItemClickListener myItemClickListener) {
            super(itemView);
            imageView = (ImageView) itemView.findViewById(R.id.iv_image);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_name);
            tvEvent = (TextView) itemView.findViewById(R.id.tv_event);
            tvDate = (TextView) itemView.findViewById(R.id.tv_date);

            itemView.setOnClickListener(this);

            this.myItemClickListener = myItemClickListener;
        }

        @Override
        public void onClick(View v) {
            if (myItemClickListener != null && getAdapterPosition() != RecyclerView.NO_POSITION) {
                myItemClickListener.onItemClick(giftRegistryList.get(getAdapterPosition()));
            }
        }
    }


    /**
     * Holders copy the listener when created, so set it before the list is first laid out.
     */
    public void setMyItemClickListener(IMyItemClickListener myItemClickListener) {
        this.myItemClickListener = myItemClickListener;
    }

    public interface IMyItemClickListener {
        public void onItemClick(JSONObject giftRegistry);
    }

}
