/*
 * Builds and POSTs a request for the offers that apply to one product line, and derives every
 * request field once, in the constructor. init turns the part number, KSN, optional first UID,
 * merchant type, store name and price text into two hierarchy level values, their level codes, an
 * order store number, a numeric price, a line-item amount code and a line-attribute value.
 * getPostParams only serialises those fields to JSON, and serviceAPI posts that JSON to the URL
 * from getUrl. Because init runs during construction, a short part number or unparseable price
 * text throws there.
 */
package com.android.sears.corenative.tasks.sal.pdp;

import android.text.TextUtils;
import android.util.Log;

import com.android.sears.basemodule.tasks.SALApiTask;
import com.android.sears.constants.AndroidConstants;
import com.android.sears.constants.RoutingConstants;
import com.android.sears.corenative.constants.SALServiceEndpoints;
import com.android.sears.corenative.modals.net.RestClientResponseModel;
import com.android.sears.corenative.net.RestClient;
import com.android.sears.corenative.utils.Logger;

import java.io.IOException;
import java.math.BigDecimal;
import java.text.DecimalFormat;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetApplicableOffersTask extends SALApiTask {
    private static String TAG = GetApplicableOffersTask.class.getSimpleName();

    /**
     * Sent as itemPrice; init chooses it from salePrice and the parsed regular price text.
     */
    private float price;
    /**
     * Value of the Division hierarchy level; it starts as the first three characters of
     * partNumber.
     */
    private String divisionLevelValue1;
    /**
     * Value of the ItemNumber hierarchy level; it starts as ksn.
     */
    private String divisionLevelValue2;
    private String partNumber;
    private String regularPrice;
    private float salePrice;
    private int quantity;
    private boolean isMarketplace;
    private String merchantType;
    private String ksn;
    private String orderStoreNumber;
    private int divisionLevelCode;
    private int productLevelCode;
    /**
     * Stays 1 unless init finds sale or clearance flags: sale only gives 2, clearance only 3, both
     * 20.
     */
    private int lineItemAmountTypeCode = 1;
    /**
     * Sent as the sywRdmElig line attribute: N by default, U when firstUID supplies the levels,
     * and Y whenever sywRdmEligIndicator is set, because that check runs after the U step.
     */
    private String lineAttributeValue = "N";
    private boolean clearanceIndicator;
    private boolean sywRdmEligIndicator;
    private boolean saleIndicator;
    private boolean isVariantSelected;
    private String firstUID;

    /**
     * Division value for marketplace items; the ItemNumber value then becomes the whole part
     * number.
     */
    private static String MKTPLC_DIV_LEVEL_VALUE = "91";

    public GetApplicableOffersTask(String partNumber, String regularPrice, float salePrice,
                                   int quantity, boolean isMarketplace, String merchantType,
                                   String ksn, boolean clearanceIndicator,
                                   boolean sywRdmEligIndicator, boolean saleIndicator,
                                   boolean isVariantSelected, String firstUID) {

        this.partNumber = partNumber;
        this.regularPrice = regularPrice;
        this.salePrice = salePrice;
        this.quantity = quantity;
        this.isMarketplace = isMarketplace;
        this.merchantType = merchantType;
        this.ksn = ksn;
        this.clearanceIndicator = clearanceIndicator;
        this.sywRdmEligIndicator = sywRdmEligIndicator;
        this.saleIndicator = saleIndicator;
        this.isVariantSelected = isVariantSelected;
        this.firstUID = firstUID;
        // All derived fields are fixed here, and getPostParams reads them later without
        // recomputing them.
        init();
    }

    private void init() {
        // partNumber must be non-null with at least three characters, or substring throws.
        divisionLevelValue1 = partNumber.substring(0, 3);
        divisionLevelValue2 = ksn;
        if (!isVariantSelected && firstUID != null) {
            String dl1 = divisionLevelValue1;
            // With no variant chosen, both values come from firstUID: the division is its first
            // three characters and the item is indices 3 to 8. For example, "ABCDEFGHIJ" gives
            // "ABC" and "DEFGH", so firstUID needs at least eight characters.
            divisionLevelValue1 = firstUID.substring(0, 3);
            divisionLevelValue2 = firstUID.substring(dl1.length(), 5 + divisionLevelValue1.length());
            lineAttributeValue = "U";
        }

        if (sywRdmEligIndicator) {
            lineAttributeValue = "Y";
        }

        // The store name picks the level codes and order store: the name tested here gets codes 4
        // and 8, and every other name gets 3 and 9.
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            divisionLevelCode = 4;
            productLevelCode = 8;
            orderStoreNumber = "09300";
        } else {
            divisionLevelCode = 3;
            productLevelCode = 9;
            orderStoreNumber = "07840";
        }

        // Marketplace items are flagged directly or by merchant type FBS or FBM in any case. They
        // override both level values, including any taken from firstUID, and use their own order
        // store.
        if (isMarketplace || (merchantType != null && (merchantType.equalsIgnoreCase("FBS")
                || merchantType.equalsIgnoreCase("FBM")))) {
            divisionLevelValue1 = MKTPLC_DIV_LEVEL_VALUE;
            divisionLevelValue2 = partNumber;
            if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
                orderStoreNumber = "09301";
            } else {
                orderStoreNumber = "07864";
            }
        } else if (AndroidConstants.STORE_NAME.equalsIgnoreCase("SEARS")) {
            if (merchantType != null && merchantType.equalsIgnoreCase("SEARS")) {
                // getProductLevelValue can return null, and getPostParams then sends the text
                // "null" as the item value.
                divisionLevelValue2 = getProductLevelValue();
            } else if (merchantType != null && merchantType.equalsIgnoreCase("BRIVATIA")) {
                // A BRIVATIA merchant under the SEARS store falls back to the non-SEARS codes and
                // order store.
                divisionLevelCode = 3;
                productLevelCode = 9;
                orderStoreNumber = "07840";
            }
        }

        // specialPrice stays 0 for range text, so a range price falls through to regularMinValue
        // below.
        Float specialPrice = 0.0f;
        // Regular price might be [ $xx.xx - $yy.zz ]
        String priceRange = null;
        // Accepted shapes: "From $12.99" (price 12.99), "From 10.00-20.00" or "10.00-20.00"
        // (range), or a bare number, with or without a leading "$". Any other text makes
        // Float.parseFloat throw.
        if (!TextUtils.isEmpty(regularPrice)) {
            if (regularPrice.contains("From")) {
                // Only the second space-separated token is kept, so "From $12.99" becomes
                // "$12.99".
                String priceTokens[] = regularPrice.split(" ");
                if (priceTokens.length > 1) {
                    regularPrice = priceTokens[1];
                    if (regularPrice.contains("$")) {// Regular Price
                        regularPrice = regularPrice.replace("$", "");
                        specialPrice = Float.parseFloat(regularPrice);
                    } else if (regularPrice.contains("-")) { //  Special Price - Regular Price
                        priceRange = regularPrice;
                    }
                }
            } else if (regularPrice.contains("-")) {
                priceRange = regularPrice;
            }else{
                // Text with neither From nor a hyphen must parse as a number once "$" is removed;
                // "$19.99" gives 19.99.
                specialPrice = Float.parseFloat(regularPrice.replace("$", ""));
            }

            float regularMinValue = 0.0f;

            if (priceRange != null) {
                // Only the lower bound of a range is used: "10.00-20.00" gives 10.0.
                regularMinValue = regularMinValue(priceRange);
            }

            // A positive sale price wins when it is no greater than the single price or the range
            // minimum. With "From $12.99", a sale price of 8 gives 8, while 15 fails both tests
            // and the else branch gives 12.99.
            if (salePrice > 0.0f && (salePrice <= specialPrice || salePrice <= regularMinValue)){
                price = salePrice;
            }else if( regularPrice.contains("-") ){
                price = regularMinValue;
            }else{
                price = specialPrice;
            }
            // With neither flag set, the default code 1 is kept.
            if (!clearanceIndicator && saleIndicator) {
                lineItemAmountTypeCode = 2;
            } else if (clearanceIndicator && !saleIndicator) {
                lineItemAmountTypeCode = 3;
            } else if (clearanceIndicator && saleIndicator) {
                lineItemAmountTypeCode = 20;
            }
        } else {
            // With no regular price text, the sale price is used unchanged and the line-item code
            // stays 1.
            price = salePrice;
        }



    }

    /**
     * Removes "$" and parses the part before the first hyphen. "$5.50-$9.00" gives 5.5, and
     * because Float.parseFloat ignores surrounding spaces, "$5 - $9" gives 5.0.
     */
    public float regularMinValue(String minValue) {
        String mValue = minValue.replace("$", "");
        String[] minmValue = mValue.split("\\-");
        return (Float.parseFloat(minmValue[0]));
    }

    @Override
    protected String getUrl() {
        String urlSuffix = SALServiceEndpoints.GET_APPLICABLE_OFFERS;
        String url = RoutingConstants.getApiIndex() + urlSuffix;
        Logger.d(TAG, "GetApplicableOffers: url - " + url);
        return url;
    }

    @Override
    protected RestClientResponseModel serviceAPI() {
        try {
            // The body comes from getPostParams, which reads the fields set in init. An
            // IOException is logged and yields null.
            return RestClient.httpPost(getUrl(), getPostParams(), getRequestHeaders());
        } catch (IOException e) {
            Log.d(TAG, "serviceAPI: exception " + e.getMessage());
            Logger.e(e);
        }
        return null;
    }

    /**
     * Returns the slice of partNumber that ends three characters before its end, ignoring one
     * trailing P. The slice is five characters long for the store name tested here and seven
     * otherwise. For "12345678901234P" (15 characters) the indices are 15-1-8=6 and 15-1-3=11,
     * giving "78901". A part number shorter than eight characters, not counting the P, makes the
     * begin index negative, and substring throws.
     */
    private String getProductLevelValue() {
        int suffixLength = 0;
        int beginIndex = 0;
        String pdLevelVal = null;
        if (partNumber.endsWith("P")) {
            suffixLength = 1;
        }
        int partNumberLength = partNumber.length();
        if (AndroidConstants.STORE_NAME.equalsIgnoreCase("sears")) {
            beginIndex = partNumberLength - suffixLength - 8;
        } else {
            beginIndex = partNumberLength - suffixLength - 10;
        }
        int endIndex = partNumberLength - suffixLength - 3;
        if (beginIndex < endIndex) {
            pdLevelVal = partNumber.substring(beginIndex, endIndex);
        }
        return pdLevelVal;
    }

    /**
     * Serialises init's fields into one product with a single sywRdmElig line attribute and two
     * hierarchy levels, Division first and ItemNumber second. A JSONException is printed and the
     * partly built root is still returned.
     */
    private JSONObject getPostParams() {
        JSONObject root = new JSONObject();
        try {
            root.put("messageVersion", "01");
            root.put("orderStoreNumber", orderStoreNumber);

            JSONObject productList = new JSONObject();
            JSONArray productArray = new JSONArray();
            JSONObject product = new JSONObject();
            JSONObject hierarchyLevels = new JSONObject();
            JSONArray hierarchyLevelArray = new JSONArray();
            JSONObject divisionLevel = new JSONObject();

            JSONObject lineAttributes = new JSONObject();
            JSONArray lineAttribute = new JSONArray();
            JSONObject lineAttributeObj = new JSONObject();

            lineAttributeObj.put("lineAttributeKey", "sywRdmElig");
            lineAttributeObj.put("lineAttributeValue", lineAttributeValue);
            lineAttribute.put(lineAttributeObj);

            lineAttributes.put("lineAttribute", lineAttribute);
            product.put("lineAttributes", lineAttributes);

            // Level codes and quantity are sent as strings, while lineItemAmountTypeCode is sent
            // as a number.
            divisionLevel.put("levelCode", divisionLevelCode + "");
            divisionLevel.put("levelCodeDescription", "Division");
            divisionLevel.put("levelValue", divisionLevelValue1 + "");

            JSONObject productLevel = new JSONObject();
            productLevel.put("levelCode", productLevelCode + "");
            productLevel.put("levelCodeDescription", "ItemNumber");
            productLevel.put("levelValue", divisionLevelValue2 + "");

            hierarchyLevelArray.put(divisionLevel);
            hierarchyLevelArray.put(productLevel);

            hierarchyLevels.put("hierarchyLevel", hierarchyLevelArray);
            product.put("hierarchyLevels", hierarchyLevels);

            String itemPrice = "";
            // The pattern always gives two decimals and no leading zero below one: 0.5 becomes
            // ".50" and 12.99f becomes "12.99" after rounding its binary value.
            DecimalFormat priceFormat = new DecimalFormat("#.00");
            BigDecimal offersPrice = new BigDecimal(price);
            itemPrice = priceFormat.format(offersPrice);

            product.put("itemPrice", itemPrice);
            product.put("lineItemAmountTypeCode", lineItemAmountTypeCode);
            product.put("quantity", quantity + "");

            productArray.put(product);
            productList.put("product", productArray);

            root.put("productList", productList);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return root;
    }

}
