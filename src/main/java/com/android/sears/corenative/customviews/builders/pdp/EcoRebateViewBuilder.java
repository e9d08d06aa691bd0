/*
 * Shows an eco-rebate row on the product page: setUpView shows or hides the inflated row and, when
 * it is shown, starts EcoRebateTask for the part number and saved zip code. ParseResponse turns
 * the reply into a title with the dollar amount colored, and tapping the row opens
 * EcoRebateDialogFragment with the last reply. The dialog can call reloadRebates, which fetches
 * again and raises isReload, so the next handled reply tells the fragment the zip code changed and
 * reopens the dialog.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Parcel;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.android.sears.activity.BaseActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.fragment.EcoRebateDialogFragment;
import com.android.sears.corenative.fragment.ProductDetailFragment;
import com.android.sears.corenative.modals.eco_rebates.EcoRebate;
import com.android.sears.corenative.modals.eco_rebates.PGMSet;
import com.android.sears.corenative.tasks.sal.pdp.EcoRebateTask;
import com.android.sears.corenative.utils.Util;
import com.brivatia.android.R;

import java.util.ArrayList;

/**
 * Sets the rebate information;
 */
public class EcoRebateViewBuilder implements View.OnClickListener, EcoRebateDialogFragment.ReloadEcoRebate {

    private Context context;
    private View rebateView;
    /**
     * Raised by reloadRebates and cleared once a reply has been handled, or when the task returns
     * null.
     */
    private boolean isReload = false;
    /**
     * Last reply handed to the dialog; set to null after a non-200 reply.
     */
    private EcoRebate ecoRebate;
    private final ProductDetailFragment productDetailFragment;
    /**
     * Kept so reloadRebates can fetch the same part again.
     */
    private String partnum;

    /**
     * Inflates without a parent, and the caller adds getView() to its layout. The context must be
     * a BaseActivity, because showEcoRebateFragment casts it.
     */
    public EcoRebateViewBuilder(Context context, ProductDetailFragment productDetailFragment) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rebateView = inflater.inflate(R.layout.eco_rebate_layout, null);
        this.productDetailFragment = productDetailFragment;
    }


    /**
     * Method to show/hide the layout
     * based on rebateOffers availability
     *
     * @param productRebateAvailibility boolean value set true to show the layout
     */
    public void setUpView(boolean productRebateAvailibility, String partnum) {
        this.partnum = partnum;
        if (productRebateAvailibility) {
            rebateView.setVisibility(View.VISIBLE);
            getRebateAmount(partnum);
        } else {
            rebateView.setVisibility(View.GONE);
        }
    }


    /**
     * Method to initiate Eco Rebates API call
     */
    private void getRebateAmount(String partnum) {

        // onPostExecute runs on the main thread. A null result hides the row and drops a pending
        // reload, and a 200 result is cast to EcoRebate and parsed. Other codes clear the stored
        // reply and still run ParseResponse, so a pending reload reopens the dialog, then hide the
        // row.
        new EcoRebateTask(context, partnum, Util.getZipCode(context)) {
            @Override
            protected void onPostExecute(SALResponseModel result) {
                super.onPostExecute(result);
                if (result == null) {
                    isReload = false;
                    rebateView.setVisibility(View.GONE);
                } else if (result.getResponseCode() == 200) {
                    EcoRebate ecoRebate = (EcoRebate) result;
                    rebateView.setVisibility(View.VISIBLE);
                    ParseResponse(ecoRebate);
                } else {
                    EcoRebateViewBuilder.this.ecoRebate = null;
                    ParseResponse(EcoRebateViewBuilder.this.ecoRebate);
                    rebateView.setVisibility(View.GONE);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }


    /**
     * Method to get the rebate view
     *
     * @return rebate layout
     */
    public View getView() {
        return rebateView;
    }

    /**
     * Parse the ecoRebate response to populate the UI
     */
    private void populateUI(EcoRebate ecoRebate) {
        this.ecoRebate = ecoRebate;
        TextView title = (TextView) rebateView.findViewById(R.id.eco_rebate_title);
        if (ecoRebate != null && ecoRebate.getEcoRebatesResponse() != null && ecoRebate.getEcoRebatesResponse().getProductRebateDetails() != null) {
            String maxRebateAmount = ecoRebate.getEcoRebatesResponse().getProductRebateDetails().get(0).getMaxRebateAmountLabel();
            if (TextUtils.isEmpty(maxRebateAmount)) {
                maxRebateAmount = "$0.0";
            }
            if (!maxRebateAmount.contains("$")) {
                maxRebateAmount = "$" + maxRebateAmount;
            }
            String rebateText = String.format(context.getString(R.string.eco_rebate_title), maxRebateAmount);
            SpannableString spannableString = new SpannableString(rebateText);
            int index = rebateText.indexOf("$");
            spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.free_mode)), index, rebateText.indexOf(" ", index), 0);
            title.setText(spannableString);
        }
        rebateView.setOnClickListener(this);
        if (isReload) {
            productDetailFragment.onZipCodeChanged();
            isReload = false;
            showEcoRebateFragment();
        }
    }

    /**
     * Parse the ecoRebate response to populate the UI from new service
     */
    private void ParseResponse(EcoRebate ecoRebate) {
        this.ecoRebate = ecoRebate;
        if (ecoRebate != null && ecoRebate.getRebateResponse()!= null && ecoRebate.getRebateResponse().getPgmSet()!= null &&
                ecoRebate.getRebateResponse().getPgmSet().size()>0) {
            ArrayList<PGMSet> bundleList = (ArrayList) ecoRebate.getRebateResponse().getPgmSet();
            if (bundleList != null && bundleList.size() > 0) {
                // "$" and "," are stripped before parsing, e.g. "$1,250.00" becomes 1250.0 and is
                // shown; an amount of 0 hides the row.
                if (bundleList.get(0).getGrandTtl().getMaxAmt() != null
                        && Double.parseDouble(bundleList.get(0).getGrandTtl().getMaxAmt().replace("$", "").replace(",", "")) > 0) {
                    String maxRebateAmount = bundleList.get(0).getGrandTtl().getMaxAmt();
                    if (TextUtils.isEmpty(maxRebateAmount)) {
                        maxRebateAmount = "$0.0";
                    }
                    // Adds a "$" so the span lookup finds the amount, e.g. "25" becomes "$25".
                    if (!maxRebateAmount.contains("$")) {
                        maxRebateAmount = "$" + maxRebateAmount;
                    }
                    String rebateText = String.format(context.getString(R.string.eco_rebate_title), maxRebateAmount);
                    SpannableString spannableString = new SpannableString(rebateText);
                    // The span runs from the first "$" to the next space, so in formatted text
                    // such as "Get up to $50 back" only "$50" is colored.
                    int index = rebateText.indexOf("$");
                    spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.free_mode)), index, rebateText.indexOf(" ", index), 0);
                    TextView title = (TextView) rebateView.findViewById(R.id.eco_rebate_title);
                    title.setText(spannableString);
                } else {
                    rebateView.setVisibility(View.GONE);
                }
            }
        }

        // The row is made clickable even when no amount was set, so the dialog opens with whatever
        // reply is stored.
        rebateView.setOnClickListener(this);
        if (isReload) {
            productDetailFragment.onZipCodeChanged();
            isReload = false;
            showEcoRebateFragment();
        }
    }


    @Override
    public void onClick(View v) {
        showEcoRebateFragment();
    }


    /**
     * Method to show eco rebate fragment
     * an instance of EcoRebateDialogFragment is created and eco rebate response object is passed to that fragment
     */

    private void showEcoRebateFragment() {
            // Dismisses a visible dialog with the same tag first, so a reload does not stack two
            // dialogs, then shows a new one with the current reply and this object as its reload
            // callback.
            final FragmentManager fragmentManager = ((BaseActivity) context).getSupportFragmentManager();
            EcoRebateDialogFragment ecoRebateDialogFragment = (EcoRebateDialogFragment) ((BaseActivity) context).getSupportFragmentManager().
                    findFragmentByTag(EcoRebateDialogFragment.class.getName());
            if (ecoRebateDialogFragment != null && ecoRebateDialogFragment.isVisible()) {
                ecoRebateDialogFragment.dismiss();
            }
            EcoRebateDialogFragment dialogFragment = EcoRebateDialogFragment.newInstance(ecoRebate, this);
            dialogFragment.show(fragmentManager, EcoRebateDialogFragment.class.getName());
    }


    /**
     * The flag is set just after the task starts; the reply is handled later on the main thread,
     * so it sees the flag.
     */
    @Override
    public void reloadRebates() {
        getRebateAmount(partnum);
        isReload = true;
    }

    /**
     * These are Parcelable methods reached through ReloadEcoRebate, as View.OnClickListener has
     * neither. 0 means no special contents, and writeToParcel writes nothing, so a parceled copy
     * carries no state.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
    }

}
