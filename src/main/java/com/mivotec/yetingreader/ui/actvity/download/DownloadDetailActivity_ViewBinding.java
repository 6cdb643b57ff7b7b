/*
 * Wires the download detail screen's views into a DownloadDetailActivity and sends their clicks to
 * its onViewClicked. The source-view constructor looks up each view by id, casts it to the field's
 * type and stores it on the target. Six of those views also get a debounced click listener and are
 * kept in private fields here, so that unbind can detach them later. unbind clears the target's
 * view fields and those listeners, and it can run only once per binding.
 */
package com.mivotec.yetingreader.ui.actvity.download;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.mivotec.yetingreader.R;

public class DownloadDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is what marks this binding as already cleared.
   */
  private DownloadDetailActivity target;

  /**
   * Each of the six View fields holds a view with a click listener, so unbind can remove that
   * listener; this one is the back button.
   */
  private View view7f080112;

  private View view7f08016b;

  private View view7f0802cd;

  private View view7f080058;

  private View view7f080078;

  private View view7f0802b0;

  /**
   * Binds against the window's decor view, so ids are searched in the whole activity layout; the
   * content view must already be set or the required lookups fail.
   */
  public DownloadDetailActivity_ViewBinding(DownloadDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required: a missing id or a wrong view type throws, and the quoted
   * description names the field in that error.
   */
  public DownloadDetailActivity_ViewBinding(final DownloadDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view7f080112 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // dispatched, so a double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views with no click handler are only assigned, not kept here, because unbind has no listener
    // to remove from them.
    target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_image, "field 'ivImage'", QMUIRadiusImageView.class);
    target.rlImageLayout = Utils.findRequiredViewAsType(source, R.id.rl_image_layout, "field 'rlImageLayout'", QMUIRelativeLayout.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_download_more, "field 'btDownloadMore' and method 'onViewClicked'");
    target.btDownloadMore = Utils.castView(view, R.id.bt_download_more, "field 'btDownloadMore'", QMUIRoundButton.class);
    view7f080058 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'tvPlayCount'", TextView.class);
    target.tvDownloadCount = Utils.findRequiredViewAsType(source, R.id.tv_download_count, "field 'tvDownloadCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_delete_in_batches, "field 'tvDeleteInBatches' and method 'onViewClicked'");
    target.tvDeleteInBatches = Utils.castView(view, R.id.tv_delete_in_batches, "field 'tvDeleteInBatches'", TextView.class);
    view7f0802cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvBookTitle = Utils.findRequiredViewAsType(source, R.id.tv_book_title, "field 'tvBookTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.check_box, "field 'checkBox' and method 'onViewClicked'");
    target.checkBox = Utils.castView(view, R.id.check_box, "field 'checkBox'", CheckBox.class);
    view7f080078 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvChooseAll = Utils.findRequiredViewAsType(source, R.id.tv_choose_all, "field 'tvChooseAll'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onViewClicked'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    view7f0802b0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onViewClicked'");
    target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    view7f08016b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DownloadDetailActivity target = this.target;
    // A second unbind, or one after a failed bind, throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later call hits the guard above.
    this.target = null;

    target.ivBack = null;
    target.ivImage = null;
    target.rlImageLayout = null;
    target.tvAuthor = null;
    target.btDownloadMore = null;
    target.tvPlayCount = null;
    target.tvDownloadCount = null;
    target.tvDeleteInBatches = null;
    target.recycler = null;
    target.tvTitle = null;
    target.tvBookTitle = null;
    target.checkBox = null;
    target.tvChooseAll = null;
    target.tvCancel = null;
    target.llDelete = null;

    // Removing each listener drops the anonymous classes' reference to the activity, so a view
    // that outlives the screen does not keep it alive.
    view7f080112.setOnClickListener(null);
    view7f080112 = null;
    view7f080058.setOnClickListener(null);
    view7f080058 = null;
    view7f0802cd.setOnClickListener(null);
    view7f0802cd = null;
    view7f080078.setOnClickListener(null);
    view7f080078 = null;
    view7f0802b0.setOnClickListener(null);
    view7f0802b0 = null;
    view7f08016b.setOnClickListener(null);
    view7f08016b = null;
  }
}
