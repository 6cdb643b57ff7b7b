// Stand-in for StarrySky's PlayerControl (com.lzx StarrySky, not served): the player itself, backed
// by android.media.MediaPlayer. It plays a list of SongInfo in order, and reports its state as
// LiveData<PlaybackStage>. Each song passes the added interceptors before it is played; one they
// mark as needing payment, or interrupt, is not played (its media is not served) and is reported as ERROR.
package com.lzx.starrysky.control;

import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.os.Bundle;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.intercept.InterceptorCallback;
import com.lzx.starrysky.intercept.StarrySkyInterceptor;
import com.lzx.starrysky.provider.SongInfo;

import java.util.ArrayList;
import java.util.List;

public class PlayerControl {

    private final MutableLiveData<PlaybackStage> mPlaybackState = new MutableLiveData<>();
    private List<SongInfo> mPlayList = new ArrayList<>();
    private final List<StarrySkyInterceptor> mInterceptors = new ArrayList<>();
    private MediaPlayer mMediaPlayer;
    private SongInfo mCurrent;
    private String mStage;
    private boolean mPrepared;
    private int mBufferedPercent;
    private float mSpeed = 1f;
    private boolean mLoop;

    public LiveData<PlaybackStage> playbackState() {
        return mPlaybackState;
    }

    public void addInterceptor(StarrySkyInterceptor interceptor) {
        mInterceptors.add(interceptor);
    }

    public void updatePlayList(List<SongInfo> songInfos) {
        mPlayList = new ArrayList<>(songInfos);
    }

    public void playMusicById(String songId) {
        int index = indexOf(songId);
        if (index >= 0) play(mPlayList.get(index));
    }

    public void pauseMusic() {
        if (isPlaying()) {
            mMediaPlayer.pause();
            setStage(PlaybackStage.PAUSE);
        }
    }

    /** Resumes a paused song, or plays the current song again once it was stopped or failed. */
    public void restoreMusic() {
        if (mCurrent == null || isPlaying()) return;
        if (mPrepared) {
            start();
        } else if (!PlaybackStage.BUFFERING.equals(mStage)) {
            play(mCurrent);
        }
    }

    /** Stops and keeps the current song, so getNowPlayingSongInfo still answers it. */
    public void stopMusic() {
        if (mMediaPlayer != null) mMediaPlayer.reset();
        mPrepared = false;
        setStage(PlaybackStage.STOP);
    }

    public boolean isSkipToNextEnabled() {
        return indexOf(getNowPlayingSongId()) + 1 < mPlayList.size() || (mLoop && !mPlayList.isEmpty());
    }

    public void skipToNext() {
        if (!isSkipToNextEnabled()) return;
        play(mPlayList.get((indexOf(getNowPlayingSongId()) + 1) % mPlayList.size()));
    }

    public boolean isSkipToPreviousEnabled() {
        return indexOf(getNowPlayingSongId()) > 0 || (mLoop && !mPlayList.isEmpty());
    }

    public void skipToPrevious() {
        if (!isSkipToPreviousEnabled()) return;
        int index = indexOf(getNowPlayingSongId());
        play(mPlayList.get(index > 0 ? index - 1 : mPlayList.size() - 1));
    }

    public void seekTo(long position) {
        if (mPrepared) mMediaPlayer.seekTo((int) position);
    }

    /** Playback speed: multiplied onto the present one when refer is true, else set to multiple. */
    public void onDerailleur(boolean refer, float multiple) {
        mSpeed = refer ? mSpeed * multiple : multiple;
        if (isPlaying()) applySpeed();
    }

    public float getPlaybackSpeed() {
        return mSpeed;
    }

    /** Songs are always played in list order (mode 100); isLoop goes on from the last to the first. */
    public void setRepeatMode(int repeatMode, boolean isLoop) {
        mLoop = isLoop;
    }

    public boolean isPlaying() {
        return PlaybackStage.START.equals(mStage);
    }

    public boolean isCurrMusicIsPlaying(String songId) {
        return isPlaying() && songId.equals(getNowPlayingSongId());
    }

    public boolean isCurrMusicIsPaused(String songId) {
        return PlaybackStage.PAUSE.equals(mStage) && songId.equals(getNowPlayingSongId());
    }

    public long getPlayingPosition() {
        return mPrepared ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public long getDuration() {
        return mPrepared ? mMediaPlayer.getDuration() : 0;
    }

    public long getBufferedPosition() {
        return getDuration() * mBufferedPercent / 100;
    }

    public SongInfo getNowPlayingSongInfo() {
        return mCurrent;
    }

    public SongInfo getCurrPlayInfo() {
        return mCurrent;
    }

    public String getNowPlayingSongId() {
        return mCurrent == null ? "" : mCurrent.getSongId();
    }

    /** Commands are meant for the media notification, which this stand-in does not show. */
    public void sendCommand(String command, Bundle parameters) {
    }

    private void play(SongInfo songInfo) {
        // a fresh player for each song, so nothing of the last one (its pending events) carries over
        if (mMediaPlayer != null) mMediaPlayer.release();
        mMediaPlayer = new MediaPlayer();
        mMediaPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            start();
        });
        mMediaPlayer.setOnBufferingUpdateListener((mp, percent) -> mBufferedPercent = percent);
        mMediaPlayer.setOnCompletionListener(mp -> {
            setStage(PlaybackStage.COMPLETION);
            skipToNext();
        });
        mMediaPlayer.setOnErrorListener((mp, what, extra) -> {
            mPrepared = false;
            setStage(PlaybackStage.ERROR);
            return true;
        });
        mPrepared = false;
        mBufferedPercent = 0;
        mCurrent = songInfo;
        intercept(0, songInfo);
    }

    private void intercept(int index, SongInfo songInfo) {
        // another song was asked for while the interceptors were busy
        if (songInfo != mCurrent) return;
        if (index < mInterceptors.size()) {
            mInterceptors.get(index).process(songInfo, new InterceptorCallback() {
                @Override
                public void onContinue(SongInfo song) {
                    intercept(index + 1, song);
                }

                @Override
                public void onInterrupt(Throwable exception) {
                    // an interrupted song is not played, and reported as ERROR
                    if (songInfo == mCurrent) setStage(PlaybackStage.ERROR);
                }
            });
            return;
        }
        if (songInfo.getNeedPay()) {
            setStage(PlaybackStage.ERROR);
            return;
        }
        try {
            mMediaPlayer.setDataSource(songInfo.getSongUrl());
            mMediaPlayer.prepareAsync();
            setStage(PlaybackStage.BUFFERING);
        } catch (Exception e) {
            setStage(PlaybackStage.ERROR);
        }
    }

    private void start() {
        mMediaPlayer.start();
        applySpeed();
        setStage(PlaybackStage.START);
    }

    private void applySpeed() {
        mMediaPlayer.setPlaybackParams(new PlaybackParams().setSpeed(mSpeed));
    }

    private int indexOf(String songId) {
        for (int i = 0; i < mPlayList.size(); i++) {
            if (mPlayList.get(i).getSongId().equals(songId)) return i;
        }
        return -1;
    }

    private void setStage(String stage) {
        mStage = stage;
        mPlaybackState.setValue(new PlaybackStage(stage));
    }
}
