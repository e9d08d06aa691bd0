/*
 * Holds the data for one coupon card, filled in through one of two constructors and read back
 * through getters. The full constructor sets every field. The short one sets only the two titles,
 * the expiry date, the extra string, the disclaimer and the description. Every other field in the
 * short form keeps its Java default: strings stay null and booleans stay false. Only the saved
 * flag, the description, the barcode URL and the holiday-image flag can change after construction.
 */
package com.android.sears.CouponCenter.model;

public class CouponCardModel {

    private String title1;
    private String title2;
    private String offerRedeemableStatus;
    private String offerExpiryDate;
    private String offerImage;
    private String description;
    private String barcodeUrl;
    private String disclaimer;
    private boolean isSaved;
    private boolean disableLoad;
    private String offerCode;
    private String offerSource;
    private String offerId;
    private String offerUuid;
    private String extraString;
    private String offerType;
    private String sywrCode;
    private boolean holidayImage;
    private boolean disableRemove;

    /**
     * The argument order differs from the field order, so callers must match positions with care.
     * isSaved comes sixth, right after offerImage. disclaimer, description and barcodeUrl follow
     * offerUuid. disableLoad sits between extraString and offerType.
     */
    public CouponCardModel(String title1, String title2, String offerRedeemableStatus, String offerExpiryDate, String offerImage, boolean isSaved, String offerCode, String offerSource, String offerId, String offerUuid, String disclaimer, String description, String barcodeUrl, String extraString, boolean disableLoad, String offerType,String sywrCode,boolean holidayImage, boolean disableRemove) {
        this.title1 = title1;
        this.title2 = title2;
        this.offerRedeemableStatus = offerRedeemableStatus;
        this.offerExpiryDate = offerExpiryDate;
        this.offerImage = offerImage;
        this.isSaved = isSaved;
        this.offerCode = offerCode;
        this.offerSource = offerSource;
        this.offerId = offerId;
        this.offerUuid = offerUuid;
        this.disclaimer = disclaimer;
        this.description = description;
        this.barcodeUrl = barcodeUrl;
        this.extraString = extraString;
        this.disableLoad = disableLoad;
        this.offerType =offerType;
        this.sywrCode =sywrCode;
        this.holidayImage=holidayImage;
        this.disableRemove = disableRemove;
    }
    /**
     * Builds a card with no offer identity. offerCode, offerId, offerUuid, offerSource, offerType
     * and sywrCode stay null, and isSaved, disableLoad, holidayImage and disableRemove stay false.
     */
    public CouponCardModel(String title1, String title2, String offerExpiryDate, String extraString, String disclaimer, String description) {
        this.title1 = title1;
        this.title2 = title2;
        this.offerExpiryDate = offerExpiryDate;
        this.extraString = extraString;
        this.disclaimer = disclaimer;
        this.description = description;
        this.disableLoad = disableLoad;
    }

    public String getTitle1() {
        return title1;
    }

    public String getTitle2() {
        return title2;
    }

    public String getOfferRedeemableStatus() {
        return offerRedeemableStatus;
    }

    public String getOfferExpiryDate() {
        return offerExpiryDate;
    }

    public String getOfferImage() {
        return offerImage;
    }

    public boolean isSaved() {
        return isSaved;
    }

    /**
     * One of the four mutators. It lets the saved state be flipped in place without rebuilding the
     * card.
     */
    public void setSaved(boolean isSaved) {
        this.isSaved = isSaved;
    }

    public String getOfferCode() {
        return offerCode;
    }

    public String getOfferSource() {
        return offerSource;
    }

    public String getOfferId() {
        return offerId;
    }

    public String getOfferUuid() {
        return offerUuid;
    }

    public String getExtraString() {
        return extraString;
    }

    public String getDisclaimer() {
        return disclaimer;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBarcodeUrl() {
        return barcodeUrl;
    }

    public void setBarcodeUrl(String barcodeUrl) {
        this.barcodeUrl = barcodeUrl;
    }

    public boolean isDisableLoad() {
        return disableLoad;
    }

    public String getOfferType() {
        return offerType;
    }

    /**
     * Returns the sywrCode value, which is the seventeenth argument of the full constructor.
     */
    public String getSywOfferCode() {
        return sywrCode;
    }

    public void setHolidayImage(boolean holidayImage) {
        this.holidayImage = holidayImage;
    }

    /**
     * Reports whether a holiday image applies. It is false for cards built with the short
     * constructor unless setHolidayImage is called later.
     */
    public boolean getHolidayImage() {
        return holidayImage;
    }

    public boolean isDisableRemove() { return disableRemove; }
}
