/*
 * Drives the playback-control screen of the player. Buttons, the seek bar and the chapter sheet
 * send commands to the StarrySky player. Chapter pages come from the presenter into
 * setChapterList; each page is merged into mChapterList and the whole list is pushed to the player
 * as SongInfo entries. Player state changes and a repeating progress task update the play button,
 * the list icons, the rotating disc animation and the seek bar, and also report one play count per
 * chapter. initWidget must run before processLogic, because processLogic relies on the adapter and
 * timer manager that initWidget creates; isActive, set in onStart and cleared in onStop, gates all
 * live UI updates.
 */
package com.mivotec.yetingreader.ui.fragment;

import android.animation.ObjectAnimator;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.luck.picture.lib.tools.ToastUtils;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.provider.SongInfo;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.dao.DownloadChapter;
import com.mivotec.yetingreader.model.bean.base.BookDetailBean;
import com.mivotec.yetingreader.model.bean.base.BookName;
import com.mivotec.yetingreader.model.bean.base.ChapterBean;
import com.mivotec.yetingreader.model.bean.base.UserInfoBean;
import com.mivotec.yetingreader.model.bean.response.PlayingChapterRes;
import com.mivotec.yetingreader.presenter.contract.PlayingControlFragmentContract;
import com.mivotec.yetingreader.presenter.core.PlayingControlPresenter;
import com.mivotec.yetingreader.service.PlayingTimeService;
import com.mivotec.yetingreader.ui.BaseMVPFragment;
import com.mivotec.yetingreader.ui.interfaces.OnBtClick;
import com.mivotec.yetingreader.ui.interfaces.OnListenListChoose;
import com.mivotec.yetingreader.ui.interfaces.OnSpeedClick;
import com.mivotec.yetingreader.ui.view.BottomSheetManager;
import com.mivotec.yetingreader.ui.view.ToBuySheetManager;
import com.mivotec.yetingreader.utils.DownloadUtil;
import com.mivotec.yetingreader.utils.FileUtil;
import com.mivotec.yetingreader.utils.LogUtil;
import com.mivotec.yetingreader.utils.TimeUtil;
import com.mivotec.yetingreader.utils.UserInfoUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.io.File;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 播放页 控制接口
 */
public class PlayingFragment_control extends BaseMVPFragment<PlayingControlFragmentContract.Presenter> implements PlayingControlFragmentContract.View, ServiceConnection {


    @BindView(R.id.tv_timer)
    TextView tvTimer;
    @BindView(R.id.ll_speed)
    LinearLayout llSpeed;
    @BindView(R.id.tv_speed)
    TextView tvSpeed;
    @BindView(R.id.tv_progress_time)
    TextView tvProgressTime;
    @BindView(R.id.musicSeekBar)
    SeekBar musicSeekBar;
    @BindView(R.id.tv_total_time)
    TextView tvTotalTime;
    @BindView(R.id.btn_before)
    ImageView btnBefore;
    @BindView(R.id.btn_go_back)
    ImageView btnGoBack;
    @BindView(R.id.btn_play)
    ImageView btnPlay;
    @BindView(R.id.btn_go_ahead)
    ImageView btnGoAhead;
    @BindView(R.id.btn_next)
    ImageView btnNext;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.tv_list)
    TextView tvList;
    @BindView(R.id.ll_layout)
    QMUILinearLayout llLayout;
    @BindView(R.id.iv_rotate_bg)
    QMUIRadiusImageView ivRotateBg;
    @BindView(R.id.iv_rotate_gan)
    ImageView ivRotateGan;
    @BindView(R.id.iv_rotate_dian)
    ImageView ivRotateDian;
    /**
     * Null until setBookDetail runs; the purchase dialog and the play-count report both check it
     * before use.
     */
    private BookDetailBean bookDetailBean;
    /**
     * Rebuilt from the full mChapterList each time a page arrives, then handed to the player as
     * its playlist.
     */
    private List<SongInfo> songInfoList = new ArrayList<>();
    /**
     * True only between onStart and onStop; the playback-state observer and the progress task do
     * nothing while it is false.
     */
    private boolean isActive = false;

    /**
     * 弹窗
     */
    private QMUIBottomSheet bottomSheet;
    /**
     * Built over mChapterList; every change to that list in this class is followed by
     * notifyDataSetChanged.
     */
    private CommonAdapter<ChapterBean> chapterAdapter;
    /**
     * Sent with every chapter-page request; nothing in this class assigns a new value, so the sort
     * order stays fixed.
     */
    private int currentSort = 0; //当前排序
    /**
     * Loaded chapters in display order: head pages are inserted at index 0 and tail pages are
     * appended.
     */
    private List<ChapterBean> mChapterList = new ArrayList<>();
    private boolean canRefresh = true;
    /**
     * Set by getChapterList and cleared when the next head page arrives, so that page is treated
     * as a fresh load that replaces the list and starts playback.
     */
    private boolean isInitPage = true;
    /**
     * Records whether the disc animation is in its playing pose, so startOrPauseAni ignores a
     * request for the pose it already has.
     */
    private boolean isAniStartFlag = false;
    /**
     * Created in initWidget; initUpdateProgress returns early while it is null, so it must exist
     * before processLogic runs.
     */
    private TimerTaskManager timerTaskManager;
    /**
     * Song ids already reported through doStatistics, so each chapter is counted at most once per
     * fragment instance.
     */
    private List<String> statistics = new ArrayList<>();
    /**
     * Shown in the chapter sheet header, but only read when the sheet is first built.
     */
    private int totalCount = 0;

    /**
     * 动画部分
     */
    private ObjectAnimator rotateCenter;
    /**
     * Created lazily on the first startOrPauseAni call; swings the arm from 60 to 0 degrees over
     * 300 ms when play starts.
     */
    private ObjectAnimator rotateGanStart;
    /**
     * The reverse swing, 0 to 60 degrees over 300 ms, run when playback pauses or stops.
     */
    private ObjectAnimator rotateGanStop;

    @Override
    protected int getContentId() {
        return R.layout.fragment_playing_control;
    }

    @OnClick({R.id.btn_before, R.id.btn_go_back, R.id.btn_play, R.id.btn_go_ahead, R.id.btn_next, R.id.tv_collect, R.id.tv_list, R.id.tv_timer, R.id.ll_speed})
    public void onViewClicked(View view) {
        // Playback buttons call the shared player directly; collect, list, timer and speed open
        // bottom sheets.
        switch (view.getId()) {
            case R.id.btn_before:
                if (StarrySky.Companion.with().isSkipToPreviousEnabled()) {
                    StarrySky.Companion.with().skipToPrevious();
                } else {
                    ToastUtils.s(getContext(),"已经是第了");
                }
                break;
            case R.id.btn_go_back:
                // An offset of -15000 ms is passed with the player to TimeUtil.getSeekTime, and
                // the time it returns becomes the seek target; the forward button passes +15000 ms
                // the same way.
                StarrySky.Companion.with().seekTo(
                        TimeUtil.getSeekTime(StarrySky.Companion.with(), -15 * 1000L));
                break;
            case R.id.btn_play:
                // The button works as a toggle: a playing chapter is paused, and anything else is
                // resumed with restoreMusic.
                if (StarrySky.Companion.with().isPlaying()) {
                    StarrySky.Companion.with().pauseMusic();
                } else {
                    StarrySky.Companion.with().restoreMusic();
                }
                break;
            case R.id.btn_go_ahead:
                StarrySky.Companion.with().seekTo(
                        TimeUtil.getSeekTime(StarrySky.Companion.with(), 15 * 1000L));
                break;
            case R.id.btn_next:
                if (StarrySky.Companion.with().isSkipToNextEnabled()) {
                    StarrySky.Companion.with().skipToNext();
                } else {
                    ToastUtils.s(getContext(),"已经是最后一首了");
                }
                break;
            case R.id.tv_collect:
                // Only a logged-in user gets the collect sheet; after a list is chosen, the
                // collect state is queried again so setCollect can update tvCollect.
                if (UserInfoUtil.checkAuth(getContext())) {
                    new BottomSheetManager().showCollectDialog(getContext(), MyApplication.currentAudioId, new OnListenListChoose() {
                        @Override
                        public void onChoose(int listId) {
                            mPresenter.queryCollect(MyApplication.currentAudioId, MyApplication.userId);
                        }
                    });
                }
                break;
            case R.id.tv_list:
                showChapterList();
                break;
            case R.id.tv_timer:
                new BottomSheetManager().showTimerChooseBottomSheet(getContext(),
                        (int minutes, int type) -> {
                            if (getContext() == null) return;
                            if (minutes != 0) {
                                Intent intent = new Intent(getContext(), PlayingTimeService.class);
                                // The L suffix makes the product a long; for example, 30 minutes
                                // gives 30 * 60 * 1000 = 1,800,000 ms.
                                intent.putExtra("timer", minutes * 60 * 1000L); //传递毫秒数
                                getContext().startService(intent);
                            } else {
                                if (type != 0) {
                                    // The derived length is truncated to whole minutes. Example:
                                    // type 1 with 125,000 ms left gives 125000 / 60000 = 2, so the
                                    // label shows "2min" and the service gets 120,000 ms. Any
                                    // other type gives 1,500,000 / 60000 = 25 minutes.
                                    int time = (int) (Long.valueOf(getChapterTime(type)) / (60 * 1000));
                                    tvTimer.setText(time + "min");
                                    Intent intent = new Intent(getContext(), PlayingTimeService.class);
                                    intent.putExtra("timer", time * 60 * 1000L); //传递毫秒数
                                    getContext().startService(intent);
                                }
                            }
                        });
                break;
            case R.id.ll_speed:
                new BottomSheetManager().showSpeedChooseBottomSheet(getContext(), StarrySky.get().playBack().getPlaybackSpeed(), new OnSpeedClick() {
                    @Override
                    public void onClick(float speed) {
                        // The chosen speed goes to the player, and the label is formatted with %s,
                        // so 1.5 shows as "1.5x".
                        StarrySky.Companion.with().onDerailleur(false, speed);
                        tvSpeed.setText(String.format("%sx", speed));
                    }
                });
                break;
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Pivot values depend on measured sizes, which are only known after layout. The listener
        // removes itself after its first call, so initAni runs once.
        llLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                initAni();
                llLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Download progress is read once here; getSongURL only sees chapters whose downloads were
        // recorded at this moment.
        downloadChapterList = DownloadUtil.getCurrentDownloadProgress(MyApplication.currentAudioId);

        timerTaskManager = new TimerTaskManager();

        //播放列表
        chapterAdapter = new CommonAdapter<ChapterBean>(getContext(), R.layout.item_bottom_chapter, mChapterList) {
            @Override
            protected void convert(ViewHolder holder, ChapterBean chapterBean, int position) {
                // Binds one chapter row: title, pay badge, and a wave icon for the chapter the
                // player holds.
                ImageView ivPlayIcon = holder.getView(R.id.iv_play_icon);
                TextView tvTitle = holder.getView(R.id.tv_title);
                ImageView ivDownload = holder.getView(R.id.iv_download);
                ImageView ivNeedPay = holder.getView(R.id.iv_need_pay);

                tvTitle.setText(chapterBean.getChapter_title());

                StarrySky.Companion.with().getPlayingPosition();
                StarrySky.Companion.with().getDuration();

                // The download icon is hidden on every row.
                ivDownload.setVisibility(View.INVISIBLE);


                ivNeedPay.setVisibility(View.GONE);
                // The badge shows when is_vip is "Y" and is_fee is either null or "Y". For
                // example, is_vip "Y" with is_fee "N" keeps it hidden, and a null is_vip hides it
                // too.
                if (chapterBean.getIs_vip() != null) {
                    //是否为付费章节
                    if (chapterBean.getIs_vip().equals("Y")) {
                        //是否自己购买过
                        if (chapterBean.getIs_fee() == null || chapterBean.getIs_fee().equals("Y")) {
                            //显示付费标志
                            ivNeedPay.setVisibility(View.VISIBLE);
                        }
                    }
                }

                //动画
                if (StarrySky.Companion.with().isCurrMusicIsPlaying(String.valueOf(chapterBean.getChapter_id()))) {
                    // The playing chapter gets a running wave GIF, a paused chapter gets the same
                    // GIF stopped, and every other row hides the icon. getDrawable reads whatever
                    // the view holds at that moment; the null check covers a view that holds
                    // nothing yet.
                    ivPlayIcon.setVisibility(View.VISIBLE);
                    Glide.with(PlayingFragment_control.this).asGif().load(R.mipmap.wave).into(ivPlayIcon);
                    GifDrawable drawable = (GifDrawable) ivPlayIcon.getDrawable();
                    if (drawable != null && !drawable.isRunning()) {
                        drawable.start();
                    }
                } else if (StarrySky.Companion.with().isCurrMusicIsPaused(String.valueOf(chapterBean.getChapter_id()))) {
                    ivPlayIcon.setVisibility(View.VISIBLE);
                    Glide.with(PlayingFragment_control.this).asGif().load(R.mipmap.wave).into(ivPlayIcon);
                    GifDrawable drawable = (GifDrawable) ivPlayIcon.getDrawable();
                    if (drawable != null && drawable.isRunning()) {
                        drawable.stop();
                    }
                } else {
                    ivPlayIcon.setVisibility(View.GONE);
                }

                // Tapping the row of the chapter that is playing pauses it. Any other row is
                // played by id, which depends on that id being in the playlist pushed by
                // updateSongInfoList.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(StarrySky.Companion.with().isCurrMusicIsPlaying(String.valueOf(chapterBean.getChapter_id()))){
                            StarrySky.Companion.with().pauseMusic();
                        }else{
                            StarrySky.Companion.with().playMusicById(String.valueOf(chapterBean.getChapter_id()));
                        }
                    }
                });
            }
        };
        StarrySky.Companion.with().setRepeatMode(100, false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Set before progress updates start, so the first tick of the task is not skipped.
        isActive = true;
        timerTaskManager.startToUpdateProgress();
    }

    @Override
    public void onStop() {
        super.onStop();
        isActive = false;
        // Updates stop here; the task also checks isActive, so a tick that is already queued does
        // nothing.
        timerTaskManager.stopToUpdateProgress();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // The state observer and the progress task are attached before chapters are requested, so
        // state changes caused by toStartPlay after the first page arrives reach the UI.
        observePlaybackState();
        initUpdateProgress();

        // Results come back through setChapterList, setBookDetail and setCollect.
        getChapterList();
        mPresenter.getBookDetail(MyApplication.currentAudioId);
        mPresenter.queryCollect(MyApplication.currentAudioId, MyApplication.userId);

        setSpeed();
        registerReceiver();
    }

    private void setSpeed() {
        // Reads the player's current speed, so the label matches a speed chosen earlier; 1.0 shows
        // as "1.0x".
        float speed = StarrySky.get().playBack().getPlaybackSpeed();
        tvSpeed.setText(String.format("%sx", speed));
    }

    private void registerReceiver() {
        // Listens for PlayingTimeService.ACTION broadcasts. onDestroy unregisters the same
        // receiver, so registration and removal come in pairs.
        msgReceiver = new MsgReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(PlayingTimeService.ACTION);
        getContext().registerReceiver(msgReceiver, intentFilter);
    }

    /**
     * 根据type  某一章结束 还是 某一时长 结束
     *
     * @param type
     * @return
     */
    private long getChapterTime(int type) {
        // For type 1 the result is the time left in the current chapter, for example 600,000 −
        // 150,000 = 450,000 ms. Any other type gives the fixed 1,500,000 ms.
        long currentProgress = StarrySky.Companion.with().getPlayingPosition();
        long max = StarrySky.Companion.with().getDuration();
        long time = max - currentProgress;

        if (type == 1) {
            //当前章节
            return time;
        } else {
            //1500 * 1000 单位为毫秒
            return 1500 * 1000;
        }
    }

    private void initAni() {
        // Cleared so the first play request after layout runs the start swing.
        isAniStartFlag = false;
        ObjectAnimator ani = ObjectAnimator.ofFloat(ivRotateGan, "rotation", 0, 60);
        //设置旋转中心点
        ivRotateGan.setPivotX(ivRotateGan.getMeasuredWidth() - ivRotateDian.getMeasuredWidth() / 2);
        ivRotateGan.setPivotY(ivRotateGan.getHeight() - ivRotateDian.getHeight() / 2);
        // With zero duration, the arm jumps straight to 60 degrees, which is the paused pose that
        // rotateGanStart swings back from.
        ani.setDuration(0);

        ani.start();
    }

    private void startOrPauseAni(boolean isPlay) {
        // The player can report START several times in a row; this guard stops the arm swing from
        // replaying each time.
        if (isPlay == isAniStartFlag) {
            return;
        }
        if (rotateCenter == null) {
            // The disc makes one full turn every 30 s, repeats without end, and moves at a
            // constant rate.
            rotateCenter = ObjectAnimator.ofFloat(ivRotateBg, "rotation", 0, 360);
            rotateCenter.setDuration(30 * 1000);
            rotateCenter.setRepeatMode(ObjectAnimator.RESTART);
            rotateCenter.setRepeatCount(ObjectAnimator.INFINITE);
            //动画的插值器，也就是说线性均匀改变
            rotateCenter.setInterpolator(new LinearInterpolator());
        }

        if (rotateGanStart == null) {
            rotateGanStart = ObjectAnimator.ofFloat(ivRotateGan, "rotation", 60, 0);
            rotateGanStart.setDuration(300);
        }

        if (rotateGanStop == null) {
            rotateGanStop = ObjectAnimator.ofFloat(ivRotateGan, "rotation", 0, 60);
            rotateGanStop.setDuration(300);
        }

        if (isPlay) {
            //是否为已经开启了动画，但只是用户手动暂停了，那么我们直接调用resume就可以了
            if (rotateCenter.isRunning()) {
                rotateCenter.resume();
            } else {
                //开启动画
                rotateCenter.start();
            }
            // The arm always swings in after the disc resumes or starts.
            rotateGanStart.start();
            this.isAniStartFlag = true;
        } else {
            //暂停动画
            rotateCenter.pause();
            rotateGanStop.start();
            this.isAniStartFlag = false;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Animators are created lazily, so each one may still be null here.
        if (rotateCenter != null) rotateCenter.cancel();
        if (rotateGanStart != null) rotateGanStart.cancel();
        if (rotateGanStop != null) rotateGanStop.cancel();

        timerTaskManager.removeUpdateProgressTask();

        // Pairs with registerReceiver called from processLogic.
        requireContext().unregisterReceiver(msgReceiver);
    }

    /**
     * 监听播放状态
     */
    public void observePlaybackState() {
        // The observer is tied to this fragment's lifecycle. Events that arrive while isActive is
        // false, or while the player holds no song, are dropped.
        StarrySky.Companion.with().playbackState().observe(this, new Observer<PlaybackStage>() {
            @Override
            public void onChanged(PlaybackStage playbackStage) {
                if (isActive) {
                    if (StarrySky.Companion.with().getNowPlayingSongInfo() == null) return;
                    switch (Objects.requireNonNull(playbackStage.getStage())) {
                        case "START":
                            btnPlay.setSelected(true);
                            chapterAdapter.notifyDataSetChanged();
                            startOrPauseAni(true);

                            // START, STOP, COMPLETION and ERROR each dismiss tipDialog when
                            // present; BUFFERING shows a loading message.
                            if (tipDialog != null) {
                                tipDialog.dismiss();
                            }
                            break;
                        case "PAUSE":
                            btnPlay.setSelected(false);
                            chapterAdapter.notifyDataSetChanged();
                            startOrPauseAni(false);
                            break;
                        case "STOP":
                            btnPlay.setSelected(false);
                            chapterAdapter.notifyDataSetChanged();
                            // On STOP the seek bar and the elapsed-time label are reset to zero
                            // right away instead of waiting for the next progress tick.
                            musicSeekBar.setProgress(0);
                            tvProgressTime.setText("00:00");
                            startOrPauseAni(false);
                            if (tipDialog != null) {
                                tipDialog.dismiss();
                            }
                            break;
                        case "BUFFERING":
                            showLoadingMessage();
                            break;
                        case "COMPLETION":
                            musicSeekBar.setProgress(0);
                            tvProgressTime.setText("00:00");
                            if (tipDialog != null) {
                                tipDialog.dismiss();
                            }
                            break;
                        // On error the player is stopped. If the current song is marked as needing
                        // payment and the user is logged in, the buy sheet opens with its index
                        // and name. Without book details, only a network-error toast is shown.
                        case "ERROR":
                           if (tipDialog != null) {
                                tipDialog.dismiss();
                            }
                            StarrySky.Companion.with().stopMusic();
                            chapterAdapter.notifyDataSetChanged();
                            if (StarrySky.get().playBack().getCurrPlayInfo() == null) return;
                            SongInfo playingSongInfo = Objects.requireNonNull(StarrySky.get().playBack().getCurrPlayInfo());
                            if (playingSongInfo.getNeedPay()) {
                                //跳出购买界面
                                if (UserInfoUtil.checkAuth(getContext())) {
                                    if(bookDetailBean == null){
                                        Toast.makeText(getContext(),"网络错误，请尝试刷新",Toast.LENGTH_SHORT).show();
                                    }else{
                                        new ToBuySheetManager().showBuyDialog(getContext(), bookDetailBean, (int) playingSongInfo.getCIndex(), playingSongInfo.getSongName(), new OnBtClick() {
                                            @Override
                                            public void onClick() {
                                                //需重新加载数据
                                                mPresenter.getUserInfo();
                                                // Song ids are built from chapter ids with
                                                // String.valueOf, so parseInt turns the id back into
                                                // the chapter id. That chapter becomes the one
                                                // toStartPlay plays after the reload.
                                                MyApplication.currentChapterId = Integer.parseInt(playingSongInfo.getSongId());
                                                // Starts a fresh load, so setChapterList takes its
                                                // first-load path and restarts playback on the
                                                // purchased chapter.
                                                getChapterList();
                                            }
                                        });
                                    }
                                }
                            }
                            break;
                        case "NONE":
                        case "SWITCH":
                        default:
                            break;
                    }
                }
            }
        });
    }

    @Override
    public void setCollect(boolean isCollect) {
        tvCollect.setSelected(isCollect);
    }

    /**
     * 收藏成功
     */
    @Override
    public void collectSuccess() {
        showInfoMessage("已收藏");
        tvCollect.setSelected(true);
    }

    /**
     * 取消收藏
     */
    @Override
    public void cancelCollectSuccess() {
        showInfoMessage("已取消收藏");
        tvCollect.setSelected(false);
    }

    @Override
    public void setBookDetail(BookDetailBean bookDetailBean) {
        // Kept for the buy dialog and for the play-count check in the progress task.
        this.bookDetailBean = bookDetailBean;
        //设置封面信息
        Glide.with(this).load("http://media.example/" + bookDetailBean.getCover()).into(ivRotateBg);
    }

    @Override
    public void setChapterList(List<ChapterBean> chapterList, boolean isAddToHead) {
        // Captured before isInitPage is cleared, because it decides at the end whether playback
        // starts. Example: getChapterList sets both counters to 3 and the first head page leaves
        // min at 3; a refresh that returns page 2 lowers it to 2, and a later one returning page 1
        // lowers it to 1 and turns refresh off.
        boolean isFirstLoad = isInitPage;
        if (isAddToHead) {
            // A non-empty page arriving at the head moves the head's page counter down by one,
            // unless it is the first load. An empty page leaves the counters unchanged on either end.
            if (!isInitPage && chapterList.size() > 0)
                currentMinPageNum--;
            // Clearing only on a fresh load lets a reload after purchase replace the old list,
            // while refresh pages are added in front of it.
            if (isInitPage) mChapterList.clear();
            mChapterList.addAll(0, chapterList);
            isInitPage = false;
        } else {
            if (chapterList.size() > 0)
                currentMaxPageNum++;
            mChapterList.addAll(chapterList);
        }

        // With the head's counter at page 1 or below there is no earlier page, so pull-to-refresh
        // is turned off. canRefresh keeps this for a chapter sheet that is built later.
        if (currentMinPageNum <= 1) {
            canRefresh = false;
            if (refreshLayout != null) refreshLayout.setEnableRefresh(false);
        }

        // The adapter is refreshed before the playlist is rebuilt, so rows show new chapters even
        // if the player update is slow.
        chapterAdapter.notifyDataSetChanged();

        // Both indicators are finished whichever one fired; finishing one that is not active
        // leaves it unchanged.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }

        // The whole merged list becomes the player's playlist, so skip next or previous and
        // playMusicById can reach any loaded chapter.
        updateSongInfoList(mChapterList);

        // Only the first load (also the reload after a purchase) starts playback; paging leaves
        // a paused chapter paused.
        if (isFirstLoad) toStartPlay();
    }

    @Override
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public void setUserInfo(UserInfoBean userInfoBean) {
        UserInfoUtil.updateUserInfo(userInfoBean);
    }

    private void getChapterList() {
        // Resets the page window to start at the last tail page. For example, with pages 2 to 5
        // loaded, min becomes 5 and page 5 is requested as a head page.
        isInitPage = true;
        currentMinPageNum = currentMaxPageNum;
        mPresenter.getChapterList(MyApplication.currentAudioId, currentSort, currentMaxPageNum, true);
    }

    private void toStartPlay() {
        // An empty book shows a message and starts nothing.
        if (mChapterList.size() == 0) {
            showInfoMessage("书籍内容为空");
            return;
        }

        // A value of 0 means no chapter has been chosen, so the first loaded chapter is played.
        if (MyApplication.currentChapterId == 0) {
            MyApplication.currentChapterId = mChapterList.get(0).getChapter_id();
        }

        //打开页面时 当前章节已在播放或暂停则继续 否则从头播放
        if (StarrySky.Companion.with().isCurrMusicIsPlaying(String.valueOf(MyApplication.currentChapterId))) {
            StarrySky.Companion.with().restoreMusic();
        } else if (StarrySky.Companion.with().isCurrMusicIsPaused(String.valueOf(MyApplication.currentChapterId))) {
            StarrySky.Companion.with().restoreMusic();
        } else {
            StarrySky.Companion.with().playMusicById(String.valueOf(MyApplication.currentChapterId));
        }

        // The button and animation switch to playing right away instead of waiting for the START
        // event.
        btnPlay.setSelected(true);
        startOrPauseAni(true);

        // The BookName event is posted through handler 300 ms later.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                EventBus.getDefault().post(new BookName());
            }
        }, 300);
    }

    @Override
    protected PlayingControlFragmentContract.Presenter bindPresenter() {
        return new PlayingControlPresenter();
    }

    @Override
    public void showError(String errorMsg, int errorCode) {
        showErrorMessage(errorMsg);
    }

    @Override
    public void complete() {

    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {

    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    @Override
    public void setPlayingSongInfo(PlayingChapterRes playingChapterRes) {

    }

    @Override
    public void statisticsSucess() {

    }

    public void initUpdateProgress() {
        if (timerTaskManager == null) {
            return;
        }
        // Each tick copies the player's position, duration and buffered position into the seek bar
        // and time labels, then checks whether the chapter has been heard long enough to count.
        timerTaskManager.setUpdateProgressTask(new Runnable() {
            @Override
            public void run() {
                //防止进入另一个页面 但是handler仍然没有停止 所以需要判断是否当前页面
                if (!isActive) {
                    return;
                }
                long currentProgress = StarrySky.Companion.with().getPlayingPosition();
                long max = StarrySky.Companion.with().getDuration();
                long bufferedPosition = StarrySky.Companion.with().getBufferedPosition();
                // Times are in milliseconds and are cast to int for the SeekBar; the max is only
                // reset when the duration changes.
                if (musicSeekBar.getMax() != max) {
                    musicSeekBar.setMax((int) max);
                }
                musicSeekBar.setProgress((int) currentProgress);
                musicSeekBar.setSecondaryProgress((int) bufferedPosition);
                tvProgressTime.setText(TimeUtil.formatMusicTime(currentProgress));
                tvTotalTime.setText(TimeUtil.formatMusicTime(max));

                //处理播放的情况 超过10分钟的章节播放达到5分钟 其余播放达到一半 增加播放量
                SongInfo playingSongInfo = StarrySky.Companion.with().getNowPlayingSongInfo();
                // The report is skipped without book details, without a song, for an empty song
                // id, or for a song already in statistics.
                if (bookDetailBean == null || playingSongInfo == null || playingSongInfo.getSongId().length() == 0 || statistics.contains(playingSongInfo.getSongId())) {
                    return;
                }
                // A 20-minute chapter (1,200,000 ms) is counted once 300,000 ms have played. An
                // 8-minute chapter (480,000 ms) is counted past 240,000 ms. With a duration of 0
                // and position 0, the ratio is NaN and nothing is reported.
                if (max > (60 * 1000 * 10)) {
                    if (currentProgress > (5 * 60 * 1000)) {
                        mPresenter.doStatistics(bookDetailBean.getAudio_id(), playingSongInfo.getSongId());
                        statistics.add(playingSongInfo.getSongId());
                    }
                } else {
                    if ((float) currentProgress / (float) max > 0.5f) {
                        mPresenter.doStatistics(bookDetailBean.getAudio_id(), playingSongInfo.getSongId());
                        statistics.add(playingSongInfo.getSongId());
                    }
                }
            }
        });
        // Seeking happens only when the thumb is released; the progress is in milliseconds because
        // the max is the duration.
        musicSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {

            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                StarrySky.Companion.with().seekTo(seekBar.getProgress());
            }
        });
    }

    private void showChapterList() {
        // The sheet is built on first use and reused after that, so its header count and refresh
        // setting are read only once; canRefresh carries a refresh-off decision made before that
        // first build.
        if (bottomSheet == null) {
            bottomSheet = new QMUIBottomSheet(getContext());
            bottomSheet.setSkinManager(QMUISkinManager.of("default", getContext()));
            View view = LayoutInflater.from(getContext()).inflate(R.layout.bottom_chapter_list, null);
            initBottomList(view);
            bottomSheet.addContentView(view);
        }
        bottomSheet.show();
    }

    private void initBottomList(View contentView) {
        TextView tvTotalChapter = contentView.findViewById(R.id.tv_total_chapter);
        TextView tvSort = contentView.findViewById(R.id.tv_sort);
        RecyclerView recycler = contentView.findViewById(R.id.recycler);
        TextView close = contentView.findViewById(R.id.tv_close);
        // Stays null until the sheet is first built; setChapterList checks for null before
        // touching it.
        refreshLayout = contentView.findViewById(R.id.refresh_layout);

        refreshLayout.setEnableRefresh(canRefresh);

        // totalCount is read here only, so a count that arrives after the first opening is not
        // shown.
        tvTotalChapter.setText(String.format("(%d集)", totalCount));

        recycler.setAdapter(chapterAdapter);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomSheet.dismiss();
            }
        });

        tvSort.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only redraws the rows; currentSort is not changed and no new page is requested.
                chapterAdapter.notifyDataSetChanged();
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                toRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                toLoadMore();
            }
        });
    }

    SmartRefreshLayout refreshLayout;

    private void toRefresh() {
        // Prepends the page before the first loaded one. Load more appends the page after the last.
        mPresenter.getChapterList(MyApplication.currentAudioId, currentSort, currentMinPageNum - 1, true);
    }

    private void toLoadMore() {
        // Example: with pages 3 to 4 loaded, a load more asks for page 5 as a tail page, and a
        // non-empty result raises the tail counter to 5.
        mPresenter.getChapterList(MyApplication.currentAudioId, currentSort, currentMaxPageNum + 1, false);
    }

    private MsgReceiver msgReceiver;

    /**
     * Shows the sleep timer's remaining time sent by PlayingTimeService.
     */
    public class MsgReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            long time = intent.getLongExtra("remain_time", 0);
            // Minutes and seconds are not zero-padded: 125,000 ms gives 125000 / 60000 = 2 and
            // 5000 / 1000 = 5, shown as "2:5". A missing extra shows "0:0".
            tvTimer.setText(MessageFormat.format("{0}:{1}", time / 60000, time % 60000 / 1000));
        }
    }


    private void updateSongInfoList(List<ChapterBean> list) {
        // The list is rebuilt from scratch because pages can be added at either end.
        songInfoList.clear();
        for (ChapterBean bean : list) {
            songInfoList.add(chapterToSongInfo(bean));
        }
        LogUtil.d("playStage", "size  " + list.size());

        StarrySky.Companion.with().updatePlayList(songInfoList);
    }

    private SongInfo chapterToSongInfo(ChapterBean chapterBean) {
        SongInfo songInfo = new SongInfo();
        // Chapter ids become song ids as strings, matching the ids used in isCurrMusicIsPlaying,
        // playMusicById and the parse after a purchase.
        songInfo.setSongId(String.valueOf(chapterBean.getChapter_id()));
        songInfo.setCIndex(chapterBean.getCindex());
        songInfo.setSongName(chapterBean.getChapter_title());
        songInfo.setArtist(getResources().getString(R.string.app_name));
        songInfo.setSongUrl(getSongURL(chapterBean));
        // The cover comes from MyApplication.currentAudioCover, not from the loaded book details.
        songInfo.setSongCover("http://media.example/" + MyApplication.currentAudioCover);
        return songInfo;
    }

    private List<DownloadChapter> downloadChapterList = new ArrayList<>();

    private String getSongURL(ChapterBean chapterBean) {
        // A local file is used only when the chapter is in the download snapshot, its state is
        // finished and the file exists. Otherwise the remote address built from the chapter
        // content is used, or an empty string when there is no content.
        if (downloadChapterList != null && downloadChapterList.size() > 0) {
            for (DownloadChapter bean : downloadChapterList) {
                if (bean.getId() == chapterBean.getChapter_id()) {
                    //判断进度与文件是否存在
                    int state = DownloadUtil.getChapterDownloadState(bean);
                    File audio = FileUtil.getAudioFile(bean);
                    if (audio.exists() && state == DownloadUtil.DOWNLOAD_FINISH) {
                        LogUtil.d("localFile", audio.getAbsolutePath());
                        return audio.getAbsolutePath();
                    }
                }
            }
        }

        //如果不存在就返回网址
        if (chapterBean.getContent() != null && chapterBean.getContent().length() != 0) {
            return "http://media.example/" + chapterBean.getContent();
        } else {
            return "";
        }
    }


}
