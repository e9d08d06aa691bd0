/*
 * Replaces a run of text with a filled circle and draws that text centred on it in a fixed size
 * and colour. getSize reserves the text's measured width plus padding, and draw places the circle
 * and the text at fixed offsets from x and the baseline.
 */
package com.android.sears.corenative.customviews;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.style.ReplacementSpan;

public class CircleBackgroundSpan extends ReplacementSpan {
    private int _backgroundColor;
    private final int _padding = 5;
    private int _textColor;
    private Paint mTextPaint;

    public CircleBackgroundSpan(int backgroundColor, int textColor) {
        this._backgroundColor = backgroundColor;
        this._textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Reserves the measured width plus padding on each side, so text 20 px wide reserves 30
        // px. The fm argument is left unchanged, so this span does not alter the line height.
        return (int) ((paint.measureText(text.subSequence(start, end).toString()) + this._padding) + this._padding);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        float measure = paint.measureText(text.subSequence(start, end).toString());
        paint.setColor(this._backgroundColor);
        // The circle has radius 25 and its centre sits 40 px right of x. Its centre sits 15 px
        // above the baseline y, whatever the text width.
        canvas.drawCircle(x + 40.0f, y - 15.0f, 25.0f, paint);
        this.mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // These setters change the paint passed in, not a copy. Centre alignment puts the middle
        // of the text at x + 40, the circle's centre, while the text sits on baseline y.
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(35.0f);
        paint.setColor(this._textColor);
        canvas.drawText(text, start, end, x + 40.0f, y, paint);
    }
}
