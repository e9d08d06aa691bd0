package com.android.sears.corenative.modals.pdp;

import java.io.Serializable;

/**
 * One entry of CollectionProductDetail.indicators. No caller reads its fields.
 */
public class Indicator implements Serializable {
}
