/*
 * Binds an already inflated UserInfoActivity layout. The constructor looks up each view by id
 * under the source view and casts it into the matching activity field. For six of those views it
 * also installs a click listener that forwards to onViewClicked. It keeps those six views in this
 * object's own fields, because unbind needs them to detach the listeners after the activity's
 * fields are nulled. Build the binding once the content view is set; unbind may run once, and a
 * second call throws.
 */
package com.mivotec.yetingreader.ui.actvity.user_info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.mivotec.yetingreader.R;

/**
 * Connects UserInfoActivity's fields to the views in its layout and routes clicks on six of them to
 * onViewClicked. unbind undoes both.
 */
public class UserInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; unbind treats a null value as proof that it
   * already ran.
   */
  private UserInfoActivity target;

  /**
   * These are the clickable views kept so unbind can detach their listeners; tvTitle has no
   * listener and so no entry here.
   */
  private View ivBackView;
  private View ivPortraitView;
  private View tvNickNameView;
  private View tvGenderView;
  private View tvBirthdayView;
  private View tvAddressView;

  public UserInfoActivity_ViewBinding(UserInfoActivity target) {
    // The search root is the window's decor view, so the layout must already be set on the
    // activity.
    this(target, target.getWindow().getDecorView());
  }

  public UserInfoActivity_ViewBinding(final UserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and this text names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All six listeners call the same onViewClicked with the clicked view, so that method has to
    // tell the views apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_portrait, "field 'ivPortrait' and method 'onViewClicked'");
    target.ivPortrait = Utils.castView(view, R.id.iv_portrait, "field 'ivPortrait'", QMUIRadiusImageView.class);
    ivPortraitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nick_name, "field 'tvNickName' and method 'onViewClicked'");
    target.tvNickName = Utils.castView(view, R.id.tv_nick_name, "field 'tvNickName'", TextView.class);
    tvNickNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gender, "field 'tvGender' and method 'onViewClicked'");
    target.tvGender = Utils.castView(view, R.id.tv_gender, "field 'tvGender'", TextView.class);
    tvGenderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_birthday, "field 'tvBirthday' and method 'onViewClicked'");
    target.tvBirthday = Utils.castView(view, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    tvBirthdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_address, "field 'tvAddress' and method 'onViewClicked'");
    target.tvAddress = Utils.castView(view, R.id.tv_address, "field 'tvAddress'", TextView.class);
    tvAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    UserInfoActivity target = this.target;
    // Guards against a second unbind, which would otherwise find the view fields already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so activity code must not touch them once
    // unbind has run.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivPortrait = null;
    target.tvNickName = null;
    target.tvGender = null;
    target.tvBirthday = null;
    target.tvAddress = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivPortraitView.setOnClickListener(null);
    ivPortraitView = null;
    tvNickNameView.setOnClickListener(null);
    tvNickNameView = null;
    tvGenderView.setOnClickListener(null);
    tvGenderView = null;
    tvBirthdayView.setOnClickListener(null);
    tvBirthdayView = null;
    tvAddressView.setOnClickListener(null);
    tvAddressView = null;
  }
}
