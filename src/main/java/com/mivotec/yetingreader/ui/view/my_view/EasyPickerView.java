/*
 * Draws a list of strings as a vertical wheel around the view's centre and highlights the item at
 * curIndex. A touch drag shifts the drawing by offsetY, and once the drag covers a full row it
 * changes curIndex through moveTo. Releasing the touch snaps the offset back to zero. Callers fill
 * the wheel with setDataList and read the choice with getCurIndex.
 */
package com.mivotec.yetingreader.ui.view.my_view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.mivotec.yetingreader.R;
import com.qmuiteam.qmui.skin.QMUISkinHelper;

import java.util.ArrayList;

/**
 * 滚轮选择器：居中一项为选中项，上下拖动换项
 */
public class EasyPickerView extends View {

    // 可见行数（居中一行加上下各两行）
    private static final int VISIBLE_COUNT = 5;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ArrayList<String> dataList = new ArrayList<>();
    private int curIndex = 0;
    /**
     * Y of the drag's current reference point; it is reset whenever the drag moves the selection.
     */
    private float downY;
    private float offsetY;

    public EasyPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setDataList(ArrayList<String> dataList) {
        this.dataList = dataList;
        // A new list always starts at its first item, so an index left from the previous list
        // can't point past the end.
        curIndex = 0;
        invalidate();
    }

    public void moveTo(int index) {
        // Out-of-range indices, including any index on an empty list, are ignored and leave the
        // selection unchanged.
        if (index < 0 || index >= dataList.size()) return;
        curIndex = index;
        invalidate();
    }

    public int getCurIndex() {
        return curIndex;
    }

    private float itemHeight() {
        return (float) getHeight() / VISIBLE_COUNT;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight();
        float centerY = getHeight() / 2f + offsetY;
        for (int i = 0; i < dataList.size(); i++) {
            float y = centerY + (i - curIndex) * itemHeight;
            // Only items up to one row beyond the top or bottom edge are drawn.
            if (y < -itemHeight || y > getHeight() + itemHeight) continue;
            // the skin's text colours: primary for the chosen item, tint for the others
            paint.setColor(QMUISkinHelper.getSkinColor(this, i == curIndex ? R.attr.yt_text_primary_color : R.attr.yt_text_tint_color));
            // Subtracting half of ascent plus descent centres the glyphs vertically on y, since
            // ascent is negative.
            canvas.drawText(dataList.get(i), getWidth() / 2f, y - (paint.ascent() + paint.descent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                // Returning true claims the gesture, so the view keeps receiving the move and up
                // events.
                return true;
            case MotionEvent.ACTION_MOVE:
                offsetY = event.getY() - downY;
                // 拖过一行就换到相邻项
                int steps = (int) (offsetY / itemHeight());
                if (steps != 0) {
                    moveTo(Math.max(0, Math.min(dataList.size() - 1, curIndex - steps)));
                    downY = event.getY();
                    offsetY = 0;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                offsetY = 0;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
