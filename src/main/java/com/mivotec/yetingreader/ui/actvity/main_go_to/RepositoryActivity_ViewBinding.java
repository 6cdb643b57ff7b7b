/*
 * Connects RepositoryActivity's @BindView fields to views found by id, and routes taps on iv_back
 * to onViewClicked through a debouncing listener. The constructor resolves each id under a root
 * view and fails if a view is missing or has the wrong type. unbind reverses this by nulling every
 * field and detaching the click listener, and it can run only once.
 */
package com.mivotec.yetingreader.ui.actvity.main_go_to;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.mivotec.yetingreader.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class RepositoryActivity_ViewBinding implements Unbinder {
  private RepositoryActivity target;

  /**
   * Kept separately so unbind can still detach the listener after target.ivBack has been nulled.
   */
  private View ivBackView;

  public RepositoryActivity_ViewBinding(RepositoryActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  public RepositoryActivity_ViewBinding(final RepositoryActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method for the error raised when no view has
    // this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Forwards each accepted tap to the activity's handler with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    target.flowSort = Utils.findRequiredViewAsType(source, R.id.flow_sort, "field 'flowSort'", TagFlowLayout.class);
    target.flowType = Utils.findRequiredViewAsType(source, R.id.flow_type, "field 'flowType'", TagFlowLayout.class);
    target.flowPeople = Utils.findRequiredViewAsType(source, R.id.flow_people, "field 'flowPeople'", TagFlowLayout.class);
    target.flowState = Utils.findRequiredViewAsType(source, R.id.flow_state, "field 'flowState'", TagFlowLayout.class);
    target.flowFree = Utils.findRequiredViewAsType(source, R.id.flow_free, "field 'flowFree'", TagFlowLayout.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.llIsFree = Utils.findRequiredViewAsType(source, R.id.ll_isFree, "field 'llIsFree'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RepositoryActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.etSearch = null;
    target.flowSort = null;
    target.flowType = null;
    target.flowPeople = null;
    target.flowState = null;
    target.flowFree = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.llIsFree = null;

    // The listener is cleared through the saved reference because the activity's own field is
    // already null at this point.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
