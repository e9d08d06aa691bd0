/*
 * Carries the deal banner data for a search result as Gson reads it: an effective time, an
 * indicator code, display texts and quantity counts. getDealEndTime turns the effectiveTime string
 * into a Date using DEAL_TIME_FORMAT in GMT. isQuantityAvailable compares the quantity limit with
 * reserved plus sold units. The Indicator and DealType enums hold the short codes that the
 * indicator and type strings can be compared against through getInd and getType.
 */
package com.android.sears.corenative.modals.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DealDisplay implements Serializable {

    @Expose
    @SerializedName("effectiveTime")
    private String effectiveTime;
    /**
     * Kept as the raw code from JSON. Compare it with Indicator values through getInd(), not with
     * the enum constant names.
     */
    @Expose
    @SerializedName("indicator")
    private String indicator;
    @Expose
    @SerializedName("label")
    private String label;
    @Expose
    @SerializedName("message")
    private String message;
    @Expose
    @SerializedName("shortDescription")
    private String shortDescription;
    @Expose
    @SerializedName("longDescription")
    private String longDescription;
    @Expose
    @SerializedName("exclusionText")
    private String exclusionText;
    /**
     * Boxed so that a missing JSON key stays null. isQuantityAvailable treats a null here, or in
     * either of the other counts, as no limit.
     */
    @Expose
    @SerializedName("quantity")
    private Integer quantity;
    @Expose
    @SerializedName("reservedCount")
    private Integer reservedCount;
    @Expose
    @SerializedName("unitSoldCount")
    private Integer unitSoldCount;
    /**
     * Raw code from JSON. Compare it with DealType values through getType().
     */
    @Expose
    @SerializedName("type")
    private String type;

    /**
     * The quoted T and Z are literal characters, so the pattern carries no zone of its own.
     * getDealEndTime has to supply GMT.
     */
    public static final String DEAL_TIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'";

    /**
     * Ties each deal state to the one-letter code that appears in the indicator string.
     */
    public enum Indicator {
        ACTIVE("A"),
        UPCOMING("U"),
        EXPIRED("E"),
        NOT_AVAILABLE("N");

        private Indicator(String value) {
            this.ind = value;
        }

        private String ind;

        public String getInd() {
            return ind;
        }
    }

    /**
     * Ties each deal kind to the code used in the type field. TIMED_QUANTITY is the only
     * two-letter code.
     */
    public enum DealType {
        TIMED("T"),
        QUANTITY("Q"),
        TIMED_QUANTITY("TQ"),
        MESSAGE("M");

        private DealType(String value) {
            this.type = value;
        }

        private String type;

        public String getType() {
            return type;
        }
    }

    /**
     * @return The effectiveTime
     */
    public String getEffectiveTime() {
        return effectiveTime;
    }

    /**
     * @param effectiveTime The effectiveTime
     */
    public void setEffectiveTime(String effectiveTime) {
        this.effectiveTime = effectiveTime;
    }

    /**
     * @return The indicator
     */
    public String getIndicator() {
        return indicator;
    }

    /**
     * @param indicator The indicator
     */
    public void setIndicator(String indicator) {
        this.indicator = indicator;
    }

    /**
     * @return The label
     */
    public String getLabel() {
        return label;
    }

    /**
     * @param label The label
     */
    public void setLabel(String label) {
        this.label = label;
    }

    /**
     * @return The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return The shortDescription
     */
    public String getShortDescription() {
        return shortDescription;
    }

    /**
     * @param shortDescription The shortDescription
     */
    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    /**
     * @return The longDescription
     */
    public String getLongDescription() {
        return longDescription;
    }

    /**
     * @param longDescription The longDescription
     */
    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    /**
     * @return The exclusionText
     */
    public String getExclusionText() {
        return exclusionText;
    }

    /**
     * @param exclusionText The exclusionText
     */
    public void setExclusionText(String exclusionText) {
        this.exclusionText = exclusionText;
    }

    /**
     * @return The quantity
     */
    public Integer getQuantity() {
        return quantity;
    }

    /**
     * @param quantity The quantity
     */
    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    /**
     * @return The reservedCount
     */
    public Integer getReservedCount() {
        return reservedCount;
    }

    /**
     * @param reservedCount The reservedCount
     */
    public void setReservedCount(Integer reservedCount) {
        this.reservedCount = reservedCount;
    }

    /**
     * @return The unitSoldCount
     */
    public Integer getUnitSoldCount() {
        return unitSoldCount;
    }

    /**
     * @param unitSoldCount The unitSoldCount
     */
    public void setUnitSoldCount(Integer unitSoldCount) {
        this.unitSoldCount = unitSoldCount;
    }

    /**
     * @return The type
     */
    public String getType() {
        return type;
    }

    /**
     * @param type The type
     */
    public void setType(String type) {
        this.type = type;
    }

    /**
     * Builds a new SimpleDateFormat on every call, so no formatter instance is shared between
     * callers. Text that does not fit the pattern throws ParseException to the caller.
     */
    public Date getDealEndTime() throws ParseException {
        DateFormat sdf = new SimpleDateFormat(DEAL_TIME_FORMAT);
        // Without this, the literal Z would be ignored and the time would be read in the device's
        // default zone, shifting the result by the local offset.
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

        return sdf.parse(effectiveTime);
    }

    /**
     * Returns false only when quantity, reservedCount and unitSoldCount are all present and
     * reserved plus sold reaches the quantity. For example, 10, 4 and 6 give 10 taken out of 10,
     * so false, while 10, 4 and 5 give 9 taken, so true.
     */
    public boolean isQuantityAvailable() {
        boolean available = true;

        // If any count is missing the limit cannot be checked, so the deal stays available.
        // Unboxing happens only inside this guard, which avoids a NullPointerException.
        if(getQuantity() != null && getReservedCount() != null && getUnitSoldCount() != null) {
            int quantity = getQuantity();
            int takenQuantity = getReservedCount() + getUnitSoldCount();

            if (takenQuantity >= quantity) {
                available = false;
            }
        }

        return available;
    }

}
