/*
 * Holds one coupon offer parsed from JSON by Gson and turns lists of offers into card models for
 * display. Fields map to JSON keys through @SerializedName and are reached through plain
 * accessors. The static getUICards reads those accessors and feeds a fixed subset of them, in a
 * fixed order, to the CouponCardModel constructor. The holiday flag comes from the nested
 * OfferAttribute, which may be absent, so the conversion picks between two constructor calls
 * depending on whether that flag is present.
 */
package com.android.sears.corenative.modals.deals;

import com.android.sears.CouponCenter.model.CouponCardModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Offer {

    @SerializedName("title")
    @Expose
    private String title;

    /**
     * disablePrint, like disableLoad, disableRemove and saved, is a primitive boolean. A missing
     * or null key leaves it false rather than null, so these getters never need a null check.
     */
    public boolean getDisablePrint() {
        return disablePrint;
    }

    public void setDisablePrint(boolean disablePrint) {
        this.disablePrint = disablePrint;
    }

    @SerializedName("score")
    @Expose
    private String score;
    /**
     * startDateTime, endDateTime and the separate startDate, startTime, endDate and endTime are
     * all unparsed Strings; getUICards passes only endDate on to the card.
     */
    @SerializedName("startDateTime")
    @Expose
    private String startDateTime;
    @SerializedName("endDateTime")
    @Expose
    private String endDateTime;
    @SerializedName("imageUrl")
    @Expose
    private String imageUrl;
    @SerializedName("description")
    @Expose
    private String description;
    @SerializedName("disclaimer")
    @Expose
    private String disclaimer;
    @SerializedName("categories")
    @Expose
    private String categories;
    @SerializedName("endDate")
    @Expose
    private String endDate;
    @SerializedName("category")
    @Expose
    private String category;
    @SerializedName("offerType")
    @Expose
    private String offerType;
    @SerializedName("disableLoad")
    @Expose
    private boolean disableLoad;

    @SerializedName("disablePrint")
    @Expose
    private boolean disablePrint;

    @SerializedName("title2")
    @Expose
    private String title2;
    @SerializedName("offerCode")
    @Expose
    private String offerCode;
    @SerializedName("eligibility")
    @Expose
    private String eligibility;
    /**
     * Starts as an empty list, so an offer whose JSON lacks this key still iterates safely;
     * setRedemptionChannels can still store null.
     */
    @SerializedName("redemptionChannels")
    @Expose
    private List<String> redemptionChannels = new ArrayList<>();
    @SerializedName("offerSource")
    @Expose
    private String offerSource;
    @SerializedName("offerId")
    @Expose
    private String offerId;
    @SerializedName("endTime")
    @Expose
    private String endTime;
    @SerializedName("startTime")
    @Expose
    private String startTime;
    @SerializedName("startDate")
    @Expose
    private String startDate;
    @SerializedName("subCategory")
    @Expose
    private String subCategory;
    /**
     * Nested object Gson builds from the offerAttribute key; it is null when the key is absent,
     * which getUICards checks before reading holiday.
     */
    @SerializedName("offerAttribute")
    @Expose
    private OfferAttribute offerAttribute;
    @SerializedName("sywOfferCode")
    @Expose
    private String sywOfferCode;
    @SerializedName("cso")
    @Expose
    private String cso;
    @SerializedName("offerUuid")
    @Expose
    private String offerUuid;
    @SerializedName("saved")
    @Expose
    private boolean saved;
    @SerializedName("actionUrl")
    @Expose
    private String actionUrl;
    @SerializedName("barCodeUrl")
    @Expose
    private String barCodeUrl;
    @SerializedName("disableRemove")
    @Expose
    private boolean disableRemove;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getStartDateTime() {
        return startDateTime;
    }

    public void setStartDateTime(String startDateTime) {
        this.startDateTime = startDateTime;
    }

    public String getEndDateTime() {
        return endDateTime;
    }

    public void setEndDateTime(String endDateTime) {
        this.endDateTime = endDateTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public void setDisclaimer(String disclaimer) {
        this.disclaimer = disclaimer;
    }

    public String getCategories() {
        return categories;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getOfferType() {
        return offerType;
    }

    public void setOfferType(String offerType) {
        this.offerType = offerType;
    }

    public boolean getDisableLoad() {
        return disableLoad;
    }

    public void setDisableLoad(boolean disableLoad) {
        this.disableLoad = disableLoad;
    }

    public String getTitle2() {
        return title2;
    }

    public void setTitle2(String title2) {
        this.title2 = title2;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public void setOfferCode(String offerCode) {
        this.offerCode = offerCode;
    }

    public String getEligibility() {
        return eligibility;
    }

    public void setEligibility(String eligibility) {
        this.eligibility = eligibility;
    }

    public List<String> getRedemptionChannels() {
        return redemptionChannels;
    }

    public void setRedemptionChannels(List<String> redemptionChannels) {
        this.redemptionChannels = redemptionChannels;
    }

    public String getOfferSource() {
        return offerSource;
    }

    public void setOfferSource(String offerSource) {
        this.offerSource = offerSource;
    }

    public String getOfferId() {
        return offerId;
    }

    public void setOfferId(String offerId) {
        this.offerId = offerId;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getSubCategory() {
        return subCategory;
    }

    public void setSubCategory(String subCategory) {
        this.subCategory = subCategory;
    }

    public OfferAttribute getOfferAttribute() {
        return offerAttribute;
    }

    public void setOfferAttribute(OfferAttribute offerAttribute) {
        this.offerAttribute = offerAttribute;
    }

    public String getSywOfferCode() {
        return sywOfferCode;
    }

    public void setSywOfferCode(String sywOfferCode) {
        this.sywOfferCode = sywOfferCode;
    }

    public String getCso() {
        return cso;
    }

    public void setCso(String cso) {
        this.cso = cso;
    }

    public String getOfferUuid() {
        return offerUuid;
    }

    public void setOfferUuid(String offerUuid) {
        this.offerUuid = offerUuid;
    }

    public boolean getSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public void setActionUrl(String actionUrl) {
        this.actionUrl = actionUrl;
    }

    public String getBarCodeUrl() {
        return barCodeUrl;
    }

    public void setBarCodeUrl(String barCodeUrl) {
        this.barCodeUrl = barCodeUrl;
    }

    public boolean getDisableRemove() {
        return disableRemove;
    }

    public void setDisableRemove(boolean disableRemove) {
        this.disableRemove = disableRemove;
    }

    /**
     * Builds one CouponCardModel per offer, in input order. Only title, title2, eligibility,
     * endDate, imageUrl, saved, offerCode, offerSource, offerId, offerUuid, disclaimer,
     * description, barCodeUrl, cso, disableLoad, offerType, sywOfferCode, the holiday flag and
     * disableRemove reach the card; fields such as score, disablePrint, categories and
     * redemptionChannels do not.
     */
    public static List getUICards(ArrayList<Offer> offers, int cardType) {
        // Raw ArrayList, so callers receive a plain List and must cast elements to CouponCardModel
        // themselves; an empty offers argument returns this list still empty.
        List cardList = new ArrayList();

        // The loop sits outside the try, so a null offers argument throws NullPointerException to
        // the caller, while a null element fails inside the try on getOfferAttribute() and is only
        // logged.
        for (Offer offer : offers) {

            try {

                // Both checks are needed: offerAttribute is null when its key is missing, and
                // holiday is a Boolean that is null when its own key is missing. For example, an
                // offer whose offerAttribute holds only sharable true has holiday null, takes the
                // else branch, and its card gets false.
                if (offer.getOfferAttribute() != null && offer.getOfferAttribute().getHoliday() != null) {

                    // Passes the holiday Boolean as the 18th of 19 arguments. The order must match
                    // the CouponCardModel constructor exactly, since many neighbouring parameters
                    // are Strings and a swap would still compile.
                    cardList.add(new CouponCardModel(offer.getTitle(), offer.getTitle2(), offer.getEligibility(), offer.getEndDate(),
                            offer.getImageUrl(), offer.getSaved(), offer.getOfferCode(), offer.getOfferSource(),
                            offer.getOfferId(), offer.getOfferUuid(), offer.getDisclaimer(), offer.getDescription(),
                            offer.getBarCodeUrl(), offer.getCso(), offer.getDisableLoad(), offer.getOfferType(), offer.getSywOfferCode(), offer.getOfferAttribute().getHoliday(), offer.getDisableRemove()));
                } else {

                    // Same call as above with false in the holiday position, so a card never
                    // receives a null holiday value.
                    cardList.add(new CouponCardModel(offer.getTitle(), offer.getTitle2(), offer.getEligibility(), offer.getEndDate(),
                            offer.getImageUrl(), offer.getSaved(), offer.getOfferCode(), offer.getOfferSource(),
                            offer.getOfferId(), offer.getOfferUuid(), offer.getDisclaimer(), offer.getDescription(),
                            offer.getBarCodeUrl(), offer.getCso(), offer.getDisableLoad(), offer.getOfferType(), offer.getSywOfferCode(), false, offer.getDisableRemove()));
                }

            } catch (Exception e) {
                // Any exception from reading an offer or building its card is printed and that
                // offer is dropped while the loop continues, so the result can be shorter than the
                // input and positions no longer line up. For example, three offers where the
                // second is null give two cards, for the first and third.
                e.printStackTrace();
            }
        }
        // Returns the new list; the input list is left unchanged.
        return cardList;
    }
}
