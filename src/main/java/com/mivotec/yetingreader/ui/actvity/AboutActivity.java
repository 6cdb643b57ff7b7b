/*
 * Shows the about screen. After the views are bound it fills in the title and the current version
 * text. A single click handler either closes the screen or opens AboutPrivacyActivity, with an
 * INTENT_TARGET_ID extra chosen by which policy text was tapped.
 */
package com.mivotec.yetingreader.ui.actvity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.ui.BaseActivity;
import com.mivotec.yetingreader.ui.actvity.user_info.AboutPrivacyActivity;
import com.mivotec.yetingreader.utils.VersionUtil;

import java.text.MessageFormat;

/**
 * @Description : 关于页面
 */

public class AboutActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_current_version)
    TextView tvCurrentVersion;
    @BindView(R.id.tv_policy_1)
    TextView tvPolicy1;
    @BindView(R.id.tv_policy_2)
    TextView tvPolicy2;

    @Override
    protected int getContentId() {
        return R.layout.activity_about;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The annotated view fields stay null until this binding runs, so the version text can
        // only be set after it.
        ButterKnife.bind(this);
        // MessageFormat places the version name into the {0} slot, so the text reads "Version"
        // followed by that name.
        tvCurrentVersion.setText(MessageFormat.format("Version {0}", VersionUtil.getCurrentVersionName()));
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("关于");
    }

    @OnClick({R.id.iv_back, R.id.tv_policy_1, R.id.tv_policy_2})
    public void onViewClicked(View view) {
        // Only the three ids listed in the OnClick annotation are routed here; any other id falls
        // through with no action.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_policy_1:
                Intent intent = new Intent(getActivityContext(), AboutPrivacyActivity.class);
                // The first policy text passes target id 2 and the second passes 1, so the two
                // entries are crossed relative to their numbering.
                intent.putExtra("INTENT_TARGET_ID", 2);
                startActivity(intent);
                break;
            case R.id.tv_policy_2:
                Intent intent1 = new Intent(getActivityContext(), AboutPrivacyActivity.class);
                intent1.putExtra("INTENT_TARGET_ID", 1);
                startActivity(intent1);
                break;
        }
    }
}
