/*
 * On start, asks the presenter for the saved interest, and setChooseRecord shows it as the side
 * plus the saved keywords. The confirm button opens ChooseInterestActivity2 with request code 1.
 * When that returns RESULT_OK, this screen sets its own RESULT_OK and queries the record again, so
 * the text shows the new choice.
 */
package com.mivotec.yetingreader.ui.actvity.user_info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.model.bean.base.InterestRecordBean;
import com.mivotec.yetingreader.presenter.contract.user_info.ChooseInterestContract1;
import com.mivotec.yetingreader.presenter.user_info.ChooseInterest1Presenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;

/**
 * Shows the saved interests and leads to ChooseInterestActivity2. Once a choice there is saved,
 * this screen answers RESULT_OK, which the home columns (request 6) refresh on.
 */
public class ChooseInterestActivity1 extends BaseMVPActivity<ChooseInterestContract1.Presenter> implements ChooseInterestContract1.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_interest)
    TextView tvInterest;
    @BindView(R.id.bt_confirm)
    QMUIRoundButton btConfirm;

    @Override
    protected int getContentId() {
        return R.layout.activity_choose_interest_1;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("兴趣管理");
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        mPresenter.queryInterest();
    }

    @Override
    protected ChooseInterestContract1.Presenter bindPresenter() {
        return new ChooseInterest1Presenter();
    }

    @Override
    public Context getContext() {
        return getActivityContext();
    }

    @Override
    public void setChooseRecord(InterestRecordBean chooseRecord) {
        // An empty record comes back as an object without fields.
        if (chooseRecord.getKey_words() == null) {
            tvInterest.setText("还没有选择兴趣");
        } else {
            // Type 1 reads as 男生 and any other value as 女生. Example: type 2 with keywords "A,B"
            // shows "女生 · A,B".
            tvInterest.setText((chooseRecord.getType() == 1 ? "男生 · " : "女生 · ") + chooseRecord.getKey_words());
        }
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(String message, int code) {
        showErrorMessage(message);
    }

    @OnClick({R.id.iv_back, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_confirm:
                // Request code 1 is the one onActivityResult checks below.
                startActivityForResult(new Intent(getActivityContext(), ChooseInterestActivity2.class), 1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Leaving ChooseInterestActivity2 without saving gives no RESULT_OK, so the result and the
        // text stay unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Passing RESULT_OK on marks the interest as changed for the caller of this screen,
            // even if the user then just goes back.
            setResult(RESULT_OK);
            mPresenter.queryInterest();
        }
    }
}
