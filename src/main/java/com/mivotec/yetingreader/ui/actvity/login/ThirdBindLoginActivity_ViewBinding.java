/*
 * Connects the activity's view fields to the views with matching ids under a root view, and sends
 * clicks from seven of them to the activity's onViewClicked. The constructor looks up every view
 * and fails if one is missing or has the wrong type. The root is either the view passed in or the
 * activity window's decor view. unbind reverses all of it once: it clears the activity's fields,
 * removes each click listener, and rejects a second call.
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

public class ThirdBindLoginActivity_ViewBinding implements Unbinder {
  private ThirdBindLoginActivity target;

  /**
   * Each clickable view is kept here so unbind can remove its listener after the activity's fields
   * are cleared.
   */
  private View boundIvDeletePhoneView;
  private View boundTvGetVerifyView;
  private View boundBtConfirmView;
  private View boundTvUserProtocolView;
  private View boundTvPrivacyView;
  private View boundIvDeleteVerifyView;
  private View boundIvBackView;

  public ThirdBindLoginActivity_ViewBinding(ThirdBindLoginActivity target) {
    // The decor view is the root for every lookup, so the activity's layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public ThirdBindLoginActivity_ViewBinding(final ThirdBindLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException, naming the field in the given
    // description, if the id is absent or the view is not the requested class.
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_phone, "field 'ivDeletePhone' and method 'onViewClicked'");
    target.ivDeletePhone = Utils.castView(view, R.id.iv_delete_phone, "field 'ivDeletePhone'", ImageView.class);
    boundIvDeletePhoneView = view;
    // The debouncing listener guards onViewClicked against rapid repeated taps; each of the seven
    // listeners calls the same method, which picks the action by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The code field takes no click listener; it is only bound, as is the phone field above.
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verify, "field 'tvGetVerify' and method 'onViewClicked'");
    target.tvGetVerify = Utils.castView(view, R.id.tv_get_verify, "field 'tvGetVerify'", TextView.class);
    boundTvGetVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", QMUIRoundButton.class);
    boundBtConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The checkbox is bound but not clicked through here; onViewClicked just reads its checked
    // state.
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.check_box, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_user_protocol, "field 'tvUserProtocol' and method 'onViewClicked'");
    target.tvUserProtocol = Utils.castView(view, R.id.tv_user_protocol, "field 'tvUserProtocol'", TextView.class);
    boundTvUserProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "field 'tvPrivacy' and method 'onViewClicked'");
    target.tvPrivacy = Utils.castView(view, R.id.tv_privacy, "field 'tvPrivacy'", TextView.class);
    boundTvPrivacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_verify, "field 'ivDeleteVerify' and method 'onViewClicked'");
    target.ivDeleteVerify = Utils.castView(view, R.id.iv_delete_verify, "field 'ivDeleteVerify'", ImageView.class);
    boundIvDeleteVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    boundIvBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The title is looked up last and only bound; initView sets its text.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    ThirdBindLoginActivity target = this.target;
    // Clearing target marks the binding as used, so a second unbind fails here instead of touching
    // nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any activity code that reads these fields gets null, so nothing on the screen
    // may use them once unbind has run.
    target.etPhoneNum = null;
    target.ivDeletePhone = null;
    target.etVerifyCode = null;
    target.tvGetVerify = null;
    target.btConfirm = null;
    target.checkBox = null;
    target.tvUserProtocol = null;
    target.tvPrivacy = null;
    target.ivDeleteVerify = null;
    target.ivBack = null;
    target.tvTitle = null;

    // Removing each listener drops the view's reference back to the activity through the
    // listener's captured target.
    boundIvDeletePhoneView.setOnClickListener(null);
    boundIvDeletePhoneView = null;
    boundTvGetVerifyView.setOnClickListener(null);
    boundTvGetVerifyView = null;
    boundBtConfirmView.setOnClickListener(null);
    boundBtConfirmView = null;
    boundTvUserProtocolView.setOnClickListener(null);
    boundTvUserProtocolView = null;
    boundTvPrivacyView.setOnClickListener(null);
    boundTvPrivacyView = null;
    boundIvDeleteVerifyView.setOnClickListener(null);
    boundIvDeleteVerifyView = null;
    boundIvBackView.setOnClickListener(null);
    boundIvBackView = null;
  }
}
