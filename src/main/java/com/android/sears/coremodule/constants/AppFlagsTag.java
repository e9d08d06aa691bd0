/*
 * Defines the fixed key names for the app's feature flags and settings, followed by a separate
 * group that names third-party tools; the class holds only string constants and no logic.
 */
package com.android.sears.coremodule.constants;

public class AppFlagsTag {
    /**
     * Each value is the exact key text that gets matched, so renaming a constant is harmless, but
     * changing its string changes which entry is found.
     */
    public static final String  APP_INCENTIVE = "appIncentive";
    public static final String  APP_UPGRADE = "appUpgrade";
    public static final String  APP_MESSAGING = "appMessaging";
    public static final String  NEW_DTS_FLOW = "newDTSFlow";
    public static final String  CERTONA_FLAG = "certona";
    public static final String  IVPU_STORE_FINDER_FLAG = "ivpuStoreFinder";
    public static final String  CASHBACK_FLAG = "cashBackFlag";
    public static final String  CART_CONSOLIDATE_FLAG = "cartConsolidationFlag";
    public static final String  RATE_APP_FLAG = "rateAppFeature";
    public static final String  RATE_APP_OCP_FLAG = "rateAppOnOCP";
    public static final String  RATE_APP_LAUNCH_FLAG = "rateAppOnLaunch";
    public static final String  RATE_APP_COUPON_FLAG = "rateAppOnCoupon";
    public static final String  APP_FEEDBACK_FLAG = "appFeedbackFlag";
    public static final String  BTS_PROMO_FLAG = "btsPromoFlag";
    public static final String  BRAND_NAME = "brandName";
    public static final String  TAXONOMY_FLAG = "taxonomyFlag";
    public static final String  SWEEP_PROMO_ID = "sweepPromotionID";
    public static final String  SWEEP_PROMO_CODE = "sweepActionCode";
    public static final String  MINICART_FLAG = "minicart";
    public static final String  KBG_COUPON_FLAG = "kbgCoupon";
    
    //Third Party Tools
    public static final String TPT_AKAMAI = "akamai";
    public static final String TPT_VALTENOR = "valtenor";
    public static final String TPT_TAPLYTICS = "taplytics";
    public static final String TPT_CRASHLYTICS = "crashlytics";

}
