package com.android.sears.corenative.modals.requests;

/**
 * One product option of a list item request (ItemDetails.productOptionList). No caller reads its
 * fields.
 */
public class ProductOptionList {
}
