/*
 * Binds QualityListDetailActivity's views for ButterKnife. Each id is found in the source view,
 * cast and stored in the activity's field. The back and playing icons also get click listeners
 * that forward to onViewClicked. unbind clears the fields and detaches both listeners, and it may
 * run only once.
 */
package com.mivotec.yetingreader.ui.actvity.main_go_to;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.mivotec.yetingreader.R;

public class QualityListDetailActivity_ViewBinding implements Unbinder {
  private QualityListDetailActivity target;

  private View ivBackView;

  /**
   * Held so unbind can remove this view's click listener.
   */
  private View ivPlayingView;

  @UiThread
  public QualityListDetailActivity_ViewBinding(QualityListDetailActivity target) {
    // Without an explicit source, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualityListDetailActivity_ViewBinding(final QualityListDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A missing or wrongly typed view throws at once, and the quoted text names the field and
    // method in the error.
    view = Utils.findRequiredView(source, R.id.iv_playing, "field 'ivPlaying' and method 'onViewClicked'");
    target.ivPlaying = Utils.castView(view, R.id.iv_playing, "field 'ivPlaying'", ImageView.class);
    ivPlayingView = view;
    // Rapid repeated taps are debounced before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QualityListDetailActivity target = this.target;
    // target also marks the binding as unbound: after the first call it is null, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.ivPlaying = null;
    target.recycler = null;
    target.refreshLayout = null;
    target.tvEmpty = null;

    // The kept view references let the listeners be detached after the activity's fields have
    // already been nulled.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivPlayingView.setOnClickListener(null);
    ivPlayingView = null;
  }
}
