// Stand-in for TagAdapter of com.zhy flowlayout-lib (not served): makes the tag views of a
// TagFlowLayout from a list, holds the tags to select when the tags are (re)built, and hears which
// tags get selected or unselected.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    final Set<Integer> mCheckedPositions = new HashSet<>();
    Runnable mOnDataChanged;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public int getCount() {
        return mTagDatas.size();
    }

    public T getItem(int position) {
        return mTagDatas.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void onSelected(int position, View view) {
    }

    public void unSelected(int position, View view) {
    }

    /** Tags to select; the layout rebuilds its tags at once with these selected. */
    public void setSelectedList(int... poses) {
        mCheckedPositions.clear();
        for (int pos : poses) mCheckedPositions.add(pos);
        notifyDataChanged();
    }

    public void notifyDataChanged() {
        if (mOnDataChanged != null) mOnDataChanged.run();
    }
}
