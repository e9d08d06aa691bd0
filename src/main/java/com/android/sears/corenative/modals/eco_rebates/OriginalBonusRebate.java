package com.android.sears.corenative.modals.eco_rebates;

import java.io.Serializable;

/**
 * Original bonus rebate of a rebate program (RebateProgram.originalBonusRebate). No caller reads its fields.
 */
public class OriginalBonusRebate implements Serializable {
}
