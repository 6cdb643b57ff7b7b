package com.mivotec.yetingreader.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.mivotec.yetingreader.R;

public class BookDetailFragment_Comment_ViewBinding implements Unbinder {
  private BookDetailFragment_Comment target;

  private View llToCommentView;

  public BookDetailFragment_Comment_ViewBinding(final BookDetailFragment_Comment target,
      View source) {
    this.target = target;

    View view;
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.whenNoData = Utils.findRequiredViewAsType(source, R.id.tv_when_no_data, "field 'whenNoData'", TextView.class);
    target.tvCopyRight = Utils.findRequiredViewAsType(source, R.id.tv_copy_right, "field 'tvCopyRight'", TextView.class);
    // Only a method is bound to this id, so no fragment field gets the view; llToCommentView keeps
    // it just so the listener can be removed later.
    view = Utils.findRequiredView(source, R.id.ll_to_comment, "method 'onViewClicked'");
    llToCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    BookDetailFragment_Comment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.refreshLayout = null;
    target.whenNoData = null;
    target.tvCopyRight = null;

    // Detaching the listener releases its captured reference to target.
    llToCommentView.setOnClickListener(null);
    llToCommentView = null;
  }
}
