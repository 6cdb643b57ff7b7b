/*
 * Hosts the home screen's top bar and a two-page pager: recommended books at position 0 and the
 * VIP area at position 1, with a TabLayout kept in step by TabLayoutMediator. initWidget sizes the
 * status bar spacer, builds the pager and tabs, then registers with EventBus; onDestroyView
 * unregisters. Each page change posts a type 2 ChangeMainBgEvent. This fragment receives that
 * event in onMessageEvent and recolors the bar, tab text, icons and system status bar for the
 * current skin and page. setSelectTab gives the selected tab a bold custom TextView, and the tab
 * listener removes it when the tab loses selection.
 */
package com.mivotec.yetingreader.ui.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.manager.QDSkinManager;
import com.mivotec.yetingreader.model.bean.event.ChangeMainBgEvent;
import com.mivotec.yetingreader.presenter.MainHomeFragmentPresenter;
import com.mivotec.yetingreader.presenter.contract.MainHomeFragmentContract;
import com.mivotec.yetingreader.ui.BaseMVPFragment;
import com.mivotec.yetingreader.ui.actvity.main_go_to.RepositoryActivity;
import com.mivotec.yetingreader.ui.actvity.main_go_to.SearchActivity;
import com.mivotec.yetingreader.utils.UserInfoUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 用于存放  推荐书籍的fragment 和  VIP专区的fragment
 */

public class MainFragment_home extends BaseMVPFragment<MainHomeFragmentContract.Presenter>
implements MainHomeFragmentContract.View {
    @BindView(R.id.iv_history)
     ImageView history;         //  阅读记录
    @BindView(R.id.status_view)
    View statusView;
    @BindView(R.id.ll_layout)
    QMUILinearLayout llLayout;
    @BindView(R.id.tabSegment)
    TabLayout mTabSegment;
    @BindView(R.id.contentViewPager)
    ViewPager2 mContentViewPager;
    @BindView(R.id.iv_search)
     ImageView llSearch;        //  搜索

    public static int PAGE_RECOMMEND = 1;   //  推荐
    public static int PAGE_VIP = 2;         //  vip专区
    public static int PAGE_MAN = 3;         //  男生
    public static int PAGE_WOMAN = 4;         //  女生
    public static int PAGE_CHILD = 5;         //  出版
    /**
     * Holds a color resource id, not a color value; setSelectTab resolves it through
     * getResources().getColor.
     */
    int selectTextColor;
    /**
     * Created once and kept when the view is recreated, so each new pager adapter gets the same
     * fragment instances; its order must match titles.
     */
    private List<QMUIFragment> fragmentList;
    private String[] titles;

    @OnClick(value = {R.id.iv_history,R.id.iv_search})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.iv_history:       //   书房
                startActivity(new Intent(getActivity(), RepositoryActivity.class));
                break;
            case R.id.iv_search:       //   搜索
                if(UserInfoUtil.checkAuth(getContext()))
                startActivity(new Intent(getActivity(), SearchActivity.class));
                break;
        }
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Gives the spacer view the status bar's height so the header starts below it;
        // onMessageEvent later paints it the same color as the header.
        statusView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                QMUIDisplayHelper.getStatusBarHeight(getContext())));
        // Tabs and pager are set up before the EventBus registration, so any event this fragment
        // receives (type 3 calls setSelectTab) finds them configured.
        initTabAndViewPager();
        /** 将Fragment注册到EventBus中。订阅者要在每次访问之前必须注册到EventBus */
        EventBus.getDefault().register(this);
    }

    @Override
    protected void processLogic() {
       super.processLogic();
    }


    /**
     * Can run again for a recreated view. The fragment list is reused, the titles are reread from
     * resources, and a fresh adapter, mediator and listeners are attached to the new views.
     */
    public void initTabAndViewPager() {
        //   设置fragments
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
            fragmentList.add(new MainFragment_Home_First());
            fragmentList.add(new MainFragment_Home_VIP());
        }
        // Index 0 holds the sort_type_1 title and index 1 the vip title. onConfigureTab indexes
        // this array by pager position, so a page added without a title would throw
        // ArrayIndexOutOfBoundsException.
        titles = new String[]{getResources().getString(R.string.sort_type_1), getResources().getString(R.string.vip)};
        //  绑定fragments
        mContentViewPager.setAdapter(new MyFragmentPagerAdapter(this, fragmentList));
        mContentViewPager.setCurrentItem(0, false);
        // With two pages, a limit of 3 keeps both pages' views alive, so switching tabs does not
        // rebuild them.
        mContentViewPager.setOffscreenPageLimit(3);
         // Normal and selected states get the same color, so selection shows through the indicator
         // and the bold view from setSelectTab rather than a color change.
         mTabSegment.setTabTextColors(Color.WHITE,Color.WHITE);
        mTabSegment.setSelectedTabIndicatorColor(Color.WHITE);
        mTabSegment.setTabGravity(TabLayout.GRAVITY_CENTER);
        mTabSegment.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTabSegment.setTabIndicatorFullWidth(false);
        // attach creates one tab per adapter item and links selection in both directions between
        // tabs and pages.
        new TabLayoutMediator(mTabSegment, mContentViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(titles[position]);
            }
        }).attach();
        mTabSegment.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Removing the custom view returns the tab to plain text, so only the selected tab
                // shows the bold TextView.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        mContentViewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Example: swiping to the VIP page calls onPageSelected(1), and setSelectTab makes
                // its tab bold. The posted ChangeMainBgEvent(2, 1) then comes back to
                // onMessageEvent, which under skin 1 paints the bar with color_vip_bg and keeps a
                // white header.
                setSelectTab();
                EventBus.getDefault().post(new ChangeMainBgEvent(2,position));
            }
        });
    }

    /**
     * true gives dark grey tab text, indicator and icon tint, plus light status bar mode, for a
     * white header; false gives white content with dark status bar mode.
     */
    private void setState(boolean lightHeader) {
        if (lightHeader) {
            mTabSegment.setTabTextColors(0xFF333333, 0xFF333333);
            llSearch.setColorFilter(getResources().getColor(R.color.color_333));
            history.setColorFilter(getResources().getColor(R.color.color_333));
            mTabSegment.setSelectedTabIndicatorColor(0xFF333333);
            QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
        } else {
            mTabSegment.setTabTextColors(Color.WHITE, Color.WHITE);
            mTabSegment.setSelectedTabIndicatorColor(Color.WHITE);
            llSearch.setColorFilter(getResources().getColor(R.color.color_white_fff));
            history.setColorFilter(getResources().getColor(R.color.color_white_fff));
            QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
        }
    }

    private void setSelectTab() {
        //  设置tab
        TabLayout.Tab tab = mTabSegment.getTabAt(mContentViewPager.getCurrentItem());
        if (tab == null) return;

        // Rebuilt on each call, so the custom view picks up the current skin and the tab's current
        // text.
        tab.setCustomView(null);
         TextView tabTextView = new TextView(getActivity());
        tabTextView.setGravity(Gravity.CENTER);
        tabTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        tabTextView.setTypeface(Typeface.DEFAULT_BOLD);
        // With the two pages built here, the current item is always 0 or 1, so the text is white;
        // the skin check matters only for later positions.
        if (mContentViewPager.getCurrentItem() == 0 || mContentViewPager.getCurrentItem() == 1) {
            selectTextColor = R.color.color_white_fff;
        } else if (QDSkinManager.getCurrentSkin()== 1) {
            selectTextColor = R.color.color_333;
        } else {
            selectTextColor = R.color.color_white_fff;
        }
        tabTextView.setTextColor(getResources().getColor(selectTextColor));
        tabTextView.setText(tab.getText());
        tab.setCustomView(tabTextView);
        // GRAVITY_CENTER gave every tab the width of the widest plain title; the bold title
        // measures its own width again, so it stays on one line
        tab.view.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
    }
    /**
     * 监听事件
     * 主线程模式
     *
     * @param event 背景切换事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ChangeMainBgEvent event) {
        // Types 2 and 3 differ in where the page comes from: type 2 uses the position carried by
        // the event, type 3 reads the pager and also restyles the selected tab. Other types are
        // ignored. Under any skin other than 1, the header is black with white content.
        switch (event.getChangeType()) {
            case 1:   //   换肤
                if (QDSkinManager.getCurrentSkin()==1) {
                        setState(false);
                        // Color.parseColor throws IllegalArgumentException if
                        // MyApplication.currentBannerBg is not a parseable color string, and here
                        // that happens on the main thread.
                        llLayout.setBackgroundColor(Color.parseColor(MyApplication.currentBannerBg));
                        statusView.setBackgroundColor(Color.parseColor(MyApplication.currentBannerBg));
                } else {
                    setState(false);
                    llLayout.setBackgroundColor(getResources().getColor(R.color.picture_color_black));
                    statusView.setBackgroundColor(getResources().getColor(R.color.picture_color_black));
                }
                break;
            case 2:  //  viewpage
                if (QDSkinManager.getCurrentSkin()==1) {
                        if (event.getPosition() == 0) {
                            setState(false);
                            llLayout.setBackgroundColor(Color.parseColor(MyApplication.currentBannerBg));
                            statusView.setBackgroundColor(Color.parseColor(MyApplication.currentBannerBg));
                        } else if (event.getPosition() == 1) {
                            setState(false);
                            llLayout.setBackgroundColor(getResources().getColor(R.color.color_vip_bg));
                            statusView.setBackgroundColor(getResources().getColor(R.color.color_vip_bg));
                        } else {
                            // Positions past 1 get a white header, so setState(true) switches to
                            // dark content that stays readable on it.
                            setState(true);
                            llLayout.setBackgroundColor(getResources().getColor(R.color.color_white_fff));
                            statusView.setBackgroundColor(getResources().getColor(R.color.color_white_fff));
                        }
                } else {
                    setState(false);
                    llLayout.setBackgroundColor(getResources().getColor(R.color.picture_color_black));
                    statusView.setBackgroundColor(getResources().getColor(R.color.picture_color_black));
                }
                break;
            case 3:     //  viewpage和top各自跳转  tab改变和处理图片颜色
                if (QDSkinManager.getCurrentSkin()==1) {
                    // Reading the pager instead of the event makes the colors match whatever page
                    // is showing when the event arrives.
                    if (mContentViewPager.getCurrentItem() == 0) {
                        setState(false);
                        llLayout.setBackgroundColor(Color.parseColor(MyApplication.currentBannerBg));
                        statusView.setBackgroundColor(Color.parseColor(MyApplication.currentBannerBg));
                    } else if (mContentViewPager.getCurrentItem() == 1) {
                        setState(false);
                        llLayout.setBackgroundColor(getResources().getColor(R.color.color_vip_bg));
                        statusView.setBackgroundColor(getResources().getColor(R.color.color_vip_bg));
                    } else {
                        setState(true);
                        llLayout.setBackgroundColor(getResources().getColor(R.color.color_white_fff));
                        statusView.setBackgroundColor(getResources().getColor(R.color.color_white_fff));
                    }
                } else {
                    setState(false);
                    llLayout.setBackgroundColor(getResources().getColor(R.color.picture_color_black));
                    statusView.setBackgroundColor(getResources().getColor(R.color.picture_color_black));
                }
                // The selected tab is restyled as well, because its text color depends on the skin
                // as well as the page.
                setSelectTab();
                break;
        }
    }

    @Override
    public void showError(String errorMsg, int requestCode) {
        showErrorMessage(errorMsg);
    }

    @Override
    public void complete() {
    }


    @Override
    protected int getContentId() {
        return R.layout.fragment_mian_home;
    }

    @Override
    protected MainHomeFragmentContract.Presenter bindPresenter() {
        return new MainHomeFragmentPresenter();
    }

    /**
     * Static, so it holds no hidden reference to the outer fragment. Passing the host fragment
     * makes FragmentStateAdapter use that fragment's child fragment manager and lifecycle.
     */
    static class MyFragmentPagerAdapter extends FragmentStateAdapter {
        private List<QMUIFragment> mFragments;

        public MyFragmentPagerAdapter(Fragment superFragment, List<QMUIFragment> mFragments) {
            super(superFragment);
            this.mFragments = mFragments;
        }


        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the instance stored at that position rather than a new one; getItemCount
            // follows the list size, which is two here.
            return mFragments.get(position);
        }


        @Override
        public int getItemCount() {
            return mFragments.size();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Sets dark status bar mode on every resume, whatever setState last chose.
        QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // This matches the register() call in initWidget, which runs again for each new view.
        super.onDestroyView();
        /** 注销　EventBus */
        EventBus.getDefault().unregister(this);
    }


}
