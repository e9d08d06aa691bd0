/*
 * Single callback that receives the AutoCompleteTextView it should act on.
 */
package com.android.sears.task.listener;

import android.widget.AutoCompleteTextView;

public interface OnTouchListener {
    void RightDrawableOnTouchListener(AutoCompleteTextView searchEditText);
}
