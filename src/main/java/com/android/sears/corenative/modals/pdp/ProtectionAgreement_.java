/*
 * Describes one protection agreement offer: identifiers, names, descriptions, several alternative
 * price strings and two flags, filled by Gson from the matching keys. Every field can be set three
 * ways: through the 13-argument constructor, a plain setter, or a with-method that assigns and
 * returns this for chaining. The class keeps no invariants between fields, so any price or flag
 * may be null independently of the others.
 */
package com.android.sears.corenative.modals.pdp;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProtectionAgreement_ implements Serializable {

    /**
     * partNum and the other string fields get no default, so each getter returns null when its key
     * is absent from the response.
     */
    @SerializedName("partNum")
    @Expose
    private String partNum;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("shortDescription")
    @Expose
    private String shortDescription;
    @SerializedName("longDescription")
    @Expose
    private String longDescription;
    /**
     * Typed as Object, so Gson picks the Java type from the JSON value. A string becomes String, a
     * number Double, a boolean Boolean, an array ArrayList and an object LinkedTreeMap, so callers
     * must check the runtime type before casting.
     */
    @SerializedName("topDescription")
    @Expose
    private Object topDescription;
    /**
     * The price fields are independent strings with no parsing or ordering check, so code that
     * picks which price to show must parse each one and treat null as absent. Gson also stores a
     * JSON number here as its text.
     */
    @SerializedName("regularPrice")
    @Expose
    private String regularPrice;
    @SerializedName("salePrice")
    @Expose
    private String salePrice;
    @SerializedName("clearancePrice")
    @Expose
    private String clearancePrice;
    /**
     * The two member prices and craftsmanClubPrice are kept apart from salePrice, and nothing here
     * chooses among them.
     */
    @SerializedName("sywrmemberPrice")
    @Expose
    private String sywrmemberPrice;
    @SerializedName("sywrccmemberPrice")
    @Expose
    private String sywrccmemberPrice;
    @SerializedName("craftsmanClubPrice")
    @Expose
    private String craftsmanClubPrice;
    /**
     * isZipCodeRequired is text rather than a boolean, so callers compare strings and get null
     * when the key is missing. Its getter keeps the is prefix inside its name as
     * getIsZipCodeRequired.
     */
    @SerializedName("isZipCodeRequired")
    @Expose
    private String isZipCodeRequired;
    /**
     * Like topDescription, this field is Object, so a JSON true arrives as Boolean while a quoted
     * "true" arrives as String. An equals test against one form misses the other.
     */
    @SerializedName("showAKHIMessage")
    @Expose
    private Object showAKHIMessage;

    /**
     * No args constructor for use in serialization
     *
     */
    public ProtectionAgreement_() {
    }

    /**
     * Arguments are assigned in declaration order. Eleven parameters are String and two are
     * Object, so swapping two adjacent prices such as salePrice and clearancePrice still compiles,
     * and callers must follow this exact order.
     */
    public ProtectionAgreement_(String partNum, String name, String shortDescription, String longDescription, Object topDescription, String regularPrice, String salePrice, String clearancePrice, String sywrmemberPrice, String sywrccmemberPrice, String craftsmanClubPrice, String isZipCodeRequired, Object showAKHIMessage) {
        this.partNum = partNum;
        this.name = name;
        this.shortDescription = shortDescription;
        this.longDescription = longDescription;
        this.topDescription = topDescription;
        this.regularPrice = regularPrice;
        this.salePrice = salePrice;
        this.clearancePrice = clearancePrice;
        this.sywrmemberPrice = sywrmemberPrice;
        this.sywrccmemberPrice = sywrccmemberPrice;
        this.craftsmanClubPrice = craftsmanClubPrice;
        this.isZipCodeRequired = isZipCodeRequired;
        this.showAKHIMessage = showAKHIMessage;
    }

    /**
     *
     * @return
     * The partNum
     */
    public String getPartNum() {
        return partNum;
    }

    /**
     *
     * @param partNum
     * The partNum
     */
    public void setPartNum(String partNum) {
        this.partNum = partNum;
    }

    /**
     * Unlike setPartNum, this returns this: new ProtectionAgreement_().withPartNum(p).withName(n)
     * sets both fields on one object, and no copy is made.
     */
    public ProtectionAgreement_ withPartNum(String partNum) {
        this.partNum = partNum;
        return this;
    }

    /**
     *
     * @return
     * The name
     */
    public String getName() {
        return name;
    }

    /**
     *
     * @param name
     * The name
     */
    public void setName(String name) {
        this.name = name;
    }

    public ProtectionAgreement_ withName(String name) {
        this.name = name;
        return this;
    }

    /**
     *
     * @return
     * The shortDescription
     */
    public String getShortDescription() {
        return shortDescription;
    }

    /**
     *
     * @param shortDescription
     * The shortDescription
     */
    public void setShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
    }

    public ProtectionAgreement_ withShortDescription(String shortDescription) {
        this.shortDescription = shortDescription;
        return this;
    }

    /**
     *
     * @return
     * The longDescription
     */
    public String getLongDescription() {
        return longDescription;
    }

    /**
     *
     * @param longDescription
     * The longDescription
     */
    public void setLongDescription(String longDescription) {
        this.longDescription = longDescription;
    }

    public ProtectionAgreement_ withLongDescription(String longDescription) {
        this.longDescription = longDescription;
        return this;
    }

    /**
     *
     * @return
     * The topDescription
     */
    public Object getTopDescription() {
        // Returns the stored reference as received, so a map or list produced by Gson can be
        // changed in place by the caller.
        return topDescription;
    }

    /**
     *
     * @param topDescription
     * The topDescription
     */
    public void setTopDescription(Object topDescription) {
        this.topDescription = topDescription;
    }

    public ProtectionAgreement_ withTopDescription(Object topDescription) {
        this.topDescription = topDescription;
        return this;
    }

    /**
     *
     * @return
     * The regularPrice
     */
    public String getRegularPrice() {
        return regularPrice;
    }

    /**
     *
     * @param regularPrice
     * The regularPrice
     */
    public void setRegularPrice(String regularPrice) {
        this.regularPrice = regularPrice;
    }

    /**
     * Replaces only regularPrice and leaves the sale, clearance and member prices as they were.
     */
    public ProtectionAgreement_ withRegularPrice(String regularPrice) {
        this.regularPrice = regularPrice;
        return this;
    }

    /**
     *
     * @return
     * The salePrice
     */
    public String getSalePrice() {
        return salePrice;
    }

    /**
     *
     * @param salePrice
     * The salePrice
     */
    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public ProtectionAgreement_ withSalePrice(String salePrice) {
        this.salePrice = salePrice;
        return this;
    }

    /**
     *
     * @return
     * The clearancePrice
     */
    public String getClearancePrice() {
        return clearancePrice;
    }

    /**
     *
     * @param clearancePrice
     * The clearancePrice
     */
    public void setClearancePrice(String clearancePrice) {
        this.clearancePrice = clearancePrice;
    }

    public ProtectionAgreement_ withClearancePrice(String clearancePrice) {
        this.clearancePrice = clearancePrice;
        return this;
    }

    /**
     *
     * @return
     * The sywrmemberPrice
     */
    public String getSywrmemberPrice() {
        return sywrmemberPrice;
    }

    /**
     *
     * @param sywrmemberPrice
     * The sywrmemberPrice
     */
    public void setSywrmemberPrice(String sywrmemberPrice) {
        this.sywrmemberPrice = sywrmemberPrice;
    }

    public ProtectionAgreement_ withSywrmemberPrice(String sywrmemberPrice) {
        this.sywrmemberPrice = sywrmemberPrice;
        return this;
    }

    /**
     *
     * @return
     * The sywrccmemberPrice
     */
    public String getSywrccmemberPrice() {
        return sywrccmemberPrice;
    }

    /**
     *
     * @param sywrccmemberPrice
     * The sywrccmemberPrice
     */
    public void setSywrccmemberPrice(String sywrccmemberPrice) {
        this.sywrccmemberPrice = sywrccmemberPrice;
    }

    public ProtectionAgreement_ withSywrccmemberPrice(String sywrccmemberPrice) {
        this.sywrccmemberPrice = sywrccmemberPrice;
        return this;
    }

    /**
     *
     * @return
     * The craftsmanClubPrice
     */
    public String getCraftsmanClubPrice() {
        return craftsmanClubPrice;
    }

    /**
     *
     * @param craftsmanClubPrice
     * The craftsmanClubPrice
     */
    public void setCraftsmanClubPrice(String craftsmanClubPrice) {
        this.craftsmanClubPrice = craftsmanClubPrice;
    }

    public ProtectionAgreement_ withCraftsmanClubPrice(String craftsmanClubPrice) {
        this.craftsmanClubPrice = craftsmanClubPrice;
        return this;
    }

    /**
     *
     * @return
     * The isZipCodeRequired
     */
    public String getIsZipCodeRequired() {
        return isZipCodeRequired;
    }

    /**
     *
     * @param isZipCodeRequired
     * The isZipCodeRequired
     */
    public void setIsZipCodeRequired(String isZipCodeRequired) {
        this.isZipCodeRequired = isZipCodeRequired;
    }

    /**
     * Stores the given text unchanged; nothing normalizes its case or converts it to a boolean.
     */
    public ProtectionAgreement_ withIsZipCodeRequired(String isZipCodeRequired) {
        this.isZipCodeRequired = isZipCodeRequired;
        return this;
    }

    /**
     *
     * @return
     * The showAKHIMessage
     */
    public Object getShowAKHIMessage() {
        // Returns whatever type Gson produced, or null when the key is absent; see the field for
        // the possible types.
        return showAKHIMessage;
    }

    /**
     *
     * @param showAKHIMessage
     * The showAKHIMessage
     */
    public void setShowAKHIMessage(Object showAKHIMessage) {
        this.showAKHIMessage = showAKHIMessage;
    }

    public ProtectionAgreement_ withShowAKHIMessage(Object showAKHIMessage) {
        this.showAKHIMessage = showAKHIMessage;
        return this;
    }

}
