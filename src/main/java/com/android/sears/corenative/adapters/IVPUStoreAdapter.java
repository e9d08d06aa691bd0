/*
 * Lists candidate stores in a RecyclerView. When a row is tapped, it records that store through
 * Util and BaseActivity and then calls IonStoreChangeListener.onStoreChanged. onBindViewHolder
 * formats the distance, name, address and zip code from each StoreLocationModel, and
 * updateStoresList swaps the whole list and redraws every row. The listener must be set with
 * setIonStoreChangeListener before any row is tapped, and the context must be a BaseActivity
 * because the click handler casts it.
 */
package com.android.sears.corenative.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.IVPU.IVPUHelper;
import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.InitialOfferActivity;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.List;

public class IVPUStoreAdapter extends RecyclerView.Adapter<IVPUStoreAdapter.ViewHolder> {
    /**
     * Replaced wholesale by updateStoresList. The adapter reads this list on every bind and every
     * click rather than keeping its own copy.
     */
    private List<StoreLocationModel> storesList;
    private Context activity;
    private IonStoreChangeListener ionStoreChangeListener;
    private boolean isNearestStoreSelected = false;
    private boolean isSoonestStoreSelected = false;

    public IVPUStoreAdapter(List<StoreLocationModel> storesList, Context activity) {
        this.storesList = storesList;
        this.activity = activity;
    }

    public IonStoreChangeListener getIonStoreChangeListener() {
        return ionStoreChangeListener;
    }

    public void setIonStoreChangeListener(IonStoreChangeListener ionStoreChangeListener) {
        this.ionStoreChangeListener = ionStoreChangeListener;
    }

    /**
     * notifyDataSetChanged rebinds all rows, since no per-item change information is tracked.
     */
    public void updateStoresList(ArrayList<StoreLocationModel> storesList) {
        this.storesList = storesList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.pdp_product_availability_item, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder viewHolder, final int position) {
        final StoreLocationModel locationInfo = storesList.get(position);
        String distanceFormat = activity.getString(R.string.store_distance_ivpu);
        String storeAddressFormat = activity.getString(R.string.store_address);
        // The distance is also treated as missing when it literally reads "null", which keeps that
        // word off screen. The else branch clears text left on a recycled row.
        if (locationInfo.getStoreDistance() != null && !locationInfo.getStoreDistance().equalsIgnoreCase("null"))
            viewHolder.storeDistance.setText(String.format(distanceFormat, locationInfo.getStoreDistance()));
        else viewHolder.storeDistance.setText("");
        String name = locationInfo.getStoreName();
        // An empty name hides the view. Otherwise parentheses are removed first, so "Store (1234)"
        // reaches Util.makeFirstLetterToUpperCase as "Store 1234".
        if (!name.equalsIgnoreCase("")) {
            if (name.contains("(")) {
                name = name.replace("(", "");
            }
            if (name.contains(")")) {
                name = name.replace(")", "");
            }
            viewHolder.storeId.setText(Util.makeFirstLetterToUpperCase(name));
            viewHolder.storeId.setVisibility(View.VISIBLE);
        } else viewHolder.storeId.setVisibility(View.GONE);

        // storeName is always hidden, and the cleaned name is shown in storeId instead.
        viewHolder.storeName.setVisibility(View.GONE);
        // The store_address format receives three values in order: the street address and the
        // city, each passed through Util.makeFirstLetterToUpperCase, then the state code
        // unchanged.
        viewHolder.storeAddress.setText(String.format(storeAddressFormat, Util.makeFirstLetterToUpperCase(locationInfo.getStoreAddress()), Util.makeFirstLetterToUpperCase(locationInfo.getStoreCity()), locationInfo.getStoreStateCode()));
        viewHolder.storeZipCode.setText(locationInfo.getStoreZipCode());
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saves the tapped store twice through Util, once as the selected store and once
                // for IVPU. It then asks the activity to switch its current store by zip code, and
                // because the storeUpdated callback is empty, nothing here waits for that switch.
                Util.setSelectedStore(activity, storesList.get(position), true, false);
                Util.setStoreForIVPU(activity, locationInfo);
                ((BaseActivity)activity).setCurrentStore(storesList.get(position).getStoreZipCode(), new InitialOfferActivity.UpdateCurrentStoreListener() {
                    @Override
                    public void storeUpdated() {

                    }
                });
                // Sets the static flag on IVPUHelper before the listener runs, so anything the
                // listener triggers already sees it as true.
                IVPUHelper.isFromStoreFinder = true;
                ionStoreChangeListener.onStoreChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        return storesList.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView storeDistance;
        TextView nearestSoonestStore;
        TextView storeId;
        TextView storeName;
        TextView storeAddress;
        TextView storeZipCode;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            storeDistance = itemView.findViewById(R.id.storeDistance);
            storeId = itemView.findViewById(R.id.store_id);
            storeName = itemView.findViewById(R.id.store_name);
            storeAddress = itemView.findViewById(R.id.store_address);
            storeZipCode = itemView.findViewById(R.id.store_zip_code);
            nearestSoonestStore = itemView.findViewById(R.id.nearest_store);
            // The nearest/soonest label is hidden once when the holder is created, and binding
            // never shows it again.
            nearestSoonestStore.setVisibility(View.GONE);
        }
    }

    public interface IonStoreChangeListener {
        void onStoreChanged();
    }
}
