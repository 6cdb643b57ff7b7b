/*
 * Two requests to DeleteAccountPresenter drive the screen. A tap on the get-code label sends the
 * typed phone number to getVerifyCode, and the success callback stores the returned codeId. The
 * confirm button requires that codeId and a typed code, asks for confirmation in a dialog, and
 * then sends phone, code and codeId to deleteAccount. deleteSuccess either shows why the deletion
 * was refused or clears the stored user info, broadcasts the status change and closes the screen.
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
import com.mivotec.yetingreader.model.bean.event.ChangeUserStatusEvent;
import com.mivotec.yetingreader.presenter.contract.user_info.DelAccountContract;
import com.mivotec.yetingreader.presenter.user_info.DeleteAccountPresenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;
import com.mivotec.yetingreader.ui.interfaces.OnAlertDialogClick;
import com.mivotec.yetingreader.utils.UserInfoUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * Account deletion: the account's phone number gets an SMS code, then the code is checked and the
 * account deleted. On success the user is logged out here.
 */
public class DelAccountActivity extends BaseMVPActivity<DelAccountContract.Presenter> implements DelAccountContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.tv_get_verify)
    TextView tvGetVerify;
    @BindView(R.id.bt_confirm)
    QMUIRoundButton btConfirm;

    //验证码id，唯一标识
    private String codeId;

    @Override
    protected int getContentId() {
        return R.layout.activity_del_account;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("注销账号");
    }

    @Override
    protected DelAccountContract.Presenter bindPresenter() {
        return new DeleteAccountPresenter();
    }

    @Override
    public Context getContext() {
        return getActivityContext();
    }

    @Override
    public void sendVerifySuccess(String codeId) {
        // Each successful send overwrites the id, so confirm always uses the id from the most
        // recent send; nothing in this screen clears it.
        this.codeId = codeId;
        showSuccessMessage("验证短信已发送");
    }

    @Override
    public void deleteSuccess(boolean success) {
        // On false the screen stays open with nothing cleared, so the user can try again after
        // resolving the stated reason.
        if (!success) {
            showErrorMessage("账户尚有余额或自动续费未取消，暂不能注销");
            return;
        }
        // User info is cleared before the event is posted, so ChangeUserStatusEvent subscribers
        // already see the logged-out state.
        UserInfoUtil.clearUserInfo();
        EventBus.getDefault().post(new ChangeUserStatusEvent());
        showSuccessMessage("账号已注销");
        // Closing is delayed by 1000 ms, so the success message appears while the screen is still
        // open.
        handler.postDelayed(this::finish, 1000);
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(String message, int code) {
        showErrorMessage(message);
    }

    @OnClick({R.id.iv_back, R.id.tv_get_verify, R.id.bt_confirm})
    public void onViewClicked(View view) {
        // Read on every click, including back, with only surrounding whitespace trimmed.
        String phoneNum = etPhoneNum.getText().toString().trim();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_verify:
                // Only emptiness is checked before the request; any non-empty text is sent as
                // typed.
                if (phoneNum.isEmpty()) {
                    showInfoMessage("请先输入正确的手机号码");
                    break;
                }
                mPresenter.getVerifyCode(phoneNum);
                break;
            case R.id.bt_confirm:
                // codeId stays null until sendVerifySuccess has run at least once, so a confirm
                // before any code was sent stops here.
                if (codeId == null) {
                    showInfoMessage("请先请求验证码");
                    break;
                }
                String verifyCode = etVerifyCode.getText().toString().trim();
                if (verifyCode.isEmpty()) {
                    showInfoMessage("请先填写验证码");
                    break;
                }
                // Deletion is requested only from the dialog's confirm branch; cancel does nothing
                // and leaves both typed values in place for another try.
                showDialog("注销后账号的全部数据将无法恢复，确定注销吗？", new OnAlertDialogClick() {
                    @Override
                    public void onConfirm() {
                        // phoneNum and verifyCode are the values captured when the button was
                        // clicked, while codeId is read from the field at the moment the user
                        // confirms.
                        mPresenter.deleteAccount(phoneNum, verifyCode, codeId);
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
        }
    }
}
