/*
 * Runs a sleep-timer countdown as a started Android service; each new start replaces the running
 * countdown, and when it ends, playback is paused through StarrySky and the service stops itself.
 */
package com.mivotec.yetingreader.service;

import android.app.Service;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.IBinder;

import com.lzx.starrysky.StarrySky;

/**
 * 定时关闭：按 extra "timer"（毫秒）倒计时，每秒广播剩余时间 remain_time，到时暂停播放
 */
public class PlayingTimeService extends Service {

    /**
     * Action of the remaining-time broadcast; receivers match on it and read the long extra
     * remain_time.
     */
    public static final String ACTION = "com.mivotec.yetingreader.RECEIVER";

    private CountDownTimer countDownTimer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // 重新设定时取消上一个倒计时
        if (countDownTimer != null) countDownTimer.cancel();
        // A null intent or missing extra gives 0, and a zero countdown finishes at once, pausing
        // playback.
        long timer = intent == null ? 0 : intent.getLongExtra("timer", 0);
        // Example: timer 60000 ticks about once a second, each time broadcasting the milliseconds
        // still left, then 0 from onFinish.
        countDownTimer = new CountDownTimer(timer, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                sendRemainTime(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                sendRemainTime(0);
                StarrySky.Companion.with().pauseMusic();
                stopSelf();
            }
        }.start();
        // The system will not restart the service after killing it, so a killed timer is not
        // resumed.
        return START_NOT_STICKY;
    }

    private void sendRemainTime(long time) {
        Intent intent = new Intent(ACTION);
        intent.putExtra("remain_time", time);
        // Limits delivery to receivers in this app's own package.
        intent.setPackage(getPackageName());
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (countDownTimer != null) countDownTimer.cancel();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
