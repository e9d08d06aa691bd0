/*
 * Empty serializable type with no fields, so Gson fills nothing into it.
 */
package com.android.sears.corenative.modals.eco_rebates;

import java.io.Serializable;

public class PgmIds implements Serializable {

}
