/*
 * Finds the back button, search box, list, refresh layout and empty-state text in
 * PlayRecordActivity's layout, stores each in its field and forwards back-button clicks to
 * onViewClicked; unbind clears them.
 */
package com.mivotec.yetingreader.ui.actvity.user_info;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.mivotec.yetingreader.R;

public class PlayRecordActivity_ViewBinding implements Unbinder {
  private PlayRecordActivity target;

  private View viewIvBack;

  public PlayRecordActivity_ViewBinding(PlayRecordActivity target) {
    // Uses the window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  public PlayRecordActivity_ViewBinding(final PlayRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an error that names the field and method from the description
    // string if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept only so unbind can detach the click listener.
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  public void unbind() {
    PlayRecordActivity target = this.target;
    // target is cleared before the fields, so a second call throws rather than nulling the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.etSearch = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.tvEmpty = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
