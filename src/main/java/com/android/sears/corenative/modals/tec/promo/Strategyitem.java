package com.android.sears.corenative.modals.tec.promo;

/**
 * One strategy item of a promo recommendation (Recommendation.strategyitems). No caller reads its
 * fields.
 */
public class Strategyitem {
}
