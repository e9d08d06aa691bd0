package com.android.sears.corenative.customviews;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Search field of the refine panel that keeps track of whether the soft keyboard is open for it.
 * The keyboard counts as open while the field has focus, and as closed once the field loses focus,
 * the user presses back while typing, or an editor action (search, done) is sent.
 */
public class FilterSearchEditText extends AppCompatEditText {

    private boolean keyBoardVisible = false;

    public FilterSearchEditText(Context context) {
        super(context);
    }

    public FilterSearchEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterSearchEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public boolean isKeyBoardVisible() {
        return keyBoardVisible;
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        keyBoardVisible = focused;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back while the keyboard is up closes the keyboard before the screen sees the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            keyBoardVisible = false;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    @Override
    public void onEditorAction(int actionCode) {
        if (actionCode == EditorInfo.IME_ACTION_DONE || actionCode == EditorInfo.IME_ACTION_SEARCH
                || actionCode == EditorInfo.IME_ACTION_GO) {
            keyBoardVisible = false;
        }
        super.onEditorAction(actionCode);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Tapping the field brings the keyboard back even when it already had focus.
        if (event.getAction() == MotionEvent.ACTION_UP && isEnabled()) {
            keyBoardVisible = true;
        }
        return super.onTouchEvent(event);
    }
}
