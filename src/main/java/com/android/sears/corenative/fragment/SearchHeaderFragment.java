/*
 * Runs the app's search header: a SearchView whose dropdown shows either live suggestions from a
 * remote index or past queries, plus a camera button that starts a barcode scanner and routes what
 * it reads. Typing starts a SearchTask per keystroke, and its items fill one cursor adapter. An
 * empty field or a tap on the search icon shows history that a view model delivers through
 * LiveData. Submitting hands the query to the host, which must be a MenuDrawerActivity, records it
 * in a static list and the database, and keeps it in stringQuery so it can be restored when the
 * back stack returns to a results screen. Scan results arrive in onActivityResult and are opened
 * directly, parsed for a part number, or resolved through ScanTask.
 */
package com.android.sears.corenative.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.BaseColumns;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.SimpleCursorAdapter;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.android.sears.SearchHistoryDatabase.AppBaseDatabase;
import com.android.sears.SearchHistoryDatabase.HistoryPojo;
import com.android.sears.SearchHistoryDatabase.InsertSearchTask;
import com.android.sears.SearchHistoryDatabase.SearchHistoryViewModel;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.utils.Logger;
import com.android.sears.parser.NewSearchParser;
import com.android.sears.parser.ScanParser;
import com.android.sears.scanmodule.BarcodeScanActivity;
import com.android.sears.security.Permissions;
import com.android.sears.third_party_utils.AkamaiUtility;
import com.android.sears.utility.OmnitureUtils;
import com.android.sears.utility.StringsUtility;
import com.brivatia.android.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.regex.Pattern;

import org.json.JSONException;

public class SearchHeaderFragment extends Fragment {

    private TextView text;
    private ImageView scanButton;
    private SearchView searchView;
    /**
     * mSearchCheck is cleared just before code sets the query text itself, so the next
     * onQueryTextChange skips the suggestion fetch and sets it back to true.
     */
    private boolean mSearchCheck = true, isBackfromScan = false;
    private Context context;
    public SimpleCursorAdapter mAdapter;
    public SimpleCursorAdapter mHistory;
    public static final String SUGGESTION_ROW = "suggestionRow";
    public static final String HISTORY_ROW = "historyRow";
    public static final String CLEAN_HISTORY = "Clear Search History";
    private AutoCompleteTextView searchtext;
    /**
     * Last submitted query, static so every instance shares it; setLostTextQuery puts it back into
     * the field and cleanHistory may reset it to "".
     */
    public static String stringQuery;
    /**
     * In-memory history in submission order, oldest first; a repeated query is moved to the end,
     * so the last element is always the most recent non-URL submission.
     */
    public static ArrayList<String> sh_history = new ArrayList<>();
    public AppBaseDatabase appBaseDatabase;
    /**
     * Last list delivered by the history LiveData; it stays null until the first delivery and is
     * not refreshed synchronously by getSearchListFromDataBase.
     */
    private List<String> prevHistory;
    private SearchHistoryViewModel searchHistoryViewModel;
    private LiveData<List<String>> observedHistory;
    /**
     * Only the task stored here may update suggestions; older tasks see they were replaced and
     * return in onPostExecute.
     */
    private SearchTask latestSearchTask;
    private LinearLayout searchPlate;
    protected StringsUtility sUt;
    /**
     * Static copy of the most recent scanned value, set in onActivityResult.
     */
    public static String barcode;
    /**
     * Filled by ScanTask with the parsed product URL and only logged by finishScan.
     */
    String scanPdpUrl = "";
    private float opacity = 0.65f;
    Set<String> historySet = new HashSet<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        sUt = new StringsUtility(getActivity());

    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.search_header, container, false);
        // The listener goes on the activity's fragment manager, so it fires for every back-stack
        // change in the host, not just this fragment's own.
        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
        fragmentManager.addOnBackStackChangedListener(new FragmentManager.OnBackStackChangedListener() {
            public void onBackStackChanged() {
                Fragment currentFragment = fragmentManager.findFragmentById(R.id.container_fragment);
                // Returning to a results screen puts the last query back in the field; any other
                // screen collapses the view and shows the hint again.
                if (currentFragment instanceof SearchResultFragment) {
                    setLostTextQuery();
                } else {
                    collapseSearchView();
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
        // The database instance is kept for cleanHistory, which calls its DAO directly.
        appBaseDatabase = AppBaseDatabase.buildDatabaseInstance(getActivity());
        searchView = (SearchView) view.findViewById(R.id.searchView);
        searchView.setOnQueryTextListener(onQuerySearchView);
        searchView.setOnSuggestionListener(onQuerySuggestion);
        searchView.setOnSearchClickListener(searchViewClickListener);
        scanButton = (ImageView) view.findViewById(R.id.scan_button);
        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showScanWindow(getActivity());
            }
        });
        searchtext = (AutoCompleteTextView) searchView.findViewById(R.id.search_src_text);
        // Threshold 0 lets the dropdown open with no text typed, which is how history appears for
        // an empty field.
        searchtext.setSelectAllOnFocus(true);
        searchtext.setThreshold(0);

        // A custom hint TextView is added inside the SearchView's own bar; hideOrShowHintText
        // toggles it, and it is shown at 65% opacity.
        searchPlate = (LinearLayout) searchView.findViewById(R.id.search_bar);
        text = new TextView(getContext());
        text.setText(getResources().getString(R.string.search_quote));
        text.setTextColor(getResources().getColor(R.color.white));
        text.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
        text.setId(R.id.search_text_hint_id);
        text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.searchTextSize));
        text.setPadding(0, 0, 0, 0);
        text.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        text.setAlpha(opacity);
        searchPlate.addView(text);

        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                // Returning false lets the SearchView run its default close handling after the
                // hint is shown again.
                hideOrShowHintText(true);
                return false;
            }
        });
        // Both adapters share one row layout and target view and differ only in the column they
        // read, so cursors built later must use SUGGESTION_ROW or HISTORY_ROW to match.
        final int[] to = new int[]{R.id.suggestion_row};
        String[] from = new String[]{SUGGESTION_ROW};
        String[] from1 = new String[]{HISTORY_ROW};
        mAdapter = new SimpleCursorAdapter(getActivity(), R.layout.suggestion_layout, null, from, to, SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        mHistory = new SimpleCursorAdapter(getActivity(), R.layout.suggestion_layout, null, from1, to, SimpleCursorAdapter.FLAG_REGISTER_CONTENT_OBSERVER);
        searchView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Expanding on tap also hides the custom hint, because the field now takes its
                // place.
                if (searchView.isIconified()) {
                    searchView.setIconified(false);
                    hideOrShowHintText(false);
                }
            }
        });
        searchView.setFocusable(false);
        searchView.setOnQueryTextFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Losing focus drops it from the whole SearchView so the keyboard and dropdown do
                // not stay up.
                if (!hasFocus){
                    searchView.clearFocus();
                }
            }
        });
    }


    public void showScanWindow(Activity activity) {
        // If CAMERA is not granted, Permissions is left to handle it and the scanner is not
        // started here; request code 5 is also what onActivityResult checks.
        if (!Permissions.isGranted(activity, Manifest.permission.CAMERA, 5)) {
            return;
        }
        Intent i = new Intent(activity, BarcodeScanActivity.class);
        i.putExtra("RequestCode", 5);
        activity.startActivityForResult(i, 5);
        // Records a page view for the scan screen with the analytics helper.
        OmnitureUtils.trackBasicPageView("scan page","scan page",OmnitureUtils.getSid(),"");
    }

    private View.OnClickListener searchViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Tapping the search icon clears the field without submitting and shows history
            // instead of suggestions.
            searchView.setQuery("", false);
            hideOrShowHintText(false);
            showHistory();
        }
    };

    private SearchView.OnQueryTextListener onQuerySearchView = new SearchView.OnQueryTextListener() {
        @Override
        public boolean onQueryTextSubmit(String query) {
            AkamaiUtility.startEvent("Android_Search_UserSearch");
            searchView.clearFocus();
            // Blocks the suggestion fetch for the text change this submit may cause.
            mSearchCheck = false;
            // Blank or whitespace-only input only shows a toast and is neither sent nor recorded.
            if ((query.matches("^\\s*$")) || (query.length() == 0)) {
                Toast toast = Toast.makeText(getActivity(), "Please enter valid items to search", Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            } else {
                ((MenuDrawerActivity)getActivity()).onClickedSearch(query);
                moveCursorToStart();
                clearSearchFocus();
                stringQuery = query;
                // Queries starting with "http" are sent to the host but never added to the
                // in-memory history.
                if (!sh_history.contains(query)) {
                    if (!query.startsWith("http")){
                        sh_history.add(query);
                    }

                } else if (sh_history.contains(query) && !query.startsWith("http")) {
                    // A repeated query is removed and re-added so it becomes the last, most recent
                    // entry.
                    int i = sh_history.indexOf(query);
                    sh_history.remove(i);
                    sh_history.add(query);
                }
                // Here the view model comes from the activity scope; showHistory takes it from the
                // fragment scope.
                searchHistoryViewModel = ViewModelProviders.of(getActivity()).get(SearchHistoryViewModel.class);
                getSearchListFromDataBase(searchHistoryViewModel);
                HistoryPojo historyPojo = new HistoryPojo();
                historyPojo.setSearchId(0);
                historyPojo.setItemName(query);
                // prevHistory is the list last delivered by LiveData, so the flag says whether the
                // query was already stored as of that delivery; the newly registered observer does
                // not update it before this check.
                if (prevHistory.size() > 0 && prevHistory.contains(query)) {
                    new InsertSearchTask(SearchHeaderFragment.this, historyPojo, true).execute();
                } else {
                    new InsertSearchTask(SearchHeaderFragment.this, historyPojo, false).execute();
                }
            }
            // Returning false leaves the SearchView's default submit handling in place.
            return false;
        }

        @Override
        public boolean onQueryTextChange(String newText) {
            // check to pass suggestion search text to search page
            if (mSearchCheck) {
                giveSuggestions(newText);
                return true;
            } else {
                // The change skipped here was caused by code, so the flag is re-armed for the next
                // real keystroke.
                mSearchCheck = true;
            }
            return false;
        }

    };

    public void clearSearchFocus() {
        searchView.clearFocus();
    }

    private SearchView.OnSuggestionListener onQuerySuggestion = new SearchView.OnSuggestionListener() {
        @Override
        public boolean onSuggestionSelect(int position) {
            return false;
        }

        @Override
        public boolean onSuggestionClick(int position) {
            // Both adapters put the text in column 1 after _ID, so the same lookup works for
            // suggestion and history rows.
            MatrixCursor cursor = (MatrixCursor) searchView.getSuggestionsAdapter().getCursor();
            mSearchCheck = false;
            if (cursor.moveToPosition(position)) {
                // The extra row added by updateHistory triggers a full history wipe instead of a
                // search.
                if (cursor.getString(1).equals(CLEAN_HISTORY)) {
                    cleanHistory();
                } else {
                    // setQuery with submit=true goes through onQueryTextSubmit, so a picked row is
                    // recorded and searched like typed text.
                    searchView.setQuery(cursor.getString(1), true);
                }
                return true;
            }
            return false;
        }
    };

    private void moveCursorToStart() {
        try {
            if (searchtext != null) {
                // Selection at 0 puts the caret at the start of the text, so a long query shows
                // its beginning.
                searchtext.setSelection(0); /*moving the cursor to start*/
            }
        } catch (Exception e) {
            Logger.e(e);
        }
    }

    private void giveSuggestions(String query) {

        Log.i("SEARCH", "CHarSEQUENCE IS " + query);

        Pattern.compile("[^a-zA-Z0-9]");
        String url_prefixes = "";

        // Any non-empty text fetches suggestions; an empty field falls through to history.
        if (query.length() > 0) {

            int templen = 0;
            // templen is the text length capped at 3, so "lamp" builds "l/la/lam/" and the final
            // slash is cut off to give "l/la/lam".
            if (query.length() <= 3) {
                templen = query.length();
            } else {
                templen = 3;
            }
            for (int i = 0; i < templen; i++) {
                url_prefixes += query.substring(0, i + 1) + "/";
            }
            urlEncode(url_prefixes);
            url_prefixes = urlEncode(urlEncode(url_prefixes.substring(0, url_prefixes.length() - 1)));
            // The text is encoded twice: "red shoes" becomes "red+shoes" and then "red%2Bshoes"
            // before it is added as the q parameter.
            String autoFillString = urlEncode(urlEncode(query));
            getActivity().getApplicationContext().getResources().getString(R.string.SEARCH_INDEX_URL);
            String common_url = getActivity().getApplicationContext().getResources().getString(R.string.NEW_SEARCH_INDEX_URL) + "&q=" + autoFillString;
            Log.i("SEARCH", "autofill request url is " + common_url);
            if (common_url != null) {
                Log.i("SEARCHTASK", "SEARCHTASK FIRED!");
                // Each keystroke starts its own task on the thread pool. Tasks run in parallel,
                // and only the most recently started one replaces the suggestion cursor.
                latestSearchTask = new SearchTask(getActivity().getApplicationContext(), common_url);
                latestSearchTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Integer) null);
            }
        } else if (query.length() == 0) {
            //display history
            showHistory();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.i("test", "received the result from intent ");
        // 5 is the request code showScanWindow uses; other codes and cancelled scans do nothing
        // here.
        if (requestCode == 5) {
            if (resultCode == Activity.RESULT_OK) {
                super.onActivityResult(requestCode, resultCode, data);
                Log.i("result", "result test :" + data.getExtras().toString());
                if (resultCode == Activity.RESULT_OK) {
                    barcode = data.getStringExtra("barcode");
                    Log.i("result", "result test :" + barcode);
                    if (barcode == null) {
                        displayAlertDialog(barcode);
                    } else {
                        Log.i("scan", "scanning result is: " + barcode);

                        boolean isValidHttp = checkValidHttpStoreUrl(barcode);

                        if (isValidHttp) {
                            // For a store URL holding a JSON partNumber, the second colon follows
                            // the key and +2 skips it and the opening quote. For text ending in
                            // {"partNumber":"AB12"} after an "https:" scheme, the substring up to
                            // the last quote is AB12.
                            if (barcode.contains("partNumber")) {
                                int start_num = barcode.indexOf(":", (barcode.indexOf(":") + 1)) + 2;
                                int end_num = barcode.lastIndexOf("\"");
                                // If no second colon exists, start_num is 1 and the alert is shown
                                // rather than cutting a bad substring.
                                if (start_num < 2 || end_num < start_num) {
                                    displayAlertDialog(barcode);
                                } else {
                                String partNumber = barcode.substring(start_num, end_num);
                                Log.i("SCAN TEST", "partNumber is: " + partNumber);
                                finishScan(RoutingConstants.SCAN_INDEX  + "/search=" + partNumber);
                                }
                            } else {

                                String storeName = "Sears";
                                // The store name is "Sears" unless STORE_NAME says otherwise, in
                                // which case it is "Brivatia". It is sent to the scan API and must
                                // appear, lowercased, in any scanned URL that is opened directly.
                                if (!AndroidConstants.STORE_NAME.equalsIgnoreCase(storeName)) {
                                    storeName = "Brivatia";
                                }
                                Log.i("SCAN", "barcode returned is:" + barcode);
                                // Non-URL codes are looked up with the scan API under the chosen
                                // store name.
                                String scanTaskString = RoutingConstants.API_INDEX + RoutingConstants.API_SERVER + sUt.strById(R.string.SCAN_API) + barcode + "?storeName=" + storeName;
                                if (barcode.contains("http")) {
                                    // A direct URL is opened only if it contains the lowercased
                                    // store name; otherwise the alert is shown.
                                    if (barcode.contains(storeName.toLowerCase())) {
                                        finishScan(barcode);
                                    } else {
                                        displayAlertDialog(barcode);
                                    }

                                } else {
                                    new ScanTask(getActivity(), scanTaskString, barcode).execute();
                                    Log.i("test", "barcode from onactresult of search is " + barcode);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Text without "http" counts as valid; a URL must pass isStoreHost, and on failure this method
     * shows the alert itself, so callers only need to stop.
     */
    boolean checkValidHttpStoreUrl(String url) {
        boolean isvalid = true;
        if(url.contains("http"))
        {
            if (isStoreHost(url)) {
                isvalid = true;
            } else {
                isvalid = false;
                displayAlertDialog(url);
            }
        }
        return isvalid;
    }

    private boolean isStoreHost(String url) {
        // Matches the exact store host or any subdomain of it, ignoring case: with store host H,
        // "H" and "m.H" pass, while a host that only ends in H without a dot does not.
        String host = Uri.parse(url.trim()).getHost();
        String storeHost = Uri.parse(getString(R.string.default_url)).getHost();
        return host != null && storeHost != null
                && (host.equalsIgnoreCase(storeHost) || host.toLowerCase().endsWith("." + storeHost.toLowerCase()));
    }

    public void finishScan(String url) {
        Log.i("SCAN", "scanurl from finishscan is " + scanPdpUrl);
        // The scan result may arrive after the fragment is detached, so routing is skipped when
        // there is no activity.
        if (getActivity() != null) {
            ((MenuDrawerActivity) getActivity()).onScanClicked(url);
        }
    }



    private void displayAlertDialog(String barcode){
        // context is set in onAttach; without it no dialog can be built, so nothing is tracked or
        // shown.
        if(context!=null) {
            // Logs a scan error page view with the scanned value and the alert's texts before
            // showing the dialog.
            OmnitureUtils.trackBarcodeScanErrorPageView("scan page","scan page",barcode,getContext().getString(R.string.alert_barcode_title),context.getString(R.string.alert_barcode_message));
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(this.getActivity().getString(R.string.alert_barcode_title));
            builder.setMessage(this.getActivity().getString(R.string.alert_barcode_message));
            // The OK button has no action of its own and only dismisses the dialog.
            builder.setNeutralButton("OK", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {

                }
            });
            builder.create().show();
        }
    }

    /**
     * Inner, non-static task, so it can reach latestSearchTask and the adapters of the fragment
     * that started it.
     */
    public class SearchTask extends AsyncTask<Object, Void, Boolean> {

        String storeName1;
        String searchTaskUrl;
        Context context;

        NewSearchParser nsp;

        public SearchTask(Context context, String searchTaskUrl) {
            this.context = context;
            this.searchTaskUrl = searchTaskUrl;
        }


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The parser is built on the UI thread before doInBackground runs and is read again in
            // onPostExecute.
            nsp = new NewSearchParser(searchTaskUrl);

        }

        protected ArrayList<String> returnItem() {
            return nsp.returnItems();
        }

        /**
         * A JSON error is only printed and true is still returned, so onPostExecute reads whatever
         * items the parser holds.
         */
        @Override
        protected Boolean doInBackground(Object... arg0) {
            try {
                nsp.dov1Parsing();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return true;
        }

        @Override
        protected void onPostExecute(Boolean result) {
            // A newer keystroke has replaced this task, so its items are dropped and cannot
            // overwrite newer ones.
            if (this != latestSearchTask) {
                return;
            }
            Log.i("SEARCH", "ONPOSTEXECUTE nsp: " + nsp.returnItems().size());
            ArrayList<String> items = nsp.returnItems();

            // An empty result leaves the current dropdown as it was.
            if (items.size() != 0) {
                // The array only feeds the log lines; the list itself goes to updateSuggestions.
                String[] columns = new String[items.size()];
                for (int i = 0; i < items.size(); i++) {
                    columns[i] = items.get(i);
                    Log.i("SEARCHASYNCTASK", columns[i]);
                }
                updateSuggestions(items);
                // Suggestions are shown only when the field holds at least 3 characters at the
                // time results arrive.
                SwitchHistoryAndsuggestions(true);
                Log.i("SEARCHASYNCTASK", "item form onpostexecute is " + columns[0]);
            }
        }


    }


    public class ScanTask extends SALApiTask {

        ScanParser scanParser;
        Context context;
        String scanTaskUrl = "";
        String result = "";

        public ScanTask(Context context, String scanTaskUrl, String result) {
            this.context = context;
            this.scanTaskUrl = scanTaskUrl;
            this.result = result;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The parser gets the URL, context and scanned value; serviceAPI runs it and
            // onPostExecute reads its result.
            scanParser = new ScanParser(scanTaskUrl, context, result);
        }


        @Override
        protected String getUrl() {
            // Returns null, since the request is made by the parser in serviceAPI.
            return null;
        }

        @Override
        protected void onPostExecute(SALResponseModel salResponseModel) {
            scanPdpUrl = "";
            scanPdpUrl = scanParser.returnItems();
            Log.i("SCANTASK TEST", "itemsList from SCANASYNCTASK are: " + scanPdpUrl);
            // A null result, a search-results page or text containing "null" counts as an unknown
            // barcode and shows the alert.
            if ((scanParser.returnItems() == null) || scanPdpUrl.contains("search_results") || scanPdpUrl.contains("null")) {
                // display window to say invalid barcode
                displayAlertDialog(result);
            }
            else {

                finishScan(scanPdpUrl);
            }
        }

        @Override
        protected RestClientResponseModel serviceAPI() {
            try {
                // A JSON error is printed and null is returned as the response model.
                return scanParser.dov1Parsing(getRequestHeaders());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return null;
        }


    }

    public void updateSuggestions(ArrayList<String> suggestions) {
        // Row ids are list positions 0..n-1, and changeCursor closes the previous suggestion
        // cursor.
        final MatrixCursor cursor = new MatrixCursor(new String[]{BaseColumns._ID, SUGGESTION_ROW});
        int limit = suggestions.size();
        for (int i = 0; i < limit; i++) {
            cursor.addRow(new Object[]{i, suggestions.get(i)});
        }
        mAdapter.changeCursor(cursor);
    }


    public void SwitchHistoryAndsuggestions(boolean suggestion) {
        // searchtext.length() is the current field text, so with fewer than 3 characters the
        // history adapter is used even when suggestions were asked for.
        if (suggestion && searchtext.length() >= 3) {
            searchView.setSuggestionsAdapter(mAdapter);
        } else {
            searchView.setSuggestionsAdapter(mHistory);
        }
    }

    public void showHistory() {
        if (getActivity() == null) {
            return;
        }
        ArrayList<String> some_history = new ArrayList<String>(sh_history);
        List<String> mergedHistory = new ArrayList<>();

        // getSearchListFromDataBase re-registers the observer here, but this call still uses the
        // prevHistory already delivered; on the first call it may be null and the list shows
        // empty.
        searchHistoryViewModel = ViewModelProviders.of(SearchHeaderFragment.this).get(SearchHistoryViewModel.class);
        getSearchListFromDataBase(searchHistoryViewModel);

        if ((some_history.size() > 0) || ((prevHistory != null) && (prevHistory.size() > 0))) {
            if (prevHistory != null) {
                mergedHistory.addAll(prevHistory);
            }

            Collections.reverse(some_history);
            mergedHistory.addAll(some_history);

            // Only the stored database list is put in the dropdown.
            updateHistory((ArrayList) prevHistory);
            SwitchHistoryAndsuggestions(false);
        } else {
            updateHistory(new ArrayList<>());
            SwitchHistoryAndsuggestions(false);
        }
    }

    public void updateHistory(ArrayList<String> history) {
        final MatrixCursor cursor = new MatrixCursor(new String[]{BaseColumns._ID, HISTORY_ROW});
        if (history != null) {
            int limit = history.size();
            for (int i = 0; i < limit; i++) {
                cursor.addRow(new Object[]{i, history.get(i)});
            }
            // The clear row is added only after real entries, so an empty history shows no rows at
            // all.
            if (limit > 0) {
                cursor.addRow(new Object[]{limit, CLEAN_HISTORY});
            }
        }
        // The cursor is rebuilt before being swapped in, and the old one is closed by
        // changeCursor.
        cursor.requery();
        mHistory.changeCursor(cursor);
        mHistory.notifyDataSetChanged();
    }

    public void cleanHistory() {
        Log.i("DELETE HISTORY", "deleting the seach history..");

        // Deletes every stored row through the DAO on the calling thread.
        appBaseDatabase.searchHistoryDAO().deleteAll();
        //hold on to latest string query and clear rest of the history
        if (sh_history != null && sh_history.size() > 0) {

            int len = sh_history.size();

            // stringQuery survives only if it equals the most recent in-memory entry; otherwise it
            // is reset so a cleared query is not restored later.
            if (!sh_history.get(len - 1).equals(stringQuery)) {
                stringQuery = "";
            }
        } else {
            //reset the string query
            stringQuery = "";
        }

        sh_history.clear();
        // Passing null builds an empty cursor with no clear row.
        updateHistory(null);
    }

    public void hideOrShowHintText(Boolean setHint) {
        if (setHint) {
            text.setVisibility(View.VISIBLE);
        } else {
            text.setVisibility(View.GONE);
        }
    }

    public void collapseSearchView() {
        if (searchView != null) {
            // Collapses the view as if its action view were closed, then shows the hint in place
            // of the field.
            searchView.onActionViewCollapsed();
            hideOrShowHintText(true);
        }
    }

    public void setLostTextQuery() {
        // With no query ever submitted or a reset one, the view stays as it is.
        if (stringQuery != null && stringQuery != "") {
            hideOrShowHintText(false);
            searchView.setIconified(false);
            // submit=false only fills the field; no search or history entry follows.
            searchView.setQuery(stringQuery, false);
            searchView.clearFocus();
            moveCursorToStart();
        }
    }

    public static String urlEncode(String urlString) {
        // Null returns null; an encoding failure returns "404" instead of throwing.
        if (urlString == null)
            return null;

        String urls = urlString.replace("\\s", "%20");
        String encodedString = "";
        try {
            encodedString = URLEncoder.encode(urls, "utf-8");
            URLEncoder.encode(encodedString, "utf-8");
            // URLEncoder leaves '_' unchanged, so it is replaced after encoding: "a_b" becomes
            // "a%5Ab", while "a b" becomes "a+b".
            encodedString = encodedString.replace("_", "%5A");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            encodedString = "404";

        }

        return encodedString;
    }

    public void getSearchListFromDataBase(SearchHistoryViewModel viewModel) {
        // Each call replaces the previously registered observer, with this fragment as owner.
        // prevHistory changes only when LiveData delivers, not during this call.
        if (observedHistory != null) {
            observedHistory.removeObservers(this);
        }
        observedHistory = viewModel.getCurrentData();
        observedHistory.observe(this, new Observer<List<String>>() {
            @Override
            public void onChanged(List<String> stringList) {
                // The delivered list replaces prevHistory whole and is read by onQueryTextSubmit
                // and showHistory.
                prevHistory = stringList;
            }
        });
    }
}
