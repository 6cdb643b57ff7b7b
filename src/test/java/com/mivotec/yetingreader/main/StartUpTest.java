/*
 * Robolectric tests of the start path from the launcher. launch resolves the package's launch
 * intent, checks that it names SplashActivity, and builds that activity with it. Each test
 * therefore starts the splash as the launcher would, and the controller is handed back unbuilt.
 * Tests then drive the privacy dialog, the splash ad and its countdown, the session refresh kept
 * in SPUtil, and the intents that SplashActivity and MainActivity start. HttpManager.SERVER is
 * static, so tests that point it at a local HttpServer restore it from TestApp.server in finally;
 * otherwise later tests would reach the wrong backend.
 */
package com.mivotec.yetingreader.main;

import static com.mivotec.yetingreader.Ui.*;
import static com.mivotec.yetingreader.main.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.ImageView;

import com.lzx.starrysky.StarrySky;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.TestApp;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.ui.actvity.MainActivity;
import com.mivotec.yetingreader.ui.actvity.SplashActivity;
import com.mivotec.yetingreader.ui.actvity.core.BookDetailActivity;
import com.mivotec.yetingreader.ui.actvity.core.PlayingActivity;
import com.mivotec.yetingreader.utils.SPUtil;
import com.mivotec.yetingreader.utils.UserInfoUtil;
import com.sun.net.httpserver.HttpServer;
import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

/** Jobs 1.1–1.7: consent, session restore, splash ad and countdown, ad target, launch guard, Wi-Fi lock. */
@RunWith(RobolectricTestRunner.class)
public class StartUpTest {

    /**
     * Fails at once if the manifest's launcher entry is not SplashActivity. The controller is
     * returned before setup, so a caller can change the shadow first.
     */
    private static ActivityController<SplashActivity> launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        return Robolectric.buildActivity(SplashActivity.class, launcher);
    }

    @Test
    public void consentThenAdCountdownOpensMain() throws InterruptedException {
        // No ACCEPT_PRIVACY flag is stored here, so the splash opens the consent dialog first.
        SplashActivity splash = launch().setup().get();
        assertTrue(dialogText().contains("《隐私政策》"));
        click(inDialog(R.id.tv_agree));
        // Agreeing stores the flag as true, shows the ad block and starts the skip countdown at "4
        // 跳过".
        assertTrue((boolean) SPUtil.get(splash, "ACCEPT_PRIVACY", false));
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_ads).getVisibility());
        assertEquals("4  跳过", text(splash, R.id.bt_skip));
        // Five seconds runs the countdown out. The splash must then start Main with target type 0
        // and finish itself.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Intent main = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(0, main.getIntExtra("INTENT_TARGET_TYPE", -1));
        assertTrue(splash.isFinishing());
        // the analytics SDK started without a complaint, which it would toast from threads of its own
        for (Thread thread : Thread.getAllStackTraces().keySet())
            for (int i = 0; i < 100 && thread.getClass().getName().startsWith(UMConfigure.class.getName())
                    && thread.getState() == Thread.State.RUNNABLE; i++) Thread.sleep(20);
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void consentRefusedClosesApp() {
        SplashActivity splash = launch().setup().get();
        click(inDialog(R.id.tv_disagree));
        assertTrue(splash.isFinishing());
        // Refusing finishes the splash. The flag reads false, which is the default when nothing
        // was stored, and no screen is started.
        assertFalse((boolean) SPUtil.get(splash, "ACCEPT_PRIVACY", false));
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void restoresSessionWithRefreshToken() {
        newUser();
        acceptPrivacy();
        // two starts in a row: each refreshes with the refresh token stored at login
        for (int start = 0; start < 2; start++) {
            // The token read before each launch is the one the previous pass left, so both passes
            // must produce a new token and store it under ACCESS_TOKEN.
            String oldToken = MyApplication.token;
            launch().setup();
            assertNotEquals(oldToken, MyApplication.token);
            assertEquals(MyApplication.token, SPUtil.get(RuntimeEnvironment.getApplication(), "ACCESS_TOKEN", ""));
            assertNotNull(UserInfoUtil.getUserInfo());
        }
    }

    @Test
    public void expiredSessionLogsOutAndGoesOn() {
        newUser();
        // Without REFRESH_TOKEN the stored session cannot be refreshed. The splash must show the
        // expiry dialog, set userId to 0 and still go on to show the ad.
        SPUtil.remove(RuntimeEnvironment.getApplication(), "REFRESH_TOKEN");
        acceptPrivacy();
        SplashActivity splash = launch().setup().get();
        assertTrue(dialogText().contains("登录已过期，需要重新登录"));
        assertEquals(0, MyApplication.userId);
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ll_ads).getVisibility());
    }

    @Test
    public void adTapOpensItsTargetAndNonNumberTargetNothing() {
        acceptPrivacy();
        SplashActivity splash = launch().setup().get();
        // Tapping the ad sends target type 2 to Main. A MainActivity built from that intent must
        // then open book detail 104.
        click(splash.findViewById(R.id.iv_ads));
        Intent toMain = shadowOf(splash).getNextStartedActivity();
        assertEquals(2, toMain.getIntExtra("INTENT_TARGET_TYPE", 0));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(104, detail.getIntExtra("id", 0));

        // The same intent with a target id that is not a number must leave Main opening nothing.
        toMain.putExtra("INTENT_TARGET_ID", "book-104");
        main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void adWithoutImageGoesStraightToMain() throws Exception {
        // a backend whose splash ad has no image
        HttpServer noAd = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Every path answers HTTP 200 with code 200 and an empty data object. Port 0 lets the
        // system pick a free port, which is read back from getAddress.
        noAd.createContext("/", ex -> {
            byte[] body = "{\"code\":200,\"msg\":\"\",\"data\":{}}".getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        noAd.start();
        // While this is set, every request the app makes in this test reaches the local server.
        HttpManager.SERVER = "http://127.0.0.1:" + noAd.getAddress().getPort() + "/";
        try {
            acceptPrivacy();
            SplashActivity splash = launch().setup().get();
            // With no image the ad block stays hidden, and within 300 ms the splash must start
            // Main.
            assertNotEquals(View.VISIBLE, splash.findViewById(R.id.ll_ads).getVisibility());
            ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
            assertEquals(MainActivity.class.getName(), started(splash));
        } finally {
            HttpManager.SERVER = TestApp.server.url();
            noAd.stop(0);
        }
    }

    @Test
    public void freshStartGoesOnWithLastBookAndChapter() {
        acceptPrivacy();
        // Playing chapter 105002 of book 105 first, then tearing the screen down, leaves that book
        // as the last one played.
        MyApplication.currentAudioId = 105;
        MyApplication.currentChapterId = 105002;
        ActivityController<PlayingActivity> played = Robolectric.buildActivity(PlayingActivity.class).setup();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        played.pause().stop().destroy();

        // a fresh start of the application: the player has nothing, the book comes from storage
        MyApplication.currentAudioId = -1;
        MyApplication.currentChapterId = 0;
        // Calling onCreate again runs the application's start once more, after the in-memory ids
        // were cleared.
        RuntimeEnvironment.getApplication().onCreate();
        MainActivity main = main();
        // the mini player shows the last book's cover in place of its placeholder
        Drawable cover = ((ImageView) main.findViewById(R.id.iv_play_bg)).getDrawable();
        // A null drawable passes. Any other drawable must not come from the image_loading
        // placeholder.
        assertTrue(cover == null || shadowOf(cover).getCreatedFromResId() != R.mipmap.image_loading);
        click(main.findViewById(R.id.iv_play_bg));
        // The mini player's tap starts a screen; building PlayingActivity from that intent must
        // resume book 105 at chapter 105002.
        PlayingActivity playing = Robolectric.buildActivity(PlayingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals("花开半夏", text(playing, R.id.tv_title));
        assertEquals("105002", StarrySky.Companion.with().getNowPlayingSongId());
    }

    @Test
    public void secondLauncherStartClosesItself() {
        ActivityController<SplashActivity> controller = launch();
        // Set before setup, so during create the splash sees it is not the task root and finishes.
        shadowOf(controller.get()).setIsTaskRoot(false);
        assertTrue(controller.setup().get().isFinishing());
    }

    @Test
    public void mainHoldsWifiLock() {
        acceptPrivacy();
        main();
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // Starting Main must leave exactly one Wi-Fi lock held.
        assertEquals(1, shadowOf(wifi).getActiveLockCount());
    }
}
