package com.mivotec.yetingreader.main;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.mivotec.yetingreader.TestApp;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.bean.base.LoginBean;
import com.mivotec.yetingreader.ui.actvity.MainActivity;
import com.mivotec.yetingreader.utils.SPUtil;
import com.mivotec.yetingreader.utils.UserInfoUtil;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** Shared steps of the main-screen tests: a fresh logged-in user, the main screen, what is shown. */
final class Steps {
    private static int next = new Random().nextInt(1_000_000);

    /** Registers a new user through the app's requests and logs it in as the app does. */
    static LoginBean newUser() {
        String mobile = String.format("136%08d", next++);
        String codeId = HttpManager.getRequest().getVerifyCode(mobile, "2").blockingFirst().getData().getCodeId();
        LoginBean bean = HttpManager.getRequest().phoneRegister(mobile, TestApp.server.smsCode(mobile), codeId, "pass1234").blockingFirst().getData();
        UserInfoUtil.loginSuccess(bean);
        return bean;
    }

    static void acceptPrivacy() {
        SPUtil.put(RuntimeEnvironment.getApplication(), "ACCEPT_PRIVACY", true);
    }

    /** MainActivity as the splash starts it (no ad target). */
    static MainActivity main() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        intent.putExtra("INTENT_TARGET_TYPE", 0);
        intent.putExtra("INTENT_TARGET_ID", "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** The attached fragment of this class under the activity (pages of nested pagers included). */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) return type.cast(all.get(i));
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The visible texts under a view, joined by "|". */
    static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collect(v, sb);
        return sb.toString();
    }

    private static void collect(View v, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }

    static String dialogText() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    static String started(Activity activity) {
        Intent intent = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getDataString() : intent.getComponent().getClassName();
    }
}
