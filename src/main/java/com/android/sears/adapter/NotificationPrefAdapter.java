/*
 * Shows one row per notification preference: a title, a description and a Switch. Each switch's
 * state is kept in the default SharedPreferences under the key that `map` gives for the row's
 * title. Binding a row copies that title's opt-in flag into collectPiiMap, and binding the last
 * row sends the whole map through MobileCore.collectPii. Toggling a switch stores the new value,
 * resends the map, rebinds the list and reports a summary of the stored push keys to
 * MenuDrawerActivity when that is the context.
 */
package com.android.sears.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.Switch;

import com.adobe.marketing.mobile.MobileCore;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.corenative.customviews.TextViewSansBold;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Util;
import com.android.sears.parser.object.NotificationPrefNode;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NotificationPrefAdapter extends ArrayAdapter {
	final String TAG = NotificationPrefAdapter.class.getSimpleName();
	Context context;
	List<String> values;
	/**
	 * Maps a row title to its preference key. A title with no entry is never stored when toggled.
	 */
	Map<String, String> map = new HashMap<String, String>();
	List<NotificationPrefNode> node = new ArrayList<NotificationPrefNode>();
	ListView mlistView;
	SharedPreferences pushPreferences;
	View rowView;
	/**
	 * Built up across binds. The constructor seeds the push platform and opt-events fields, and
	 * adds the stored "EMAIL" value as the user id only when a member is logged in.
	 */
	Map<String, String> collectPiiMap = new HashMap<>();

	public NotificationPrefAdapter(Context context, List<String> value, Map<String, String> pushmap, List<NotificationPrefNode> node, ListView listView) {
		super(context, R.layout.user_pref_layout, value);
		this.context = context;
		this.values = value;
		this.map = pushmap;
		this.node = node;
		this. mlistView=listView;
		pushPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		collectPiiMap.put("pushPlatform","fcm");
		collectPiiMap.put("cusOptEvents","0");
		if (IRPSessionUtils.isMemberLoggedIn())
			collectPiiMap.put("cusRegisterUserId", Util.getStringSharedPreference(context, "EMAIL"));

	}

	public Map<String,String> getCollectPiiMap()
	{
		return collectPiiMap;
	}

	@Override
	public int getCount() {
		// The count comes from values, but titles and descriptions are read from node at the same
		// position, so node needs at least as many entries as values.
		return values.size();
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		rowView = convertView;
		if (rowView == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			rowView = inflater.inflate(R.layout.user_pref_list_row, parent, false);
		}
		final TextViewSansBold textView = (TextViewSansBold) rowView.findViewById(R.id.pushNotif);
		textView.setText(node.get(position).getTitle());

		final Switch s = (Switch) rowView.findViewById(R.id.select);

		TextViewSansBold tv = (TextViewSansBold)rowView.findViewById(R.id.pushNotif_description);
		tv.setText(node.get(position).getDescription());

		// The switch is set from storage inside preserveSwitchState while its listener is
		// detached, so drawing a row never counts as a user toggle.
		preserveSwitchState(s, textView.getText().toString(), node.get(position));
		// Only the last row triggers the send; with three rows, position 2 sends. Because
		// notifyDataSetChanged rebinds rows, every toggle leads to another send when that row is
		// bound again.
		boolean shouldSend = ( (position) == getCount() - 1);
		sendAdobeCollectPiiData(textView.getText().toString(),shouldSend);
		s.setOnCheckedChangeListener(new CheckListener(node.get(position).getTitle()));
		rowView.setTag(position);
		return rowView;
	}

	/**
	 * Looks up the stored flag, defaulting to opted in when nothing is stored, and writes it into
	 * one of three fields chosen by title. Other titles leave the map as it was but can still
	 * trigger the send.
	 */
	private void sendAdobeCollectPiiData(String title, boolean shouldSend)
	{
		String tag = map.get(title);
		boolean optedIn = pushPreferences.getBoolean(tag,true);
		switch (title) {
			case "My Account":
				collectPiiMap.put("cusOptMyAccount",String.valueOf((Util.boolToInt(optedIn))));
				break;
			case "Promotions":
				collectPiiMap.put("cusOptPromotion",String.valueOf((Util.boolToInt(optedIn))));
				break;
			case "Daily Deals":
				collectPiiMap.put("cusOptDailyDeals",String.valueOf((Util.boolToInt(optedIn))));
				break;
		}

		if (shouldSend)
		{
			MobileCore.collectPii(collectPiiMap);
		}
	}

	private void preserveSwitchState(final Switch s, final String title,
	                                 NotificationPrefNode obj) {
		// Without detaching first, setChecked would run the old CheckListener and store, send and
		// refresh as if the user had toggled.
		s.setOnCheckedChangeListener(null);

		String tag = map.get(title);

		// A stored value wins. Otherwise only a default switch value of exactly "ON" checks it;
		// anything else, including null, leaves it unchecked.
		if (pushPreferences.contains(tag)) {
			s.setChecked(pushPreferences.getBoolean(tag, false));
		} else {
			s.setChecked(("ON".equals(obj.getDefaultswitch())) ? true : false);
		}

		s.setOnCheckedChangeListener(new CheckListener(title));
	}

	/**
	 * Holds the row title and resolves the preference key each time the switch changes.
	 */
	private class CheckListener implements CompoundButton.OnCheckedChangeListener {
		private String value;

		public CheckListener(String val) {
			value = val;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
		                             boolean isChecked) {
			List<String> lis = new ArrayList<String>();
			String tag = map.get(value);
			// A title with no key in map is ignored: nothing is stored, sent or refreshed.
			if (tag == null) {
				return;
			}
			SharedPreferences.Editor e = pushPreferences.edit();
			if (isChecked) {
				e.putBoolean(tag, true);
				lis.add(tag);
				Log.d("TEST", "registering for " + lis);
				subscribe((ArrayList<String>) lis);
			} else {
				e.putBoolean(tag, false);
				lis.add(tag);
				Log.d("TEST", "Unregistering for " + lis);
				unsubscribe((ArrayList<String>) lis);
			}
			// commit writes synchronously, so the new value is in place before the summary below
			// reads the preferences.
			e.commit();
			sendAdobeCollectPiiData(value,true);
			// Rebinding reapplies stored states to every row. Binding the last row sends
			// collectPiiMap once more.
			NotificationPrefAdapter.this.notifyDataSetChanged();
			trackPushSettingChanges();
		}
	}

	/**
	 * Builds a summary of each known push key that has a stored value, as a code plus ON or OFF,
	 * joined by " > ". For example, SurprisePoints on and MyAccountNotif off give "SPON > MAOFF".
	 * Keys with no stored value are skipped.
	 */
	private void trackPushSettingChanges() {
		SharedPreferences pushPreferences = PreferenceManager.getDefaultSharedPreferences(context);
		StringBuilder s = new StringBuilder();
		final String SEPRATOR = " > ";
		final int SEPRATORLENGTH = 3;

		if (pushPreferences.contains("SurprisePoints")) {
			s.append("SP");
			s.append((pushPreferences.getBoolean("SurprisePoints", true)) ? "ON" : "OFF");
			s.append(SEPRATOR);
		}

		if (pushPreferences.contains("GenNotifications")) {
			s.append("GN");
			s.append((pushPreferences.getBoolean("GenNotifications", true)) ? "ON" : "OFF");
			s.append(SEPRATOR);
		}

		if (pushPreferences.contains("BluelightSpecials")) {
			s.append("BL");
			s.append((pushPreferences.getBoolean("BluelightSpecials", true)) ? "ON" : "OFF");
			s.append(SEPRATOR);
		}

		if (pushPreferences.contains("MyAccountNotif")) {
			s.append("MA");
			s.append((pushPreferences.getBoolean("MyAccountNotif", true)) ? "ON" : "OFF");
			s.append(SEPRATOR);
		}

		if (pushPreferences.contains("PromotionNotif")) {
			s.append("PM");
			s.append((pushPreferences.getBoolean("PromotionNotif", true)) ? "ON" : "OFF");
			s.append(SEPRATOR);
		}

		if (pushPreferences.contains("DailyDealsNotif")) {
			s.append("DD");
			s.append((pushPreferences.getBoolean("DailyDealsNotif", true)) ? "ON" : "OFF");
			s.append(SEPRATOR);
		}

		if (pushPreferences.contains("superbowlNotif")) {
			s.append("ESB");
			s.append((pushPreferences.getBoolean("superbowlNotif", true)) ? "ON" : "OFF");
			s.append(SEPRATOR);
		}

		// A length above the separator's means at least one entry was added; the substring removes
		// the trailing " > ". When nothing is stored, nothing is reported.
		if (s.length() > SEPRATORLENGTH) {
			String event = s.substring(0, s.length() - SEPRATORLENGTH);
			// The summary is only delivered when the context is a MenuDrawerActivity; any other
			// context drops it.
			if (context instanceof MenuDrawerActivity)
				((MenuDrawerActivity) context).onAppLevelPushChanged(event);
		}
	}

	private void subscribe(ArrayList<String> lis) {
		setPreferences(lis, true);
	}

	private void unsubscribe(ArrayList<String> lis) {
		setPreferences(lis, false);
	}

	private void setPreferences(ArrayList<String> lis, boolean flag) {
		for (String st : lis) {
		}
	}
}
