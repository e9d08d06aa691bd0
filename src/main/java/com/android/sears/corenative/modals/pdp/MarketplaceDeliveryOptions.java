/*
 * Plain holder for one marketplace delivery option, with public fields and no accessors; it is
 * neither Serializable nor Parcelable.
 */
package com.android.sears.corenative.modals.pdp;

public class MarketplaceDeliveryOptions {
    /**
     * The primitive field defaults to false when not set.
     */
    public boolean chkAvailReq;
    public String desc;
    public String ffmChannel;
    public String modelNo;
    public String name;
    public String offerId;
}
