/*
 * Binds AboutActivity's annotated fields to views found in a source view, and routes clicks on the
 * back icon and both policy texts to onViewClicked. unbind reverses this: it clears the activity's
 * fields and detaches the three click listeners kept in this object's view fields. The binding
 * holds the activity until unbind runs, and it can be unbound only once.
 */
package com.mivotec.yetingreader.ui.actvity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivotec.yetingreader.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View view7f080112;

  private View view7f080300;

  private View view7f080301;

  public AboutActivity_ViewBinding(AboutActivity target) {
    // With no explicit source, views are looked up from the activity window's decor view, so each
    // bound id must be somewhere on the screen.
    this(target, target.getWindow().getDecorView());
  }

  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView raises an error naming the field and method when the id is absent from the
    // source, so a layout without iv_back fails at bind time instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can remove the click listener from this exact view.
    view7f080112 = view;
    // Clicks pass through the debouncing listener, which filters rapid repeated clicks before
    // forwarding the tapped view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvCurrentVersion = Utils.findRequiredViewAsType(source, R.id.tv_current_version, "field 'tvCurrentVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_policy_1, "field 'tvPolicy1' and method 'onViewClicked'");
    target.tvPolicy1 = Utils.castView(view, R.id.tv_policy_1, "field 'tvPolicy1'", TextView.class);
    view7f080300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_policy_2, "field 'tvPolicy2' and method 'onViewClicked'");
    target.tvPolicy2 = Utils.castView(view, R.id.tv_policy_2, "field 'tvPolicy2'", TextView.class);
    view7f080301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AboutActivity target = this.target;
    // A second unbind finds target already null and throws, so callers must unbind exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvCurrentVersion = null;
    target.tvPolicy1 = null;
    target.tvPolicy2 = null;

    // Removing the listeners drops the anonymous listener objects, which each capture the activity
    // as target.
    view7f080112.setOnClickListener(null);
    view7f080112 = null;
    view7f080300.setOnClickListener(null);
    view7f080300 = null;
    view7f080301.setOnClickListener(null);
    view7f080301 = null;
  }
}
