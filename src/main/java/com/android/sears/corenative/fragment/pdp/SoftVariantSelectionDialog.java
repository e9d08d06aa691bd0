/*
 * Shows a dialog that walks the user through choosing one value per product variant attribute, one
 * attribute at a time. A SoftVariantSelection read from the arguments holds the state shared by
 * the subheader tabs, the attribute list adapter and the background price task, while
 * currentVariant names the attribute whose values are listed. Picking a value records it, then
 * either moves to the next unselected attribute or returns to an attribute reported as unavailable
 * and shows an error. When no attribute is left, the static listener receives the selection and
 * its UId and the dialog closes. Online prices are requested when the selection asks for them, and
 * the list is rebuilt once they arrive.
 */
package com.android.sears.corenative.fragment.pdp;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.sears.InstoreLeasingPriceTask;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.adapters.pdp.SoftlineVariantAttibuteAdapter;
import com.android.sears.corenative.helpers.pdp.SoftVariantSelection;
import com.android.sears.corenative.modals.pdp.LeasingOnlinePriceModal;
import com.android.sears.corenative.modals.pdp.UId;
import com.android.sears.corenative.utils.Logger;
import com.brivatia.android.R;

import java.util.List;

public class SoftVariantSelectionDialog extends DialogFragment implements View.OnClickListener{

    /**
     * Key under which currentVariant is written in onSaveInstanceState and read back in
     * onCreateView.
     */
    private static final String EXTRA_CURRENT_VARIATION = "extra_current_variation_string";
    final String TAG = "SoftVariantSelectionDialog";
    private TextView tvHeader, tvError;
    private LinearLayout linearLayoutSubHeader;
    private RecyclerView attributeRecycler;
    private SoftVariantSelection softVariantSelection;
    private ImageView ivClose;
    private String currentVariant;
    private OnlineProductPriceTask onlinePriceTask;
    private LinearLayout llError;
    public static final String EXTRA_SOFT_VARIATIO_SELECTION = "extra_soft_variation_selection";
    /**
     * Static, so every instance shares one listener; onDestroyView clears it, so it has to be set
     * again before each showing.
     */
    private static DialogCloseListener dialogCloseListener;

    public static void setDialogCloseListener(DialogCloseListener dialogCloseListener) {
        SoftVariantSelectionDialog.dialogCloseListener = dialogCloseListener;
    }

    /**
     * The selection is read here as well so the price request can start before any view exists;
     * with no arguments the field stays null and no request is made.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            softVariantSelection = (SoftVariantSelection) getArguments().getParcelable(EXTRA_SOFT_VARIATIO_SELECTION);
        }
        checkAndCallOnlinePricing();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Requesting a window feature has to happen before the content view is set, which is why
        // this sits at the top of onCreateView.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.softvariant_selection_dialog, null);
        if(getArguments() != null) {
            softVariantSelection = (SoftVariantSelection) getArguments().getParcelable(EXTRA_SOFT_VARIATIO_SELECTION);
        }
        // After recreation the attribute is restored from the bundle, since a value given to
        // setCurrentVariant lived only on the old instance.
        if(savedInstanceState != null) {
            currentVariant = savedInstanceState.getString(EXTRA_CURRENT_VARIATION);
        }
        // initViews has to run first, because populateViews dereferences every view field it
        // assigns.
        initViews(view);
        populateViews();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        // Width fills the screen and the height is fixed from a dimension resource, with the
        // dialog centred.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, (int) getActivity().getResources().getDimension(R.dimen.softline_variant_dialog_height));
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The listener is told on every dismissal; when the last value was picked,
        // onSelectionComplete has already fired, so both callbacks run in that case.
        if(dialogCloseListener != null) {
            dialogCloseListener.onDialogClose(softVariantSelection);
        }
        // Cancelling here keeps a late price response from being applied after the dialog is gone.
        if(onlinePriceTask != null && !onlinePriceTask.isCancelled()) {
            onlinePriceTask.cancel(true);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.iv_close) {
            dismiss();
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling a task that onDismiss already cancelled does no harm; this covers a task
        // still running when the fragment is destroyed.
        if(onlinePriceTask != null) {
            onlinePriceTask.cancel(true);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        dialogCloseListener = null;
        super.onDestroyView();
    }

    /**
     * Runs on first show and after every attribute change, rebuilding header, tabs and a fresh
     * adapter for the current currentVariant.
     */
    private void populateViews() {
        ivClose.setOnClickListener(this);
        populateHeader();
        populateSubHeader();
        populateAttributeList();
    }

    private void initViews(View view) {
        tvHeader = view.findViewById(R.id.tv_header);
        linearLayoutSubHeader = view.findViewById(R.id.ll_subHeader);
        attributeRecycler = view.findViewById(R.id.rv_softline_attributes);
        ivClose = view.findViewById(R.id.iv_close);
        llError = view.findViewById(R.id.llError);
        tvError = view.findViewById(R.id.tvError);
    }

    private void populateHeader() {
        tvHeader.setText(getString(R.string.softline_variant_dialog_title, SoftVariantSelection.getDisplayName(currentVariant)));
    }

    private void populateSubHeader() {
        // Cleared first because this runs repeatedly and would otherwise stack duplicate tabs.
        linearLayoutSubHeader.removeAllViews();
        for(int i = 0; i < softVariantSelection.getVariantNames().size(); i++) {
            String variantName = softVariantSelection.getVariantNames().get(i);
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.softline_variant_dialog_value, null);
            v.setTag(variantName);
            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String variantName = (String) v.getTag();
                    // Tapping the active tab does nothing; tapping another clears that attribute's
                    // value, drops the cached online prices, hides the error and redraws the
                    // dialog on that attribute.
                    if(variantName.equalsIgnoreCase(currentVariant)) {
                        return;
                    }
                    softVariantSelection.setOnlinePriceModal(null);
                    showUnavailableVariantError(false);
                    softVariantSelection.unselectVariant(variantName);
                    currentVariant = variantName;
                    populateViews();
                }
            });
            TextView tvAttributeName = v.findViewById(R.id.tv_attribute_name);
            TextView tvProductAttributesValue = v.findViewById(R.id.tv_product_attribute_value);
            View seprator = v.findViewById(R.id.view_right_seprator);
            // Only the last tab hides its right separator; with three variant names, just index 2
            // loses it.
            if(i == softVariantSelection.getVariantNames().size() - 1) {
                seprator.setVisibility(View.GONE);
            }
            String displayName = SoftVariantSelection.getDisplayName(variantName);
            tvAttributeName.setText(displayName + ":");
            // Attributes with a recorded value show it in a highlight colour; the rest show the
            // prompt "Select".
            if(softVariantSelection.getSelectedVariantMap().containsKey(variantName)) {
                tvProductAttributesValue.setText(softVariantSelection.getSelectedVariantMap().get(variantName));
                tvProductAttributesValue.setTextColor(Color.parseColor("#0092D7"));
            }
            else {
                tvProductAttributesValue.setText("Select");
            }
            linearLayoutSubHeader.addView(v);
        }

    }

    private void populateAttributeList() {
        // A new adapter is built on each call from currentVariant and the shared selection, so
        // prices set later appear only when this runs again.
        SoftlineVariantAttibuteAdapter adapter = new SoftlineVariantAttibuteAdapter(getActivity(), currentVariant, softVariantSelection);
        adapter.setMyItemClickListener(new SoftlineVariantAttibuteAdapter.IMyItemClickListener() {
            @Override
            public void onItemClick(String variantName, String variantValue) {
                softVariantSelection.selectVariant(variantName, variantValue);
                // The result is a two-entry array whose first entry is an attribute name and
                // second the value quoted in the error; null means nothing is reported.
                String[] variantsDTO = softVariantSelection.getNextUnavailableVariant(variantName);
                // With nothing reported (or a currentVariant shorter than two characters) the
                // dialog advances to the next unselected attribute; otherwise it returns to the
                // reported attribute, clears its value and shows the error.
                if (variantsDTO == null || currentVariant.length() < 2) {
                    currentVariant = softVariantSelection.getNextUnselectedVariant(currentVariant);
                } else {
                    setUnavailableVariantError(variantsDTO[0], variantsDTO[1]);
                    showUnavailableVariantError(true);
                    currentVariant = variantsDTO[0];
                    softVariantSelection.unselectVariant(currentVariant);

                    // Refreshes the tabs now so the cleared attribute reads "Select";
                    // populateViews below repeats this when currentVariant is non-null.
                    populateSubHeader();
                }
                // Pricing is re-checked after every pick, since the filtered part numbers can
                // change with each recorded value.
                checkAndCallOnlinePricing();
                // A null currentVariant means no unselected attribute remains: the listener gets
                // the UId matched by the last picked name and value, then dismiss also triggers
                // onDialogClose.
                if(currentVariant != null) {
                    populateViews();
                }
                else {
                    if(dialogCloseListener != null) {
                        dialogCloseListener.onSelectionComplete(softVariantSelection, softVariantSelection.getUIdByVariantNameAndValue(variantName, variantValue));
                    }
                    dismiss();
                }
            }
        });
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        attributeRecycler.setLayoutManager(linearLayoutManager);
        attributeRecycler.setAdapter(adapter);
    }

    private void populateVariantValues(String attributeName) {

    }

    private void checkAndCallOnlinePricing() {
        // The null check matters because the arguments may not carry a selection.
        if(softVariantSelection != null && softVariantSelection.shouldCallOnlinePriceApi()) {
            List<String> partNumbers = softVariantSelection.getFilteredPartNumbers();
            // Any running request is cancelled first so that only the result for the latest part
            // number list is applied.
            if (onlinePriceTask != null) {
                onlinePriceTask.cancel(true);
                onlinePriceTask = null;
            }
            // The two flags are passed to the parent task as onlineProduct and isVariant.
            onlinePriceTask = new OnlineProductPriceTask(true, partNumbers, true);
            onlinePriceTask.execute();
        }
    }

    private class OnlineProductPriceTask extends InstoreLeasingPriceTask {

        public OnlineProductPriceTask(boolean onlineProduct, List<String> partnumberList, boolean isVariant) {
            super(getActivity(), onlineProduct, partnumberList, isVariant);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(SALResponseModel response) {
            if(response != null ) {
                Logger.d("##SALResponseModel", "" + response.getResponseCode());
            }
            // Only a 200 response is applied, and it is cast to LeasingOnlinePriceModal, so the
            // parent task must return that subtype on success; anything else leaves prices and
            // list as they were.
            if (response != null && response.getResponseCode() == 200) {

                LeasingOnlinePriceModal leasingOnlinePriceModal = (LeasingOnlinePriceModal) response;
                softVariantSelection.setOnlinePriceModal(leasingOnlinePriceModal);
                // Rebuilding the adapter lets the rows pick up the prices just stored in the
                // selection.
                populateAttributeList();
            }
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }

    /**
     * GONE rather than INVISIBLE, so the hidden error row takes no space in the layout.
     */
    private void showUnavailableVariantError(boolean show) {
        if(show) {
            llError.setVisibility(View.VISIBLE);
        }
        else {
            llError.setVisibility(View.GONE);
        }
    }

    private void setUnavailableVariantError(String displayName, String selectionSubVariant) {
        // The string resource gets the value first and then the attribute's display name.
        tvError.setText(getString(R.string.softline_variant_unavailable_error, selectionSubVariant, SoftVariantSelection.getDisplayName(displayName)));
    }

    /**
     * Only sets the field; it must be called before the view is created to choose the first
     * attribute, as later calls do not refresh the views.
     */
    public void setCurrentVariant(String currentVariant) {
        this.currentVariant = currentVariant;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(EXTRA_CURRENT_VARIATION, currentVariant);
    }

    /**
     * onDialogClose fires on every dismissal; onSelectionComplete fires only when the last
     * attribute gets a value, before the dialog is dismissed.
     */
    public interface DialogCloseListener {
        void onDialogClose(SoftVariantSelection softVariantSelection);
        void onSelectionComplete(SoftVariantSelection softVariantSelection, UId uId);
    }

}
