/*
 * Copies the three views that BookDetailFragment_Relative uses from its inflated layout into the
 * fragment's fields, and sets them back to null on unbind. findRequiredViewAsType throws if an id
 * is missing or the view has another type.
 */
package com.mivotec.yetingreader.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.mivotec.yetingreader.R;

public class BookDetailFragment_Relative_ViewBinding implements Unbinder {
  private BookDetailFragment_Relative target;

  public BookDetailFragment_Relative_ViewBinding(BookDetailFragment_Relative target, View source) {
    this.target = target;

    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvCopyRight = Utils.findRequiredViewAsType(source, R.id.tv_copy_right, "field 'tvCopyRight'", TextView.class);
  }

  @Override
  public void unbind() {
    BookDetailFragment_Relative target = this.target;
    // unbind works only once: target is cleared first, so a second call throws instead of touching
    // the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, tvCopyRight is null, which is the case setCopyright checks for.
    target.recycler = null;
    target.refreshLayout = null;
    target.tvCopyRight = null;
  }
}
