/*
 * Binds the downloading fragment's four view fields from a root view and routes clicks on the
 * start/stop and clear-all views to its single onViewClicked handler, which tells them apart by
 * id. It keeps references to both clickable views so unbind can detach their listeners after
 * nulling the fields.
 */
package com.mivotec.yetingreader.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivotec.yetingreader.R;

public class DownloadFragment_ing_ViewBinding implements Unbinder {
  private DownloadFragment_ing target;

  private View tvStartStopViewRef;
  private View clearAllViewRef;

  public DownloadFragment_ing_ViewBinding(final DownloadFragment_ing target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_start_stop, "field 'tvStartStop' and method 'onViewClicked'");
    target.tvStartStop = Utils.castView(view, R.id.tv_start_stop, "field 'tvStartStop'", TextView.class);
    tvStartStopViewRef = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_all, "field 'clearAll' and method 'onViewClicked'");
    target.clearAll = Utils.castView(view, R.id.clear_all, "field 'clearAll'", TextView.class);
    clearAllViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    DownloadFragment_ing target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a repeated unbind throw instead of running twice.
    this.target = null;

    target.tvStartStop = null;
    target.clearAll = null;
    target.recycler = null;
    target.tvEmpty = null;

    // Removing the listeners drops their references to the fragment so these views no longer call
    // into it.
    tvStartStopViewRef.setOnClickListener(null);
    tvStartStopViewRef = null;
    clearAllViewRef.setOnClickListener(null);
    clearAllViewRef = null;
  }
}
