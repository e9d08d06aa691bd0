package com.android.sears.coremodule.parsers;

import com.android.sears.coremodule.models.AppMessageModel;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

// Parses app_message response from api

public class AppMessageParser {
    /**
     * Reads the appMessage object and copies its text into the static AppMessageModel fields, but
     * only when some entry in "messages" is active today. Any parse or date error is printed and
     * leaves earlier model values as they were.
     */
    public void parse(JSONObject model){
        try {
            if (model.length() > 0) {
                JSONObject activeMessage = null;

                // Get all the message objects in the array, then obtain the one message that is active
                JSONArray messagesArray = model.getJSONArray("messages");
                for(int i = 0; i < messagesArray.length(); i++){
                    // Each entry is copied through its string form, so entries must be JSON
                    // objects.
                    JSONObject messageObj = new JSONObject(messagesArray.get(i).toString());
                    // Dates are parsed to midnight local time, and currentDate is truncated to
                    // midnight of the current day the same way.
                    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
                    Date startDate = dateFormat.parse(messageObj.getString("startDate"));
                    Date endDate = dateFormat.parse(messageObj.getString("endDate"));
                    Date currentDate = dateFormat.parse(dateFormat.format(new Date()));

                    // A later active entry replaces an earlier one, so the last match in array
                    // order wins.
                    if((currentDate.equals(startDate) || currentDate.after(startDate)) && (currentDate.before(endDate) || currentDate.equals(endDate)))
                        activeMessage = messageObj;
                }

                // A missing key leaves the earlier model value in place instead of clearing it.
                if(activeMessage != null && activeMessage.length() > 0){
                    if(model.has("headerCopy"))
                        AppMessageModel.setHeaderCopy(model.getString("headerCopy"));
                    if(model.has("bodyCopy"))
                        AppMessageModel.setBodyCopy(model.getString("bodyCopy"));
                    if(model.has("exclusionCopy"))
                        AppMessageModel.setExclusionCopy(model.getString("exclusionCopy"));
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
