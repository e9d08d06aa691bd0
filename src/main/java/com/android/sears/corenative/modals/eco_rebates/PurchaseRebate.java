package com.android.sears.corenative.modals.eco_rebates;

import java.io.Serializable;

/**
 * Purchase rebate of a rebate program (RebateProgram.purchaseRebate). No caller reads its fields.
 */
public class PurchaseRebate implements Serializable {
}
