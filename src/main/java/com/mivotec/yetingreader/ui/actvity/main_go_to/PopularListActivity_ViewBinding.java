/*
 * Binds PopularListActivity's views for ButterKnife. Each id is looked up in the source view, cast
 * to the field's type and stored in the activity's field. The back and scope views also get click
 * listeners that call onViewClicked. unbind reverses all of this and may run only once.
 */
package com.mivotec.yetingreader.ui.actvity.main_go_to;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mivotec.yetingreader.R;

public class PopularListActivity_ViewBinding implements Unbinder {
  private PopularListActivity target;

  /**
   * Kept so unbind can detach the click listener from this view.
   */
  private View ivBackView;

  private View llChooseScopeView;

  @UiThread
  public PopularListActivity_ViewBinding(PopularListActivity target) {
    // When no source view is given, lookups search the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PopularListActivity_ViewBinding(final PopularListActivity target, View source) {
    this.target = target;

    View view;
    // A missing id throws at once, and the quoted text names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores rapid repeat clicks before forwarding to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'mTabSegment'", TabLayout.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mContentViewPager'", ViewPager2.class);
    target.tvScope = Utils.findRequiredViewAsType(source, R.id.tv_scope, "field 'tvScope'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_choose_scope, "field 'llChooseScope' and method 'onViewClicked'");
    target.llChooseScope = Utils.castView(view, R.id.ll_choose_scope, "field 'llChooseScope'", LinearLayout.class);
    llChooseScopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PopularListActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every view reference the activity got from this binding.
    target.ivBack = null;
    target.statusView = null;
    target.mTabSegment = null;
    target.mContentViewPager = null;
    target.tvScope = null;
    target.llChooseScope = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llChooseScopeView.setOnClickListener(null);
    llChooseScopeView = null;
  }
}
