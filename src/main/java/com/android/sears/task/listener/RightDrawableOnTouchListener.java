package com.android.sears.task.listener;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;

/**
 * Touch listener for a text field with a right-hand compound drawable (e.g. a clear button). A
 * touch released on that drawable goes to onDrawableTouch; any other touch keeps the default
 * handling.
 */
public abstract class RightDrawableOnTouchListener implements View.OnTouchListener, OnTouchListener {

    private static final int DRAWABLE_RIGHT = 2;
    private final AutoCompleteTextView view;

    public RightDrawableOnTouchListener(AutoCompleteTextView view) {
        this.view = view;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        Drawable drawable = view.getCompoundDrawables()[DRAWABLE_RIGHT];
        if (drawable != null && event.getAction() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX();
            if (x >= view.getWidth() - view.getPaddingRight() - drawable.getBounds().width()) {
                return onDrawableTouch(event);
            }
        }
        return false;
    }

    /**
     * Called when a touch is released on the right-hand drawable.
     *
     * @return true if the touch was consumed
     */
    public abstract boolean onDrawableTouch(MotionEvent event);
}
