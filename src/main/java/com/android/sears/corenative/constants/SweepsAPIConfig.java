package com.android.sears.corenative.constants;

import com.android.sears.corenative.security.HMACSignature;
import com.android.sears.corenative.utils.Logger;

import java.security.SignatureException;
import java.util.Date;

/**
 * All state is static and shared process-wide. Overlapping getAuthorization calls overwrite each
 * other's date and header.
 */
public class SweepsAPIConfig {
    private static SweepsAPIValues sweepsValues;
    private static String authorization;
    private static String xDate;

    public static final String SWEEP_SOURCE = "shopone_shoptwo";
    public static final String BTS_CAMPAIGN = "BTS";
    public static final String FIND_MAX_CAMPAIGN = "FINDMAX";

    /**
     * Builds the HMAC authorization header for a sweeps request and stores the request date.
     *
     * @param method       Get or Post
     * @param resourceName Where this is going
     * @return A string for the auth
     */
    public static String getAuthorization(String method, String resourceName) {

        // The date is stored before signing so getxDate returns exactly the string that was
        // signed. The request must send that same value.
        Date xDateObject = new Date();
        setxDate(xDateObject.toString());
        try {
            // The signed text is method, resource and date, each followed by a newline. For
            // example "GET\n/sweepstakes/api/v1/external/users\n<date>\n".
            String data = method + "\n" + resourceName + "\n" + getxDate()
                    + "\n";
            Logger.d("hmacdata", data);

            String signature = HMACSignature.calculateRFC2104HMAC(data,
                    "HMAC_KEY_PLACEHOLDER");
            // The resulting header reads "hmac-v1 shopone_shoptwo:<signature>".
            authorization = "hmac-v1 " + SWEEP_SOURCE + ":" + signature;

        } catch (SignatureException e) {
            // On failure the previous call's header is returned, or null if none has succeeded
            // yet.
            Logger.e(e.getLocalizedMessage());
        }
        return authorization;
    }

    public static String getxDate() {
        return xDate;
    }

    private static void setxDate(String xDate) {
        SweepsAPIConfig.xDate = xDate;
    }

    /**
     * This replaces the whole object, so an apiBase set by an earlier getSweepsApiValues is lost.
     */
    public static void setSweepsValues(String promotionId, String code) {
        sweepsValues = new SweepsAPIValues();
        sweepsValues.setPromotionId(promotionId);
        sweepsValues.setCode(code);
    }

    /**
     * This method will help us get the sweep values based on a campaign type
     *
     * @param campaignType - Can be BTS or FINDMAX
     *                     Sets the API base for the environment on the stored sweep values
     */
    public static SweepsAPIValues getSweepsApiValues(String campaignType,
                                                     String appEnvironment) {
        // A null campaignType throws NullPointerException. If setSweepsValues has not run, a known
        // campaign also throws. Any other campaign returns the values unchanged.
        switch (campaignType) {
            case FIND_MAX_CAMPAIGN:
                sweepsValues.setApiBase(SweepsEndpoints.getApiBase(appEnvironment));

                break;
            case BTS_CAMPAIGN:
                sweepsValues.setApiBase(SweepsEndpoints.getApiBase(appEnvironment));

                break;
        }
        return sweepsValues;
    }

    /**
     * The instance handed out is the shared one, so setters called by a caller change it for
     * everyone.
     */
    public static class SweepsAPIValues {
        private String promotionId;
        private String code;
        private String apiBase;

        public String getApiBase() {
            return apiBase;
        }

        public void setApiBase(String apiBase) {
            this.apiBase = apiBase;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getPromotionId() {
            return promotionId;
        }

        public void setPromotionId(String promotionId) {
            this.promotionId = promotionId;
        }


    }
}
