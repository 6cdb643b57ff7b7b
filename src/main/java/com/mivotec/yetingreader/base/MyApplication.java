/*
 * Sets up app-wide services once in onCreate and keeps process-wide mutable state in public static
 * fields: login data, the book and chapter now playing, the header colour, an image-resize suffix
 * and the map of running downloads. onCreate stores the application context first. It then builds
 * the suffix and sets up logging, login state, skins, the database session, the OSS client, the
 * WeChat API and the player interceptor. The static getters return null until onCreate has run.
 */
package com.mivotec.yetingreader.base;

import android.app.Application;
import android.content.Context;

import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSPlainTextAKSKCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.lzx.starrysky.StarrySky;
import com.mivotec.yetingreader.manager.QDSkinManager;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.gen.DaoMaster;
import com.mivotec.yetingreader.model.gen.DaoSession;
import com.mivotec.yetingreader.service.MusicRequest;
import com.mivotec.yetingreader.utils.UserInfoUtil;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;

/**
 * Application：保存全局的登录、播放状态，并初始化皮肤、数据库、OSS、微信、日志和播放器。
 */
public class MyApplication extends Application {

    // 微信 AppID
    private static final String WX_APP_ID = "wx0000000000000000";
    // OSS 的 AccessKey
    private static final String OSS_ACCESS_KEY_ID = "LTAI0000000000000000";
    private static final String OSS_ACCESS_KEY_SECRET = "oss-secret-0000000000000000000";
    private static final String DB_NAME = "yeting-db";

    /**
     * Holds the application context, not an Activity, so keeping it in a static field holds no
     * screen in memory.
     */
    private static Context context;
    private static DaoSession daoSession;

    // 0 = 未登录
    public static int userId = 0;
    public static String token = "";
    public static long tokenRemainTime = 0;

    // -1 = 当前没有播放的书；章节 0 = 从第一章开始
    public static int currentAudioId = -1;
    public static int currentChapterId = 0;
    public static String currentAudioName = "";
    public static String currentAudioCover = "";
    // 首页头部的颜色，跟随当前 banner（需是 Color.parseColor 能解析的 #RRGGBB）
    public static String currentBannerBg = "#444444";
    // 拼在图片地址后面，按屏幕宽度缩放图片
    public static String imageWidthLimitString = "";

    // 正在下载的任务，key 为章节 id
    public static HashMap<Long, OSSAsyncTask> downloadTaskHashMap = new HashMap<>();

    public static OSS oss;
    public static IWXAPI api;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        // For a screen 1080 pixels wide this gives a suffix ending in "w_1080", which is appended
        // to image addresses.
        imageWidthLimitString = "?x-oss-process=image/resize,w_" + getResources().getDisplayMetrics().widthPixels;

        Logger.addLogAdapter(new AndroidLogAdapter());
        UserInfoUtil.initLogin();
        QDSkinManager.install(this);

        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(this, DB_NAME);
        // A single session for the whole process, shared through getDaoSession. On a schema
        // version change, greenDAO's DevOpenHelper drops and recreates every table, so stored
        // downloads and progress are lost.
        daoSession = new DaoMaster(helper.getWritableDb()).newSession();

        // SERVER is read once here as the OSS endpoint. A later change to HttpManager.SERVER
        // reaches the rebuilt Retrofit service but not this client.
        oss = new OSSClient(this, HttpManager.SERVER, new OSSPlainTextAKSKCredentialProvider(OSS_ACCESS_KEY_ID, OSS_ACCESS_KEY_SECRET));

        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, true);
        api.registerApp(WX_APP_ID);

        // 播放前查章节是否需付费
        StarrySky.init(this);
        // The receiver expression is evaluated once, so one MusicRequest created here handles
        // every intercepted play request.
        StarrySky.Companion.with().addInterceptor(new MusicRequest()::process);
    }

    public static Context getContext() {
        return context;
    }

    public static DaoSession getDaoSession() {
        return daoSession;
    }
}
