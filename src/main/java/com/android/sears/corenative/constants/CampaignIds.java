/*
 * Campaign ids that DealsConfig.getCampaignId returns for its two keywords.
 */
package com.android.sears.corenative.constants;

public class CampaignIds {

    public static String FREE_FRIDAY = "882000000011";
    public static String MYSTERY_BAG = "882000000001";
}
