package com.android.sears.corenative.modals.cart;

/**
 * One detail of a cart item's product options (ProductOptions.productOptionsDetails). No caller
 * reads its fields.
 */
public class ProductOptionsDetail {
}
