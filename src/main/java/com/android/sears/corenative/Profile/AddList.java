/*
 * Maps one saved address of the profile JSON through Gson, binding each field by its
 * SerializedName. Expose keeps the fields visible to a Gson built to skip unannotated fields, both
 * when reading and when writing. Every field except addId has a setter, so a form can fill a new
 * instance before it is serialized.
 */
package com.android.sears.corenative.Profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One saved address of the member ("addList" entries of /v1/profile/addresses); the same fields
 * are sent back when an address is added or edited.
 */
public class AddList {

@SerializedName("addId")
@Expose
private String addId;
@SerializedName("firstName")
@Expose
private String firstName;
@SerializedName("lastName")
@Expose
private String lastName;
/**
 * Stays null when the reply has no phoneNumbers key, so callers need a null check before iterating
 * it.
 */
@SerializedName("phoneNumbers")
@Expose
private List<PhoneNumber> phoneNumbers;
@SerializedName("address1")
@Expose
private String address1;
@SerializedName("address2")
@Expose
private String address2;
@SerializedName("city")
@Expose
private String city;
@SerializedName("stateProv")
@Expose
private String stateProv;
@SerializedName("postalCode")
@Expose
private String postalCode;

/**
 * addId has no setter: Gson fills it from a reply, and an instance built in code keeps it null.
 */
public String getAddId() {
return addId;
}

public String getFirstName() {
return firstName;
}

public void setFirstName(String firstName) {
this.firstName = firstName;
}

public String getLastName() {
return lastName;
}

public void setLastName(String lastName) {
this.lastName = lastName;
}

public List<PhoneNumber> getPhoneNumbers() {
return phoneNumbers;
}

public void setPhoneNumbers(List<PhoneNumber> phoneNumbers) {
this.phoneNumbers = phoneNumbers;
}

public String getAddress1() {
return address1;
}

public void setAddress1(String address1) {
this.address1 = address1;
}

public String getAddress2() {
return address2;
}

public void setAddress2(String address2) {
this.address2 = address2;
}

public String getCity() {
return city;
}

public void setCity(String city) {
this.city = city;
}

public String getStateProv() {
return stateProv;
}

public void setStateProv(String stateProv) {
this.stateProv = stateProv;
}

public String getPostalCode() {
return postalCode;
}

public void setPostalCode(String postalCode) {
this.postalCode = postalCode;
}
}
