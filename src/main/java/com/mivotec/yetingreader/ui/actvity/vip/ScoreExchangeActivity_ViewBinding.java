/*
 * Connects ScoreExchangeActivity's views and its four clickable ids to the layout, in
 * ButterKnife's Unbinder form. The constructor finds each required view by id and assigns the
 * typed fields. The back, sign-in, day-exchange and week-exchange views get debouncing listeners
 * that forward to onViewClicked. unbind clears the fields and listeners exactly once.
 */
package com.mivotec.yetingreader.ui.actvity.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivotec.yetingreader.R;

public class ScoreExchangeActivity_ViewBinding implements Unbinder {
  private ScoreExchangeActivity target;

  /**
   * Views used only for clicks, kept so unbind can detach their listeners. iv_to_sign and the two
   * exchange buttons have no field on the activity.
   */
  private View ivBackView;
  private View ivToSignView;
  private View tvExchangeDayView;
  private View tvExchangeWeekView;

  public ScoreExchangeActivity_ViewBinding(ScoreExchangeActivity target) {
    // Searches for ids under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public ScoreExchangeActivity_ViewBinding(final ScoreExchangeActivity target, View source) {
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
    target.tvCurrentScore = Utils.findRequiredViewAsType(source, R.id.tv_current_score, "field 'tvCurrentScore'", TextView.class);
    target.tvDayScore = Utils.findRequiredViewAsType(source, R.id.tv_day_score, "field 'tvDayScore'", TextView.class);
    target.tvWeekScore = Utils.findRequiredViewAsType(source, R.id.tv_week_score, "field 'tvWeekScore'", TextView.class);
    // Looked up only to attach the click listener, so the description names just the method.
    view = Utils.findRequiredView(source, R.id.iv_to_sign, "method 'onViewClicked'");
    ivToSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange_day, "method 'onViewClicked'");
    tvExchangeDayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange_week, "method 'onViewClicked'");
    tvExchangeWeekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScoreExchangeActivity target = this.target;
    // Throws on a second call, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvCurrentScore = null;
    target.tvDayScore = null;
    target.tvWeekScore = null;

    // Detaching each listener ensures that no click reaches the activity after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivToSignView.setOnClickListener(null);
    ivToSignView = null;
    tvExchangeDayView.setOnClickListener(null);
    tvExchangeDayView = null;
    tvExchangeWeekView.setOnClickListener(null);
    tvExchangeWeekView = null;
  }
}
