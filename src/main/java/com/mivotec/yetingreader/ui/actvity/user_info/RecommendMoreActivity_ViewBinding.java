/*
 * Binds the recommend-more screen's six view fields from the window. Both the back and playing
 * icons are connected to onViewClicked through debouncing listeners, which drop clicks that arrive
 * too close together. unbind may run once: it clears the fields and both listeners, and throws if
 * the bindings were already cleared.
 */
package com.mivotec.yetingreader.ui.actvity.user_info;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.mivotec.yetingreader.R;

public class RecommendMoreActivity_ViewBinding implements Unbinder {
    private RecommendMoreActivity target;

    private View ivBackView;
    private View ivPlayingView;

    public RecommendMoreActivity_ViewBinding(RecommendMoreActivity target) {
        // The one-argument form searches the whole window's decor view for every id.
        this(target, target.getWindow().getDecorView());
    }

    public RecommendMoreActivity_ViewBinding(final RecommendMoreActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails, using the given description, if the id is missing from the
        // layout.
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
        // The same local is reused for the second clickable view; its reference is kept separately
        // so unbind can reach it.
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
        RecommendMoreActivity target = this.target;
        // target is nulled on the first unbind, so a repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivPlaying = null;
        target.recycler = null;
        target.refreshLayout = null;
        target.tvEmpty = null;

        // Listeners are detached through the saved views, because the target's own fields were
        // nulled above.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivPlayingView.setOnClickListener(null);
        ivPlayingView = null;
    }
}
