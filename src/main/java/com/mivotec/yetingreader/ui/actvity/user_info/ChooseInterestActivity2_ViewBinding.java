/*
 * Binds ChooseInterestActivity2's views by id, stores each one in the activity's matching field,
 * and sends clicks on the back arrow, both gender labels and the confirm button to the activity's
 * single onViewClicked. The constructor does all of this in one pass and must run after the
 * activity's content view exists, since the views are searched under it. A missing id or a view of
 * the wrong class throws, and the exception names the affected field. unbind may run only once; it
 * nulls the fields and then detaches the four listeners.
 */
package com.mivotec.yetingreader.ui.actvity.user_info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.mivotec.yetingreader.R;

/**
 * Connects ChooseInterestActivity2's fields to the views in its layout and routes clicks on four of them to
 * onViewClicked. unbind undoes both.
 */
public class ChooseInterestActivity2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind, and unbind uses a null here to detect a
   * second call.
   */
  private ChooseInterestActivity2 target;

  /**
   * The four clickable views are held here as well as in the activity, because unbind nulls the
   * activity's fields first and still needs these to remove the listeners.
   */
  private View ivBackView;
  private View tvMaleView;
  private View tvFemaleView;
  private View btConfirmView;

  public ChooseInterestActivity2_ViewBinding(ChooseInterestActivity2 target) {
    // Searches the whole window through its decor view, so it finds the layout's views only once
    // setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  public ChooseInterestActivity2_ViewBinding(final ChooseInterestActivity2 target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source; the quoted text is used
    // only in that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // ButterKnife's debouncing listener uses one flag shared by all such listeners, so a second
    // tap that arrives before the first has been dispatched is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title is only looked up and type-checked; it gets no click listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_male, "field 'tvMale' and method 'onViewClicked'");
    target.tvMale = Utils.castView(view, R.id.tv_male, "field 'tvMale'", TextView.class);
    tvMaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_female, "field 'tvFemale' and method 'onViewClicked'");
    target.tvFemale = Utils.castView(view, R.id.tv_female, "field 'tvFemale'", TextView.class);
    tvFemaleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llOptions = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'llOptions'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", QMUIRoundButton.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChooseInterestActivity2 target = this.target;
    // A repeated unbind fails here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvMale = null;
    target.tvFemale = null;
    target.llOptions = null;
    target.btConfirm = null;

    // Clearing each listener stops these views from holding the activity through the anonymous
    // listener classes.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvMaleView.setOnClickListener(null);
    tvMaleView = null;
    tvFemaleView.setOnClickListener(null);
    tvFemaleView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
