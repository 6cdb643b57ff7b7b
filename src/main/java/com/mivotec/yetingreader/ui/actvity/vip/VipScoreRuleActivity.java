/*
 * Shows the VIP points rule page: a fixed layout with a top spacer sized to the status bar and a
 * back button that closes the screen. Views are bound in onCreate after the base class setup, and
 * initView then sizes the spacer.
 */
package com.mivotec.yetingreader.ui.actvity.vip;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.ui.BaseActivity;

public class VipScoreRuleActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.status_view)
    View statusView;
    @BindView(R.id.ll_tab)
    QMUILinearLayout llTab;

    @Override
    protected int getContentId() {
        return R.layout.activity_vip_score_rule;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The spacer is given the device's status-bar height, which differs between devices,
        // across the full width.
        statusView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.getStatusBarHeight(getActivityContext())));
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
