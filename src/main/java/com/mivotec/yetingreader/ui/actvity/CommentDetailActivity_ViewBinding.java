/*
 * Binds CommentDetailActivity's annotated fields to views found in a source view. Clicks on the
 * back icon, the post button and the clear button are routed to onViewClicked. Those three
 * clickable views are also kept in this object's fields so unbind can detach their listeners;
 * every other view is only looked up and cast to its field type. unbind clears the activity's
 * fields and those listeners, and throws if it runs again after the target has been cleared.
 */
package com.mivotec.yetingreader.ui.actvity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.mivotec.yetingreader.R;

public class CommentDetailActivity_ViewBinding implements Unbinder {
  private CommentDetailActivity target;

  private View view7f080112;

  private View view7f08005a;

  private View view7f080055;

  public CommentDetailActivity_ViewBinding(CommentDetailActivity target) {
    // With no explicit source, lookup starts from the window's decor view, so every bound id must
    // be somewhere on the screen.
    this(target, target.getWindow().getDecorView());
  }

  public CommentDetailActivity_ViewBinding(final CommentDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing required id raises an error that names the field and method, rather than leaving
    // the field null.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f080112 = view;
    // Each click passes the debouncing filter first, then goes to onViewClicked with the tapped
    // view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // findRequiredViewAsType both looks up the view and casts it. A view of a different type, such
    // as a plain ImageView here, fails with an error naming the field.
    target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", QMUIRadiusImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    target.llReply = Utils.findRequiredViewAsType(source, R.id.ll_reply, "field 'llReply'", QMUILinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_post, "field 'btPost' and method 'onViewClicked'");
    target.btPost = Utils.castView(view, R.id.bt_post, "field 'btPost'", QMUIRoundButton.class);
    // Kept so unbind removes the listener from this same button.
    view7f08005a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_clear, "field 'btClear' and method 'onViewClicked'");
    target.btClear = Utils.castView(view, R.id.bt_clear, "field 'btClear'", QMUIRoundButton.class);
    // Kept for the same reason as the post button, so its listener can be detached later.
    view7f080055 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The remaining views have no click handler here and are only assigned to the activity's
    // fields.
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llComment = Utils.findRequiredViewAsType(source, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CommentDetailActivity target = this.target;
    // The guard makes a second unbind throw instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the activity's view fields are null, so any code that runs after unbind must
    // not touch them.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivPortrait = null;
    target.tvUserName = null;
    target.ratingBar = null;
    target.tvTime = null;
    target.tvContent = null;
    target.etComment = null;
    target.llReply = null;
    target.btPost = null;
    target.btClear = null;
    target.tvTotalCount = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.llComment = null;

    // Detaching the listeners releases the anonymous listener objects, each of which captures the
    // activity as target.
    view7f080112.setOnClickListener(null);
    view7f080112 = null;
    view7f08005a.setOnClickListener(null);
    view7f08005a = null;
    view7f080055.setOnClickListener(null);
    view7f080055 = null;
  }
}
