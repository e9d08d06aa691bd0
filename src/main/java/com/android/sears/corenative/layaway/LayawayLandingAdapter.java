/*
 * Shows description rows, each an icon, a bold main line and a light sub line, in a RecyclerView.
 * setDescription must run first: it splits a JSON array into three objects, one per column, each
 * keyed by row position as a string.
 */
package com.android.sears.corenative.layaway;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.customviews.TextViewSansLight;
import com.brivatia.android.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LayawayLandingAdapter extends RecyclerView.Adapter<LayawayLandingAdapter.ViewHolder > {

    JSONArray description;
    JSONObject descriptionImg;
    JSONObject descriptionMain;
    JSONObject descriptionSub;

    /**
     * Expects at least three objects in the order icon, main text, sub text; a shorter array or a
     * non-object entry throws JSONException after the earlier fields are already set.
     */
    public void setDescription(JSONArray description) throws JSONException {
        this.description = description;
        descriptionImg = description.getJSONObject(0);
        descriptionMain = description.getJSONObject(1);
        descriptionSub = description.getJSONObject(2);
    }

    @Override
    public LayawayLandingAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.layaway_description_layout, parent, false);
        return new LayawayLandingAdapter.ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(LayawayLandingAdapter.ViewHolder holder, int position) {
        try {

            // Position 2 reads key "2" from each object, and the icon value is used as a drawable
            // resource id.
            holder.iconImage.setBackgroundResource(descriptionImg.getInt(String.valueOf(position)));
            holder.mainText.setText(descriptionMain.get(String.valueOf(position)).toString());
            holder.subText.setText(descriptionSub.get(String.valueOf(position)).toString());

        } catch (JSONException e) {
            // A missing key or a non-int icon value is only printed, so that row's views stay
            // unchanged.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts keys in the icon object only, so the main and sub objects need an entry for each
        // of those keys.
        return descriptionImg.length();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconImage;
        public TextViewSansBold mainText;
        public TextViewSansLight subText;

        public ViewHolder(View view) {
            super(view);
            iconImage =(ImageView) view.findViewById(R.id.icon_img);
            mainText = (TextViewSansBold) view.findViewById(R.id.desc_main_text);
            subText = (TextViewSansLight) view.findViewById(R.id.desc_sub_text);

        }
    }
}
