package com.android.sears.corenative.modals.eco_rebates;

import java.io.Serializable;

/**
 * Original purchase rebate of a rebate program (RebateProgram.originalPurchaseRebate). No caller reads its fields.
 */
public class OriginalPurchaseRebate implements Serializable {
}
