/*
 * Adds a gift-registry row to a product page, built from a ViewStub that getGiftRegistryView hands
 * to the caller for placement in a layout. setGiftRegistry, for a logged-in member, starts
 * GiftRegistryDetailsTask and cancels any earlier one. The task's callback parses the user's
 * registries into giftRegistryList and inflates the row only if at least one registry was found.
 * Tapping "add" either asks the callback to show unselected variants or opens GiftRegistryDialog
 * with the list, the quantity and the part number from setQueryData or updateQuantity. The dialog
 * reports back through onItemAdded, which reveals an "added" label; tapping that label opens the
 * registry detail page in a web view.
 */
package com.android.sears.corenative.customviews.builders;

import android.content.Context;
import android.view.View;
import android.view.ViewStub;
import android.widget.TextView;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.customviews.builders.pdp.PdpViewBuilder;
import com.android.sears.corenative.customviews.builders.pdp.VariantViewBuilder;
import com.android.sears.corenative.fragment.pdp.GiftRegistryDialog;
import com.android.sears.corenative.tasks.sal.pdp.GiftRegistryTask;
import com.android.sears.corenative.utils.IRPSessionUtils;
import com.android.sears.corenative.utils.Logger;
import com.brivatia.android.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GiftRegistryViewBuilder implements View.OnClickListener, GiftRegistryDialog.IGiftRegistryCallBack {
    private final ViewStub giftRegistryStub;
    private Context context;
    private View giftRegistryView;
    private TextView tvAddToRegistry;
    private TextView tvAdded;
    private ArrayList<JSONObject> giftRegistryList = new ArrayList<>();
    private int quantity;
    private String partNumber;
    private boolean isSoftHardLine;
    /**
     * Static, so it is shared by every instance; it is set when the registry detail page is opened
     * and never reset in this class.
     */
    public static boolean isLoadingForGiftRegistry;
    private GiftRegistryDetailsTask giftRegistryDetailsTask;
    private VariantViewBuilder variantViewBuilder;
    private IGiftRegistryCallBack giftRegistryCallBack;

    public GiftRegistryViewBuilder(Context context) {
        this.context = context;
        giftRegistryStub = new ViewStub(context, R.layout.pdp_gift_registry);
    }

    /**
     * The stub has a parent only after the caller adds getGiftRegistryView's result to a layout,
     * and inflating removes it from that parent. Because of this, the row is inflated at most once
     * and only when the stub is placed.
     */
    public void inflateGiftRegistryView() {
        if (null == giftRegistryView && null != giftRegistryStub.getParent()) {
            giftRegistryView = giftRegistryStub.inflate();
            init();
        }
    }

    private void init() {
        tvAddToRegistry = (TextView) giftRegistryView.findViewById(R.id.tv_add_to_registry);
        tvAdded = (TextView) giftRegistryView.findViewById(R.id.tv_added);
        tvAddToRegistry.setOnClickListener(this);
        tvAdded.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the part number stored by onItemAdded, so tag "123" opens
                // API_INDEX + "registry/detail/123".
                String str = (String) v.getTag();
                str = RoutingConstants.API_INDEX + "registry/detail/" + str;
                isLoadingForGiftRegistry = true;
                ((BaseActivity) context).loadWebView(str);
            }
        });
        tvAdded.setText(PdpViewBuilder.getSpannableText(context, context.getString(R.string.pdp_gift_registry_item_added), "Your Registry!"));
    }

    /**
     * Returns the stub rather than the inflated row; once inflated, the row takes the stub's place
     * in the parent.
     */
    public View getGiftRegistryView() {
        return giftRegistryStub;
    }

    public void setGiftRegistryCallback(IGiftRegistryCallBack iGiftRegistryCallBack) {
        this.giftRegistryCallBack = iGiftRegistryCallBack;
    }

    public interface IGiftRegistryCallBack {
        void showUnSelectedVariants();
    }

    @Override
    public void onClick(View v) {
        // not all variants are selected
        if (isSoftHardLine && variantViewBuilder != null && variantViewBuilder.isAllVariantSelected() != null) {
            giftRegistryCallBack.showUnSelectedVariants();
            return;
        }

        GiftRegistryDialog giftRegistryDialog = new GiftRegistryDialog();
        giftRegistryDialog.setGiftRegistryCallBack(this);
        // The dialog receives the current list and values, so setQueryData should run before the
        // add button can be tapped.
        giftRegistryDialog.init(context, giftRegistryList, quantity, partNumber);
        giftRegistryDialog.show(((BaseActivity) context).getFragmentManager(), "Gift Registry Dialog");
    }

    public void setQueryData(int qty, String partNumber, boolean isSoftHardLine) {
        this.quantity = qty;
        this.partNumber = partNumber;
        this.isSoftHardLine = isSoftHardLine;
    }

    public void updateQuantity(int quantity) {
        this.quantity = quantity;
    }

    public void setVariantViewBuilder(VariantViewBuilder mVariantViewBuilder) {
        this.variantViewBuilder = mVariantViewBuilder;
    }

    /**
     * Does nothing for guests. Cancelling the running task first is meant to let only the newest
     * request fill the list.
     */
    public void setGiftRegistry() {
        String storeName = context.getString(R.string.store);
        if (IRPSessionUtils.isMemberLoggedIn()) {
            if (giftRegistryDetailsTask != null) {
                giftRegistryDetailsTask.cancel(true);
                giftRegistryDetailsTask = null;
            }
            //Send request to fetch Gift Registry details of the user
            giftRegistryDetailsTask = new GiftRegistryDetailsTask();
            giftRegistryDetailsTask.execute(storeName);
        }
    }

    /**
     * Has no effect before inflation, because tvAdded is assigned only in init.
     */
    public void setViewToDefault() {
        if (tvAdded != null) {
            tvAdded.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemAdded(String partNumber) {
        // Called by the dialog, which can only be opened from the inflated row, so tvAdded is set
        // by then.
        tvAdded.setVisibility(View.VISIBLE);
        tvAdded.setTag(partNumber);
    }

    private class GiftRegistryDetailsTask extends GiftRegistryTask {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(SALResponseModel salResponseModel) {
            super.onPostExecute(salResponseModel);
            // Only a 200 response clears and refills the list; any other code keeps the previous
            // registries.
            if (salResponseModel.getResponseCode() == 200) {
                giftRegistryList.clear();
                try {
                    // Expected shape:
                    // {"user":{"userRegistries":["id1",...],"registryDetails":{"id1":{...}}}}.
                    // Each listed id looks up its details object, has the id added as "id", and is
                    // appended. A missing "user" or an unknown id throws JSONException; entries
                    // added before that stay in the list, but the row is not inflated.
                    JSONObject jsonUserObj = new JSONObject(salResponseModel.getResponseString()).getJSONObject("user");
                    JSONObject jsonRegObj = jsonUserObj.optJSONObject("registryDetails");
                    JSONArray jsonArray = jsonUserObj.optJSONArray("userRegistries");
                    if (null != jsonArray && null != jsonRegObj) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            String key = (String) jsonArray.get(i);
                            JSONObject jsonObject = jsonRegObj.getJSONObject(key);
                            jsonObject.put("id", key);
                            giftRegistryList.add(jsonObject);
                        }
                    }
                    // Once inflated, the row stays even if a later response yields no registries.
                    if (giftRegistryList.size() > 0) {
                        inflateGiftRegistryView();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Logger.d("TAG_PDP", "JSON Parsing for GiftRegistryDetailsTask failed");
                }
            }
        }
    }
}
