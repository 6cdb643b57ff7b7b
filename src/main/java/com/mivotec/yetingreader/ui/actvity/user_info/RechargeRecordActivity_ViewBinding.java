/*
 * Binds the recharge record screen's back button, tab segment and pager fields to views found in
 * the window, and routes back-button clicks to onViewClicked through a debouncing listener. unbind
 * reverses this once: it clears the three fields and the click listener, and a second call throws.
 */
package com.mivotec.yetingreader.ui.actvity.user_info;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;
import com.mivotec.yetingreader.R;

public class RechargeRecordActivity_ViewBinding implements Unbinder {
    private RechargeRecordActivity target;

    private View ivBackView;

    public RechargeRecordActivity_ViewBinding(RechargeRecordActivity target) {
        // The one-argument form searches the whole window's decor view for the ids.
        this(target, target.getWindow().getDecorView());
    }

    public RechargeRecordActivity_ViewBinding(final RechargeRecordActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Kept so unbind can still detach the click listener after the target's field has been
        // cleared.
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'mTabSegment'", QMUITabSegment2.class);
        target.mContentViewPager = Utils.findRequiredViewAsType(source, R.id.contentViewPager, "field 'mContentViewPager'", ViewPager2.class);
    }

    @Override
    public void unbind() {
        RechargeRecordActivity target = this.target;
        // target is nulled on the first unbind, so any repeated call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.mTabSegment = null;
        target.mContentViewPager = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
