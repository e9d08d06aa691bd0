package com.brivatia.byod.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

/**
 * Turn animations between in-store screens: the leaving screen turns away around the vertical
 * axis through the middle of the display, the arriving one turns in from the other side.
 */
public class ActivitySwitcher {

    private static final int DURATION = 300;
    private static final float DEPTH = 90f;

    /**
     * Called when an animation has ended.
     */
    public interface AnimationFinishedListener {
        void onAnimationFinished();
    }

    /**
     * Turns the view out of sight.
     */
    public static void animationOut(View container, WindowManager windowManager) {
        animationOut(container, windowManager, null);
    }

    /**
     * Turns the view out of sight, then calls the listener.
     */
    public static void animationOut(View container, WindowManager windowManager, AnimationFinishedListener listener) {
        setPivot(container, windowManager);
        container.setRotationY(0f);
        run(container.animate().rotationY(-DEPTH), listener);
    }

    /**
     * Second half of a switch: turns the view in from the side it left by, then calls the
     * listener.
     */
    public static void animationInitSecond(View container, WindowManager windowManager, AnimationFinishedListener listener) {
        setPivot(container, windowManager);
        container.setRotationY(DEPTH);
        run(container.animate().rotationY(0f), listener);
    }

    private static void setPivot(View container, WindowManager windowManager) {
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        container.setPivotX(metrics.widthPixels / 2f);
        container.setPivotY(metrics.heightPixels / 2f);
    }

    private static void run(android.view.ViewPropertyAnimator animator, final AnimationFinishedListener listener) {
        animator.setDuration(DURATION).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.onAnimationFinished();
                }
            }
        }).start();
    }
}
