/*
 * Persists per-offer opt-out and redemption outcomes in the default SharedPreferences and picks
 * the first offer that is still eligible. Each outcome is a string set under its own key holding
 * toStorageString values, so offers match by offerId alone. StringSet reads the stored set fresh
 * on every call and writes back a copy on each add. A login check reads a stored id from the same
 * preferences.
 */
package com.android.sears.offers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.android.sears.offers.model.Offer;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class OfferPreferences {

    private static final String KEY_OFFERS_OPT_OUT = "offers_opt_out";

    private static final String KEY_OFFERS_REDEEM_SUCCESS = "offers_redemption_success";

    private static final String KEY_OFFERS_REDEEM_FAILURE = "offers_redemption_failure";

    private final Context context;

    private final SharedPreferences preferences;
    
    public boolean isEligible = false;

    public OfferPreferences(Context context) {
        // The application context is kept so that an activity passed in by a caller is not held.
        this.context = context.getApplicationContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    public SharedPreferences get() {
        return preferences;
    }

    public void register(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.registerOnSharedPreferenceChangeListener(listener);
    }

    public void unregister(SharedPreferences.OnSharedPreferenceChangeListener listener) {
        preferences.unregisterOnSharedPreferenceChangeListener(listener);
    }

    public boolean isLoggedIn() {
        String id = getShopYourWayId();
        // A null, empty or "undefined" id, in any letter case, counts as logged out.
        return !TextUtils.isEmpty(id) && !"undefined".equalsIgnoreCase(id);
    }

    public String getShopYourWayId() {
        return preferences.getString("SYWR_NUMBER", null);
    }

    public void saveOptedOut(Offer offer) {
        new StringSet(KEY_OFFERS_OPT_OUT).add(offer.toStorageString());
    }

    public void saveRedemptionSuccess(Offer offer) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putBoolean("isSuccessfulRedemption", true);
        editor.commit();
       
        isEligible = true;
        // The offer goes into the success set after the separate boolean flag is written, and both
        // writes are synchronous commits.
        new StringSet(KEY_OFFERS_REDEEM_SUCCESS).add(offer.toStorageString());
    }

    public void saveRedemptionFailure(Offer offer) {
        new StringSet(KEY_OFFERS_REDEEM_FAILURE).add(offer.toStorageString());
    }

    public boolean isOptedOut(Offer offer) {
        return new StringSet(KEY_OFFERS_OPT_OUT).contains(offer.toStorageString());
    }

    public boolean isSuccessfulRedemption(Offer offer) {
        return new StringSet(KEY_OFFERS_REDEEM_SUCCESS).contains(offer.toStorageString());
    }

    public boolean isFailedRedemption(Offer offer) {
        return new StringSet(KEY_OFFERS_REDEEM_FAILURE).contains(offer.toStorageString());
    }

    // Helpers
    public boolean isEligible(Offer offer) {
        // getEligible on a one-element list returns that same object or null. This is therefore
        // true exactly when the offer is in none of the three sets, since Offer does not override
        // equals and identity is compared.
        return offer.equals(getEligible(Collections.singletonList(offer)));
    }

    /**
     * Returns the first offer in list order that is neither opted out nor redeemed with either
     * outcome. For offers with ids 5 and 7 where 5 was opted out, it returns the 7 offer. Null or
     * empty input, or a list where every offer is excluded, gives null.
     */
    public Offer getEligible(List<Offer> offers) {
       
        if (offers == null || offers.size() == 0)
            return null;

        StringSet optOuts = new StringSet(KEY_OFFERS_OPT_OUT);
        Set<String> optedOut = optOuts.get();
        Set<String> redeemedSuccessfully = new StringSet(KEY_OFFERS_REDEEM_SUCCESS).get();
        // The three sets are read once before the loop rather than once per offer.
        Set<String> redeemedFailed = new StringSet(KEY_OFFERS_REDEEM_FAILURE).get();

        for (Offer offer : offers) {
            String id = offer.toStorageString();

            if (!optedOut.contains(id)
                    && !redeemedSuccessfully.contains(id)
                    && !redeemedFailed.contains(id)) {
                return offer;
            }
        }
        return null;
    }

    private class StringSet {

        private final String key;

        public StringSet(String key) {
            this.key = key;
        }

        public Set<String> get() {
            return preferences.getStringSet(key, new HashSet<String>());
        }

        public boolean add(String offerId) {
            // Copy, since the set returned by SharedPreferences must not be modified
            Set<String> old = new HashSet<String>(get());
            old.add(offerId);
            // commit writes synchronously and returns whether the write succeeded, and add passes
            // that result back.
            return preferences.edit().putStringSet(key, old).commit();
        }

        public boolean contains(Object o) {
           
            return get().contains(o);
        }
    }
}
