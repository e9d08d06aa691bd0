package com.adobe.target.mobile.cache;

import androidx.collection.SparseArrayCompat;

import com.adobe.target.mobile.core.TargetIdTracker;
import com.adobe.target.mobile.core.ViewConstants;
import com.adobe.target.mobile.core.util.ActionUtils;
import com.adobe.target.mobile.core.util.TargetLog;
import com.adobe.target.mobile.model.Offer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stores authoring offers by target ID and view name.
 */
public class AuthoringOfferCache {

  private static final String tag = AuthoringOfferCache.class.getSimpleName();
  /**
   * Keyed by target ID, then by view name. Lists are CopyOnWriteArrayList, so iterating while
   * removing or setting never throws.
   */
  private static SparseArrayCompat<Map<String, List<Offer>>> offersByEnvironment =
      new SparseArrayCompat<>();

  /**
   * Gets offers for a given target ID and view name.
   *
   * @param targetId id for target environment
   * @param viewName view name to get offers for
   * @return a list of offers (never returns null)
   */
  private static List<Offer> getOffersFor(int targetId, String viewName) {
    Map<String, List<Offer>> offersMap = getOffersMap(targetId);
    if (!offersMap.containsKey(viewName)) {
      // The empty list is stored before it is returned, so a caller's additions stay in the cache.
      offersMap.put(viewName, new CopyOnWriteArrayList<Offer>());
    }
    return offersMap.get(viewName);
  }

  /**
   * Gets offers for a view in the current target environment.
   *
   * @param viewName view name to get offers for
   * @return a list of offers (never returns null)
   */
  public static List<Offer> getOffers(String viewName) {
    // With current ID 0, a fresh list that is not stored is returned. Offers added to it,
    // including by cacheOffers, are not kept.
    if (TargetIdTracker.getCurrentId() == 0) {
      return new CopyOnWriteArrayList<>();
    }
    return getOffersFor(TargetIdTracker.getCurrentId(), viewName);
  }

  /**
   * Gets the offers map for a given target ID. Creates the offers map if needed.
   *
   * @param targetId id for target environment
   * @return a map of offers by view name (never returns null)
   */
  private static Map<String, List<Offer>> getOffersMap(int targetId) {
    if (offersByEnvironment.indexOfKey(targetId) < 0) {
      offersByEnvironment.put(targetId, new HashMap<String, List<Offer>>());
    }
    return offersByEnvironment.get(targetId);
  }

  /**
   * Clears authoring offers and resets current target ID.
   */
  public static void clear() {
    // Clears every environment, not only the current one.
    offersByEnvironment.clear();
    TargetIdTracker.reset();
  }

  /**
   * Removes an offer from a list and returns true if the
   * offer is undone by removing the offer from the list.
   *
   * @param offers list of offers
   * @param offer new offer
   * @return true if the removed offer is undone by the new offer
   */
  private static boolean removeUndoneOffer(List<Offer> offers, Offer offer) {
    // Only undo-type actions can cancel an earlier offer.
    if (!ViewConstants.UndoActions.contains(offer.getAction())) {
      return false;
    }
    for (Offer existingOffer : offers) {
      if (existingOffer.getSelector().equals(offer.getSelector())
          && ActionUtils.isUndoOf(existingOffer.getAction(), offer.getAction())) {
        // Only the first matching offer is removed.
        offers.remove(existingOffer);
        return true;
      }
    }
    return false;
  }

  /**
   * Updates/adds a list of offers to the cache.
   *
   * @param newOffers offers to update / add
   * @param viewName view name for the offers
   * @return true if cache was updated, false otherwise
   */
  public static boolean cacheOffers(List<Offer> newOffers, String viewName) {
    List<Offer> cachedOffers = getOffers(viewName);
    boolean updated = false;
    for (Offer newOffer : newOffers) {
      // View names are compared ignoring case. A null viewName throws here.
      if (!viewName.equalsIgnoreCase(newOffer.getViewName())) {
        TargetLog.warning(tag, "Error caching authoring offer - selector view mismatch");
        continue;
      }
      // Order matters. An undo first removes its counterpart and is not stored itself. An exact
      // duplicate is skipped. A same selector and action offer is replaced in place. Anything else
      // is appended.
      if (!removeUndoneOffer(cachedOffers, newOffer)) {
        if (containsEqualOffer(cachedOffers, newOffer)) {
          continue;
        }
        if (!replaceMatchingOffer(cachedOffers, newOffer)) {
          cachedOffers.add(newOffer);
        }
      }
      // Set for removal, replacement or append. Only duplicates and view mismatches leave it
      // false.
      updated = true;
    }
    return updated;
  }

  /**
   * Returns true if an equal offer is found in the list of offers.
   *
   * @param existingOffers list of offers to search
   * @param newOffer new offer
   * @return true if an equal offer is found
   */
  private static boolean containsEqualOffer(List<Offer> existingOffers, Offer newOffer) {
    for (Offer existingOffer : existingOffers) {
      if (existingOffer.deepEquals(newOffer)) {
        return true;
      }
    }
    return false;
  }

  /**
   * Replaces the first offer in a list that matches offer selector
   * and action with the new offer.
   *
   * @param existingOffers list of offers to search
   * @param newOffer  updated offer to replace existing offer
   * @return true if an offer was replaced, false otherwise
   */
  private static boolean replaceMatchingOffer(List<Offer> existingOffers, Offer newOffer) {
    for (Offer existingOffer : existingOffers) {
      if (existingOffer.getSelector().equals(newOffer.getSelector())
          && existingOffer.getAction().equals(newOffer.getAction())) {
        // Replaced at the same index, so list order is kept.
        existingOffers.set(existingOffers.indexOf(existingOffer), newOffer);
        return true;
      }
    }
    return false;
  }
}
