/*
 * Binds SetActivity's back icon, title and logout button to fields and attaches debounced click
 * listeners to eight views, all calling onViewClicked with the clicked view. Six of those views
 * are looked up only for their clicks and get no field, so their View references are held here
 * alone. unbind can run once: it clears the target, then the three fields, then the eight
 * listeners.
 */
package com.mivotec.yetingreader.ui.actvity.user_info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.mivotec.yetingreader.R;

/**
 * Connects SetActivity's fields to the views in its layout and routes clicks on eight of them to
 * onViewClicked. unbind undoes both.
 */
public class SetActivity_ViewBinding implements Unbinder {
  private SetActivity target;

  private View ivBackView;
  private View tvResetPassView;
  private View tvSetPassView;
  private View tvBindThirdView;
  private View tvDelAccountView;
  private View tvAboutView;
  private View tvCheckUpdateView;
  private View btLogoutView;

  public SetActivity_ViewBinding(SetActivity target) {
    // Binding from the decor view needs the content view already set.
    this(target, target.getWindow().getDecorView());
  }

  public SetActivity_ViewBinding(final SetActivity target, View source) {
    this.target = target;

    View view;
    // A missing id makes this lookup fail with an error that names the field and method from the
    // description.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores a click that arrives before the main thread has finished
    // with the previous debounced click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The logout button is both a field, whose visibility SetActivity.onStart sets, and a click
    // source.
    view = Utils.findRequiredView(source, R.id.bt_logout, "field 'btLogout' and method 'onViewClicked'");
    target.btLogout = Utils.castView(view, R.id.bt_logout, "field 'btLogout'", QMUIRoundButton.class);
    btLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Click-only rows: their description names just the method, and no cast is needed because only
    // setOnClickListener is used.
    view = Utils.findRequiredView(source, R.id.tv_reset_pass, "method 'onViewClicked'");
    tvResetPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_set_pass, "method 'onViewClicked'");
    tvSetPassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bind_third, "method 'onViewClicked'");
    tvBindThirdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_del_account, "method 'onViewClicked'");
    tvDelAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about, "method 'onViewClicked'");
    tvAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check_update, "method 'onViewClicked'");
    tvCheckUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetActivity target = this.target;
    // Nulling target first turns a repeated unbind into an IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    // Only three fields exist to clear; the six click-only rows have none.
    target.btLogout = null;

    // Each of the eight stored views loses its listener, so a click after unbind reaches no
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvResetPassView.setOnClickListener(null);
    tvResetPassView = null;
    tvSetPassView.setOnClickListener(null);
    tvSetPassView = null;
    tvBindThirdView.setOnClickListener(null);
    tvBindThirdView = null;
    tvDelAccountView.setOnClickListener(null);
    tvDelAccountView = null;
    tvAboutView.setOnClickListener(null);
    tvAboutView = null;
    tvCheckUpdateView.setOnClickListener(null);
    tvCheckUpdateView = null;
    btLogoutView.setOnClickListener(null);
    btLogoutView = null;
  }
}
