/*
 * Binds SplashActivity's four view fields and its skip-button click to the inflated layout, and
 * clears them again. The one-argument constructor binds against the window's decor view. Each
 * lookup fails with the quoted field description if the id is missing or has the wrong type. The
 * skip view is kept so unbind can detach its listener.
 */
package com.mivotec.yetingreader.ui.actvity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.mivotec.yetingreader.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View btSkipView;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivAds = Utils.findRequiredViewAsType(source, R.id.iv_ads, "field 'ivAds'", ImageView.class);
    target.llAds = Utils.findRequiredViewAsType(source, R.id.ll_ads, "field 'llAds'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_skip, "field 'btSkip' and method 'onViewClicked'");
    target.btSkip = Utils.castView(view, R.id.bt_skip, "field 'btSkip'", QMUIRoundButton.class);
    btSkipView = view;
    // The debounced listener forwards skip taps to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is why SplashActivity's tick checks btSkip.
    target.ivBg = null;
    target.ivAds = null;
    target.llAds = null;
    target.btSkip = null;

    btSkipView.setOnClickListener(null);
    btSkipView = null;
  }
}
