/*
 * Binds ivBack and tvTitle from a root view, while the two bind buttons get listeners but no
 * fields. All three listeners debounce and pass the clicked view, so onViewClicked tells them
 * apart by id.
 */
package com.mivotec.yetingreader.ui.actvity.user_info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivotec.yetingreader.R;

/**
 * Connects BindThirdActivity's fields to the views in its layout and routes clicks on three of them to
 * onViewClicked. unbind undoes both.
 */
public class BindThirdActivity_ViewBinding implements Unbinder {
  private BindThirdActivity target;

  /**
   * Each clicked view is held so unbind can clear its listener; the bind buttons are reachable
   * only through these fields.
   */
  private View ivBackView;
  private View tvBindQqView;
  private View tvBindWeiboView;

  public BindThirdActivity_ViewBinding(BindThirdActivity target) {
    // Falls back to the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public BindThirdActivity_ViewBinding(final BindThirdActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The description names only the method, since the QQ button has no field; the lookup still
    // throws if the id is missing.
    view = Utils.findRequiredView(source, R.id.tv_bind_qq, "method 'onViewClicked'");
    tvBindQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_weibo, "method 'onViewClicked'");
    tvBindWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BindThirdActivity target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBindQqView.setOnClickListener(null);
    tvBindQqView = null;
    tvBindWeiboView.setOnClickListener(null);
    tvBindWeiboView = null;
  }
}
