/*
 * Wraps JNI-implemented encryption with Base64 text encoding and provides SHA-256 hex and SHA-1
 * Base64 digest helpers. The helpers return null for missing input, and the digest helpers also
 * return null on any exception.
 */
package com.valtenor.sdk;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.MessageDigest;

class SecurityUtils {
    private static Charset charset = Charset.forName("UTF-8");

    private static native byte[] nativeEncrypt(byte[] data);
    private static native byte[] nativeDecrypt(byte[] cipherData);
    public static native byte[] nativeTransform(byte[] input, byte[] si, byte[] acm);

    public static native Object nativeConverter(Object id, Object id2);
    public static native Object nativeCompositor(byte b1, int i1, byte b2, byte b3, int i2, int i3, int i4, int i5);

    /**
     * Encrypt the string and return the result in base64 format.
     * */
    public static String encryptString(String text) {
        if (TextUtil.isEmpty(text)) {
            return null;
        }
        // text.getBytes() uses the platform default charset, and decryptString rebuilds the string
        // with the same default; NO_WRAP keeps the Base64 output on one line.
        byte[] cipherText = nativeEncrypt(text.getBytes());
        if (cipherText == null) {
            return null;
        }
        return Base64.encodeToString(cipherText, Base64.NO_WRAP);
    }

    /**
     * Decrypt the encrypted string in base64 format to plain text.
     * */
    public static String decryptString(String cipherBase64) {
        if (TextUtil.isEmpty(cipherBase64)) {
            return null;
        }
        // Base64.decode throws IllegalArgumentException on malformed input, and that exception is
        // not caught here.
        byte[] bytes = Base64.decode(cipherBase64, Base64.NO_WRAP);
        bytes = nativeDecrypt(bytes);
        if (bytes != null) {
            return new String(bytes);
        }
        return null;
    }

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * Get SHA-256 hex string of the given text
     */
    public static String sha256Hex(String text) {
        if (text == null) {
            return null;
        }

        String result;
        try {
            byte[] bytes = text.getBytes(charset);
            // SHA-256 yields 32 bytes, so a successful result is 64 uppercase hex characters.
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            bytes = digest.digest(bytes);
            result = toHex(bytes);
        } catch (Exception e) {
            result = null;
        }
        return result;
    }

    public static String toHex(byte[] bytes) {
        // An empty array gives null, not an empty string.
        if (bytes == null || bytes.length <= 0) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < bytes.length; i++) {
            byte b = bytes[i];
            // Masking before shifting avoids sign extension: for b = (byte)0xA7, the high nibble
            // gives 10, which maps to 'A', and the low nibble gives 7, which maps to '7',
            // appending "A7".
            sb.append(HEX_DIGITS[(b & 0xf0) >> 4]);//高四位
            sb.append(HEX_DIGITS[b&0x0f]);//低四位
        }
        if (sb.length() > 0) {
            return sb.toString();
        } else {
            return null;
        }
    }

    public static String sha1Base64(byte[] bytes) {
        if (bytes == null) {
            return null;
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-1");
            byte[] resultBytes = digest.digest(bytes);
            // SHA-1's 20 bytes encode to 28 Base64 characters, the last of which is '=' padding.
            return Base64.encodeToString(resultBytes, Base64.NO_WRAP);
        } catch (Exception e) {
            return null;
        }
    }
}
