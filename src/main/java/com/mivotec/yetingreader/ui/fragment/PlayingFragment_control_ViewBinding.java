/*
 * Binds PlayingFragment_control's seventeen view fields from the inflated layout and routes clicks
 * on nine of them to a single onViewClicked(View) through debouncing listeners. The handler
 * receives the clicked view, so it must tell the collect, list, speed, timer and five transport
 * buttons apart by that view or its id. Each clickable view is also kept in a field of its own so
 * unbind can detach its listener. unbind nulls every field and may run only once.
 */
package com.mivotec.yetingreader.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.mivotec.yetingreader.R;

public class PlayingFragment_control_ViewBinding implements Unbinder {
  private PlayingFragment_control target;

  /**
   * One field per clickable view, held only so unbind can set that view's listener back to null.
   */
  private View view7f0802bb;

  private View view7f0802e5;

  private View view7f08018a;

  private View view7f08032b;

  private View view7f080066;

  private View view7f08005e;

  private View view7f080068;

  private View view7f080067;

  private View view7f080065;

  /**
   * Views with no click are found with one findRequiredViewAsType call. Each clickable view is
   * found once, cast to its field type with castView, and the uncast view receives the listener,
   * so no id is looked up twice.
   */
  public PlayingFragment_control_ViewBinding(final PlayingFragment_control target, View source) {
    this.target = target;

    View view;
    target.ivRotateBg = Utils.findRequiredViewAsType(source, R.id.iv_rotate_bg, "field 'ivRotateBg'", QMUIRadiusImageView.class);
    target.ivRotateGan = Utils.findRequiredViewAsType(source, R.id.iv_rotate_gan, "field 'ivRotateGan'", ImageView.class);
    target.ivRotateDian = Utils.findRequiredViewAsType(source, R.id.iv_rotate_dian, "field 'ivRotateDian'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'tvCollect' and method 'onViewClicked'");
    target.tvCollect = Utils.castView(view, R.id.tv_collect, "field 'tvCollect'", TextView.class);
    view7f0802bb = view;
    // DebouncingOnClickListener drops a click that arrives too soon after the one before, so a
    // quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_list, "field 'tvList' and method 'onViewClicked'");
    target.tvList = Utils.castView(view, R.id.tv_list, "field 'tvList'", TextView.class);
    view7f0802e5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The speed label is bound with no listener; speed taps are taken by ll_speed, so
    // onViewClicked receives that view, never tv_speed.
    target.tvSpeed = Utils.findRequiredViewAsType(source, R.id.tv_speed, "field 'tvSpeed'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_speed, "field 'llSpeed' and method 'onViewClicked'");
    target.llSpeed = Utils.castView(view, R.id.ll_speed, "field 'llSpeed'", LinearLayout.class);
    view7f08018a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_timer, "field 'tvTimer' and method 'onViewClicked'");
    target.tvTimer = Utils.castView(view, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    view7f08032b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The seek bar and both time labels are bound without listeners in this class.
    target.musicSeekBar = Utils.findRequiredViewAsType(source, R.id.musicSeekBar, "field 'musicSeekBar'", SeekBar.class);
    target.tvProgressTime = Utils.findRequiredViewAsType(source, R.id.tv_progress_time, "field 'tvProgressTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_total_time, "field 'tvTotalTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_go_back, "field 'btnGoBack' and method 'onViewClicked'");
    target.btnGoBack = Utils.castView(view, R.id.btn_go_back, "field 'btnGoBack'", ImageView.class);
    view7f080066 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_before, "field 'btnBefore' and method 'onViewClicked'");
    target.btnBefore = Utils.castView(view, R.id.btn_before, "field 'btnBefore'", ImageView.class);
    view7f08005e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The play button goes to the same shared handler as the other eight clickable views; nothing
    // here marks it apart except the view passed in.
    view = Utils.findRequiredView(source, R.id.btn_play, "field 'btnPlay' and method 'onViewClicked'");
    target.btnPlay = Utils.castView(view, R.id.btn_play, "field 'btnPlay'", ImageView.class);
    view7f080068 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onViewClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", ImageView.class);
    view7f080067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_go_ahead, "field 'btnGoAhead' and method 'onViewClicked'");
    target.btnGoAhead = Utils.castView(view, R.id.btn_go_ahead, "field 'btnGoAhead'", ImageView.class);
    view7f080065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The last field bound; it gets no click listener.
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", QMUILinearLayout.class);
  }

  @Override
  public void unbind() {
    PlayingFragment_control target = this.target;
    // Throws on a second call, because the first call set target to null before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All seventeen view fields of the fragment are set to null. This is safe before the listeners
    // below are removed, because those listeners act on views kept in this class's own fields.
    target.ivRotateBg = null;
    target.ivRotateGan = null;
    target.ivRotateDian = null;
    target.tvCollect = null;
    target.tvList = null;
    target.tvSpeed = null;
    target.llSpeed = null;
    target.tvTimer = null;
    target.musicSeekBar = null;
    target.tvProgressTime = null;
    target.tvTotalTime = null;
    target.btnGoBack = null;
    target.btnBefore = null;
    target.btnPlay = null;
    target.btnNext = null;
    target.btnGoAhead = null;
    target.llLayout = null;

    // Each kept view loses its listener and then its reference. After this the views no longer
    // reach the fragment through these listeners, and this class holds no views.
    view7f0802bb.setOnClickListener(null);
    view7f0802bb = null;
    view7f0802e5.setOnClickListener(null);
    view7f0802e5 = null;
    view7f08018a.setOnClickListener(null);
    view7f08018a = null;
    view7f08032b.setOnClickListener(null);
    view7f08032b = null;
    view7f080066.setOnClickListener(null);
    view7f080066 = null;
    view7f08005e.setOnClickListener(null);
    view7f08005e = null;
    view7f080068.setOnClickListener(null);
    view7f080068 = null;
    view7f080067.setOnClickListener(null);
    view7f080067 = null;
    view7f080065.setOnClickListener(null);
    view7f080065 = null;
  }
}
