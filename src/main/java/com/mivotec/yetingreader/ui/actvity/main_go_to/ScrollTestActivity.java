/*
 * Shows a draggable list-style bottom sheet as soon as the activity's views are set up. initView
 * first runs the base setup, then calls showScrollBottomSheet. That method builds the sheet with a
 * centred title, a cancel button and right-side check marks, appends a view inflated from the
 * bottom_scroll layout, and shows it. Tapping a list item only dismisses the sheet, and the
 * activity's own screen comes from activity_scroll_test.
 */
package com.mivotec.yetingreader.ui.actvity.main_go_to;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.ui.BaseActivity;
import com.mivotec.yetingreader.ui.interfaces.OnSpeedClick;

public class ScrollTestActivity extends BaseActivity {

    private QMUIBottomSheet bottomSheet;
    private View contentView;
    private OnSpeedClick onSpeedClick;

    @Override
    protected void initView() {
        super.initView();
        showScrollBottomSheet();

    }

    public void showScrollBottomSheet() {
        QMUIBottomSheet.BottomListSheetBuilder builder = new QMUIBottomSheet.BottomListSheetBuilder(getActivityContext());
        builder.setGravityCenter(true)
                .setSkinManager(QMUISkinManager.defaultInstance(getActivityContext()))
                .setTitle("ewfewf")
                .setAddCancelBtn(true)
                .setAllowDrag(true)
                .setNeedRightMark(true)
                .setOnSheetItemClickListener(new QMUIBottomSheet.BottomListSheetBuilder.OnSheetItemClickListener() {
                    @Override
                    public void onClick(QMUIBottomSheet dialog, View itemView, int position, String tag) {
                        dialog.dismiss();
                    }
                });

        bottomSheet = builder.build();
        // Inflated with a null parent, so the root's own layout parameters are not applied until
        // the sheet adds the view as content.
        contentView = LayoutInflater.from(getActivityContext()).inflate(R.layout.bottom_scroll, null);
        bottomSheet.addContentView(contentView);
        bottomSheet.show();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_scroll_test;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
