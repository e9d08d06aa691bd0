/*
 * One timed use case inside a Notification's timerList, as Gson reads it: a timer, an event
 * display order and a case option name, all kept as strings.
 */
package sears.com.uxlibrary.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TimerUseCase {

    /**
     * No unit is fixed here; the value is stored exactly as the JSON gives it.
     */
    @SerializedName("timer")
    @Expose
    private String timer;
    /**
     * Held as text, so comparing it with an int display order needs parsing first.
     */
    @SerializedName("eventDisplayOrder")
    @Expose
    private String eventDisplayOrder;
    @SerializedName("caseOption")
    @Expose
    private String caseOption;

    public String getTimer() {
        return timer;
    }

    public void setTimer(String timer) {
        this.timer = timer;
    }

    public String getEventDisplayOrder() {
        return eventDisplayOrder;
    }

    public void setEventDisplayOrder(String eventDisplayOrder) {
        this.eventDisplayOrder = eventDisplayOrder;
    }

    public String getCaseOption() {
        return caseOption;
    }

    public void setCaseOption(String caseOption) {
        this.caseOption = caseOption;
    }

    @Override public String toString() {
        return "TimerUseCase{" +
                "timer='" + timer + '\'' +
                ", eventDisplayOrder='" + eventDisplayOrder + '\'' +
                ", caseOption='" + caseOption + '\'' +
                '}';
    }
}
