/*
 * A FrameLayout that fades out along one chosen edge, 64 dp long and at the bottom unless changed.
 * Each constructor stores the context and runs init, which turns on vertical fading edges, sets
 * the length through the dp-to-pixel conversion, and picks the side. When drawing, the framework
 * asks the strength overrides how strongly to fade each edge.
 */
package com.android.sears.corenative.customviews.builders.pdp;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.FrameLayout;

public class FadingFrameLayout extends FrameLayout {

    /**
     * Set by init in every constructor, so the strength getters see a non-null side unless a
     * caller passes null to setFadeDirection.
     */
    private FadeSide mFadeSide;
    private Context context;

    public FadingFrameLayout(final Context context, final AttributeSet attrs,
                             final int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    public FadingFrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public FadingFrameLayout(final Context context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        setVerticalFadingEdgeEnabled(true);
        // For example, 64 dp becomes 128 px on a screen with density 2.0.
        setEdgeLength(64);
        setFadeDirection(FadeSide.BOTTOM_SIDE);
    }

    public void setFadeDirection(final FadeSide fadeSide) {
        mFadeSide = fadeSide;
    }

    public void setEdgeLength(final int maxAmount) {
        setFadingEdgeLength(getPixels(maxAmount));
    }

    @Override
    protected float getLeftFadingEdgeStrength() {
        // Each getter returns full strength (1.0) for the selected side and 0.0 otherwise, so only
        // the selected one of these three edges fades.
        return (mFadeSide.equals(FadeSide.LEFT_SIDE)) ? 1.0f : 0.0f;
    }

    @Override
    protected float getRightFadingEdgeStrength() {
        return (mFadeSide.equals(FadeSide.RIGHT_SIDE)) ? 1.0f : 0.0f;
    }

    @Override
    protected float getBottomFadingEdgeStrength() {
        return (mFadeSide.equals(FadeSide.BOTTOM_SIDE)) ? 1.0f : 0.0f;
    }

    public enum FadeSide {
        RIGHT_SIDE, LEFT_SIDE, BOTTOM_SIDE
    }

    // convert dp to pixels
    private int getPixels(int unit) {
        Resources r = context.getResources();
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, unit, r.getDisplayMetrics());
        // The cast truncates toward zero: 10 dp at density 1.75 gives 17.5, which is returned as
        // 17.
        return (int) px;
    }

    /**
     * @see android.view.View#hasOverlappingRendering()
     */
    @Override
    public boolean hasOverlappingRendering() {
        return true;
    }

    @Override
    public boolean onSetAlpha(int alpha) {
        // Returning false tells the framework that the view did not apply the alpha itself, so the
        // framework applies it when drawing.
        return false;
    }
}
