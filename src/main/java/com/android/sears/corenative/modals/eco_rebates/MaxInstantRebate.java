package com.android.sears.corenative.modals.eco_rebates;

import java.io.Serializable;

/**
 * Largest instant rebate of a product (ProductRebateDetail.maxInstantRebate). No caller reads its fields.
 */
public class MaxInstantRebate implements Serializable {
}
