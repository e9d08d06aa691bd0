/*
 * Gson data holder for one saved payment method. Each field maps to the JSON key named in its
 * SerializedName annotation. Expose matters only when the Gson instance is built to skip fields
 * without that annotation. A key missing from the JSON leaves its boxed field null.
 */
package com.android.sears.corenative.Profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Payment {

@SerializedName("userPaymentId")
@Expose
private Integer userPaymentId;
@SerializedName("cispRefId")
@Expose
private String cispRefId;
@SerializedName("paymentMethod")
@Expose
private String paymentMethod;
@SerializedName("pan")
@Expose
private String pan;
@SerializedName("expirationDate")
@Expose
private String expirationDate;
@SerializedName("nameOnCard")
@Expose
private String nameOnCard;
/**
 * Typed as Object, so Gson keeps whatever JSON arrives here: a string stays a String, a number
 * becomes a Double and an object becomes a map.
 */
@SerializedName("piId")
@Expose
private Object piId;
/**
 * Boxed Boolean, so it is null when the key is missing, where a primitive would default to false.
 */
@SerializedName("isPreferredPayment")
@Expose
private Boolean isPreferredPayment;
@SerializedName("cvvEffectiveDate")
@Expose
private Object cvvEffectiveDate;

public Integer getUserPaymentId() {
return userPaymentId;
}

public void setUserPaymentId(Integer userPaymentId) {
this.userPaymentId = userPaymentId;
}

public String getCispRefId() {
return cispRefId;
}

public void setCispRefId(String cispRefId) {
this.cispRefId = cispRefId;
}

public String getPaymentMethod() {
return paymentMethod;
}

public void setPaymentMethod(String paymentMethod) {
this.paymentMethod = paymentMethod;
}

public String getPan() {
return pan;
}

public void setPan(String pan) {
this.pan = pan;
}

public String getExpirationDate() {
return expirationDate;
}

public void setExpirationDate(String expirationDate) {
this.expirationDate = expirationDate;
}

public String getNameOnCard() {
return nameOnCard;
}

public void setNameOnCard(String nameOnCard) {
this.nameOnCard = nameOnCard;
}

public Object getPiId() {
return piId;
}

public void setPiId(Object piId) {
this.piId = piId;
}

public Boolean getIsPreferredPayment() {
return isPreferredPayment;
}

public void setIsPreferredPayment(Boolean isPreferredPayment) {
this.isPreferredPayment = isPreferredPayment;
}

public Object getCvvEffectiveDate() {
return cvvEffectiveDate;
}

public void setCvvEffectiveDate(Object cvvEffectiveDate) {
this.cvvEffectiveDate = cvvEffectiveDate;
}

}
