package com.android.sears.corenative.modals.pdp.SellerDetails;

/**
 * Postal address of a marketplace seller (Seller.address). No caller reads its fields.
 */
public class Address {
}
