/*
 * Binds PlayingFragment_comment's three view fields from the inflated layout and sends clicks on
 * ll_to_comment to onViewClicked through a debouncing listener. unbind clears those fields and
 * that listener, and it may run only once.
 */
package com.mivotec.yetingreader.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.mivotec.yetingreader.R;

public class PlayingFragment_comment_ViewBinding implements Unbinder {
  private PlayingFragment_comment target;

  /**
   * Holds the clickable view so unbind can remove its listener.
   */
  private View view7f080193;

  public PlayingFragment_comment_ViewBinding(final PlayingFragment_comment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view has another
    // type.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.whenNoData = Utils.findRequiredViewAsType(source, R.id.tv_when_no_data, "field 'whenNoData'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_to_comment, "method 'onViewClicked'");
    view7f080193 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    PlayingFragment_comment target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refreshLayout = null;
    target.whenNoData = null;

    view7f080193.setOnClickListener(null);
    view7f080193 = null;
  }
}
