// Stand-in for com.slidingmenu.lib.SlidingMenu (Jeremy Feinstein's SlidingMenu library), which the
// Maven registry does not serve. A plain side menu: attached to an activity it takes over the
// activity's content view, puts the menu layout behind it, and opening the menu slides the content
// aside by the menu's width. No swipe gestures and no animation (the app opens and closes it only
// through toggle, with swipes turned off).
package com.slidingmenu.lib;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.content.ContextCompat;

public class SlidingMenu extends FrameLayout {

    /** The menu sits at the left edge. */
    public static final int LEFT = 0;
    /** Swiping never opens the menu. */
    public static final int TOUCHMODE_NONE = 2;
    /** Only the activity's content view slides, the action bar stays. */
    public static final int SLIDING_CONTENT = 1;

    public interface OnCloseListener {
        void onClose();
    }

    private final FrameLayout behind;
    private final FrameLayout above;
    private int behindWidth = LayoutParams.MATCH_PARENT;
    private boolean menuShowing;
    private Drawable shadowDrawable;
    private int shadowWidth;
    private OnCloseListener onCloseListener;

    public SlidingMenu(Context context) {
        super(context);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        addView(behind, new LayoutParams(behindWidth, LayoutParams.MATCH_PARENT, Gravity.START));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setMode(int mode) {
        // only LEFT exists in this stand-in
    }

    public void setTouchModeAbove(int touchMode) {
        // only TOUCHMODE_NONE exists in this stand-in: the menu opens through toggle alone
    }

    public void setShadowWidth(int width) {
        shadowWidth = width;
        invalidate();
    }

    public void setShadowDrawable(int resId) {
        shadowDrawable = ContextCompat.getDrawable(getContext(), resId);
        invalidate();
    }

    public void setFadeDegree(float degree) {
        // the menu is shown without a fade
    }

    public void setBehindWidth(int width) {
        behindWidth = width;
        ViewGroup.LayoutParams params = behind.getLayoutParams();
        params.width = width;
        behind.setLayoutParams(params);
        if (menuShowing) {
            above.setTranslationX(width);
        }
    }

    /** Moves the activity's content views into this menu's sliding part and puts this menu in their place. */
    public void attachToActivity(Activity activity, int slideStyle) {
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            above.addView(child);
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setMenu(int layoutResId) {
        behind.removeAllViews();
        LayoutInflater.from(getContext()).inflate(layoutResId, behind, true);
    }

    public void setOnCloseListener(OnCloseListener listener) {
        onCloseListener = listener;
    }

    public boolean isMenuShowing() {
        return menuShowing;
    }

    /** Opens the menu when it is closed, closes it when it is open. */
    public void toggle() {
        if (menuShowing) {
            menuShowing = false;
            above.setTranslationX(0);
            if (onCloseListener != null) {
                onCloseListener.onClose();
            }
        } else {
            menuShowing = true;
            above.setTranslationX(behindWidth == LayoutParams.MATCH_PARENT ? getWidth() : behindWidth);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (menuShowing && shadowDrawable != null && shadowWidth > 0) {
            int edge = (int) (above.getLeft() + above.getTranslationX());
            shadowDrawable.setBounds(edge - shadowWidth, above.getTop(), edge, above.getBottom());
            shadowDrawable.draw(canvas);
        }
    }
}
