/*
 * Hosts a two-page download screen: a tab strip bound to a ViewPager2 whose pages are a
 * finished-downloads list and an in-progress list, plus a label showing free storage. initView
 * reads which page to open from the launching intent, builds the pager and the tabs, then fills
 * the storage label. The tab titles and the fragment list must stay in the same order, because
 * setupWithViewPager links tab i with page i.
 */
package com.mivotec.yetingreader.ui.actvity.download;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.presenter.contract.download.DownloadContract;
import com.mivotec.yetingreader.presenter.download.DownloadPresenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;
import com.mivotec.yetingreader.ui.fragment.DownloadFragment_finished;
import com.mivotec.yetingreader.ui.fragment.DownloadFragment_ing;
import com.mivotec.yetingreader.utils.FileUtil;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class DownloadActivity extends BaseMVPActivity<DownloadContract.Presenter> implements DownloadContract.View {
    /**
     * Values accepted in the "INTENT_TARGET_ID" extra; TO_FINISH opens page 0 and TO_ING opens
     * page 1.
     */
    public static final int TO_FINISH = 1;
    public static final int TO_ING = 2;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tabSegment)
    QMUITabSegment2 mTabSegment;
    @BindView(R.id.tv_space)
    TextView tvSpace;
    @BindView(R.id.contentViewPager)
    ViewPager2 mContentViewPager;
    private String[] titles;

    private List<QMUIFragment> fragmentList;
    /**
     * Page requested by the caller; only TO_ING changes the start page, and any other value leaves
     * page 0 showing.
     */
    private int target = TO_FINISH;

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        // A missing extra falls back to TO_FINISH, so the finished page shows.
        target = getIntent().getIntExtra("INTENT_TARGET_ID", TO_FINISH);
        initTabAndViewPager();
        tvSpace.setText(MessageFormat.format("可用空间：{0}", FileUtil.getPhoneSpace()));
    }

    @Override
    protected void processLogic() {
        super.processLogic();
    }

    public void initTabAndViewPager() {
        // Fragments are built once and reused if this method runs again, so the pages keep their
        // instances.
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
            fragmentList.add(new DownloadFragment_finished());
            fragmentList.add(new DownloadFragment_ing());
        }

        // Title order matches fragmentList: index 0 is the finished page and index 1 the
        // in-progress page.
        titles = new String[] {getResources().getString(R.string.download_finish), getResources().getString(R.string.download_ing)};

        DownloadActivity.MyFragmentPagerAdapter myFragmentPagerAdapter = new DownloadActivity.MyFragmentPagerAdapter(this, fragmentList);
        mContentViewPager.setAdapter(myFragmentPagerAdapter);
        // Starts on page 0 without animation; the TO_ING check at the end moves to page 1 only
        // after the tabs are linked, so the tab strip follows the move.
        mContentViewPager.setCurrentItem(0, false);
        // With two pages, a limit of 2 keeps both fragments alive, so switching tabs does not
        // recreate either of them.
        mContentViewPager.setOffscreenPageLimit(2);

        QMUITabBuilder builder = mTabSegment.tabBuilder();
        // The same colour attribute is used for normal and selected, so the selected tab stands
        // out only by its larger text (16sp normal, 18sp selected) and the indicator.
        builder.setColorAttr(R.attr.yt_text_primary_color, R.attr.yt_text_primary_color);
        for (String title : titles) {
            mTabSegment.addTab(builder
                    .setText(title)
                    .setTextSize(QMUIDisplayHelper.sp2px(getActivityContext(), 16), QMUIDisplayHelper.sp2px(getActivityContext(), 18))
                    .build(getActivityContext()));
        }
        int space = QMUIDisplayHelper.dp2px(getActivityContext(), 26);
        // The indicator is 2dp high and drawn in the yt_color_special theme colour.
        mTabSegment.setIndicator(new QMUITabIndicator(QMUIDisplayHelper.dp2px(getActivityContext(), 2), false, true, R.attr.yt_color_special));
        mTabSegment.setMode(QMUITabSegment2.MODE_FIXED);
        // The 26dp item space applies to scroll mode only; in fixed mode the same 26dp is applied
        // as left and right padding below.
        mTabSegment.setItemSpaceInScrollMode(space);
        mTabSegment.setupWithViewPager(mContentViewPager);
        mTabSegment.setPadding(space, 0, space, 0);
        mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {

            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {

            }
        });
        // setCurrentItem without the flag scrolls smoothly from page 0 to page 1.
        if (target == TO_ING) {
            mContentViewPager.setCurrentItem(1);
        }
    }

    @Override
    public Context getContext() {
        return getActivityContext();
    }

    @Override
    protected DownloadContract.Presenter bindPresenter() {
        return new DownloadPresenter();
    }


    @Override
    public void showError(String errorMsg, int code) {

    }

    @Override
    public void complete() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_download;
    }

    class MyFragmentPagerAdapter extends FragmentStateAdapter {
        private List<QMUIFragment> mFragments;

        public MyFragmentPagerAdapter(@NonNull FragmentActivity fragmentActivity, List<QMUIFragment> fragments) {
            super(fragmentActivity);
            this.mFragments = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the shared instance from fragmentList rather than a new fragment, so
            // position 0 yields the finished page and position 1 the in-progress page.
            return mFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragments.size();
        }
    }
}
