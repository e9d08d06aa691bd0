/*
 * Holds one case option of the notification config as Gson reads it from JSON: a name, lists of
 * event maps for the main and target-department paths, a fail case, reminder settings and a delay.
 * Each value stays a string or a list of string maps exactly as in the JSON, so any numeric use
 * needs parsing by the caller. ConfigFile picks an instance by comparing its caseOption name,
 * ignoring case, within a Notification's list. Being Serializable, it can only be serialized while
 * the lists and maps it holds are serializable too.
 */
package sears.com.uxlibrary.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class CaseOption implements Serializable{

    /**
     * Name used by the lookup in ConfigFile; every option that lookup reaches before a match needs
     * a non-null name, since equalsIgnoreCase is called on it.
     */
    @SerializedName("caseOption")
    @Expose
    private String caseOption;
    /**
     * Bound from the JSON key event; each list element is one JSON object read as key-value string
     * pairs.
     */
    @SerializedName("event")
    @Expose
    private List<Map<String, String>> eventsMap;
    @SerializedName("failCase")
    @Expose
    private String failCase;
    @SerializedName("reminderTimer")
    @Expose
    private String reminderTimer;
    @SerializedName("reminderUsecase")
    @Expose
    private String reminderUseCase;
    @SerializedName("targetDeptUsecase")
    @Expose
    private String targetDeptUsecase;
    @SerializedName("targetDeptEvent")
    @Expose
    private List<Map<String, String>> targetDeptEventMap;
    @SerializedName("delay")
    @Expose
    private String delay;

    public String getCaseOption() {
        return caseOption;
    }

    public void setCaseOption(String caseOption) {
        this.caseOption = caseOption;
    }

    public List<Map<String, String>> getEventsMap() {
        return eventsMap;
    }

    public void setEventsMap(List<Map<String, String>> eventsMap) {
        this.eventsMap = eventsMap;
    }

    public String getFailCase() {
        return failCase;
    }

    public void setFailCase(String failCase) {
        this.failCase = failCase;
    }

    public String getReminderTimer() {
        return reminderTimer;
    }

    public void setReminderTimer(String reminderTimer) {
        this.reminderTimer = reminderTimer;
    }

    public String getReminderUseCase() {
        return reminderUseCase;
    }

    public void setReminderUseCase(String reminderUseCase) {
        this.reminderUseCase = reminderUseCase;
    }

    public String getTargetDeptUsecase() {
        return targetDeptUsecase;
    }

    public void setTargetDeptUsecase(String targetDeptUsecase) {
        this.targetDeptUsecase = targetDeptUsecase;
    }

    public List<Map<String, String>> getTargetDeptEventMap() {
        return targetDeptEventMap;
    }

    public void setTargetDeptEventMap(List<Map<String, String>> targetDeptEventMap) {
        this.targetDeptEventMap = targetDeptEventMap;
    }

    public String getDelay() {
        return delay;
    }

    public void setDelay(String delay) {
        this.delay = delay;
    }

    @Override public String toString() {
        return "CaseOption{" +
                "caseOption='" + caseOption + '\'' +
                ", eventsMap=" + eventsMap +
                ", failCase='" + failCase + '\'' +
                ", reminderTimer='" + reminderTimer + '\'' +
                ", reminderUseCase='" + reminderUseCase + '\'' +
                ", targetDeptUsecase='" + targetDeptUsecase + '\'' +
                ", targetDeptEventMap=" + targetDeptEventMap +
                '}';
    }
}
