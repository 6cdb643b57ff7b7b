/*
 * Shows unread counts for comments and likes together with a paged list of book updates from
 * MessagePresenter. processLogic requests the counts and then the first page, and pull-to-refresh
 * and load-more call the same two paging helpers. Those helpers set isRefresh and choose a page
 * number; setUpdateList then uses isRefresh to replace or append rows and to advance
 * currentMaxPageNum. Tapping the comment or like row opens its own screen, and onRestart requests
 * the counts again.
 */
package com.mivotec.yetingreader.ui.actvity.user_info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.bean.base.MessageCountBean;
import com.mivotec.yetingreader.model.bean.base.MessageUpdateBean;
import com.mivotec.yetingreader.presenter.contract.user_info.MessageContract;
import com.mivotec.yetingreader.presenter.user_info.MessagePresenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;
import com.mivotec.yetingreader.ui.actvity.core.BookDetailActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 消息：评论、赞的未读数（进入 MessageCommentActivity / MessagePraiseActivity），以及书籍更新列表。
 */
public class MessageActivity extends BaseMVPActivity<MessageContract.Presenter> implements MessageContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.ll_praise)
    LinearLayout llPraise;
    @BindView(R.id.tv_praise_count)
    TextView tvPraiseCount;
    @BindView(R.id.tv_update_count)
    TextView tvUpdateCount;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * The adapter holds dataList by reference, so rows are changed in that list and then signalled
     * with notifyDataSetChanged; assigning a new list would leave the adapter showing the old one.
     */
    private CommonAdapter<MessageUpdateBean> adapter;
    private List<MessageUpdateBean> dataList = new ArrayList<>();

    @Override
    protected int getContentId() {
        return R.layout.activity_message;
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new CommonAdapter<MessageUpdateBean>(getContext(), R.layout.item_message_update, dataList) {
            @Override
            protected void convert(ViewHolder holder, MessageUpdateBean bean, int position) {
                ImageView ivCover = holder.getView(R.id.iv_cover);
                TextView tvBookTitle = holder.getView(R.id.tv_book_title);
                TextView tvContent = holder.getView(R.id.tv_content);
                TextView tvTime = holder.getView(R.id.tv_time);
                // The cover is loaded from the item's small_cover, placed after a fixed base
                // address and followed by the app-wide width suffix; the loading image shows until
                // Glide finishes.
                Glide.with(getContext()).load("http://media.example/" + bean.getSmall_cover() + MyApplication.imageWidthLimitString).placeholder(R.mipmap.image_loading).into(ivCover);
                tvBookTitle.setText(bean.getAudio_title());
                // For num 3 and chapter title T this reads 更新了3集：T; if num is numeric,
                // MessageFormat applies locale grouping, so 1200 shows as 1,200.
                tvContent.setText(MessageFormat.format("更新了{0}集：{1}", bean.getNum(), bean.getChapter_title()));
                tvTime.setText(bean.getCreate_date());
                // The listener is replaced on every bind, so a recycled row always opens the book
                // it currently shows, passed under the extra key "id".
                holder.getConvertView().setOnClickListener(v -> {
                    Intent intent = new Intent(getContext(), BookDetailActivity.class);
                    intent.putExtra("id", bean.getAudio_id());
                    startActivity(intent);
                });
            }
        };
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // 先取未读数：更新列表一经读取，服务器即把更新记为已读
        mPresenter.queryMessageCount();
        toRefresh();
        // Both listeners call the same helpers used at startup, so every page request goes through
        // toRefresh or toLoadMore.
        refreshLayout.setOnRefreshListener(refreshLayout -> toRefresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> toLoadMore());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // 从评论、赞页面返回后刷新未读数
        mPresenter.queryMessageCount();
    }

    private void toRefresh() {
        // The flag tells setUpdateList whether the next response replaces the list or is appended
        // to it.
        isRefresh = true;
        mPresenter.getUpdateList(1);
    }

    private void toLoadMore() {
        isRefresh = false;
        // Requests the page after the last one that returned rows; currentMaxPageNum changes only
        // in setUpdateList.
        mPresenter.getUpdateList(currentMaxPageNum + 1);
    }

    @Override
    public void setMessageCount(MessageCountBean messageCount) {
        // A null response leaves the badges and the tab label as they were.
        if (messageCount == null) return;
        showCount(tvCommentCount, messageCount.getComment_num());
        showCount(tvPraiseCount, messageCount.getLike_num());
        // For update_num 4 the tab reads 更新（4）, and for zero or less it reads just 更新.
        tvUpdateCount.setText(messageCount.getUpdate_num() > 0 ? MessageFormat.format("更新（{0}）", messageCount.getUpdate_num()) : "更新");
    }

    private void showCount(TextView badge, int count) {
        if (count > 0) {
            badge.setVisibility(View.VISIBLE);
            badge.setText(String.valueOf(count));
        } else {
            // INVISIBLE keeps the badge's space, so the row does not shift when a count drops to
            // zero.
            badge.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void setUpdateList(List<MessageUpdateBean> list) {
        // On refresh the page counter is reset to 1 even when the first page is empty.
        if (isRefresh) {
            dataList.clear();
            currentMaxPageNum = 1;
        } else if (list.size() > 0) {
            currentMaxPageNum++;
        }
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
        // The empty view appears only when no rows are loaded at all, not when a later page comes
        // back empty.
        tvEmpty.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
        finishLoading();
    }

    @Override
    public void finishLoading() {
        // Both indicators are stopped, because this one path ends refreshes and load-mores alike.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @OnClick({R.id.iv_back, R.id.ll_comment, R.id.ll_praise})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_comment:
                startActivity(new Intent(getContext(), MessageCommentActivity.class));
                break;
            case R.id.ll_praise:
                startActivity(new Intent(getContext(), MessagePraiseActivity.class));
                break;
        }
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(String msg, int code) {
        // The indicators are stopped on failure too, so a failed request does not leave the
        // refresh or load-more animation running.
        finishLoading();
        showErrorMessage(msg);
    }

    @Override
    public Context getContext() {
        return getActivityContext();
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    protected MessageContract.Presenter bindPresenter() {
        return new MessagePresenter();
    }
}
