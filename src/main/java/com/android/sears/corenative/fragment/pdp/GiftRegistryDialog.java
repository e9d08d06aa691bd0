/*
 * Lets the user pick one of their gift registries and adds the current product to it. init builds
 * a list of registry JSON objects in a modal body, and tapping a row starts an add request with
 * the store, registry id, part number and quantity. A progress dialog covers the request. On a 200
 * response a confirmation dialog replaces this one and the callback gets the registry id;
 * otherwise a toast reports failure. At most one request is kept in addToRegistryTask, and it is
 * cancelled on destroy.
 */
package com.android.sears.corenative.fragment.pdp;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.adapters.generic.SpacesItemDecoration;
import com.android.sears.corenative.adapters.pdp.PdpGiftRegistryAdapter;
import com.android.sears.corenative.components.Dialog;
import com.android.sears.corenative.tasks.sal.pdp.AddToGiftRegistryTask;
import com.brivatia.android.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftRegistryDialog extends Dialog {

    /**
     * Holds the request in flight; it is replaced on each row tap and cleared on destroy.
     */
    private AddToRegistryTask addToRegistryTask;
    private View view;
    private String partNumber;
    private int quantity;
    ArrayList<JSONObject> giftRegistryList;
    /**
     * Optional; when null, a successful add only shows the confirmation dialog.
     */
    private IGiftRegistryCallBack giftRegistryCallBack;

    public void setGiftRegistryCallBack(IGiftRegistryCallBack giftRegistryCallBack) {
        this.giftRegistryCallBack = giftRegistryCallBack;
    }

    public interface IGiftRegistryCallBack{
        void onItemAdded(String registryId);
    }

    public GiftRegistryDialog() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view =   super.onCreateView(inflater, container, savedInstanceState);

        setBodyBackground(R.color.default_gray);
        return view;
    }

    /**
     * Builds the list content and passes it to initDialog as a modal with a title. The context
     * supplies strings and dimensions, and the quantity and part number captured here are sent
     * with every add request.
     */
    public void init(final Context context, ArrayList<JSONObject> giftRegistryList, int quantity, final String partNumber) {
        view = LayoutInflater.from(context).inflate(R.layout.pdp_gift_registry_list_layout, null);
        RecyclerView rvGiftRegistry = view.findViewById(R.id.rv_gift_registry);
        rvGiftRegistry.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        this.giftRegistryList = giftRegistryList;
        this.quantity = quantity;
        this.partNumber = partNumber;
        PdpGiftRegistryAdapter adapter = new PdpGiftRegistryAdapter(giftRegistryList);
        adapter.setMyItemClickListener(new PdpGiftRegistryAdapter.IMyItemClickListener() {
            @Override
            public void onItemClick(JSONObject registryItem) {
                try {

                    // Cancelling the earlier request lets a second tap replace it. A cancelled
                    // AsyncTask reports through onCancelled, not onPostExecute, so only the newest
                    // result opens the confirmation.
                    if (addToRegistryTask != null) {
                        addToRegistryTask.cancel(true);
                        addToRegistryTask = null;
                    }
                    addToRegistryTask = new AddToRegistryTask();
                    // Arguments go in this order: store, registry id, part number, then quantity
                    // as text. onPostExecute reads index 1 back as the registry id.
                    addToRegistryTask.execute(context.getString(R.string.store),registryItem.getString("id"),partNumber, String.valueOf(quantity));

                } catch (JSONException e) {
                    // A registry object without an "id" throws here before any task runs, so the
                    // tap has no visible effect.
                    e.printStackTrace();
                }
            }
        });
        rvGiftRegistry.addItemDecoration(new SpacesItemDecoration((int)context.getResources().getDimension(R.dimen.dimen_5dp), (int)context.getResources().getDimension(R.dimen.dimen_10dp)));
        rvGiftRegistry.setAdapter(adapter);
        initDialog(DIALOG_TYPE.MODAL, view,context.getString(R.string.pdp_gift_registry_model_title));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops a pending add so its result is not handled after the dialog is gone.
        if (addToRegistryTask != null) {
            addToRegistryTask.cancel(true);
            addToRegistryTask = null;
        }
    }

    /**
     * call add item to registery api call
     */
    private class AddToRegistryTask extends AddToGiftRegistryTask {
        ProgressDialog progressDialog;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            progressDialog = new ProgressDialog(getActivity());
            // Back dismisses only the spinner; with no cancel listener the request keeps running
            // and onPostExecute still follows.
            progressDialog.setCancelable(true);
            progressDialog.setMessage("Please wait...");
            progressDialog.show();
        }

        @Override
        protected void onPostExecute(SALResponseModel responseModel) {
            super.onPostExecute(responseModel);

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }

            // Only HTTP 200 counts as success. A null model or any other code shows the failure
            // toast and leaves this dialog open.
            if (responseModel != null && responseModel.getResponseCode() == 200) {
                GiftAddedDialog dialog = new GiftAddedDialog();
                dialog.init(getActivity(),urlParams[1]);
                dialog.show(getActivity().getFragmentManager(), "Gift Added Dialog");
                // The confirmation is shown before this dialog goes away. Allowing state loss
                // keeps the dismissal from throwing if state was already saved.
                dismissAllowingStateLoss();
                if(giftRegistryCallBack != null)
                    giftRegistryCallBack.onItemAdded(urlParams[1]);
            } else {
                Toast.makeText(getActivity(),getActivity().getString(R.string.pdp_gift_registry_fail_msg), Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();

            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
        }
    }
}
