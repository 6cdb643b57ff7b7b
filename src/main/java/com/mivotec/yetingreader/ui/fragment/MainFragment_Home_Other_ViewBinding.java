/*
 * Looks up the recycler and refresh layout in a given view tree, stores them on a
 * MainFragment_Home_Other instance, and nulls those fields again when unbind is called.
 */
package com.mivotec.yetingreader.ui.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.mivotec.yetingreader.R;

public class MainFragment_Home_Other_ViewBinding implements Unbinder {
    private MainFragment_Home_Other target;

    public MainFragment_Home_Other_ViewBinding(MainFragment_Home_Other target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from source or the view has another type; the
        // quoted text names the field in that error.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MainFragment_Home_Other target = this.target;
        // Unbinding is allowed only once, and a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.refreshLayout = null;
    }
}
