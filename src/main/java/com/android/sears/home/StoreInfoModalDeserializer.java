/*
 * Gson deserializer that builds a StoreInfoModal from a "storeDetails" array. For each entry it
 * copies the ids, name, city and state, and formats each weekday's close time into an hour string.
 * The seven close times live in instance fields shared between the parsing loop and
 * getStoreCloseTime. The loop has to finish before getStoreCloseTime picks today's value into
 * storeClosingTime. The result is null when there is no "storeDetails" key.
 */
package com.android.sears.home;

import com.android.sears.corenative.modals.StoreInfoModal;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.Calendar;

public class StoreInfoModalDeserializer implements JsonDeserializer<StoreInfoModal> {

    /**
     * Formatted close times of the store entry parsed last, or null before any entry is read.
     */
    String monClose,
            tueClose,
            wedClose,
            thursClose,
            friClose,
            satClose,
            sunClose;

    @Override
    public StoreInfoModal deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        JsonObject jsonObject = json.getAsJsonObject();
        StoreInfoModal model = new StoreInfoModal();
        if (jsonObject != null && jsonObject.has("storeDetails")) {
            JsonArray storeDetails = jsonObject.getAsJsonArray("storeDetails");
            if (storeDetails != null) {
                // Clears the values left by a previous call so they cannot leak into this result.
                monClose = tueClose = wedClose = thursClose = friClose = satClose = sunClose = null;
                // Each entry overwrites the same model fields, so with several entries the last
                // one wins.
                for (int i = 0; i < storeDetails.size(); i++) {
                    JsonObject storeDetail = storeDetails.get(i).getAsJsonObject();
                    // Only the first element of the "siteId" array is kept.
                    model.storeId = storeDetail.getAsJsonArray("siteId").get(0).getAsString();
                    model.storeNumber = storeDetail.get("storeNumber").getAsString();
                    model.storeName = storeDetail.get("name").getAsString();

                    JsonObject address = storeDetail.getAsJsonObject("address");
                    model.city = address.get("city").getAsString();
                    model.state = address.get("state").getAsString();

                    JsonObject jsonObjectHours = storeDetail.getAsJsonObject("hours");
                    JsonObject timings = jsonObjectHours.getAsJsonObject("mon");
                    // closeTime arrives as a string and must parse as an int, or Integer.parseInt
                    // throws NumberFormatException. It is counted in seconds, since
                    // timeLongToString divides it by 3600.
                    monClose= timeLongToString(Integer.parseInt(timings.get("closeTime").getAsString()));
                    timings = jsonObjectHours.getAsJsonObject("tue");
                    tueClose= timeLongToString(Integer.parseInt(timings.get("closeTime").getAsString()));
                    timings = jsonObjectHours.getAsJsonObject("wed");
                    wedClose= timeLongToString(Integer.parseInt(timings.get("closeTime").getAsString()));
                    timings = jsonObjectHours.getAsJsonObject("thu");
                    thursClose= timeLongToString(Integer.parseInt(timings.get("closeTime").getAsString()));
                    timings = jsonObjectHours.getAsJsonObject("fri");
                    friClose= timeLongToString(Integer.parseInt(timings.get("closeTime").getAsString()));
                    timings = jsonObjectHours.getAsJsonObject("sat");
                    satClose= timeLongToString(Integer.parseInt(timings.get("closeTime").getAsString()));
                    timings = jsonObjectHours.getAsJsonObject("sun");
                    sunClose= timeLongToString(Integer.parseInt(timings.get("closeTime").getAsString()));

                }
                // An empty array leaves the close times null, so the result is null.
                model.storeClosingTime = getStoreCloseTime();
            }
            return model;
        }
        return null;
    }

    /**
     * Chooses by the current day of the week from the device's default calendar, so the result
     * depends on when and where parsing runs.
     */
    private String getStoreCloseTime() {
        String closeTime = null;
        Calendar c = Calendar.getInstance();
        int day = c.get(Calendar.DAY_OF_WEEK);
        switch(day){
            case Calendar.SUNDAY :
                closeTime = sunClose;
                break;
            case Calendar.MONDAY :
                closeTime = monClose;
                break;
            case Calendar.TUESDAY :
                closeTime = tueClose;
                break;
            case Calendar.WEDNESDAY :
                closeTime = wedClose;
                break;
            case Calendar.THURSDAY :
                closeTime = thursClose;
                break;
            case Calendar.FRIDAY :
                closeTime = friClose;
                break;
            case Calendar.SATURDAY :
                closeTime = satClose;
                break;
            default:
               closeTime="";
        }

        return closeTime;
    }

    /**
     * Converts seconds to whole hours and drops any minutes. For example, 77400 gives 21 and
     * "9pm", 43200 gives 12 and "12pm", and 86400 gives 24 and "12am".
     */
    protected String timeLongToString(int time){
        int t = (time / 60) / 60;
        if(t == 24)
            return "12am";
        if(t > 12)
            return (t - 12) + "pm";
        else if(t == 12)
            return "12pm";
        else
            return  t + "am";
    }
}
