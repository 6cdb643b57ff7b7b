/*
 * Binds MessagePraiseActivity's view fields to the views under a root view and routes back and
 * playing icon clicks to onViewClicked. unbind undoes the binding and may run only once. The
 * single-argument constructor takes the window decor view as root, so the activity's layout must
 * already be inflated. ButterKnife's Utils throws if a required id is absent or its view has a
 * different type.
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

public class MessagePraiseActivity_ViewBinding implements Unbinder {

    private MessagePraiseActivity target;
    /**
     * Kept only so unbind can remove the click listeners it set here.
     */
    private View ivBackView;
    private View ivPlayingView;

    public MessagePraiseActivity_ViewBinding(MessagePraiseActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MessagePraiseActivity_ViewBinding(final MessagePraiseActivity target, View source) {
        this.target = target;

        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Rapid repeat taps are dropped by ButterKnife's debouncing listener until the main thread
        // has handled the first tap.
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
        MessagePraiseActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivPlaying = null;
        target.recycler = null;
        target.refreshLayout = null;
        target.tvEmpty = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivPlayingView.setOnClickListener(null);
        ivPlayingView = null;
    }
}
