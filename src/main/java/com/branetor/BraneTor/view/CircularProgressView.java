/*
 * Draws a grey full ring and a coloured arc over it whose sweep follows a percentage. setProgress
 * clamps the value and asks for a redraw with postInvalidate, and onDraw reads it back to size the
 * arc. mProgress is the only value passed between them.
 */
package com.branetor.BraneTor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Ring showing a progress of 0 to 100. setProgress may be called from a worker thread.
 */
public class CircularProgressView extends View {
    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * volatile, so a value written on another thread is seen by onDraw on the UI thread.
     */
    private volatile int mProgress;

    public CircularProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp in pixels, for example 24 px at density 3. Both paints use it.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(stroke);
        backPaint.setColor(0xFFEEEEEE);
        progPaint.setStyle(Paint.Style.STROKE);
        progPaint.setStrokeWidth(stroke);
        progPaint.setStrokeCap(Paint.Cap.ROUND);
        progPaint.setColor(0xFFFF3F5A);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the whole ring inside the padded area instead of
        // cutting off its outer edge.
        float half = backPaint.getStrokeWidth() / 2;
        rect.set(getPaddingLeft() + half, getPaddingTop() + half,
                getWidth() - getPaddingRight() - half, getHeight() - getPaddingBottom() - half);
        canvas.drawArc(rect, 0, 360, false, backPaint);
        // The arc starts at -90 degrees, the top, and sweeps clockwise. Progress 25 gives 90
        // degrees.
        canvas.drawArc(rect, -90, 360f * mProgress / 100, false, progPaint);
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        // Out-of-range input is clamped, so 150 shows a full ring and -5 an empty one.
        mProgress = Math.max(0, Math.min(100, progress));
        postInvalidate();
    }
}
