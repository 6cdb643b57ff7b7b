/*
 * Lets a user change their password by typing the old password and the new one twice, or move to
 * the forgot-password flow. Text watchers keep trimmed copies of the three fields and dim and
 * disable the confirm button until all three are non-empty. onStart puts the button in that dimmed
 * state only when all three copies are empty. Confirm checks again for blanks and for matching new
 * passwords before handing both values to the presenter, which reports back through editSuccess or
 * showError.
 */
package com.mivotec.yetingreader.ui.actvity.user_info;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.presenter.contract.user_info.ResetPassContract;
import com.mivotec.yetingreader.presenter.user_info.ResetPassPresenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;
import com.mivotec.yetingreader.ui.actvity.login.Forget1Activity;

public class ResetPassActivity extends BaseMVPActivity<ResetPassContract.Presenter> implements ResetPassContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_to_forget)
    TextView tvToForget;
    @BindView(R.id.et_old_pass)
    EditText etOldPass;
    @BindView(R.id.et_new_pass)
    EditText etNewPass;
    @BindView(R.id.et_confirm_pass)
    EditText etConfirmPass;
    @BindView(R.id.bt_confirm)
    QMUIRoundButton btConfirm;

    /**
     * Trimmed copies of the fields, updated on every keystroke. They start empty so the checks
     * below work before any typing.
     */
    private String passOld = "";
    private String passNew = "";
    private String passConfirm = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @OnClick({R.id.iv_back, R.id.bt_confirm, R.id.tv_to_forget})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_confirm:
                // Repeats the emptiness check from checkButton so that a confirm never sends an
                // empty password.
                if (passOld.trim().length() == 0 || passNew.trim().length() == 0 || passConfirm.trim().length() == 0) {
                    toastShort("请先填写密码");
                    return;
                }
                // Compared after trimming, so "abc" and "abc " count as the same password.
                if (!passNew.equals(passConfirm)) {
                    toastShort("两次新密码不一致");
                    return;
                }
                // Only the old and new values are sent; the confirm copy serves just the match
                // check above.
                mPresenter.resetPass(passOld, passNew);
                break;
            case R.id.tv_to_forget:
                startActivity(Forget1Activity.class);
                break;
        }
    }

    public void initListener() {
        etOldPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trims on each change, so a field holding only spaces counts as empty for
                // checkButton.
                passOld = s.toString().trim();
                checkButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etNewPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passNew = s.toString().trim();
                checkButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etConfirmPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                passConfirm = s.toString().trim();
                checkButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Enabled only when all three trimmed values are non-empty. With old and new filled but
     * confirm empty, the button stays at 30% opacity and cannot be clicked.
     */
    public void checkButton() {
        if (!passOld.isEmpty() && !passNew.isEmpty() && !passConfirm.isEmpty()) {
            btConfirm.setAlpha(1);
            btConfirm.setClickable(true);
        } else {
            btConfirm.setAlpha(0.3f);
            btConfirm.setClickable(false);
        }
    }

    public void initState() {
        // Same dimmed, unclickable state that checkButton uses for incomplete input.
        btConfirm.setAlpha(0.3f);
        btConfirm.setClickable(false);
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("修改密码");
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        initListener();
    }

    @Override
    public Context getContext() {
        return getActivityContext();
    }


    @Override
    public void complete() {

    }

    @Override
    public void editSuccess() {
        showSuccessMessage("密码修改成功");
        // Finishes one second after the success message, so the message is visible before the
        // screen closes; handler is inherited.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        },1000);
    }

    @Override
    public void showError(String errorMsg, int errorCode) {
        showErrorMessage(errorMsg);
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }


    @Override
    protected void onStart() {
        super.onStart();
        // Only with all three fields empty is the button disabled here; on a return with text typed
        // it keeps what checkButton set from the watchers.
        if (passOld.isEmpty() && passNew.isEmpty() && passConfirm.isEmpty()) {
            initState();
        }
    }

    @Override
    protected ResetPassContract.Presenter bindPresenter() {
        return new ResetPassPresenter();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_reset_pass;
    }
}
