/*
 * Renders store locations in a ListView row by row. Each row shows the store name, distance and
 * two address lines, all run through capitalize, and marks the store saved as selected. The
 * selected store is read once in the constructor, so a later change of selection shows only in a
 * new adapter. Rows reuse their child views through a ViewHolderItem kept as each view's tag.
 */
package com.android.sears.corenative.adapters.location;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StoreLocationListAdapter extends ArrayAdapter<StoreLocationModel> {

    static class ViewHolderItem {
        TextView tvStoreTitle;
        TextView tvStoreName;
        TextView tvStoreDistance;
        TextView tvStoreAdd1;
        TextView tvStoreAdd2;
        TextView tvSelected;
    }

    /**
     * The same list is passed to the superclass, so getCount here and getItem in getView both read
     * it.
     */
    ArrayList<StoreLocationModel> locationArrayList;
    /**
     * Shared by every getView call and reassigned on each one. It holds only the holder of the row
     * handled last.
     */
    ViewHolderItem viewHolder;
    StoreLocationModel selectedStore;

    public StoreLocationListAdapter(Context context, ArrayList<StoreLocationModel> storeLocations) {
        super(context, 0, storeLocations);
        this.locationArrayList = storeLocations;
        // May be null, and in that case getView leaves the selected and distance visibilities as
        // the layout or an earlier row set them.
        selectedStore = Util.getSelectedStore(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        StoreLocationModel locationModel = getItem(position);
        if (convertView == null) {
            viewHolder = new ViewHolderItem();
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.location_list_item,
                    parent, false);

            viewHolder.tvStoreTitle = convertView.findViewById(R.id.tv_title);
            viewHolder.tvStoreName = convertView.findViewById(R.id.storeTitle);
            viewHolder.tvStoreDistance = convertView.findViewById(R.id.storeDistance);
            viewHolder.tvStoreAdd1 = convertView.findViewById(R.id.storeAddress1);
            viewHolder.tvStoreAdd2 = convertView.findViewById(R.id.storeAddress2);
            viewHolder.tvSelected = convertView.findViewById(R.id.tv_selected);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderItem) convertView.getTag();
        }

        // Parentheses are stripped before capitalizing, so "SEARS (MAIN ST)" becomes "SEARS MAIN
        // ST" and then "Sears Main St".
        String strStoreNameFirstPart = locationModel.getStoreName()
                .replaceAll("[()]", "");
        viewHolder.tvStoreTitle.setText(capitalize(strStoreNameFirstPart));
        viewHolder.tvStoreName.setText("-" + capitalize(strStoreNameFirstPart));
        // capitalize runs before the replace, so "12.5 MILES" first becomes "12.5 Miles" and then
        // matches, giving "12.5 mi".
        viewHolder.tvStoreDistance.setText(
                (capitalize(locationModel.getStoreDistance())).replace("Miles", "mi"));
        viewHolder.tvStoreAdd1.setText(capitalize(locationModel.getStoreAddress()));
        // Filled when city, state and zip are all non-null, otherwise cleared.
        if (locationModel.getStoreCity() != null && locationModel.getStoreStateCode() != null &&
                locationModel.getStoreZipCode() != null) {
            viewHolder.tvStoreAdd2.setText(capitalize(locationModel.getStoreCity()) + ", " +
                    capitalize(locationModel.getStoreStateCode()) + " " +
                    capitalize(locationModel.getStoreZipCode()));
        } else {
            viewHolder.tvStoreAdd2.setText("");
        }

        if (selectedStore != null) {
            // getStoreNumber must be non-null. The matching row shows the selected marker in place
            // of its distance.
            if (locationModel.getStoreNumber().equals(selectedStore.getStoreNumber())) {
                viewHolder.tvSelected.setVisibility(View.VISIBLE);
                viewHolder.tvStoreDistance.setVisibility(View.GONE);
            } else {
                viewHolder.tvSelected.setVisibility(View.GONE);
                viewHolder.tvStoreDistance.setVisibility(View.VISIBLE);
            }
        }

        return convertView;
    }

    @Override
    public int getCount() {
        return locationArrayList.size();
    }

    // Internal method for capitalize the strings.
    private String capitalize(final String line) {

        StringBuffer str = new StringBuffer();
        // Matches each run of letters, case ignored. The first letter is upper-cased and the rest
        // lower-cased, so "o'NEIL" becomes "O'Neil". Pattern.matcher throws if line is null.
        Pattern pattern = Pattern.compile("([a-z])([a-z]*)", Pattern.CASE_INSENSITIVE);
        Matcher match = pattern.matcher(line);

        while (match.find()) {
            // The replacement text holds only letters, so the "$" and "\" that appendReplacement
            // treats specially cannot occur in it.
            match.appendReplacement(str,
                    match.group(1).toUpperCase() + match.group(2).toLowerCase());
        }

        // appendTail copies whatever follows the last match, so text without letters, such as
        // "94105", comes back unchanged.
        return match.appendTail(str).toString();
    }
}
