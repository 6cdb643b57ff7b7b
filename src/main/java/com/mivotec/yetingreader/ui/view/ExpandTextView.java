/*
 * Toggles a text view between a fixed line limit and unlimited lines; the click listener set in
 * the constructor and setMinVisibleLines both derive the limit from the expanded flag.
 */
package com.mivotec.yetingreader.ui.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text that folds to its minimum visible lines (ending in an ellipsis) and unfolds or folds again
 * on each tap.
 */
public class ExpandTextView extends AppCompatTextView {

    /**
     * Until setMinVisibleLines is called, the folded state has no limit, so taps change nothing
     * visible.
     */
    private int minVisibleLines = Integer.MAX_VALUE;
    private boolean expanded = false;

    public ExpandTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                expanded = !expanded;
                setMaxLines(expanded ? Integer.MAX_VALUE : minVisibleLines);
            }
        });
    }

    public void setContent(String content) {
        setText(content);
    }

    public void setMinVisibleLines(int lines) {
        minVisibleLines = lines;
        // An unfolded view stays unfolded; the new limit is only stored for the next fold.
        setMaxLines(expanded ? Integer.MAX_VALUE : lines);
    }
}
