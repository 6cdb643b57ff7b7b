/*
 * Connects VipCenterActivity's annotated fields to views found in its layout and routes clicks on
 * the back, buy, pay-protocol and auto-recharge views to the single onViewClicked method, which
 * switches on the view id. The constructor looks up each required view and fails if one is missing
 * or of the wrong type. unbind clears the fields and detaches the four click listeners, and a
 * second call throws.
 */
package com.mivotec.yetingreader.ui.actvity.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.mivotec.yetingreader.R;

public class VipCenterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private VipCenterActivity target;

  /**
   * Each of the four view fields keeps a clicked view so unbind can detach its listener.
   */
  private View view2131230994;

  private View view2131231538;

  private View view2131231481;

  private View view2131231507;

  public VipCenterActivity_ViewBinding(VipCenterActivity target) {
    // The one-argument form searches the whole window decor view, so it needs the content view to
    // be set already.
    this(target, target.getWindow().getDecorView());
  }

  public VipCenterActivity_ViewBinding(final VipCenterActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'tabLayout'", LinearLayout.class);
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    // The back view is both stored in a field and wired to a click.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230994 = view;
    // The debouncing listener suppresses rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", QMUIRadiusImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.vipTag = Utils.findRequiredViewAsType(source, R.id.tv_vip_tag, "field 'vipTag'", TextView.class);
    target.tvVipInfo = Utils.findRequiredViewAsType(source, R.id.tv_vip_info, "field 'tvVipInfo'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_buy_vip, "field 'tvToBuyVip' and method 'onViewClicked'");
    target.tvToBuyVip = Utils.castView(view, R.id.tv_to_buy_vip, "field 'tvToBuyVip'", TextView.class);
    view2131231538 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The pay-protocol and auto-recharge views only need clicks, so no field on the activity is
    // set for them.
    view = Utils.findRequiredView(source, R.id.tv_pay_protocol, "method 'onViewClicked'");
    view2131231481 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge_auto, "method 'onViewClicked'");
    view2131231507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipCenterActivity target = this.target;
    // A second unbind fails loudly instead of touching fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.statusView = null;
    target.ivBack = null;
    target.ivPortrait = null;
    target.tvUserName = null;
    target.vipTag = null;
    target.tvVipInfo = null;
    target.recycler = null;
    target.tvToBuyVip = null;

    // Listeners are removed so the views no longer reach the activity after unbind.
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
    view2131231538.setOnClickListener(null);
    view2131231538 = null;
    view2131231481.setOnClickListener(null);
    view2131231481 = null;
    view2131231507.setOnClickListener(null);
    view2131231507 = null;
  }
}
