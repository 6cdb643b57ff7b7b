/*
 * Binds VipScoreRuleActivity's status spacer, back button and tab layout from its layout and sends
 * back-button clicks to onViewClicked. The constructor fails if a required view is missing or has
 * the wrong type. unbind clears the three fields and the back listener, and throws if it is called
 * a second time.
 */
package com.mivotec.yetingreader.ui.actvity.vip;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.mivotec.yetingreader.R;

public class VipScoreRuleActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the bindings as cleared.
   */
  private VipScoreRuleActivity target;

  /**
   * Kept only so unbind can detach the back button's listener.
   */
  private View view2131230994;

  public VipScoreRuleActivity_ViewBinding(VipScoreRuleActivity target) {
    // Searches the whole window decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public VipScoreRuleActivity_ViewBinding(final VipScoreRuleActivity target, View source) {
    this.target = target;

    View view;
    target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230994 = view;
    // The debouncing listener suppresses rapid repeat taps, so finish is not requested twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", QMUILinearLayout.class);
  }

  @Override
  public void unbind() {
    VipScoreRuleActivity target = this.target;
    // A second unbind fails loudly instead of touching fields already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.statusView = null;
    target.ivBack = null;
    target.llTab = null;

    // Removing the listener stops the back view from reaching the activity after unbind.
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
  }
}
