/*
 * Relative paths that end in "?" so callers can append query parameters. RELATED_ITEMS already
 * carries fixed parameters and ends in "category=", which awaits the category value.
 */
package com.android.sears.corenative.constants;

public class TecServiceEndpoints {
    private static final String TEC_PROMO_BASE = "tec/api/promo/pma?";
    public static String TEC_MP = "tec/api/uxhome/mp?";
    public static String TEC_DOLLAR_MP = "tec/api/uxhome/dollarMp?";
    public static String TEC_PROMO = "tec/api/promo/pma?";
    public static String RELATED_ITEMS = "tec/api/promo/pma?eml=null&location=homepage&category=";

}
