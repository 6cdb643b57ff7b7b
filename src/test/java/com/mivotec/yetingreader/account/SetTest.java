/*
 * Tests the settings page and the screens its rows open. fromSettings taps a row, takes the intent
 * SetActivity started and builds that activity from it, so each test sees the target screen
 * exactly as SetActivity would open it. After each confirm, the tests check the server with a
 * direct login or with the logged-in state.
 */
package com.mivotec.yetingreader.account;

import static com.mivotec.yetingreader.Ui.*;
import static com.mivotec.yetingreader.account.Account.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;

import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.TestApp;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.bean.base.LoginBean;
import com.mivotec.yetingreader.ui.actvity.login.LoginActivity;
import com.mivotec.yetingreader.ui.actvity.user_info.SetActivity;
import com.mivotec.yetingreader.utils.UserInfoUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Jobs 13.1–13.5: the settings page and the password, deletion, bind and log-out paths behind it. */
@RunWith(RobolectricTestRunner.class)
public class SetTest {

    /** Opens the settings row's screen as SetActivity starts it. */
    private static Activity fromSettings(int row) {
        // Only the row's tap decides the target screen, so the same helper serves the reset, set,
        // delete and bind rows.
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(set, row);
        Intent intent = shadowOf(set).getNextStartedActivity();
        // Building from the started intent keeps any extras SetActivity put in it.
        return Robolectric.buildActivity(intentClass(intent), intent).setup().get();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> intentClass(Intent intent) {
        try {
            // Resolving by the name in the component lets a test open a screen class without
            // naming it, and an unknown name fails the test as an AssertionError.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void changesPassword() {
        String mobile = newUser();
        Activity a = fromSettings(R.id.tv_reset_pass);
        setText(a, R.id.et_old_pass, PASS);
        setText(a, R.id.et_new_pass, "newpass2");
        setText(a, R.id.et_confirm_pass, "newpass3");
        click(a, R.id.bt_confirm);
        // Mismatched new and confirm fields are caught on the device side with a toast, and the
        // password is not changed.
        assertEquals("两次新密码不一致", ShadowToast.getTextOfLatestToast());
        setText(a, R.id.et_confirm_pass, "newpass2");
        click(a, R.id.bt_confirm);
        // A 200 for "newpass2" shows that the second confirm reached the server.
        assertEquals(200, loginCode(mobile, "newpass2"));
    }

    @Test
    public void setsPassword() {
        String mobile = newUser();
        Activity a = fromSettings(R.id.tv_set_pass);
        setText(a, R.id.et_new_pass, "setpass1");
        setText(a, R.id.et_confirm_pass, "setpass2");
        click(a, R.id.bt_confirm);
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        setText(a, R.id.et_confirm_pass, "setpass1");
        click(a, R.id.bt_confirm);
        assertEquals(200, loginCode(mobile, "setpass1"));
    }

    @Test
    public void deletesAccountWithSmsCode() {
        String mobile = newUser();
        Activity a = fromSettings(R.id.tv_del_account);
        // Confirming with no code requested yet only shows "请先请求验证码".
        click(a, R.id.bt_confirm);
        assertTrue(dialogText().contains("请先请求验证码"));
        setText(a, R.id.et_phone_num, mobile);
        click(a, R.id.tv_get_verify);
        setText(a, R.id.et_verify_code, TestApp.server.smsCode(mobile));
        click(a, R.id.bt_confirm);
        // Deleting asks once more in a dialog, and it is the dialog's confirm that sends the
        // request.
        click(inDialog(R.id.btn_confirm));
        assertEquals(0, MyApplication.userId);
        // After deletion the old password no longer logs in and the user id is 0.
        assertNotEquals(200, loginCode(mobile, PASS));
    }

    @Test
    public void deletionRefusedWithBalance() {
        // the demo user has a balance, so the server refuses (6009)
        LoginBean demo = HttpManager.getRequest().phoneLogin("13800000000", "demo1234").blockingFirst().getData();
        // The demo user is logged in directly, as a successful login would do.
        UserInfoUtil.loginSuccess(demo);
        Activity a = fromSettings(R.id.tv_del_account);
        setText(a, R.id.et_phone_num, "13800000000");
        click(a, R.id.tv_get_verify);
        setText(a, R.id.et_verify_code, TestApp.server.smsCode("13800000000"));
        click(a, R.id.bt_confirm);
        click(inDialog(R.id.btn_confirm));
        // The refusal keeps the demo user logged in, and their password still works afterwards.
        assertTrue(dialogText().contains("暂不能注销"));
        assertEquals(demo.getUser_id(), MyApplication.userId);
        assertEquals(200, loginCode("13800000000", "demo1234"));
    }

    @Test
    public void bindsThirdAccount() {
        newUser();
        int userId = MyApplication.userId;
        Activity a = fromSettings(R.id.tv_bind_third);
        click(a, R.id.tv_bind_qq);
        // Binding needs no extra step here: the bind tap answers "绑定成功" at once.
        assertTrue(dialogText().contains("绑定成功"));
        UserInfoUtil.clearUserInfo();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((CheckBox) login.findViewById(R.id.check_box)).setChecked(true);
        // Logging in with the same third-party account afterwards returns the user id it was bound
        // to.
        click(login, R.id.tv_login_qq);
        assertEquals(userId, MyApplication.userId);
    }

    @Test
    public void logsOut() {
        newUser();
        SetActivity set = Robolectric.buildActivity(SetActivity.class).setup().get();
        click(set, R.id.bt_logout);
        click(inDialog(R.id.btn_confirm));
        assertEquals(0, MyApplication.userId);
        // Logging out empties the stored token and closes the settings screen as well as resetting
        // the user id.
        assertEquals("", UserInfoUtil.getToken());
        assertTrue(set.isFinishing());
    }
}
