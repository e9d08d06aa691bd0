/*
 * Lists stores where a product can be picked up. Each row shows the pickup day, distance, brand,
 * name, address, an optional Nearest or Soonest badge and a radio button. Binding row 0 recomputes
 * two adapter-wide flags recording whether the preferred store is the nearest or the soonest one,
 * and the badge rules for the first three rows depend on those flags. Tapping a row, or its radio
 * button after a 300 ms delay, saves that store as the current one through Util and the hosting
 * BaseActivity, then reports the adapter's part number to the IonStoreChangeListener.
 * updateStoresList swaps the data and rebinds everything, which recomputes the flags when row 0 is
 * bound again.
 */
package com.android.sears.corenative.adapters.pdp;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.modals.pdp.storeFinder.Store;
import com.android.sears.corenative.utils.Util;
import com.android.sears.utility.StateProvinceUtility;
import com.brivatia.android.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

public class PdpStoreFinderAdapter extends RecyclerView.Adapter<PdpStoreFinderAdapter.ViewHolder> {
    private final String TAG = "PdpStoreFinderAdapter";
    private ArrayList<Store> storesList;
    /**
     * Cast to BaseActivity in selectStore, so it must be one when a store is selected.
     */
    private Context activity;
    /**
     * Must be set through setIonStoreChangeListener before the user selects a store, since
     * selectStore calls it without a check.
     */
    private IonStoreChangeListener ionStoreChangeListener;
    /**
     * Passed unchanged to onStoreChanged on every selection.
     */
    private String partNumber;
    /**
     * Recomputed only while row 0 is bound; rows bound afterwards read whatever those bindings
     * left.
     */
    private boolean isNearestStoreSelected = false;
    private boolean isSoonestStoreSelected = false;
    /**
     * -1 means no radio button has been tapped yet.
     */
    private int lastCheckedPosition = -1;

    /**
     * PdpStoreFinderAdapter
     *
     * @param storesList storesList
     * @param context    context
     * @param partNumber partNumber
     */
    public PdpStoreFinderAdapter(ArrayList<Store> storesList, Context context, String partNumber) {
        this.storesList = storesList;
        this.activity = context;
        this.partNumber = partNumber;
    }

    public IonStoreChangeListener getIonStoreChangeListener() {
        return ionStoreChangeListener;
    }

    /**
     * setIonStoreChangeListener
     *
     * @param ionStoreChangeListener ionStoreChangeListener
     */
    public void setIonStoreChangeListener(IonStoreChangeListener ionStoreChangeListener) {
        this.ionStoreChangeListener = ionStoreChangeListener;
    }

    /**
     * updateStoresList
     *
     * @param storesList storesList
     */
    public void updateStoresList(ArrayList<Store> storesList) {
        this.storesList = storesList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.pdp_product_availability_item, parent, false);
        return new ViewHolder(view);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The flags are computed from the whole list at row 0, so they are in place before rows 1
        // and 2 read them in a top-down bind.
        if (position == 0) {
            isNearestSoonestStoreSelected(storesList, position);
        }
        final Store locationInfo = storesList.get(position);
        String distanceFormat = activity.getString(R.string.store_distance);
        String addressFormat = activity.getString(R.string.store_address);
        boolean isNearestStore = isNearestStore(locationInfo);
        boolean isSoonestStore = isSoonestStore(locationInfo);
        if (locationInfo.getPromiseDate() != null) {
            // Slashes become dashes so the date matches the MM-dd-yyyy pattern used by
            // getDayOfWeek, getMonth and getDate. The text reads "Pick up <weekday>, <short month>
            // <day>".
            String promiseDate = locationInfo.getPromiseDate().replace("/", "-");
            String onDate = "Pick up " + getDayOfWeek(promiseDate) + ", " + getMonth(promiseDate) + " " + getDate(promiseDate);
            holder.tvPickupOn.setText(onDate.trim());
        } else if (locationInfo.getItemStatus().equalsIgnoreCase("In Stock Today")) {
            holder.tvPickupOn.setText("Pick up today");
        } else {
            // Cleared so a recycled row does not keep an earlier store's pickup text.
            holder.tvPickupOn.setText("");
        }
        String distance = locationInfo.getDistance();
        // The literal text "null" is treated the same as a missing distance.
        if (distance != null && !distance.equalsIgnoreCase("null")) {
            holder.storeDistance.setText(String.format(distanceFormat, locationInfo.getDistance()));
        } else {
            holder.storeDistance.setText("");
        }


        holder.storeId.setText(Util.makeFirstLetterToUpperCase(locationInfo.getStoreBrand()));

        // A Brivatia store gets its own text colour only when STORE_NAME is "sears" and the brand is
        // exactly "brivatia" (case-sensitive).
        if ((AndroidConstants.STORE_NAME.equalsIgnoreCase("sears") && locationInfo.getStoreBrand().equals("brivatia"))) {
            holder.storeId.setTextColor(activity.getResources().getColor(R.color.brivatia_textcolor));
        } else {
            holder.storeId.setTextColor(activity.getResources().getColor(R.color.normal_textcolor));

        }

        String state = locationInfo.getStoreAddress().getState();
        // The state is lowercased and then passed through makeFirstLetterToUpperCase before the
        // province lookup, so the same state matches regardless of how it was capitalised.
        state = state.toLowerCase();
        state = Util.makeFirstLetterToUpperCase(state);
        holder.storeName.setText("-" + Util.makeFirstLetterToUpperCase(locationInfo.getStoreName()));
        holder.storeAddress.setText(String.format(addressFormat, Util.makeFirstLetterToUpperCase(locationInfo.getStoreAddress().getStreetAddress()),
                Util.makeFirstLetterToUpperCase(locationInfo.getStoreAddress().getCity()),
                StateProvinceUtility.getProvinceName(state, activity)
        ) + " " + locationInfo.getStoreAddress().getZipCode());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectStore(locationInfo);
            }
        });
        // Starts each bind by hiding the badge unless this is row 0 and the preferred store. The
        // rules below can then show it, but only in rows 0 to 2; rows from 3 on keep this result.
        if (position != 0 || !locationInfo.getPreferredStore()) {
            holder.nearestSoonestStore.setVisibility(View.INVISIBLE);
        }
        // Example: if the preferred store is the nearest store, row 0 shows "Nearest" when it is
        // nearest but not soonest, and a soonest store in row 1 or 2 shows "Soonest".
        if (isNearestStoreSelected) {
            if (position < 3) {
                if (isNearestStore && !isSoonestStore && position == 0) {
                    holder.nearestSoonestStore.setText("Nearest");
                    holder.nearestSoonestStore.setVisibility(View.VISIBLE);
                } else if (isSoonestStore && position != 0) {
                    holder.nearestSoonestStore.setText("Soonest");
                    holder.nearestSoonestStore.setVisibility(View.VISIBLE);
                } else if (isNearestStore && isSoonestStore) {
                    holder.nearestSoonestStore.setVisibility(View.INVISIBLE);
                }
            }
        } else if (isSoonestStoreSelected) {
            if (position < 3) {
                if (isSoonestStore && position == 0) {
                    holder.nearestSoonestStore.setText("Soonest");
                    holder.nearestSoonestStore.setVisibility(View.VISIBLE);
                } else if (isNearestStore && position != 0) {
                    holder.nearestSoonestStore.setText("Nearest");
                    holder.nearestSoonestStore.setVisibility(View.VISIBLE);
                }
            }
        } else if (!isNearestStoreSelected && !isSoonestStoreSelected) {
            if (position < 3) {
                if ((isNearestStore && isSoonestStore) || (!isNearestStore && !isSoonestStore)) {
                    // the preferred store in the first row keeps its label
                    if (!locationInfo.getPreferredStore() || position != 0) {
                        holder.nearestSoonestStore.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (isNearestStore) {
                        holder.nearestSoonestStore.setText("Nearest");
                        holder.nearestSoonestStore.setVisibility(View.VISIBLE);
                    } else if (isSoonestStore) {
                        holder.nearestSoonestStore.setText("Soonest");
                        holder.nearestSoonestStore.setVisibility(View.VISIBLE);
                    }
                    // Shown whenever exactly one of the two flags is set, after the text has been
                    // chosen above.
                    holder.nearestSoonestStore.setVisibility(View.VISIBLE);
                }
            }
        }

        holder.radioButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records the tapped row. The checked state applied below is then overridden by
                // the preferred-store flag, so the radio button finally follows getPreferredStore.
                lastCheckedPosition = position;
                Handler handler = new Handler();
                // selectStore runs 300 ms after the tap, posted to the current thread's looper
                // instead of running inside the click.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        selectStore(locationInfo);
                    }
                }, 300);

            }
        });
        holder.radioButton.setChecked(position == lastCheckedPosition);

        // Sets the radio button for every row so recycled holders never keep a stale check.
        if (locationInfo.getPreferredStore()) {
            holder.radioButton.setChecked(true);
        } else {
            holder.radioButton.setChecked(false);
        }

    }

    private void selectStore(Store locationInfo) {
        // Copies name, address, distance, unit id and brand into the model that the selection
        // helpers store.
        StoreLocationModel storeLocation = new StoreLocationModel(locationInfo.getStoreName(),
                locationInfo.getStoreAddress().getStreetAddress(), locationInfo.getStoreAddress().getZipCode(),
                locationInfo.getDistance(), locationInfo.getStoreAddress().getCity(),
                locationInfo.getStoreAddress().getState(), locationInfo.getUnitId(), locationInfo.getStoreBrand());
        // Order: the zip code is saved first, then the selected store, then the activity's current
        // store is set by zip. Only after that is the listener told, so it sees the new store.
        Util.setZipCode(activity, storeLocation.getStoreZipCode());
        Util.setSelectedStore(activity, storeLocation, true, true);
        ((BaseActivity) activity).setCurrentStore(storeLocation.getStoreZipCode(), null);
        ionStoreChangeListener.onStoreChanged(partNumber);
    }

    /**
     * Check nearest and soonest
     */
    private void isNearestSoonestStoreSelected(ArrayList<Store> storesList, int position) {
        if (position == 0) {
            isNearestStoreSelected = false;
            isSoonestStoreSelected = false;
            // The whole list is scanned, so if several stores carry a flag, the last one wins. The
            // else-if means a store flagged both nearest and soonest only updates the nearest
            // flag.
            for (int i = 0; i < storesList.size(); i++) {
                if (Boolean.valueOf(storesList.get(i).getNearest())) {
                    isNearestStoreSelected = storesList.get(i).getPreferredStore();
                } else if (Boolean.valueOf(storesList.get(i).getSoonest())) {
                    isSoonestStoreSelected = storesList.get(i).getPreferredStore();
                }
            }
        }
    }

    /**
     * isSoonestStore
     *
     * @param storeObj storeObj
     * @return is SoonestStore
     */
    private boolean isSoonestStore(Store storeObj) {
        // True only when Boolean.valueOf yields true for the store's soonest flag.
        if (Boolean.valueOf(storeObj.getSoonest())) {
            return true;

        } else {
            return false;
        }
    }

    /**
     * isNearestStore
     *
     * @param storeObj storeObj
     * @return isNearestStore
     */
    private boolean isNearestStore(Store storeObj) {
        // Same test as isSoonestStore, applied to the nearest flag.
        if (Boolean.valueOf(storeObj.getNearest())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getItemCount() {
        // Reads the current list, which updateStoresList can replace.
        return storesList.size();
    }

    private String getMonth(String dateStr) {
        Date date = new Date();
        // SimpleDateFormat is lenient by default, so out-of-range fields roll over instead of
        // failing. The month is then printed as a short name in the default locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
        Date parsedDate;
        try {
            parsedDate = dateFormat.parse(dateStr);
            Calendar c = Calendar.getInstance();
            c.setTime(parsedDate);
            return new SimpleDateFormat("MMM").format(parsedDate);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Returned when the string cannot be parsed as MM-dd-yyyy.
        return null;
    }

    private int getDate(String dateStr) {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
        Date parsedDate;
        try {
            parsedDate = dateFormat.parse(dateStr);
            Calendar c = Calendar.getInstance();
            c.setTime(parsedDate);
            // Day of month from the parsed date; the method returns 0 when parsing fails.
            return c.get(Calendar.DAY_OF_MONTH);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    private String getDayOfWeek(String dateStr) {
        Date date = new Date();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd-yyyy");
        Date parsedDate;
        try {
            parsedDate = dateFormat.parse(dateStr);
            Calendar c = Calendar.getInstance();
            c.setTime(parsedDate);
            // Maps the Calendar weekday constant to an English name. If parsing fails, the input
            // string is returned unchanged.
            int dow = c.get(Calendar.DAY_OF_WEEK);
            String dowString = "";
            if (Calendar.MONDAY == dow) {
                dowString = "Monday";

            } else if (Calendar.TUESDAY == dow) {
                dowString = "Tuesday";

            } else if (Calendar.WEDNESDAY == dow) {
                dowString = "Wednesday";

            } else if (Calendar.THURSDAY == dow) {
                dowString = "Thursday";

            } else if (Calendar.FRIDAY == dow) {
                dowString = "Friday";

            } else if (Calendar.SATURDAY == dow) {
                dowString = "Saturday";

            } else if (Calendar.SUNDAY == dow) {
                dowString = "Sunday";


            }
            return dowString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateStr;
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        TextView storeDistance;
        TextView storeId;
        TextView storeName;
        TextView storeAddress;
        TextView nearestSoonestStore;
        TextView tvPickupOn;
        RadioButton radioButton;
        TextView availDate;

        /**
         * ViewHolder
         *
         * @param itemView itemView
         */
        public ViewHolder(View itemView) {
            super(itemView);
            this.storeDistance = (TextView) itemView.findViewById(R.id.storeDistance);
            this.storeId = (TextView) itemView.findViewById(R.id.store_id);
            this.storeName = (TextView) itemView.findViewById(R.id.store_name);
            this.storeAddress = (TextView) itemView.findViewById(R.id.store_address);
            this.nearestSoonestStore = (TextView) itemView.findViewById(R.id.nearest_store);
            this.tvPickupOn = (TextView) itemView.findViewById(R.id.tv_pickup_on);
            this.radioButton = (RadioButton) itemView.findViewById(R.id.radio_btn);
            Typeface robotoMedium;
            Typeface robotoRegular;
            // The store-name constant chooses which pair of asset fonts is loaded. The fonts are
            // loaded again for every holder created.
            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("brivatia")) {
                robotoMedium = Typeface.createFromAsset(activity.getAssets(), "fonts/helvetica-bold.ttf");
                robotoRegular = Typeface.createFromAsset(activity.getAssets(), "fonts/helvetica-normal.ttf");
            } else {
                robotoMedium = Typeface.createFromAsset(activity.getAssets(), "fonts/OpenSans-Semibold.ttf");
                robotoRegular = Typeface.createFromAsset(activity.getAssets(), "fonts/OpenSans-Regular.ttf");
            }
            // The medium face goes to the pickup text and the badge; the regular face goes to
            // distance, brand, name and address.
            this.tvPickupOn.setTypeface(robotoMedium);
            this.nearestSoonestStore.setTypeface(robotoMedium);
            this.storeDistance.setTypeface(robotoRegular);
            this.storeId.setTypeface(robotoRegular);
            this.storeName.setTypeface(robotoRegular);
            this.storeAddress.setTypeface(robotoRegular);
        }
    }


    /**
     * interface
     * IonStoreChangeListener
     */
    public interface IonStoreChangeListener {
        /**
         * Receives the part number given to the adapter's constructor, once per store selection.
         */
        void onStoreChanged(String partNumber);
    }
}
