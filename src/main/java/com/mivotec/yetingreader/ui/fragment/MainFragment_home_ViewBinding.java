/*
 * Finds the home fragment's six header and pager views in the given root and stores them in its
 * fields. Clicks on the history and search icons go to the fragment's onViewClicked, which
 * switches on the clicked view's id. A lookup throws IllegalStateException naming the field when
 * an id is missing or, for typed fields, the view has the wrong class.
 */
package com.mivotec.yetingreader.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.mivotec.yetingreader.R;

/**
 * 用butterknife框架生成的
 * 目的是绑定控件和设置事件监听
 */
public class MainFragment_home_ViewBinding implements Unbinder {
  private MainFragment_home target;

  private View historyClickTarget;

  private View searchClickTarget;

  public MainFragment_home_ViewBinding(final MainFragment_home target, View source) {
    this.target = target;

    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'mTabSegment'", TabLayout.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mContentViewPager'", ViewPager2.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_history, "field 'history' and method 'onViewClicked'");
    target.history = Utils.castView(view, R.id.iv_history, "field 'history'", ImageView.class);
    historyClickTarget = view;
    // The listener captures the fragment, which is why unbind detaches it; the debouncing base
    // class swallows rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    view = Utils.findRequiredView(source, R.id.iv_search, "field 'llSearch' and method 'onViewClicked'");
    target.llSearch = Utils.castView(view, R.id.iv_search, "field 'llSearch'", ImageView.class);
    searchClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", QMUILinearLayout.class);
  }

  @Override
  public void unbind() {
    MainFragment_home target = this.target;
    // A second unbind throws. The fields are nulled before the listeners are detached, so the
    // click targets are reached through their own separate references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabSegment = null;
    target.mContentViewPager = null;
    target.history = null;
    target.statusView = null;
    target.llSearch = null;
    target.llLayout = null;

    historyClickTarget.setOnClickListener(null);
    historyClickTarget = null;
    searchClickTarget.setOnClickListener(null);
    searchClickTarget = null;
  }
}
