/*
 * Connects the VIP tab fragment to its layout. The constructor looks up each view by id and stores
 * it on the target. For the pay, claim and refresh-free views it also attaches a debouncing click
 * listener that forwards to target.onViewClicked. Those three views are kept here so that, after
 * unbind nulls the target's fields, it can also detach their listeners. unbind may run only once,
 * and a second call throws IllegalStateException.
 */
package com.mivotec.yetingreader.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.ui.view.my_view.CustomReverseArcView;
import com.youth.banner.Banner;

public class MainFragment_Home_VIP_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, which is how a repeated unbind is detected.
     */
    private MainFragment_Home_VIP target;

    /**
     * Views that were given click listeners, held only so unbind can remove those listeners.
     */
    private View tvPayView;
    private View tvFreeGetView;
    private View tvFreeRefreshView;

    public MainFragment_Home_VIP_ViewBinding(final MainFragment_Home_VIP target, View source) {
        this.target = target;

        // Reused for each clickable view between its lookup and its cast.
        View view;
        // Each lookup throws if the id is missing from source or the view has another type, and
        // the quoted text names the field in that error.
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.ll_bg = Utils.findRequiredViewAsType(source, R.id.ll_bg, "field 'll_bg'", CustomReverseArcView.class);
        target.vipTag = Utils.findRequiredViewAsType(source, R.id.tv_vip_tag, "field 'vipTag'", TextView.class);
        target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", QMUIRadiusImageView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvVipInfo = Utils.findRequiredViewAsType(source, R.id.tv_vip_info, "field 'tvVipInfo'", TextView.class);
        // Looked up untyped first because the same view also gets a click listener. castView then
        // checks that it is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_pay, "field 'tvPay' and method 'onViewClicked'");
        target.tvPay = Utils.castView(view, R.id.tv_pay, "field 'tvPay'", TextView.class);
        tvPayView = view;
        // The debouncing listener ignores clicks that follow too quickly on an earlier one, so a
        // double tap calls onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
        target.recyclerFree = Utils.findRequiredViewAsType(source, R.id.recycler_free, "field 'recyclerFree'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.tv_free_get, "field 'tvFreeGet' and method 'onViewClicked'");
        target.tvFreeGet = Utils.castView(view, R.id.tv_free_get, "field 'tvFreeGet'", TextView.class);
        tvFreeGetView = view;
        // Same pattern as the pay button: the claim tap reaches onViewClicked, which checks
        // vipReceived.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.llFreeGet = Utils.findRequiredViewAsType(source, R.id.ll_free_get, "field 'llFreeGet'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_free_refresh, "field 'tvFreeRefresh' and method 'onViewClicked'");
        target.tvFreeRefresh = Utils.castView(view, R.id.tv_free_refresh, "field 'tvFreeRefresh'", TextView.class);
        tvFreeRefreshView = view;
        // The refresh tap reaches onViewClicked, which asks the presenter for the free list again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.recyclerContent = Utils.findRequiredViewAsType(source, R.id.recycler_content, "field 'recyclerContent'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MainFragment_Home_VIP target = this.target;
        // A second unbind throws rather than doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, fragment code that touches these fields must allow for null, as onResume and
        // onPause do for banner.
        target.scrollView = null;
        target.ll_bg = null;
        target.vipTag = null;
        target.ivPortrait = null;
        target.tvUserName = null;
        target.tvVipInfo = null;
        target.tvPay = null;
        target.banner = null;
        target.recyclerFree = null;
        target.tvFreeGet = null;
        target.llFreeGet = null;
        target.tvFreeRefresh = null;
        target.recyclerContent = null;
        target.refreshLayout = null;

        // Detaching the listeners drops the anonymous listeners, which hold the target.
        tvPayView.setOnClickListener(null);
        tvPayView = null;
        tvFreeGetView.setOnClickListener(null);
        tvFreeGetView = null;
        tvFreeRefreshView.setOnClickListener(null);
        tvFreeRefreshView = null;
    }
}
