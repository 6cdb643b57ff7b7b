/*
 * Connects QualityListenListActivity_T's annotated fields and click method to its layout, and
 * later disconnects them. The constructor looks up each required view under a root view (by
 * default, the window's decor view), stores it in the matching field, and gives the back and play
 * views listeners that forward to onViewClicked. Those two views are also kept here so that unbind
 * can remove their listeners. unbind works once: it clears the stored target, so a second call
 * throws.
 */
package com.mivotec.yetingreader.ui.actvity.main_go_to;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.mivotec.yetingreader.R;

public class QualityListenListActivity_T_ViewBinding implements Unbinder {
    private QualityListenListActivity_T target;

    private View ivBackView;
    private View ivPlayingView;

    public QualityListenListActivity_T_ViewBinding(QualityListenListActivity_T target) {
        // The window's whole decor view is the search root, so every id below must exist somewhere
        // in the activity's layout.
        this(target, target.getWindow().getDecorView());
    }

    public QualityListenListActivity_T_ViewBinding(final QualityListenListActivity_T target, View source) {
        this.target = target;

        View view;
        // A required lookup fails with an error naming the field and method in the description
        // string if the id is missing, instead of leaving a null field.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to the activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_playing, "field 'ivPlaying' and method 'onViewClicked'");
        target.ivPlaying = Utils.castView(view, R.id.iv_playing, "field 'ivPlaying'", ImageView.class);
        ivPlayingView = view;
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
    public void unbind() {
        QualityListenListActivity_T target = this.target;
        // Clearing the target first means that a second unbind call throws instead of silently
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivPlaying = null;
        target.recycler = null;
        target.refreshLayout = null;
        target.tvEmpty = null;

        // Removing the listeners drops the views' references to the listeners that call into the
        // activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivPlayingView.setOnClickListener(null);
        ivPlayingView = null;
    }
}
