/*
 * Lets the user find stores by zip code or change their saved zip code, inside a full-screen
 * dialog. Typed text drives Places autocomplete suggestions. A chosen suggestion is turned into
 * town, state and zip, or the typed text is submitted directly. The zip is checked with
 * ValidateZipCodeTask and then sent to StoreLocationByZipCodeTask. The result either lists stores
 * in place, or saves the zip and store through Util and hands control back via
 * ZipCodeChangeListener, StoreChangeListener, search results or the home container. Routing is
 * shared through static AndroidConstants flags and the static mPlpTabSelected.
 */
package com.android.sears.corenative.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.CharacterStyle;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.adapters.location.StoreLocationListAdapter;
import com.android.sears.corenative.customviews.MenuIconTextView;
import com.android.sears.corenative.helpers.SearchHelper;
import com.android.sears.corenative.modals.location.StoreLocationModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.tasks.sal.store.StoreLocationByZipCodeTask;
import com.android.sears.corenative.tasks.sal.store.ValidateZipCodeTask;
import com.android.sears.corenative.utils.Util;
import com.android.sears.login.adapters.PlaceAutocompleteAdapter;
import com.android.sears.task.listener.StoreChangeListener;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.model.RuntimeRemoteException;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.AddressComponent;
import com.google.android.libraries.places.api.model.AddressComponents;
import com.google.android.libraries.places.api.model.AutocompletePrediction;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.FetchPlaceRequest;
import com.google.android.libraries.places.api.net.FetchPlaceResponse;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This fragment is used to display a Dialog to the user to enter the ZipCode
 * either to find the store near to the zipcode or to change the ZipCode of the store currently set to.
 */
public class ZipCodeDialogFragment extends DialogFragment implements AdapterView.OnItemClickListener,
        AbsListView.OnScrollListener, GoogleApiClient.ConnectionCallbacks, GoogleApiClient.OnConnectionFailedListener,
        View.OnFocusChangeListener, View.OnClickListener {
    private static final CharacterStyle STYLE_BOLD = new StyleSpan(Typeface.BOLD);
    ListView mylist;
    StoreLocationListAdapter adapter;
    Button btnMyLocation;
    LinearLayout storeNearLocationHeader;
    TextView txtError;
    ProgressBar progressBar;
    StoreLocationByZipCodeTask taskZip;
    /**
     * Backing list for the store list adapter. onItemClick indexes it by list position, so its
     * order must match what the adapter shows. It is cleared in onPreExecute and may be replaced
     * outright by the task's result list.
     */
    ArrayList<StoreLocationModel> arrTemp = new ArrayList<StoreLocationModel>();
    Button btnLoadMore;
    AutoCompleteTextView autoCompleteTextView;
    TextView didYouMeanTextView;
    MenuIconTextView dialogClose;
    Button changeButton;
    /**
     * Initial text for the input box, read from the "zipCodeDialog" argument in onCreateView and
     * applied in initHeader.
     */
    String zipCodeDialog;
    /**
     * When non-null, the dialog shows the find-a-store title and layout, and a validated zip goes
     * to getStoreAvialableByZipCode instead of getNearestStoreByZipCode. onCreate notifies it, so
     * it must be set before the fragment is created, as newInstance does.
     */
    private ZipCodeChangeListener zipCodeChangeListener;
    private GoogleApiClient mGoogleApiClient;
    private PlaceAutocompleteAdapter placeAutocompleteAdapter;
    private ListView listPlaceSuggestions;
    private View headerView;
    private TextView tvClear;
    private TextView tvStoresNear;
    ProgressBar brivatiaProgressBar;
    private TextView tvChange;
    private LinearLayout llStoreListLayout;
    private LinearLayout llSuggestionLayout;
    private TextView tvModalHeader;
    // The zipcode that the user entered which will be used for fetching store based on the same
    private String mZipCode = "";
    private MenuIconTextView tvBack = null;
    PlacesClient client;
    /**
     * Town taken from the locality component of a picked place. It stays null until a place is
     * picked and keeps its old value if a later place has no locality. getStoreName reads it.
     */
    private String mTown = null;
    /**
     * State name from the administrative_area_level_1 component of a picked place. getStoreName
     * reads it only on its province branch.
     */
    private String mState = null;
    /**
     * Sent to both store lookup tasks as the fifth string parameter, so it must be set before a
     * lookup starts.
     */
    private boolean isAutomotiveSearchType = false;
    ViewGroup footer;
    // Selected tab id; "NearestStore" shows the store list after a zip code is validated
    private static String mPlpTabSelected = null;
    private StoreChangeListener mStoreChangeListener;
    /**
     * Held so validateZipCode does not stack repeated empty-zip toasts, and so submitZipCode and
     * closeDialog can cancel a visible one.
     */
    Toast toast;
    final private String TAG = "ZipCodeDialogFragment";
    /**
     * zip_code and store snapshot mZipCode and the store label when validation starts. mZipCode is
     * cleared by any edit while the request runs, so the callbacks read these snapshots instead.
     */
    String zip_code = "";
    String store = "";

    private TextWatcher generalTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void afterTextChanged(Editable editable) {

        }
    };

    /**
     * DialogFragment needs a public no-argument constructor so the fragment manager can recreate
     * it. Configuration is passed through the newInstance arguments.
     */
    public ZipCodeDialogFragment() {

    }

    /**
     * When set, picking a store or closing the dialog calls onStoreChanged(false) on it instead of
     * reloading the home container.
     */
    public void setStoreChangeListener(StoreChangeListener storeChangeListener) {
        mStoreChangeListener = storeChangeListener;
    }

    public void setZipCodeChangeListener(ZipCodeChangeListener listener) {
        zipCodeChangeListener = listener;
    }

    @Override
    public void onStart() {

        // The Google API client was built in initHeader. onCreateView runs before onStart, so it
        // exists here.
        super.onStart();

        mGoogleApiClient.connect();

        // safety check
        Dialog dialog = getDialog();

        // The size is applied here because the dialog's window exists by onStart. This makes the
        // dialog fill the screen.
        if (dialog != null) {
            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        }
    }

    @Override
    public void onStop() {

        super.onStop();

        // Pairs with the connect in onStart, so the client is connected only while the fragment is
        // started.
        mGoogleApiClient.disconnect();
        hideKeyBoard();
    }

    /**
     * Create a new instance of ZipCodeDialogFragment, providing the zip code
     * and the zip code change listener.
     */
    public static ZipCodeDialogFragment newInstance(String zipCode, ZipCodeChangeListener listener) {
        // Used when a caller wants to be told of zip changes. The listener moves the dialog onto
        // the find-a-store and getStoreAvialableByZipCode path.
        ZipCodeDialogFragment f = new ZipCodeDialogFragment();

        // Supply the zip code as an argument.
        Bundle args = new Bundle();
        args.putString("zipCodeDialog", zipCode);
        f.setArguments(args);
        f.setZipCodeChangeListener(listener);
        // mPlpTabSelected is static, so this overwrites the tab for every instance, including one
        // already showing.
        mPlpTabSelected = BaseActivity.mTabId;

        return f;
    }

    /**
     * Has no change listener, so a validated zip takes the nearest-store path. Passing
     * "NearestStore" as tabId makes that path show the store list instead of dismissing.
     */
    public static ZipCodeDialogFragment newInstance(String zipCode, String tabId) {
        ZipCodeDialogFragment f = new ZipCodeDialogFragment();

        // Supply the zip code as an argument.
        Bundle args = new Bundle();
        args.putString("zipCodeDialog", zipCode);
        f.setArguments(args);
        mPlpTabSelected = tabId;

        return f;
    }

    /**
     * Same as the listener variant, but with an explicit null listener, so routing depends only on
     * the tab copied from BaseActivity.mTabId.
     */
    public static ZipCodeDialogFragment newInstance(String zipCode) {
        ZipCodeDialogFragment f = new ZipCodeDialogFragment();

        // Supply the zip code as an argument.
        Bundle args = new Bundle();
        args.putString("zipCodeDialog", zipCode);
        f.setArguments(args);
        f.setZipCodeChangeListener(null);
        mPlpTabSelected = BaseActivity.mTabId;
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A style of 0 is DialogFragment.STYLE_NORMAL. Only the theme is customised.
        setStyle(0, R.style.dialog_theme);

        // Retrieve a PlacesClient
        client = Places.createClient(this.getContext());
        // Tells the caller the dialog is being created. This is why the listener must be attached
        // before onCreate.
        if (zipCodeChangeListener != null) {
            zipCodeChangeListener.onZipCodeDialogShown();
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Pan mode keeps the input visible under the keyboard. onDestroyView switches the activity
        // back to resize mode.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        zipCodeDialog = getArguments().getString("zipCodeDialog");
        // The title feature must be requested before the dialog's content is set, which happens
        // after onCreateView returns.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view_zip_code = inflater.inflate(R.layout.fragment_zip_code_dialog, null, false);
        mylist = view_zip_code.findViewById(R.id.list);
        listPlaceSuggestions = view_zip_code.findViewById(R.id.list_place_suggestions);
        headerView = view_zip_code.findViewById(R.id.header_view);
        dialogClose = view_zip_code.findViewById(R.id.modal_close);
        dialogClose.setOnClickListener(this);
        tvModalHeader = view_zip_code.findViewById(R.id.modal_header);
        // The same tab-or-listener test appears in initHeader and both header-reset branches of
        // onClick. A change to one must be matched in the others.
        if ((mPlpTabSelected != null && mPlpTabSelected.equalsIgnoreCase("NearestStore")) || zipCodeChangeListener != null) {
            tvModalHeader.setText(R.string.str_find_a_store);
        } else {
            tvModalHeader.setText(getActivity().getResources().getString(R.string.str_change_location));
        }
        View view1 = view_zip_code.findViewById(R.id.store_list_header_view); // this contains the text view for store near and the link for change
        tvStoresNear = view1.findViewById(R.id.tv_stores_near);
        tvChange = view1.findViewById(R.id.zipCodeChange);
        tvChange.setOnClickListener(this);
        llStoreListLayout = view_zip_code.findViewById(R.id.ll_store_list_layout);
        llSuggestionLayout = view_zip_code.findViewById(R.id.ll_suggestions_layout);
        tvBack = view_zip_code.findViewById(R.id.tv_back);
        tvBack.setOnClickListener(this);
        brivatiaProgressBar = view_zip_code.findViewById(R.id.brivatia_progressbar_loading);
        changeButton = view_zip_code.findViewById(R.id.btn_change);
        // Copies the typed text into mZipCode before submitting, because validateZipCode reads
        // only mZipCode. The button is shown only when hideSuggestionView sees exactly five
        // characters.
        changeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (autoCompleteTextView.getText() != null) {
                    mZipCode = autoCompleteTextView.getText().toString();
                    submitZipCode();
                }
            }
        });
        didYouMeanTextView = view_zip_code.findViewById(R.id.unable_to_fetch);

        // initHeader relies on headerView and listPlaceSuggestions being found above.
        initHeader();

        return view_zip_code;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mylist.setOnItemClickListener(this);
        // The suggestion list uses its own listener field, separate from the store list that this
        // fragment handles itself.
        listPlaceSuggestions.setOnItemClickListener(mAutocompleteClickListener);
    }

    @Override
    public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
        // The keyboard is hidden before dismissing, while the fragment's view and window token
        // still exist.
        hideKeyBoard();
        dismiss();
        // position maps straight into arrTemp, which is in the same order the adapter was given.
        StoreLocationModel model = arrTemp.get(position);
        Util.setZipCode(getActivity(), model.getStoreZipCode());
        Util.setSelectedStore(getActivity(), model, true, false);
        ((BaseActivity) getActivity()).setCurrentStore(model.getStoreZipCode(), null);
        // Routing order: a pending search is resumed first, then the store listener is notified,
        // and otherwise the home screen is flagged for reload and shown. showPlpForSelectedZipcode
        // repeats this order.
        if (AndroidConstants.isFromSearch) {
            AndroidConstants.isFromSearch = false;
            SearchHelper.showSearchResultFragment((BaseActivity) getActivity());
        } else {
            if (mStoreChangeListener != null) {
                mStoreChangeListener.onStoreChanged(false);
            } else {
                AndroidConstants.isHomeReloadForLogin = true;
                AndroidConstants.isFromZipDialog = true;
                ((BaseActivity) getActivity()).showHomeContainer();
            }
        }
    }

    private void initHeader() {
        // Uses the zip supplied to newInstance as the starting text. The text watcher is added
        // further down, so this initial setText does not clear mZipCode or start a suggestion
        // query.
        autoCompleteTextView = headerView.findViewById(R.id.autoCompleteTextView);
        autoCompleteTextView.setText(zipCodeDialog);//set the zipcode passed in newInstance into autocomplete text view when fragment initializes.
        autoCompleteTextView.setOnFocusChangeListener(this);
        autoCompleteTextView.setImeActionLabel("Search", EditorInfo.IME_ACTION_SEARCH);
        autoCompleteTextView.setOnEditorActionListener(new DoneOnEditorActionListener());
        tvClear = headerView.findViewById(R.id.tv_clear);
        tvClear.setOnClickListener(this);
        int layoutId;
        if ((mPlpTabSelected != null && mPlpTabSelected.equalsIgnoreCase("NearestStore")) || zipCodeChangeListener != null) {
            layoutId = R.layout.find_store_item_layout;
        } else {
            layoutId = R.layout.change_location_item_layout;
        }
        // Suggestions are limited to regions and use the row layout that matches the dialog's
        // mode. The fragment itself is passed to the adapter.
        placeAutocompleteAdapter = new PlaceAutocompleteAdapter(TypeFilter.REGIONS,
                getActivity(), layoutId, this);
        listPlaceSuggestions.setAdapter(placeAutocompleteAdapter);
        txtError = headerView.findViewById(R.id.txtError);
        // Built only once per fragment, so a recreated view keeps the existing client that onStart
        // and onStop connect and disconnect.
        if (mGoogleApiClient == null) {
            mGoogleApiClient = new GoogleApiClient.Builder(getActivity())
                    .addConnectionCallbacks(this)
                    .addOnConnectionFailedListener(this)
                    .addApi(LocationServices.API)
                    .build();
        }

        autoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Any edit discards a zip taken from an earlier place pick. A later submit must
                // then obtain mZipCode again, from the change button or a new pick.
                mZipCode = "";
                // This is true only when text is removed at the very start. For example, clearing
                // "60601" gives start 0, count 0 and hides the clear link. Deleting the last "1"
                // gives start 4, count 0, so the link stays visible.
                if (start == 0 && count == 0) {
                    tvClear.setTextColor(getActivity().getResources().getColor(R.color.arrow_color));
                    tvClear.setVisibility(View.GONE);
                } else {
                    tvClear.setTextColor(getActivity().getResources().getColor(R.color.verification_text_color));
                    tvClear.setVisibility(View.VISIBLE);
                }
                // Each keystroke starts a fresh Places suggestion query with the full current
                // text.
                placeAutocompleteAdapter.getFilter().filter(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * On the keyboard's search action it only hides the keyboard and consumes the event, without
     * submitting. It returns false for other actions so default handling runs.
     */
    class DoneOnEditorActionListener implements TextView.OnEditorActionListener {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                InputMethodManager imm = (InputMethodManager) v.getContext()
                        .getSystemService(Context.INPUT_METHOD_SERVICE);
                try {
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
            return false;
        }
    }

    /**
     * This method is used to validate entered zip code with web service.
     * If a valid zipcode is entered - then stores near to this zipcode will be displayed.
     * otherwise error message is displayed.
     */
    private void validateZipCode(final Context context) {
        // Taken at call time. For example, after a place pick sets mZipCode to "60601", later
        // typing clears mZipCode but zip_code still holds "60601" for the callbacks.
        zip_code = mZipCode;
        // Picks the store label from resources by comparing AndroidConstants.STORE_NAME, ignoring
        // case, against a fixed name.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            store = getActivity().getString(R.string.sears);
        } else {
            store = getActivity().getString(R.string.brivatia_zip);
        }
        ValidateZipCodeTask validateZipCodeTask = new ValidateZipCodeTask() {
            @Override
            protected void onPostExecute(SALResponseModel serviceData) {
                super.onPostExecute(serviceData);
                // Returns early if the fragment was detached while the request ran, since
                // getActivity() and the views are no longer usable.
                if (getActivity() == null) {
                    return;
                }
                // A 200 response means the zip is valid. Whether a change listener is present
                // decides between listing nearest stores and the store-availability flow.
                if (serviceData != null && serviceData.getResponseCode() == 200) {
                    if (zipCodeChangeListener == null) {
                        getNearestStoreByZipCode(zip_code, store, getActivity().getString(R.string.caller_store_locator));
                    } else if (zipCodeChangeListener != null) {
                        getStoreAvialableByZipCode(zip_code, store, getActivity().getString(R.string.caller_store_locator));
                    } else {
                        showPlpForSelectedZipcode(zip_code);
                    }

                } else if (serviceData != null && !TextUtils.isEmpty(serviceData.getErrorCode()) && serviceData.getErrorCode().contains("invalid.zipcode")) {
                    // For an "invalid.zipcode" error, the progress indicator is hidden and the
                    // server's own message is shown.
                    if (brivatiaProgressBar != null) {
                        brivatiaProgressBar.setVisibility(View.GONE);
                    }
                    Toast.makeText(context, serviceData.getErrorMessage(), Toast.LENGTH_LONG).show();
                }
            }
        };

        // allow only valid zipCodes to be entered.
        if (!TextUtils.isEmpty(zip_code)) {
            // Validation runs only for a non-empty snapshot. Store lookups are chained from
            // onPostExecute above.
            validateZipCodeTask.execute(zip_code);
        } else {
            // Creates a toast only when no earlier one is visibly showing, so repeated taps do not
            // queue several toasts.
            if (toast == null || toast.getView() == null || !toast.getView().isShown()) {
                toast = Toast.makeText(context, "Please Enter a Valid ZipCode", Toast.LENGTH_SHORT);
                toast.show();
            }
            if (brivatiaProgressBar != null) {
                brivatiaProgressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * This method is used to display the plp based on the selected zip code
     *
     * @param zipCode
     */
    private void showPlpForSelectedZipcode(String zipCode) {
        // dismissAllowingStateLoss is used because this runs from a task callback that may arrive
        // after the activity saved its state. The zip is trimmed before it is stored.
        hideKeyBoard();
        dismissAllowingStateLoss();
        Util.setZipCode(getActivity(), zipCode.trim());
        if (AndroidConstants.isFromSearch) {
            AndroidConstants.isFromSearch = false;
            SearchHelper.showSearchResultFragment((BaseActivity) getActivity());
        } else {
            if (mStoreChangeListener != null) {
                mStoreChangeListener.onStoreChanged(false);
            } else {
                AndroidConstants.isHomeReloadForLogin = true;
                AndroidConstants.isFromZipDialog = true;
                ((BaseActivity) getActivity()).showHomeContainer();
            }
        }
    }

    private void addScrollListenerForSDKsAbove11() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.HONEYCOMB) {
            mylist.setOnScrollListener(this);
        }
    }

    /**
     * To fetch store list from server
     *
     * @param zipCode
     * @param storeName
     * @param caller
     */
    public void getNearestStoreByZipCode(final String zipCode, final String storeName, String caller) {
        // Kept in taskZip so closeDialog can cancel it while it runs.
        taskZip = new StoreLocationByZipCodeTask(getActivity()) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();

                // A cancelled task leaves the dialog untouched.
                if (isCancelled())
                    return;
                if (progressBar != null)
                    progressBar.setVisibility(View.VISIBLE);
                // Clears earlier results and detaches the old adapter, so a stale list is never
                // shown against the new arrTemp contents.
                if (!arrTemp.isEmpty())
                    arrTemp.clear();
                if (mylist.getAdapter() != null)
                    mylist.setAdapter(null);
                if (btnLoadMore != null)
                    btnLoadMore.setVisibility(View.VISIBLE);
                if (txtError != null)
                    txtError.setVisibility(View.GONE);
                if (footer != null)
                    footer.setVisibility(View.VISIBLE);
                if (storeNearLocationHeader != null)
                    storeNearLocationHeader.setVisibility(View.VISIBLE);
            }

            @Override
            protected void onPostExecute(List<StoreLocationModel> storeLocation) {
                super.onPostExecute(storeLocation);

                // Skips all UI work if the task was cancelled by closeDialog or the fragment has
                // detached.
                if (getActivity() == null || isCancelled()) {
                    return;
                }

                if (storeLocation != null) {
                    Log.d(TAG, "storeLocation not null");

                    if (progressBar != null) {
                        progressBar.setVisibility(View.GONE);
                    }
                    if (brivatiaProgressBar != null) {
                        brivatiaProgressBar.setVisibility(View.GONE);
                    }

                    // The service reports errors as a single element carrying an error message
                    // rather than as a null list.
                    if (storeLocation.size() > 0 && storeLocation.get(0) != null && storeLocation.get(0).getErrorMessage() != null) {
                        txtError.setText(storeLocation.get(0).getErrorMessage());
                        showErrorView();
                    } else {
                        // To fetch cached selected store
                        StoreLocationModel sharedPreferenceStore = Util.getSelectedStore(getActivity());
                        FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                        Fragment fragment = fragmentManager.findFragmentById(R.id.container_fragment);

                        // To set default as selected store in case of first time setting and -
                        // setting new store if no user action for store selection exit.
                        if (storeLocation != null && storeLocation.size() > 0
                                && (sharedPreferenceStore == null
                                || (sharedPreferenceStore != null && !Util.isStoreSelectedByUser(getActivity())))) {
                            // The first returned store becomes the selected store when none is
                            // cached, or when the cached one was not picked by the user. For
                            // example, with results [A, B] and an auto-chosen cached C, A replaces
                            // C.
                            sharedPreferenceStore = storeLocation.get(0);
                            Util.setSelectedStore(getActivity(), sharedPreferenceStore, false, false);
                            AndroidConstants.isHomeReloadForLogin = true;
                            AndroidConstants.isFromZipDialog = true;
                        }
                        // The zip and current store are saved before branching, so both the
                        // dismiss path and the list path see the new zip.
                        Util.setZipCode(getActivity(), zipCode);

                        ((BaseActivity) getActivity()).setCurrentStore(zipCode, null);
                        // Outside the "NearestStore" tab, the dialog closes and routes onward
                        // using the zip_code snapshot instead of showing a list.
                        if (mPlpTabSelected == null || !mPlpTabSelected.equalsIgnoreCase("NearestStore")) {
                            showPlpForSelectedZipcode(zip_code);
                        } else {

                            // To add sharedPreferenceStore Store at top of list and remove if its already available in list
                            if (zipCodeChangeListener == null && sharedPreferenceStore != null) {
                                // remove(Object) uses StoreLocationModel.equals to drop the cached
                                // store from the results before it is put first. For example,
                                // cached B with results [A, B, C] yields [B, A, C].
                                storeLocation.remove(sharedPreferenceStore);
                                arrTemp.add(0, sharedPreferenceStore);
                                arrTemp.addAll(storeLocation);
                            } else {
                                // The cast requires the task to return an ArrayList. With a
                                // listener present, the list is shown in server order.
                                arrTemp = (ArrayList<StoreLocationModel>) storeLocation;
                            }
                            if (getActivity() != null) {
                                adapter = new StoreLocationListAdapter(getActivity(), arrTemp);
                                tvModalHeader.setText(getActivity().getResources().getString(R.string.title_select_a_store));
                                llStoreListLayout.setVisibility(View.VISIBLE);
                                tvBack.setVisibility(View.VISIBLE);
                                headerView.setVisibility(View.GONE);
                                llSuggestionLayout.setVisibility(View.GONE);
                                // When mZipCode still holds a value, the heading uses the cached
                                // store's state code. When it is empty, it uses the province
                                // derived from mState.
                                String storeName = getStoreName(!mZipCode.isEmpty());
                                tvStoresNear.setText(String.format(getActivity().getResources().getString(R.string.str_stores_near), storeName));
                                mylist.setAdapter(adapter);
                            }
                        }
                    }
                } else {
                    Log.d(TAG, "zipCodeLocation null");
                    showErrorView();
                }
                hideKeyBoard();
            }
        };
        // Passes five strings: zip, store label, caller tag, the fixed "100", and the automotive
        // flag as "true" or "false".
        taskZip.execute(zipCode, storeName, caller, "100", String.valueOf(isAutomotiveSearchType));
    }

    /**
     * Builds the "stores near" text as town, a comma, a state part, a space and the saved zip. The
     * town part and its comma are left out when mTown is null. With isNewCode true, the result is
     * empty unless the cached store has a city.
     */
    private String getStoreName(boolean isNewCode) {
        StringBuilder builder = new StringBuilder();
        if (isNewCode) {
            StoreLocationModel sharedPreferenceStore = Util.getSelectedStore(getActivity());
            if (sharedPreferenceStore != null && !TextUtils.isEmpty(sharedPreferenceStore.getStoreCity())) {
                if (mTown != null) {
                    builder.append(Util.makeFirstLetterToUpperCase(mTown.toLowerCase()));
                    builder.append(", ");
                }
                if (!TextUtils.isEmpty(sharedPreferenceStore.getStoreStateCode())) {
                    builder.append(Util.makeFirstLetterToUpperCase(
                            sharedPreferenceStore.getStoreStateCode().toLowerCase()));
                }
                builder.append(" ");
                builder.append(Util.getZipCode(getContext()));
            }
        } else {
            if (mTown != null) {
                builder.append(Util.makeFirstLetterToUpperCase(mTown.toLowerCase()));
                builder.append(", ");
            }
            builder.append(Util.getProvinceName(mState, getActivity()));
            builder.append(" ");
            builder.append(Util.getZipCode(getContext()));
        }
        return builder.toString();
    }

    /**
     * To fetch store list from server when store list to be shown is not nearest one
     *
     * @param zipCode
     * @param storeName
     * @param caller
     */
    public void getStoreAvialableByZipCode(final String zipCode, final String storeName, String caller) {
        // Used when a change listener is present. A non-null result counts as success, and its
        // contents are not read here.
        new StoreLocationByZipCodeTask(getActivity()) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(List<StoreLocationModel> storeLocation) {
                super.onPostExecute(storeLocation);
                if (getActivity() == null) {
                    return;
                }

                if (brivatiaProgressBar != null) {
                    brivatiaProgressBar.setVisibility(View.GONE);
                }
                hideKeyBoard();

                // The dialog closes first, then the zip is saved and the current store is updated
                // before anyone is notified.
                if (storeLocation != null) {
                    dismissAllowingStateLoss();
                    if (getActivity() != null) {
                        Util.setZipCode(getActivity(), zipCode);
                        ((BaseActivity) getActivity()).setCurrentStore(zipCode, null);
                    }

                    if (zipCodeChangeListener != null) {
                        zipCodeChangeListener.onZipCodeChanged();
                    } else {
                        // The return after resuming search skips the home reload flags set in the
                        // branch below.
                        if (AndroidConstants.isFromSearch) {
                            AndroidConstants.isFromSearch = false;
                            SearchHelper.showSearchResultFragment((BaseActivity) getActivity());
                            return;
                        } else {
                            AndroidConstants.isHomeReloadForLogin = true;
                            AndroidConstants.updateHome = true;
                            AndroidConstants.isFromZipDialog = true;
                            if (getActivity() != null)
                                ((BaseActivity) getActivity()).showHomeContainer();
                        }
                    }
                } else {
                    // On a null result the dialog stays open and shows its error text.
                    Log.d(TAG, "zipCodeLocation null");
                    txtError.setVisibility(View.VISIBLE);
                }
                if (brivatiaProgressBar != null)
                    brivatiaProgressBar.setVisibility(View.INVISIBLE);
            }
        }.execute(zipCode, storeName, caller, "100", String.valueOf(isAutomotiveSearchType));
    }

    /**
     * Shows the error text and hides the list footer and header, each only if it exists.
     */
    private void showErrorView() {
        txtError.setVisibility(View.VISIBLE);
        if (footer != null)
            footer.setVisibility(View.GONE);
        if (storeNearLocationHeader != null)
            storeNearLocationHeader.setVisibility(View.GONE);
    }

    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the pan mode set in onCreateView, so the activity's other screens resize for the
        // keyboard again.
        getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    public void onScroll(AbsListView absListView, int i, int i1, int i2) {
    }

    /**
     * To hide keyboard view
     */
    public void hideKeyBoard() {
        // Does nothing once the fragment is detached, has no view, or nothing in the activity
        // holds focus. The fragment's root window token is used to hide the keyboard.
        if (getActivity() != null && getActivity().getCurrentFocus() != null) {
            InputMethodManager inputManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputManager != null && getView() != null) {
                inputManager.hideSoftInputFromWindow(getView().getWindowToken(), 0);
            }
        }
    }

    @Override
    public void onConnected(Bundle bundle) {
    }

    @Override
    public void onConnectionSuspended(int i) {
    }

    @Override
    public void onFocusChange(View view, boolean b) {
    }

    @Override
    public void onClick(View v) {
        // One handler serves the clear link, back arrow, change link and close icon, which
        // onCreateView and initHeader register.
        switch (v.getId()) {
            case R.id.tv_clear:
                tvClear.setTextColor(getActivity().getResources().getColor(R.color.arrow_color));
                // Clearing the text fires the watcher, which empties mZipCode and runs an empty
                // suggestion query.
                autoCompleteTextView.setText("");
                tvClear.setVisibility(View.GONE);
                hideKeyBoard();
                break;
            case R.id.tv_back:
                // The header title is the only marker that the store list is showing. Back acts
                // only in that state and restores the entry view.
                if (tvModalHeader.getText().toString().contentEquals(getActivity().getResources().getString(R.string.title_select_a_store))) {
                    headerView.setVisibility(View.VISIBLE);
                    llSuggestionLayout.setVisibility(View.GONE);
                    llStoreListLayout.setVisibility(View.GONE);
                    tvBack.setVisibility(View.GONE);
                    if ((mPlpTabSelected != null && mPlpTabSelected.equalsIgnoreCase("NearestStore")) || zipCodeChangeListener != null) {
                        tvModalHeader.setText(R.string.str_find_a_store);
                    } else {
                        tvModalHeader.setText(getActivity().getResources().getString(R.string.str_change_location));
                    }
                }
                break;
            case R.id.zipCodeChange:
                // Returns from the store list to the zip entry view unconditionally, resetting the
                // title the same way back does.
                headerView.setVisibility(View.VISIBLE);
                llSuggestionLayout.setVisibility(View.GONE);
                llStoreListLayout.setVisibility(View.GONE);
                tvBack.setVisibility(View.GONE);
                if ((mPlpTabSelected != null && mPlpTabSelected.equalsIgnoreCase("NearestStore")) || zipCodeChangeListener != null) {
                    tvModalHeader.setText(R.string.str_find_a_store);
                } else {
                    tvModalHeader.setText(getActivity().getResources().getString(R.string.str_change_location));
                }
                break;
            case R.id.modal_close:
                closeDialog();
                break;
            default:
                break;
        }
    }

    /**
     * to close dialog fragment
     */
    private void closeDialog() {
        // Resets the static tab so a later dialog does not inherit "NearestStore". The running
        // lookup is cancelled with interruption so its onPostExecute skips UI work.
        mPlpTabSelected = null;
        if (taskZip != null) {
            taskZip.cancel(true);
        }
        hideKeyBoard();
        if (toast != null) {
            toast.cancel();
        }
        FragmentManager manager = getActivity().getSupportFragmentManager();
        Fragment fragment = manager.findFragmentById(R.id.container_fragment);
        // Reloads home only if a reload was flagged and home is the fragment in the container.
        // Otherwise it resumes a pending search and clears its flag.
        if (AndroidConstants.isHomeReloadForLogin && fragment instanceof HomeFragment) {
            ((BaseActivity) getActivity()).showHomeContainer();
        } else if (AndroidConstants.isFromSearch) {
            AndroidConstants.isFromSearch = false;
            SearchHelper.showSearchResultFragment((BaseActivity) getActivity());
        }
        if (mStoreChangeListener != null) {
            mStoreChangeListener.onStoreChanged(false);
        }
        // Dismisses only while a dialog exists, because the fragment may already have been
        // dismissed.
        if (getDialog() != null) {
            dismiss();
        }
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {

    }

    public void hideSuggestionView(CharSequence s) {
        // Exactly five characters show the change button and its prompt. For example, "60601"
        // shows them and "6060" or "606011" hides them. The suggestion list is hidden in both
        // cases.
        if (s != null && s.length() == 5) { // When valid zipcode is entered-> shows change button
            changeButton.setVisibility(View.VISIBLE);
            didYouMeanTextView.setVisibility(View.VISIBLE);
        } else { // when an invalid zip code is entered-> hides change button.
            changeButton.setVisibility(View.GONE);
            didYouMeanTextView.setVisibility(View.GONE);
        }
        llSuggestionLayout.setVisibility(View.GONE);
    }

    public void showSuggestionView() {

        // Showing suggestions hides the change button and its prompt, so only one way to submit is
        // visible at a time.
        llSuggestionLayout.setVisibility(View.VISIBLE);
        changeButton.setVisibility(View.GONE);
        didYouMeanTextView.setVisibility(View.GONE);
    }

    /**
     * Listener that handles selections from suggestions from the AutoCompleteTextView that
     * displays Place suggestions.
     * Gets the place id of the selected item and issues a request to the Places API
     * to retrieve more details about the place.
     *
     * @see PlacesClient#fetchPlace(FetchPlaceRequest)
     */
    private AdapterView.OnItemClickListener mAutocompleteClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The position indexes the adapter's current predictions, so it must be read before
            // the adapter filters again.
            final AutocompletePrediction item = placeAutocompleteAdapter.getItem(position);
            final String placeId = item.getPlaceId();
            final CharSequence primaryText = item.getPrimaryText(null);

            Log.i(TAG, "Autocomplete item selected: " + primaryText);

            /*
             Issue a request to the Places API to retrieve a Place object with additional
             details about the place.
            */
            FetchPlaceRequest request = FetchPlaceRequest.builder(placeId, Arrays.asList(Place.Field.ID,
                    Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG, Place.Field.ADDRESS_COMPONENTS))
                    .setSessionToken(placeAutocompleteAdapter.getSessionToken())
                    .build();
            // The fetch reuses the adapter's autocomplete session token, so it belongs to the same
            // Places session. The result arrives asynchronously and is handed to onComplete.
            client.fetchPlace(request).addOnSuccessListener(new OnSuccessListener<FetchPlaceResponse>() {
                @Override
                public void onSuccess(FetchPlaceResponse fetchPlaceResponse) {
                    onComplete(fetchPlaceResponse);
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception e) {

                }
            });

            Log.i(TAG, "Called getPlaceById to get Place details for " + placeId);


        }
    };

    /**
     * Reads the picked place's address parts into mState, mTown and mZipCode, then submits. Each
     * component is matched on its first recognised type only, through the inner break. Parts the
     * place lacks keep their previous values. A place without a postal_code leaves mZipCode empty
     * after typing, so validateZipCode shows the empty-zip toast.
     */
    public void onComplete(FetchPlaceResponse fetchPlaceResponse) {
        try {
            if (fetchPlaceResponse != null) {
                Place place = fetchPlaceResponse.getPlace();
                if (place != null && place.getAddressComponents() != null) {
                    AddressComponents components = place.getAddressComponents();
                    if (components.asList() != null) {
                        for (AddressComponent component : components.asList()) {
                            for (String filter : component.getTypes()) {
                                if ("administrative_area_level_1".equalsIgnoreCase(filter)) {
                                    mState = component.getName();
                                    break;
                                } else if ("locality".equalsIgnoreCase(filter)) {
                                    mTown = component.getName();
                                    break;
                                } else if ("postal_code".equalsIgnoreCase(filter)) {
                                    mZipCode = component.getName();
                                    break;
                                }
                            }
                        }
                    }

                }
                // Submission happens even when the place has no address components. submitZipCode
                // and validateZipCode then decide from whatever mZipCode holds.
                submitZipCode();
            } else {
                Toast.makeText(getActivity(), "Please enter a valid City, State or ZIP Code", Toast.LENGTH_SHORT).show();
            }
        } catch (RuntimeRemoteException e) {
            // Request did not complete successfully
            Log.e(TAG, "Place query did not complete.", e);
        }
    }

    private void submitZipCode() {
        // Goes ahead only when online and either mZipCode or the input text is non-empty.
        // Otherwise it does nothing and shows no progress.
        if ((!TextUtils.isEmpty(mZipCode) || !autoCompleteTextView.getText().toString().isEmpty())
                && RestClient.isOnline(getActivity())) {

            if (brivatiaProgressBar != null) {
                brivatiaProgressBar.setVisibility(View.VISIBLE);
            }
            // Any showing toast is dropped first, so an old message does not sit over the new
            // request.
            if (toast != null) {
                toast.cancel();
            }
            validateZipCode(getActivity());

        }
    }

    /**
     * onZipCodeDialogShown fires from onCreate. onZipCodeChanged fires after
     * getStoreAvialableByZipCode saves the new zip and dismisses the dialog.
     */
    public interface ZipCodeChangeListener {
        void onZipCodeChanged();

        /**
         * Triggered when the zip code dialog is shown
         */
        void onZipCodeDialogShown();

    }

    public void setIsAutomotiveSearch(boolean isAutomotive) {
        // Read when a lookup task starts, so it only affects lookups started after this call.
        isAutomotiveSearchType = isAutomotive;
    }
}
