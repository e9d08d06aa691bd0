/*
 * Holds a user record, with sywId, name, age and a bonusMember flag, read by Gson from each
 * SerializedName key alongside the BasicResponseModel fields.
 */
package com.android.sears.corenative.modals.sweeps.getswyr;

import com.android.sears.basemodule.models.BasicResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserSYWIDModel extends BasicResponseModel {

    /**
     * Boolean wrapper, so it is null when "bonusMember" is absent, which is not the same as false.
     */
    @SerializedName("bonusMember")
    @Expose
    private Boolean bonusMember;
    @SerializedName("sywId")
    @Expose
    private String sywId;
    /**
     * Arrives as text, so numeric use needs parsing, which fails on null or on non-digit text.
     */
    @SerializedName("age")
    @Expose
    private String age;

    @SerializedName("name")
    @Expose
    private String name;

    public Boolean getBonusMember() {
        return bonusMember;
    }

    public void setBonusMember(Boolean bonusMember) {
        this.bonusMember = bonusMember;
    }

    public String getSywId() {
        return sywId;
    }

    public void setSywId(String sywId) {
        this.sywId = sywId;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
