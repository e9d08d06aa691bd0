/*
 * Lists showroom stores for a product, with the current zip code shown above the list. onCreate
 * reads the product from the arguments. onCreateView wires the views and calls populateShowRoom,
 * which starts the request and sets the zip code label. When the request returns, the store list
 * is parsed and bound through populateAdapter. Changing the zip code in the dialog calls
 * onZipCodeChanged, which reruns populateShowRoom.
 */
package com.android.sears.corenative.fragment.pdp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.adapters.pdp.PdpShowRoomAdapter;
import com.android.sears.corenative.fragment.ZipCodeDialogFragment;
import com.android.sears.corenative.modals.pdp.ShowRoomEligible.ShowRoom;
import com.android.sears.corenative.modals.pdp.ShowRoomEligible.Store;
import com.android.sears.corenative.modals.pdp.SofthardProductdetail;
import com.android.sears.corenative.tasks.sal.pdp.ShowRoomEligible.ShowRoomTask;
import com.android.sears.corenative.utils.Util;
import com.google.gson.Gson;
import com.brivatia.android.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class ShowRoomFragment extends Fragment implements ZipCodeDialogFragment.ZipCodeChangeListener {

    private RecyclerView recyclerView;
    private PdpShowRoomAdapter adapter;
    private ShowRoom mShowRoom;
    private SofthardProductdetail productdetail;
    private ArrayList<Store> storeArrayList;
    private TextView zipCode, zipCodeChange;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.pdp_show_room_page, null);
        recyclerView = rootView.findViewById(R.id.store_availability);
        zipCode = rootView.findViewById(R.id.zipCodeId);
        zipCodeChange = rootView.findViewById(R.id.zipCodeChange);

        // Must come after the views are looked up, since it writes the zip label and the task
        // result fills recyclerView.
        populateShowRoom();

        zipCodeChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This fragment is passed as the listener so that a new zip code triggers
                // onZipCodeChanged; the dialog opens with the current stored zip code.
                ZipCodeDialogFragment.newInstance(Util.getZipCode(getContext()), ShowRoomFragment.this)
                        .show(getFragmentManager(), "zipCode");
            }
        });

        return rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView, so productdetail is set when populateShowRoom first uses it.
        productdetail = (SofthardProductdetail) getArguments().getSerializable("ProductDetail");

    }

    private void populateShowRoom() {

        new ShowRoomTask(productdetail, getContext()) {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                ((BaseActivity) getActivity()).showProgressBar();
            }

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                super.onPostExecute(salResponseModel);
                // The fragment may have detached while loading, so the activity is checked before
                // hiding the progress bar.
                if (getActivity() != null) ((BaseActivity) getActivity()).hideProgressBar();
                // On a parse failure jsonObjectStoreDetails stays null. String.valueOf then gives
                // "null", which Gson maps to null, so nothing is listed. A failed request has no
                // response string, and nothing is listed either.
                if (salResponseModel != null && salResponseModel.getResponseString() != null) {
                    JSONObject jsonObjectStoreDetails = null;
                    try {
                        jsonObjectStoreDetails = new JSONObject(salResponseModel.getResponseString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    mShowRoom = new Gson().fromJson(String.valueOf(jsonObjectStoreDetails), ShowRoom.class);
                    if (mShowRoom != null) {
                        // Stores are taken only when the parsed object has a response; otherwise
                        // the current list stays as it is.
                        if (mShowRoom.getResponse() != null) {
                            storeArrayList = (ArrayList<Store>) mShowRoom.getResponse().getStoreInfo().getStore();
                            populateAdapter(storeArrayList);
                        }
                    }
                }
            }
        }.execute();
        // Runs right after the task starts, without waiting for it, so the label shows the stored
        // zip code even if the request fails.
        String formattedString = getActivity().getString(R.string.product_availability_zipCode);
        zipCode.setText(String.format(formattedString, Util.getZipCode(getContext())));
    }

    private void populateAdapter(ArrayList<Store> storeArrayList) {
        // Each call builds a fresh adapter and layout manager, so a reload after a zip change
        // replaces the old list instead of adding to it.
        adapter = new PdpShowRoomAdapter(storeArrayList, getContext());
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onZipCodeChanged() {
        // Fetches the stores again and rewrites the zip label, reading the zip code again through
        // Util.getZipCode.
        populateShowRoom();
    }

    /**
     * Nothing is needed when the dialog opens; only a zip change triggers a reload.
     */
    @Override
    public void onZipCodeDialogShown() {

    }
}
