/*
 * Looks up the list, the title and the back icon by id under a root view, failing fast if any is
 * missing, and forwards back clicks to a no-argument onViewClicked.
 */
package com.mivotec.yetingreader.ui.actvity.user_info;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivotec.yetingreader.R;

/**
 * Wires AboutPrivacyActivity's fields and back button to its views. unbind reverses this and may
 * run only once.
 */
public class AboutPrivacyActivity_ViewBinding implements Unbinder {
  private AboutPrivacyActivity target;

  private View viewBack;

  public AboutPrivacyActivity_ViewBinding(AboutPrivacyActivity target) {
    // Uses the window's decor view as the root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  public AboutPrivacyActivity_ViewBinding(final AboutPrivacyActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The back icon has no field in the activity, so only the view is kept, for unbind to detach
    // its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AboutPrivacyActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvTitle = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
