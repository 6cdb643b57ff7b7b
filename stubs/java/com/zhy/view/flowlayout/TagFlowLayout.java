// Stand-in for TagFlowLayout of com.zhy flowlayout-lib (not served): a FlowLayout of tags made by a
// TagAdapter, where a tap selects or unselects a tag (up to setMaxSelectCount tags; with a limit of
// one, a tap on another tag moves the selection). A selected tag's view is in the selected state.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout {

    private TagAdapter mTagAdapter;
    /** -1: no limit. */
    private int mSelectedMax = -1;
    private final Set<Integer> mSelectedPositions = new HashSet<>();

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        mTagAdapter = adapter;
        adapter.mOnDataChanged = this::changeAdapter;
        changeAdapter();
    }

    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public Set<Integer> getSelectedList() {
        return mSelectedPositions;
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        mSelectedPositions.clear();
        for (int i = 0; i < mTagAdapter.getCount(); i++) {
            final int position = i;
            View tagView = mTagAdapter.getView(this, i, mTagAdapter.getItem(i));
            addView(tagView);
            tagView.setOnClickListener(v -> onTagClick(position, v));
            if (mTagAdapter.mCheckedPositions.contains(i)) select(i, tagView);
        }
    }

    /**
     * unSelected is told while the tag still counts in getSelectedList: a tap on the selected tag
     * reports one selected; moving a single selection to another tag reports both.
     */
    private void onTagClick(int position, View view) {
        if (mSelectedPositions.contains(position)) {
            unselect(position, view);
        } else if (mSelectedMax == 1 && mSelectedPositions.size() == 1) {
            int old = mSelectedPositions.iterator().next();
            mSelectedPositions.add(position);
            unselect(old, getChildAt(old));
            select(position, view);
        } else if (mSelectedMax < 0 || mSelectedPositions.size() < mSelectedMax) {
            select(position, view);
        }
    }

    private void select(int position, View view) {
        mSelectedPositions.add(position);
        view.setSelected(true);
        mTagAdapter.onSelected(position, view);
    }

    private void unselect(int position, View view) {
        view.setSelected(false);
        mTagAdapter.unSelected(position, view);
        mSelectedPositions.remove(position);
    }
}
