/*
 * Wires PlayingActivity's four view fields to views in its layout and sends back-arrow clicks to
 * onViewClicked; unbind undoes both. The one-argument constructor searches under the window's
 * decor view, so the activity's content view must be set before it runs.
 */
package com.mivotec.yetingreader.ui.actvity.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mivotec.yetingreader.R;

public class PlayingActivity_ViewBinding implements Unbinder {
  private PlayingActivity target;

  private View viewIvBack;

  public PlayingActivity_ViewBinding(PlayingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PlayingActivity_ViewBinding(final PlayingActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no iv_back. The quoted text names the field and method in that
    // error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept only so unbind can remove the click listener later.
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'mTabSegment'", TabLayout.class);
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mContentViewPager'", ViewPager2.class);
  }

  @Override
  public void unbind() {
    PlayingActivity target = this.target;
    // A second unbind fails here instead of running into the already cleared fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.mTabSegment = null;
    target.mContentViewPager = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
