/*
 * Binds Forget1Activity's phone field, delete icon, confirm button, back icon and title to the
 * activity's fields. Clicks on the delete icon, the confirm button and the back icon all go to
 * onViewClicked. Those three views are also kept in fields so that unbind can detach their
 * listeners. unbind nulls the activity's bound fields and throws if it is called a second time.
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

public class Forget1Activity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings have been cleared.
   */
  private Forget1Activity target;

  private View view2131231004;

  private View view2131230807;

  private View view2131230994;

  public Forget1Activity_ViewBinding(Forget1Activity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public Forget1Activity_ViewBinding(final Forget1Activity target, View source) {
    this.target = target;

    View view;
    // The phone field has no click handler, so it is only looked up and cast.
    target.etPhoneNum = Utils.findRequiredViewAsType(source, R.id.et_phone_num, "field 'etPhoneNum'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_delete_phone, "field 'ivDeletePhone' and method 'onViewClicked'");
    target.ivDeletePhone = Utils.castView(view, R.id.iv_delete_phone, "field 'ivDeletePhone'", ImageView.class);
    view2131231004 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_confirm, "field 'btConfirm'", QMUIRoundButton.class);
    view2131230807 = view;
    // Setting a listener also marks the view as clickable. It is the activity's later
    // setClickable(false) that actually disables confirm.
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
    Forget1Activity target = this.target;
    // Stops a repeated unbind before it reaches the listener fields, which were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNum = null;
    target.ivDeletePhone = null;
    target.btConfirm = null;
    target.ivBack = null;
    target.tvTitle = null;

    // Detaching the listeners stops clicks from reaching an activity whose view fields are now
    // null.
    view2131231004.setOnClickListener(null);
    view2131231004 = null;
    view2131230807.setOnClickListener(null);
    view2131230807 = null;
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
  }
}
