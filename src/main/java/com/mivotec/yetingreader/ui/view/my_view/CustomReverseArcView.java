/*
 * Fills its bounds in one colour down to a bottom edge that curves upward between the two bottom
 * corners; updateColor repaints it in a new colour.
 */
package com.mivotec.yetingreader.ui.view.my_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Coloured background of the VIP header whose bottom edge curves up in an arc.
 */
public class CustomReverseArcView extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();

    public CustomReverseArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFF5F5F5);
    }

    public void updateColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        path.reset();
        path.moveTo(0, 0);
        path.lineTo(w, 0);
        path.lineTo(w, h);
        // The control point sits at half the height, so with h = 100 the curve's midpoint lies at
        // 0.25*100 + 0.5*50 + 0.25*100 = 75, leaving 25 px below the centre of the curve unfilled.
        path.quadTo(w / 2f, h / 2f, 0, h);
        path.close();
        canvas.drawPath(path, paint);
    }
}
