/*
 * Looks up the back button and the list in MyListenListActivity's layout, stores them in the
 * activity's fields and sends back-button clicks to its onViewClicked; unbind clears the fields
 * and the listener.
 */
package com.mivotec.yetingreader.ui.actvity.user_info;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivotec.yetingreader.R;

/**
 * Wires MyListenListActivity's back button and list to the views.
 */
public class MyListenListActivity_ViewBinding implements Unbinder {
  private MyListenListActivity target;

  private View viewIvBack;

  public MyListenListActivity_ViewBinding(MyListenListActivity target) {
    // With no root passed in, views are searched under the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MyListenListActivity_ViewBinding(final MyListenListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    MyListenListActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.recycler = null;

    // The back view is kept here only so its listener can be removed.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
