/*
 * Span that takes no width in its line and instead draws a thin stroke across the whole canvas
 * width, halfway between the line's top and bottom.
 */
package com.android.sears.corenative.utils;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

/**
 * Draws a horizontal line across the canvas width, vertically centered in the line.
 */
public class HrSpan extends ReplacementSpan {
    /**
     * Returning zero reserves no horizontal space, so the span's characters occupy no width in the
     * laid-out line.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end,
                       Paint.FontMetricsInt fm) {
        return 0;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end,
                     float x, int top, int y, int bottom, Paint paint) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(1);
        float y2 = (top + bottom) / 2;
        canvas.drawLine(0, y2, canvas.getWidth(), y2, paint);
    }
}
