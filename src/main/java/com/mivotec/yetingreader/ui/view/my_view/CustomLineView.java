/*
 * Draws a full-width grey bar, then an orange bar over its left part; updateProgress stores the
 * percentage, and invalidate repaints.
 */
package com.mivotec.yetingreader.ui.view.my_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Level progress line: a grey track with the reached part (0..100) drawn over it.
 */
public class CustomLineView extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int progress;

    public CustomLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        // One paint serves both rectangles, so its colour is set before each.
        paint.setColor(0xFFDDDDDD);
        canvas.drawRect(0, 0, w, h, paint);
        paint.setColor(0xFFFF9800);
        // With w = 200 and progress 40, the orange part spans 200 * 40 / 100 = 80 px.
        canvas.drawRect(0, 0, w * progress / 100f, h, paint);
    }
}
