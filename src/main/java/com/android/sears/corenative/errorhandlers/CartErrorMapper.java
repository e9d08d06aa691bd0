/*
 * Supplies the cart error-message table: the common SAL entries plus two cart codes that share one
 * start-a-new-cart message. It is returned as the shared static map that the auth mapper also
 * merges in.
 */
package com.android.sears.corenative.errorhandlers;

import java.util.HashMap;

public class CartErrorMapper extends ErrorMapper {

    static HashMap<String, String> cartErrorMap = new HashMap<>();


    /**
     * For getting all Cart service errors
     *
     * @return hashmap
     */
    public static HashMap<String, String> getViewCartErrorMap() {
        cartErrorMap.putAll(getCommonSALerrors());
        cartErrorMap.put("cart.not.found", "This cart is invalid. Please start with a new cart.");

        cartErrorMap.put("cart.refresh.error", "This cart is invalid. Please start with a new cart.");
        return cartErrorMap;

    }
}
