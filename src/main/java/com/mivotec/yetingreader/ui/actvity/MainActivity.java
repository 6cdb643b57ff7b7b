/*
 * Hosts the app's home screen: a two-page pager (home and mine) driven only by the bottom tabs,
 * plus a spinning mini-player disc with a circular progress ring. The base activity's hooks split
 * the work: initView builds the pager and the progress timer, and processLogic loads the last
 * book, subscribes to StarrySky playback state, runs the update check, follows a launch target
 * from the intent and takes a wifi lock. Playback-state callbacks compare the current audio ID
 * with playingAudioId; on a mismatch the presenter fetches book details, and setBookDetail loads
 * the cover and records the ID. The timer is started in onStart, stopped in onStop and removed in
 * onDestroy.
 */
package com.mivotec.yetingreader.ui.actvity;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.common.PlaybackStage;
import com.lzx.starrysky.utils.TimerTaskManager;
import com.orhanobut.logger.Logger;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIProgressBar;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.umlink.MobclickLink;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.bean.base.BookDetailBean;
import com.mivotec.yetingreader.presenter.MainPresenter;
import com.mivotec.yetingreader.presenter.contract.MainContract;
import com.mivotec.yetingreader.ui.BaseMVPFragmentActivity;
import com.mivotec.yetingreader.ui.actvity.core.BookDetailActivity;
import com.mivotec.yetingreader.ui.actvity.core.PlayingActivity;
import com.mivotec.yetingreader.ui.actvity.main_go_to.QualityListDetailActivity;
import com.mivotec.yetingreader.ui.actvity.main_go_to.RepositoryActivity;
import com.mivotec.yetingreader.ui.actvity.topics.TopicFoolActivity;
import com.mivotec.yetingreader.ui.fragment.MainFragment_Mine;
import com.mivotec.yetingreader.ui.fragment.MainFragment_home;
import com.mivotec.yetingreader.utils.LogUtil;
import com.mivotec.yetingreader.utils.ULinkUtil;
import com.mivotec.yetingreader.utils.WifiLocKManager;
import com.mivotec.yetingreader.utils.update.AppUpgradeManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 程序首页
 */
public class MainActivity extends BaseMVPFragmentActivity<MainContract.Presenter> implements MainContract.View {

    /**
     * Returns the activity itself; Glide and the update check use it as their Context.
     */
    public Context getContext() {
        return this;
    }

    public Activity getActivityContext() {
        return this;
    }

    @BindView(R.id.pager)
    ViewPager2 mViewPager;
    @BindView(R.id.iv_play_bg)
    QMUIRadiusImageView ivPlayBg;
    @BindView(R.id.iv_play_icon)
    ImageView ivPlayIcon;
    @BindView(R.id.iv_home)
    ImageView ivHome;
    @BindView(R.id.tv_home)
    TextView tvHome;
    @BindView(R.id.ll_home)
    LinearLayout llHome;
    @BindView(R.id.iv_mine)
    ImageView ivMine;
    @BindView(R.id.tv_mine)
    TextView tvMine;
    @BindView(R.id.ll_mine)
    LinearLayout llMine;

    /**
     * Page indices match the order of fragmentList, so 0 is the home fragment and 1 is the mine
     * fragment.
     */
    public static final int PAGE_HOME = 0;
    public static final int PAGE_MINE = 1;
    /**
     * Also passed as the offscreen page limit; with only two pages, that keeps both fragments
     * alive.
     */
    public static final int PAGE_DEFAULT = 2;//默认页, 不指定

    /**
     * Built once in initView; list position is the pager position.
     */
    private List<QMUIFragment> fragmentList;
    @BindView(R.id.tabs)
    QMUILinearLayout tabs;

    /**
     * Set only in setBookDetail; the playback observer compares it with
     * MyApplication.currentAudioId to notice a track change made elsewhere.
     */
    private int playingAudioId;//正在播放的有声书的ID
    @BindView(R.id.circleProgressBar)
    QMUIProgressBar  circleProgressBar;
    /**
     * Created in initView, then used by onStart, onStop and onDestroy, so those callbacks rely on
     * initView having run first.
     */
    private TimerTaskManager timerTaskManager;

    /**
     * All three clickable views share this handler and are told apart by view ID.
     */
    @OnClick({R.id.ll_home, R.id.ll_mine, R.id.iv_play_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_home:
                selectTab(PAGE_HOME);
                break;
            case R.id.ll_mine:
                selectTab(PAGE_MINE);
                break;
            // A currentAudioId of -1 means nothing has been played, so a message is shown and the
            // player page is not opened.
            case R.id.iv_play_bg:
                //点击跳转到播放页
                if (MyApplication.currentAudioId == -1) {
                    showInfoMessage(getResources().getString(R.string.empty_playing));
                    return;
                }
                Intent intent = new Intent(MainActivity.this, PlayingActivity.class);
                startActivity(intent);
                // The player slides up from the bottom while this screen stays still.
                overridePendingTransition(R.anim.activity_bottom_in, R.anim.anim_none);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the @BindView fields and click listeners through MainActivity_ViewBinding.
        ButterKnife.bind(this);
    }


    @Override
    protected void initView() {
        super.initView();
        // The null check keeps the existing fragment instances if initView runs again.
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
            fragmentList.add(new MainFragment_home());
            fragmentList.add(new MainFragment_Mine());
        }
        MyFragmentPagerAdapter adapter = new MyFragmentPagerAdapter(this, fragmentList);

        // Tabs are the only way to switch pages, so tab highlight and pager position stay in step
        // through selectTab.
        mViewPager.setUserInputEnabled(false);//禁止左右滑动 切换页面
        mViewPager.setAdapter(adapter);
        // A limit of 2 keeps both pages created, so switching tabs does not rebuild a fragment.
        mViewPager.setOffscreenPageLimit(PAGE_DEFAULT);//缓存页面数量
        // The pager already sits at 0, so this call only sets the home highlight and runs its
        // bounce.
        selectTab(PAGE_HOME);//初始页面

        //初始化定时器
        timerTaskManager = new TimerTaskManager();
        timerTaskManager.setUpdateProgressTask(new Runnable() {
            @Override
            public void run() {
                // Progress is position over duration. For example, 45000 of 180000 gives 0.25,
                // which is scaled to 250 on the 0–1000 ring.
                float progress = (float) StarrySky.Companion.with().getPlayingPosition() / (float) StarrySky.Companion.with().getDuration();
                // A 1000-step scale keeps three decimal places of the float ratio after the int
                // cast.
                circleProgressBar.setMaxValue(1000);
                circleProgressBar.setProgress((int) (progress * 1000));
            }
        });
    }


    @Override
    public void onStart() {
        super.onStart();
        //开始更新进度
        timerTaskManager.startToUpdateProgress();
    }

    @Override
    public void onStop() {
        super.onStop();
        //停止更新进度
        timerTaskManager.stopToUpdateProgress();
    }


    /**
     * Moves the pager and sets the selected state of both tab icons and labels, which drives their
     * selected-state look.
     */
    private void selectTab(int page) {
        // Skipping an equal page avoids a redundant move; false switches pages without the scroll
        // animation.
        if (page != mViewPager.getCurrentItem()) {
            mViewPager.setCurrentItem(page, false);
        }
        // Any page other than PAGE_HOME is treated as the mine tab.
        if (page == PAGE_HOME) {
            ivHome.setSelected(true);
            tvHome.setSelected(true);
            ivMine.setSelected(false);
            tvMine.setSelected(false);

            doAni(ivHome);
        } else {
            ivHome.setSelected(false);
            tvHome.setSelected(false);
            ivMine.setSelected(true);
            tvMine.setSelected(true);

            doAni(ivMine);
        }
    }

    /**
     * Gives the chosen tab icon a bounce: both axes scale 1 → 1.2 → 1 together over one second.
     */
    private void doAni(View view) {
        float scaleX = 1.2f, scaleY = 1.2f;
        ObjectAnimator anim1 = ObjectAnimator.ofFloat(view, "scaleX", 1f, scaleX, 1f);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(view, "scaleY", 1f, scaleY, 1f);
        AnimatorSet set = new AnimatorSet();
        set.play(anim2).with(anim1);
        set.setDuration(1000);
        set.setInterpolator(new BounceInterpolator());
        set.start();
    }


    /**
     * ViewPager 页面适配器
     */
    static class MyFragmentPagerAdapter extends FragmentStateAdapter {

        /**
         * Holds the same instance list as fragmentList, so createFragment hands back those objects
         * rather than new ones.
         */
        private List<QMUIFragment> mFragments;

        @Override
        public QMUIFragment createFragment(int position) {
            return mFragments.get(position);
        }

        MyFragmentPagerAdapter(FragmentActivity fragmentActivity, List<QMUIFragment> fragments) {
            super(fragmentActivity);
            this.mFragments = fragments;
        }

        @Override
        public int getItemCount() {
            // The page count follows the list size, which is 2 here.
            return mFragments.size();
        }
    }


    /**
     * Order matters: initPlaying shows the last book before the observer subscribes, and the
     * launch target is handled after the update check starts.
     */
    @Override
    protected void processLogic() {
        super.processLogic();

        //初始化数据
        initPlaying();

        initObserve();

        //软件启动后台检测更新
        AppUpgradeManager.getInstance().checkLatestVersionBackground(getContext());
        toAdsDetail();

        //初始化wifiLock
        initWifiLock();
    }

    private void initWifiLock() {
        // The manager is a local, so this activity keeps no reference to it after acquiring the
        // lock.
        WifiLocKManager lockManager = new WifiLocKManager(MyApplication.getContext());
        lockManager.acquireWifiLock();//获取wifi锁
    }

    /**
     * Opens a screen chosen by an integer type in the launching intent. A missing type reads as 0
     * and falls to default, so nothing opens.
     */
    private void toAdsDetail() {
        int targetType = getIntent().getIntExtra("INTENT_TARGET_TYPE", 0);
        String target_ID = getIntent().getStringExtra("INTENT_TARGET_ID");
        switch (targetType) {
            case 2://书籍详情 --- 跳转书籍 ID
                Intent intent1 = new Intent(getActivityContext(), BookDetailActivity.class);
                try {
                    // Types 2 and 3 need a numeric ID. A null ID opens nothing. A non-numeric one
                    // makes parseInt throw; the exception is caught and logged, and no screen
                    // opens. For example, type 2 with "123" opens book detail with id 123.
                    if (target_ID != null) {
                        intent1.putExtra("id", Integer.parseInt(target_ID));
                        startActivity(intent1);
                    }
                } catch (Exception e) {
                    LogUtil.d("ID_not_int", target_ID);
                }
                break;
            case 3://推荐列表 --- 跳转 ID
                Intent intent3 = new Intent(getContext(), QualityListDetailActivity.class);
                try {
                    if (target_ID != null) {
                        intent3.putExtra("INTENT_ID", Integer.parseInt(target_ID));
                        startActivity(intent3);
                    }
                } catch (Exception e) {
                    LogUtil.d("ID_not_int", target_ID);
                }
                break;
            // Types 5 and 7 ignore the target ID.
            case 5://跳转仓库页
                Intent intent5 = new Intent(getActivityContext(), RepositoryActivity.class);
                startActivity(intent5);
                break;
            case 7://话题页
                Intent intent7 = new Intent(getActivityContext(), TopicFoolActivity.class);
                startActivity(intent7);
                break;
            default:
                break;
        }
    }


    /**
     * The observer is tied to this activity's lifecycle, so callbacks arrive only while it is
     * active.
     */
    private void initObserve() {
        StarrySky.Companion.with()
                .playbackState()
                .observe(this, new Observer<PlaybackStage>() {
                    @Override
                    public void onChanged(PlaybackStage playbackStage) {
                        //更新界面
                        if (playingAudioId != MyApplication.currentAudioId) {//在其他页面发生切换
                            // This runs before the null check, so even a null stage can trigger a
                            // detail fetch. Once setBookDetail records the ID, later callbacks
                            // skip the fetch until the track changes.
                            mPresenter.getBookDetail(MyApplication.currentAudioId);
                        }
                        if (playbackStage == null) return;
                        LogUtil.d("main_PlayStage", playbackStage.getStage() + "   currentChapterId= " + StarrySky.Companion.with().getNowPlayingSongId());
                        // Only the "START" stage spins the disc; every other stage pauses it.
                        // requireNonNull throws if the stage string is null.
                        if ("START".equals(Objects.requireNonNull(playbackStage.getStage()))) {
                            startOrPauseAni(true);
                        } else {
                            startOrPauseAni(false);
                        }
                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 申请读写手机储存权限及安装权限
     */
    public void checkPermission() {
        // The storage request and the install request are separate, and each result is only
        // logged.
        RxPermissions rxPermission = new RxPermissions(this);
        rxPermission.setLogging(true);
        rxPermission.request(
                Manifest.permission.READ_EXTERNAL_STORAGE
                , Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        Logger.d("access: " + aBoolean);
                    }
                });

        // The install-packages request is made only on API 23 and up.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            rxPermission.request(Manifest.permission.REQUEST_INSTALL_PACKAGES)
                    .subscribe(new io.reactivex.functions.Consumer<Boolean>() {
                        @Override
                        public void accept(Boolean aBoolean) throws Exception {
                            Logger.d("access: " + aBoolean);
                        }
                    });
        }
    }


    @Override
    protected MainContract.Presenter bindPresenter() {
        return new MainPresenter();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_main;
    }

    @Override
    public void setRefreshToken(String data) {

    }


    @Override
    public void showError(String errorMsg, int errorCode) {

    }

    @Override
    public void complete() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the progress task so the timer no longer holds this activity's views.
        timerTaskManager.removeUpdateProgressTask();
    }

    /**
     * Created on first use and reused so a pause can later resume from the same angle.
     */
    private ObjectAnimator rotateCenter;

    private void startOrPauseAni(boolean isOn) {
        if (rotateCenter == null) {//初始化
            rotateCenter = ObjectAnimator.ofFloat(ivPlayBg, "rotation", 0, 360);
            // One full turn takes 30 seconds at constant speed and repeats forever.
            rotateCenter.setDuration(30 * 1000);
            rotateCenter.setRepeatMode(ObjectAnimator.RESTART);
            rotateCenter.setRepeatCount(ObjectAnimator.INFINITE);
            rotateCenter.setInterpolator(new LinearInterpolator());
        }
        // A paused animator still reports isRunning, so resume continues from the paused angle;
        // start runs only the first time. A pause before any start has no effect. The play icon is
        // hidden while spinning and shown while paused.
        if (isOn) {
            //开始动画
            if (rotateCenter.isRunning()) {
                rotateCenter.resume();
            } else {
                rotateCenter.start();
            }
            ivPlayIcon.setVisibility(View.INVISIBLE);
        } else {
            //停止动画
            rotateCenter.pause();
            ivPlayIcon.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void setBookDetail(BookDetailBean data) {
        // The cover is shown on the spinning disc, with MyApplication's width-limit suffix
        // appended to the cover path.
        Glide.with(getContext())
                .load("http://sound.example/" + data.getCover() + MyApplication.imageWidthLimitString)
                .into(ivPlayBg);
        // Recording the ID stops the playback observer from fetching the same details again.
        playingAudioId = data.getAudio_id();
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //从URI 获取链接参数
        ULinkUtil utils = new ULinkUtil();
        // The same listener handles both the link URI in the intent data and the install
        // parameters.
        com.umeng.umlink.UMLinkListener listener = utils.initUMLinkListener(getActivityContext());
        MobclickLink.handleUMLinkURI(this, intent.getData(), listener);
        //获取安装参数
        MobclickLink.getInstallParams(this, listener);

        // A missing INIT_PAGE reads as PAGE_HOME. PAGE_DEFAULT leaves the current tab as it is;
        // other values go to selectTab.
        initPage = intent.getIntExtra("INIT_PAGE", PAGE_HOME);
        if (initPage != PAGE_DEFAULT) selectTab(initPage);
    }

    private int initPage;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back sends the whole task to the background instead of finishing, so this activity and
        // its state survive; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            moveTaskToBack(true);
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * Shows the last played book on the mini player at start; -1 means there is none, so nothing
     * is fetched.
     */
    private void initPlaying() {
        // the last book played (UserInfoUtil.initLogin reads it back at start) shows on the mini player
        if (MyApplication.currentAudioId != -1) mPresenter.getBookDetail(MyApplication.currentAudioId);
    }
}
