package com.android.sears.corenative.modals.eco_rebates;

import java.io.Serializable;

/**
 * Recycling rebate of a rebate program (RebateProgram.recyclingRebate). No caller reads its fields.
 */
public class RecyclingRebate implements Serializable {
}
