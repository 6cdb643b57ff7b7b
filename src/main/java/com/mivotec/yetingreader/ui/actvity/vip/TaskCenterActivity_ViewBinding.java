/*
 * Connects TaskCenterActivity's view fields and its onViewClicked handler to the views of a
 * layout, and undoes that in unbind. The constructor looks up each id in the source view, casts it
 * to the field's type, and gives iv_back, to_buy_vip and iv_rules debouncing listeners that
 * forward to onViewClicked. The one-argument constructor searches the window's decor view, so the
 * layout must already be set on the window.
 */
package com.mivotec.yetingreader.ui.actvity.vip;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.ui.view.my_view.CustomLineView;

public class TaskCenterActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, which is how a second unbind is detected.
     */
    private TaskCenterActivity target;

    /**
     * The three clickable views are kept so unbind can detach their listeners.
     */
    private View view7f080112;
    private View view7f08013e;
    private View view7f08028e;

    public TaskCenterActivity_ViewBinding(TaskCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public TaskCenterActivity_ViewBinding(final TaskCenterActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, and the message string names the field
        // being bound.
        target.statusView = Utils.findRequiredView(source, R.id.status_view, "field 'statusView'");
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f080112 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llTab = Utils.findRequiredViewAsType(source, R.id.ll_tab, "field 'llTab'", QMUILinearLayout.class);
        target.ivPortrait = Utils.findRequiredViewAsType(source, R.id.iv_portrait, "field 'ivPortrait'", QMUIRadiusImageView.class);
        target.tvUserScore = Utils.findRequiredViewAsType(source, R.id.tv_user_score, "field 'tvUserScore'", TextView.class);
        // This view is both stored in a field and given a click handler, so its message names
        // both.
        view = Utils.findRequiredView(source, R.id.to_buy_vip, "field 'toBuyVip' and method 'onViewClicked'");
        target.toBuyVip = Utils.castView(view, R.id.to_buy_vip, "field 'toBuyVip'", TextView.class);
        view7f08028e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.customLine = Utils.findRequiredViewAsType(source, R.id.custom_line, "field 'customLine'", CustomLineView.class);
        target.recyclerLevel = Utils.findRequiredViewAsType(source, R.id.recycler_level, "field 'recyclerLevel'", RecyclerView.class);
        target.recyclerSign = Utils.findRequiredViewAsType(source, R.id.recycler_sign, "field 'recyclerSign'", RecyclerView.class);
        target.recyclerDaily = Utils.findRequiredViewAsType(source, R.id.recycler_daily, "field 'recyclerDaily'", RecyclerView.class);
        target.recyclerFresh = Utils.findRequiredViewAsType(source, R.id.recycler_fresh, "field 'recyclerFresh'", RecyclerView.class);
        // iv_rules has no field, only a click handler, so only its reference here is kept.
        view = Utils.findRequiredView(source, R.id.iv_rules, "method 'onViewClicked'");
        view7f08013e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        TaskCenterActivity target = this.target;
        // A second call fails fast, not silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.statusView = null;
        target.ivBack = null;
        target.llTab = null;
        target.ivPortrait = null;
        target.tvUserScore = null;
        target.toBuyVip = null;
        target.customLine = null;
        target.recyclerLevel = null;
        target.recyclerSign = null;
        target.recyclerDaily = null;
        target.recyclerFresh = null;

        // Removing the listeners stops these views from holding the activity through the listener
        // objects.
        view7f080112.setOnClickListener(null);
        view7f080112 = null;
        view7f08028e.setOnClickListener(null);
        view7f08028e = null;
        view7f08013e.setOnClickListener(null);
        view7f08013e = null;
    }
}
