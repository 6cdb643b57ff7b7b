package com.mivotec.yetingreader.book;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mivotec.yetingreader.TestApp;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.bean.base.UserInfoBean;
import com.mivotec.yetingreader.utils.UserInfoUtil;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Test helpers: a fresh logged-in user, coins for it, and reading / tapping what is on screen. */
final class Users {
    private static int next = 0;

    /** Registers and logs in a new user through the app's own request API. */
    static void login() {
        String mobile = String.format("1390000%04d", ++next);
        String codeId = HttpManager.getRequest().getVerifyCode(mobile, "2").blockingFirst().getData().getCodeId();
        UserInfoUtil.loginSuccess(HttpManager.getRequest()
                .phoneRegister(mobile, TestApp.server.smsCode(mobile), codeId, "pass1234").blockingFirst().getData());
    }

    /** Buys 600 coins (option 1) for the logged-in user; only a test marks the order paid. */
    static void addCoins() {
        HttpManager.getRequest().rechargeAliPay("https://pay.example/alipay/alipay", MyApplication.userId, 1, 0, 0, 0, 1).blockingFirst();
        TestApp.server.markPaid(TestApp.server.lastOrderNo());
        UserInfoUtil.updateUserInfo(me());
    }

    static UserInfoBean me() {
        return HttpManager.getRequest().queryUserInfo(MyApplication.userId).blockingFirst().getData();
    }

    @SuppressWarnings("unchecked")
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> cls) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) if (cls.isInstance(f)) return (T) f;
        throw new AssertionError(cls + " not attached");
    }

    /** The row view at pos, laid out so its listeners are set. */
    static View row(View recycler, int pos) {
        RecyclerView rv = (RecyclerView) recycler;
        rv.scrollToPosition(pos);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    static int rows(View recycler) {
        return ((RecyclerView) recycler).getAdapter().getItemCount();
    }

    /** Taps and runs what the tap queued on the main looper. */
    static void tap(View v) {
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The view with this id in the newest showing dialog that has one. */
    static <T extends View> T inDialog(int id) {
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            T v = shown.get(i).getWindow().getDecorView().findViewById(id);
            if (v != null && shown.get(i).isShowing()) return v;
        }
        return null;
    }

    /** Every text of every dialog shown so far (tips close themselves, so closed ones count too). */
    static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) texts(d.getWindow().getDecorView(), out);
        return out;
    }

    static void texts(View v, List<String> out) {
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) texts(((ViewGroup) v).getChildAt(i), out);
    }
}
