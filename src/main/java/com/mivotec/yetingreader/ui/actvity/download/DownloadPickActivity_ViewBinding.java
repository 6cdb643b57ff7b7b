/*
 * Binds the views of a DownloadPickActivity's layout to the activity's fields by id. Clicks on the
 * back icon, the scope chooser, the check box and the download-now text are all routed to the
 * activity's onViewClicked. The constructor looks up each view in turn, and each lookup throws if
 * the view is missing or has the wrong type. The four clickable views are also kept in fields so
 * that unbind can detach their listeners. unbind clears every bound field on the activity and may
 * run only once.
 */
package com.mivotec.yetingreader.ui.actvity.download;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.mivotec.yetingreader.R;

public class DownloadPickActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled in; it is set to null by unbind, and a null value marks
   * the bindings as already cleared.
   */
  private DownloadPickActivity target;

  /**
   * Holds the back icon so that unbind can remove its listener. The next three fields do the same
   * for the scope text, the check box and the download-now text.
   */
  private View view2131230994;

  private View view2131231415;

  private View view2131230840;

  private View view2131231441;

  public DownloadPickActivity_ViewBinding(DownloadPickActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public DownloadPickActivity_ViewBinding(final DownloadPickActivity target, View source) {
    this.target = target;

    View view;
    // The description string only feeds the exception message that is thrown if the id is not
    // found under source.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    view2131230994 = view;
    // All four clickable views share target.onViewClicked, so that method must tell them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'tvTotalCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_choose_scope, "field 'tvChooseScope' and method 'onViewClicked'");
    target.tvChooseScope = Utils.castView(view, R.id.tv_choose_scope, "field 'tvChooseScope'", TextView.class);
    view2131231415 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);      }
    });
    // Views that have no click handler are looked up and cast in a single step.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvChooseInfo = Utils.findRequiredViewAsType(source, R.id.tv_choose_info, "field 'tvChooseInfo'", TextView.class);
    target.tvRemainSpace = Utils.findRequiredViewAsType(source, R.id.tv_remain_space, "field 'tvRemainSpace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.check_box, "field 'checkBox' and method 'onViewClicked'");
    target.checkBox = Utils.castView(view, R.id.check_box, "field 'checkBox'", CheckBox.class);
    view2131230840 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download_now, "field 'tvDownloadNow' and method 'onViewClicked'");
    target.tvDownloadNow = Utils.castView(view, R.id.tv_download_now, "field 'tvDownloadNow'", TextView.class);
    view2131231441 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);      }
    });
    target.llChooseLayout = Utils.findRequiredViewAsType(source, R.id.ll_choose_layout, "field 'llChooseLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DownloadPickActivity target = this.target;
    // Guards against a second unbind, which would otherwise dereference the listener fields that
    // were already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind fail at the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvTotalCount = null;
    target.tvChooseScope = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.tvChooseInfo = null;
    target.tvRemainSpace = null;
    target.checkBox = null;
    target.tvDownloadNow = null;
    target.llChooseLayout = null;

    // Removing each listener stops the views from calling back into an activity whose fields are
    // now null.
    view2131230994.setOnClickListener(null);
    view2131230994 = null;
    view2131231415.setOnClickListener(null);
    view2131231415 = null;
    view2131230840.setOnClickListener(null);
    view2131230840 = null;
    view2131231441.setOnClickListener(null);
    view2131231441 = null;
  }
}
