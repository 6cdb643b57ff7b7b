/*
 * Binds RechargeActivity's ten view fields to its layout and sends clicks on the back arrow, the
 * two payment rows and the pay button to onViewClicked; unbind undoes both, and only once. Each
 * clicked view is also kept here so its listener can be removed. The one-argument constructor
 * searches the window's decor view, so the activity's content view must be set first.
 */
package com.mivotec.yetingreader.ui.actvity.pay;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivotec.yetingreader.R;

public class RechargeActivity_ViewBinding implements Unbinder {
    /**
     * unbind sets this to null, and a null here means the bindings were already cleared.
     */
    private RechargeActivity target;

    /**
     * References to the four clicked views, held only so unbind can remove their listeners.
     */
    private View ivBackView;
    private View llAlipayView;
    private View llWechatView;
    private View tvToPayView;

    public RechargeActivity_ViewBinding(RechargeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException, naming the field and method, if the layout has no iv_back.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // Debouncing drops a click that follows another in quick succession, so a fast double tap
        // on the pay button asks for one order, not two.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Display-only views are found and type-checked in one call, and a view of the wrong type
        // throws.
        target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.ll_alipay, "field 'llAlipay' and method 'onViewClicked'");
        target.llAlipay = Utils.castView(view, R.id.ll_alipay, "field 'llAlipay'", LinearLayout.class);
        llAlipayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivCheckAlipay = Utils.findRequiredViewAsType(source, R.id.iv_check_alipay, "field 'ivCheckAlipay'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_wechat, "field 'llWechat' and method 'onViewClicked'");
        target.llWechat = Utils.castView(view, R.id.ll_wechat, "field 'llWechat'", LinearLayout.class);
        llWechatView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.ivCheckWechat = Utils.findRequiredViewAsType(source, R.id.iv_check_wechat, "field 'ivCheckWechat'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_to_pay, "field 'tvToPay' and method 'onViewClicked'");
        target.tvToPay = Utils.castView(view, R.id.tv_to_pay, "field 'tvToPay'", TextView.class);
        tvToPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Both hints must be QMUISpanTouchFixTextView in the layout, or this type check throws.
        target.tvHint1 = Utils.findRequiredViewAsType(source, R.id.tv_hint_1, "field 'tvHint1'", QMUISpanTouchFixTextView.class);
        target.tvHint2 = Utils.findRequiredViewAsType(source, R.id.tv_hint_2, "field 'tvHint2'", QMUISpanTouchFixTextView.class);
    }

    @Override
    public void unbind() {
        RechargeActivity target = this.target;
        // A second unbind fails here instead of clearing fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, any use of these fields in RechargeActivity sees null.
        target.ivBack = null;
        target.tvBalance = null;
        target.recycler = null;
        target.llAlipay = null;
        target.ivCheckAlipay = null;
        target.llWechat = null;
        target.ivCheckWechat = null;
        target.tvToPay = null;
        target.tvHint1 = null;
        target.tvHint2 = null;

        // Each listener captured target to call onViewClicked, so removing the listeners ends
        // their hold on the activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llAlipayView.setOnClickListener(null);
        llAlipayView = null;
        llWechatView.setOnClickListener(null);
        llWechatView = null;
        tvToPayView.setOnClickListener(null);
        tvToPayView = null;
    }
}
