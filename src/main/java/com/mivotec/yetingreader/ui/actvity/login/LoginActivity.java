/*
 * Runs the login screen. Two text watchers copy the trimmed phone and password text into phoneNum
 * and password, and each shows its clear icon only while that text is non-empty. The confirm
 * button checks both values and the agreement box before asking the presenter to log in. QQ and
 * Weibo logins fetch the account through UMShareAPI, build an OpenIdInfoBean, keep it in
 * openIdInfoBean and send its openId to the presenter. On success the user is saved, a
 * ChangeUserStatusEvent is posted and the screen closes; toThirdBind forwards the kept bean.
 */
package com.mivotec.yetingreader.ui.actvity.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.model.bean.base.LoginBean;
import com.mivotec.yetingreader.model.bean.base.OpenIdInfoBean;
import com.mivotec.yetingreader.model.bean.event.ChangeUserStatusEvent;
import com.mivotec.yetingreader.presenter.contract.LoginContract;
import com.mivotec.yetingreader.presenter.login.LoginPresenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;
import com.mivotec.yetingreader.ui.actvity.user_info.AboutPrivacyActivity;
import com.mivotec.yetingreader.utils.UserInfoUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * Login screen: phone number and password, or a QQ / Weibo account. A third-party account that is
 * not yet bound to a phone number goes on to ThirdBindLoginActivity with its OpenIdInfoBean.
 */
public class LoginActivity extends BaseMVPActivity<LoginContract.Presenter> implements LoginContract.View {
    @BindView(R.id.et_phone_num)
    EditText etPhoneNum;
    @BindView(R.id.iv_delete_phone)
    ImageView ivDeletePhone;
    @BindView(R.id.et_pass)
    EditText etPass;
    @BindView(R.id.iv_delete_pass)
    ImageView ivDeletePass;
    @BindView(R.id.bt_confirm)
    QMUIRoundButton btConfirm;
    @BindView(R.id.check_box)
    CheckBox checkBox;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    //手机号码
    private String phoneNum = "";
    //密码
    private String password = "";
    //第三方账号信息，授权成功后赋值
    private OpenIdInfoBean openIdInfoBean;

    @Override
    protected int getContentId() {
        return R.layout.activity_login;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("登录");
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        etPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimmed, so a field holding only spaces counts as empty and fails the confirm
                // check.
                phoneNum = s.toString().trim();
                // INVISIBLE rather than GONE keeps the icon's space in the layout while it is
                // hidden.
                ivDeletePhone.setVisibility(phoneNum.isEmpty() ? View.INVISIBLE : View.VISIBLE);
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
                // Trimmed like the phone number, so leading or trailing spaces in a password are
                // never sent.
                password = s.toString().trim();
                ivDeletePass.setVisibility(password.isEmpty() ? View.INVISIBLE : View.VISIBLE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    protected LoginContract.Presenter bindPresenter() {
        return new LoginPresenter();
    }

    @Override
    public Context getContext() {
        return getActivityContext();
    }

    @Override
    public void loginSuccess(LoginBean bean) {
        showSuccessMessage("登录成功");
        //数据存储至本地
        UserInfoUtil.loginSuccess(bean);
        // Screens subscribed to this event can refresh their logged-in state.
        EventBus.getDefault().post(new ChangeUserStatusEvent());
        // Finishes the screen 500 ms later instead of at once.
        handler.postDelayed(this::finish, 500);
    }

    @Override
    public void toThirdBind() {
        //第三方账号尚未绑定手机号
        Intent intent = new Intent(getActivityContext(), ThirdBindLoginActivity.class);
        // openIdInfoBean is set in loginByThird's onComplete just before the presenter call, so it
        // holds the account that was just authorized. If no third-party login ran, this extra is
        // null.
        intent.putExtra("INTENT_BEAN", openIdInfoBean);
        startActivity(intent);
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(String message, int code) {
        showErrorMessage(message);
    }

    @OnClick({R.id.iv_back, R.id.iv_delete_phone, R.id.iv_delete_pass, R.id.bt_confirm, R.id.tv_register, R.id.tv_forget, R.id.tv_login_qq, R.id.tv_login_weibo, R.id.tv_user_protocol, R.id.tv_privacy})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.bt_confirm:
                // Checks run in the order phone, password, agreement, and only the first failure
                // is reported. The phone is tested only for being non-empty, not for its format.
                if (phoneNum.isEmpty()) {
                    showInfoMessage("请先输入正确的手机号码");
                    break;
                }
                if (password.isEmpty()) {
                    showInfoMessage("请先填写密码");
                    break;
                }
                if (!checkBox.isChecked()) {
                    showInfoMessage("请先阅读并同意相关条款");
                    break;
                }
                mPresenter.login(phoneNum, password);
                break;
            case R.id.tv_login_qq:
                // The numbers 1 and 2 go both to the presenter and into OpenIdInfoBean's openType.
                loginByThird(SHARE_MEDIA.QQ, 1);
                break;
            case R.id.tv_login_weibo:
                loginByThird(SHARE_MEDIA.SINA, 2);
                break;
            case R.id.tv_register:
                startActivity(RegisterActivity.class);
                break;
            case R.id.tv_forget:
                startActivity(Forget1Activity.class);
                break;
            case R.id.tv_user_protocol:
                //1隐私保护，2用户协议
                intent = new Intent(getActivityContext(), AboutPrivacyActivity.class);
                intent.putExtra("INTENT_TARGET_ID", 2);
                startActivity(intent);
                break;
            case R.id.tv_privacy:
                intent = new Intent(getActivityContext(), AboutPrivacyActivity.class);
                intent.putExtra("INTENT_TARGET_ID", 1);
                startActivity(intent);
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_delete_phone:
                // Setting empty text fires the watcher, which empties phoneNum and hides this
                // icon.
                etPhoneNum.setText("");
                break;
            case R.id.iv_delete_pass:
                // Fires the password watcher in the same way, emptying password and hiding the
                // icon.
                etPass.setText("");
                break;
        }
    }

    /**
     * Asks the platform for the account, then logs in with its openId. type is the thirdType the
     * server keeps the account under: 1 QQ, 2 Weibo.
     */
    private void loginByThird(SHARE_MEDIA media, int type) {
        // Checked here too, because the QQ and Weibo buttons bypass the confirm button's checks.
        if (!checkBox.isChecked()) {
            showInfoMessage("请先阅读并同意相关条款");
            return;
        }
        // The answer arrives in the listener below. onActivityResult passes each activity result
        // on to UMShareAPI.
        UMShareAPI.get(this).getPlatformInfo(this, media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int action, Map<String, String> data) {
                Map<String, Object> info = new HashMap<>();
                // The platform's uid becomes the openId that is sent to the presenter.
                info.put("openId", data.get("uid"));
                info.put("nickname", data.get("name"));
                // Any gender value other than exactly 男, including a missing one, maps to 2.
                info.put("gender", "男".equals(data.get("gender")) ? 1 : 2);
                info.put("openType", type);
                Gson gson = new Gson();
                // Turning the map into a JSON tree and reading it back fills OpenIdInfoBean by
                // matching key names to its fields. A key renamed on either side is left at its
                // default without any error.
                openIdInfoBean = gson.fromJson(gson.toJsonTree(info), OpenIdInfoBean.class);
                // The bean is stored before this call, so toThirdBind can forward it if the
                // account has no bound phone.
                mPresenter.loginByThird(openIdInfoBean.getOpenId(), type);
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int action, Throwable throwable) {
                showErrorMessage("授权失败");
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int action) {
                showInfoMessage("已取消授权");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result so UMShareAPI can finish the authorization started in
        // loginByThird.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
