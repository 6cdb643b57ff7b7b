/*
 * Exercises the login family of screens end to end against the test server: the login prompt from
 * settings, phone login, input checks, third-party login with phone binding, register, the two
 * forgotten-password steps, keeping the confirm state after leaving and returning, and logout on
 * an expired token. New numbers come from newMobile and codes from the server's smsCode. After
 * each confirm tap the test checks what the server now holds, through MyApplication.userId,
 * UserInfoUtil or a direct login request.
 */
package com.mivotec.yetingreader.account;

import static com.mivotec.yetingreader.Ui.*;
import static com.mivotec.yetingreader.account.Account.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.TestApp;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.bean.base.OpenIdInfoBean;
import com.mivotec.yetingreader.ui.actvity.login.Forget1Activity;
import com.mivotec.yetingreader.ui.actvity.login.Forget2Activity;
import com.mivotec.yetingreader.ui.actvity.login.LoginActivity;
import com.mivotec.yetingreader.ui.actvity.login.RegisterActivity;
import com.mivotec.yetingreader.ui.actvity.login.ThirdBindLoginActivity;
import com.mivotec.yetingreader.ui.actvity.user_info.SetActivity;
import com.mivotec.yetingreader.ui.actvity.user_info.UserInfoActivity;
import com.mivotec.yetingreader.utils.UserInfoUtil;

import io.reactivex.android.plugins.RxAndroidPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/** Jobs 2.1–2.8: login prompt, phone and third-party login, register, forgotten password, bind, expiry. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private LoginActivity login() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /**
     * Every submitting screen here refuses to go on until the terms box is ticked, so the tests
     * tick it before confirming.
     */
    private static void tick(android.app.Activity activity) {
        ((CheckBox) activity.findViewById(R.id.check_box)).setChecked(true);
    }

    @Test
    public void loginPromptOpensLogin() {
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(set, R.id.tv_reset_pass);
        // The reset-password row shows a confirm dialog for a logged-out user, and its "确定" button
        // is what starts LoginActivity.
        clickInDialog("确定");
        assertEquals(LoginActivity.class.getName(), shadowOf(set).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void phoneLoginStoresSessionAndCloses() {
        String mobile = newUser();
        // Clearing the stored user turns the just-registered account into one that must log in
        // through the screen.
        UserInfoUtil.clearUserInfo();
        LoginActivity a = login();
        setText(a, R.id.et_phone_num, mobile);
        setText(a, R.id.et_pass, PASS);
        tick(a);
        click(a, R.id.bt_confirm);
        assertNotEquals(0, MyApplication.userId);
        assertEquals(MyApplication.userId, UserInfoUtil.getUserId());
        // The screen closes only after main-looper time passes, so the clock is advanced one
        // second before isFinishing is checked.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(a.isFinishing());
    }

    @Test
    public void loginChecksAndWrongPassword() {
        LoginActivity a = login();
        click(a, R.id.bt_confirm);
        // The checks run in a fixed order: the phone number first, then the terms box, and only
        // then the server, whose wrong-password answer shows "手机号或密码错误".
        assertTrue(dialogText().contains("请先输入正确的手机号码"));
        setText(a, R.id.et_phone_num, "13800000000");
        setText(a, R.id.et_pass, "wrong-pass");
        click(a, R.id.bt_confirm);
        assertTrue(dialogText().contains("请先阅读并同意相关条款"));
        tick(a);
        click(a, R.id.bt_confirm);
        assertTrue(dialogText().contains("手机号或密码错误"));
        assertEquals(0, MyApplication.userId);
    }

    @Test
    public void unboundThirdAccountBindsPhoneThenLogsIn() {
        LoginActivity a = login();
        tick(a);
        // The third-party button leads to ThirdBindLoginActivity only while that account has no
        // phone bound; the open id carried in INTENT_BEAN ends in "_QQ".
        click(a, R.id.tv_login_qq);
        Intent bind = shadowOf(a).getNextStartedActivity();
        assertEquals(ThirdBindLoginActivity.class.getName(), bind.getComponent().getClassName());
        OpenIdInfoBean info = (OpenIdInfoBean) bind.getSerializableExtra("INTENT_BEAN");
        assertTrue(info.getOpenId().endsWith("_QQ"));
        assertEquals(0, MyApplication.userId);

        bindNewNumber(bind);
        int userId = MyApplication.userId;
        assertNotEquals(0, userId);

        UserInfoUtil.clearUserInfo();
        LoginActivity again = login();
        tick(again);
        // Once the account is bound, the same tap logs straight in as that user, and no bind page
        // is started.
        click(again, R.id.tv_login_qq);
        assertEquals(userId, MyApplication.userId);
        assertNull(shadowOf(again).getNextStartedActivity());

        // bound already: binding it to another number is refused, and that number gets no account
        String other = bindNewNumber(bind);
        // Reusing the first bind intent sends the same open id again, now with a different number.
        assertTrue(dialogText().contains("该第三方账号已绑定其他手机号"));
        assertNotEquals(200, HttpManager.getRequest().getVerifyCode(other, "3").blockingFirst().getCode());
    }

    /** Binds the third-party account of the intent to a new number on the bind page; returns the number. */
    private static String bindNewNumber(Intent bind) {
        ThirdBindLoginActivity b = Robolectric.buildActivity(ThirdBindLoginActivity.class, bind).setup().get();
        String mobile = newMobile();
        setText(b, R.id.et_phone_num, mobile);
        // A code must be requested before one can be read back, since smsCode returns what the
        // server issued for that number.
        click(b, R.id.tv_get_verify);
        setText(b, R.id.et_verify_code, TestApp.server.smsCode(mobile));
        tick(b);
        click(b, R.id.bt_confirm);
        return mobile;
    }

    /** The screen is left (another screen or app on top) and shown again; confirm and the delete icons are as the fields are. */
    private static void assertKeptOnReturn(ActivityController<? extends Activity> screen, int... deleteIcons) {
        // The full pause, stop, restart, start and resume cycle is what a screen goes through when
        // another screen or app covers it and then leaves.
        screen.pause().stop().restart().start().resume();
        assertTrue(screen.get().findViewById(R.id.bt_confirm).isClickable());
        // Alpha 1 with no tolerance is the look of an enabled confirm button.
        assertEquals(1f, screen.get().findViewById(R.id.bt_confirm).getAlpha(), 0f);
        for (int icon : deleteIcons) assertEquals(View.VISIBLE, screen.get().findViewById(icon).getVisibility());
    }

    @Test
    public void forgetStepOneKeepsConfirmOnReturn() {
        ActivityController<Forget1Activity> f1 = Robolectric.buildActivity(Forget1Activity.class).setup();
        setText(f1.get(), R.id.et_phone_num, newMobile());
        // Only the phone field is filled, so only its delete icon is expected to show.
        assertKeptOnReturn(f1, R.id.iv_delete_phone);
    }

    @Test
    public void forgetStepTwoKeepsConfirmOnReturn() {
        ActivityController<Forget2Activity> f2 = Robolectric.buildActivity(Forget2Activity.class).setup();
        setText(f2.get(), R.id.et_verify_code, "123456");
        setText(f2.get(), R.id.et_pass, "newpass1");
        assertKeptOnReturn(f2, R.id.iv_delete_verify, R.id.iv_delete_pass);
    }

    @Test
    public void registerKeepsConfirmOnReturn() {
        ActivityController<RegisterActivity> r = Robolectric.buildActivity(RegisterActivity.class).setup();
        setText(r.get(), R.id.et_phone_num, newMobile());
        setText(r.get(), R.id.et_pass, PASS);
        setText(r.get(), R.id.et_verify_code, "123456");
        assertKeptOnReturn(r, R.id.iv_delete_phone, R.id.iv_delete_pass, R.id.iv_delete_verify);
    }

    @Test
    public void bindKeepsConfirmOnReturn() {
        ActivityController<ThirdBindLoginActivity> b = Robolectric.buildActivity(ThirdBindLoginActivity.class).setup();
        setText(b.get(), R.id.et_phone_num, newMobile());
        setText(b.get(), R.id.et_verify_code, "123456");
        assertKeptOnReturn(b, R.id.iv_delete_phone, R.id.iv_delete_verify);
    }

    @Test
    public void bindCodeCanBeAskedAgainAfterAFailedRequest() {
        ThirdBindLoginActivity b = Robolectric.buildActivity(ThirdBindLoginActivity.class).setup().get();
        // as on a device, the answer reaches the screen on the main looper after the tap has returned
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> scheduler);
        // Ten digits, one short of a phone number, so the code request fails and the screen shows
        // "手机号格式错误".
        setText(b, R.id.et_phone_num, "1380000000");
        click(b, R.id.tv_get_verify);
        assertTrue(dialogText().contains("手机号格式错误"));
        // After the failed request the get-code button must accept taps again, not stay locked.
        assertTrue(b.findViewById(R.id.tv_get_verify).isClickable());
    }

    @Test
    public void registerFromLogin() {
        LoginActivity a = login();
        click(a, R.id.tv_register);
        Intent intent = shadowOf(a).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), intent.getComponent().getClassName());
        RegisterActivity r = Robolectric.buildActivity(RegisterActivity.class, intent).setup().get();
        String mobile = newMobile();
        setText(r, R.id.et_phone_num, mobile);
        setText(r, R.id.et_pass, PASS);
        setText(r, R.id.et_verify_code, "123456");
        tick(r);
        click(r, R.id.bt_confirm);
        // A typed code is not enough: confirming before a code was requested on this screen only
        // shows the prompt.
        assertTrue(dialogText().contains("请先请求验证码"));
        click(r, R.id.tv_get_verify);
        setText(r, R.id.et_verify_code, TestApp.server.smsCode(mobile));
        click(r, R.id.bt_confirm);
        assertNotEquals(0, MyApplication.userId);
        // A 200 from a direct login proves that the account exists with PASS.
        assertEquals(200, loginCode(mobile, PASS));
    }

    @Test
    public void forgottenPasswordFromLogin() {
        String mobile = newUser();
        UserInfoUtil.clearUserInfo();
        LoginActivity a = login();
        click(a, R.id.tv_forget);
        Forget1Activity f1 = Robolectric.buildActivity(Forget1Activity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        setText(f1, R.id.et_phone_num, mobile);
        click(f1, R.id.bt_confirm);
        // Step two is looked for only after the main looper is advanced 500 ms, so that a start
        // posted with a delay up to that long has run.
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        Intent step2 = shadowOf(f1).getNextStartedActivity();
        assertEquals(Forget2Activity.class.getName(), step2.getComponent().getClassName());
        Forget2Activity f2 = Robolectric.buildActivity(Forget2Activity.class, step2).setup().get();
        setText(f2, R.id.et_verify_code, TestApp.server.smsCode(mobile));
        setText(f2, R.id.et_pass, "newpass1");
        click(f2, R.id.bt_confirm);
        // The new password logs in and the old PASS no longer does, so the change reached the
        // server.
        assertEquals(200, loginCode(mobile, "newpass1"));
        assertNotEquals(200, loginCode(mobile, PASS));
    }

    @Test
    public void expiredSessionLogsOut() {
        newUser();
        // A token the server does not accept, so the first request the profile screen makes
        // answers with code 4003.
        MyApplication.token = "expired";
        Robolectric.buildActivity(UserInfoActivity.class).setup();
        // The toast carries the server's message with the code 4003 appended, and both the
        // in-memory user id and the stored one are reset to 0.
        assertEquals("当前登录已过期，请重新登录4003", ShadowToast.getTextOfLatestToast());
        assertEquals(0, MyApplication.userId);
        assertEquals(0, UserInfoUtil.getUserId());
    }
}
