/*
 * Runs a dialog that lets the user pick a vehicle step by step (year, make, model, trim, engine).
 * It keeps a saved-vehicle list and a current vehicle as JSON text in the default shared
 * preferences, and checks whether the product on screen fits that vehicle. Each step starts an
 * async task: onPreExecute sets the prompt and shows a spinner, and onPostExecute loads the next
 * list. onItemClick stores the tapped row and starts the next task; choosing an engine saves the
 * vehicle and runs findMatch. A match task either reports success through IAutomotiveDialog and
 * closes, or shows a mismatch view. The settings from newInstance live in static fields, and
 * onDestroyView cancels running tasks.
 */
package com.android.sears.corenative.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.android.sears.activity.BaseActivity;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.adapters.automotive.AutoVehicleListAdaper;
import com.android.sears.corenative.adapters.automotive.AutomotiveViewHolder;
import com.android.sears.corenative.adapters.automotive.EngineListAdapter;
import com.android.sears.corenative.adapters.automotive.MakeListAdapter;
import com.android.sears.corenative.adapters.automotive.ModelListAdapter;
import com.android.sears.corenative.adapters.automotive.TrimListAdapter;
import com.android.sears.corenative.adapters.automotive.YearListAdapter;
import com.android.sears.corenative.customviews.TextViewOpenSansRegular;
import com.android.sears.corenative.customviews.builders.pdp.AutomotiveFitmentBuilder;
import com.android.sears.corenative.helpers.SearchHelper;
import com.android.sears.corenative.modals.automotiveFitment.AutoVehicleModal;
import com.android.sears.corenative.modals.automotiveFitment.EngineModal;
import com.android.sears.corenative.modals.automotiveFitment.MakeModal;
import com.android.sears.corenative.modals.automotiveFitment.ModelModal;
import com.android.sears.corenative.modals.automotiveFitment.TrimModal;
import com.android.sears.corenative.modals.automotiveFitment.YearModal;
import com.android.sears.corenative.tasks.sal.AutomotiveYearTask;
import com.android.sears.corenative.tasks.sal.automotive_fitment.AutomotiveEngineTask;
import com.android.sears.corenative.tasks.sal.automotive_fitment.AutomotiveMakeTask;
import com.android.sears.corenative.tasks.sal.automotive_fitment.AutomotiveModelTask;
import com.android.sears.corenative.tasks.sal.automotive_fitment.AutomotiveTrimTask;
import com.android.sears.corenative.tasks.sal.automotive_fitment.NonTiresMatchTask;
import com.android.sears.corenative.tasks.sal.automotive_fitment.TiresCheckMatchTask;
import com.brivatia.android.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnItemClickListener so row taps in the single list drive every selection step; the
 * scroll listener methods have empty bodies.
 */
public class AutomotiveFitmentDialogFragment extends DialogFragment implements OnItemClickListener, OnScrollListener {

    /**
     * Prompt codes for selectOption, which sets the heading above the list: one for each selection
     * step, one for the saved-vehicle list and two for the mismatch screens, where the heading is
     * hidden.
     */
    private static final int YEAR_SELECT = 1;
    private static final int MAKE_SELECT = 2;
    private static final int MODEL_SELECT = 3;
    private static final int TRIM_SELECT = 4;
    private static final int ENGINE_SELECT = 5;
    private static final int VEHICLE_SELECT = 6;
    private static final int TIRE_MISMATCH_SELECT = 7 ;
    private static final int BATTERY_MISMATCH_SELECT = 8;

    /**
     * Screen modes for viewMode; their values overlap the prompt codes above, but the two sets go
     * to different switch statements and are never mixed.
     */
    private static final int ADD_VEHICLE_VIEW = 1;
    private static final int CHANGE_VEHICLE_VIEW = 2;
    private static final int TIRE_MISMATCH_VIEW = 3;
    private static final int BATTERY_MISMATCH_VIEW = 4;

    private TextView mTitle;
    /**
     * The latest task of each kind is kept so onDestroyView can cancel it, and closeDialog can
     * cancel the five selection tasks.
     */
    private AutomotiveYearTask automotiveYearTask;
    private AutomotiveMakeTask automotiveMaketask;
    private AutomotiveModelTask automotiveModelTask;
    private AutomotiveTrimTask  automotiveTrimTask;
    private AutomotiveEngineTask automotiveEngineTask;
    private TiresCheckMatchTask automotiveTireCheckMatchTask;
    private NonTiresMatchTask automotiveNonTireCheckMatchTask;
    private ImageView mCLose;
    private ListView mList;
    private LinearLayout mHeader,mFooter, mSelection;
    private TextView mYear, mMake, mModel, mTrim, mEngine, mSelectOption;
    private YearListAdapter yAdapter;
    private MakeListAdapter mAdapter;
    private ModelListAdapter moAdapter;
    private TrimListAdapter tAdapter;
    private EngineListAdapter eAdapter;
    /**
     * Rows picked at each step; later steps, the reset listeners and saveVehicle read them, so
     * each must be set before the step after it starts.
     */
    private YearModal chosenYearModal;
    private MakeModal chosenMakeModal;
    private ModelModal chosenModelModal;
    private TrimModal chosenTrimModal;
    private EngineModal chosenEngineModal;
    /**
     * Lists backing the adapters; onItemClick indexes them with the tapped position.
     */
    private ArrayList<YearModal> yearModalArray;
    private ArrayList<MakeModal> makeModalArray;
    private ArrayList<ModelModal> modelModalArray;
    private ArrayList<TrimModal> trimModalArray;
    private ArrayList<EngineModal> engineModalArray;
    private ArrayList<AutoVehicleModal> vehicleArray;
    private ProgressDialog progressDialog;
    /**
     * Copies of the two preference entries; null when the stored text is missing, empty or does
     * not parse.
     */
    private JSONArray savedVehicles = null;
    private JSONObject currentVehicle = null;
    private AutoVehicleListAdaper aAdapter;
    private TextViewOpenSansRegular mAddVehicle, mProceed;
    private IAutomotiveDialog callbacks;
    private TextViewOpenSansRegular mShowCompatible;
    /**
     * Static, so the values from the latest newInstance call apply to every instance of this
     * dialog.
     */
    private static AutomotiveFitmentBuilder automotiveFitmentBuilder;
    private static int automotiveType ;
    private static String automotiveBrandId ;
    private static String automotiveTypeInputId ;
    /**
     * Set only by showCompat, so that onDestroyView skips callbacks.update() for that close.
     */
    private boolean doNotApply = false;

    /**
     * Compared with automotiveType to choose between the tire path and the battery path.
     */
    public final static int TIRE_TYPE = 0;
    public final static int BATTERY_TYPE = 1;

    /**
     * Keys in the default shared preferences: the current vehicle is stored as a JSON object and
     * the saved list as a JSON array, both as text.
     */
    public static final String CURRENT_VEHICLE_PREFERENCE_NAME = "automotiveCurrentVehicleChosen";
    private static final String SAVED_VEHICLES_PREFERENCE_NAME = "automotiveSavedVehicles";

    /**
     * Stores the arguments in the static fields rather than in the fragment's argument bundle;
     * automotiveBrandId keeps whatever an earlier call set.
     */
    public static AutomotiveFitmentDialogFragment newInstance(int automotiveType, String andomotiveTypeInputId, AutomotiveFitmentBuilder automotiveFitmentBuilder) {
        AutomotiveFitmentDialogFragment frag = new AutomotiveFitmentDialogFragment();
        AutomotiveFitmentDialogFragment.automotiveType = automotiveType;
        AutomotiveFitmentDialogFragment.automotiveTypeInputId = andomotiveTypeInputId;
        AutomotiveFitmentDialogFragment.automotiveFitmentBuilder = automotiveFitmentBuilder;
        return frag;
    }

    /**
     * Same as the other overload, but it also sets automotiveBrandId.
     */
    public static AutomotiveFitmentDialogFragment newInstance(int automotiveType, String automotiveTypeInputId, String automotiveBrandId, AutomotiveFitmentBuilder automotiveFitmentBuilder) {
        AutomotiveFitmentDialogFragment frag = new AutomotiveFitmentDialogFragment();
        AutomotiveFitmentDialogFragment.automotiveType = automotiveType;
        AutomotiveFitmentDialogFragment.automotiveTypeInputId = automotiveTypeInputId;
        AutomotiveFitmentDialogFragment.automotiveBrandId = automotiveBrandId;
        AutomotiveFitmentDialogFragment.automotiveFitmentBuilder = automotiveFitmentBuilder;
        return frag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Loads both preference entries. JSON that does not parse is logged and leaves the field
        // null, which saveVehicleIntoPreference treats as having no saved list.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String storedJson = sharedPreferences.getString(CURRENT_VEHICLE_PREFERENCE_NAME, null);
        if (storedJson != null && !storedJson.equals(""))
            try {
                currentVehicle = new JSONObject(storedJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        storedJson = sharedPreferences.getString(SAVED_VEHICLES_PREFERENCE_NAME, null);
        if (storedJson != null && !storedJson.equals(""))
            try {
                savedVehicles = new JSONArray(storedJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        // One spinner serves every task and cannot be cancelled by the user; only
        // showProgressDialog(false), from a task or from onDestroyView, hides it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setMessage("Loading");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setCancelable(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The window title is removed because the layout carries its own title view, mTitle.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View v = inflater.inflate(R.layout.automotive_fitment_layout,
                null, false);
        mList = (ListView) v.findViewById(R.id.automotiveList);
        mCLose = (ImageView) v.findViewById(R.id.automotive_fitment_close);
        mCLose.setOnClickListener(closeListener);
        // The list stays empty until onStart calls showSavedVehicles, which sets the saved-vehicle
        // adapter or starts the year task.
        mList.setAdapter(null);
        mYear = (TextView) v.findViewById(R.id.automotive_year_id);
        mMake = (TextView) v.findViewById(R.id.automotive_make_id);
        mModel = (TextView) v.findViewById(R.id.automotive_model_id);
        mTrim = (TextView) v.findViewById(R.id.automotive_trim_id);
        mEngine = (TextView) v.findViewById(R.id.automotive_engine_id);
        mSelectOption = (TextView) v.findViewById(R.id.automotive_select_option);
        mSelection = (LinearLayout) v.findViewById(R.id.automotive_scroll_view);
        mTitle = (TextView) v.findViewById(R.id.automotiveFitmentTitle);
        mAddVehicle = (TextViewOpenSansRegular) v.findViewById(R.id.add_a_vehicle_text_button);
        mAddVehicle.setOnClickListener(addAVehicleClickListener);
        mProceed = (TextViewOpenSansRegular) v.findViewById(R.id.proceed_text_button);
        mProceed.setOnClickListener(proceedClick);
        mShowCompatible = (TextViewOpenSansRegular) v.findViewById(R.id.automotive_dialog_showCompatible);
        mShowCompatible.setOnClickListener(showCompatClick);
        return v;
    }

    /**
     * Starts the selection over. It switches to the add-vehicle view, resets all five header
     * fields to the placeholder in black and makes them non-clickable, so no step without a chosen
     * value can be tapped, then fetches the years.
     */
    public void launchYearTask() {
        viewMode(ADD_VEHICLE_VIEW);
        mYear.setText(R.string.automotive_place_holder);
        mYear.setTextColor(getActivity().getResources().getColor(R.color.black));
        mYear.setClickable(false);
        mMake.setText(R.string.automotive_place_holder);
        mMake.setTextColor(getActivity().getResources().getColor(R.color.black));
        mMake.setClickable(false);
        mModel.setText(R.string.automotive_place_holder);
        mModel.setTextColor(getActivity().getResources().getColor(R.color.black));
        mModel.setClickable(false);
        mTrim.setText(R.string.automotive_place_holder);
        mTrim.setTextColor(getActivity().getResources().getColor(R.color.black));
        mTrim.setClickable(false);
        mEngine.setText(R.string.automotive_place_holder);
        mEngine.setTextColor(getActivity().getResources().getColor(R.color.black));
        mEngine.setClickable(false);

        automotiveYearTask = new AutomotiveYearTask(getActivity()) {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // The prompt and spinner are shown only if the task was not cancelled before it
                // started.
                if (!isCancelled()) {
                    selectOption(YEAR_SELECT);
                    showProgressDialog(true);
                }

            }

            @Override
            protected void onPostExecute(List<YearModal> result) {
                super.onPostExecute(result);
                if (!isCancelled()) {
                    // The rows are kept so that onItemClick can map a tapped position back to its
                    // YearModal.
                    yearModalArray = (ArrayList<YearModal>) result;
                    yAdapter = new YearListAdapter(getActivity(), yearModalArray);
                    mList.setAdapter(yAdapter);
                }
                // Hidden even when the task was cancelled, so the spinner that the user cannot
                // cancel never stays up.
                showProgressDialog(false);
            }
        };
        automotiveYearTask.execute();
    }

    /**
     * Tapping the chosen year clears every field; launchYearTask repeats the same resets, so the
     * result is a restart at the year list.
     */
    private OnClickListener mYearClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            mYear.setText(R.string.automotive_place_holder);
            mYear.setTextColor(getActivity().getResources().getColor(R.color.black));
            mYear.setClickable(false);
            mMake.setText(R.string.automotive_place_holder);
            mMake.setTextColor(getActivity().getResources().getColor(R.color.black));
            mMake.setClickable(false);
            mModel.setText(R.string.automotive_place_holder);
            mModel.setTextColor(getActivity().getResources().getColor(R.color.black));
            mModel.setClickable(false);
            mTrim.setText(R.string.automotive_place_holder);
            mTrim.setTextColor(getActivity().getResources().getColor(R.color.black));
            mTrim.setClickable(false);
            mEngine.setText(R.string.automotive_place_holder);
            mEngine.setTextColor(getActivity().getResources().getColor(R.color.black));
            mEngine.setClickable(false);
            launchYearTask();
        }
    };


    /**
     * Fetches the makes for one year. onItemClick calls it with the tapped year, and
     * mMakeClickListener calls it again with chosenYearModal.
     */
    public void launchMakeTask(String yearId) {
        automotiveMaketask = new AutomotiveMakeTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (!isCancelled()) {
                    selectOption(MAKE_SELECT);
                    showProgressDialog(true);
                }

            }

            @Override
            protected void onPostExecute(List<MakeModal> result) {
                super.onPostExecute(result);

                if (!isCancelled()) {
                    makeModalArray = (ArrayList<MakeModal>) result;
                    mAdapter = new MakeListAdapter(getActivity(), makeModalArray);
                    mList.setAdapter(mAdapter);
                }

                showProgressDialog(false);
            }

        };
        automotiveMaketask.execute(yearId);
    }

    /**
     * Tapping the chosen make resets make and every later step, then lists the makes again for the
     * year that is still chosen; the year field is left as it is.
     */
    private OnClickListener mMakeClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            mMake.setText(R.string.automotive_place_holder);
            mMake.setTextColor(getActivity().getResources().getColor(R.color.black));
            mMake.setClickable(false);
            mModel.setText(R.string.automotive_place_holder);
            mModel.setTextColor(getActivity().getResources().getColor(R.color.black));
            mModel.setClickable(false);
            mTrim.setText(R.string.automotive_place_holder);
            mTrim.setTextColor(getActivity().getResources().getColor(R.color.black));
            mTrim.setClickable(false);
            mEngine.setText(R.string.automotive_place_holder);
            mEngine.setTextColor(getActivity().getResources().getColor(R.color.black));
            mEngine.setClickable(false);
            launchMakeTask(chosenYearModal.getYear());
        }
    };


    public void launchModelTask(String yearId, String makeId) {
        automotiveModelTask = new AutomotiveModelTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (!isCancelled()) {
                    selectOption(MODEL_SELECT);
                    showProgressDialog(true);
                }

            }

            @Override
            protected void onPostExecute(List<ModelModal> result) {
                super.onPostExecute(result);
                if (!isCancelled()) {
                    modelModalArray = (ArrayList<ModelModal>) result;
                    // A null or empty model list leaves the previous list (the makes) on screen,
                    // while the spinner is still hidden below.
                    if(modelModalArray != null && modelModalArray.size()>0) {
	                    moAdapter = new ModelListAdapter(getActivity(), modelModalArray);
	                    mList.setAdapter(moAdapter);
                    }

                }
                showProgressDialog(false);
            }

        };
        automotiveModelTask.execute(yearId, makeId);
    }

    /**
     * Resets model, trim and engine, then lists the models again for the chosen year and make.
     */
    private OnClickListener mModelClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            mModel.setText(R.string.automotive_place_holder);
            mModel.setTextColor(getActivity().getResources().getColor(R.color.black));
            mModel.setClickable(false);
            mTrim.setText(R.string.automotive_place_holder);
            mTrim.setTextColor(getActivity().getResources().getColor(R.color.black));
            mTrim.setClickable(false);
            mEngine.setText(R.string.automotive_place_holder);
            mEngine.setTextColor(getActivity().getResources().getColor(R.color.black));
            mEngine.setClickable(false);
            launchModelTask(chosenYearModal.getYear(), chosenMakeModal.getMakeId());

        }
    };


    /**
     * modelId here is the model's vehicle id; when no trims come back, it is passed straight to
     * launchEngineTask.
     */
    public void launchTrimTask(String yearId, String makeId, String modelId) {
        automotiveTrimTask = new AutomotiveTrimTask() {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                if (!isCancelled()) {
                    selectOption(TRIM_SELECT);
                    showProgressDialog(true);
                }

            }

            @Override
            protected void onPostExecute(List<TrimModal> result) {
                super.onPostExecute(result);
                if (!isCancelled()) {
                    trimModalArray = (ArrayList<TrimModal>) result;
                    if(trimModalArray != null && trimModalArray.size()>0) {
	                    tAdapter = new TrimListAdapter(getActivity(), trimModalArray);
	                    mList.setAdapter(tAdapter);
                    }else{
                    	// No trims: go straight to engines and keep the progress dialog up
                    	chosenTrimModal = null;
                    	launchEngineTask(modelId);
                    	return;
                    }
                }
                showProgressDialog(false);
            }

        };
        automotiveTrimTask.execute(yearId, makeId, modelId);
    }

    /**
     * Resets trim and engine, then lists the trims again for the chosen year, make and model.
     */
    private OnClickListener mTrimClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            mTrim.setText(R.string.automotive_place_holder);
            mTrim.setTextColor(getActivity().getResources().getColor(R.color.black));
            mTrim.setClickable(false);
            mEngine.setText(R.string.automotive_place_holder);
            mEngine.setTextColor(getActivity().getResources().getColor(R.color.black));
            mEngine.setClickable(false);
            launchTrimTask(chosenYearModal.getYear(), chosenMakeModal.getMakeId(),
                    chosenModelModal.getVehicleId());

        }
    };


    /**
     * Fetches the engines for a vehicle id: the trim's id when a trim was picked, or the model's
     * vehicle id when the trim list was empty.
     */
    public void launchEngineTask(String modelId) {
        automotiveEngineTask = new AutomotiveEngineTask() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                if (!isCancelled()) {
                    selectOption(ENGINE_SELECT);
                    showProgressDialog(true);
                }

            }

            @Override
            public void onPostExecute(List<EngineModal> result) {
                super.onPostExecute(result);
                // A null or empty result leaves the previous list on screen.
                if (result != null && result.size() > 0) {
                    if (!isCancelled()) {
                        engineModalArray = (ArrayList<EngineModal>) result;
                        eAdapter = new EngineListAdapter(getActivity(), engineModalArray);
                        mList.setAdapter(eAdapter);
                    }
                }
                showProgressDialog(false);
            }

        };
        automotiveEngineTask.execute(modelId);
    }

    /**
     * Lists the engines again for the chosen trim's vehicle id.
     */
    private OnClickListener mEngineClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            mEngine.setText(R.string.automotive_place_holder);
            mEngine.setTextColor(getActivity().getResources().getColor(R.color.black));
            mEngine.setClickable(false);
            launchEngineTask(chosenTrimModal
                    .getVehicleId());

        }
    };


    /**
     * Asks whether the product with this part id fits the vehicle; the answer decides between
     * closing with success and showing the tire mismatch view.
     */
    public void launchTireCheckMatchTask(String vehicleId,String mfgPartId) {
        automotiveTireCheckMatchTask = new TiresCheckMatchTask() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                if (!isCancelled()) {
                    showProgressDialog(true);
                }

            }

            @Override
            public void onPostExecute(Boolean result) {
                // Hidden before the cancel check, so the spinner is dismissed even for a cancelled
                // task.
                showProgressDialog(false);
                if (!isCancelled()) {
                    // On a fit, onSuccess is called when a listener is set, and the dialog closes
                    // either way. On no fit, the mismatch screen shows aAdapter, the vehicle
                    // adapter set by the last showSavedVehicles or saved-vehicle tap.
                    if (result) {
                        if (callbacks != null) {
                            callbacks.onSuccess();
                            getDialog().dismiss();
                        } else {
                            getDialog().dismiss();
                        }
                    } else {
                        viewMode(TIRE_MISMATCH_VIEW);
                        mList.setAdapter(aAdapter);
                    }
                }

            }

        };
        automotiveTireCheckMatchTask.execute(vehicleId,mfgPartId);
    }

    /**
     * Same flow as the tire check, for batteries. The task receives vehicleId, mfgPartNum,
     * brandCodeId and engineConfigId in that order, which differs from this method's parameter
     * order.
     */
    public void launchNonTireCheckMatchTask(String vehicleId, String brandCodeId, String mfgPartNum, String engineConfigId) {
        automotiveNonTireCheckMatchTask = new NonTiresMatchTask() {
            @Override
            public void onPreExecute() {
                super.onPreExecute();
                if (!isCancelled()) {
                    showProgressDialog(true);
                }

            }

            @Override
            public void onPostExecute(Boolean result) {
                showProgressDialog(false);
                if (!isCancelled()) {
                    if (result) {
                        if (callbacks != null) {
                            callbacks.onSuccess();
                            getDialog().dismiss();
                        } else {
                            getDialog().dismiss();
                        }
                    } else {
                        viewMode(BATTERY_MISMATCH_VIEW);
                        mList.setAdapter(aAdapter);
                    }
                }

            }

        };
        automotiveNonTireCheckMatchTask.execute(vehicleId, mfgPartNum, brandCodeId, engineConfigId);
    }


    private OnClickListener closeListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            closeDialog();
        }
    };


    /**
     * Runs each time the dialog starts, so the saved list is shown again, or the year step when
     * there is no saved list. The window is set to full width with content height.
     */
    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        showSavedVehicles();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos,
                            long id) {
        // Each row's tag is an AutomotiveViewHolder whose type says which list the row belongs to,
        // so this one listener serves every step.
        AutomotiveViewHolder holder = (AutomotiveViewHolder) view.getTag();
        switch (holder.getAutomotiveType())
        {
            case AutomotiveViewHolder.YEAR: // year
                // Example: tapping row 3 of the year list stores yearModalArray.get(3), shows its
                // text in the year field and requests the makes for that year.
                chosenYearModal = yearModalArray.get(pos);
                yearChosen(chosenYearModal.returnDesc());
                launchMakeTask(chosenYearModal.getYear());
                break;
            case AutomotiveViewHolder.MAKE: // make
                chosenMakeModal = makeModalArray.get(pos);
                launchModelTask(chosenYearModal.getYear(), chosenMakeModal.getMakeId());
                makeChosen(chosenMakeModal.returnDesc());
                break;
            case AutomotiveViewHolder.MODEL: // model
                chosenModelModal = modelModalArray.get(pos);
                launchTrimTask(chosenYearModal.getYear(), chosenMakeModal.getMakeId(), chosenModelModal.getVehicleId());
                modelChosen(chosenModelModal.returnDesc());
                break;
            case AutomotiveViewHolder.TRIM: // trim
                chosenTrimModal = trimModalArray.get(pos);
                launchEngineTask(chosenTrimModal.getVehicleId());
                trimChosen(chosenTrimModal.returnDesc());
                break;
            case AutomotiveViewHolder.ENGINE: // engine
                // The engine is the last step; engineChosen saves the vehicle and starts the fit
                // check.
                chosenEngineModal = engineModalArray.get(pos);
                engineChosen(chosenEngineModal.returnDesc());
                break;
            case AutomotiveViewHolder.VEHICLE: // saved vehicle
                // A saved-vehicle row becomes the current vehicle and is then checked for fit.
                switchChosedVehicles(pos);
                findMatch();
                break;
            default:
                break;
        }
    }

    /**
     * Shows the picked value in the active color. The first call attaches the listener, which also
     * makes the field clickable; later calls only re-enable the clicks that the reset listeners
     * turned off.
     */
    public void yearChosen(String selectedYear) {
        mYear.setText(selectedYear);
        mYear.setTextColor(getActivity().getResources().getColor(R.color.automotive_active_text_color));
        if (!mYear.hasOnClickListeners()) {
            mYear.setOnClickListener(mYearClickListener);
        }

        else{
            mYear.setClickable(true);
        }
    }

    /**
     * Same pattern as yearChosen, for the make field.
     */
    public void makeChosen(String selectedMake) {

        mMake.setText(selectedMake);
        mMake.setTextColor(getActivity().getResources().getColor(R.color.automotive_active_text_color));
        if (!mMake.hasOnClickListeners())
            mMake.setOnClickListener(mMakeClickListener);
        else{
            mMake.setClickable(true);
        }
    }

    public void modelChosen(String selectedModel) {

        mModel.setText(selectedModel);
        mModel.setTextColor(getActivity().getResources().getColor(R.color.automotive_active_text_color));
        if (!mModel.hasOnClickListeners())
            mModel.setOnClickListener(mModelClickListener);
        else{
            mModel.setClickable(true);
        }
    }

    public void trimChosen(String selectedtrim) {
        mTrim.setText(selectedtrim);
        mTrim.setTextColor(getActivity().getResources().getColor(R.color.automotive_active_text_color));
        if (!mTrim.hasOnClickListeners())
            mTrim.setOnClickListener(mTrimClickListener);
        else{
            mTrim.setClickable(true);
        }
    }

    /**
     * Updates the field, then saves the whole selection, redraws the saved list and starts the fit
     * check. saveVehicle must run first because findMatch reads the vehicle back from preferences;
     * apply updates the in-memory preferences at once, so that read already sees it.
     */
    public void engineChosen(String selectedEngine) {

        mEngine.setText(selectedEngine);
        mEngine.setTextColor(getActivity().getResources().getColor(R.color.automotive_active_text_color));
        if (!mEngine.hasOnClickListeners())
            mEngine.setOnClickListener(mEngineClickListener);
        else{
            mEngine.setClickable(true);
        }
        saveVehicle();
        showSavedVehicles();
        findMatch();
    }


    /**
     * Compound drawables are cleared on every call; both mismatch codes hide the prompt instead of
     * setting text.
     */
    private void selectOption(int type) {

        mSelectOption.setCompoundDrawables(null, null, null, null);

        switch (type) {
            case YEAR_SELECT:
                mSelectOption.setText(R.string.automotive_select_year);
                break;
            case MAKE_SELECT:
                mSelectOption.setText(R.string.automotive_select_make);
                break;
            case MODEL_SELECT:
                mSelectOption.setText(R.string.automotive_select_model);
                break;
            case TRIM_SELECT:
                mSelectOption.setText(R.string.automotive_select_trim);
                break;
            case ENGINE_SELECT:
                mSelectOption.setText(R.string.automotive_select_engine);
                break;
            case VEHICLE_SELECT:
                mSelectOption.setText(R.string.automotive_change_delete_vehicle);
                break;
            case TIRE_MISMATCH_SELECT :
                mSelectOption.setVisibility(View.GONE);
                break;
            case BATTERY_MISMATCH_SELECT :
                mSelectOption.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Builds the current vehicle record from the chosen rows. Year, make, model and engine must
     * all be set; the trim-based tire fields are added only when a trim was picked. A
     * JSONException skips saving altogether.
     */
    public void saveVehicle() {
        currentVehicle = new JSONObject();
        try {
            currentVehicle.put("yearId", chosenYearModal.getYear());
            currentVehicle.put("makeId", chosenMakeModal.getMakeId());
            currentVehicle.put("makeName", chosenMakeModal.getMakeName());
            currentVehicle.put("modelId", chosenModelModal.getModelId());
            currentVehicle.put("modelName", chosenModelModal.getModelName());
            currentVehicle.put("subModelId", chosenModelModal.getSubModelId());
            currentVehicle.put("subModelName", chosenModelModal.getSubModelName());
            if (chosenTrimModal != null) {
                currentVehicle.put("tireId", chosenTrimModal.getTireId());
                currentVehicle.put("wheelDiameter", chosenTrimModal.getWheelDiameter());
                currentVehicle.put("tireRatio", chosenTrimModal.getTireRatio());
                currentVehicle.put("tireWidth", chosenTrimModal.getTireWidth());
                currentVehicle.put("frontRearBoth", chosenTrimModal.getFrontRearBoth());
                currentVehicle.put("stdOrOpt", chosenTrimModal.getStdOrOpt());
                currentVehicle.put("legacyId", chosenTrimModal.getLegacyId());
            }
            currentVehicle.put("engineConfigId", chosenEngineModal.getEngineConfigId());
            currentVehicle.put("vehicleId", chosenModelModal.getVehicleId());
            currentVehicle.put("baseVehicleId", chosenModelModal.getBaseVehicleId());
            currentVehicle.put("engineDesc", chosenEngineModal.returnDesc());
            // Spaces are removed, so an engine text of "2.0 L" becomes "2.0L".
            currentVehicle.put("engineDescForFitmentCall", chosenEngineModal.returnEngineDesc().replaceAll(" ", ""));
            // Joins the year, make and model descriptions with single spaces, so "A", "B" and "C"
            // give "A B C".
            currentVehicle.put("displayName", chosenYearModal.returnDesc() + " " + chosenMakeModal.returnDesc() + " " + chosenModelModal.returnDesc());
            currentVehicle.put("itemType",automotiveType);
            saveVehicleIntoPreference();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Adds currentVehicle to the saved list and writes both preference entries. With no list in
     * memory it starts a one-item list. Otherwise it re-reads the stored list, drops the first
     * entry with the same vehicleId and appends, so a re-saved vehicle moves to the end: [A(10),
     * B(20)] with current A gives [B, A].
     */
    public void saveVehicleIntoPreference() {
        if (savedVehicles == null) {
            savedVehicles = new JSONArray();
            savedVehicles.put(currentVehicle);
        } else {
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
            String savedVehiclesJson = sharedPreferences.getString(SAVED_VEHICLES_PREFERENCE_NAME, null);
            // Missing or empty stored text starts a fresh one-item list, even though a list is
            // held in memory.
            if (savedVehiclesJson != null && !savedVehiclesJson.equals(""))
                try {
                    savedVehicles = new JSONArray(savedVehiclesJson);
                    int count = savedVehicles.length();
                    String vehicleId = currentVehicle.getString("vehicleId");
                    for (int x=0; x < count; x++){
                        String tempId = savedVehicles.getJSONObject(x).getString("vehicleId");
                        if (tempId != null && ! tempId.equals(vehicleId)) continue;

                        savedVehicles.remove(x);
                        break;
                    }
                    savedVehicles.put(currentVehicle);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            else {
                savedVehicles = new JSONArray();
                savedVehicles.put(currentVehicle);
            }
        }

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SAVED_VEHICLES_PREFERENCE_NAME, savedVehicles.toString());
        editor.putString(CURRENT_VEHICLE_PREFERENCE_NAME, currentVehicle.toString());
        editor.apply();
    }

    /**
     * Switches to the saved-vehicle view first. A stored list that is missing, empty, unparsable
     * or of zero length falls through to launchYearTask, which switches to the add-vehicle view.
     */
    private void showSavedVehicles() {
        viewMode(CHANGE_VEHICLE_VIEW);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String storedVehicles = sharedPreferences.getString(SAVED_VEHICLES_PREFERENCE_NAME, null);
        try {
            if (storedVehicles == null || storedVehicles.equalsIgnoreCase("")) {
                launchYearTask();
                return;
            }
            JSONArray vehicles = new JSONArray(storedVehicles);
            if (vehicles.length() == 0) {
                launchYearTask();
            } else {
                vehicleArray = AutoVehicleModal.fromJson(vehicles);

                // 7 is passed here, and 8 when a single vehicle is shown after a tap; the adapter
                // also receives itemClick for the buttons inside its rows.
                aAdapter = new AutoVehicleListAdaper(getActivity(), vehicleArray, 7, itemClick);
                mList.setAdapter(aAdapter);
                mList.setItemsCanFocus(true);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            launchYearTask();
        }
    }
    /**
     * Handles the buttons inside saved-vehicle rows; the holder's position is the row's index in
     * the stored list.
     */
    private OnClickListener itemClick = new OnClickListener() {

        @Override
        public void onClick(View v) {
            AutomotiveViewHolder holder = (AutomotiveViewHolder) v.getTag();
            switch (holder.getAutomotiveType()) {

                case AutomotiveViewHolder.DELETE_VEHICLE: // delete vehicle
                    removesSelectedVehicle(holder.getPosition());
                    showSavedVehicles();
                    Log.d("Automotive fitment", "Delete Vehicle clicked");
                    break;
                case AutomotiveViewHolder.CHANGE_VEHICLE: // change vehicle
                    showSavedVehicles();
                    Log.d("Automotive fitment", "Change Vehicle clicked");
                    break;
                case AutomotiveViewHolder.VEHICLE: // saved vehicle
                    switchChosedVehicles(holder.getPosition());
                    // Re-read from preferences after switchChosedVehicles has written it.
                    currentVehicle = getSavedCurrentVehicle();
                    ArrayList<AutoVehicleModal> currentArray = new ArrayList<AutoVehicleModal>();
                    try {
                        // The value is not used; a missing vehicleId throws here and skips
                        // building the one-row list.
                        currentVehicle.getString("vehicleId");
                        JSONArray vechileArray = new JSONArray();
                        vechileArray.put(currentVehicle);
                        currentArray = AutoVehicleModal.fromJson(vechileArray);
                        aAdapter = new AutoVehicleListAdaper(getActivity(), currentArray, 8, itemClick);
                        mList.setAdapter(aAdapter);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // When caller is 0 the fit is checked; any other value goes straight to the
                    // mismatch view for the current product type, without a check.
                    if(automotiveFitmentBuilder.caller == 0){
                        findMatch();
                    }else{
                        if(automotiveType == TIRE_TYPE){
                            viewMode(TIRE_MISMATCH_VIEW);
                        }else if(automotiveType == BATTERY_TYPE){
                            viewMode(BATTERY_MISMATCH_VIEW);
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    };

    /**
     * Deletes the row at this index of the stored list. If it was the current vehicle, the first
     * remaining vehicle becomes current: deleting B from [A, B, C] while B is current leaves [A,
     * C] with A current.
     */
    private void removesSelectedVehicle(int position) {

        JSONArray vehicle = getSavedVehiclesFromPrefrences();
        JSONObject current = getSavedCurrentVehicle();
        String vehicleId = null,currentId = null;

        try {
            vehicleId = vehicle.getJSONObject(position).getString("vehicleId");
            vehicle.remove(position);
            savedVehicles = vehicle;
            if (current != null )
                currentId = current.getString("vehicleId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (vehicleId != null && currentId != null && vehicleId.equals(currentId)) {
            int count = vehicle.length();
            if (count > 0){
                try {
                    currentVehicle = vehicle.getJSONObject(0);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

        }

        // After the last vehicle is deleted there is no current vehicle, so both preference
        // entries are written as empty text.
        if (savedVehicles.length() == 0)
            currentVehicle = null;

        saveCurrentAndchosenVehicles(currentVehicle, savedVehicles);
    }

    /**
     * Every task calls this with true before it runs and with false when it is done.
     */
    private void showProgressDialog(boolean show) {
        if (show) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    /**
     * Parses the stored list on every call and returns null when the text does not parse.
     */
    public JSONArray getSavedVehiclesFromPrefrences(){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String storedVehicles = sharedPreferences.getString(SAVED_VEHICLES_PREFERENCE_NAME, null);
        try {
            return new JSONArray(storedVehicles);
        } catch (JSONException e) {
            return  null;
        }
    }
    public JSONObject getSavedCurrentVehicle(){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        String storedVehicles = sharedPreferences.getString(CURRENT_VEHICLE_PREFERENCE_NAME, null);
        try {
            return new JSONObject(storedVehicles);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Static, so other screens can read the current vehicle with only a Context. Returns null for
     * a null context, a missing entry or text that does not parse.
     */
    public static AutoVehicleModal getSavedCurrentVehicle(Context context){
        if (context == null)
            return null;

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String storedVehicles = sharedPreferences.getString(CURRENT_VEHICLE_PREFERENCE_NAME, null);
        AutoVehicleModal modal = null;
        if (storedVehicles != null)
            try {
                modal = new AutoVehicleModal(new JSONObject(storedVehicles));
            } catch (JSONException e) {
                modal = null;
            }
        return  modal;
    }

    /**
     * Makes the row at position current and saves it through saveVehicleIntoPreference, which
     * moves it to the end: picking index 0 of [A, B, C] gives [B, C, A].
     */
    public void switchChosedVehicles(int position) {
        JSONArray vehicle = getSavedVehiclesFromPrefrences();
        try {
            currentVehicle = vehicle.getJSONObject(position);
            saveVehicleIntoPreference();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * First hides the compatible-items button and the title, then each mode shows what it needs.
     * In the mismatch modes, Proceed appears only when the main container holds a
     * ProductDetailFragment.
     */
    private void viewMode(int mode) {
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.container_fragment);
        mShowCompatible.setVisibility(View.GONE);
        mTitle.setVisibility(View.GONE);

        switch (mode) {
            case ADD_VEHICLE_VIEW:
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText(R.string.automotive_Title);
                selectOption(YEAR_SELECT);
                mSelection.setVisibility(View.VISIBLE);
                mAddVehicle.setVisibility(View.GONE);
                mProceed.setVisibility(View.GONE);
                break;
            case CHANGE_VEHICLE_VIEW:
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText(R.string.automotive_saved_vehicles_titles);
                selectOption(VEHICLE_SELECT);
                mSelection.setVisibility(View.GONE);
                mAddVehicle.setVisibility(View.VISIBLE);
                mProceed.setVisibility(View.GONE);
                break;
            case TIRE_MISMATCH_VIEW:
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText(R.string.automotive_tire_Mismatch_title);
                selectOption(TIRE_MISMATCH_SELECT);
                mSelection.setVisibility(View.GONE);
                mAddVehicle.setVisibility(View.GONE);
                if (fragment instanceof ProductDetailFragment)
                    mProceed.setVisibility(View.VISIBLE);
                else
                    mProceed.setVisibility(View.GONE);
                mShowCompatible.setText(getActivity().getResources().getText(R.string.automotive_show_compatible_tires));
                mShowCompatible.setVisibility(View.VISIBLE);
                break;
            case BATTERY_MISMATCH_VIEW:
                mTitle.setVisibility(View.VISIBLE);
                mTitle.setText( R.string.automotive_battery_Mismatch_title);
                selectOption(BATTERY_MISMATCH_SELECT);
                mSelection.setVisibility(View.GONE);
                mAddVehicle.setVisibility(View.GONE);
                if (fragment instanceof ProductDetailFragment)
                    mProceed.setVisibility(View.VISIBLE);
                else
                    mProceed.setVisibility(View.GONE);
                mShowCompatible.setText(getActivity().getResources().getText(R.string.automotive_show_compatible_batteries));
                mShowCompatible.setVisibility(View.VISIBLE);
                break;
        }

    }

    /**
     * Starts a new selection from the saved-vehicle view.
     */
    private OnClickListener addAVehicleClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            launchYearTask();
        }
    };
    /**
     * Proceed on a mismatch screen reports onFail, then closes; onDestroyView then also calls
     * update, because doNotApply is still false.
     */
    private OnClickListener proceedClick = new OnClickListener() {
        @Override
        public void onClick(View view) {
            if (callbacks != null) {
                callbacks.onFail();
                getDialog().dismiss();
            } else {
                getDialog().dismiss();
            }
        }
    };

    /**
     * Sets both fields and writes them. A null or empty list and a null current vehicle are stored
     * as empty text, which onCreate and showSavedVehicles treat as absent.
     */
    public void saveCurrentAndchosenVehicles(JSONObject curentVechile, JSONArray chosenVehicles) {
        this.currentVehicle = curentVechile;
        this.savedVehicles = chosenVehicles;
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(SAVED_VEHICLES_PREFERENCE_NAME, (this.savedVehicles != null && this.savedVehicles.length() != 0 ) ? this.savedVehicles.toString() : "");
        editor.putString(AutomotiveFitmentDialogFragment.CURRENT_VEHICLE_PREFERENCE_NAME, (this.currentVehicle != null) ? this.currentVehicle.toString() : "");
        editor.apply();
    }

    /**
     * Reads the current vehicle from preferences. On a product detail screen, tires are checked
     * with the sSin value inside pdpResponse's identity object, and batteries only when
     * pdpResponse has brandCodeId; otherwise no task starts. On any other screen no check runs,
     * and the mismatch view for the type is shown.
     */
    public void findMatch(){
        AutoVehicleModal vehicleModal = getSavedCurrentVehicle(getActivity());
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.container_fragment);

        if (fragment instanceof ProductDetailFragment) {
            if (automotiveType == TIRE_TYPE) {
                String sin = automotiveFitmentBuilder.pdpResponse.get("identity").getAsJsonObject().get("sSin").getAsString();
                launchTireCheckMatchTask(vehicleModal.getVehicleId(), sin);
            }
            else if (automotiveType == BATTERY_TYPE) {
                if (automotiveFitmentBuilder.pdpResponse.has("brandCodeId")) {
                    String brandCodeId = automotiveFitmentBuilder.pdpResponse.get("brandCodeId").getAsString();
                    String mfgPartNum = automotiveFitmentBuilder.pdpResponse.get("mfgPartNum").getAsString();
                    launchNonTireCheckMatchTask(vehicleModal.getVehicleId(), brandCodeId, mfgPartNum, vehicleModal.getEngineConfigId());
                }
            }
        }else{
             if(automotiveType == TIRE_TYPE){

                 viewMode(TIRE_MISMATCH_VIEW);
        }else if(automotiveType == BATTERY_TYPE){

            viewMode(BATTERY_MISMATCH_VIEW);
        }
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Set here because mList exists only after onCreateView; every row tap in the list then
        // reaches onItemClick.
        mList.setOnItemClickListener(this);
    }

    /**
     * Optional; every use of callbacks is null-checked.
     */
    public void setCallbacks(IAutomotiveDialog callbacks) {
        this.callbacks = callbacks;
    }

    private OnClickListener showCompatClick = new OnClickListener() {
        @Override
        public void onClick(View view) {
            showCompat();
        }
    };

    /**
     * Opens results for the product type. On a search results screen the selected tab reloads;
     * otherwise a search for the term starts. For any other type the term stays empty and the flow
     * flag is not set.
     */
    public void showCompat(){
        String searchTerm = "";
        if(automotiveType == AutomotiveFitmentDialogFragment.TIRE_TYPE) {
            BaseActivity.isAutomotiveSearchFlow = true;
            searchTerm = "tires";
        }else if(automotiveType == AutomotiveFitmentDialogFragment.BATTERY_TYPE)
        {
            BaseActivity.isAutomotiveSearchFlow = true;
            searchTerm = "car batteries";
        }
        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.container_fragment);

        if(fragment instanceof SearchResultFragment){
            SearchResultFragment resultFragment = (SearchResultFragment) fragment;
            if(resultFragment.getSelectedSearchTab() != null)
                resultFragment.getSelectedSearchTab().loadData();
        }else
            SearchHelper.showSearchFragmentForUrl((BaseActivity)getActivity(),searchTerm);

        // Keeps onDestroyView from calling callbacks.update() for this close.
        doNotApply = true;
        getDialog().dismiss();
    }

    /**
     * Hides the spinner and notifies the listener unless showCompat closed the dialog. Then it
     * cancels each task with interruption and clears its field.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        showProgressDialog(false);
        if (callbacks != null && ! doNotApply)
            callbacks.update();

        if (automotiveYearTask != null) {
            automotiveYearTask.cancel(true);
            automotiveYearTask  = null;
        }

        if (automotiveMaketask != null) {
            automotiveMaketask.cancel(true);
            automotiveMaketask  = null;
        }

        if (automotiveModelTask != null) {
            automotiveModelTask.cancel(true);
            automotiveModelTask  = null;
        }

        if (automotiveTrimTask != null) {
            automotiveTrimTask.cancel(true);
            automotiveTrimTask  = null;
        }

        if (automotiveEngineTask != null) {
            automotiveEngineTask.cancel(true);
            automotiveEngineTask  = null;
        }

        if (automotiveTireCheckMatchTask != null) {
            automotiveTireCheckMatchTask.cancel(true);
            automotiveTireCheckMatchTask  = null;
        }

        if (automotiveNonTireCheckMatchTask != null) {
            automotiveNonTireCheckMatchTask.cancel(true);
            automotiveNonTireCheckMatchTask  = null;
        }
    }

    /**
     * Cancels the five selection tasks; the two match tasks are cancelled in onDestroyView. Then
     * it picks the screen to show: the home container when a login home reload is pending and
     * HomeFragment is shown, or the search results when the dialog was opened from search,
     * clearing that flag.
     */
    private void closeDialog() {
        Log.i("dialog fragment", ">> closedialog");
        if (automotiveYearTask != null) {
            automotiveYearTask.cancel(true);
        }
        if (automotiveMaketask != null) {
            automotiveMaketask.cancel(true);
        }
        if (automotiveModelTask != null) {
            automotiveModelTask.cancel(true);
        }
        if (automotiveTrimTask != null) {
            automotiveTrimTask.cancel(true);
        }

        if (automotiveEngineTask != null) {
            automotiveEngineTask.cancel(true);
        }

        Fragment fragment = getActivity().getSupportFragmentManager().findFragmentById(R.id.container_fragment);
        if (AndroidConstants.isHomeReloadForLogin && fragment instanceof HomeFragment){
            ((BaseActivity)getActivity()).showHomeContainer();
        }else if(AndroidConstants.isFromSearch){
            AndroidConstants.isFromSearch = false;
            SearchHelper.showSearchResultFragment((BaseActivity)getActivity());
        }
        if (getDialog() != null)
            dismiss();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView v, int scrollState) {
    }

    /**
     * onSuccess follows a positive fit check, onFail follows Proceed on a mismatch screen, and
     * update follows every view teardown except one started by showCompat.
     */
    public interface IAutomotiveDialog {

        void onSuccess();

        void onFail();

        void update();
    }
}
