package com.android.sears.corenative.modals.eco_rebates;

import java.io.Serializable;

/**
 * Filter values of a product rebate detail (ProductRebateDetail.filters). No caller reads its fields.
 */
public class Filters implements Serializable {
}
