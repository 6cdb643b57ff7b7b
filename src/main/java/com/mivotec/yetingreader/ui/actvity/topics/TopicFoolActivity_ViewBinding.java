/*
 * Finds TopicFoolActivity's four bound views under a root view and stores them in its fields.
 * Clicks on the back and share icons go to onViewClicked through debouncing listeners. unbind
 * clears the fields and detaches both listeners; a second call throws because target is already
 * null.
 */
package com.mivotec.yetingreader.ui.actvity.topics;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivotec.yetingreader.R;

public class TopicFoolActivity_ViewBinding implements Unbinder {
    private TopicFoolActivity target;

    /**
     * The two clicked views are kept so unbind can remove their listeners.
     */
    private View viewBack;
    private View viewShare;

    public TopicFoolActivity_ViewBinding(TopicFoolActivity target) {
        // With no root given, lookups start at the window's decor view, so the content view must
        // be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    public TopicFoolActivity_ViewBinding(final TopicFoolActivity target, View source) {
        this.target = target;

        View view;
        // Throws if the layout has no view with this id; the text names the field and method in
        // the error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewBack = view;
        // Debouncing drops a click that comes too soon after the previous one, so a quick double
        // tap triggers one action.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        viewShare = view;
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
        TopicFoolActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivShare = null;
        target.recycler = null;

        viewBack.setOnClickListener(null);
        viewBack = null;
        viewShare.setOnClickListener(null);
        viewShare = null;
    }
}
