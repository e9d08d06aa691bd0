/*
 * Gson-mapped add-to-cart response that keeps its payload in a nested CcilAtcResponse object. The
 * payload holds the cart id, total and quantity, the added items, response and error codes, and
 * session, user and site identifiers. With no setter, response is filled only by reflective
 * parsing such as Gson's and is then read through the getter.
 */
package com.android.sears.corenative.modals.cart;

import com.android.sears.basemodule.models.SALResponseModel;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CcilAtcResponseModel extends SALResponseModel {


    private CcilAtcResponse response;

    public CcilAtcResponse getResponse() {
        return response;
    }

    /**
     * Static nested class, so Gson can build it without an enclosing instance.
     */
    public static class CcilAtcResponse {

        @Expose
        @SerializedName("cartId")
        private String cartId;
        /**
         * The boxed Double and Integer stay null when their keys are absent; unbox only after a
         * null check.
         */
        @Expose
        @SerializedName("cartTotal")
        private Double cartTotal;
        @Expose
        @SerializedName("cartQuantity")
        private Integer cartQuantity;
        /**
         * Starts as null, unlike the empty lists in the sibling models, so a response without
         * addedItems leaves getAddedItems returning null.
         */
        @Expose
        @SerializedName("addedItems")
        private List<AddedItem> addedItems = null;

        @SerializedName("errorCode")
        private String errorCode;
        @Expose
        @SerializedName("responseCode")
        private String responseCode;
        @Expose
        @SerializedName("crspSessionId")
        private String crspSessionId;

        @Expose
        @SerializedName("crspUserId")
        private String crspUserId;
        @Expose
        @SerializedName("crspSite")
        private String crspSite;

        public String getErrorCode() {
            return errorCode;
        }

        public String getCartId() {
            return cartId;
        }

        public void setCartId(String cartId) {
            this.cartId = cartId;
        }

        public Double getCartTotal() {
            return cartTotal;
        }

        public void setCartTotal(Double cartTotal) {
            this.cartTotal = cartTotal;
        }

        public Integer getCartQuantity() {
            return cartQuantity;
        }

        public void setCartQuantity(Integer cartQuantity) {
            this.cartQuantity = cartQuantity;
        }

        public List<AddedItem> getAddedItems() {
            return addedItems;
        }

        public void setAddedItems(List<AddedItem> addedItems) {
            this.addedItems = addedItems;
        }

        public String getResponseCode() {
            return responseCode;
        }

        public void setResponseCode(String responseCode) {
            this.responseCode = responseCode;
        }


        public String getCrspSessionId() {
            return crspSessionId;
        }

        public void setCrspSessionId(String crspSessionId) {
            this.crspSessionId = crspSessionId;
        }

        public String getCrspUserId() {
            return crspUserId;
        }

        public void setCrspUserId(String crspUserId) {
            this.crspUserId = crspUserId;
        }

        public String getCrspSite() {
            return crspSite;
        }

        public void setCrspSite(String crspSite) {
            this.crspSite = crspSite;
        }
    }
}
