package com.android.sears.corenative.modals.eco_rebates;

import java.io.Serializable;

/**
 * Area of an eco rebates search (EcoRebatesResponse.area). No caller reads its fields.
 */
public class Area implements Serializable {
}
