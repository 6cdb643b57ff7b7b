/*
 * Registers a user by phone number, password and SMS verification code. Three text watchers copy
 * the trimmed field text into phoneNum, password and verifyCode, show or hide each clear icon, and
 * call checkButton, which keeps confirm dimmed and unclickable until all three are non-empty.
 * Requesting a code hands phoneNum to the presenter and disables the link; the presenter answers
 * through sendVerifySuccess, which stores codeId and starts a 60-second countdown, or through
 * showError. Confirm needs the agreement box, a codeId and a code before phoneRegister runs, and
 * registerSuccess stores the login and opens the main screen 500 ms later. Each step is also
 * reported as an analytics event.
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
import com.umeng.analytics.MobclickAgent;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.model.bean.base.LoginBean;
import com.mivotec.yetingreader.presenter.contract.RegisterContract;
import com.mivotec.yetingreader.presenter.login.RegisterPresenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;
import com.mivotec.yetingreader.ui.actvity.MainActivity;
import com.mivotec.yetingreader.ui.actvity.user_info.AboutPrivacyActivity;
import com.mivotec.yetingreader.utils.UserInfoUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the RegisterContract.View: the presenter built in bindPresenter is reached through
 * mPresenter and reports back through sendVerifySuccess, registerSuccess and showError.
 */
public class RegisterActivity extends BaseMVPActivity<RegisterContract.Presenter> implements RegisterContract.View {
    /**
     * The bound view fields are filled by RegisterActivity_ViewBinding, are null until it runs,
     * and are set back to null by its unbind.
     */
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.iv_delete_phone)
    ImageView ivDeletePhone;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.iv_delete_pass)
    ImageView ivDeletePass;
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
    //手机号码
    private String phoneNum = "";
    //密码
    private String password = "";
    //验证码
    private String verifyCode = "";
    //验证码id，唯一标识
    private String codeId;
    //剩余时间
    private long totalMillis = 60000;
    //回调间隔
    private long tickMillis = 1000;
    /**
     * Built once by initTimer from totalMillis and tickMillis (60000 ms, ticking every 1000 ms),
     * started by sendVerifySuccess and cancelled in onDestroy.
     */
    CountDownTimer countDownTimer;

    @Override
    protected int getContentId() {
        return R.layout.activity_register;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    /**
     * Only onTextChanged does work in each watcher; the three watchers differ only in which string
     * field and clear icon they update.
     */
    public void initListener() {
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming means a field holding only spaces counts as empty, so its clear icon
                // stays hidden and confirm stays disabled.
                phoneNum = s.toString().trim();
                if (phoneNum.isEmpty()) {
                    ivDeletePhone.setVisibility(View.INVISIBLE);
                } else {
                    ivDeletePhone.setVisibility(View.VISIBLE);
                }
                // Re-evaluated on every keystroke, so deleting the last character of any field
                // disables confirm at once.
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
        etVerifyCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                verifyCode = s.toString().trim();
                if (verifyCode.isEmpty()) {
                    ivDeleteVerify.setVisibility(View.INVISIBLE);
                } else {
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
     * Example: phone and password filled but code empty gives alpha 0.3 and unclickable; typing
     * one code digit makes verifyCode non-empty and flips confirm to alpha 1 and clickable.
     */
    public void checkButton() {
        if (!phoneNum.isEmpty() && !password.isEmpty() && !verifyCode.isEmpty()) {
            btConfirm.setAlpha(1);
            btConfirm.setClickable(true);
        } else {
            btConfirm.setAlpha(0.3f);
            btConfirm.setClickable(false);
        }
    }

    /**
     * The state for empty fields. It does not read the EditTexts, so onStart calls it only while all
     * three fields are empty.
     */
    public void initState() {
        ivDeletePass.setVisibility(View.INVISIBLE);
        ivDeletePhone.setVisibility(View.INVISIBLE);
        ivDeleteVerify.setVisibility(View.INVISIBLE);
        btConfirm.setAlpha(0.3f);
        btConfirm.setClickable(false);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // This runs on every onStart, including a return from the agreement screens. Text already
        // typed keeps the icons and confirm state its watcher set.
        if (phoneNum.isEmpty() && password.isEmpty() && verifyCode.isEmpty()) {
            initState();
        }
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("手机号注册");
        pageStatisticCollect("step1:打开注册");
    }

    @Override
    protected void processLogic() {
        // initTimer must run before any sendVerifySuccess, because that callback calls start on
        // countDownTimer.
        super.processLogic();
        initListener();
        initTimer();
    }

    /**
     * The null check makes repeated calls reuse the same timer instead of creating a second one.
     */
    public void initTimer() {
        if (countDownTimer == null) {
            countDownTimer = new CountDownTimer(totalMillis, tickMillis) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the fraction, so 59,980 ms remaining shows 59 and the
                    // last tick under 1000 ms shows 0.
                    String count = String.valueOf((int) (millisUntilFinished / 1000));
                    tvGetVerify.setText(String.format("%s秒后重新获取", count));
                }

                @Override
                public void onFinish() {
                    tvGetVerify.setText("获取验证码");
                    // Restores the clickable state that the get-code click turned off, allowing a
                    // new request.
                    tvGetVerify.setClickable(true);
                }
            };
        }
    }

    @Override
    protected RegisterContract.Presenter bindPresenter() {
        return new RegisterPresenter();
    }

    @Override
    public void sendVerifySuccess(String codeId) {
        // A later successful request overwrites codeId, so phoneRegister always sends the id from
        // the most recent code sent.
        this.codeId = codeId;
        showSuccessMessage("验证短信已发送");
        //开始倒计时
        countDownTimer.start();
    }

    @Override
    public void registerSuccess(LoginBean bean) {
        pageStatisticCollect("step4:注册成功");
        showSuccessMessage("注册成功");
        //数据存储至本地
        UserInfoUtil.loginSuccess(bean);
        //跳转至主页
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on the activity's handler 500 ms after registerSuccess; the login data is
                // already stored by then.
                Intent intent = new Intent(getContext(), MainActivity.class);
                startActivity(intent);
            }
        }, 500);

    }

    @Override
    public Context getContext() {
        // Returns this activity via getActivityContext.
        return getActivityContext();
    }

    /**
     * Left empty, so the presenter's completion callback changes nothing on this screen.
     */
    @Override
    public void complete() {

    }

    @Override
    public void showError(String message, int code) {
        showErrorMessage(message);
        // Only code 1 makes the get-code link clickable again; with any other code its clickable
        // state is left as it was.
        if (code == 1) {
            tvGetVerify.setClickable(true);
        }

    }

    /**
     * Every bound click arrives here through the binding's debounced listeners and is dispatched
     * on the view id.
     */
    @OnClick({R.id.iv_back, R.id.iv_delete_phone, R.id.iv_delete_pass, R.id.iv_delete_verify, R.id.tv_get_verify, R.id.bt_confirm, R.id.tv_user_protocol, R.id.tv_privacy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_user_protocol:
                //跳转至隐私协议界面
                //1隐私保护，2用户协议
                Intent intent2 = new Intent(getActivityContext(), AboutPrivacyActivity.class);
                intent2.putExtra("INTENT_TARGET_ID", 2);
                startActivity(intent2);
                break;
            case R.id.tv_privacy:
                //跳转至隐私协议界面
                //1隐私保护，2用户协议
                Intent intent1 = new Intent(getActivityContext(), AboutPrivacyActivity.class);
                intent1.putExtra("INTENT_TARGET_ID", 1);
                startActivity(intent1);
                break;
            // Checks run in order (agreement box, codeId, code) and the first failure shows its
            // message and stops; phone and password are not rechecked here.
            case R.id.bt_confirm:
                //注册
                if (!checkBox.isChecked()) {
                    showInfoMessage("请先阅读并同意相关条款");
                    break;
                }
                if (codeId == null) {
                    showInfoMessage("请先请求验证码");
                    break;
                }
                if (verifyCode == null || verifyCode.length() == 0) {
                    showInfoMessage("请先填写验证码");
                    break;
                } else {
                    pageStatisticCollect("step3:点击注册");
                    mPresenter.phoneRegister(phoneNum, verifyCode, codeId, password);
                }
                break;
            // Only emptiness is checked, so the trimmed number goes to the presenter as typed; the
            // link is then made unclickable until the countdown finishes or showError gets code 1.
            case R.id.tv_get_verify:
                //获取验证码
                if (phoneNum.isEmpty()) {
                    showInfoMessage("请先输入正确的手机号码");
                    break;
                } else {
                    pageStatisticCollect("step2:获取验证码");
                    mPresenter.getVerifyCode(phoneNum);
                    tvGetVerify.setClickable(false);
                    break;
                }
            case R.id.iv_back:
                //返回
                finish();
                break;
            // Clearing with setText fires that field's watcher, which empties the string, hides
            // the icon and disables confirm.
            case R.id.iv_delete_phone:
                //清空手机号码
                etPhoneNum.setText("");
                break;
            case R.id.iv_delete_pass:
                //清空密码
                etPass.setText("");
                break;
            case R.id.iv_delete_verify:
                //清空验证码
                etVerifyCode.setText("");
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops further onTick and onFinish calls after the activity is destroyed.
        countDownTimer.cancel();
    }
    /**
     * Sends one "register" event whose single "state" entry names the step reached, from step1 on
     * opening to step4 on success.
     */
    private void pageStatisticCollect(String state) {
        Map<String, Object> map = new HashMap<>();
        map.put("state", state);
        MobclickAgent.onEventObject(getContext(), "register", map);
    }
}
