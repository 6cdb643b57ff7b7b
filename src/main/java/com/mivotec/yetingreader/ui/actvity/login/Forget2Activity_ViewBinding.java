/*
 * Binds Forget2Activity's nine views to the activity's fields by id. Clicks on the resend text,
 * both delete icons, the confirm button and the back icon all go to onViewClicked, which tells
 * them apart by view id. Each lookup throws if its view is missing or has the wrong type, so a
 * failure stops the binding partway through. The five clickable views are held in fields so that
 * unbind can remove their listeners. unbind nulls every bound field on the activity and throws if
 * it is called a second time.
 */
package com.mivotec.yetingreader.ui.actvity.login;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.mivotec.yetingreader.R;

public class Forget2Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private Forget2Activity target;

  /**
   * Holds the resend text so its listener can be removed. The following four fields do the same
   * for the password delete icon, the confirm button, the verify delete icon and the back icon.
   */
  private View view2131231452;

  private View view2131231003;

  private View view2131230807;

  private View view2131231005;

  private View view2131230994;

  public Forget2Activity_ViewBinding(Forget2Activity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  public Forget2Activity_ViewBinding(final Forget2Activity target, View source) {
    this.target = target;

    View view;
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_verify_code, "field 'etVerifyCode'", EditText.class);
    // The description string is used only in the exception message thrown when the lookup fails.
    view = Utils.findRequiredView(source, R.id.tv_get_verify, "field 'tvGetVerify' and method 'onViewClicked'");
    target.tvGetVerify = Utils.castView(view, R.id.tv_get_verify, "field 'tvGetVerify'", TextView.class);
    view2131231452 = view;
    // Setting a listener also makes the view clickable. The activity's later setClickable(false)
    // calls are what keep the resend text and confirm button disabled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);      }
    });
    // The edit texts and the phone and title text views have no click handler, so they are only
    // looked up and cast.
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_pass, "field 'ivDeletePass' and method 'onViewClicked'");
    target.ivDeletePass = Utils.castView(view, R.id.iv_delete_pass, "field 'ivDeletePass'", ImageView.class);
    view2131231003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", QMUIRoundButton.class);
    view2131230807 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_verify, "field 'ivDeleteVerify' and method 'onViewClicked'");
    target.ivDeleteVerify = Utils.castView(view, R.id.iv_delete_verify, "field 'ivDeleteVerify'", ImageView.class);
    view2131231005 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230994 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    Forget2Activity target = this.target;
    // Stops a repeated unbind before it reaches the listener fields, which were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later call fail at the check above.
    this.target = null;

    target.tvPhone = null;
    target.etVerifyCode = null;
    target.tvGetVerify = null;
    target.etPass = null;
    target.ivDeletePass = null;
    target.btConfirm = null;
    target.ivDeleteVerify = null;
    target.ivBack = null;
    target.tvTitle = null;

    // Removing each listener stops clicks from reaching an activity whose view fields are now
    // null.
    view2131231452.setOnClickListener(null);
    view2131231452 = null;
    view2131231003.setOnClickListener(null);
    view2131231003 = null;
    view2131230807.setOnClickListener(null);
    view2131230807 = null;
    view2131231005.setOnClickListener(null);
    view2131231005 = null;
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
  }
}
