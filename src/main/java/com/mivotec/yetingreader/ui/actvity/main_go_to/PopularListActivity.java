/*
 * Shows a ranking screen with four tabbed pages, each a PopularListFragment built with a page
 * code, and a scope picker for all-time, monthly, weekly or daily ranks. ButterKnife binds the
 * views in onCreate. initView then sizes the status-bar spacer, links the TabLayout to the
 * ViewPager2 and sets the skin manager. Picking a scope updates the label and posts a
 * ChangeScopeEvent on the default EventBus, so the new scope is broadcast rather than handed to
 * the pages by direct calls. The selected tab gets a bold custom TextView, which is removed again
 * when that tab loses selection.
 */
package com.mivotec.yetingreader.ui.actvity.main_go_to;

import android.app.Activity;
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
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.arch.QMUIFragmentActivity;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.interfaces.OnIndexChoose;
import com.mivotec.yetingreader.model.bean.event.ChangeScopeEvent;
import com.mivotec.yetingreader.presenter.contract.main_go_to.PopularListContract;
import com.mivotec.yetingreader.presenter.main_go_to.PopularListPresenter;
import com.mivotec.yetingreader.ui.fragment.PopularListFragment;
import com.mivotec.yetingreader.ui.view.PopSheet;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 排行榜
 */
public class PopularListActivity extends QMUIFragmentActivity {
    /**
     * Page codes handed to each PopularListFragment. Tabs are built in the order 2, 1, 3, 4, so
     * tab position 0 carries code 2, not 1.
     */
    public static final int PAGE_REXIAO = 2;
    public static final int PAGE_XINPIN = 1;
    public static final int PAGE_RENQI = 3;
    public static final int PAGE_WANJIE = 4;

    /**
     * Scope indices 0 to 3. The index returned by the scope sheet is stored as it is, and
     * setScopeText maps it to a label.
     */
    public static final int SCOPE_ALL = 0;
    public static final int SCOPE_MONTH = 1;
    public static final int SCOPE_WEEK = 2;
    public static final int SCOPE_DAY = 3;
    /**
     * Starts at SCOPE_ALL and is passed to the scope sheet on every open as the current choice.
     */
    private int currentScope = SCOPE_ALL;

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.status_view)
    View statusView;
    @BindView(R.id.tabSegment)
    TabLayout mTabSegment;
    @BindView(R.id.contentViewPager)
    ViewPager2 mContentViewPager;
    @BindView(R.id.tv_scope)
    TextView tvScope;
    @BindView(R.id.ll_choose_scope)
    LinearLayout llChooseScope;

    /**
     * Built once and then reused. Its order must match titles, because the tab mediator reads
     * titles by the same position.
     */
    private List<QMUIFragment> fragmentList;
    private String[] titles;
    private QMUISkinManager.OnSkinChangeListener mOnSkinChangeListener;

    @OnClick({R.id.iv_back, R.id.ll_choose_scope})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_choose_scope:
                // A new sheet is built on each click, anchored to the scope row.
                new PopSheet(getActivityContext()).showRankScopeList(llChooseScope, currentScope, new OnIndexChoose() {
                    @Override
                    public void onClick(int index) {
                        // The field is updated before the event is posted, so the label and the
                        // event carry the same index.
                        currentScope = index;
                        setScopeText();
                        EventBus.getDefault().post(new ChangeScopeEvent(currentScope));
                    }
                });
                break;
        }
    }

    protected void initView() {
        // Gives the spacer view exactly the status bar's height, so the content below it is not
        // drawn under the status bar.
        statusView.setLayoutParams(new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.getStatusBarHeight(getActivityContext())));
        initTabAndViewPager();
        // Setting a skin manager here makes getSkinManager non-null in onStart, so the skin
        // listener gets registered.
        setSkinManager(QMUISkinManager.defaultInstance(MyApplication.getContext()));
    }

    private void setScopeText(){
        // Indices outside 0 to 3 match no case and leave the label unchanged.
        switch (currentScope){
            case SCOPE_ALL:
                tvScope.setText("总榜");
                break;
            case SCOPE_MONTH:
                tvScope.setText("月榜");
                break;
            case SCOPE_WEEK:
                tvScope.setText("周榜");
                break;
            case SCOPE_DAY:
                tvScope.setText("日榜");
                break;
        }
    }

    public void initTabAndViewPager(){
        // The null check keeps the same fragment instances if this method runs again, while titles
        // are rebuilt on every call.
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
            fragmentList.add(new PopularListFragment(PAGE_REXIAO));
            fragmentList.add(new PopularListFragment(PAGE_XINPIN));
            fragmentList.add(new PopularListFragment(PAGE_RENQI));
            fragmentList.add(new PopularListFragment(PAGE_WANJIE));
        }
        titles = new String[]{getResources().getString(R.string.rank_rexiao),getResources().getString(R.string.rank_xinpin),
                getResources().getString(R.string.rank_renqi),getResources().getString(R.string.rank_wanjie)};
        // The adapter must be set before the mediator's attach call, which requires the pager to
        // already have an adapter.
        mContentViewPager.setAdapter(new MyFragmentPagerAdapter(PopularListActivity.this, fragmentList));
        mContentViewPager.setCurrentItem(0, false);
        // With only four pages, a limit of 4 on each side keeps every page attached while tabs are
        // switched.
        mContentViewPager.setOffscreenPageLimit(4);
        mTabSegment.setTabTextColors(Color.WHITE, Color.WHITE);
        mTabSegment.setSelectedTabIndicatorColor(Color.WHITE);
        mTabSegment.setTabGravity(TabLayout.GRAVITY_CENTER);
        mTabSegment.setTabMode(TabLayout.MODE_AUTO);
        mTabSegment.setTabIndicatorFullWidth(false);
        new TabLayoutMediator(mTabSegment, mContentViewPager, new TabLayoutMediator.TabConfigurationStrategy() {
            @Override
            public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                tab.setText(PopularListActivity.this.titles[position]);
            }
        }).attach();
        mTabSegment.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Removing the custom view returns the old tab to default rendering, undoing the
                // bold label that setSelectTab installed.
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
                setSelectTab();
            }
        });
    }

    /**
     * Returns the caller's fragment instances instead of creating new ones, so a position always
     * maps to the same fragment object. The item count is the list size, four here.
     */
    static class MyFragmentPagerAdapter extends FragmentStateAdapter {
        private List<QMUIFragment> mFragments;

        public MyFragmentPagerAdapter(FragmentActivity activity, List<QMUIFragment> fragments) {
            super(activity);
            mFragments = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return mFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragments.size();
        }
    }

    private void setSelectTab() {
        TabLayout.Tab tab = mTabSegment.getTabAt(mContentViewPager.getCurrentItem());
        // getTabAt returns null when no tab exists at that index, and the method then changes
        // nothing.
        if (tab == null) {
            return;
        }
        // Clears any earlier custom view, then builds a fresh TextView that copies the tab's
        // current text at 16sp, bold and white.
        tab.setCustomView(null);
        TextView textView = new TextView(getActivityContext());
        textView.setGravity(Gravity.CENTER);

        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

        //粗体
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setTextColor(getResources().getColor(R.color.white));

        //设置内容
        textView.setText(tab.getText());
        tab.setCustomView(textView);
    }

    protected PopularListContract.Presenter bindPresenter() {
        return new PopularListPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content must be set before ButterKnife binds, and binding must finish before
        // initView touches the bound views.
        setContentView(getContentId());
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new listener is made on each start. Keeping it in the field lets onStop remove that
        // same instance.
        mOnSkinChangeListener = new QMUISkinManager.OnSkinChangeListener() {
            @Override
            public void onSkinChange(QMUISkinManager manager, int old, int now) {
                // On any skin change, the status bar is switched to dark mode.
                QMUIStatusBarHelper.setStatusBarDarkMode(getActivityContext());
            }
        };
        if (getSkinManager() != null) {
            getSkinManager().addSkinChangeListener(mOnSkinChangeListener);
        }
    }


    @Override
    protected void onStop() {
        super.onStop();
        if (getSkinManager() != null)
            getSkinManager().removeSkinChangeListener(mOnSkinChangeListener);
    }

    public Activity getActivityContext() {
        return PopularListActivity.this;
    }

    protected int getContentId() {
        return R.layout.activity_popular_list;
    }

    public void complete() {

    }

    public void showError(String errorMsg, int code) {

    }

    public void finishLoading() {

    }
}
