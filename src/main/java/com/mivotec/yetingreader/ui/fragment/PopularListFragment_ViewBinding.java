/*
 * Connects PopularListFragment's view fields to the views in its inflated layout and disconnects
 * them again. The constructor looks up each id in source and stores the view in the matching
 * package-visible field, so the fragment can use those fields once binding is done. unbind sets
 * every one of those fields back to null and drops the binding's own reference to the fragment.
 */
package com.mivotec.yetingreader.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.mivotec.yetingreader.R;

public class PopularListFragment_ViewBinding implements Unbinder {
  private PopularListFragment target;

  /**
   * findRequiredViewAsType throws if an id is absent from source or its view is not of the
   * requested type; the quoted field name is used in that error message.
   */
  public PopularListFragment_ViewBinding(PopularListFragment target, View source) {
    this.target = target;

    target.recyclerList = Utils.findRequiredViewAsType(source, R.id.recycler_list, "field 'recyclerList'", RecyclerView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivRank2 = Utils.findRequiredViewAsType(source, R.id.iv_rank2, "field 'ivRank2'", ImageView.class);
    target.ivImage2 = Utils.findRequiredViewAsType(source, R.id.iv_image2, "field 'ivImage2'", QMUIRadiusImageView.class);
    target.tvTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tvTitle2'", TextView.class);
    target.ivRank1 = Utils.findRequiredViewAsType(source, R.id.iv_rank1, "field 'ivRank1'", ImageView.class);
    target.ivImage1 = Utils.findRequiredViewAsType(source, R.id.iv_image1, "field 'ivImage1'", QMUIRadiusImageView.class);
    target.tvTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tvTitle1'", TextView.class);
    target.llBg1 = Utils.findRequiredViewAsType(source, R.id.ll_bg_1, "field 'llBg1'", QMUILinearLayout.class);
    target.ivRank3 = Utils.findRequiredViewAsType(source, R.id.iv_rank3, "field 'ivRank3'", ImageView.class);
    target.ivImage3 = Utils.findRequiredViewAsType(source, R.id.iv_image3, "field 'ivImage3'", QMUIRadiusImageView.class);
    target.tvTitle3 = Utils.findRequiredViewAsType(source, R.id.tv_title_3, "field 'tvTitle3'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * Works once per binding: this.target is cleared first, so a second call throws
   * IllegalStateException. Nulling the fields means the views are no longer reachable through the
   * fragment.
   */
  @Override
  public void unbind() {
    PopularListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerList = null;
    target.scrollView = null;
    target.ivBg = null;
    target.ivRank2 = null;
    target.ivImage2 = null;
    target.tvTitle2 = null;
    target.ivRank1 = null;
    target.ivImage1 = null;
    target.tvTitle1 = null;
    target.llBg1 = null;
    target.ivRank3 = null;
    target.ivImage3 = null;
    target.tvTitle3 = null;
    target.refreshLayout = null;
  }
}
