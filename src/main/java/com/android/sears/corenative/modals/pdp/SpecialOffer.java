package com.android.sears.corenative.modals.pdp;

import java.io.Serializable;

/**
 * One entry of Offers.specialOffers. No caller reads its fields.
 */
public class SpecialOffer implements Serializable {
}
