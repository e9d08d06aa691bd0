/*
 * Holds a parsed ad response, made of a page-level beacon string and a list of ad items, and turns
 * those items into display cards. getUICards walks the items in order and drops any item without a
 * product ad. For each remaining item it builds one CardModal from the product ad's image, page,
 * name, two formatted prices and impression beacon, and it adds the rating and review count when a
 * rating is present.
 */
package com.android.sears.corenative.modals.product.ads;

import com.android.sears.basemodule.models.SALResponseModel;
import com.android.sears.corenative.modals.ui.CardModal;
import com.android.sears.corenative.utils.Util;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class AdvertisingAdsModel extends SALResponseModel {
    @SerializedName("pageBeacon")
    @Expose
    private String pageBeacon;

    @SerializedName("hooklogicItems")
    @Expose
    private List<HooklogicItem> hooklogicItems = new ArrayList<>();

    public String getPageBeacon() {
        return pageBeacon;
    }

    public void setPageBeacon(String pageBeacon) {
        this.pageBeacon = pageBeacon;
    }

    public List<HooklogicItem> getHooklogicItems() {
        return hooklogicItems;
    }

    public void setHooklogicItems(List<HooklogicItem> hooklogicItems) {
        this.hooklogicItems = hooklogicItems;
    }


    /**
     * Cards come out in the same order as the items, and an empty item list gives an empty card
     * list. Example: the items [no productAd, rated ad, unrated ad] yield two cards, the first
     * built with rating and review count and the second without.
     */
    public static List<CardModal> getUICards(AdvertisingAdsModel adsModel, int requestedTitaniumCount) {
        List<CardModal> cardModalList = new ArrayList<>();

        for (HooklogicItem hooklogicItem : adsModel.getHooklogicItems()) {
            ProductAd productAd = hooklogicItem.getProductAd();
            if (productAd != null) {
                // The rated constructor is picked only when both the rating object and its overall
                // rating are non-null; the review count is passed as it is and may be null.
                if (hooklogicItem.getReviewRating() !=  null && hooklogicItem.getReviewRating().getOverallRating() != null) {
                    CardModal uiCard = new CardModal(productAd.getImage(), productAd.getProductPage(), productAd.getProductName(),
                            Util.formatPrice(productAd.getPrice()), Util.formatPrice(productAd.getComparePrice()),
                            true, hooklogicItem.getProductAd().getImpBeacon(),
                            hooklogicItem.getReviewRating().getOverallRating(), hooklogicItem.getReviewRating().getReviewCount());
                    cardModalList.add(uiCard);
                } else {
                    CardModal uiCard = new CardModal(productAd.getImage(), productAd.getProductPage(), productAd.getProductName(),
                            Util.formatPrice(productAd.getPrice()), Util.formatPrice(productAd.getComparePrice()),
                            true, hooklogicItem.getProductAd().getImpBeacon());
                    cardModalList.add(uiCard);
                }
            }
        }

        return cardModalList;
    }

}
