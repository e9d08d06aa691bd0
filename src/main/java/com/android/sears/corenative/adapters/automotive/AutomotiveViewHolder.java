/*
 * Holds a row's TextView together with an integer type and the row position set by the adapters.
 * The type names the list step (year, make, model, trim, engine) or the vehicle action. Text given
 * to the two-argument constructor is kept until a TextView is attached.
 */
package com.android.sears.corenative.adapters.automotive;

import android.widget.TextView;

public class AutomotiveViewHolder {
    private TextView automotiveText;
    private int automotiveType;
    private String pendingText;

    /**
     * Type codes; each adapter stamps one on its rows so the tag alone tells which list or action
     * a row belongs to.
     */
    public static final int YEAR = 1;
    public static final int MAKE = 2;
    public static final int MODEL = 3;
    public static final int TRIM = 4;
    public static final int ENGINE = 5;
    public static final int VEHICLE = 6;
    public static final int DELETE_VEHICLE = 7;
    public static final int CHANGE_VEHICLE = 8;

    private int position;

    public AutomotiveViewHolder(String text, int automotiveType) {
        this.pendingText = text;
        this.automotiveType = automotiveType;
    }

    public AutomotiveViewHolder() {
    }

    public TextView getAutomotiveText() {
        return automotiveText;
    }

    /**
     * Once a non-null view arrives, any text held from the constructor is applied and then
     * cleared, so a later call cannot overwrite newer text. With a null view the text stays
     * pending.
     */
    public void setAutomotiveText(TextView automotiveText) {
        this.automotiveText = automotiveText;
        if (automotiveText != null && pendingText != null) {
            automotiveText.setText(pendingText);
            pendingText = null;
        }
    }

    public int getAutomotiveType() {
        return automotiveType;
    }

    public void setAutomotiveType(int automotiveType) {
        this.automotiveType = automotiveType;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
