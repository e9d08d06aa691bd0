package com.android.sears.corenative.layaway;

/**
 * "unpaidInstallments" of a layaway contract (LayawayContract): one installment still due on the contract. The app reads none of its fields, so
 * Gson fills nothing here.
 */
public class UnpaidInstallment {
}
