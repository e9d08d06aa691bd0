/*
 * Holds one user-progress response as Gson reads it. It has three Boolean flags, an Integer id and
 * a nested NewEntryAllowed object, each mapped from the JSON key in its @SerializedName. Plain
 * getters and setters expose them, with no logic between them.
 */
package com.android.sears.corenative.modals.sweeps.userprogress;

import com.android.sears.basemodule.models.BasicResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UserProgressModel extends BasicResponseModel {

    /**
     * Like entered and entryInProgress, this is a boxed Boolean rather than boolean, so a key
     * missing from the JSON leaves it null. A caller writing if
     * (getCurrentEnrollmentViewPending()) would get a NullPointerException on unboxing in that
     * case.
     */
    @SerializedName("currentEnrollmentViewPending")
    @Expose
    private Boolean currentEnrollmentViewPending;

    @SerializedName("entered")
    @Expose
    private Boolean entered;

    @SerializedName("entryInProgress")
    @Expose
    private Boolean entryInProgress;

    @SerializedName("id")
    @Expose
    private Integer id;

    /**
     * Gson parses this nested object through its own fields, and it stays null when the response
     * has no newEntryAllowed key.
     */
    @SerializedName("newEntryAllowed")
    @Expose
    private NewEntryAllowed newEntryAllowed;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public NewEntryAllowed getNewEntryAllowed() {
        return newEntryAllowed;
    }

    public void setNewEntryAllowed(NewEntryAllowed newEntryAllowed) {
        this.newEntryAllowed = newEntryAllowed;
    }

    public Boolean getCurrentEnrollmentViewPending() {
        return currentEnrollmentViewPending;
    }

    public void setCurrentEnrollmentViewPending(Boolean currentEnrollmentViewPending) {
        this.currentEnrollmentViewPending = currentEnrollmentViewPending;
    }

    /**
     * @return
     *     The entered
     */
    public Boolean getEntered() {
        return entered;
    }

    /**
     * @param aInEntered
     *     The entered
     */
    public void setEntered(Boolean aInEntered) {
        this.entered = aInEntered;
    }

    /**
     * @return
     *     The entryInProgress
     */
    public Boolean getEntryInProgress() {
        return entryInProgress;
    }

    /**
     * @param entryInProgress
     *     The entryInProgress
     */
    public void setEntryInProgress(Boolean entryInProgress) {
        this.entryInProgress = entryInProgress;
    }

}
