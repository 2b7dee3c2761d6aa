/*
 * Drawable that paints a rounded rectangle over its bounds. It draws a fill in the ground colour
 * first, then an outline in the main colour on top, both anti-aliased and using the same corner
 * radius. If the stroke is zero or less, the second paint fills the shape instead of outlining it.
 * NewsUtils.roundRect wraps this shape in a LayerDrawable that is inset by half the stroke.
 */
package com.melraren.news.utils;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

public class RoundShape extends Drawable {

    private final Paint groundPaint;
    private final Paint strokePaint;
    private int corners;

    public RoundShape(int color, int groundColor, int stroke, int corners) {
        this.corners = corners;
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint.setColor(color);
        // With a stroke of 0 or less, the main colour fills the whole shape and covers the ground
        // fill completely.
        strokePaint.setStyle(stroke > 0 ? Paint.Style.STROKE : Paint.Style.FILL);
        if (stroke > 0)
            strokePaint.setStrokeWidth(stroke);


        groundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        groundPaint.setColor(groundColor);
        groundPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        final Rect bounds = getBounds();
        final RectF rectF = new RectF(bounds);
        // The ground colour is drawn first so the outline lies on top of it; swapping the order
        // would hide the inner half of the stroke.
        canvas.drawRoundRect(rectF, corners, corners, groundPaint);
        canvas.drawRoundRect(rectF, corners, corners, strokePaint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Alpha is applied to both paints so the fill and the outline fade together.
        groundPaint.setAlpha(alpha);
        strokePaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the colours are, since the rounded corners leave pixels
        // of the bounds uncovered.
        return PixelFormat.TRANSLUCENT;
    }
}
