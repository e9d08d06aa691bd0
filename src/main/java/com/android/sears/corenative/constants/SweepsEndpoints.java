/*
 * Builds sweepstakes URLs from the app environment and the store name. Any environment other than
 * "prod" selects the QA host. For "prod", AndroidConstants.STORE_NAME decides between the two
 * production hosts. The public path constants are appended to the host that getApiBase returns.
 */
package com.android.sears.corenative.constants;

import com.android.sears.constants.AndroidConstants;

public class SweepsEndpoints {


    public static final String USER_PROGRESS = "/sweepstakes/api/v1/external/promotions/";
    public static final String USER_SYWID = "/sweepstakes/api/v1/external/users";
    public static final String SWEEPS_API_V1 = "/sweepstakes/api/v1/";
    public static final String EXTERNAL_ACTION = "/sweepstakes/api/v1/external/events/";
    public static final String SWEEP_PROMOTION_WINNER_STATUS = "/sweepstakes/api/v1/external/winners/promotion_winner_status/";
    private static final String SWEEPS_MOBILE = "/sweepstakes/mobile/";
    private static final String LANDING_BASE_QA = "http://contestvip.qa.ch3.shop-qa.example/sweepstakes/mobile/landing?";
    private static final String LANDING_BASE_BRIVATIA = "http://cpe.shop-one.example/sweepstakes/mobile/landing?";
    private static final String LANDING_BASE_SEARS = "http://cpe.shop-one.example/sweepstakes/mobile/landing?";
    public static final String BRIVATIA_BASE = "http://cpe.shop-one.example";
    public static final String SEARS_BASE = "http://cpe.shop-one.example";
    public static final String QA_BASE = "http://contestvip.qa.ch3.shop-qa.example";

    /**
     * This method helps build our landing page based on different variables we pass in
     */
    public static String getLanding(String appEnvironment, String source, String sweepId) {
        String LANDING_BASE = "";

        // The call runs equals on appEnvironment, so a null environment throws a
        // NullPointerException. The match is case-sensitive, so "Prod" falls through to QA.
        if (appEnvironment.equals("prod")) {
            // Any store name other than exactly "ShopOne" takes the else branch.
            if (AndroidConstants.STORE_NAME.equals("ShopOne")) {
                LANDING_BASE = LANDING_BASE_SEARS;
            } else {
                LANDING_BASE = LANDING_BASE_BRIVATIA;
            }
        } else {
            LANDING_BASE = LANDING_BASE_QA;
        }

        // Every landing base ends with "?". For example, getLanding("qa", "app", "42") gives the
        // QA landing base followed by "source=app&sweepId=42", with neither value encoded.
        return LANDING_BASE + "source=" + source + "&sweepId=" + sweepId;
    }

    /**
     * The host is chosen exactly as in getLanding, but only the scheme and host come back, with no
     * path or query.
     */
    public static String getApiBase(String appEnvironment) {
        if (appEnvironment.equals("prod")) {
            if (AndroidConstants.STORE_NAME.equals("ShopOne")) {
                return SEARS_BASE;
            } else {
                return BRIVATIA_BASE;
            }
        } else {
            return QA_BASE;
        }
    }
}
