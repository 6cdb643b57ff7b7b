/*
 * Pages through the bought books. toRefresh asks for page 1 and toLoadMore for the page after
 * currentMaxPageNum. Each sets isRefresh first, so setBoughtList knows whether to replace or
 * append the rows. setBoughtList also keeps the page counter, shows the empty hint when no rows
 * remain and stops both pull indicators; showError stops them as well. Tapping a row opens
 * BookDetailActivity with the book's audio id.
 */
package com.mivotec.yetingreader.ui.actvity.user_info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.bean.base.BoughtBookBean;
import com.mivotec.yetingreader.presenter.contract.user_info.AlreadyBoughtContract;
import com.mivotec.yetingreader.presenter.user_info.AlreadyBoughtPresenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;
import com.mivotec.yetingreader.ui.actvity.core.BookDetailActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 已购作品：分页列表（下拉刷新、上拉加载更多），点击进入书籍详情。
 */
public class AlreadyBoughtActivity extends BaseMVPActivity<AlreadyBoughtContract.Presenter> implements AlreadyBoughtContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private CommonAdapter<BoughtBookBean> adapter;
    /**
     * The adapter's own backing list, changed only in place.
     */
    private List<BoughtBookBean> dataList = new ArrayList<>();

    @Override
    protected int getContentId() {
        return R.layout.activity_already_bought;
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new CommonAdapter<BoughtBookBean>(getContext(), R.layout.item_bought_book, dataList) {
            @Override
            protected void convert(ViewHolder holder, BoughtBookBean bean, int position) {
                ImageView ivImage = holder.getView(R.id.iv_image);
                TextView tvTitle = holder.getView(R.id.tv_title);
                TextView tvSubTitle = holder.getView(R.id.tv_sub_title);
                Glide.with(getContext()).load("http://media.example/" + bean.getSmall_cover() + MyApplication.imageWidthLimitString).placeholder(R.mipmap.image_loading).into(ivImage);
                tvTitle.setText(bean.getAudio_title());
                // buy_type 2 为整本购买，否则为按章购买
                tvSubTitle.setText(bean.getBuy_type() == 2 ? "已购全本" : MessageFormat.format("已购{0}集", bean.getBuy_count()));
                // A new listener is set on each bind, so a recycled row always opens the book it
                // now shows.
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
        toRefresh();
        // The first load runs before the listeners are attached. Pulling down repeats it, and
        // pulling up fetches the next page.
        refreshLayout.setOnRefreshListener(refreshLayout -> toRefresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> toLoadMore());
    }

    private void toRefresh() {
        isRefresh = true;
        mPresenter.getBoughtList(1);
    }

    private void toLoadMore() {
        isRefresh = false;
        // Example: after a refresh and two non-empty extra pages, currentMaxPageNum is 3, so this
        // requests page 4.
        mPresenter.getBoughtList(currentMaxPageNum + 1);
    }

    @Override
    public void setBoughtList(List<BoughtBookBean> list) {
        if (isRefresh) {
            dataList.clear();
            // A refresh restarts the count at page 1, whatever the reply holds.
            currentMaxPageNum = 1;
        } else if (list.size() > 0) {
            // The counter moves only when a page brought items, so after an empty page the next
            // load-more asks for the same page again. Example: with the counter at 2, page 3
            // returns nothing, the counter stays 2, and the next pull requests page 3 again.
            currentMaxPageNum++;
        }
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
        // The hint depends on all loaded rows, so an empty extra page does not show it.
        tvEmpty.setVisibility(dataList.isEmpty() ? View.VISIBLE : View.GONE);
        finishLoading();
    }

    @Override
    public void finishLoading() {
        // Both are finished because the view does not track which of the two gestures is running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(String msg, int code) {
        // Stops the indicators first, so a failed request does not leave them spinning.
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
    protected AlreadyBoughtContract.Presenter bindPresenter() {
        return new AlreadyBoughtPresenter();
    }
}
