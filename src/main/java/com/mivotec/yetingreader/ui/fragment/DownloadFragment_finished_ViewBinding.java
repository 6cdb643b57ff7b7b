/*
 * Wires the finished-downloads fragment's recycler and empty-text fields to views found in a given
 * root view, and clears them on unbind; each lookup throws if its id is missing or the view has
 * the wrong type.
 */
package com.mivotec.yetingreader.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mivotec.yetingreader.R;

public class DownloadFragment_finished_ViewBinding implements Unbinder {
  private DownloadFragment_finished target;

  public DownloadFragment_finished_ViewBinding(DownloadFragment_finished target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    DownloadFragment_finished target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target first makes a second unbind call fail with the exception above.
    this.target = null;

    target.recycler = null;
    target.tvEmpty = null;
  }
}
