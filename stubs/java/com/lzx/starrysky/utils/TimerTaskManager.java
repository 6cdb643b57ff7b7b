// Stand-in for StarrySky's TimerTaskManager (com.lzx StarrySky, not served): runs a task on the
// main thread once a second while started.
package com.lzx.starrysky.utils;

import android.os.Handler;
import android.os.Looper;

public class TimerTaskManager {

    private static final long INTERVAL_MS = 1000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable mTask;
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (mTask != null) mTask.run();
            mHandler.postDelayed(this, INTERVAL_MS);
        }
    };

    public void setUpdateProgressTask(Runnable task) {
        mTask = task;
    }

    public void startToUpdateProgress() {
        mHandler.removeCallbacks(mTick);
        mHandler.post(mTick);
    }

    public void stopToUpdateProgress() {
        mHandler.removeCallbacks(mTick);
    }

    public void removeUpdateProgressTask() {
        stopToUpdateProgress();
        mTask = null;
    }
}
