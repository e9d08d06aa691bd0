package com.android.sears.corenative.modals.cart;

import java.io.Serializable;

/**
 * One address of a cart (CartModel.addresses, SalCart.addresses). No caller reads its fields.
 */
public class Address implements Serializable {
}
