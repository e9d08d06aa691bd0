package com.android.sears.corenative.Profile;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * A phone number of a saved address ("phoneNumbers" entries of /v1/profile/addresses).
 */
public class PhoneNumber {

@SerializedName("number")
@Expose
private String number;
@SerializedName("ext")
@Expose
private String ext;

public String getNumber() {
return number;
}

public void setNumber(String number) {
this.number = number;
}

public String getExt() {
return ext;
}
}
