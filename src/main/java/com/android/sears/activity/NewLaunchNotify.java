/*
 * Shows a dimmed, dialog-like list of five appliance categories under a banner header. onCreate
 * builds the header and its OK button, registers the item click handler, then fills the list
 * through PopulateList. The OK button calls BeaconSDKInterfaceService.TakeQueueItem and then
 * closes the screen. Tapping a category opens MenuDrawerActivity with that category's URL extra
 * and closes this screen, so the switch cases must stay in step with the order PopulateList adds
 * items.
 */
package com.android.sears.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.sears.activity.SplashAdapter.SplashItem;
import com.android.sears.adapter.NewSplashAdapter;
import com.android.sears.beacons.interfaces.BeaconSDKInterfaceService;
import com.brivatia.android.R;

import java.util.ArrayList;

public class NewLaunchNotify extends Activity {

	/**
	 * Backing data for the adapter; the item at index i appears at list position i+1 because the
	 * header takes position 0.
	 */
	public ArrayList<SplashItem> ItemSplash = new ArrayList<SplashItem>();
	public ListView list_options;
	public final String TAG = "NewLaunching";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Plain assignment replaces every window flag already set with FLAG_DIM_BEHIND alone, and
		// the dimAmount of 0.5 shades whatever lies behind at half strength.
		getWindow().getAttributes().flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		getWindow().getAttributes().dimAmount = 0.5f;

		setContentView(R.layout.pending_options_appliances);
		list_options = (ListView) findViewById(R.id.list_options_pending_appliances);

		LayoutInflater inflater = getLayoutInflater();
		ViewGroup header = (ViewGroup) inflater.inflate(R.layout.headernewlaunch, list_options, false);
		// The header is added before setAdapter because older Android releases reject header views
		// added after an adapter is set; passing false for selectable keeps header taps from
		// reaching the item click listener.
		list_options.addHeaderView(header, null, false);
		
		TextView okButton = (TextView)header.findViewById(R.id.header_button);
		ImageView headerImage = (ImageView)header.findViewById(R.id.ImageHeader);
		headerImage.setImageResource(R.drawable.new_online_banner);
		
		okButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				BeaconSDKInterfaceService.TakeQueueItem(getApplicationContext());
				Log.d(TAG, "checking list");
				finish();
			}
		});
		ListViewClickCallback();
		PopulateList();
	}
	
	/**
	 * Items are appended on each call, so a second call would list every category twice, and
	 * positions 6 to 10 would match no case in the click handler.
	 */
	public void PopulateList(){
		ItemSplash.add(new SplashItem("Washer", -1, null));
		ItemSplash.add(new SplashItem("Dryers", -1, null));
		ItemSplash.add(new SplashItem("Dishwasher", -1, null));
		ItemSplash.add(new SplashItem("Refrigerator", -1, null));
		ItemSplash.add(new SplashItem("Cooking", -1, null));
		
		NewSplashAdapter spashAdapter = new NewSplashAdapter(this,
				ItemSplash);
		
		list_options.setAdapter(spashAdapter);
	}
	private void ListViewClickCallback(){
	   list_options.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int pos,
					long id) {
				
				// position 0 is the header, so list items start at 1
				Log.i("Clicked", "position "+String.valueOf(pos)+" "+ItemSplash.get(pos-1).getTitle());
				
				Intent afIntent = new Intent(NewLaunchNotify.this,
						MenuDrawerActivity.class);
				
				// The cases follow PopulateList's order: a tap on position 3 (Dishwasher,
				// ItemSplash index 2) sends case 3's URL, and any other position adds no URL
				// extra.
				switch(pos){
				case 1:
					afIntent.putExtra("URL","http://m.store.example/appliances-washers/b-1101269?new=90&filterList=new|&sortOption=ORIGINAL_SORT_ORDER&subCatView=true&refineFlow=true&isBeaconAppliance=true");					
					break;
				case 2:
					afIntent.putExtra("URL","http://m.store.example/appliances-dryers/b-1101270?new=60&filterList=new|&sortOption=ORIGINAL_SORT_ORDER&subCatView=true&refineFlow=true&isBeaconAppliance=true");
					break;
				case 3:
					afIntent.putExtra("URL","http://m.store.example/appliances-dishwashers/b-1020017?new=60&filterList=new|&sortOption=ORIGINAL_SORT_ORDER&subCatView=true&refineFlow=true&isBeaconAppliance=true");
					break;
				case 4:
					afIntent.putExtra("URL","http://m.store.example/appliances-refrigerators/b-1020022?new=60"
							+ "&filterList=new|&sortOption=ORIGINAL_SORT_ORDER&subCatView=true&refineFlow=true&isBeaconAppliance=true");
					break;
				case 5:	
					afIntent.putExtra("URL","http://m.store.example/appliances-cooktops/b-1202533084?new=60&filterList=new|&sortOption=ORIGINAL_SORT_ORDER&subCatView=true&refineFlow=true&isBeaconAppliance=true");
					break;
				}
				
				
				// Together these flags bring forward an existing MenuDrawerActivity in the task
				// and clear everything above it, instead of stacking a new copy; finish then
				// removes this screen as well.
				afIntent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				afIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(afIntent);
				finish();
			}
	   });
	}
}
