/*
 * Shows two anchored QMUI popups below a view: a four-column grid of chapter ranges in blocks of
 * 50, and a three-row picker for a ranking scope (day, month, all). Each show method inflates its
 * layout and wires click handlers that pass the choice to a callback and then dismiss the popup.
 * It then builds the popup and shows it at the anchor. The handlers read the shared mNormalPopup
 * field only when clicked, after show has assigned it, so they always close the most recently
 * shown popup.
 */
package com.mivotec.yetingreader.ui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.popup.QMUIPopup;
import com.qmuiteam.qmui.widget.popup.QMUIPopups;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.interfaces.OnIndexChoose;
import com.mivotec.yetingreader.ui.actvity.main_go_to.PopularListActivity;
import com.mivotec.yetingreader.ui.interfaces.OnChapterChoose;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PopSheet {

    private Context context;
    /**
     * Holds the popup last shown by either method; it is reassigned on every show call and used by
     * the click handlers to dismiss.
     */
    private QMUIPopup mNormalPopup;

    public PopSheet(Context context) {
        this.context = context;
    }

    /**
     * 章节列表
     */
    public void showChapterChooseList(View anchor, int size, OnChapterChoose onChapterChoose) {
        List<String> stringList = new ArrayList<>();
        // Ceiling division of size by 50: size 120 gives 2 full blocks, and the remainder of 20
        // adds a third; size 0 gives no groups and an empty grid.
        int groupCount = size / 50;
        if (size % 50 > 0) {
            groupCount++;
        }
        for (int i = 0; i < groupCount; i++) {
            // Clamps the last block to size, so for size 120 the group with i = 2 ends at 120, not
            // 150, and is labelled "101-120"; labels start at 1, so the first block is "1-50".
            int groupEnd = (i + 1) * 50;
            if (groupEnd > size) {
                groupEnd = size;
            }
            stringList.add((50 * i + 1) + "-" + groupEnd);
        }
        View popViewContainer = LayoutInflater.from(context).inflate(R.layout.popsheet_recy, null);
        RecyclerView recyclerView = popViewContainer.findViewById(R.id.recycler);

        // Each grid cell shows one range label; the value reported on click is the block index,
        // not a chapter number.
        recyclerView.setAdapter(new CommonAdapter<String>(context, R.layout.item_text_round, stringList) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                TextView textView = holder.getView(R.id.tv_text);
                textView.setText(s);
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the adapter position, so tapping "1-50" reports 0 and "51-100"
                        // reports 1; the caller has to map the index back to chapters.
                        onChapterChoose.onClick(position);
                        // Closes the popup through the shared field; this works because show has
                        // already assigned the field by the time a cell can be tapped.
                        mNormalPopup.dismiss();
                    }
                });
            }
        });

        recyclerView.setLayoutManager(new GridLayoutManager(context, 4));

        // The popup is nearly full width (screen width minus 30 dp), opens below the anchor if
        // there is room, keeps 20 dp from the screen edges and draws an arrow and a shadow.
        mNormalPopup = QMUIPopups.popup(context, QMUIDisplayHelper.getScreenWidth(context) - QMUIDisplayHelper.dp2px(context, 30))
                .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                .view(popViewContainer)
                .skinManager(QMUISkinManager.defaultInstance(context))
                .edgeProtection(QMUIDisplayHelper.dp2px(context, 20))
                .offsetX(QMUIDisplayHelper.dp2px(context, 20))
                .offsetYIfBottom(QMUIDisplayHelper.dp2px(context, 5))
                .shadow(true)
                .arrow(true)
                .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                .onDismiss(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .show(anchor);
    }

    /**
     * 选择排行榜的范围
     *
     * @param index   默认index
     */
    public void showRankScopeList(View anchor, int index, OnIndexChoose onIndexChoose) {
        View view = LayoutInflater.from(context).inflate(R.layout.pop_scope, null);
        LinearLayout day = view.findViewById(R.id.ll_scope_day);
        TextView tv_day = view.findViewById(R.id.tv_day);
        ImageView iv_day = view.findViewById(R.id.iv_scope_day);
        LinearLayout month = view.findViewById(R.id.ll_scope_month);
        TextView tv_month = view.findViewById(R.id.tv_month);
        ImageView iv_month = view.findViewById(R.id.iv_scope_month);
        LinearLayout all = view.findViewById(R.id.ll_scope_all);
        TextView tv_all = view.findViewById(R.id.tv_all);
        ImageView iv_all = view.findViewById(R.id.iv_scope_all);

        // Highlights the current scope with its check icon and accent text colour; an index that
        // matches none of the three constants leaves every row unmarked.
        switch (index){
            case PopularListActivity.SCOPE_MONTH:
                iv_month.setVisibility(View.VISIBLE);
                tv_month.setTextColor(context.getResources().getColor(R.color.color_special));
                break;
            case PopularListActivity.SCOPE_DAY:
                iv_day.setVisibility(View.VISIBLE);
                tv_day.setTextColor(context.getResources().getColor(R.color.color_special));
                break;
            case PopularListActivity.SCOPE_ALL:
                iv_all.setVisibility(View.VISIBLE);
                tv_all.setTextColor(context.getResources().getColor(R.color.color_special));
                break;
        }


        // Each row reports its scope constant and then dismisses; the callback runs even when the
        // tapped scope is already the current one.
        day.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onIndexChoose.onClick(PopularListActivity.SCOPE_DAY);
                mNormalPopup.dismiss();
            }
        });
        month.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onIndexChoose.onClick(PopularListActivity.SCOPE_MONTH);
                mNormalPopup.dismiss();
            }
        });
        all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onIndexChoose.onClick(PopularListActivity.SCOPE_ALL);
                mNormalPopup.dismiss();
            }
        });
        // A narrow 90 dp popup that dims the rest of the screen by 0.2 and keeps 5 dp from the
        // screen edges.
        mNormalPopup = QMUIPopups.popup(context, QMUIDisplayHelper.dp2px(context, 90))
                .preferredDirection(QMUIPopup.DIRECTION_BOTTOM)
                .view(view)
                .skinManager(QMUISkinManager.defaultInstance(context))
                .edgeProtection(QMUIDisplayHelper.dp2px(context, 5))
                .dimAmount(0.2f)
                .arrow(true)
                .animStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
                .onDismiss(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .show(anchor);
    }

}
