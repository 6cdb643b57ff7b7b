/*
 * Decides, before a song plays, whether the user must pay for it, and reports plays to Umeng
 * analytics. process records the song as the current chapter in MyApplication and in stored
 * preferences. It then asks the server about the chapter at the song's index for the current user
 * and book. The answer either flags the song as needing payment or leaves it alone, and the player
 * is resumed or interrupted through the callback. pageStatistic sends the same request without
 * acting on the answer, and pageStatisticCollect builds an event map from the stored user info.
 */
package com.mivotec.yetingreader.service;

import com.lzx.starrysky.intercept.InterceptorCallback;
import com.lzx.starrysky.provider.SongInfo;
import com.umeng.analytics.MobclickAgent;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.bean.base.PlayingChapterBean;
import com.mivotec.yetingreader.model.bean.base.UserInfoBean;
import com.mivotec.yetingreader.model.bean.response.PlayingChapterRes;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.utils.LogUtil;
import com.mivotec.yetingreader.utils.SPUtil;
import com.mivotec.yetingreader.utils.UserInfoUtil;

import java.util.HashMap;
import java.util.Map;

public class MusicRequest {

    /**
     * 播放的收费拦截器
     * The player passes every song it starts through here, so the song becomes the current
     * chapter, stored with its book for the next start (UserInfoUtil.initLogin reads them back).
     */
    public void process(SongInfo songInfo, InterceptorCallback callback) {
        // The song id must be a decimal integer string, or parseInt throws NumberFormatException
        // before anything is stored and before the callback is reached.
        MyApplication.currentChapterId = Integer.parseInt(songInfo.getSongId());
        // Only the chapter id comes from the song; the book id and title stored here are whatever
        // MyApplication already holds at this moment.
        SPUtil.put(MyApplication.getContext(), "CURRENT_AUDIO_ID", MyApplication.currentAudioId);
        SPUtil.put(MyApplication.getContext(), "CURRENT_CHAPTER_ID", MyApplication.currentChapterId);
        SPUtil.put(MyApplication.getContext(), "CURRENT_AUDIO_TITLE", MyApplication.currentAudioName);
        HttpManager.getRequest().getPlayingSongInfo(MyApplication.userId, MyApplication.currentAudioId, songInfo.getCIndex())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(
                        (PlayingChapterRes res) -> {
                            PlayingChapterBean bean = res.getList();
                            // A response without a chapter bean leaves the song untouched and lets
                            // it go on.
                            if (bean == null) {
                                callback.onContinue(songInfo);
                                return;
                            }
                            // needPay is only ever set to true here, never cleared. Example:
                            // is_vip "Y" with is_fee null or "Y" flags the song; is_vip "Y" with
                            // is_fee "N", or is_vip null or "N", leaves the song as it came.
                            if (bean.getIs_vip() != null && bean.getIs_vip().equals("Y")) {
                                //是vip 收费
                                if (bean.getIs_fee() == null || bean.getIs_fee().equals("Y")) {
                                    //需要收费
                                    // A missing fee flag also means the chapter is charged.
                                    songInfo.setNeedPay(true);
                                }
                            }
                            callback.onContinue(songInfo);
                        }, (Throwable e) -> {
                            // Without the charge flags the song is not played; the player reports it.
                            callback.onInterrupt(e);
                        }
                );
    }

    /**
     * 友盟播放事件统计
     *
     * @param bookName
     * @param chapterName
     */
    public void pageStatisticCollect(String bookName, String chapterName) {

        LogUtil.d("playStage", "友盟统计播放  " + chapterName);
        UserInfoBean userInfoBean = UserInfoUtil.getUserInfo();
        Map<String, Object> eventValue = new HashMap<>();
        // With no stored user, both identity fields carry the not-logged-in text, so the event is
        // still sent.
        eventValue.put("userPhone", userInfoBean == null ? "未登录" : userInfoBean.getMobile());
        eventValue.put("userName", userInfoBean == null ? "未登录" : userInfoBean.getNick_name());
        eventValue.put("bookName", bookName);
        eventValue.put("chapterName", chapterName);
        MobclickAgent.onEventObject(MyApplication.getContext(), "play_audio", eventValue);
    }

    public void pageStatistic(SongInfo songInfo) {
        // Requests the chapter at the song's index as process does, but both handlers are empty:
        // nothing is stored, no flag changes and the returned subscription is not kept.
        HttpManager.getRequest().getPlayingSongInfo(MyApplication.userId, MyApplication.currentAudioId, songInfo.getCIndex())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(
                        (PlayingChapterRes res) -> {
                        }, (Throwable e) -> {
                        });
    }


}
