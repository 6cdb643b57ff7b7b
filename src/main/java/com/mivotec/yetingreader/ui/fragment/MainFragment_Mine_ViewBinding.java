/*
 * Looks up each view of the "mine" page inside the given root, stores it in the matching fragment
 * field, and sends clicks on nine of those views to the fragment's single onViewClicked handler,
 * which tells them apart by view id. The constructor does all of this at once, so every field is
 * set when it returns. A missing id, or a view of the wrong class, makes the ButterKnife lookup
 * throw IllegalStateException naming the field. unbind reverses the work and may be called only
 * once per binding.
 */
package com.mivotec.yetingreader.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.mivotec.yetingreader.R;

/**
 * 用butterknife框架生成的
 * 目的是绑定控件和设置事件监听
 */

public class MainFragment_Mine_ViewBinding implements Unbinder {
  /**
   * Held until unbind, and also used as the "already cleared" flag: unbind sets it to null and
   * refuses to run when it finds null.
   */
  private MainFragment_Mine target;

  /**
   * Each ...ClickTarget field keeps its own reference to a clicked view. unbind nulls the
   * fragment's fields before it detaches listeners, so these references are how it still reaches
   * those views.
   */
  private View ivSetClickTarget;

  private View ivMessageClickTarget;

  private View ivPortraitClickTarget;

  private View tvUserNameClickTarget;

  private View llToRechargeClickTarget;

  private View tvToBuyVipClickTarget;

  private View llMyDownloadClickTarget;

  private View llMyListenListClickTarget;

  private View llMyRecentClickTarget;

  public MainFragment_Mine_ViewBinding(final MainFragment_Mine target, View source) {
    this.target = target;

    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    target.bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'bg'", ImageView.class);
    View view;
    // findRequiredView returns the view untyped so it can be cast into the field and also given a
    // listener below. The description string only appears in the exception message when the id is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_set, "field 'ivSet' and method 'onViewClicked'");
    target.ivSet = Utils.castView(view, R.id.iv_set, "field 'ivSet'", ImageView.class);
    ivSetClickTarget = view;
    // The listener captures the final target parameter, so while it stays attached the view keeps
    // the fragment reachable, and unbind removes it for that reason. The debouncing base class
    // swallows rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the clicked view, so the fragment's handler can switch on its id; every click
        // target below forwards the same way.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message, "field 'ivMessage' and method 'onViewClicked'");
    target.ivMessage = Utils.castView(view, R.id.iv_message, "field 'ivMessage'", ImageView.class);
    ivMessageClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait' and method 'onViewClicked'");
    // The portrait is cast to QMUIRadiusImageView, so changing it to a plain ImageView in the
    // layout makes binding fail here.
    target.ivPortrait = Utils.castView(view, R.id.iv_portrait, "field 'ivPortrait'", QMUIRadiusImageView.class);
    ivPortraitClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    tvUserNameClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The balance and coupon texts are bound without a listener, so there is no ClickTarget field
    // for them.
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    // The field name tvCoupon differs from its layout id tv_coupon_balance; renaming either side
    // must keep this id in step with the layout.
    target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon_balance, "field 'tvCoupon'", TextView.class);
    // The recharge row is the LinearLayout with id ll_to_recharge but is stored as btRecharge; its
    // listener field is named after the id, not the field.
    view = Utils.findRequiredView(source, R.id.ll_to_recharge, "field 'btRecharge' and method 'onViewClicked'");
    target.btRecharge = Utils.castView(view, R.id.ll_to_recharge, "field 'btRecharge'", LinearLayout.class);
    llToRechargeClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvMessageCount = Utils.findRequiredViewAsType(source, R.id.tv_message_count, "field 'tvMessageCount'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.llVipLevel = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'llVipLevel'", LinearLayout.class);
    target.tvVipLevel = Utils.findRequiredViewAsType(source, R.id.tv_vip_level, "field 'tvVipLevel'", TextView.class);
    target.tvUserLevel = Utils.findRequiredViewAsType(source, R.id.tv_user_level, "field 'tvUserLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_to_buy_vip, "field 'tvToBuyVip' and method 'onViewClicked'");
    target.tvToBuyVip = Utils.castView(view, R.id.tv_to_buy_vip, "field 'tvToBuyVip'", TextView.class);
    tvToBuyVipClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvBuyVipTitle = Utils.findRequiredViewAsType(source, R.id.tv_buy_vip_title, "field 'tvBuyVipTitle'", TextView.class);
    target.tvBuyVipSub = Utils.findRequiredViewAsType(source, R.id.tv_buy_vip_sub, "field 'tvBuyVipSub'", TextView.class);
    target.tvCountDownload = Utils.findRequiredViewAsType(source, R.id.tv_count_download, "field 'tvCountDownload'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_download, "field 'llMyDownload' and method 'onViewClicked'");
    target.llMyDownload = Utils.castView(view, R.id.ll_my_download, "field 'llMyDownload'", LinearLayout.class);
    llMyDownloadClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCountList = Utils.findRequiredViewAsType(source, R.id.tv_count_list, "field 'tvCountList'", TextView.class);
    // This id has a capital M (ll_My_listen_list), unlike the other ids here, and must match the
    // layout exactly.
    view = Utils.findRequiredView(source, R.id.ll_My_listen_list, "field 'llMyListenList' and method 'onViewClicked'");
    target.llMyListenList = Utils.castView(view, R.id.ll_My_listen_list, "field 'llMyListenList'", LinearLayout.class);
    llMyListenListClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCountRecent = Utils.findRequiredViewAsType(source, R.id.tv_count_recent, "field 'tvCountRecent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_my_recent, "field 'llMyRecent' and method 'onViewClicked'");
    target.llMyRecent = Utils.castView(view, R.id.ll_my_recent, "field 'llMyRecent'", LinearLayout.class);
    llMyRecentClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Throws IllegalStateException on a second call. It clears the target reference first so that
   * this check fires next time, then nulls all 24 view fields, and finally detaches the nine
   * listeners.
   */
  @Override
  public void unbind() {
    MainFragment_Mine target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these lets the old view hierarchy be collected while the fragment object lives on;
    // fragment code that touches these fields after unbind will find null.
    target.statusView = null;
    target.bg = null;
    target.ivSet = null;
    target.ivMessage = null;
    target.ivPortrait = null;
    target.tvUserName = null;
    target.tvBalance = null;
    target.tvCoupon = null;
    target.btRecharge = null;
    target.refreshLayout = null;
    target.tvMessageCount = null;
    target.recyclerView = null;
    target.llVipLevel = null;
    target.tvVipLevel = null;
    target.tvUserLevel = null;
    target.tvToBuyVip = null;
    target.tvBuyVipTitle = null;
    target.tvBuyVipSub = null;
    target.tvCountDownload = null;
    target.llMyDownload = null;
    target.tvCountList = null;
    target.llMyListenList = null;
    target.tvCountRecent = null;
    target.llMyRecent = null;

    // Removing the listener also drops the anonymous listener's captured reference to the
    // fragment.
    ivSetClickTarget.setOnClickListener(null);
    ivSetClickTarget = null;
    ivMessageClickTarget.setOnClickListener(null);
    ivMessageClickTarget = null;
    ivPortraitClickTarget.setOnClickListener(null);
    ivPortraitClickTarget = null;
    tvUserNameClickTarget.setOnClickListener(null);
    tvUserNameClickTarget = null;
    llToRechargeClickTarget.setOnClickListener(null);
    llToRechargeClickTarget = null;
    tvToBuyVipClickTarget.setOnClickListener(null);
    tvToBuyVipClickTarget = null;
    llMyDownloadClickTarget.setOnClickListener(null);
    llMyDownloadClickTarget = null;
    llMyListenListClickTarget.setOnClickListener(null);
    llMyListenListClickTarget = null;
    llMyRecentClickTarget.setOnClickListener(null);
    llMyRecentClickTarget = null;
  }
}
