/*
 * Lets the user set a new password by typing it twice. A confirm tap checks the two fields locally
 * and only then calls the presenter's setPass, and the presenter reports back through editSuccess
 * or showError.
 */
package com.mivotec.yetingreader.ui.actvity.user_info;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.presenter.contract.user_info.SetPassContract;
import com.mivotec.yetingreader.presenter.user_info.SetPassPresenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;

/**
 * Sets a password without the old one (an account made through a third-party login has none).
 */
public class SetPassActivity extends BaseMVPActivity<SetPassContract.Presenter> implements SetPassContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_new_pass)
    EditText etNewPass;
    @BindView(R.id.et_confirm_pass)
    EditText etConfirmPass;
    @BindView(R.id.bt_confirm)
    QMUIRoundButton btConfirm;

    @Override
    protected int getContentId() {
        return R.layout.activity_set_pass;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("设置密码");
    }

    @Override
    protected SetPassContract.Presenter bindPresenter() {
        return new SetPassPresenter();
    }

    @Override
    public Context getContext() {
        return getActivityContext();
    }

    @Override
    public void editSuccess() {
        showSuccessMessage("密码设置成功");
        // The screen closes 1000 ms later through the inherited handler, which leaves the success
        // message on screen until then.
        handler.postDelayed(this::finish, 1000);
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(String message, int code) {
        // The error code is not used; only the message is shown.
        showErrorMessage(message);
    }

    @OnClick({R.id.iv_back, R.id.bt_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_confirm:
                // Both fields are compared after trim, so "abc " and "abc" count as equal, and the
                // trimmed text is what gets sent.
                String passNew = etNewPass.getText().toString().trim();
                // Either field blank, including all spaces, stops here with a toast and no
                // request.
                if (passNew.isEmpty() || etConfirmPass.getText().toString().trim().isEmpty()) {
                    toastShort("请先填写密码");
                    return;
                }
                // Any mismatch after trimming stops with a toast; only a matching, non-blank pair
                // reaches the presenter.
                if (!passNew.equals(etConfirmPass.getText().toString().trim())) {
                    toastShort("两次密码不一致");
                    return;
                }
                mPresenter.setPass(passNew);
                break;
        }
    }
}
