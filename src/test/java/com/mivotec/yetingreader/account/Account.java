package com.mivotec.yetingreader.account;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivotec.yetingreader.TestApp;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.bean.base.LoginBean;
import com.mivotec.yetingreader.utils.UserInfoUtil;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.Random;

/** Shared steps of the account tests: a fresh user on the stand-in server, clicks and dialog text. */
final class Account {
    static final String PASS = "pass1234";
    private static int next = new Random().nextInt(1_000_000);

    /** A number no other test has used in this run. */
    static String newMobile() {
        return String.format("137%08d", next++);
    }

    /** Registers a new user through the app's requests and logs it in as the app does; returns the number. */
    static String newUser() {
        String mobile = newMobile();
        String codeId = HttpManager.getRequest().getVerifyCode(mobile, "2").blockingFirst().getData().getCodeId();
        LoginBean bean = HttpManager.getRequest().phoneRegister(mobile, TestApp.server.smsCode(mobile), codeId, PASS).blockingFirst().getData();
        UserInfoUtil.loginSuccess(bean);
        return mobile;
    }

    static int loginCode(String mobile, String password) {
        return HttpManager.getRequest().phoneLogin(mobile, password).blockingFirst().getCode();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    static void setText(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** All text shown in the latest dialog (tips, alerts, sheets). */
    static String dialogText() {
        StringBuilder sb = new StringBuilder();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view instanceof TextView) sb.append(((TextView) view).getText()).append('|');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), sb);
        }
    }

    /** Clicks the view of the latest dialog that shows the text (or its clickable parent). */
    static void clickInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View view = find(dialog.getWindow().getDecorView(), text);
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Clicks a view by id inside the latest dialog. */
    static void clickInDialog(int id) {
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }
}
