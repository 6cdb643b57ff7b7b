package com.mivotec.yetingreader;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.utils.UserInfoUtil;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** Steps the tests share: a fresh logged-in user, taps, and reading what a screen, list or dialog shows. */
public final class Ui {
    public static final String PASS = "pass1234";
    private static int next = new Random().nextInt(1_000_000);

    /** A number no other test has used in this run. */
    public static String newMobile() {
        return String.format("137%08d", next++);
    }

    /** Registers a new user through the app's requests and logs it in as the app does; returns the number. */
    public static String newUser() {
        String mobile = newMobile();
        String codeId = HttpManager.getRequest().getVerifyCode(mobile, "2").blockingFirst().getData().getCodeId();
        UserInfoUtil.loginSuccess(HttpManager.getRequest()
                .phoneRegister(mobile, TestApp.server.smsCode(mobile), codeId, PASS).blockingFirst().getData());
        return mobile;
    }

    /** A tap, then the main looper idled: lists lay out, and ButterKnife's one-tap-per-frame guard opens again. */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The texts of the visible views under a view. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return out;
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /** The visible texts of the latest dialog, joined by "|". */
    public static String dialogText() {
        return String.join("|", texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()));
    }

    /** Every text of every dialog shown so far (tips close themselves, so closed ones count too). */
    public static List<String> dialogTexts() {
        List<String> out = new ArrayList<>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) out.addAll(texts(dialog.getWindow().getDecorView()));
        return out;
    }

    /** The newest showing dialog holding a view of this id (tips come and go over sheets). */
    public static Dialog dialogWith(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--)
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) return shown.get(i);
        return null;
    }

    public static <T extends View> T inDialog(int id) {
        return dialogWith(id).findViewById(id);
    }

    /** Clicks the view of the latest dialog that shows the text (or its clickable parent). */
    public static void clickInDialog(String text) {
        ArrayList<View> found = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        View view = found.get(0);
        while (!view.isClickable()) view = (View) view.getParent();
        click(view);
    }

    /** Types into the input dialog and confirms it. */
    public static void input(String text) {
        ((EditText) inDialog(R.id.et_input)).setText(text);
        click(inDialog(R.id.btn_confirm));
    }

    public static int rows(View recycler) {
        return ((RecyclerView) recycler).getAdapter().getItemCount();
    }

    /** The row view at position, laid out so its listeners are set. */
    public static View row(View recycler, int position) {
        RecyclerView list = (RecyclerView) recycler;
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The attached fragment of this class under the activity (pages of nested pagers included). */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        List<Fragment> all = new ArrayList<>(activity.getSupportFragmentManager().getFragments());
        for (int i = 0; i < all.size(); i++) {
            if (type.isInstance(all.get(i))) return type.cast(all.get(i));
            all.addAll(all.get(i).getChildFragmentManager().getFragments());
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
