/*
 * Lists showroom stores, each row showing brand, formatted distance, name and a three-line
 * address, plus a details link. Tapping the link builds a state/city/storeNumber.html path from
 * the store's fields and inserts it into the STORE_DETAIL_URL format string. The result, prefixed
 * with RoutingConstants.API_INDEX, is opened through the hosting BaseActivity's loadWebView. Row
 * data is read straight from the Store model on every bind; the adapter keeps no state of its own
 * beyond the list and context.
 */
package com.android.sears.corenative.adapters.pdp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.modals.pdp.ShowRoomEligible.Store;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;

import java.util.ArrayList;

public class PdpShowRoomAdapter extends RecyclerView.Adapter<PdpShowRoomAdapter.ViewHolder> {

    private ArrayList<Store> storeArrayList;
    /**
     * Used for string resources and, in goToStoreDetails, cast to BaseActivity, so it must be a
     * BaseActivity for the details link to work.
     */
    private Context context;

    /**
     * PdpShowRoomAdapter
     *
     * @param storeArrayList storeArrayList
     * @param context        context
     */
    public PdpShowRoomAdapter(ArrayList<Store> storeArrayList, Context context) {
        this.storeArrayList = storeArrayList;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.pdp_show_room_store_item,
                null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        final Store store = storeArrayList.get(position);
        // Both format strings are read from resources on each bind. The distance value and the
        // city and state pair fill their placeholders.
        String distanceFormat = context.getString(R.string.store_distance);
        String addressFormat = context.getString(R.string.show_room_store_address);

        holder.storeBrand.setText(store.getStoreBrand());

        holder.storeDistance.setText(String.format(distanceFormat, store.getDistance()));

        // Every row dereferences getInfo() and getStoreAddress(), so each Store needs both objects
        // present.
        holder.storeName.setText(store.getInfo().getStoreName());

        // Only the street line goes through makeFirstLetterToUpperCase; city, state and zip are
        // shown as received.
        holder.streetAddress.setText(Util.makeFirstLetterToUpperCase(store.getInfo().getStoreAddress().getStreetAddress()));

        holder.storeAddress.setText(String.format(addressFormat,
                store.getInfo().getStoreAddress().getCity(), store.getInfo().getStoreAddress().getState()));

        holder.storeZipCode.setText(store.getInfo().getStoreAddress().getZipCode());


        // The listener captures this row's final store, so a recycled holder gets a fresh listener
        // bound to its new store on every bind.
        holder.storeDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goToStoreDetails(store);
            }
        });
    }

    private void goToStoreDetails(Store store) {
        String stateUrl = store.getInfo().getStoreAddress().getState();
        String cityUrl = store.getInfo().getStoreAddress().getCity();
        String unitId = store.getInfo().getStoreNumber();
        // For state XX, city Town and store number 123 this yields XX/Town/123.html. The values
        // are joined exactly as stored, without any encoding.
        String locationUrl = stateUrl + "/" + cityUrl + "/" + unitId + ".html";
        String storeDetailUrl = context.getResources().getString(R.string.STORE_DETAIL_URL);
        ((BaseActivity) context).loadWebView(RoutingConstants.API_INDEX + String.format(storeDetailUrl, locationUrl));
    }

    @Override
    public int getItemCount() {
        // The list reference is fixed at construction and there is no update method, so the count
        // tracks only the caller's list.
        return storeArrayList.size();
    }

    /**
     * ViewHolder PdpShowRoomAdapter
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView storeBrand;
        TextView storeDistance;
        TextView storeName;
        TextView streetAddress;
        TextView storeAddress;
        TextView storeZipCode;
        /**
         * The clickable element that opens the store's details page.
         */
        TextView storeDetails;

        /**
         * ViewHolder
         *
         * @param itemView itemView
         */
        public ViewHolder(View itemView) {
            super(itemView);

            storeBrand = itemView.findViewById(R.id.storeBrand);
            storeDistance = itemView.findViewById(R.id.storeDistance);
            storeName = itemView.findViewById(R.id.storeName);
            streetAddress = itemView.findViewById(R.id.streetAddress);
            storeAddress = itemView.findViewById(R.id.store_address);
            storeZipCode = itemView.findViewById(R.id.store_zip_code);
            storeDetails = itemView.findViewById(R.id.storeDetails);
        }
    }
}
