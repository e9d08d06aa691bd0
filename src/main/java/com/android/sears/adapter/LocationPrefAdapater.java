/*
 * Backs a list of location-notification switches with one row per entry in values. Each row's
 * title and description come from the node at the same position. The title is looked up in the map
 * to get the shared-preference key that holds the switch state, which defaults to on. Toggling a
 * switch writes that key together with the foreground and background update flags to the default
 * shared preferences. When both update flags end up false, a LocationUpdater is created and its
 * location listener is stopped.
 */
package com.android.sears.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.beacons.UseCaseManager;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.parser.object.LocationPrefNode;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sears.com.location.LocationUpdater;

public class LocationPrefAdapater extends ArrayAdapter {


    View rowView;
    /**
     * Maps a row title to the preference key or topic for that switch; a title with no entry makes
     * its toggle write nothing.
     */
    Map<String, String> map = new HashMap<>();
    List<LocationPrefNode> locationnode = new ArrayList<LocationPrefNode>();
    List<String> values;
    Context context;
    TextView textView;
    SharedPreferences pushPreferences;
    LocationManager myLocationManager;
    LocationUpdater locationUpdater;
    ListView locationlistView;
    BaseActivity webViewActivity;

    public LocationPrefAdapater(Context context, List<String> values, Map<String, String> pushmap, List<LocationPrefNode> nodes, ListView locationlistView) {
        super(context, R.layout.user_pref_layout, values);
        this.context = context;
        this.values = values;
        this.map = pushmap;
        this.locationnode = nodes;
        this.locationlistView = locationlistView;
        Log.i("TEST", "locationPrefAdapter values " + values);
        pushPreferences = PreferenceManager.getDefaultSharedPreferences(context);

    }

    @Override
    public int getCount() {
        // Only the size of values sets the row count, but getView reads from locationnode, so
        // nodes needs at least as many entries as values.
        return values.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Kept in a field and overwritten on each call, so it only holds the row built by the
        // latest getView.
        rowView = convertView;
        if (rowView == null) {
            LayoutInflater inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            rowView = inflater.inflate(R.layout.user_pref_loc_row, parent, false);
        }

        TextViewSansBold title = (TextViewSansBold) rowView.findViewById(R.id.locationNotif);
        title.setText(locationnode.get(position).getTitle());
        Switch s = (Switch) rowView.findViewById(R.id.switchselect);
        TextView description = (TextViewSansBold) rowView.findViewById(R.id.locationNotif_description);
        description.setText(locationnode.get(position).getDescription());
        // Restores the stored checked state before the final listener is attached below, so
        // binding a recycled row does not count as a user toggle.
        preserveSwitchState(s, title.getText().toString());

        // Replaces the listener set inside preserveSwitchState with one keyed by the node title,
        // which is the same text the title view was given above.
        s.setOnCheckedChangeListener(new CheckListener(locationnode.get(position).getTitle()));

        // Tags the row with its position, so a later lookup of the row can find which entry it
        // shows.
        rowView.setTag(position);

        return rowView;
    }

    /**
     * Clears the listener first, because setChecked on a recycled switch would otherwise fire the
     * previous row's listener and write that row's preference. An absent key reads as true, so
     * switches start on.
     */
    private void preserveSwitchState(Switch s, String locationName) {
        s.setOnCheckedChangeListener(null);
        boolean isChecked = pushPreferences
                .getBoolean(map.get(locationName), true);
        s.setChecked(isChecked);
        s.setOnCheckedChangeListener(new CheckListener(locationName));

    }

    /**
     * Holds the row title captured at bind time and resolves it through the map only when the
     * switch changes.
     */
    private class CheckListener implements CompoundButton.OnCheckedChangeListener {
        private String mTag;

        public CheckListener(String tag) {
            mTag = tag;
        }

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            ArrayList<String> singleTopic = new ArrayList<String>();
            String topic = map.get(mTag);
            // A title missing from the map leaves all preferences and the location listener
            // untouched.
            if (topic != null) {
                SharedPreferences.Editor editor = pushPreferences.edit();
                if (isChecked) {
                    // Choosing the always mode turns the foreground topic off, enables background
                    // updates, disables foreground-only updates and records the opt-in status.
                    if ("LocationAlways".equalsIgnoreCase(topic)) {
                        editor.putBoolean("LocationForeground", false);
                        editor.putBoolean("requestLocUpdates", true);
                        editor.putBoolean("requestLocUpdateInForeground", false);
                        UseCaseManager.trackOptIn("SPNx20170427xBCNLocationStatus", "Authorized Always");
                    }
                    // Choosing the foreground mode is the mirror case: foreground-only updates on,
                    // background updates off, the always topic off.
                    if ("LocationForeground".equalsIgnoreCase(topic)) {
                        editor.putBoolean("requestLocUpdateInForeground", true);
                        editor.putBoolean("requestLocUpdates", false);
                        editor.putBoolean("LocationAlways", false);
                        UseCaseManager.trackOptIn("SPNx20170427xBCNLocationStatus", "Denied");
                    }
                    // Written after the mode flags, so for the topic LocationAlways the result is
                    // LocationAlways=true, LocationForeground=false, requestLocUpdates=true and
                    // requestLocUpdateInForeground=false.
                    editor.putBoolean(topic, true);
                    singleTopic.add(topic);
                    Log.d("TEST",  "registering for " + singleTopic);
                    subscribe(singleTopic);
                } else {
                    editor.putBoolean(topic, false);
                    singleTopic.add(topic);
                    // Turning any switch off clears both update flags, whatever its topic, so the
                    // check below always stops the listener after an uncheck.
                    editor.putBoolean("requestLocUpdates", false);
                    editor.putBoolean("requestLocUpdateInForeground", false);
                    Log.d("TEST", "Unregistering for " + singleTopic);
                    unsubscribe(singleTopic);
                }

                // Requests a rebuild so other rows re-read their stored state, such as the always
                // switch dropping when foreground is chosen. The rebuild runs on a later layout
                // pass, after commit below has written the values.
                LocationPrefAdapater.this.notifyDataSetChanged();
                // commit writes synchronously, so the reads just below already see the new flags.
                editor.commit();

                SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
                // Both reads default to true, so a flag that was never written counts as still
                // requesting updates and keeps the listener running.
                Boolean isUpdate = mSharedPreferences.getBoolean("requestLocUpdates", true);
                Boolean isLocUpdateInForeground = mSharedPreferences.getBoolean("requestLocUpdateInForeground", true);

                // Both flags are false only after an uncheck; a check always leaves one of them
                // true, so the listener is never stopped here.
                if (!isUpdate && !isLocUpdateInForeground) {
                    locationUpdater = new LocationUpdater(context, webViewActivity);
                    locationUpdater.quitLocationListener();
                    Log.d("LocationOFF", "stopped lisenting");
                }
            }

        }


    }

    private void subscribe(ArrayList<String> topic) {
        // Delegates with the subscribe flag set; unsubscribe below does the same with it cleared.
        setPreferences(topic, true);
    }

    private void unsubscribe(ArrayList<String> topic) {
        setPreferences(topic, false);
    }

    private void setPreferences(ArrayList<String> topic, boolean toSubscribe) {
        for (String str : topic) {
        }


    }
}
