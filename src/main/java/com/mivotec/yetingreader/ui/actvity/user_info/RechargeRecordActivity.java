/*
 * Shows a user's recharge and consumption records as two swipeable pages under a fixed tab strip,
 * and opens on the second page when the launching intent carries index 1. onCreate inflates the
 * layout, binds the views through ButterKnife and calls initView, which reads the index extra and
 * builds the pager and tabs in initTabAndViewPager. A nested FragmentStateAdapter serves fragments
 * straight from the activity's list, so the list order decides which fragment sits under which
 * title.
 */
package com.mivotec.yetingreader.ui.actvity.user_info;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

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
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.presenter.contract.main_go_to.PopularListContract;
import com.mivotec.yetingreader.presenter.main_go_to.PopularListPresenter;
import com.mivotec.yetingreader.ui.BaseActivity;
import com.mivotec.yetingreader.ui.fragment.ConsumeRecordFragment;
import com.mivotec.yetingreader.ui.fragment.RechargeRecordFragment;

import java.util.ArrayList;
import java.util.List;

public class RechargeRecordActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tabSegment)
    QMUITabSegment2 mTabSegment;
    @BindView(R.id.contentViewPager)
    ViewPager2 mContentViewPager;

    /**
     * Page to show first. It is 0 unless the intent's "index" extra is 1, in which case
     * initTabAndViewPager moves to the second page.
     */
    private int defaultIndex = 0;
    /**
     * Tab labels, index-aligned with fragmentList: position 0 is the recharge page and position 1
     * the consume page.
     */
    private String[] titles;
    private List<QMUIFragment> fragmentList;


    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void initView() {
        defaultIndex = getIntent().getIntExtra("index",0);
        initTabAndViewPager();

    }

    public void initTabAndViewPager() {
        // The list is built only once, so a repeat call reuses the same fragment instances instead
        // of creating new ones.
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
            fragmentList.add(new RechargeRecordFragment());
            fragmentList.add(new ConsumeRecordFragment());

        }
        titles = new String[]{getResources().getString(R.string.recharge_record), getResources().getString(R.string.consume_record)};
        // The adapter is tied to this activity's fragment manager. The cast holds because
        // getActivityContext returns this.
        mContentViewPager.setAdapter(new MyFragmentPagerAdapter(((FragmentActivity) getActivityContext()), fragmentList));
        // Starts at page 0 without animation; the default index is applied only after the tabs are
        // linked below.
        mContentViewPager.setCurrentItem(0, false);


        QMUITabBuilder builder = mTabSegment.tabBuilder();
        builder.setColorAttr(R.attr.yt_text_tint_color, R.attr.yt_color_special);
        for (String s : titles) {
            // Each tab uses 18sp text in both the normal and selected state, converted to pixels
            // for this screen.
            mTabSegment.addTab(builder.setText(s).setTextSize(QMUIDisplayHelper.sp2px(getActivityContext(), 18), QMUIDisplayHelper.sp2px(getActivityContext(), 18)).build(getActivityContext()));
        }
        int space = QMUIDisplayHelper.dp2px(getActivityContext(), 16);
        // A 2dp indicator in the special colour marks the selected tab.
        mTabSegment.setIndicator(new QMUITabIndicator(QMUIDisplayHelper.dp2px(getActivityContext(), 2), false, true, R.attr.yt_color_special));
        mTabSegment.setMode(QMUITabSegment2.MODE_FIXED);
        mTabSegment.setItemSpaceInScrollMode(space);
        // Linking after every tab is added lets the segment follow pager swipes and move the pager
        // on tab taps.
        mTabSegment.setupWithViewPager(mContentViewPager);
        mTabSegment.setPadding(space, 0, space, 0);
        // A limit of 2 covers both pages, so both stay alive while either one is shown.
        mContentViewPager.setOffscreenPageLimit(2);
        // Only an index of exactly 1 changes the page; 0 or any other value keeps the first page,
        // and this jump is animated, unlike the one above.
        if(defaultIndex == 1){
            mContentViewPager.setCurrentItem(1);
        }

    }

    public void complete() {

    }

    public void showError(String errorMsg, int errorCode) {
        showErrorMessage(errorMsg);
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    protected PopularListContract.Presenter bindPresenter() {
        return new PopularListPresenter();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_recharge_record;
    }

    /**
     * Serves fragments directly from the shared list, so getItemCount and createFragment always
     * match the list's size and order.
     */
    static class MyFragmentPagerAdapter extends FragmentStateAdapter {

        private List<QMUIFragment> mFragments;

        public MyFragmentPagerAdapter(FragmentActivity fa, List<QMUIFragment> list) {
            super(fa);
            mFragments = list;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the stored instance rather than a new one, so each position maps to one
            // fixed fragment.
            return mFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragments.size();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which looks up the bound views in it,
        // and initView then relies on those bound fields.
        setContentView(getContentId());
        ButterKnife.bind(this);
        initView();

    }
}
