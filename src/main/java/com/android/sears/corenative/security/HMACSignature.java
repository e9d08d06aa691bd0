package com.android.sears.corenative.security;

import android.util.Base64;

import com.android.sears.corenative.utils.Logger;

import java.security.SignatureException;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Signs data with HMAC-SHA1 and returns the digest as Base64 text, e.g. a 20-byte digest becomes
 * 28 characters with one '=' pad.
 */
public class HMACSignature {

    private static final String HMAC_SHA1_ALGORITHM = "HmacSHA1";

    /**
     * Key and data use the platform default charset. Any failure, including a null argument,
     * becomes SignatureException carrying only the cause's message.
     */
    public static String calculateRFC2104HMAC(String data, String key)
            throws java.security.SignatureException {
        String result;
        try {

            // get a hmac_sha1 key from the raw key bytes
            SecretKeySpec signingKey = new SecretKeySpec(key.getBytes(),
                    HMAC_SHA1_ALGORITHM);

            // get a hmac_sha1 Mac instance and initialize with the signing key
            Mac mac = Mac.getInstance(HMAC_SHA1_ALGORITHM);
            mac.init(signingKey);

            // compute the hmac on input data bytes
            byte[] rawHmac = mac.doFinal(data.getBytes());

            // base64-encode the hmac
            result = new String(Base64.encode(rawHmac, Base64.NO_WRAP),"UTF-8");

        } catch (Exception e) {
            throw new java.security.SignatureException("Failed to generate HMAC : "
                    + e.getMessage());
        }
        Logger.d("hmacafterbase64", result);
        return result;
    }

}
