/*
 * Activity that lets the user search by typing, by picking an autocomplete suggestion or a past
 * query, or by scanning a barcode, and hands the outcome back to its caller through setResult
 * followed by finish. Each text change starts a SearchTask whose parsed suggestions fill the
 * suggestions list, while submitted queries go through searchAction to finishSearch tagged with a
 * search type. History lives in the static sh_history list and is mirrored in default
 * SharedPreferences under "sh_history" and "rsh_history", merged by displayHistory at creation.
 * Scanning needs the camera permission, launches BarcodeScanActivity, and onActivityResult either
 * returns a URL through finishScan or looks the code up with ScanTask, showing an alert when
 * nothing usable comes back.
 */
package com.android.sears.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.android.sears.adapter.DeleteHistoryAdapter;
import com.android.sears.adapter.ScanAdapter;
import com.android.sears.adapter.SearchHistoryAdapter;
import com.android.sears.adapter.SearchSuggestionsAdapter;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.parser.NewSearchParser;
import com.android.sears.parser.ScanParser;
import com.android.sears.scanmodule.BarcodeScanActivity;
import com.android.sears.security.Permissions;
import com.android.sears.task.listener.RightDrawableOnTouchListener;
import com.android.sears.utility.OmnitureUtils;
import com.android.sears.utility.StringsUtility;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.brivatia.android.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONException;

public class Search extends Activity {

	/**
	 * Used both as the camera permission request code and as the BarcodeScanActivity request code,
	 * so onRequestPermissionsResult and onActivityResult both match on it.
	 */
	private static final int CAMERA_REQUEST_CODE = 5;
	/**
	 * Result codes given to setResult by finishSearch and finishScan, letting the caller tell a
	 * text search from a scan.
	 */
	private static final int RESULT_SEARCH = 2;
	private static final int RESULT_SCAN = 6;

	AutoCompleteTextView searchBox;
	/**
	 * Static, so it outlives each instance within the process; displayHistory reads it,
	 * searchAction and suggestion clicks append to it, and the delete row clears it.
	 */
	public static ArrayList<String> sh_history = new ArrayList<String>();
	ListView DeleteHistory;
	DeleteHistoryAdapter deleteHistoryAdapter;
	SearchHistoryAdapter searchhistoryadapter;
	ListView suggestionsList;
	ScanAdapter scanadapter;
	public ListView search_history;
	/**
	 * Set when a dropdown item of searchBox is clicked, then read and reset by the IME search
	 * action to pick "Autofill" over "Keyword".
	 */
	boolean searchAutofill = false;
	protected StringsUtility sUt;
	Set<String> historySet = new HashSet<String>();
	String scanPdpUrl = "";
	String searchString = "";
	String searchUrl;
	/**
	 * Compared against in SearchTask.onPostExecute so that only the newest task touches the list.
	 */
	SearchTask latestSearchTask;
	/**
	 * Holds the last scanned code; ScanTask also passes it to the error tracking call when a
	 * lookup fails.
	 */
	public static String barcode;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search_layout);

		searchBox = (AutoCompleteTextView) getWindow().findViewById(
				R.id.searchProduct);
		// A threshold of 1 lets the dropdown filter start after the first typed character.
		searchBox.setThreshold(1);
		searchBox.setTextColor(Color.BLACK);
		searchBox.setSelection(searchBox.getText().length());
		Button search = (Button) getWindow().findViewById(R.id.go);
		ListView scan = (ListView) getWindow().findViewById(R.id.scanBtn);
		DeleteHistory=(ListView) getWindow().findViewById(R.id.DeleteHistory);
		search_history = (ListView) getWindow().findViewById(R.id.searchHistory);
		suggestionsList = (ListView) getWindow().findViewById(R.id.suggestions);

		scan.setAdapter(scanadapter = new ScanAdapter(this));
		DeleteHistory.setAdapter(deleteHistoryAdapter= new DeleteHistoryAdapter(this));
		DeleteHistory.setVisibility(View.GONE);
		// Runs before the TextWatcher is attached below, so text that displayHistory appends to
		// searchBox does not start a suggestion request.
		displayHistory();
		sUt = new StringsUtility(this);
		// When the launching intent carries "openScan", this opens the scanner straight away.
		handleIntent(getIntent());

		searchBox.setOnTouchListener(new RightDrawableOnTouchListener(searchBox){
			public void RightDrawableOnTouchListener(AutoCompleteTextView text){
				Log.i("RightDrawableTouchList", "calling RightDrawableOnTouchListener()");
			}
			@Override
			public boolean onDrawableTouch(MotionEvent event) {
				Log.i("RightDrawableTouchList", "calling onDrawableTouch()");
				return false;
			}

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == android.view.MotionEvent.ACTION_UP){
					// Index 2 of getCompoundDrawables is the right-hand drawable; a touch-up whose
					// x lies within that drawable's width of the right edge clears the text.
					if(event.getRawX() >= (searchBox.getRight() - searchBox.getCompoundDrawables()[2].getBounds().width())) {
						searchBox.setText("");
					}
				}
				// Any touch swaps the suggestions out for the history list; the delete row appears
				// only when sh_history has entries. Returning false lets the view still handle the
				// touch normally.
				suggestionsList.setVisibility(View.GONE);
				search_history.setVisibility(View.VISIBLE);
				if(sh_history!=null && sh_history.size()>0)
					DeleteHistory.setVisibility(View.VISIBLE);
				Log.i("RightDrawableTouchList", "calling onTouch()");
				return false;
			}

		});

		searchBox.addTextChangedListener(new TextWatcher() {
			public void afterTextChanged(Editable s) {

			}

			public void beforeTextChanged(CharSequence s, int start,
										  int count, int after) {

			}


			public void onTextChanged(CharSequence s, int start, int before,
									  int count) {
				search_history.setVisibility(View.GONE);
				DeleteHistory.setVisibility(View.GONE);
				suggestionsList.setVisibility(View.VISIBLE);
				Log.i("SEARCH", "CHarSEQUENCE IS " + s);
				@SuppressWarnings("unused")
				Pattern p = Pattern.compile("[^a-zA-Z0-9]");
				String typedText = s.toString();
				// Empty text, such as after clearing, starts no request, though the suggestions
				// list has already been made visible.
				if (s.length() > 0) {

					String prefixes = "";
					int v = (s.length() > 3) ? 3 : s.length();
					for (int h = 0; h < v; h++) {
						prefixes = prefixes + typedText.substring(0, h + 1) + "/";
					}
					urlEncode(prefixes);
					String st = urlEncode(urlEncode(prefixes.substring(0, prefixes.length() - 1)));
					// The text is encoded twice before going into the q parameter, e.g. "a b"
					// becomes "a+b" and then "a%2Bb".
					s = urlEncode(s.toString());
					s = urlEncode(s.toString());
					st = "/" + s;

					String autofillUrl = getApplicationContext()
							.getResources()
							.getString(
									R.string.SEARCH_INDEX_URL);
					// Only this value is used; since the query is joined with "&q=", the resource
					// must already hold a query part for the URL to be well formed.
					autofillUrl = getApplicationContext().getResources().getString(
							R.string.NEW_SEARCH_INDEX_URL);
					autofillUrl = autofillUrl + "&q=" + s;

					Log.i("SEARCH", "autofill request url is " + autofillUrl);

					if (autofillUrl != null) {
						Log.i("SEARCHTASK", "SEARCHTASK FIRED!");
						// A task starts on every text change and they run in parallel on the pool,
						// so responses can arrive out of order; only the most recently started task
						// sets the suggestions adapter.
						latestSearchTask = new SearchTask(getApplicationContext(), autofillUrl);
						latestSearchTask.executeOnExecutor(
										AsyncTask.THREAD_POOL_EXECUTOR,
										(Integer) null);
					}

				}

			}

		});
		search.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

				try {
					imm.hideSoftInputFromWindow(
							searchBox.getWindowToken(), 0);
				} catch (Exception exp) {
					exp.printStackTrace();
				}
				// A highlighted dropdown row tags the search as "Autofill", otherwise "Keyword";
				// either way searchAction reads the text in the box.
				if (searchBox.getListSelection() != ListView.INVALID_POSITION) {
					searchAction("Autofill");

				} else {

					searchAction("Keyword");

				}

			}

		});

		searchBox.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
		searchBox.setOnEditorActionListener(new OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId,
										  KeyEvent event) {
				boolean handled = false;
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					Log.i("SEARCH", "DONE IS PRESSED!");
					// Reset first so a later IME search without a fresh pick counts as a keyword
					// search.
					if (searchAutofill == true) {
						searchAutofill = false;
						searchAction("Autofill");
					} else {
						searchAction("Keyword");
					}
					handled = true;
				}
				return handled;
			}
		});

		searchBox.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position,
									long id) {
				// Picking an item only sets the flag; the search itself waits for the IME action
				// or the button.
				searchAutofill = true;
			}

		});
		scan.setOnItemClickListener(new OnItemClickListener(){
			@Override public void onItemClick(AdapterView<?> parent, View v, int position,
											  long id) {
				Log.i("test","scanning button clicked from search.java");
				// When isGranted returns false the launch is skipped here;
				// onRequestPermissionsResult starts the scanner if a granted result for
				// CAMERA_REQUEST_CODE arrives.
				if (!Permissions.isGranted(Search.this, Manifest.permission.CAMERA, CAMERA_REQUEST_CODE))
				{
					return;
				}
				Intent intent = new Intent(Search.this, BarcodeScanActivity.class);
				intent.putExtra("RequestCode",CAMERA_REQUEST_CODE);
				startActivityForResult(intent,CAMERA_REQUEST_CODE);
				OmnitureUtils.trackBasicPageView("scan page","scan page", OmnitureUtils.getSid(),"");
			}
		});

		DeleteHistory.setOnItemClickListener(new OnItemClickListener(){
			@Override public void onItemClick(AdapterView<?> parent, View v, int position,
											  long id) {
				Log.i("DELETE HISTORY","deleting the seach history..");
				// Clears the in-memory list and removes the "rsh_history" key, since putStringSet
				// with null acts as a removal; commit writes synchronously.
				sh_history.clear();
				SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(Search.this);
				SharedPreferences.Editor edit = pref.edit();
				edit.putStringSet("rsh_history", null);
				edit.commit();
				if(searchhistoryadapter!=null)
					searchhistoryadapter.clear(); 
				DeleteHistory.setVisibility(View.GONE);
				searchBox.setText("");
			}
		});
	}

	/**
	 * Starts the scanner when the intent carries "openScan". Removing the extra keeps the same
	 * Intent object from launching the scanner a second time.
	 */
	private void handleIntent(Intent intent)
	{
		if ((intent == null) || !intent.hasExtra("openScan"))
		{
			Log.d("scanLog", "intent doesn't have openScan");
			return;
		}

		Log.d("scanLog", "intent has openScan " + intent.getStringExtra("openScan"));

		intent.removeExtra("openScan");

		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

		try {
			imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
		} catch (Exception exp) {
			exp.printStackTrace();
		}

		if (!Permissions.isGranted(this, Manifest.permission.CAMERA, CAMERA_REQUEST_CODE))
		{
			return;
		}

		Intent scanIntent = new Intent(Search.this, BarcodeScanActivity.class);
		scanIntent.putExtra("RequestCode",CAMERA_REQUEST_CODE);
		startActivityForResult(scanIntent,CAMERA_REQUEST_CODE);
		OmnitureUtils.trackBasicPageView("scan page","scan page", OmnitureUtils.getSid(),"");
	}

	@Override
	public void onStart() {
		// Each time the screen becomes visible, a "screen_view" event with screen_name "Search" is
		// logged when GA_LOGGING is on.
		super.onStart();
		// Google Analytics
		if (AndroidConstants.GA_LOGGING) {
			/* Firebase analytics reporting	*/
			Bundle params = new Bundle();
			params.putString("screen_name","Search");
			FirebaseAnalytics mFirebaseAnalytics;
			mFirebaseAnalytics = FirebaseAnalytics.getInstance(this.getApplicationContext());
			mFirebaseAnalytics.logEvent("screen_view", params);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}


	/**
	 * Returns null for null input. URLEncoder turns spaces into "+" and reserved characters into
	 * %XX escapes; UTF-8 is a charset every Java platform must support, so the "404" fallback is
	 * not expected in practice.
	 */
	public static String urlEncode(String in) {
		if (in == null) {
			return null;
		}

		in = in.replace("\\s", "%20");

		try {
			String encoded = URLEncoder.encode(in, "utf-8");
			URLEncoder.encode(encoded, "utf-8");
			// URLEncoder leaves "_" untouched, so underscores are rewritten here to "%7C".
			encoded = encoded.replace("_", "%7C");
			return encoded;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			return "404";
		}
	}

	/**
	 * The parser is built on the UI thread in onPreExecute, fetches and parses in doInBackground,
	 * and its items are read back on the UI thread in onPostExecute.
	 */
	public class SearchTask extends AsyncTask<Object, Void, Boolean> {

		String storeName1;
		NewSearchParser nsp;
		String searchTaskUrl;
		Context context;

		public SearchTask(Context c, String url) {
			context = c;
			searchTaskUrl = url;
		}

		protected void onPreExecute() {
			super.onPreExecute();
			nsp = new NewSearchParser(searchTaskUrl);
		}

		protected ArrayList<String> returnItem() {
			return nsp.returnItems();
		}

		@Override
		protected Boolean doInBackground(Object... data) {

			try {
				nsp.dov1Parsing();
			} catch (org.json.JSONException e) {
				e.printStackTrace();
			}
			// JSON errors are swallowed and true is always returned, so onPostExecute still runs
			// and shows whatever items the parser holds.
			return true;
		}

		protected void onPostExecute(final Boolean values) {
			if (this != latestSearchTask) {
				return;
			}
			Log.i("SEARCH", "ONPOSTEXECUTE nsp: " + nsp.returnItems().size());
			final ArrayList<String> suglist = nsp.returnItems();
			String[] sugg;
			// An empty result leaves the previous adapter and click listener in place.
			if (suglist.size() != 0) {
				sugg = new String[suglist.size()];
				for (int g = 0; g < suglist.size(); g++) {
					sugg[g] = suglist.get(g);
					Log.i("SEARCHASYNCTASK",sugg[g]);
				}
				Log.i("SEARCHASYNCTASK","item form onpostexecute is "+sugg[0]);

				final SearchSuggestionsAdapter searchSuggestionAdapter = new SearchSuggestionsAdapter(Search.this, suglist);
				suggestionsList.setAdapter(searchSuggestionAdapter);
				searchSuggestionAdapter.notifyDataSetChanged();

				suggestionsList.setOnItemClickListener(new OnItemClickListener() {//its for suggestions list opeartion
					@Override
					public void onItemClick(AdapterView<?> parent, View v,
											int position, long id) {
						InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
						imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
						searchString = searchSuggestionAdapter.getItem(position);

						searchUrl = RoutingConstants
								.getIndexWithPath("search_results/" + searchString);
						Log.i("SEARCH", "SEARCHING URL from SEARCHHISTORYLIST IS : " + searchUrl);
						// Added without a duplicate check and not written to preferences here; the
						// next displayHistory call merges the static list into "rsh_history".
						sh_history.add(searchString);
						finishSearch("Autofill");

					}
				});
			}
		}
	}
	
	/**
	 * Calls ScanParser with SALApiTask's request headers; getUrl returns null, so the request URL
	 * is the one given to ScanParser in onPreExecute along with the scanned code.
	 */
	public class ScanTask extends SALApiTask {

		String scanTaskUrl = "";
		ScanParser scP;
		Context context;
		String result = "";
		public ScanTask(Context context, String url, String scannedCode) {

			this.context = context;
			scanTaskUrl = url;
			result = scannedCode;
		}

		@Override
		protected RestClientResponseModel serviceAPI() {
			try {
				return scP.dov1Parsing(getRequestHeaders());
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Reached only when parsing throws a JSONException.
			return null;
		}

		@Override
		protected String getUrl() {
			return null;
		}
		protected void onPreExecute() {
			super.onPreExecute();

			scP = new ScanParser(scanTaskUrl, context, result);
	
		}
		protected void onPostExecute(SALResponseModel response) {	
		
			String itemsList = scP.returnItems();

			Log.i("SCANTASK TEST","itemsList from SCANASYNCTASK are: "+itemsList);
			
			// A result is accepted only when it is non-null and contains neither "search_results"
			// nor "null"; anything else is tracked as a scan error with the barcode and shows the
			// alert dialog.
			if( (scP.returnItems()!= null && !itemsList.contains("search_results") && !itemsList.contains("null"))){
				finishScan(itemsList);
		
			} else {
				OmnitureUtils.trackBarcodeScanErrorPageView("scan page", "scan page", barcode,getString(R.string.alert_barcode_title),getString(R.string.alert_barcode_message));
				displayAlertDialog();
			}
		}

	}
	
	public void searchAction(String searchType) {
		// Empty or whitespace-only input gets a centered toast and no search.
		if (searchBox.getText().toString().trim().matches("^\\s*$") || searchBox.getText().length() == 0) {
			
			Toast toast = Toast.makeText(this, "Please enter valid items to search", Toast.LENGTH_LONG);
        	toast.setGravity(Gravity.CENTER_HORIZONTAL |Gravity.CENTER_VERTICAL, 0, 0);
        	toast.show();
			
		} else {
		
		if (searchBox.getText() != null) {
			searchString = searchBox.getText().toString();
			String urlSearchString = searchString;
			// Slashes become "[" so the query stays one path segment, e.g. "1/2 inch" goes into
			// the path as "1[2 inch".
			if ((searchString.indexOf("/")) != -1) {
				urlSearchString = urlSearchString.replaceAll("/", "[");
			}
			
			Log.i("TEST", "searchString is: " + urlSearchString); 
			InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
			Log.i("SEARCH", "you are searching for " + searchBox.getText().toString());
			searchUrl = RoutingConstants.getIndexWithPath("search_results/" + urlSearchString);
			Log.i("SEARCH", "SEARCHING URL FROM SEARCHBOX IS : " + searchUrl);
			// finish() does not end this method, so the history update below still runs after the
			// result is set.
			finishSearch(searchType);
			SharedPreferences pref = PreferenceManager
					.getDefaultSharedPreferences(this);
			
			historySet = pref.getStringSet("sh_history", null);
			// Keeps each query once and moves a repeated one to the end, e.g. ["a","b"] searched
			// "a" gives ["b","a"]; text starting with "http" is never stored.
			if (!sh_history
					.contains(searchBox.getText().toString())) {
				if (!searchBox.getText().toString()
						.startsWith("http")) {
					sh_history.add(searchBox.getText().toString());
				}
			} else if (sh_history
					.contains(searchBox.getText().toString())) {
				if (!searchBox.getText().toString()
						.startsWith("http")) {
					int index = sh_history.indexOf(searchBox
							.getText().toString());
					sh_history.remove(index);
					sh_history.add(searchBox.getText().toString());
				}
			}
			SharedPreferences.Editor edit = pref.edit();
			// Saved as a HashSet, so the order of the list is not kept in preferences.
			edit.putStringSet("sh_history", new HashSet<String>(
					sh_history));
			edit.commit();
		}
		}
	}
	public void finishScan(String url) {

		// Returns the URL under "scanurl" with RESULT_SCAN, hides the keyboard and closes the
		// screen.
		Intent returnIntent = new Intent();
				
		returnIntent.putExtra("scanurl", url);
		Log.i("SCAN", "scanurl from finishscan is "+scanPdpUrl);
		setResult(RESULT_SCAN,returnIntent);
		
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
		finish();
	}

	public void finishSearch(String searchType) {
		// Only searchString and searchType reach the caller; searchUrl stays inside this activity.
		Intent returnIntent = new Intent();
		returnIntent.putExtra("SearchString", searchString);
		returnIntent.putExtra("searchType", searchType);
		setResult(RESULT_SEARCH, returnIntent);
		InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
		finish();
	}

	public void displayHistory() {
		SharedPreferences pref = PreferenceManager
				.getDefaultSharedPreferences(this);
		Set<String> reverseHistorySet = new HashSet<String>();
		ArrayList<String> tempSharedPreferenceSetHistory = new ArrayList<String>(
				sh_history);
		Set<String> storedHistory = null;
		// getStringSet does not exist on platform versions before API 11, which raises
		// NoSuchMethodError; stored history is then treated as absent.
		try {
			storedHistory = pref.getStringSet("rsh_history", null);
		} catch (NoSuchMethodError e) {
			Log.i("SearchActivity", "NoSuchMethodError caught " + e);
			storedHistory = null;
		}
		if (tempSharedPreferenceSetHistory.size() > 0
				|| (storedHistory != null && storedHistory.size() > 0)) {
			DeleteHistory.setVisibility(View.VISIBLE);
			if (storedHistory != null) {
				reverseHistorySet.addAll(storedHistory);
			}
			// Reversing puts the most recent in-memory query first, so index 0 at the append below
			// is the last search.
			Collections.reverse(tempSharedPreferenceSetHistory);
			// Merging into a HashSet drops duplicates across both sources; the adapter then
			// follows the set's iteration order, not recency.
			reverseHistorySet.addAll(tempSharedPreferenceSetHistory);
			SharedPreferences.Editor edit = pref.edit();
			edit.putStringSet("rsh_history", reverseHistorySet);
			edit.commit();
			// The if condition ensures at least one entry was just committed, so this read returns
			// a non-empty set and get(0) in the loop is safe.
			Set<String> savedHistory = pref.getStringSet("rsh_history", null);
			
			//reverse to search history list

			ArrayList<String> arrayReverseSearchHistory = new ArrayList<String>();
			for (String item : savedHistory) {
				arrayReverseSearchHistory.add(item);
				Log.i("RESVERSE SEARCH HISTORY",arrayReverseSearchHistory.get(0));
			}

			searchhistoryadapter = new SearchHistoryAdapter(this,
					arrayReverseSearchHistory );
			search_history.setAdapter(searchhistoryadapter);
			if (tempSharedPreferenceSetHistory.size() > 0)
				searchBox.append(tempSharedPreferenceSetHistory.get(0));

			search_history.setOnItemClickListener(new OnItemClickListener() {

				@Override
				public void onItemClick(AdapterView<?> parent, View v,
										int position, long id) {
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
					searchString = searchhistoryadapter.getItem(position);
					String searchStringWithNoSlash = searchString;
					// Same slash-to-"[" rewrite as searchAction, so history hits build the same
					// URL form.
					if (searchString.contains("/")) {
						searchStringWithNoSlash = searchString.replace("/", "[");
					}
					searchUrl = RoutingConstants
							.getIndexWithPath("search_results/" + searchStringWithNoSlash);
					Log.i("SEARCH", "SEARCHING URL from SEARCHHISTORYLIST IS : " + searchUrl);
					finishSearch("History");
				}
			});
			search_history.setOnScrollListener(new OnScrollListener() {

				@Override
				public void onScrollStateChanged(AbsListView view,
												 int scrollState) {
					// Any scroll state change hides the soft keyboard.
					InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow(searchBox.getWindowToken(), 0);
				}

				@Override
				public void onScroll(AbsListView view, int firstVisibleItem,
									 int visibleItemCount, int totalItemCount) {

				}
			});

		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		
		Log.i("test","received the result from intent ");
		// Check which request we're responding to
		if (requestCode == CAMERA_REQUEST_CODE && resultCode == RESULT_OK) {
			
			barcode = data.getStringExtra("barcode");
			
			Log.i("scan", "scanning result is: " + barcode);
			if(barcode.contains("partNumber")){
			// Takes the text from two characters after the second colon up to the last double
			// quote, e.g. {"id":"7","partNumber":"ABC12"} gives ABC12.
			String partnumber = barcode.substring(barcode.indexOf(":", barcode.indexOf(":")+1)+2, barcode.lastIndexOf("\"")
					);
			
			Log.i("SCAN TEST","partNumber is: "+partnumber);
			String url = RoutingConstants.SCAN_INDEX+"/search="+partnumber;
			
			finishScan(url);
			
			}
			else{
				// Defaults to "Sears"; any other configured store name is treated as Brivatia.
				String urlStoreName="Sears";
				
                        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("Sears"))
                        {
                            urlStoreName = "Sears";
                        }
                        else
                        {
                            urlStoreName="Brivatia";
                        }
		        
		        // Built before the link check but used only for a plain code sent to ScanTask,
		        // with the store name as a query parameter.
		        String requestUrl = RoutingConstants.API_INDEX + RoutingConstants.API_SERVER + sUt.strById(R.string.SCAN_API) + barcode + "?storeName" + "="+urlStoreName;
		        // A barcode that is already a link is returned as-is only when the domain label of
		        // its host is the lowercase store name ("sears" or "brivatia"). Otherwise the code
		        // is looked up through ScanTask.
		        if(barcode.contains("http")){
		        	if(isStoreHost(barcode, urlStoreName.toLowerCase()))
		        		finishScan(barcode);
		        	else
		        		displayAlertDialog();
		        }
		        else {
		        	new ScanTask(Search.this, requestUrl, barcode).execute();
		        	Log.i("test","barcode from onactresult of search is "+barcode);
		        }
		        
			}
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults)
	{
		switch (requestCode)
		{
			case CAMERA_REQUEST_CODE:
			{
				// One permission is requested under this code, so only the first grant result is
				// checked.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)
				{
					Intent intent = new Intent(Search.this, BarcodeScanActivity.class);
					intent.putExtra("RequestCode",CAMERA_REQUEST_CODE);
					startActivityForResult(intent,CAMERA_REQUEST_CODE);
					OmnitureUtils.trackBasicPageView("scan page","scan page", OmnitureUtils.getSid(),"");
				}
				else
				{
					Toast.makeText(Search.this, getString(R.string.camera_permission_message), Toast.LENGTH_SHORT).show();
				}

				break;
			}

			default:
				break;
		}
	}

	private static boolean isStoreHost(String link, String storeName) {
		String host = Uri.parse(link).getHost();
		if (host == null) {
			return false;
		}
		String[] labels = host.toLowerCase().split("\\.");
		return labels.length >= 2 && labels[labels.length - 2].equals(storeName);
	}

	public void displayAlertDialog()
	{
		// The OK listener is empty because an AlertDialog button dismisses the dialog by itself.
		new AlertDialog.Builder(this)
				.setTitle(getResources().getString(R.string.alert_barcode_title))
				.setMessage(getResources().getString(R.string.alert_barcode_message))
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}

				})

				.show();
	}
}
