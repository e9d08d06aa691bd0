/*
 * Fetches the available offers and then redeems the first one's campaign, using the member id
 * stored in OfferPreferences. It reacts to the redemption result by opening OfferDetailsActivity
 * or showing a dialog. showOfferRedem starts GetOffersTask, and that task's onPostExecute calls
 * startRedeemOfferTask. The redemption callback writes the "isOfferSuccessfulRedemption" and
 * "isOfferEligible" flags to default shared preferences before committing. A null result or a
 * non-200 response at either step ends the flow with no message to the user.
 */
package com.android.sears.offers;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.android.sears.activity.OfferDetailsActivity;
import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.login.presenter.LoginPresenter;
import com.android.sears.offers.model.Offers;
import com.android.sears.offers.model.RedeemedOffers;
import com.android.sears.offers.task.GetOffersTask;
import com.android.sears.offers.task.RedeemOfferTask;
import com.brivatia.android.R;

import java.net.HttpURLConnection;

public class FiveDollarOffer {

    private static final String TAG = FiveDollarOffer.class.getName();

    GetOffersTask mOffersTask;
    RedeemOfferTask mRedeemOfferTask;
    private Offers mOffers;
    RedeemedOffers mRedeemedOffers;

    /**
     * Used to read preferences, resolve strings, build the intent, start the activity and host the
     * dialog.
     */
    Context mBaseactivity;


    /**
     * Construct a new five dollar offer
     */
    public FiveDollarOffer(Context context) {
        this.mBaseactivity = context;
    }

    public void showOfferRedem() {

        // Handling the offer list inside onPostExecute chains redemption directly after the fetch,
        // with no other caller involved.
        mOffersTask = new GetOffersTask() {

            @Override
            protected void onPostExecute(SALResponseModel result) {
                if (result != null) {
                    final int responseCode = result.getResponseCode();
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        // A 200 response is taken to be an Offers model.
                        mOffers = (Offers) result;
                        if (mOffers == null || mOffers.offers == null || mOffers.offers.isEmpty()) {
                            Log.i(TAG, "Exiting. Error retrieving available offers.");
                        } else {
                            final OfferPreferences preferences = new OfferPreferences(mBaseactivity);
                            // Only the first offer in the list is redeemed.
                            startRedeemOfferTask(preferences.getShopYourWayId(), mOffers.offers.get(0).campaignId);
                        }
                    }
                }
            }
        };
        mOffersTask.execute();
    }

    private void startRedeemOfferTask(final String shopYourWayId, final String campaignId) {
        mRedeemOfferTask = new RedeemOfferTask(shopYourWayId, campaignId) {

            @Override
            protected void onPostExecute(SALResponseModel result) {
                // Cleared before handling the result, so the field is non-null only while a
                // redemption is in flight.
                mRedeemOfferTask = null;
                if (result != null) {
                    final int responseCode = result.getResponseCode();

                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        mRedeemedOffers = (RedeemedOffers) result;
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(mBaseactivity);
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        if (mRedeemedOffers == null) {
                            Log.i(TAG, "Error redeeming eligible offer.");
                        } else {
                            // isRedeemedSuccessfully also requires the success flag and a
                            // non-empty offers list. That guarantees the get(0) for the disclaimer
                            // below has an element.
                            if (mRedeemedOffers.count > 0 && isRedeemedSuccessfully(mRedeemedOffers)) {
                                Intent intent = new Intent(mBaseactivity, OfferDetailsActivity.class);
                                editor.putBoolean("isOfferSuccessfulRedemption", true);
                                editor.putBoolean("isOfferEligible", false);
                                intent.putExtra("header", mBaseactivity.getString(R.string.offer_header));
                                intent.putExtra("subheader", mBaseactivity.getString(R.string.offer_sub_header));
                                intent.putExtra("secondaryheader", mBaseactivity.getString(R.string.offer_secondary_header));
                                intent.putExtra("disclaimertext", mRedeemedOffers.offers.get(0).disclaimer);
                                LoginPresenter.isUserRegister = false;
                                mBaseactivity.startActivity(intent);
                            } else {
                                // The server answered but gave nothing usable. If success is true
                                // (for example count 0 or an empty list), eligibility is cleared
                                // and the failure text is shown. If success is false, the user is
                                // marked eligible again and the error text is shown.
                                if (mRedeemedOffers.success) {
                                    editor.putBoolean("isOfferEligible", false);
                                    LoginPresenter.isUserRegister = false;
                                    showOfferDialog(mBaseactivity.getString(R.string.offer_redemption_failure));
                                } else {
                                    editor.putBoolean("isOfferSuccessfulRedemption", false);
                                    editor.putBoolean("isOfferEligible", true);
                                    showOfferDialog(mBaseactivity.getString(R.string.offer_redemption_error));
                                }
                            }
                        }
                        // Runs for every 200 response; when the result is null the editor holds no
                        // changes. Nothing is written for a null result or a non-200 response.
                        editor.commit();
                    }
                }
            }
        };
        mRedeemOfferTask.execute();
    }

    /**
     * Example: count 1, success true and one offer gives true. Count 1, success true and an empty
     * list gives false.
     */
    private static boolean isRedeemedSuccessfully(final RedeemedOffers redeemedOffers) {
        return redeemedOffers.count > 0 && redeemedOffers.success
                && redeemedOffers.offers != null && !redeemedOffers.offers.isEmpty();
    }

    private void showOfferDialog(final String message) {
        AlertDialog.Builder builder;
        builder = new AlertDialog.Builder(mBaseactivity);
        builder.setMessage(message);
        // A null listener means OK only closes the dialog.
        builder.setPositiveButton(R.string.button_ok, null);
        final AlertDialog alert = builder.create();
        // The positive button can only be fetched once the dialog is shown, so its text size is
        // set in the show callback.
        alert.setOnShowListener(new DialogInterface.OnShowListener() {

            @Override
            public void onShow(DialogInterface arg0) {
                alert.getButton(AlertDialog.BUTTON_POSITIVE).setTextSize(15);
            }
        });
        alert.show();
    }

}
