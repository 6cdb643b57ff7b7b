/*
 * Connects AutoRechargeActivity's view fields and click handling to the inflated layout, in
 * ButterKnife's Unbinder form. The constructor looks up each required view by id, casts it to the
 * field's type and stores it on the activity. The back view and the cancel view also get
 * debouncing click listeners that forward to onViewClicked. unbind reverses all of this once,
 * clearing the fields and listeners so the activity no longer holds the views.
 */
package com.mivotec.yetingreader.ui.actvity.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.mivotec.yetingreader.R;

public class AutoRechargeActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, so a non-null value means the bindings are still live.
     */
    private AutoRechargeActivity target;

    /**
     * Kept only so that unbind can remove the listeners installed on these views.
     */
    private View ivBackView;
    private View tvCancelAutoRechargeView;

    public AutoRechargeActivity_ViewBinding(AutoRechargeActivity target) {
        // Uses the window's decor view as the root in which every id is searched.
        this(target, target.getWindow().getDecorView());
    }

    public AutoRechargeActivity_ViewBinding(final AutoRechargeActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the field in that error.
        target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debouncing listener drops rapid repeat taps, so a quick burst of taps does not call
        // onViewClicked several times.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Typed lookups combine the find and the cast, so a view of the wrong class fails here
        // rather than later.
        target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", QMUIRadiusImageView.class);
        target.tvVipTag = Utils.findRequiredViewAsType(source, R.id.tv_vip_tag, "field 'tvVipTag'", TextView.class);
        target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
        target.tvVipInfo = Utils.findRequiredViewAsType(source, R.id.tv_vip_info, "field 'tvVipInfo'", TextView.class);
        target.tvRechargeName = Utils.findRequiredViewAsType(source, R.id.tv_recharge_name, "field 'tvRechargeName'", TextView.class);
        target.tvWorkTime = Utils.findRequiredViewAsType(source, R.id.tv_work_time, "field 'tvWorkTime'", TextView.class);
        target.tvNextPayTime = Utils.findRequiredViewAsType(source, R.id.tv_next_pay_time, "field 'tvNextPayTime'", TextView.class);
        target.tvNextPayAmount = Utils.findRequiredViewAsType(source, R.id.tv_next_pay_amount, "field 'tvNextPayAmount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel_auto_recharge, "field 'tvCancelAutoRecharge' and method 'onViewClicked'");
        target.tvCancelAutoRecharge = Utils.castView(view, R.id.tv_cancel_auto_recharge, "field 'tvCancelAutoRecharge'", TextView.class);
        tvCancelAutoRechargeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        AutoRechargeActivity target = this.target;
        // A second call to unbind fails, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.statusView = null;
        target.ivBack = null;
        target.ivPortrait = null;
        target.tvVipTag = null;
        target.tvUserName = null;
        target.tvVipInfo = null;
        target.tvRechargeName = null;
        target.tvWorkTime = null;
        target.tvNextPayTime = null;
        target.tvNextPayAmount = null;
        target.tvCancelAutoRecharge = null;

        // Removing the listeners stops clicks from reaching the activity after unbinding.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        tvCancelAutoRechargeView.setOnClickListener(null);
        tvCancelAutoRechargeView = null;
    }
}
