/*
 * Binds RegisterActivity's views and click handlers in the ButterKnife style. The constructor
 * finds each id under source, casts it to the declared type and stores it in the activity's field,
 * and each of the eight clickable views gets a DebouncingOnClickListener that forwards to
 * onViewClicked. Those views are also kept in private fields so unbind can detach the listeners
 * after clearing the activity's fields. unbind works once; a second call throws.
 */
package com.mivotec.yetingreader.ui.actvity.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.mivotec.yetingreader.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; the null value afterwards is what makes a second unbind fail.
   */
  private RegisterActivity target;

  /**
   * Private copies of the clickable views, needed because unbind has already nulled the activity's
   * own fields before it removes the listeners.
   */
  private View deletePhoneView;
  private View deletePassView;
  private View getVerifyView;
  private View confirmView;
  private View userProtocolView;
  private View privacyView;
  private View deleteVerifyView;
  private View backView;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searches the window's decor view, so the content layout must already be set or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // Finds and casts in one step; the description string names the field in the exception raised
    // when the id is missing or the type differs.
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    // Clickable views are found and cast in two steps so the same View object can be kept and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.iv_delete_phone, "field 'ivDeletePhone' and method 'onViewClicked'");
    target.ivDeletePhone = Utils.castView(view, R.id.iv_delete_phone, "field 'ivDeletePhone'", ImageView.class);
    deletePhoneView = view;
    // The debouncing listener ignores a click arriving before the previous one has been handled,
    // so a quick double tap does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same onViewClicked, passing the clicked view so it can
        // switch on its id.
        target.onViewClicked(p0);
      }
    });
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_pass, "field 'ivDeletePass' and method 'onViewClicked'");
    target.ivDeletePass = Utils.castView(view, R.id.iv_delete_pass, "field 'ivDeletePass'", ImageView.class);
    deletePassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verify, "field 'tvGetVerify' and method 'onViewClicked'");
    target.tvGetVerify = Utils.castView(view, R.id.tv_get_verify, "field 'tvGetVerify'", TextView.class);
    getVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", QMUIRoundButton.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The checkbox gets no listener; onViewClicked only reads its checked state when confirm is
    // pressed.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "field 'tvUserProtocol' and method 'onViewClicked'");
    target.tvUserProtocol = Utils.castView(view, R.id.tv_user_protocol, "field 'tvUserProtocol'", TextView.class);
    userProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onViewClicked'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_verify, "field 'ivDeleteVerify' and method 'onViewClicked'");
    target.ivDeleteVerify = Utils.castView(view, R.id.iv_delete_verify, "field 'ivDeleteVerify'", ImageView.class);
    deleteVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title view is looked up without a listener; initView sets its text.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // Second and later calls fail here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNum = null;
    target.ivDeletePhone = null;
    target.etPass = null;
    target.ivDeletePass = null;
    target.etVerifyCode = null;
    target.tvGetVerify = null;
    target.btConfirm = null;
    target.checkBox = null;
    target.tvUserProtocol = null;
    target.tvPrivacy = null;
    target.ivDeleteVerify = null;
    target.ivBack = null;
    target.tvTitle = null;

    // Removing each listener drops its captured reference to the activity along with the stored
    // view.
    deletePhoneView.setOnClickListener(null);
    deletePhoneView = null;
    deletePassView.setOnClickListener(null);
    deletePassView = null;
    getVerifyView.setOnClickListener(null);
    getVerifyView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    userProtocolView.setOnClickListener(null);
    userProtocolView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    deleteVerifyView.setOnClickListener(null);
    deleteVerifyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
