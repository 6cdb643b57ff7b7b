/*
 * Connects the featured page's views to its fields. The constructor looks up each required view in
 * the source view by id, checks its type and assigns it to the target fragment. unbind clears
 * those same seven fields. Binding and unbinding are paired one to one through the target
 * reference.
 */
package com.mivotec.yetingreader.ui.fragment;

import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIEmptyView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.ui.view.my_view.CustomArcView;
import com.youth.banner.Banner;

public class MainFragment_Home_First_ViewBinding implements Unbinder {
  private MainFragment_Home_First target;

  /**
   * Each lookup takes the field name so that a missing view or a view of the wrong type fails with
   * a message naming that field.
   */
  public MainFragment_Home_First_ViewBinding(MainFragment_Home_First target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", CustomArcView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.recyclerTabs = Utils.findRequiredViewAsType(source, R.id.recycler_tabs, "field 'recyclerTabs'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'emptyView'", QMUIEmptyView.class);
  }

  @Override
  public void unbind() {
    MainFragment_Home_First target = this.target;
    // The target reference is nulled before the fields are cleared, so a second unbind throws
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.ll_bg = null;
    target.scrollView = null;
    target.recyclerTabs = null;
    target.emptyView = null;
  }
}
