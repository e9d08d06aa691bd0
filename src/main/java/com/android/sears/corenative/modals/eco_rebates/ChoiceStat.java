package com.android.sears.corenative.modals.eco_rebates;

import java.io.Serializable;

/**
 * One choice of an eco rebates filter (Filter.choiceStats). No caller reads its fields.
 */
public class ChoiceStat implements Serializable {
}
