/*
 * Runs the second step of a password reset: it shows the number passed in, takes a verification
 * code and a new password, and sends both to the presenter's resetPass. Watchers on the two fields
 * keep verifyCode and password trimmed and enable confirm only while both are non-empty. A
 * 60-second CountDownTimer starts when the screen opens and blocks re-requesting a code until it
 * ends. A successful resend restarts the timer and replaces codeId. After resetSuccess the screen
 * returns RESULT_OK 500 ms later, which the first screen uses to close itself.
 */
package com.mivotec.yetingreader.ui.actvity.login;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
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
import com.mivotec.yetingreader.presenter.contract.Forget2Contract;
import com.mivotec.yetingreader.presenter.login.Forget2Presenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;

public class Forget2Activity extends BaseMVPActivity<Forget2Contract.Presenter> implements Forget2Contract.View{
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.tv_get_verify)
    TextView tvGetVerify;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.iv_delete_pass)
    ImageView ivDeletePass;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.bt_confirm)
    QMUIRoundButton btConfirm;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_delete_verify)
    ImageView ivDeleteVerify;

    /**
     * Starts as the value from the intent and is replaced by each successful resend. Confirm
     * refuses to go on while it is null.
     */
    private String codeId;
    private String phoneNum;
    /**
     * Both values start empty, so checkButton and onStart can test them before anything is typed.
     */
    private String verifyCode = "";
    private String password = "";
    /**
     * Sets a 60 000 ms countdown with one tick every 1000 ms.
     */
    private long totalMillis = 60 * 1000, tickMillis = 1000;
    /**
     * Created only once by initTimer and reused for every restart; onDestroy cancels it.
     */
    CountDownTimer countDownTimer;

    @Override
    protected int getContentId() {
        return R.layout.activity_forget_pass_2;
    }


    @OnClick({R.id.tv_get_verify, R.id.iv_delete_pass,R.id.bt_confirm,R.id.iv_back,R.id.iv_delete_verify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_get_verify:
                if(phoneNum.isEmpty()){
                    showInfoMessage("请先输入正确的手机号码");
                    return;
                }
                mPresenter.getVerifyCode(phoneNum);
                // The resend text stays blocked until sendVerifySuccess restarts the timer, whose
                // onFinish re-enables it, or until a type 1 error re-enables it directly.
                tvGetVerify.setClickable(false);
                break;
            case R.id.iv_delete_pass:
                etPass.setText("");
                break;
            case R.id.iv_delete_verify:
                etVerifyCode.setText("");
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_confirm:
                if(codeId==null){
                    showInfoMessage("请先请求验证码");
                    return;
                }
                // Sends the trimmed values along with the latest codeId; the button is clickable
                // only while both fields are non-empty.
                mPresenter.resetPass(phoneNum,verifyCode,codeId,password);
                break;

            default:
                break;
        }
    }
    public void initListener(){
        etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming makes text made only of spaces count as empty for both the delete icon
                // and checkButton.
                verifyCode = s.toString().trim();
                if (verifyCode.isEmpty()) {
                    ivDeleteVerify.setVisibility(View.INVISIBLE);
                } else {
                    ivDeleteVerify.setVisibility(View.VISIBLE);
                }
                // Every edit to either field re-evaluates the button, since it depends on both
                // values.
                checkButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        etPass.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                password = s.toString().trim();
                if (password.isEmpty()) {
                    ivDeletePass.setVisibility(View.INVISIBLE);
                } else {
                    ivDeletePass.setVisibility(View.VISIBLE);
                }
                checkButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
    //检查控制按钮开关
    public void checkButton(){
        // Both the code and the password must be non-empty; if either is empty, confirm is dimmed
        // and unclickable.
        if(verifyCode.isEmpty()||password.isEmpty()){
            btConfirm.setAlpha(0.3f);
            btConfirm.setClickable(false);
        }else{
            btConfirm.setAlpha(1);
            btConfirm.setClickable(true);
        }
    }
    /**
     * Sets the same disabled button state as checkButton when both values are empty, and also
     * hides both delete icons.
     */
    public void initState(){
        ivDeletePass.setVisibility(View.INVISIBLE);
        ivDeleteVerify.setVisibility(View.INVISIBLE);
        btConfirm.setAlpha(0.3f);
        btConfirm.setClickable(false);
    }
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart. Only with both fields empty do the delete icons and button start
        // hidden and disabled; text already typed keeps what the watchers set for it.
        if (verifyCode.isEmpty() && password.isEmpty()) {
            initState();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // The keys must match the putExtra calls in Forget1Activity.sendVerifySuccess.
        codeId=getIntent().getStringExtra("codeId");
        phoneNum=getIntent().getStringExtra("phoneNum");
        tvTitle.setText("忘记密码");
        tvPhone.setText(phoneNum);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        initListener();
        // The timer starts as soon as the screen opens, because the first screen has already
        // requested a code, and the resend text stays unclickable until onFinish.
        initTimer();
        countDownTimer.start();
        tvGetVerify.setClickable(false);
    }

    @Override
    public void complete() {
    }

    public void initTimer(){
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(totalMillis, tickMillis) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the fraction, so 59 400 ms left shows as 59.
                    String seconds = String.valueOf((int) (millisUntilFinished / 1000));
                    tvGetVerify.setText(String.format("%s秒后重新获取", seconds));
                }

                @Override
                public void onFinish() {
                    tvGetVerify.setText("获取验证码");
                    // Once the countdown ends, the user can request a new code.
                    tvGetVerify.setClickable(true);
                }
            };
        }
    }

    @Override
    public void showError(String errorMsg, int type) {
        showErrorMessage(errorMsg);
        // Only errors of type 1 re-enable the resend text; any other error leaves it as it was.
        if(type==1){
            tvGetVerify.setClickable(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls from touching this screen's views
        // after it is destroyed.
        countDownTimer.cancel();
    }

    @Override
    protected Forget2Contract.Presenter bindPresenter() {
        return new Forget2Presenter();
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
    public void sendVerifySuccess(String codeId) {
        // The new id replaces the previous one, so resetPass always sends the id of the most
        // recent code.
        this.codeId = codeId;
        showSuccessMessage("验证短信已发送");
        // Restarts the same timer, which locks the resend text for another 60 seconds.
        countDownTimer.start();
    }

    @Override
    public void resetSuccess() {
        showSuccessMessage("密码设置成功,请重新登录");
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // RESULT_OK is matched by Forget1Activity for request 66, which makes that screen
                // finish too.
                setResult(RESULT_OK);
                finish();
            }
        },500);
    }
}
