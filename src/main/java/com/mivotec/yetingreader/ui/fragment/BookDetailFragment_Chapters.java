/*
 * Shows one book's chapters as a list that can be paged in both directions, marks the chapter now
 * playing with live progress, and shows each chapter's pay and download state. The presenter
 * returns chapter pages, the total count, the book detail and user info through the view
 * callbacks. Pages and the book detail can arrive in either order, so flag_isWaiting holds back
 * the list redraw until the detail is known. StarrySky playback state and a progress timer update
 * the playing row, and EventBus download events refresh download state while the fragment is
 * started. Taps open the player screen, the download picker, a buy sheet or a page picker.
 */
package com.mivotec.yetingreader.ui.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.dao.DownloadChapter;
import com.mivotec.yetingreader.manager.QDSkinManager;
import com.mivotec.yetingreader.model.bean.base.BookDetailBean;
import com.mivotec.yetingreader.model.bean.base.ChapterBean;
import com.mivotec.yetingreader.model.bean.base.DownloadStateBean;
import com.mivotec.yetingreader.model.bean.base.UserInfoBean;
import com.mivotec.yetingreader.presenter.contract.BookDetailFragmentChaptersContract;
import com.mivotec.yetingreader.presenter.core.BookDetailChaptersPresenter;
import com.mivotec.yetingreader.ui.BaseMVPFragment;
import com.mivotec.yetingreader.ui.actvity.core.PlayingActivity;
import com.mivotec.yetingreader.ui.actvity.download.DownloadPickActivity;
import com.mivotec.yetingreader.ui.interfaces.OnBtClick;
import com.mivotec.yetingreader.ui.interfaces.OnChapterChoose;
import com.mivotec.yetingreader.ui.view.PopSheet;
import com.mivotec.yetingreader.ui.view.ToBuySheetManager;
import com.mivotec.yetingreader.utils.BeanConvertUtil;
import com.mivotec.yetingreader.utils.DownloadUtil;
import com.mivotec.yetingreader.utils.UserInfoUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("ALL")
public class BookDetailFragment_Chapters extends BaseMVPFragment<BookDetailFragmentChaptersContract.Presenter> implements BookDetailFragmentChaptersContract.View {
    /**
     * Sort order sent with every page request; ORDER_POSITIVE is the only value assigned to sort
     * here.
     */
    public static final int ORDER_POSITIVE = 0;
    public static final int ORDER_NEGATIVE = 1;
    private int sort = ORDER_POSITIVE;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Binds rows straight from mChapterList, so each change to that list needs a notify call
     * before the rows redraw.
     */
    private CommonAdapter<ChapterBean> adapter;
    private List<ChapterBean> mChapterList = new ArrayList<>();

    @BindView(R.id.ll_play_layout)
    LinearLayout llPlayLayout;
    @BindView(R.id.tv_play_text)
    TextView tvPlayText;
    @BindView(R.id.iv_play_icon)
    ImageView ivPlayIcon;
    @BindView(R.id.tv_copy_right)
    TextView tvCopyRight;
    @BindView(R.id.tv_download)
    TextView tvDownload;
    @BindView(R.id.tv_sort)
    TextView tvSort;
    @BindView(R.id.tv_scope)
    TextView tvScope;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    /**
     * Mirrors the player: the chapter id playing, or -1 for none; whether it is playing; its
     * progress from 0 to 100; and its adapter position, which is found during row binding and lets
     * the timer redraw just that row.
     */
    private int currentMusicId = -1;
    private boolean isPlaying = false;
    private int playedPercent = 0;
    private TimerTaskManager timerTaskManager;
    /**
     * Chapter count reported by the presenter; it sets the label and bounds the page picker.
     */
    private int totalCount = 0;
    private int currentMusicIndex = -1;

    /**
     * True when the next page result must replace the whole list (toRefresh), false when it is
     * added before or after the loaded pages; setCapitalList reads it.
     */
    private boolean isInitPage = true;

    private int audioId;//作品id

    /**
     * Download records for this book, reloaded by toRefreshDownload and matched to rows by chapter
     * id.
     */
    private List<DownloadChapter> downloadChapterList = new ArrayList<>();

    BookDetailBean bookDetailBean;
    /**
     * isVIPNow is read from the stored user info in initWidget. flag_isWaiting is set when a page
     * arrived before bookDetailBean, so setAudioDetail does the redraw instead.
     */
    private boolean isVIPNow = false;
    private boolean flag_isWaiting = false;

    public BookDetailFragment_Chapters() {
    }

    /**
     * True between onStart and onStop; the progress timer does nothing while it is false.
     */
    private boolean isActive;

    /**
     * The id also goes into the arguments bundle, because the framework restores arguments when it
     * recreates the fragment but not plain fields.
     */
    @SuppressLint("ValidFragment")
    public BookDetailFragment_Chapters(int audioId) {
        this.audioId = audioId;
        Bundle args = new Bundle();
        args.putInt("audioId", audioId);
        setArguments(args);
    }

    @OnClick({R.id.ll_play_layout, R.id.tv_sort, R.id.tv_download, R.id.tv_scope})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_play_layout:
                // The play button acts on the label the playback observer last set. "Play all"
                // starts from the first loaded row, which after a page jump or an earlier-page
                // load is not chapter 1. "Pause" pauses only if the player is really playing. Any
                // other case opens the player screen. Nothing happens while the list is empty.
                if (mChapterList != null && mChapterList.size() != 0) {
                    if (tvPlayText.getText().equals("播放全部")) {
                        MyApplication.currentAudioId = audioId;
                        // The player screen reads the book and chapter to play from these
                        // MyApplication statics, so they are set before startActivity.
                        MyApplication.currentChapterId = mChapterList.get(0).getChapter_id();
                        MyApplication.currentAudioName = bookDetailBean == null ? "" : bookDetailBean.getAudio_title();
                        startActivity(new Intent(getContext(), PlayingActivity.class));
                    } else if (tvPlayText.getText().equals("暂停播放") && StarrySky.Companion.with().isPlaying()) {
                        StarrySky.Companion.with().pauseMusic();
                    } else {
                        startActivity(new Intent(getContext(), PlayingActivity.class));
                    }
                }
                break;
            case R.id.tv_download:
                // The download picker gets the whole book detail as an extra; before the detail
                // has loaded, an error message is shown instead.
                if (bookDetailBean == null) {
                    showErrorMessage("网路发生错误");
                    return;
                }
                Intent intent = new Intent(getContext(), DownloadPickActivity.class);
                intent.putExtra("INTENT_BEAN", bookDetailBean);
                startActivity(intent);
                break;
            case R.id.tv_scope:
                // The picker receives totalCount. Choosing index position loads page position+1 as
                // both ends of the loaded window: picking index 2 loads page 3 with min and max
                // both 3, so pull-down then asks for page 2 and load-more asks for page 4.
                new PopSheet(getContext()).showChapterChooseList(view, totalCount, new OnChapterChoose() {
                    @Override
                    public void onClick(int position) {
                        currentMinPageNum = position + 1;
                        currentMaxPageNum = position + 1;
                        toRefresh();
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected BookDetailFragmentChaptersContract.Presenter bindPresenter() {
        return new BookDetailChaptersPresenter();
    }

    /**
     * Both indicators are closed because either a refresh or a load-more may have been waiting on
     * the failed call.
     */
    @Override
    public void showError(String error, int flag) {
        showErrorMessage(error);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // A fragment recreated through the no-arg constructor gets its book back from the arguments.
        if (getArguments() != null) {
            audioId = getArguments().getInt("audioId");
        }
        // An Is_vip of 1 marks a member; with no stored user info the flag stays false.
        if (UserInfoUtil.getUserInfo() != null) {
            this.isVIPNow = UserInfoUtil.getUserInfo().getIs_vip() == 1;
        }
        refreshLayout.setDragRate(1);
        // Binds one row. It also records currentMusicIndex when it meets the playing chapter,
        // which is the only place that index is set.
        adapter = new CommonAdapter<ChapterBean>(getContext(), R.layout.item_book_chapter, mChapterList) {
            @Override
            protected void convert(final ViewHolder holder, final ChapterBean finalChapterBean, final int position) {
                ImageView ivPlaying = holder.getView(R.id.iv_playing);
                TextView tvTitle = holder.getView(R.id.tv_title);
                ImageView ivNeedPay = holder.getView(R.id.iv_need_pay);
                TextView tvDownloadState = holder.getView(R.id.tv_download);
                ImageView ivDownload = holder.getView(R.id.iv_download);
                TextView tvPlayCount = holder.getView(R.id.tv_play_count);
                TextView tvMusicTime = holder.getView(R.id.tv_music_time);
                TextView tvPlayProgress = holder.getView(R.id.tv_play_progress);
                TextView tvTime = holder.getView(R.id.tv_time);
                TextView tvPosition = holder.getView(R.id.tv_position);

                tvTitle.setText(finalChapterBean.getChapter_title());
                tvPlayCount.setText(String.valueOf(finalChapterBean.getClick()));
                tvMusicTime.setText(finalChapterBean.getTime());
                tvTime.setText(finalChapterBean.getCreate_date());
                tvPosition.setText(String.valueOf(finalChapterBean.getCindex()));
                // Download state defaults to not started. The records are scanned in order and the
                // first one with this chapter's id decides the state.
                int chapterDownloadState = DownloadUtil.DOWNLOAD_NOT_START;
                if (downloadChapterList != null && downloadChapterList.size() > 0) {
                    for (DownloadChapter downloadChapter : downloadChapterList) {
                        if (downloadChapter.getId() == finalChapterBean.getChapter_id()) {
                            chapterDownloadState = DownloadUtil.getChapterDownloadState(downloadChapter);
                            break;
                        }

                    }
                }

                // The playing row swaps its index number for the progress text and uses the
                // highlight title color.
                if (currentMusicId == finalChapterBean.getChapter_id()) {//当前播放的是这首歌曲
                    ivPlaying.setVisibility(View.VISIBLE);
                    tvPlayProgress.setVisibility(View.VISIBLE);
                    tvPosition.setVisibility(View.GONE);
                    tvPlayProgress.setText(String.format("已播放%s%%", playedPercent));
                    tvTitle.setTextColor(getResources().getColor(R.color.color_special));

                    currentMusicIndex = position;//赋值当前播放的index
                    // While playing, the wave gif is loaded and started. When paused, a gif
                    // already in the view is stopped rather than reloaded, so the wave halts.
                    if (isPlaying) {
                        Glide.with(getContext())
                                .asGif()
                                .load(R.mipmap.wave)
                                .into(ivPlaying);
                        GifDrawable waveGif = (GifDrawable) ivPlaying.getDrawable();//获取实例
                        if (waveGif != null && !waveGif.isRunning()) {
                            waveGif.start();
                        }
                    } else {
                        if (ivPlaying.getDrawable() instanceof GifDrawable) {
                            GifDrawable waveGif = (GifDrawable) ivPlaying.getDrawable();//获取实例
                            if (waveGif != null) {
                                waveGif.stop();
                            }
                        }
                    }
                } else {
                    ivPlaying.setVisibility(View.GONE);
                    tvPlayProgress.setVisibility(View.INVISIBLE);
                    tvPosition.setVisibility(View.VISIBLE);
                    // Rows that are not playing take their title color from the skin: skin 1 uses
                    // dark text and any other skin uses white.
                    tvTitle.setTextColor(getResources().getColor(QDSkinManager.getCurrentSkin() == 1 ? R.color.color_333 : R.color.color_white_fff));
                }

                //是否是收费章节
                //不是收费的vip章节
                boolean b1 = !(finalChapterBean.getIs_vip() != null && finalChapterBean.getIs_vip().equals("Y") && (finalChapterBean.getIs_fee() == null || finalChapterBean.getIs_fee().equals("Y")));
                //如果vip书且vip
                boolean b2 = (bookDetailBean.getIs_member() != null && bookDetailBean.getIs_member().equals("Y") && isVIPNow);
                //b1或b2为true则不显示收费标识
                boolean flag_isFree = b1 || b2;


                // A chapter counts as paid when is_vip is "Y" and is_fee is null or "Y", unless
                // the book's is_member is "Y" and the user is VIP. For example, is_vip "Y", is_fee
                // null and a non-VIP user show the pay icon and hide all download controls. With
                // is_vip "N", the chapter is free and shows its download state.
                if (!flag_isFree) {
                    ivNeedPay.setVisibility(View.VISIBLE);
                    ivDownload.setVisibility(View.GONE);
                    tvDownloadState.setVisibility(View.GONE);
                } else {
                    // A not-started chapter shows the download icon; each other state hides it and
                    // shows a status text instead.
                    switch (chapterDownloadState) {
                        case DownloadUtil.DOWNLOAD_NOT_START://未下载
                            ivNeedPay.setVisibility(View.GONE);
                            ivDownload.setVisibility(View.VISIBLE);
                            tvDownloadState.setVisibility(View.GONE);
                            break;
                        case DownloadUtil.DOWNLOAD_ING://正在下载
                            ivNeedPay.setVisibility(View.GONE);
                            ivDownload.setVisibility(View.GONE);
                            tvDownloadState.setVisibility(View.VISIBLE);
                            tvDownloadState.setText("正在下载");
                            break;
                        case DownloadUtil.DOWNLOAD_PAUSE://下载暂停
                            ivNeedPay.setVisibility(View.GONE);
                            ivDownload.setVisibility(View.GONE);
                            tvDownloadState.setVisibility(View.VISIBLE);
                            tvDownloadState.setText("继续下载");
                            break;
                        case DownloadUtil.DOWNLOAD_FINISH://已下载
                            ivNeedPay.setVisibility(View.GONE);
                            ivDownload.setVisibility(View.GONE);
                            tvDownloadState.setVisibility(View.VISIBLE);
                            tvDownloadState.setText("已下载");
                            break;
                        case DownloadUtil.DOWNLOAD_WAITING://等待中
                            ivNeedPay.setVisibility(View.GONE);
                            ivDownload.setVisibility(View.GONE);
                            tvDownloadState.setVisibility(View.VISIBLE);
                            tvDownloadState.setText("等待中");
                            break;
                    }
                }

                // A row tap checks is_fee alone (null or "Y"), unlike the pay icon, which also
                // needs is_vip. A fee chapter needs a logged-in user and a loaded book detail.
                // After a purchase through the buy sheet, the callback reloads user info and the
                // chapter list.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finalChapterBean.getIs_fee() == null || finalChapterBean.getIs_fee().equals("Y")) {
                            if (!UserInfoUtil.checkAuth(getContext())) {
                                return;
                            }
                            if (bookDetailBean == null) {
                                Toast.makeText(mContext, "网络错误，请尝试刷新", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            // Only a VIP user on a book whose is_member is not "N" skips the buy
                            // sheet.
                            if (bookDetailBean.getIs_member().equals("N") || !isVIPNow) {
                                ToBuySheetManager toBuySheetManager = new ToBuySheetManager();
                                toBuySheetManager.showBuyDialog(getContext(), bookDetailBean, finalChapterBean.getCindex(), finalChapterBean.getChapter_title(), new OnBtClick() {
                                    @Override
                                    public void onClick() {
                                        mPresenter.getUserInfo();
                                        toRefresh();
                                    }
                                });
                                return;
                            }
                        }
                        // A chapter with null or empty content is not played.
                        if (finalChapterBean.getContent() == null || finalChapterBean.getContent().length() == 0) {
                            showInfoMessage("章节内容尚未上传");
                            return;
                        }
                        // Any player screen still alive is closed first, then a new one starts
                        // with the chapter set in MyApplication below.
                        if (PlayingActivity.instance != null && !PlayingActivity.instance.isDestroyed()) {
                            PlayingActivity.instance.finish();
                        }
                        Intent intent = new Intent(getContext(), PlayingActivity.class);
                        MyApplication.currentAudioId = audioId;
                        MyApplication.currentChapterId = finalChapterBean.getChapter_id();
                        MyApplication.currentAudioName = bookDetailBean == null ? "" : bookDetailBean.getAudio_title();
                        startActivity(intent);
                        // The player screen slides in from the bottom while this screen stays
                        // still.
                        requireActivity().overridePendingTransition(R.anim.activity_bottom_in, R.anim.anim_none);
                    }
                });

                ivDownload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Queues this single chapter for download, then re-reads the records so
                        // the row swaps the icon for its status text at once.
                        DownloadUtil.downloadSingleFile(
                                BeanConvertUtil.convertBookBean2BookDownload(bookDetailBean),
                                BeanConvertUtil.convertChapterBean2ChapterDao(finalChapterBean, bookDetailBean.getAudio_title(), bookDetailBean.getCover()));
                        toRefreshDownload();
                    }
                });
                tvDownloadState.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });

            }
        };
        //recyclerView基础设置
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        //局部刷新闪烁
        ((SimpleItemAnimator) Objects.requireNonNull(recycler.getItemAnimator())).setSupportsChangeAnimations(false);
    }

    /**
     * Downloads can change while the fragment is stopped and unregistered from EventBus, so the
     * records are read again on every resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        toRefreshDownload();
    }

    @Override
    public void onStart() {
        super.onStart();
        isActive = true;
        // Registration is paired with the unregister in onStop; EventBus throws if the same
        // subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        isActive = false;
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it touches the adapter; events for other books are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(DownloadStateBean stateBean) {
        if (stateBean.getAudioId() == audioId) toRefreshDownload();
    }

    private void toRefreshDownload() {
        downloadChapterList = DownloadUtil.getCurrentDownloadProgress(audioId);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the progress task so the timer no longer runs it once the fragment is destroyed.
        timerTaskManager.removeUpdateProgressTask();
    }

    private void initObserve() {
        // The observer follows this fragment's lifecycle and ignores stages while another book is
        // current. START and PAUSE parse the now-playing id as an int to find the row. Any other
        // stage clears the playing row and restores the "play all" label that the play button
        // checks.
        StarrySky.Companion.with().playbackState().observe(this, new Observer<PlaybackStage>() {
            @Override
            public void onChanged(PlaybackStage stage) {
                if (stage == null) {
                    return;
                }
                if (MyApplication.currentAudioId != audioId) return;
                switch (Objects.requireNonNull(stage.getStage())) {
                    case "START":
                        timerTaskManager.startToUpdateProgress();
                        isPlaying = true;
                        currentMusicId = Integer.parseInt(StarrySky.Companion.with().getNowPlayingSongId());
                        Glide.with(BookDetailFragment_Chapters.this).load(R.mipmap.zantingbofan).into(ivPlayIcon);
                        tvPlayText.setText("暂停播放");
                        break;
                    case "PAUSE":
                        timerTaskManager.stopToUpdateProgress();
                        isPlaying = false;
                        currentMusicId = Integer.parseInt(StarrySky.Companion.with().getNowPlayingSongId());
                        Glide.with(BookDetailFragment_Chapters.this).load(R.mipmap.bofanlan).into(ivPlayIcon);
                        tvPlayText.setText("继续播放");
                        break;
                    default:
                        timerTaskManager.stopToUpdateProgress();
                        isPlaying = false;
                        currentMusicId = -1;
                        Glide.with(BookDetailFragment_Chapters.this).load(R.mipmap.bofanlan).into(ivPlayIcon);
                        tvPlayText.setText("播放全部");
                        break;
                }
                // A full redraw updates both the row that stopped playing and the one that
                // started.
                adapter.notifyDataSetChanged();
            }
        });
    }

    private void initTimerTask() {

        /*
          当播放时更新进度的定时器
         */
        timerTaskManager = new TimerTaskManager();
        // Runs only while started and while this book is current.
        timerTaskManager.setUpdateProgressTask(new Runnable() {
            @Override
            public void run() {
                if (!isActive) return;
                if (MyApplication.currentAudioId != audioId) {
                    return;
                }
                // Progress is position over duration as floats: 90000 ms of 300000 ms gives 0.3,
                // so 30 percent. A zero duration does not throw; 0/0 gives NaN, which casts to 0.
                float progress = (float) StarrySky.Companion.with().getPlayingPosition() / (float) StarrySky.Companion.with().getDuration();
                playedPercent = (int) (progress * 100);
                // Only the playing row, whose position was recorded during binding, is redrawn.
                adapter.notifyItemChanged(currentMusicIndex);
            }
        });
    }

    @Override
    protected void processLogic() {
        // The first load starts before the playback observer and progress timer are set up.
        super.processLogic();
        toRefresh();
        initObserve();
        initTimerTask();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // A pull-down on page 1 reloads it; otherwise it loads the page just before the
                // loaded window.
                if (currentMinPageNum == 1) {
                    toRefresh();
                } else {
                    toLoadPreMore();
                }
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                toLoadAfterMore();
            }
        });
    }

    /**
     * Reloads the page at currentMinPageNum together with the book detail; isInitPage makes the
     * result replace the list.
     */
    private void toRefresh() {
        isInitPage = true;
        mPresenter.getCapitalList(audioId, sort, currentMinPageNum, true);
        mPresenter.getAudioDetail(audioId);
    }

    /**
     * Asks for the page before the window; isPreLoad true makes the result go in front.
     */
    private void toLoadPreMore() {
        isInitPage = false;
        mPresenter.getCapitalList(audioId, sort, currentMinPageNum - 1, true);
    }

    /**
     * Asks for the page after the window; isPreLoad false makes the result go at the end.
     */
    private void toLoadAfterMore() {
        isInitPage = false;
        mPresenter.getCapitalList(audioId, sort, currentMaxPageNum + 1, false);
    }

    /**
     * With pages 3 to 3 loaded, a pre-load returning page 2 puts its rows first and moves min to
     * 2. An empty page leaves min and max alone, so the next pull asks for that page again. A
     * fresh load resets max to min. The redraw waits for bookDetailBean because row binding reads
     * it.
     */
    @Override
    public void setCapitalList(List<ChapterBean> capitalBeans, boolean isPreLoad) {

        //如果是首页（章节）
        if (isInitPage) {
            mChapterList.clear();
            mChapterList.addAll(capitalBeans);
            currentMaxPageNum = currentMinPageNum;
        } else {
            //如果是向前加载更多
            if (isPreLoad) {
                mChapterList.addAll(0, capitalBeans);
                if (capitalBeans.size() != 0) {
                    currentMinPageNum--;
                }
            } else {
                mChapterList.addAll(capitalBeans);
                if (capitalBeans.size() != 0) {
                    currentMaxPageNum++;
                }
            }
        }
        if (bookDetailBean != null) {
            flag_isWaiting = false;
            adapter.notifyDataSetChanged();
        } else {
            flag_isWaiting = true;
        }
        finishRefresh();
    }

    //使刷新加载关闭
    private void finishRefresh() {
        // The layout may not be bound when a late result arrives, so it is checked before use.
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
            refreshLayout.finishLoadMore();
        }
    }

    //设置总集数
    @Override
    public void setTotalCount(int totalCount) {
        // The label shows the count followed by the episode unit, e.g. "120集".
        this.totalCount = totalCount;
        tvTotalCount.setText(MessageFormat.format("{0}集", this.totalCount));
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setAudioDetail(BookDetailBean bookDetailBean) {
        // A null detail is ignored and the previous one is kept.
        if (bookDetailBean == null) {
            return;
        }
        this.bookDetailBean = bookDetailBean;
        tvCopyRight.setText(MessageFormat.format("作品数字版权：{0}", bookDetailBean.getCp_name()));
        // Completes the redraw held back by setCapitalList when the page arrived first.
        if (flag_isWaiting) {
            adapter.notifyDataSetChanged();
            flag_isWaiting = false;
        }
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_book_detail_chapters;
    }

    @Override
    public void setUserInfo(UserInfoBean userInfoBean) {
        // Stores the refreshed user info, which the presenter fetches after a purchase.
        UserInfoUtil.updateUserInfo(userInfoBean);
    }

    @Override
    public void complete() {
    }
}
