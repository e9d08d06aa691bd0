/*
 * Updates an email address and its club opt-in status with a PUT whose body is a JSON string.
 * getBodyParams() gathers the values and serviceAPI() sends them, returning null on an
 * IOException. The class defines no parse() of its own, so reply handling comes from SALApiTask.
 */
package com.android.sears.corenative.tasks.sal.profile;

import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;
import com.google.gson.Gson;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class UpdateEmailTask extends SALApiTask {

    @Override
    protected String getUrl() {
        return RoutingConstants.getApiIndex() + SALServiceEndpoints.UPDATE_PROF_EMAIL;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            return RestClient.httpsPut(getUrl(), getBodyParams(), getRequestHeaders());
        } catch (IOException e) {
            Logger.e(e);
            return null;
        }
    }

    private String getBodyParams() {
        HashMap<String, String> map = new HashMap<>();
        map.put("messageVersion", "02");
        // An exact, case-sensitive match of the store id picks "SCOM"; any other id gets "KCOM".
        map.put("requestorID", AndroidConstants.STORE_ID.equals("Sears") ? "SCOM" : "KCOM");

        // The date and time are both formatted from this one Date in the device's default time
        // zone, so they describe the same instant.
        Date date = new Date();
        String dateString = new SimpleDateFormat("yyyy-MM-dd").format(date);
        String timeString = new SimpleDateFormat("HH:mm:ss").format(date);
        map.put("currentDate", dateString);
        map.put("currentTime", timeString);
        // urlParams must hold the email at index 0 and the opt status at index 1.
        map.put("emailAddress", urlParams[0]);
        map.put("clubEmailOptStatus", urlParams[1]);
        map.put("clubMembershipUpdatedBy", "xxx");
        return new Gson().toJson(map);
    }
}
