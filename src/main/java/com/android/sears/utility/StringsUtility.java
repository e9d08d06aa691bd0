package com.android.sears.utility;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Reads string resources for the screens that keep one instance, and URL-encodes text.
 */
public class StringsUtility {

    private final Context context;

    public StringsUtility(Context context) {
        this.context = context;
    }

    public String strById(int resId) {
        return context.getString(resId);
    }

    /** UTF-8 form encoding of the text; the text itself when it cannot be encoded. */
    public static String urlEncode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }
}
