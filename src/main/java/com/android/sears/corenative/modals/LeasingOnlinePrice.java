/*
 * Price record for a product that can cross Android component boundaries as a Parcelable. It holds
 * the display and raw prices, the offer, price source and type, member prices, a local-ad flag and
 * the leasing and indicator details. writeToParcel flattens the fields in a fixed order, and the
 * Parcel constructor, reached through CREATOR, reads them back in that same order.
 */
package com.android.sears.corenative.modals;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.sears.corenative.modals.pdp.Indicators;
import com.android.sears.corenative.modals.pdp.Leasing;

public class LeasingOnlinePrice implements Parcelable {
    /**
     * Android calls this to rebuild single instances and arrays when the object is unparcelled,
     * for example from an Intent extra.
     */
    public static final Creator<LeasingOnlinePrice> CREATOR = new Creator<LeasingOnlinePrice>() {
        @Override
        public LeasingOnlinePrice createFromParcel(Parcel in) {
            return new LeasingOnlinePrice(in);
        }

        @Override
        public LeasingOnlinePrice[] newArray(int size) {
            return new LeasingOnlinePrice[size];
        }
    };
    private String priceSource;
    private String priceType;
    private String offer;
    private String finalPrice;
    private String finalPriceDisplay;
    private String regularPrice;
    private String regularPriceDisplay;
    /**
     * Boxed so it can be unknown; the parcel code keeps null, true and false apart.
     */
    private Boolean localAdPriceInd;
    private String sywrmemberPrice;
    private String sywrccmemberPrice;
    private Leasing leasing;
    private  Indicators indicators;

    /**
     * Leaves every field null, for building an instance by hand through the setters.
     */
    public LeasingOnlinePrice() {
    }
    /**
     * Reads must mirror writeToParcel exactly: adding, removing or reordering a field on only one
     * side shifts every later read and corrupts the copy.
     */
    protected LeasingOnlinePrice(Parcel in) {
        priceSource = in.readString();
        priceType = in.readString();
        offer = in.readString();
        finalPrice = in.readString();
        finalPriceDisplay = in.readString();
        regularPrice = in.readString();
        regularPriceDisplay = in.readString();
        // Decodes the tri-state byte: 0 gives null, 1 gives true and any other value gives false,
        // so a written 2 comes back as false.
        byte tmpLocalAdPriceInd = in.readByte();
        localAdPriceInd = tmpLocalAdPriceInd == 0 ? null : tmpLocalAdPriceInd == 1;
        sywrmemberPrice = in.readString();
        sywrccmemberPrice = in.readString();
        // Casts each Serializable back to its type; a null written by writeSerializable reads back
        // as null.
        leasing = (Leasing) in.readSerializable();
        indicators = (Indicators) in.readSerializable();
    }


    public Leasing getLeasing() {
        return leasing;
    }

    public void setLeasing(Leasing leasing) {
        this.leasing = leasing;
    }

    public String getPriceSource() {
        return priceSource;
    }

    public void setPriceSource(String priceSource) {
        this.priceSource = priceSource;
    }

    public String getPriceType() {
        return priceType;
    }

    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }

    public String getOffer() {
        return offer;
    }

    public void setOffer(String offer) {
        this.offer = offer;
    }

    public Indicators getIndicators() {
        return indicators;
    }

    public void setIndicators(Indicators indicators) {
        this.indicators = indicators;
    }

    public String getFinalPrice() {
        return finalPrice;
    }

    public void setFinalPrice(String finalPrice) {
        this.finalPrice = finalPrice;
    }

    public String getRegularPrice() {
        return regularPrice;
    }

    public void setRegularPrice(String regularPrice) {
        this.regularPrice = regularPrice;
    }

    public String getFinalPriceDisplay() {
        return finalPriceDisplay;
    }

    public void setFinalPriceDisplay(String finalPriceDisplay) {
        this.finalPriceDisplay = finalPriceDisplay;
    }

    public String getRegularPriceDisplay() {
        return regularPriceDisplay;
    }

    public void setRegularPriceDisplay(String regularPriceDisplay) {
        this.regularPriceDisplay = regularPriceDisplay;
    }

    public Boolean getLocalAdPriceInd() {
        return localAdPriceInd;
    }

    public void setLocalAdPriceInd(Boolean localAdPriceInd) {
        this.localAdPriceInd = localAdPriceInd;
    }

    public String getSywrmemberPrice() {
        return sywrmemberPrice;
    }

    public void setSywrmemberPrice(String sywrmemberPrice) {
        this.sywrmemberPrice = sywrmemberPrice;
    }

    public String getSywrccmemberPrice() {
        return sywrccmemberPrice;
    }

    public void setSywrccmemberPrice(String sywrccmemberPrice) {
        this.sywrccmemberPrice = sywrccmemberPrice;
    }

    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The ten scalar fields are written, then leasing and indicators as Serializable, so a copy
     * rebuilt through CREATOR keeps both.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(priceSource);
        dest.writeString(priceType);
        dest.writeString(offer);
        dest.writeString(finalPrice);
        dest.writeString(finalPriceDisplay);
        dest.writeString(regularPrice);
        dest.writeString(regularPriceDisplay);
        // Encodes the flag as 0 for null, 1 for true and 2 for false, the mapping the Parcel
        // constructor decodes.
        dest.writeByte((byte) (localAdPriceInd == null ? 0 : localAdPriceInd ? 1 : 2));
        dest.writeString(sywrmemberPrice);
        dest.writeString(sywrccmemberPrice);
        // Leasing and Indicators travel through Java serialization, so their types must stay
        // Serializable for these calls to compile.
        dest.writeSerializable(leasing);
        dest.writeSerializable(indicators);
    }
}
