/*
 * Root of the notification config, with one flow for members and one for guests, and a lookup that
 * finds the case option to use for a display order. The lookup picks a flow, checks the order
 * against that flow's limit, then scans the notifications stored under that order for an option
 * with the wanted name.
 */
package sears.com.uxlibrary.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;

public class ConfigFile {

    @SerializedName("member")
    @Expose
    private MemberFlow memberFlow;
    @SerializedName("guest")
    @Expose
    private GuestFlow guestFlow;

    public MemberFlow getMemberFlow() {
        return memberFlow;
    }

    public void setMemberFlow(MemberFlow memberFlow) {
        this.memberFlow = memberFlow;
    }

    public GuestFlow getGuestFlow() {
        return guestFlow;
    }

    public void setGuestFlow(GuestFlow guestFlow) {
        this.guestFlow = guestFlow;
    }

    @Override public String toString() {
        return "ConfigFile{" +
                "memberFlow=" + memberFlow +
                ", guestFlow=" + guestFlow +
                '}';
    }


    /**
     * Returns null when displayOrder is not below the flow's maxAllowed, when no list is stored
     * for it, or when no name matches; with maxAllowed 3, order 2 is searched and order 3 returns
     * null at once. The chosen flow must be present.
     */
    public CaseOption getCaseOption(boolean isMember, int displayOrder, String caseoption) {
        if (isMember) {
            HashMap<String, List<Notification>> map = getMemberFlow().getNotificationsMap();
            // maxAllowed must be decimal integer text, as Integer.parseInt throws
            // NumberFormatException otherwise.
            int maxNotification = Integer.parseInt(getMemberFlow().getMaxAllowed());
            if (displayOrder < maxNotification) { //member
                CaseOption co = getCaseOptionForDisplayOrder(displayOrder, caseoption, map);
                if (co != null) {
                    return co;
                }
            }
        } else {
            HashMap<String, List<Notification>> map = getGuestFlow().getNotificationsMap();
            int maxNotification = Integer.parseInt(getGuestFlow().getMaxAllowed());
            if (displayOrder < maxNotification) { //guest
                CaseOption co = getCaseOptionForDisplayOrder(displayOrder, caseoption, map);
                if (co != null) {
                    return co;
                }
            }

        }
        return null;
    }

    private CaseOption getCaseOptionForDisplayOrder(int displayOrder, String caseoption, HashMap<String, List<Notification>> map) {
        // Map keys are display orders in decimal text, so order 2 is looked up as "2".
        List<Notification> notificationList = map.get(Integer.toString(displayOrder));
        if (notificationList != null) {
            for (Notification notification : notificationList) {
                for (CaseOption compare : notification.getCaseOptionsList()) {
                    // The first match wins, scanning notifications in list order and then each
                    // one's options in order.
                    if (compare != null && compare.getCaseOption().equalsIgnoreCase(caseoption)) {
                        //use this use case
                        return compare;

                    }
                }
            }
        }
        return null;
    }
}
