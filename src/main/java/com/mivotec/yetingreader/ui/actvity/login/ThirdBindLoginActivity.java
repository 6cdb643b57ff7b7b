/*
 * Runs the screen that links a phone number to an account first opened through a third-party
 * login: the user types a phone number, asks for an SMS code, types the code, ticks the terms box
 * and confirms. Two text watchers copy both fields into phoneNum and verifyCode and enable or
 * disable confirm to match. The presenter answers through sendVerifySuccess, which stores codeId
 * and starts a 60-second countdown on the get-code link, through bindSuccess, which saves the
 * login and opens the main screen, or through showError. The confirm call also passes the
 * third-party account data that initView reads from the launching intent.
 */
package com.mivotec.yetingreader.ui.actvity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.model.bean.base.LoginBean;
import com.mivotec.yetingreader.model.bean.base.OpenIdInfoBean;
import com.mivotec.yetingreader.presenter.contract.user_info.ThirdBindLoginContract;
import com.mivotec.yetingreader.presenter.login.ThirdBindLoginPresenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;
import com.mivotec.yetingreader.ui.actvity.MainActivity;
import com.mivotec.yetingreader.ui.actvity.user_info.AboutPrivacyActivity;
import com.mivotec.yetingreader.utils.UserInfoUtil;

public class ThirdBindLoginActivity extends BaseMVPActivity<ThirdBindLoginContract.Presenter>
        implements ThirdBindLoginContract.View{

    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.iv_delete_phone)
    ImageView ivDeletePhone;
    @BindView(R.id.et_verify_code)
    EditText etVerifyCode;
    @BindView(R.id.tv_get_verify)
    TextView tvGetVerify;
    @BindView(R.id.bt_confirm)
    QMUIRoundButton btConfirm;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.tv_user_protocol)
    TextView tvUserProtocol;
    @BindView(R.id.tv_privacy)
    TextView tvPrivacy;
    @BindView(R.id.iv_delete_verify)
    ImageView ivDeleteVerify;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;


    /**
     * Trimmed copies of the two fields, kept current by the watchers; clicks use these, not the
     * views. They start empty so the onStart check sees a fresh screen.
     */
    private String phoneNum="";
    private String verifyCode="";
    /**
     * 60000 ms countdown, ticking every 1000 ms, so the get-code label counts down from about 60
     * seconds.
     */
    private long totalMillis = 1000*60;
    private long tickMillis = 1000;
    /**
     * Null until sendVerifySuccess stores the id of the code sent; confirm refuses to bind while
     * it is null.
     */
    private String codeId;

    /**
     * Read from the "INTENT_BEAN" extra; confirm reads its open id, nickname, gender and open
     * type, so the launching intent has to carry it.
     */
    private OpenIdInfoBean openIdInfoBean;
    CountDownTimer countDownTimer;

    @Override
    protected int getContentId() {
        return R.layout.activity_bind;
    }

    @OnClick({R.id.bt_confirm, R.id.iv_delete_phone, R.id.tv_get_verify,
            R.id.iv_back, R.id.tv_privacy, R.id.tv_user_protocol, R.id.iv_delete_verify})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.bt_confirm:
                // The terms box is checked first, so an unticked box shows its message even when
                // no code has been requested.
                if(checkBox.isChecked()){
                    if(codeId==null){
                        showInfoMessage("请先请求验证码");
                    }else{
                        // Sends the trimmed phone and code from the watchers with the stored
                        // codeId; the literal 1 is passed through unchanged.
                        mPresenter.bindPhone(phoneNum,verifyCode,codeId,openIdInfoBean.getOpenId(),
                                openIdInfoBean.getNickname(),openIdInfoBean.getGender(),1,openIdInfoBean.getOpenType());
                    }
                }else{
                    showInfoMessage("请先阅读并同意相关条款");
                }
                break;
            case R.id.iv_delete_phone:
                etPhoneNum.setText("");
                break;
            case R.id.tv_get_verify:
                // Only emptiness is checked here; any non-empty trimmed text is sent as the
                // number.
                if(!phoneNum.isEmpty()){
                    mPresenter.getVerifyCode(phoneNum);
                    // Made unclickable at once so repeated taps don't send more code requests. The
                    // timer's onFinish, or a failed request (showError with code 1), makes it
                    // clickable again.
                    tvGetVerify.setClickable(false);
                }else{
                    showInfoMessage("请先输入正确的手机号码");
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_user_protocol:
                // Both links open the same page; only the INTENT_TARGET_ID extra differs, 2 for
                // the user protocol and 1 for privacy.
                intent = new Intent(getActivityContext(), AboutPrivacyActivity.class);
                intent.putExtra("INTENT_TARGET_ID",2);
                startActivity(intent);
                break;
            case R.id.tv_privacy:
                intent = new Intent(getActivityContext(), AboutPrivacyActivity.class);
                intent.putExtra("INTENT_TARGET_ID",1);
                startActivity(intent);
                break;
            case R.id.iv_delete_verify:
                etVerifyCode.setText("");
                break;
        }
    }

    @Override
    public void complete() {

    }

    public void initListener(){
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming means a field holding only spaces counts as empty, which hides the
                // delete icon and keeps confirm disabled.
                phoneNum = s.toString().trim();
                if(phoneNum.isEmpty()){
                    ivDeletePhone.setVisibility(View.INVISIBLE);
                }else{
                    ivDeletePhone.setVisibility(View.VISIBLE);
                }
                checkButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same handling as the phone field, so confirm is enabled only while both trimmed
                // values are non-empty.
                verifyCode = s.toString().trim();
                if(verifyCode.isEmpty()){
                    ivDeleteVerify.setVisibility(View.INVISIBLE);
                }else{
                    ivDeleteVerify.setVisibility(View.VISIBLE);
                }
                checkButton();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Disabled is shown as 0.3 alpha plus setClickable(false), which stops confirm clicks from
     * reaching onViewClicked.
     */
    public void checkButton(){
        if(phoneNum.isEmpty()||verifyCode.isEmpty()){
            btConfirm.setAlpha(0.3f);
            btConfirm.setClickable(false);
        }else{
            btConfirm.setAlpha(1f);
            btConfirm.setClickable(true);
        }
    }

    /**
     * Puts the icons and confirm into the state the watchers would set for two empty fields.
     */
    public void initState(){
        ivDeletePhone.setVisibility(View.INVISIBLE);
        ivDeleteVerify.setVisibility(View.INVISIBLE);
        btConfirm.setAlpha(0.3f);
        btConfirm.setClickable(false);
    }

    /**
     * initState runs on onStart only while both fields are empty. On a return with text typed,
     * e.g. from the terms page, the icons and confirm keep what the watchers set.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (phoneNum.isEmpty() && verifyCode.isEmpty()) {
            initState();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("手机号绑定");
        openIdInfoBean  = (OpenIdInfoBean) getIntent().getSerializableExtra("INTENT_BEAN");
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Listeners are attached before the timer is built; initTimer keeps at most one timer, so
        // calling it again does nothing.
        initListener();
        initTimer();
    }

    public void initTimer(){
        if(countDownTimer ==null){
            countDownTimer = new CountDownTimer(totalMillis,tickMillis) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division truncates, e.g. 59400 ms left shows as 59.
                    String leftSeconds = String.valueOf((int)(millisUntilFinished/1000));
                    tvGetVerify.setText(String.format("%s秒后重新获取",leftSeconds));
                }

                @Override
                public void onFinish() {
                    tvGetVerify.setText("获取验证码");
                    tvGetVerify.setClickable(true);
                }
            };
        }
    }

    @Override
    public void sendVerifySuccess(String codeId) {
        this.codeId = codeId;
        showSuccessMessage("验证短信已发送");
        // Starting the countdown here, and not at the tap, means the label only counts down once
        // the code has actually been sent.
        countDownTimer.start();
    }

    @Override
    public void bindSuccess(LoginBean bean) {
        showSuccessMessage("绑定成功");
        UserInfoUtil.loginSuccess(bean);
        // The main screen opens 500 ms after the login is saved; this activity is not finished
        // here.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(getContext(), MainActivity.class);
                startActivity(intent);
            }
        },500);
    }

    @Override
    public Context getContext() {
        return getActivityContext();
    }

    @Override
    public void showError(String msg, int errorCode) {
        showErrorMessage(msg);
        // Code 1 is a failed code request; the timer never started, so get-code is opened here.
        if (errorCode == 1) {
            tvGetVerify.setClickable(true);
        }
    }

    @Override
    protected ThirdBindLoginContract.Presenter bindPresenter() {
        return new ThirdBindLoginPresenter();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching the label after the activity is gone;
        // this relies on processLogic having created the timer.
        countDownTimer.cancel();
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

}
