/*
 * Binds the views of BookDetailFragment_Chapters' layout into its fields and sends clicks on four
 * of them to its one onViewClicked(View), then undoes all of this on unbind. The constructor looks
 * up each id in the source view, casts it to the field's type and assigns it. The four clickable
 * views are also kept here so unbind can detach their listeners. unbind must follow the
 * constructor and may run only once per binding.
 */
package com.mivotec.yetingreader.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.mivotec.yetingreader.R;

public class BookDetailFragment_Chapters_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind; null afterwards marks the binding as cleared, so a second unbind
   * throws.
   */
  private BookDetailFragment_Chapters target;

  /**
   * This and the three View fields below are kept only so unbind can remove the listeners set on
   * them.
   */
  private View playLayoutView;

  private View sortView;

  private View downloadView;

  private View scopeView;

  public BookDetailFragment_Chapters_ViewBinding(final BookDetailFragment_Chapters target,
      View source) {
    this.target = target;

    View view;
    target.ivPlayIcon = Utils.findRequiredViewAsType(source, R.id.iv_play_icon, "field 'ivPlayIcon'", ImageView.class);
    target.tvPlayText = Utils.findRequiredViewAsType(source, R.id.tv_play_text, "field 'tvPlayText'", TextView.class);
    // The description string goes into the error raised when the id is absent from the layout,
    // naming the field and the click method that need it.
    view = Utils.findRequiredView(source, R.id.ll_play_layout, "field 'llPlayLayout' and method 'onViewClicked'");
    target.llPlayLayout = Utils.castView(view, R.id.ll_play_layout, "field 'llPlayLayout'", LinearLayout.class);
    playLayoutView = view;
    // DebouncingOnClickListener ignores a click that arrives right after another, so a double tap
    // makes one call; each of the four passes the clicked view, letting onViewClicked tell them
    // apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'tvSort' and method 'onViewClicked'");
    target.tvSort = Utils.castView(view, R.id.tv_sort, "field 'tvSort'", TextView.class);
    sortView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    downloadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scope, "field 'tvScope' and method 'onViewClicked'");
    target.tvScope = Utils.castView(view, R.id.tv_scope, "field 'tvScope'", TextView.class);
    scopeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views have no click handling, so lookup and cast happen in one step.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    target.tvCopyRight = Utils.findRequiredViewAsType(source, R.id.tv_copy_right, "field 'tvCopyRight'", TextView.class);
  }

  @Override
  public void unbind() {
    BookDetailFragment_Chapters target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlayIcon = null;
    target.tvPlayText = null;
    target.llPlayLayout = null;
    target.tvSort = null;
    target.tvDownload = null;
    target.tvScope = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.tvTotalCount = null;
    target.tvCopyRight = null;

    // Removing the listeners releases the anonymous classes that capture target, so these views no
    // longer keep the fragment reachable.
    playLayoutView.setOnClickListener(null);
    playLayoutView = null;
    sortView.setOnClickListener(null);
    sortView = null;
    downloadView.setOnClickListener(null);
    downloadView = null;
    scopeView.setOnClickListener(null);
    scopeView = null;
  }
}
