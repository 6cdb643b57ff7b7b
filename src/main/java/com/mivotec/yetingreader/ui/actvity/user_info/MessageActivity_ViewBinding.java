/*
 * Binds MessageActivity's nine view fields and makes the back arrow, the comment row and the like
 * row clickable. All three clicks reach onViewClicked, which switches on the view id. The three
 * count labels, the list, the refresh layout and the empty view are only looked up and
 * type-checked. unbind works once: it nulls every field and then removes the three listeners.
 */
package com.mivotec.yetingreader.ui.actvity.user_info;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mivotec.yetingreader.R;

/**
 * The constructor fills the activity's fields; unbind empties them again, and a second unbind
 * throws.
 */
public class MessageActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind; unbind checks this to reject a second call.
     */
    private MessageActivity target;

    /**
     * The three clickable views are kept here so their listeners can be removed after the
     * activity's fields are nulled.
     */
    private View ivBackView;
    private View llCommentView;
    private View llPraiseView;

    public MessageActivity_ViewBinding(MessageActivity target) {
        // The decor view contains the whole window, so this works only after the activity has set
        // its layout.
        this(target, target.getWindow().getDecorView());
    }

    public MessageActivity_ViewBinding(final MessageActivity target, View source) {
        this.target = target;

        View view;
        // Throws with a message naming ivBack and onViewClicked if the id is absent.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // The debounce flag is shared by all three listeners, so a rapid second tap on any of them
        // is ignored until the first click is dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The comment row, not its badge, receives the click; tvCommentCount is bound without a
        // listener.
        view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onViewClicked'");
        target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
        llCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The badge must be a TextView, because the activity changes its text and visibility.
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_praise, "field 'llPraise' and method 'onViewClicked'");
        target.llPraise = Utils.castView(view, R.id.ll_praise, "field 'llPraise'", LinearLayout.class);
        llPraiseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvPraiseCount = Utils.findRequiredViewAsType(source, R.id.tv_praise_count, "field 'tvPraiseCount'", TextView.class);
        // These views get no listeners; the activity drives them through its adapter and refresh
        // callbacks.
        target.tvUpdateCount = Utils.findRequiredViewAsType(source, R.id.tv_update_count, "field 'tvUpdateCount'", TextView.class);
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
        target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageActivity target = this.target;
        // Rejects a second release instead of working on views that are already detached.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.llComment = null;
        target.tvCommentCount = null;
        target.llPraise = null;
        target.tvPraiseCount = null;
        target.tvUpdateCount = null;
        target.recycler = null;
        target.refreshLayout = null;
        target.tvEmpty = null;

        // Listeners go last, through the views held here, so nothing keeps a path back to the
        // released activity.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        llCommentView.setOnClickListener(null);
        llCommentView = null;
        llPraiseView.setOnClickListener(null);
        llPraiseView = null;
    }
}
