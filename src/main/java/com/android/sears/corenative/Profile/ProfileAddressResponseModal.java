/*
 * Gson reads the addList array into AddList objects on top of SALResponseModel's status and error
 * fields; a reply without addList leaves the list null.
 */
package com.android.sears.corenative.Profile;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Reply of /v1/profile/addresses: the member's saved addresses.
 */
public class ProfileAddressResponseModal extends SALResponseModel {

@SerializedName("addList")
@Expose
private List<AddList> addList;

public List<AddList> getAddList() {
return addList;
}
}
