/*
 * Describes one part in a showroom-eligibility response, with its counts and eligibility flags, as
 * Gson reads it from JSON via the @SerializedName keys. Getters and setters give plain field
 * access, and each with-method sets a field on this instance and returns it for chaining. No logic
 * ties the fields together: quantity and availableQuantity are stored side by side, and nothing
 * here compares them.
 */
package com.android.sears.corenative.modals.pdp.ShowRoomEligible;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Item {

    @SerializedName("partNumber")
    @Expose
    private String partNumber;
    /**
     * Counts are primitive long, so a key missing from the JSON leaves 0, the same value as an
     * explicit zero; code that needs to tell the two apart cannot do so from this class.
     */
    @SerializedName("sequenceNumber")
    @Expose
    private long sequenceNumber;
    @SerializedName("quantity")
    @Expose
    private long quantity;
    /**
     * Both eligibility flags are primitive and default to false when their key is absent.
     */
    @SerializedName("layawayEligible")
    @Expose
    private boolean layawayEligible;
    @SerializedName("showRoomEligible")
    @Expose
    private boolean showRoomEligible;
    @SerializedName("availableQuantity")
    @Expose
    private long availableQuantity;
    /**
     * Declared as Object, so Gson keeps whatever JSON type arrives, such as a Boolean, a String or
     * a map, and readers must test its type before casting.
     */
    @SerializedName("reserveItEligible")
    @Expose
    private Object reserveItEligible;

    public String getPartNumber() {
        return partNumber;
    }

    public void setPartNumber(String partNumber) {
        this.partNumber = partNumber;
    }

    public Item withPartNumber(String partNumber) {
        this.partNumber = partNumber;
        return this;
    }

    public long getSequenceNumber() {
        return sequenceNumber;
    }

    public void setSequenceNumber(long sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
    }

    public Item withSequenceNumber(long sequenceNumber) {
        this.sequenceNumber = sequenceNumber;
        return this;
    }

    public long getQuantity() {
        return quantity;
    }

    public void setQuantity(long quantity) {
        this.quantity = quantity;
    }

    public Item withQuantity(long quantity) {
        this.quantity = quantity;
        return this;
    }

    public boolean isLayawayEligible() {
        return layawayEligible;
    }

    public void setLayawayEligible(boolean layawayEligible) {
        this.layawayEligible = layawayEligible;
    }

    public Item withLayawayEligible(boolean layawayEligible) {
        this.layawayEligible = layawayEligible;
        return this;
    }

    public boolean isShowRoomEligible() {
        return showRoomEligible;
    }

    public void setShowRoomEligible(boolean showRoomEligible) {
        this.showRoomEligible = showRoomEligible;
    }

    public Item withShowRoomEligible(boolean showRoomEligible) {
        this.showRoomEligible = showRoomEligible;
        return this;
    }

    public long getAvailableQuantity() {
        return availableQuantity;
    }

    public void setAvailableQuantity(long availableQuantity) {
        this.availableQuantity = availableQuantity;
    }

    public Item withAvailableQuantity(long availableQuantity) {
        this.availableQuantity = availableQuantity;
        return this;
    }

    public Object getReserveItEligible() {
        return reserveItEligible;
    }

    public void setReserveItEligible(Object reserveItEligible) {
        this.reserveItEligible = reserveItEligible;
    }

    public Item withReserveItEligible(Object reserveItEligible) {
        this.reserveItEligible = reserveItEligible;
        return this;
    }

}
