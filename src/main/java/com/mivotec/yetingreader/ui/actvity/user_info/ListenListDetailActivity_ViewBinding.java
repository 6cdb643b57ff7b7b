/*
 * Binds seventeen of ListenListDetailActivity's view fields by id and makes six of those views
 * clickable: the back arrow, the edit label, the title, and the change-cover, cancel and delete
 * buttons. All six clicks go through the same debouncing wrapper to the single onViewClicked,
 * which must tell them apart by view id. The toolbar, images, count, containers, list and refresh
 * layout are only looked up and type-checked. unbind is valid once; it nulls all seventeen fields
 * and then detaches the six listeners.
 */
package com.mivotec.yetingreader.ui.actvity.user_info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.mivotec.yetingreader.R;

/**
 * Wires ListenListDetailActivity's fields and its six click handlers to the views.
 */
public class ListenListDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until the first unbind, which nulls it so that a repeated unbind is detected.
   */
  private ListenListDetailActivity target;
  /**
   * These six hold exactly the views that received a listener, so unbind can still detach them
   * after the activity's fields are cleared.
   */
  private View viewIvBack;
  private View viewTvEdit;
  private View viewTvTitle;
  private View viewBtnChangeCover;
  private View viewBtnCancel;
  private View viewBtnDelete;

  public ListenListDetailActivity_ViewBinding(ListenListDetailActivity target) {
    // The activity's content view must already be set, since the search starts at the window's
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ListenListDetailActivity_ViewBinding(final ListenListDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing; castView then throws if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The toolbar title is bound without a listener, unlike tvTitle further down.
    target.tvToolTitle = Utils.findRequiredViewAsType(source, R.id.tv_tool_title, "field 'tvToolTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_edit, "field 'tvEdit' and method 'onViewClicked'");
    target.tvEdit = Utils.castView(view, R.id.tv_edit, "field 'tvEdit'", TextView.class);
    viewTvEdit = view;
    // The debounce flag is shared across all six listeners, so two quick taps on different
    // controls dispatch only the first.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", QMUIRadiusImageView.class);
    // The title under the portrait is clickable as well and reaches the same onViewClicked as the
    // buttons.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'tvTitle' and method 'onViewClicked'");
    target.tvTitle = Utils.castView(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    viewTvTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // The change-cover button is a QMUIRoundButton, so the type check here requires that class or
    // a subclass in the layout.
    view = Utils.findRequiredView(source, R.id.btn_change_cover, "field 'btnChangeCover' and method 'onViewClicked'");
    target.btnChangeCover = Utils.castView(view, R.id.btn_change_cover, "field 'btnChangeCover'", QMUIRoundButton.class);
    viewBtnChangeCover = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here to llContent every view is bound by type only; findRequiredViewAsType throws if a
    // view is missing or of a different class.
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", QMUILinearLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", QMUILinearLayout.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // The cancel and delete buttons are bound last, but binding order does not affect which
    // handler runs, since every click is dispatched by id.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'btnCancel' and method 'onViewClicked'");
    target.btnCancel = Utils.castView(view, R.id.btn_cancel, "field 'btnCancel'", QMUIRoundButton.class);
    viewBtnCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_delete, "field 'btnDelete' and method 'onViewClicked'");
    target.btnDelete = Utils.castView(view, R.id.btn_delete, "field 'btnDelete'", QMUIRoundButton.class);
    viewBtnDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ListenListDetailActivity target = this.target;
    // Throws on a second call, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seventeen fields are nulled before the listeners are cleared, so the activity stops
    // referencing its views even though this object still holds six of them for one more step.
    target.ivBack = null;
    target.tvToolTitle = null;
    target.tvEdit = null;
    target.toolbar = null;
    target.ivBg = null;
    target.ivPortrait = null;
    target.tvTitle = null;
    target.tvCount = null;
    target.btnChangeCover = null;
    target.llTop = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.llBottom = null;
    target.appbarLayout = null;
    target.llContent = null;
    target.btnCancel = null;
    target.btnDelete = null;

    // Each listener is detached and its reference dropped in pairs, leaving no path from the views
    // back to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvEdit.setOnClickListener(null);
    viewTvEdit = null;
    viewTvTitle.setOnClickListener(null);
    viewTvTitle = null;
    viewBtnChangeCover.setOnClickListener(null);
    viewBtnChangeCover = null;
    viewBtnCancel.setOnClickListener(null);
    viewBtnCancel = null;
    viewBtnDelete.setOnClickListener(null);
    viewBtnDelete = null;
  }
}
