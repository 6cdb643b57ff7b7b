/*
 * Holds the links between LoginActivity and its layout. The constructor looks up each view by id
 * and stores it in the matching activity field where one exists. Each clickable view gets a
 * debouncing listener that forwards to onViewClicked. Views with no activity field are referenced
 * only by this object. unbind clears the activity's fields, removes every listener and drops its
 * own references, and it can run only once.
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

/**
 * Connects LoginActivity's fields to the views in its layout and routes clicks on ten of them to
 * onViewClicked. unbind undoes both.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and a null here marks the bindings as already cleared.
   */
  private LoginActivity target;

  /**
   * One field per clickable view, kept only so unbind can remove its listener.
   */
  private View deletePhoneView;
  private View deletePassView;
  private View confirmView;
  private View backView;
  private View registerView;
  private View forgetView;
  private View loginQqView;
  private View loginWeiboView;
  private View userProtocolView;
  private View privacyView;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Looks views up under the window's decor view, so the content view must already be set or the
    // lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view is not an EditText. The quoted text goes into that
    // error.
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    // The lookup is split from the cast so the same view can be stored both in the activity and in
    // deletePhoneView.
    view = Utils.findRequiredView(source, R.id.iv_delete_phone, "field 'ivDeletePhone' and method 'onViewClicked'");
    target.ivDeletePhone = Utils.castView(view, R.id.iv_delete_phone, "field 'ivDeletePhone'", ImageView.class);
    deletePhoneView = view;
    // DebouncingOnClickListener ignores a further click that follows in quick succession. A quick
    // double tap therefore runs onViewClicked once, so bt_confirm, for example, sends one login
    // request rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Each listener passes the clicked view, and onViewClicked tells them apart by its id.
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
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", QMUIRoundButton.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // checkBox gets no click binding; LoginActivity only reads its checked state.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_register and the five views after it have no field in LoginActivity, so the error text
    // names only the method, and this object holds the only reference for unbind.
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget, "method 'onViewClicked'");
    forgetView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_qq, "method 'onViewClicked'");
    loginQqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_weibo, "method 'onViewClicked'");
    loginWeiboView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "method 'onViewClicked'");
    userProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClicked'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second call fails at the check above.
    this.target = null;

    // After this, any use of these fields in LoginActivity sees null.
    target.etPhoneNum = null;
    target.ivDeletePhone = null;
    target.etPass = null;
    target.ivDeletePass = null;
    target.btConfirm = null;
    target.checkBox = null;
    target.ivBack = null;
    target.tvTitle = null;

    // Each listener captured target to call onViewClicked, so removing the listeners ends their
    // hold on the activity.
    deletePhoneView.setOnClickListener(null);
    deletePhoneView = null;
    deletePassView.setOnClickListener(null);
    deletePassView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    backView.setOnClickListener(null);
    backView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    forgetView.setOnClickListener(null);
    forgetView = null;
    loginQqView.setOnClickListener(null);
    loginQqView = null;
    loginWeiboView.setOnClickListener(null);
    loginWeiboView = null;
    userProtocolView.setOnClickListener(null);
    userProtocolView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
