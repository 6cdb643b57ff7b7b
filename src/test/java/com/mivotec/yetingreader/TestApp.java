package com.mivotec.yetingreader;

import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;

import java.io.IOException;
import java.io.UncheckedIOException;

import io.reactivex.android.plugins.RxAndroidPlugins;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stubserver.StubServer;

/**
 * The app as the tests run it (robolectric.properties names it): MyApplication pointed at the
 * stand-in server, which it starts once for the whole run on a free loopback port. Requests and
 * their results run on the calling thread, so a screen has its data when the call returns.
 */
public class TestApp extends MyApplication {
    public static StubServer server;

    @Override
    public void onCreate() {
        if (server == null) {
            try {
                server = StubServer.start(0);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        HttpManager.SERVER = server.url();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        RxAndroidPlugins.setMainThreadSchedulerHandler(scheduler -> Schedulers.trampoline());
        super.onCreate();
    }
}
