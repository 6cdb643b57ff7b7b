package com.mivotec.yetingreader.vip;

import com.mivotec.yetingreader.Ui;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.utils.UserInfoUtil;

/** Registers and logs in a fresh user through the app's own requests, so each test has its own state. */
final class TestUser {
    static void loginAs(String mobile) {
        UserInfoUtil.loginSuccess(HttpManager.getRequest().phoneLogin(mobile, Ui.PASS).blockingFirst().getData());
    }

    static void loginDemo() {
        UserInfoUtil.loginSuccess(HttpManager.getRequest().phoneLogin("13800000000", "demo1234").blockingFirst().getData());
    }

    /** Waits for the screen's payment thread to hand PayTask's answer to the main thread, then shows it. */
    static String awaitAlipay(android.app.Activity activity) throws Exception {
        android.os.Handler handler = handler(activity);
        for (int i = 0; i < 300 && !handler.hasMessages(1); i++) {
            Thread.sleep(50);
        }
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return tip();
    }

    /** Hands an Alipay result map to the screen's handler, as its payment thread does with PayTask's answer. */
    static void alipayAnswers(android.app.Activity activity, String resultStatus) throws Exception {
        android.os.Handler handler = handler(activity);
        handler.sendMessage(android.os.Message.obtain(handler, 1, java.util.Map.of("resultStatus", resultStatus)));
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
    }

    private static android.os.Handler handler(android.app.Activity activity) throws Exception {
        java.lang.reflect.Field field = activity.getClass().getDeclaredField("mHandler");
        field.setAccessible(true);
        return (android.os.Handler) field.get(activity);
    }

    /** The words of the latest tip or dialog on screen. */
    static String tip() {
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        return dialog == null ? "" : texts(dialog.getWindow().getDecorView());
    }

    static String texts(android.view.View view) {
        StringBuilder b = new StringBuilder();
        if (view instanceof android.widget.TextView) b.append(((android.widget.TextView) view).getText()).append('|');
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) b.append(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return b.toString();
    }

    static <T extends android.view.View> java.util.List<T> all(android.view.View view, Class<T> type) {
        java.util.List<T> found = new java.util.ArrayList<>();
        if (type.isInstance(view)) found.add(type.cast(view));
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) found.addAll(all(((android.view.ViewGroup) view).getChildAt(i), type));
        }
        return found;
    }

    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    /** Starts a screen; {@link #closeAll} destroys it, so it leaves no EventBus subscription to later tests. */
    static <A extends android.app.Activity> org.robolectric.android.controller.ActivityController<A> start(Class<A> type, android.content.Intent intent) {
        org.robolectric.android.controller.ActivityController<A> controller = org.robolectric.Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        return controller;
    }

    static <A extends android.app.Activity> A open(Class<A> type, android.content.Intent intent) {
        return start(type, intent).get();
    }

    static void closeAll() {
        for (org.robolectric.android.controller.ActivityController<?> controller : opened) controller.pause().stop().destroy();
        opened.clear();
    }

    private TestUser() {
    }
}
