package com.android.sears.corenative.modals.profile.lookup;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Profile lookup response (request code 4): the Shop Your Way members of the user, the first of
 * which is the user's own. CurrentUser keeps it, and CurrentUser is Serializable.
 */
public class ProfileLookUpModel extends SALResponseModel implements Serializable {

    @SerializedName("members")
    @Expose
    private List<Member> members;

    public List<Member> getMembers() {
        return members;
    }
}
