/*
 * Drives the offer flow as a step machine held in a retained fragment. updateState runs ordered
 * checks, and each check either starts an async task, waits for a missing precondition, or
 * notifies the host activity through Listener. Task callbacks store their results and call
 * updateState again, so the flow advances a step per pass. The state lives in fields (offers,
 * chosen offer, image URL, redemption result, display and redeem flags) that setRetainInstance
 * keeps across configuration changes. Passes are also started by setCanRedeemOffer and by a change
 * to the "SYWR_NUMBER" preference while logged in. The listener is attached only between onResume
 * and onPause.
 */
package com.android.sears.offers;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.offers.model.Offer;
import com.android.sears.offers.model.Offers;
import com.android.sears.offers.model.RedeemedOffers;
import com.android.sears.offers.task.GetOffersTask;
import com.android.sears.offers.task.RedeemOfferTask;
import com.android.sears.utility.NetworkAvailability;

import java.net.HttpURLConnection;

public class OfferManager extends Fragment implements SharedPreferences.OnSharedPreferenceChangeListener {

    private static void logInfo(String text) {
        Log.i(OfferManager.class.getSimpleName(), text);
    }

    /**
     * Implemented by the host activity, which onResume casts to this type.
     */
    public interface Listener {

        void onDismissRedemptionSpinner();

        void onDisplayOfferModal(final Offer offer, final String offerImage);

        void onDisplayIssuanceResultModal(final Offer offer, final String offerImage);

        void onDisplayRedemptionSpinner();

        boolean isReadyForModal();
    }

    public static OfferManager newInstance() {
        return new OfferManager();
    }

    private GetOffersTask mOffersTask;
    private RedeemOfferTask mRedeemOfferTask;

    private Listener mListener;
    private OfferPreferences mPreferences;
    private NetworkAvailability mNetwork;

    private Offers mOffers;
    private Offer mOffer;
    private String mOfferImage;
    private RedeemedOffers mRedeemedOffers;

    /**
     * Ensures the offer modal is shown once per chosen offer; it is reset whenever
     * needsEligibleOffer picks a new offer.
     */
    private boolean mHasDisplayedOffer;
    /**
     * Set by setCanRedeemOffer when the offer matches, and consumed as soon as redemption starts.
     */
    private boolean mCanRedeemOffer;

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences sharedPreferences, final String key) {
        // The key is compared ignoring case; any other key ends the callback without a pass.
        if (!"SYWR_NUMBER".equalsIgnoreCase(key)) {
            return;
        }

        if (!mPreferences.isLoggedIn()) {
            return;
        }

        updateState();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the fields, including in-flight task references, when the activity is recreated.
        setRetainInstance(true);

        // Guarded so the preferences are created and this listener registered only once per
        // instance.
        if (mPreferences == null) {
            mPreferences = new OfferPreferences(getActivity());
            mPreferences.register(this);
            logInfo("registering preference");
        }

        if (mNetwork == null) {
            mNetwork = new NetworkAvailability(getActivity().getApplicationContext());
        }
    }

    private void setOfferImage(String mOfferImage) {
        this.mOfferImage = mOfferImage;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        logInfo("unregistering preference");

    }

    @Override
    public void onResume() {
        super.onResume();
        mListener = (Listener) getActivity();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Null while paused; every notify path checks it before calling the host.
        mListener = null;
    }

    /**
     * Order matters: pending redemption first, then fetching offers, the eligible offer, background, offer modal and
     * finally the result modal. A step returning true has started work or must wait, which ends
     * the pass. Synchronized with setCanRedeemOffer.
     */
    public synchronized void updateState() {
        // A running task ends the pass, and its callback calls updateState again once it finishes.
        if (hasRunningTasks()) {
            logInfo("Exiting. Tasks running.");
            return;
        }

        if (needsOfferRedeemed()) {
            return;
        }

        if (needsAvailableOffers()) {
            return;
        }

        if (needsEligibleOffer()) {
            return;
        }

        if (needsEligibleOfferBackground()) {
            return;
        }

        if (needsNotifyUserAboutOffer()) {
            return;
        }

        if (needsNotifyUserAboutRedemption()) {
            return;
        }

        logInfo("FINISHED!");
    }

    private boolean hasRunningTasks() {
        // Runs on every pass, so the redemption spinner tracks whether a redemption task exists.
        if (mRedeemOfferTask != null) {
            if (mListener != null)
                mListener.onDisplayRedemptionSpinner();
        } else {
            if (mListener != null)
                mListener.onDismissRedemptionSpinner();
        }
        return mOffersTask != null || mRedeemOfferTask != null;
    }

    private boolean needsOfferRedeemed() {
        // Redemption needs the flag set by setCanRedeemOffer.
        if (mOffer == null || !mCanRedeemOffer) {
            return false;
        }

        if (mListener == null || !mPreferences.isLoggedIn()) {
            logInfo("Exiting. Eligible offer cannot be redeemed at this time.");
            return false;
        } else {
            mListener.onDisplayRedemptionSpinner();
            startRedeemOfferTask(mPreferences.getShopYourWayId(), mOffer.campaignId);
            // Consumed here so a later pass cannot start a second redemption of the same offer.
            mCanRedeemOffer = false;
            logInfo("Exiting. Redeeming eligible offer: " + mOffer.toStorageString());
            return true;
        }
    }

    private boolean needsAvailableOffers() {
        if (mOffers != null) {
            return false;
        }

        // Returning true without a task ends the pass, so a later call to updateState has to retry
        // the fetch.
        if (!NetworkAvailability.isNetworkAvailable()) {
            logInfo("Exiting. Available offers cannot be retrieved at this time.");
            return true;
        }

        startGetOffersTask();
        logInfo("Exiting. Retrieving available offers.");
        return true;
    }

    private boolean needsEligibleOffer() {
        if (mOffer != null) {
            return false;
        }

        // mOffers is non-null here because needsAvailableOffers ends the pass otherwise. Choosing
        // a new offer resets the image, display flag, redeem flag and any stored result.
        mOffer = mPreferences.getEligible(mOffers.offers);
        logInfo("preference" + mPreferences.getEligible(mOffers.offers));
        setOfferImage(null);
        mHasDisplayedOffer = false;
        mCanRedeemOffer = false;
        mRedeemedOffers = null;

        // With no eligible offer, mOffer stays null and the next pass tries getEligible again.
        return mOffer == null;
    }

    private boolean needsEligibleOfferBackground() {
        if (mOffer == null || mOfferImage != null) {
            return false;
        }

        // A missing URL or no network ends the pass with the image unset, so this step repeats on
        // the next pass.
        if (mOffer.offerDisplayDetails == null
                || TextUtils.isEmpty(mOffer.offerDisplayDetails.backgroundImageUrl)
                || !NetworkAvailability.isNetworkAvailable()) {
            logInfo("Exiting. Eligible offer background cannot be retrieved at this time.");
            return true;
        }

        // Only the URL is stored; nothing is downloaded here, so no callback would start the next
        // pass: this one goes on to the offer modal, which loads the image itself.
        mOfferImage = mOffer.offerDisplayDetails.backgroundImageUrl;
        logInfo("Eligible offer background: " + mOfferImage);
        return false;
    }

    private boolean needsNotifyUserAboutOffer() {
        // The modal is shown once, only when the offer and image are known and isEligible is false.
        if (!mHasDisplayedOffer && mOffer != null && mOfferImage != null && !mPreferences.isEligible) {
            logInfo("mHasDisplayedOffer" + mPreferences.isEligible);
            if (mOffer == null && mOfferImage == null) {
                return true;
            }
            // The listener is detached while the host activity is paused
            if (mListener == null) {
                return true;
            }
            // The flag is set only after the host is notified, so a modal blocked by a paused host
            // is shown on a later pass.
            mListener.onDisplayOfferModal(mOffer, mOfferImage);

            mHasDisplayedOffer = true;
            return true;
        }
        return false;
    }

    private boolean needsNotifyUserAboutRedemption() {
        // Requires a stored redemption result.
        if (mOffer == null || mOfferImage == null || mRedeemedOffers == null) {
            return false;
        }

        if (mListener == null) {
            logInfo("Exiting. Redemption result cannot be displayed at this time.");
            return true;
        }

        // The stored result is cleared next so this modal is shown once per redemption, while
        // mOffer is kept.
        mListener.onDisplayIssuanceResultModal(mOffer, mOfferImage);

        logInfo("Exiting. Displaying issuance result SUCCESS?" + mPreferences.isSuccessfulRedemption(mOffer));
        mRedeemedOffers = null;
        return true;
    }

    public synchronized void setCanRedeemOffer(final Offer offer) {
        // Offers are matched by storage string, ignoring case. If no offer has been chosen yet,
        // the flag stays false. A pass runs either way.
        if (mOffer != null && mOffer.toStorageString().equalsIgnoreCase(offer.toStorageString())) {
            logInfo("Setting flag to redeem offer.");
            mCanRedeemOffer = true;
        } else {
            logInfo("This offer " + offer.toStorageString() + " cannot be redeemed.");
        }
        updateState();
    }

    /**
     * Same rule as the check used on the redemption result elsewhere: count above zero, success
     * set, and a non-empty offers list.
     */
    private static boolean isRedeemedSuccessfully(RedeemedOffers redeemedOffers) {
        return redeemedOffers.count > 0 && redeemedOffers.success
                && redeemedOffers.offers != null && !redeemedOffers.offers.isEmpty();
    }

    private void startGetOffersTask() {
        logInfo("Executing fetch available offers task.");
        mOffersTask = new GetOffersTask() {
            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {

                // Cleared first so hasRunningTasks lets the following pass go ahead.
                mOffersTask = null;
                if (salResponseModel != null) {
                    final int responseCode = salResponseModel.getResponseCode();
                    // On a null result or a non-200 response, mOffers stays null and no pass is
                    // started here, so the fetch is retried the next time updateState runs.
                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        mOffers = (Offers) salResponseModel;
                        if (mOffers == null) {
                            logInfo("Exiting. Error retrieving available offers.");
                        } else {
                            updateState();

                        }
                    }

                }
            }
        };
        mOffersTask.execute();
    }

    private void startRedeemOfferTask(final String shopYourWayId, final String campaignId) {
        logInfo("Executing offer redemption task SYWId: " + shopYourWayId + " campaignId:" + campaignId);
        mRedeemOfferTask = new RedeemOfferTask(shopYourWayId, campaignId) {

            @Override
            protected void onPostExecute(SALResponseModel salResponseModel) {
                mRedeemOfferTask = null;
                // On failure the result modal is shown straight away, without storing
                // mRedeemedOffers or starting a pass. mCanRedeemOffer is already false, so no new
                // redemption starts by itself.
                if (salResponseModel == null || salResponseModel.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    logInfo("Error redeeming eligible offer.");
                    if (mListener != null) {
                        mListener.onDismissRedemptionSpinner();
                        mListener.onDisplayIssuanceResultModal(mOffer, mOfferImage);
                    }
                    return;
                }
                if (salResponseModel != null) {
                    final int responseCode = salResponseModel.getResponseCode();

                    if (responseCode == HttpURLConnection.HTTP_OK) {
                        mRedeemedOffers = (RedeemedOffers) salResponseModel;
                        if (mRedeemedOffers == null) {
                            logInfo("Error redeeming eligible offer.");

                            if (mListener == null) {
                                logInfo("Exiting. Cannot display redemption ERROR at this time");
                            } else {
                                mListener.onDismissRedemptionSpinner();
                                mListener.onDisplayIssuanceResultModal(mOffer, mOfferImage);
                                logInfo("Exiting. Redemption ERROR displayed to the user.");
                            }
                        } else {
                            if (isRedeemedSuccessfully(mRedeemedOffers)) {
                                // The outcome is saved per offer; IssuanceResultModal reads it
                                // back to decide whether to show the details button.
                                mPreferences.saveRedemptionSuccess(mOffer);
                            } else {
                                mPreferences.saveRedemptionFailure(mOffer);
                            }

                            // With mRedeemedOffers set, a pass that finds the offer modal already
                            // shown reaches needsNotifyUserAboutRedemption.
                            updateState();
                        }
                    }
                }
            }
        };
        mRedeemOfferTask.execute();
    }
}
