/*
 * Builds a panel for product and search pages that tells whether the shopper's saved vehicle fits
 * a tire or battery product, and drives it through its states. The constructor inflates the
 * layout. Callers fetch it with getAutomotiveFiltemntView, then call checkMatch with a product
 * JSON response or checkMatch2 with a search item and category group. Each check re-reads the
 * saved vehicle, decides tire or battery from category text, and either renders a mode at once or
 * starts a background match task whose onPostExecute renders success or failure. viewMode is the
 * one place that sets title, icon and visibility. The vehicle dialog calls back through onSuccess,
 * onFail and update, which re-render or repeat the last check using the remembered caller, TYPE,
 * ID, BRAND, pdpResponse, item and catGroupId.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ScaleDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.sears.activity.BaseActivity;
import com.android.sears.activity.MenuDrawerActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.fragment.AutomotiveFitmentDialogFragment;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.fragment.SearchResultFragment;
import com.android.sears.corenative.helpers.SearchHelper;
import com.android.sears.corenative.modals.automotiveFitment.AutoVehicleModal;
import com.android.sears.corenative.modals.search.SearchItemDetail;
import com.android.sears.corenative.tasks.sal.automotive_fitment.NonTiresMatchTask;
import com.android.sears.corenative.tasks.sal.automotive_fitment.TiresCheckMatchTask;
import com.google.gson.JsonObject;
import com.brivatia.android.R;

/**
 * Builder to construct Automotive fitment layout.
 */
public class AutomotiveFitmentBuilder implements AutomotiveFitmentDialogFragment.IAutomotiveDialog {

    /**
     * Modes understood by viewMode. The two success values also serve as the product kind kept in
     * TYPE and passed to the vehicle dialog. TYPE is only ever assigned one of those two, and its
     * field default of 0 equals TIRE_SUCCESS_MODE.
     */
    private static final int TIRE_SUCCESS_MODE = 0;
    private static final int BATTERY_SUCCESS_MODE = 1;
    private static final int TIRE_FAIL_MODE = 2;
    private static final int BATTERY_FAIL_MODE = 3;
    private static final int NO_VEHICLE_CHOSEN_FOR_TIRE = 4;
    private static final int NO_VEHICLE_CHOSEN_FOR_BATTERY = 5;
    private static final int NO_THING_TO_SHOW = 6;

    /**
     * Values for caller. The caller picks plural (search) or singular (product page) title
     * strings, and it decides which check update repeats.
     */
    public static final int PDPCALLER = 0;
    public static final int SEARCHCALLER = 1;


    /**
     * This must be an Activity context that is a BaseActivity, because showDialog and showCompat
     * cast it to reach the support fragment manager.
     */
    Context context;
    ProgressDialog progressDialog;
    private Fragment fragment;
    private View automotiveFiltemntView;
    private TextView result_title;
    private TextView vehicleDescrition;
    private TextViewOpenSansRegular changeVehicleTextView;
    private TextViewOpenSansRegular showCompatible;
    /**
     * Both the change-vehicle link and, in the no-vehicle modes, its relabelled form open the
     * vehicle dialog through this listener.
     */
    private View.OnClickListener changeClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showDialog();
        }
    };
    /**
     * Only visible in the two fail modes, where it leads to a search for compatible products.
     */
    private View.OnClickListener showCompatclick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            showCompat();
        }
    };
    /**
     * Refreshed from the dialog's saved store on every check and in updateVehicleDesc, so changes
     * made in the dialog are picked up.
     */
    private AutoVehicleModal currentSavedVehicle;
    private SearchItemDetail item;
    /**
     * item and catGroupId are kept from the last checkMatch2 so that update can repeat the
     * search-page check.
     */
    private String catGroupId;
    /**
     * TYPE, BRAND and ID are set by the checks and later read by showDialog, showCompat,
     * onSuccess, onFail and update. Each one keeps its previous value when a check finds nothing
     * new to assign.
     */
    private int TYPE;
    private String BRAND;
    private String ID;

    /**
     * These are static, so every builder instance shares them. A new launch replaces the
     * reference, and cancelTasks on any instance cancels the latest task started by any instance.
     */
    private static TiresCheckMatchTask tiresCheckMatchTask;
    private static NonTiresMatchTask nonTiresMatchTask;
    /**
     * Set at the start of each check, before the store test, so update follows the path of the
     * most recent check.
     */
    public int caller = 0;
    public JsonObject pdpResponse;

    /**
     * The fragment is used to reach its activity's container fragment. The constructor assigns it
     * only inside the store test.
     */
    public void setFragment(Fragment frag)
    {
        fragment = frag;
    }

    /**
     * Creates AutomotiveFitment instance.
     * @param context - Application context.
     * @param fragment - Fragment where automotive fitment layout live.
     */
    public AutomotiveFitmentBuilder(Context context, Fragment fragment) {
        // For any other store name nothing is inflated and every view field stays null. In that
        // case getAutomotiveFiltemntView returns null and both checks skip their work through the
        // same test.
        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            this.fragment = fragment;
            this.context = context;
            // Inflating with a null parent leaves attaching to the caller, who adds the view
            // returned by getAutomotiveFiltemntView.
            automotiveFiltemntView = ((LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.automotive_fitment_result_layout, null);
            currentSavedVehicle = AutomotiveFitmentDialogFragment.getSavedCurrentVehicle(context);
            // Wires the views and leaves the panel hidden until a check runs.
            init();
        }
    }

    /**
     * Initialize with views and view params.
     */
    private void init() {

        // These ids must exist in automotive_fitment_result_layout, or the casts and listener
        // calls below fail.
        result_title = (TextView) automotiveFiltemntView.findViewById(R.id.automotive_fitment_results_title);
        vehicleDescrition = (TextView) automotiveFiltemntView.findViewById(R.id.automotive_fitment_results_vehicle);
        changeVehicleTextView = (TextViewOpenSansRegular) automotiveFiltemntView
                .findViewById(R.id.automotive_fitment_results_change_vehicle);
        changeVehicleTextView.setOnClickListener(changeClick);
        showCompatible = (TextViewOpenSansRegular) automotiveFiltemntView.findViewById(R.id.automotive_fitment_results_show_compatible_vehicles);
        showCompatible.setOnClickListener(showCompatclick);

        // Configured as a non-cancelable indeterminate spinner. Showing and hiding it goes through
        // showProgressDialog.
        progressDialog = new ProgressDialog(context);
        progressDialog.setMessage("Loading");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
        // Starts as GONE, so nothing appears before checkMatch or checkMatch2 picks a mode.
        viewMode(NO_THING_TO_SHOW);
    }

    /**
     * Can be called from PDP Fragment to get Automotive Fitment Layout.
     * @return view of Automotive Fitment Layout.
     */
    public View getAutomotiveFiltemntView() {
        // Callers must handle null, which is returned whenever the store test fails.
        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            return automotiveFiltemntView;
        }
        return null;
    }

    /**
     * Render automotive fitment layout as per view mode.
     * @param mode - view mode
     */
    private void viewMode(int mode) {

        // These three resets run for every mode, so no state carries over from the previous mode.
        // The no-vehicle modes relabel the change link, only the fail modes show the compatible
        // link, and the no-vehicle modes hide the vehicle line.
        changeVehicleTextView.setText(R.string.automotive_result_change_vehicle);
        showCompatible.setVisibility(View.GONE);
        vehicleDescrition.setVisibility(View.VISIBLE);
        switch (mode) {

            case TIRE_SUCCESS_MODE:
                automotiveFiltemntView.setVisibility(View.VISIBLE);
                // Search results talk about products in the plural; the product page uses the
                // singular string.
                if(caller == SEARCHCALLER) {
                    result_title.setText(R.string.automotive_result_tires_match);
                }else{
                    result_title.setText(R.string.automotive_result_tire_match);
                }
				/* Change left image of textbox for fitment status*/
                Resources resources = context.getResources();
                // ScaleDrawable.getDrawable() returns the wrapped fit icon itself, so its size
                // comes only from the setBounds call below.
                Drawable drawable = new ScaleDrawable(resources.getDrawable(R.drawable.fitment_fit), 0,
                        resources.getDimensionPixelSize(R.dimen.dimen_30dp), resources.getDimensionPixelSize(R.dimen.dimen_30dp))
                        .getDrawable();
                // setCompoundDrawables uses the bounds already set on the drawable, unlike the
                // intrinsic-bounds variant. Without this 30dp square the icon would keep its
                // default empty bounds and not appear.
                drawable.setBounds(0, 0, resources.getDimensionPixelSize(R.dimen.dimen_30dp),
                        resources.getDimensionPixelSize(R.dimen.dimen_30dp));
                result_title.setCompoundDrawables(drawable, null, null, null);

                result_title.setVisibility(View.VISIBLE);

                break;
            case BATTERY_SUCCESS_MODE:
                automotiveFiltemntView.setVisibility(View.VISIBLE);
                if(caller == SEARCHCALLER) {
                    result_title.setText(R.string.automotive_result_batteries_match);
                }else{
                    result_title.setText(R.string.automotive_result_battery_match);
                }
				/* Change left image of textbox for fitment status*/
                Resources resources1 = context.getResources();
                Drawable drawable1 = new ScaleDrawable(resources1.getDrawable(R.drawable.fitment_fit), 0,
                        resources1.getDimensionPixelSize(R.dimen.dimen_30dp), resources1.getDimensionPixelSize(R.dimen.dimen_30dp))
                        .getDrawable();
                drawable1.setBounds(0, 0, resources1.getDimensionPixelSize(R.dimen.dimen_30dp),
                        resources1.getDimensionPixelSize(R.dimen.dimen_30dp));
                result_title.setCompoundDrawables(drawable1, null, null, null);
                result_title.setVisibility(View.VISIBLE);

                break;
            // Fail modes show the non-fit icon and also reveal the compatible-products link, with
            // text matching the product kind.
            case TIRE_FAIL_MODE:
                automotiveFiltemntView.setVisibility(View.VISIBLE);
                if(caller == SEARCHCALLER){
                    result_title.setText(R.string.automotive_result_tires_mismatch);
                }else{
                    result_title.setText(R.string.automotive_result_tire_mismatch);
                }

				/* Change left image of textbox for fitment status*/
                Resources resources2 = context.getResources();
                Drawable drawable2 = new ScaleDrawable(resources2.getDrawable(R.drawable.fitment_non_fit), 0,
                        resources2.getDimensionPixelSize(R.dimen.dimen_30dp), resources2.getDimensionPixelSize(R.dimen.dimen_30dp))
                        .getDrawable();
                drawable2.setBounds(0, 0, resources2.getDimensionPixelSize(R.dimen.dimen_30dp),
                        resources2.getDimensionPixelSize(R.dimen.dimen_30dp));
                result_title.setCompoundDrawables(drawable2, null, null, null);
                result_title.setVisibility(View.VISIBLE);

                // Tapping this link runs showCompat, which searches by TYPE; TYPE is still the
                // tire kind here.
                showCompatible.setText(context.getResources().getText(R.string.automotive_show_compatible_tires));
                showCompatible.setVisibility(View.VISIBLE);

                break;
            case BATTERY_FAIL_MODE:
                automotiveFiltemntView.setVisibility(View.VISIBLE);
                if(caller == SEARCHCALLER){
                    result_title.setText(R.string.automotive_result_batteries_mismatch);
                }else{
                    result_title.setText(R.string.automotive_result_battery_mismatch);
                }
				/* Change left image of textbox for fitment status*/
                Resources resources3 = context.getResources();
                Drawable drawable3 = new ScaleDrawable(resources3.getDrawable(R.drawable.fitment_non_fit), 0,
                        resources3.getDimensionPixelSize(R.dimen.dimen_30dp), resources3.getDimensionPixelSize(R.dimen.dimen_30dp))
                        .getDrawable();
                drawable3.setBounds(0, 0, resources3.getDimensionPixelSize(R.dimen.dimen_30dp),
                        resources3.getDimensionPixelSize(R.dimen.dimen_30dp));
                result_title.setCompoundDrawables(drawable3, null, null, null);
                result_title.setVisibility(View.VISIBLE);

                showCompatible.setText(context.getResources().getText(R.string.automotive_show_compatible_batteries));
                showCompatible.setVisibility(View.VISIBLE);
                break;
            // With no saved vehicle the title invites adding one and the vehicle line is hidden.
            // The change link is relabelled, but its click still opens the vehicle dialog.
            case NO_VEHICLE_CHOSEN_FOR_TIRE:
                automotiveFiltemntView.setVisibility(View.VISIBLE);
                result_title.setText(R.string.automotive_result_add_tire_match);
                /* Change left image of textbox for fitment status*/
                Resources resources4 = context.getResources();
                Drawable drawable4 = new ScaleDrawable(resources4.getDrawable(R.drawable.fitment_no_info), 0,
                        resources4.getDimensionPixelSize(R.dimen.dimen_30dp), resources4.getDimensionPixelSize(R.dimen.dimen_30dp))
                        .getDrawable();
                drawable4.setBounds(0, 0, resources4.getDimensionPixelSize(R.dimen.dimen_30dp),
                        resources4.getDimensionPixelSize(R.dimen.dimen_30dp));
                result_title.setCompoundDrawables(drawable4, null, null, null);
                result_title.setVisibility(View.VISIBLE);
                vehicleDescrition.setVisibility(View.GONE);
                changeVehicleTextView.setText(R.string.automotive_Title);

                break;
            case NO_VEHICLE_CHOSEN_FOR_BATTERY:
                automotiveFiltemntView.setVisibility(View.VISIBLE);
                result_title.setText(R.string.automotive_result_add_battery_match);
                /* Change left image of textbox for fitment status*/
                Resources resources5 = context.getResources();
                Drawable drawable5 = new ScaleDrawable(resources5.getDrawable(R.drawable.fitment_no_info), 0,
                        resources5.getDimensionPixelSize(R.dimen.dimen_30dp), resources5.getDimensionPixelSize(R.dimen.dimen_30dp))
                        .getDrawable();
                drawable5.setBounds(0, 0, resources5.getDimensionPixelSize(R.dimen.dimen_30dp),
                        resources5.getDimensionPixelSize(R.dimen.dimen_30dp));
                result_title.setCompoundDrawables(drawable5, null, null, null);
                result_title.setVisibility(View.VISIBLE);
                vehicleDescrition.setVisibility(View.GONE);
                changeVehicleTextView.setText(R.string.automotive_Title);
                break;
            // Hides the whole panel. Other view state is left as is, because the resets at the top
            // of the next call restore it.
            case NO_THING_TO_SHOW:
                automotiveFiltemntView.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Check for automotive fitment validation and testing for PDP.
     * @param response product response for a given PDP identifier.
     */
    public void checkMatch(JsonObject response) {
        // Recorded before the store test so that update reruns this product-page path.
        caller = PDPCALLER;
        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            // Re-read on every call because the dialog may have saved a different vehicle since
            // the last check.
            currentSavedVehicle = AutomotiveFitmentDialogFragment.getSavedCurrentVehicle(context);

            // Cancelling first stops a slower, older task from rendering over this check's result,
            // because onPostExecute ignores cancelled tasks.
            cancelTasks();
            // Kept so that update can repeat the check with the same response, and so the battery
            // path of checkMatch2 can read part fields from it.
            pdpResponse = response;
            boolean autoFitmentInd = pdpResponse.get("automotiveFitmentInd").getAsBoolean();

            try {
                // The category is the name of element index 1 (the second entry) in
                // specificHierarchy. Gson throws UnsupportedOperationException when a value is not
                // a primitive, which the catch below turns into a hidden panel.
                String categoryGroupId = pdpResponse.get("hierarchies").getAsJsonObject()
                        .get("specificHierarchy").getAsJsonArray().get(1).getAsJsonObject()
                        .get("name").getAsString();

                // The match is a case-sensitive substring test. For example, "Car Batteries"
                // contains "Batteries", but "tires" in lowercase matches neither branch and leaves
                // TYPE unchanged. TYPE is set even without a vehicle so the dialog opens for the
                // right kind.
                if (null != categoryGroupId && categoryGroupId.contains("Tires")) {
                    TYPE = TIRE_SUCCESS_MODE;
                }else if (null != categoryGroupId && categoryGroupId.contains("Batteries")) {
                    TYPE = BATTERY_SUCCESS_MODE;
                }

                BRAND = pdpResponse.get("brandName").getAsString();

                // ID is replaced only when identity is present and non-null; otherwise it keeps
                // its value from an earlier check.
                if(pdpResponse.has("identity") && !pdpResponse.get("identity").isJsonNull()) {
                    ID = pdpResponse.get("identity").getAsJsonObject().get("sSin").getAsString();
                }

                if (currentSavedVehicle != null) {
                    String savedVehId = currentSavedVehicle.getVehicleId();
                    String displayName = currentSavedVehicle.getDisplayName();
                    // With a saved vehicle, its display name is shown whatever the fit result
                    // turns out to be.
                    vehicleDescrition.setText(displayName);

                    // The product must also carry a true automotiveFitmentInd for any fitment
                    // state to be shown; otherwise the panel is hidden.
                    if (null != categoryGroupId && categoryGroupId.contains("Tires") && autoFitmentInd) {
                        TYPE = TIRE_SUCCESS_MODE;
                    	// A remote check runs only while the activity's container holds a
                    	// ProductDetailFragment. In any other host, the success mode is shown
                    	// without a check.
                    	if(fragment.getActivity().getSupportFragmentManager().findFragmentById(R.id.container_fragment)
                                    instanceof ProductDetailFragment) {
                            // This runs asynchronously, and the panel keeps its current mode until
                            // the task's onPostExecute renders success or fail.
                            launchTireVehicleCompare(savedVehId, ID);
                    	} else {
                            viewMode(TIRE_SUCCESS_MODE);
                        }
                    } else if (null != categoryGroupId && categoryGroupId.contains("Batteries") && autoFitmentInd) {
                        TYPE = BATTERY_SUCCESS_MODE;
                        if(fragment.getActivity().getSupportFragmentManager().findFragmentById(R.id.container_fragment)
                                instanceof ProductDetailFragment) {
                            // Without brandCodeId no task starts and viewMode is not called here,
                            // so the panel keeps whatever mode it already had.
                            if(pdpResponse.has("brandCodeId")) {
                                String brandCodeId = pdpResponse.get("brandCodeId").getAsString();
                                String mfgPartNo = pdpResponse.get("mfgPartNum").getAsString();
                                String engineConfigId = currentSavedVehicle.getEngineConfigId();
                                launchNonTireVehicleCompare(savedVehId, brandCodeId, mfgPartNo, engineConfigId);
                            }
                        } else {
                            viewMode(BATTERY_SUCCESS_MODE);
                        }
                    } else {
                        viewMode(NO_THING_TO_SHOW);
                    }
                } else if (null != categoryGroupId && categoryGroupId.contains("Tires") && autoFitmentInd) {
                    viewMode(NO_VEHICLE_CHOSEN_FOR_TIRE);
                } else if (null != categoryGroupId && categoryGroupId.contains("Batteries") && autoFitmentInd) {
                    viewMode(NO_VEHICLE_CHOSEN_FOR_BATTERY);
                } else {
                    viewMode(NO_THING_TO_SHOW);
                }

            } catch (UnsupportedOperationException e) {
                // Any Gson type error in the hierarchy, brand or identity fields ends with a
                // hidden panel instead of a crash.
                e.printStackTrace();
                viewMode(NO_THING_TO_SHOW);
            }
        }
    }

    /**
     * Check for automotive fitment validation and testing for Search Result.
     * @param item Search item details
     * @param catGroupId category group
     */
    public void checkMatch2(SearchItemDetail item, String catGroupId) {
        // Recorded so that update takes the search path and the titles use the plural strings.
        caller = SEARCHCALLER;
        if(AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {

            currentSavedVehicle = AutomotiveFitmentDialogFragment.getSavedCurrentVehicle(context);
            cancelTasks();
            // Remembered so that update can call checkMatch2 again with the same arguments.
            this.item = item;
            this.catGroupId = catGroupId;


            try {

                // BRAND and ID come from the search item here. With a null item, both keep their
                // values from the previous check.
                if (null != item) {
                    BRAND = item.getBrandName();
                    ID = this.item.getPartNum();
                }

                // Unlike checkMatch, there is no automotiveFitmentInd test here; the category text
                // alone decides the product kind.
                if (null != catGroupId && catGroupId.contains("Tires")) {
                    TYPE = TIRE_SUCCESS_MODE;
                }else if (null != catGroupId && catGroupId.contains("Batteries")) {
                    TYPE = BATTERY_SUCCESS_MODE;
                }

                if (currentSavedVehicle != null) {

                    String savedVehId =  currentSavedVehicle.getVehicleId();
                    String displayName = currentSavedVehicle.getDisplayName();
                    vehicleDescrition.setText(displayName);

                    if (null != catGroupId && catGroupId.contains("Tires")) {
                        TYPE = TIRE_SUCCESS_MODE;
                        // This uses the same host test as checkMatch: a remote tire check runs
                        // only when the container holds a ProductDetailFragment.
                        if(fragment.getActivity().getSupportFragmentManager().findFragmentById(R.id.container_fragment)
                                instanceof ProductDetailFragment) {
                            launchTireVehicleCompare(savedVehId, ID);
                        } else {
                            viewMode(TIRE_SUCCESS_MODE);
                        }
                    } else if (null != catGroupId && catGroupId.contains("Batteries")) {
                        TYPE = BATTERY_SUCCESS_MODE;

                        if(fragment.getActivity().getSupportFragmentManager().findFragmentById(R.id.container_fragment)
                                instanceof ProductDetailFragment) {

                            // The battery part details are read from pdpResponse, the response
                            // last given to checkMatch, not from item.
                            if(pdpResponse.has("brandCodeId")) {
                                String brandCodeId = pdpResponse.get("brandCodeId").getAsString();
                                String engineConfigId = currentSavedVehicle.getEngineConfigId();
                                launchNonTireVehicleCompare(savedVehId, brandCodeId, pdpResponse.get("mfgPartNum").getAsString(), engineConfigId);
                            }
                        } else {
                            viewMode(BATTERY_SUCCESS_MODE);
                        }
                    } else {
                        viewMode(NO_THING_TO_SHOW);
                    }
                } else if(null != catGroupId && catGroupId.contains("Tires")) {
                    viewMode(NO_VEHICLE_CHOSEN_FOR_TIRE);
                } else if(null != catGroupId && catGroupId.contains("Batteries")) {
                    viewMode(NO_VEHICLE_CHOSEN_FOR_BATTERY);
                } else {
                    viewMode(NO_THING_TO_SHOW);
                }

            } catch(NullPointerException e) {
                // A NullPointerException anywhere above, such as a missing fragment activity or
                // response, ends with a hidden panel.
                e.printStackTrace();
                viewMode(NO_THING_TO_SHOW);
            }
        }
    }

    /**
     * Safely launch task to validate vehicle compatibility against Tire partId.
     * @param setId Vehicle Id
     * @param ID Tire partId
     */
    private void launchTireVehicleCompare(String setId, String ID)
    {
        // This anonymous subclass renders the result itself. The reference is kept in the shared
        // static field so that cancelTasks can stop it.
        tiresCheckMatchTask = new TiresCheckMatchTask() {
            @Override
            public void onPreExecute() {
                showProgressDialog(true);
            }

            @Override
            public void onPostExecute(Boolean result) {
                showProgressDialog(false);
                // A task cancelled by a newer check or by cancelTasks does not touch the panel.
                if (!isCancelled()) {
                    if (result) {
                        viewMode(TIRE_SUCCESS_MODE);
                    } else {
                        viewMode(TIRE_FAIL_MODE);
                    }
                }
            }
        };
        // The task receives the vehicle id first and the tire part id second.
        tiresCheckMatchTask.execute(setId, ID);
    }

    /**
     * Safely launch task to validate vehicle compatibility against NonTire.
     * @param setId Vehicle Id
     * @param brandCodeId Brand code id
     * @param partId Non-Tire partId
     * @param engineConId Engine Config Id
     */
    private void launchNonTireVehicleCompare(String setId, String brandCodeId, String partId, String engineConId)
    {
        // This works like the tire launcher but renders the battery success or fail modes.
        nonTiresMatchTask = new NonTiresMatchTask() {
            @Override
            public void onPreExecute() {
                showProgressDialog(true);
            }

            @Override
            public void onPostExecute(Boolean result) {
                showProgressDialog(false);
                if (!isCancelled()) {
                    if (result) {
                        viewMode(BATTERY_SUCCESS_MODE);
                    } else {
                        viewMode(BATTERY_FAIL_MODE);
                    }
                }
            }
        };
        // The order here differs from the parameter order. A call of (vehicle, brand, part,
        // engine) executes the task with (vehicle, part, brand, engine).
        nonTiresMatchTask.execute(setId, partId, brandCodeId, engineConId);
    }

    /**
     * This is called with true before each task runs, and with false after it finishes and in
     * cancelTasks.
     */
    private void showProgressDialog(boolean show) {

    }

    /**
     * Success call back from AutomotiveFitmentDialogFragment
     */
    @Override
    public void onSuccess() {
        // The dialog's fit verdict is rendered for the product kind remembered in TYPE.
        if(TYPE == TIRE_SUCCESS_MODE) {
            viewMode(TIRE_SUCCESS_MODE);
        } else if(TYPE == this.BATTERY_SUCCESS_MODE) {
            viewMode(BATTERY_SUCCESS_MODE);
        }
        // This runs after the mode is set. If no vehicle is saved any more, it hides the panel and
        // overrides the mode just chosen.
        updateVehicleDesc();
    }

    /**
     * Failure call back from Automotive Fitment Dialog fragment
     */
    @Override
    public void onFail() {
        // This maps the dialog's failure to the fail mode of the remembered kind, which also
        // reveals the compatible-products link.
        if(TYPE == TIRE_SUCCESS_MODE) {
			viewMode(TIRE_FAIL_MODE);
        } else if(TYPE == this.BATTERY_SUCCESS_MODE) {
            viewMode(BATTERY_FAIL_MODE);
        }
        updateVehicleDesc();
    }

    /**
     * Update current Vehicle
     */
    public void updateVehicleDesc() {
        // This only refreshes the vehicle text and does not run a new fit check.
        currentSavedVehicle = AutomotiveFitmentDialogFragment.getSavedCurrentVehicle(context);
        if(currentSavedVehicle != null) {
			vehicleDescrition.setText(currentSavedVehicle.getDisplayName());

        } else {
			viewMode(NO_THING_TO_SHOW);
        }
    }
    
    /**
	 * Dialog to view and choose vehicle
	 */
	private void showDialog() {

		// TYPE only ever holds one of these two values, so one branch always runs. The dialog gets
		// the kind, ID and BRAND from the last check, and this builder as its callback target.
		if(TYPE == TIRE_SUCCESS_MODE){
			AutomotiveFitmentDialogFragment vehicleDialog = AutomotiveFitmentDialogFragment.newInstance(TIRE_SUCCESS_MODE, ID,BRAND,this);
            vehicleDialog.setCallbacks(this);
			vehicleDialog.show(((BaseActivity) context).getSupportFragmentManager(), "AUTOMOTIVE_FRAGMENT");
		} else if(TYPE == BATTERY_SUCCESS_MODE){
			AutomotiveFitmentDialogFragment vehicleDialog = AutomotiveFitmentDialogFragment.newInstance(BATTERY_SUCCESS_MODE, ID,BRAND,this);
            vehicleDialog.setCallbacks(this);
			vehicleDialog.show(((BaseActivity) context).getSupportFragmentManager(), "AUTOMOTIVE_FRAGMENT");
		}
	}
	
	
	/**
	 * Update the search result with show compatible vehicles.
	 */
	private void showCompat() {
        // The query stays empty only if TYPE matches neither kind. Both branches set the static
        // BaseActivity.isAutomotiveSearchFlow flag before navigating.
        String query = "";
		if(TYPE == TIRE_SUCCESS_MODE){
            BaseActivity.isAutomotiveSearchFlow = true;
            query = "tires";
		} else if(TYPE == BATTERY_SUCCESS_MODE){
            BaseActivity.isAutomotiveSearchFlow = true;
            query = "car batteries";
		}

        // This local variable shadows the field and looks up the activity's current container
        // fragment.
        Fragment fragment = ((BaseActivity) context).getSupportFragmentManager()
                .findFragmentById(R.id.container_fragment);
        // A search page that is already showing reloads its selected tab instead of starting a new
        // query. Any other host opens a search for the query text.
        if(fragment instanceof SearchResultFragment) {
            SearchResultFragment searchFrag = (SearchResultFragment) fragment;
            if (searchFrag.getSelectedSearchTab() != null) {
                searchFrag.getSelectedSearchTab().loadData();
            }
        } else {
            SearchHelper.showSearchFragmentForUrl((BaseActivity) context, query);
        }


	}

    /**
     * Safely cancel vehicle compatibility tasks.
     */
    public void cancelTasks() {
        // This hides the progress state first, then cancels both shared tasks with interruption
        // allowed. It is safe to call when neither task has started.
        showProgressDialog(false);
        if (tiresCheckMatchTask != null) {
            tiresCheckMatchTask.cancel(true);
        }
        if (nonTiresMatchTask != null) {
            nonTiresMatchTask.cancel(true);
        }
    }

    /**
     * This is the dialog's signal that the saved vehicles changed. On a product page it reruns
     * checkMatch with the stored response.
     */
    @Override
    public void update() {
        // update if any car added for PDP
        if(caller == PDPCALLER) {
            checkMatch(pdpResponse);
            // update if any car added for search
        } else if(caller == SEARCHCALLER) {
            // If no vehicle is saved any more and a search page is showing, a fresh search runs
            // with a fixed query for the remembered kind. Otherwise checkMatch2 repeats the last
            // search check.
            if(null == AutomotiveFitmentDialogFragment.getSavedCurrentVehicle(fragment.getActivity())) {
                if(null != fragment && fragment.getActivity().getSupportFragmentManager()
                        .findFragmentById(R.id.container_fragment) instanceof SearchResultFragment) {
                    String searchQuery = "";
                    if(TYPE == TIRE_SUCCESS_MODE){
                        BaseActivity.isAutomotiveSearchFlow = true;
                        searchQuery = "Tires++++automotiveSearch++++";
                    } else if(TYPE == BATTERY_SUCCESS_MODE){
                        BaseActivity.isAutomotiveSearchFlow = true;
                        searchQuery = "Car Batteries++++automotiveSearch++++";
                    }
                    ((MenuDrawerActivity) fragment.getActivity()).onClickedSearch(searchQuery);
                }
            } else {
                // This reuses the item and category stored by the last checkMatch2, so the saved
                // vehicle is rechecked against the same product.
                checkMatch2(item, catGroupId);
            }
        }
    }
}
