/*
 * Binds DelAccountActivity's six view fields and attaches listeners to the back arrow, the
 * get-code label and the confirm button, each passing the clicked view to onViewClicked, which
 * switches on its id. The two input fields and the title are only looked up and type-checked. The
 * constructor binds everything at once, and unbind clears the fields and then the listeners, only
 * once.
 */
package com.mivotec.yetingreader.ui.actvity.user_info;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.mivotec.yetingreader.R;

/**
 * Connects DelAccountActivity's fields to the views in its layout and routes clicks on three of them to
 * onViewClicked. unbind undoes both.
 */
public class DelAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by the first unbind, which uses the null to refuse a second
   * call.
   */
  private DelAccountActivity target;

  /**
   * Kept here so unbind can still reach the clickable views after it has nulled the activity's
   * fields.
   */
  private View ivBackView;
  private View tvGetVerifyView;
  private View btConfirmView;

  public DelAccountActivity_ViewBinding(DelAccountActivity target) {
    // Searches under the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public DelAccountActivity_ViewBinding(final DelAccountActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming ivBack if the id is absent from the layout.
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
    // Both input fields are bound without listeners; the activity reads their text only when a
    // button is clicked.
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verify, "field 'tvGetVerify' and method 'onViewClicked'");
    target.tvGetVerify = Utils.castView(view, R.id.tv_get_verify, "field 'tvGetVerify'", TextView.class);
    tvGetVerifyView = view;
    // Shares the debounce flag with the other listeners, so a rapid double tap on the get-code
    // label sends at most one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    DelAccountActivity target = this.target;
    // A second call throws instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etPhoneNum = null;
    target.etVerifyCode = null;
    target.tvGetVerify = null;
    target.btConfirm = null;

    // Listeners are removed after the fields are nulled, using the views held in this object.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvGetVerifyView.setOnClickListener(null);
    tvGetVerifyView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
