/*
 * Shows the player screen for the audio whose id and name are kept in MyApplication. It has a
 * title bar and a ViewPager2 with two tabs: the playback controls and the comments. The title
 * first shows the stored name. setBookDetail later replaces both the title and the stored name
 * with the server's title. A static field holds the live screen, and onDestroy clears it only
 * while it still points at this object.
 */
package com.mivotec.yetingreader.ui.actvity.core;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.bean.base.AdsBean;
import com.mivotec.yetingreader.model.bean.base.BookDetailBean;
import com.mivotec.yetingreader.presenter.contract.PlayingContract;
import com.mivotec.yetingreader.presenter.core.PlayingPresenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;
import com.mivotec.yetingreader.ui.fragment.PlayingFragment_comment;
import com.mivotec.yetingreader.ui.fragment.PlayingFragment_control;

/**
 * 播放页：播放控制与评论两页，播放的书由 MyApplication.currentAudio* 指定
 */
public class PlayingActivity extends BaseMVPActivity<PlayingContract.Presenter> implements PlayingContract.View {

    /**
     * 当前打开的播放页，章节列表换书时先关掉它
     */
    public static PlayingActivity instance;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tabSegment)
    TabLayout mTabSegment;
    @BindView(R.id.contentViewPager)
    ViewPager2 mContentViewPager;

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        // Set on every initView, so a newer player screen overwrites the reference to an older
        // one.
        instance = this;
        tvTitle.setText(MyApplication.currentAudioName);
        // This array fixes both the number of pages and the tab labels. Adding a page means adding
        // a title here and a branch in createFragment.
        String[] titles = {getString(R.string.playing_tab), getString(R.string.comment)};
        mContentViewPager.setAdapter(new FragmentStateAdapter(this) {
            @NonNull
            @Override
            public Fragment createFragment(int position) {
                // Any position other than 0 gives the comment page. With two titles, only position
                // 1 reaches that branch.
                return position == 0 ? new PlayingFragment_control() : new PlayingFragment_comment();
            }

            @Override
            public int getItemCount() {
                return titles.length;
            }
        });
        // attach() fills the tab strip from the adapter and keeps tab selection and page swipes in
        // step. Without it the tabs stay empty.
        new TabLayoutMediator(mTabSegment, mContentViewPager, (tab, position) -> tab.setText(titles[position])).attach();
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Loads details for the id stored in MyApplication, not one passed in the intent.
        mPresenter.getBookDetail(MyApplication.currentAudioId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The guard stops an older screen that is destroyed late from clearing the reference a
        // newer screen has already set.
        if (instance == this) instance = null;
    }

    @Override
    public void setBookDetail(BookDetailBean book) {
        // Writes the server's title back to the shared name, so later readers of currentAudioName
        // see the same text as this title bar.
        MyApplication.currentAudioName = book.getAudio_title();
        tvTitle.setText(book.getAudio_title());
    }

    @Override
    public void setAds(AdsBean ads) {

    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void showError(String errorMsg, int errorCode) {
        showErrorMessage(errorMsg);
    }

    @Override
    public void complete() {

    }

    @Override
    protected PlayingContract.Presenter bindPresenter() {
        return new PlayingPresenter();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_playing;
    }
}
