/*
 * One notification entry of a flow as Gson reads it: a threshold, timed use cases and the case
 * options that ConfigFile searches by name.
 */
package sears.com.uxlibrary.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Notification {

    @SerializedName("threshold")
    @Expose
    private String threshold;
    /**
     * Stays null, not empty, when the JSON omits timerList.
     */
    @SerializedName("timerList")
    @Expose
    private List<TimerUseCase> timerList = null;
    /**
     * Read from the JSON key list; ConfigFile iterates it directly, so every notification that
     * lookup reaches must carry this key.
     */
    @SerializedName("list")
    @Expose
    private List<CaseOption> caseOptionsList = null;

    public String getThreshold() {
        return threshold;
    }

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public List<TimerUseCase> getTimerList() {
        return timerList;
    }

    public void setTimerList(List<TimerUseCase> timerList) {
        this.timerList = timerList;
    }

    public List<CaseOption> getCaseOptionsList() {
        return caseOptionsList;
    }

    public void setCaseOptionsList(List<CaseOption> caseOptionsList) {
        this.caseOptionsList = caseOptionsList;
    }

    @Override public String toString() {
        return "Notification{" +
                "threshold='" + threshold + '\'' +
                ", timerList=" + timerList +
                ", caseOptionsList=" + caseOptionsList +
                '}';
    }
}
