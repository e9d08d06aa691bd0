/*
 * Keeps deals settings in static state shared across the process: client and campaign id come from
 * substring matches on offer-details text, the offer source from store name and a saved member
 * number, and channel and env from setters. The getters for channel and env return null until
 * their setters run.
 */
package com.android.sears.corenative.constants;

import android.content.Context;

import com.android.sears.constants.AndroidConstants;
import com.android.sears.corenative.utils.Util;

public class DealsConfig {
    private static String offerSource;
    private static String channel;
    private static String env;
    private static String campaignId;

    /**
     * Matching is case-sensitive and tests "freefriday" first, so text holding both keywords
     * yields "hp"; no match yields "dc"; offerDetails must be non-null.
     */
    public static String getClient(String offerDetails){
        String client = "dc";
        if(offerDetails.contains("freefriday")){
             client = "hp";
        } else if (offerDetails.contains("mysterybag")) {
            client = "mysterybag";
        }
        return client;
    }

    public static String getClient() {
        return getClient("");
    }

    public static String getEnv(){
        return env;
    }

    public static String getOfferSource(Context context) {
        String sywrNumber = Util.getStringSharedPreference(context, "SYWR_NUMBER");
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            // Store name is compared ignoring case; a stored number such as "12345" adds TI, while
            // an empty value or "-1" leaves it out, and other stores append MFR; the preference
            // value must be non-null.
            offerSource = !(sywrNumber.isEmpty()) && !(sywrNumber.equalsIgnoreCase("-1")) ? "PIKATO,TI,HD,HC" : "PIKATO,HD,HC";
        } else {
            offerSource = !(sywrNumber.isEmpty()) && !(sywrNumber.equalsIgnoreCase("-1")) ? "PIKATO,TI,HD,HC,MFR" : "PIKATO,HD,HC,MFR";
        }

        return offerSource;
    }

    public static void setChannel(String channel) {
        DealsConfig.channel = channel;
    }

    public static String getChannel() {
        return channel;
    }

    public static void setEnv(String env) {
        DealsConfig.env = env;
    }

    /**
     * With no keyword match campaignId keeps its last value, so an earlier match's id, or null, is
     * returned.
     */
    public static String getCampaignId(String offerDetails) {
        if(offerDetails.contains("freefriday")) {
            campaignId = CampaignIds.FREE_FRIDAY;
        } else if (offerDetails.contains("mysterybag")) {
            campaignId = CampaignIds.MYSTERY_BAG;
        }
        return campaignId;
    }
}
