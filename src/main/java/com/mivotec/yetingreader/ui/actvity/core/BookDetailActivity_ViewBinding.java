/*
 * Connects the fields of BookDetailActivity to views in its layout and routes clicks on five of
 * them to onViewClicked, using ButterKnife's helpers. The constructor looks up every id under the
 * source view, assigns each to a target field, and registers a debouncing click listener on the
 * back, collect, share, toolbar collect and playing views. Those five views are also kept in this
 * object's own fields so that unbind can remove their listeners after it has cleared the
 * activity's fields. unbind may run only once.
 */
package com.mivotec.yetingreader.ui.actvity.core;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.ui.view.ExpandTextView;

/**
 * Wires BookDetailActivity's fields and its five click handlers to the views.
 */
public class BookDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which sets it to null and uses that as its once-only
   * guard.
   */
  private BookDetailActivity target;

  /**
   * Held only so that unbind can detach the click listener; the same holds for the four view
   * fields below.
   */
  private View viewBack;

  private View viewCollect;

  private View viewShare;

  private View viewToolCollect;

  private View viewPlaying;

  public BookDetailActivity_ViewBinding(BookDetailActivity target) {
    // Uses the window's decor view as the root, so the layout must already be set; otherwise the
    // required lookups find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  public BookDetailActivity_ViewBinding(final BookDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it keeps the untyped view for the listener and the stored
    // field while castView checks its type.
    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mContentViewPager'", ViewPager2.class);
    target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'mTabSegment'", QMUITabSegment2.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appbarLayout = Utils.findRequiredViewAsType(source, R.id.appbar_layout, "field 'appbarLayout'", AppBarLayout.class);
    target.collapsingLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_layout, "field 'collapsingLayout'", CollapsingToolbarLayout.class);
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", QMUIRadiusImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvExpand = Utils.findRequiredViewAsType(source, R.id.tv_expand, "field 'tvExpand'", ExpandTextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.tvRating = Utils.findRequiredViewAsType(source, R.id.tv_rating, "field 'tvRating'", TextView.class);
    target.imageText = Utils.findRequiredViewAsType(source, R.id.ll_image_text, "field 'imageText'", LinearLayout.class);
    // Two steps instead of one: the untyped view is needed for the listener and for unbind, then
    // castView checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener briefly ignores clicks after one is accepted, so a fast double tap
    // normally calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All five listeners call the same method, which must tell the views apart by the View it
        // receives.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    viewCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    viewShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ani1 = Utils.findRequiredViewAsType(source, R.id.iv_ani_1, "field 'ani1'", ImageView.class);
    target.ani2 = Utils.findRequiredViewAsType(source, R.id.iv_ani_2, "field 'ani2'", ImageView.class);
    target.ani3 = Utils.findRequiredViewAsType(source, R.id.iv_ani_3, "field 'ani3'", ImageView.class);
    target.rlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'rlBg'", QMUIRelativeLayout.class);
    target.llTextBg = Utils.findRequiredViewAsType(source, R.id.ll_text_bg, "field 'llTextBg'", QMUILinearLayout.class);
    target.tvToolTitle = Utils.findRequiredViewAsType(source, R.id.tv_tool_title, "field 'tvToolTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_tool_collect, "field 'btToolCollect' and method 'onViewClicked'");
    target.btToolCollect = Utils.castView(view, R.id.bt_tool_collect, "field 'btToolCollect'", QMUIRoundButton.class);
    viewToolCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_playing, "field 'ivPlaying' and method 'onViewClicked'");
    target.ivPlaying = Utils.castView(view, R.id.iv_playing, "field 'ivPlaying'", ImageView.class);
    viewPlaying = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BookDetailActivity target = this.target;
    // A second unbind call throws instead of passing silently; target is nulled before the fields
    // so the guard trips on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each bound field drops the activity's references to its views.
    target.mContentViewPager = null;
    target.mTabSegment = null;
    target.toolbar = null;
    target.appbarLayout = null;
    target.collapsingLayout = null;
    target.ivImage = null;
    target.tvTitle = null;
    target.tvAuthor = null;
    target.tvExpand = null;
    target.ratingBar = null;
    target.tvRating = null;
    target.imageText = null;
    target.ivBack = null;
    target.tvCollect = null;
    target.ivShare = null;
    target.ani1 = null;
    target.ani2 = null;
    target.ani3 = null;
    target.rlBg = null;
    target.llTextBg = null;
    target.tvToolTitle = null;
    target.btToolCollect = null;
    target.ivPlaying = null;

    // Each listener refers to target, so removing it keeps the views from holding on to the
    // activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewCollect.setOnClickListener(null);
    viewCollect = null;
    viewShare.setOnClickListener(null);
    viewShare = null;
    viewToolCollect.setOnClickListener(null);
    viewToolCollect = null;
    viewPlaying.setOnClickListener(null);
    viewPlaying = null;
  }
}
