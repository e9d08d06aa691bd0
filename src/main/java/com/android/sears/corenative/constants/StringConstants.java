/*
 * Holds two final URL prefix strings for barcode content, one for each store.
 */
package com.android.sears.corenative.constants;

public class StringConstants {
    public static final String BTS_BRIVATIA_BARCODE_PATTERN = "http://m.shop-two.example/th/";
    public static final String BTS_SEARS_BARCODE_PATTERN = "http://m.shop-one.example/shoponebts/qrscreen";
}
