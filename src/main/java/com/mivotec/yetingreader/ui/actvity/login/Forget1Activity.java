/*
 * Runs the first step of a password reset: the user types a phone number, and confirm asks the
 * presenter to send a verification code to it. A text watcher keeps phoneNum equal to the trimmed
 * field and shows the delete icon and enables confirm only while it is non-empty. On
 * sendVerifySuccess the screen opens Forget2Activity with the returned codeId and the number,
 * after a 500 ms delay, using request code 66. If that screen returns RESULT_OK, this one finishes
 * as well; presenter errors are shown as messages.
 */
package com.mivotec.yetingreader.ui.actvity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.presenter.contract.Forget1Contract;
import com.mivotec.yetingreader.presenter.login.Forget1Presenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;

public class Forget1Activity extends BaseMVPActivity<Forget1Contract.Presenter>  implements Forget1Contract.View{
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.iv_delete_phone)
    ImageView ivDeletePhone;
    @BindView(R.id.bt_confirm)
    QMUIRoundButton btConfirm;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Starts as empty rather than null, so the isEmpty check in onStart works before any typing.
     * From then on it always holds the trimmed text of the field.
     */
    private String phoneNum = "";
    @Override
    protected int getContentId() {
        return R.layout.activity_forget_pass_1;
    }

    @OnClick({R.id.bt_confirm, R.id.iv_delete_phone,R.id.iv_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_confirm:
                // Confirm only becomes clickable once the watcher has seen non-empty text, so
                // phoneNum is normally non-blank here.
                mPresenter.getVerifyCode(phoneNum);
                break;
            case R.id.iv_delete_phone:
                // Clearing the text fires the watcher, which then hides this icon and disables
                // confirm.
                etPhoneNum.setText("");
                break;
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * Called from processLogic, once the bound views exist.
     */
    public void initListener(){
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming means text made only of spaces counts as empty, keeping the button
                // disabled.
                phoneNum = s.toString().trim();
                if (phoneNum.isEmpty()) {
                    ivDeletePhone.setVisibility(View.INVISIBLE);
                    // An alpha of 0.3 only dims the button; it is setClickable(false) that
                    // actually blocks clicks.
                    btConfirm.setAlpha(0.3f);
                    btConfirm.setClickable(false);
                } else {
                    ivDeletePhone.setVisibility(View.VISIBLE);
                    btConfirm.setAlpha(1);
                    btConfirm.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    /**
     * Gives the same result as the watcher's empty-text branch; onStart uses it before anything
     * has been typed.
     */
    public void initState(){
        ivDeletePhone.setVisibility(View.INVISIBLE);
        btConfirm.setAlpha(0.3f);
        btConfirm.setClickable(false);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every onStart, including on return from Forget2Activity. Only an empty field
        // gets the initial state; a number still in the field keeps what its watcher set.
        if (phoneNum.isEmpty()) {
            initState();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("忘记密码");
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        initListener();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(String errorMsg, int type) {
        // The error type is ignored on this screen; only the message is shown.
        showErrorMessage(errorMsg);
    }

    @Override
    protected Forget1Contract.Presenter bindPresenter() {
        return new Forget1Presenter();
    }

    @Override
    public void sendVerifySuccess(String codeId) {
        showSuccessMessage("验证短信已发送");
        // The extra keys "codeId" and "phoneNum" must match those read in
        // Forget2Activity.initView.
        Intent intent = new Intent(getContext(), Forget2Activity.class);
        intent.putExtra("codeId",codeId);
        intent.putExtra("phoneNum",phoneNum);
        // The next screen opens 500 ms after the success message is shown, and this runs on the
        // handler field.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Request code 66 is the value that onActivityResult checks for.
                startActivityForResult(intent,66);
            }
        },500);

    }

    @Override
    public Context getContext() {
        return getActivityContext();
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forget2Activity sets RESULT_OK after a successful reset, so both screens close. Backing
        // out gives another result and leaves this screen open with its number still in the field.
        if(requestCode==66&&resultCode==RESULT_OK){
            finish();
        }
    }
}
