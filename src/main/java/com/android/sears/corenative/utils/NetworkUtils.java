/*
 * Builds a query string from a map by joining UTF-8 encoded key=value pairs with &.
 */
package com.android.sears.corenative.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class NetworkUtils {

    public String formQuery(HashMap<String, String> params) throws UnsupportedEncodingException {
        StringBuilder result = new StringBuilder();
        boolean first = true;
        // The order of pairs follows HashMap iteration order, which is unspecified.
        Set<String> keySet = params.keySet();
        Iterator<String> iterator = keySet.iterator();
        while (iterator.hasNext()) {
            String key = iterator.next();
            String value = params.get(key);
            // Null values are dropped, and the first flag keeps a & from leading the string. For
            // example, {q: "a b", x: null} gives q=a+b.
            if (value != null) {
                if (first) {
                    first = false;
                } else {
                    result.append("&");
                }
                result.append(URLEncoder.encode(key, "UTF-8"));
                result.append("=");
                result.append(URLEncoder.encode(value, "UTF-8"));
            }
        }
        return result.toString();
    }
}
