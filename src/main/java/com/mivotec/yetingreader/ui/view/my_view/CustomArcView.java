/*
 * Fills its bounds with one colour from the top edge down to a curved bottom; updateColor changes
 * the paint, and invalidate redraws with it.
 */
package com.mivotec.yetingreader.ui.view.my_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Coloured background under the home banner whose bottom edge bulges down in an arc.
 */
public class CustomArcView extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();

    public CustomArcView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFF444444);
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
        path.lineTo(w, h * 3 / 4f);
        // The sides end at three quarters of the height and the control point lies at five
        // quarters, so with h = 100 the curve's midpoint reaches 0.25*75 + 0.5*125 + 0.25*75 =
        // 100, exactly the bottom.
        path.quadTo(w / 2f, h * 5 / 4f, 0, h * 3 / 4f);
        path.close();
        canvas.drawPath(path, paint);
    }
}
