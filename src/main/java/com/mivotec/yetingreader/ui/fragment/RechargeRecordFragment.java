/*
 * Shows recharge records as a paged list with pull-to-refresh and load-more. toRefresh asks the
 * presenter for page 1, and toLoadMore asks for the page after currentMaxPageNum. Each first sets
 * isRefresh, so setRechargeRecordList knows whether to replace or append the rows it receives.
 * That handler keeps the page counter and the empty-state text in step with the data, then stops
 * both loading indicators.
 */
package com.mivotec.yetingreader.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.model.bean.base.RechargeRecordBean;
import com.mivotec.yetingreader.presenter.contract.user_info.RechargeRecordFragmentContract;
import com.mivotec.yetingreader.presenter.user_info.RechargeRecordFragmentPresenter;
import com.mivotec.yetingreader.ui.BaseMVPFragment;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class RechargeRecordFragment extends BaseMVPFragment<RechargeRecordFragmentContract.Presenter> implements RechargeRecordFragmentContract.View {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private List<RechargeRecordBean> mRechargeList = new ArrayList<>();
    private CommonAdapter<RechargeRecordBean> adapter;

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Each row formats the coin count and the money amount into fixed labels with
        // MessageFormat and shows the creation date as given. Type 1 maps to one payment label and
        // any other value to the other, and the status label is always the success text.
        adapter = new CommonAdapter<RechargeRecordBean>(getContext(), R.layout.item_recharge_record, mRechargeList) {
            @Override
            protected void convert(ViewHolder holder, RechargeRecordBean item, int position) {
                TextView tv_recharge_yt = holder.getView(R.id.tv_recharge_yt);
                TextView tv_recharge_rm = holder.getView(R.id.tv_recharge_rm);
                TextView tv_time = holder.getView(R.id.tv_time);
                TextView tv_way = holder.getView(R.id.tv_way);
                TextView tv_state = holder.getView(R.id.tv_state);

                tv_recharge_yt.setText(MessageFormat.format("充值{0}个夜听币", item.getResult_number()));
                tv_recharge_rm.setText(MessageFormat.format("+{0}元", item.getNumber()));
                tv_time.setText(item.getCreate_date());
                tv_way.setText(item.getType() == 1 ? "支付宝支付" : "微信支付");
                tv_state.setText("充值成功");
            }
        };
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        toRefresh();
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                toRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                toLoadMore();
            }
        });
    }

    private void toRefresh() {
        // Set before the request so setRechargeRecordList replaces the rows instead of appending.
        isRefresh = true;
        mPresenter.getRechargeRecordList(1);
    }

    private void toLoadMore() {
        isRefresh = false;
        // Asks for the page after the last one that returned data; the counter itself moves only
        // when that page comes back non-empty.
        mPresenter.getRechargeRecordList(currentMaxPageNum + 1);
    }

    @Override
    public void finishLoading() {
        // Stops both indicators whichever one started the load; setRechargeRecordList calls this
        // after every response it handles.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    /**
     * On refresh, the counter resets to 1, the rows are cleared, and tvEmpty shows only for an
     * empty page 1. On load-more, the rows are kept and the counter goes up by 1 only for a
     * non-empty page. Example: after a refresh the counter is 1, so load-more asks for page 2; if
     * 5 rows come back, the counter becomes 2. If page 3 then comes back empty, the counter stays
     * 2 and the next load-more asks for page 3 again.
     */
    @Override
    public void setRechargeRecordList(List<RechargeRecordBean> list) {
        if (isRefresh) {
            mRechargeList.clear();
            currentMaxPageNum = 1;
            if (list.size() == 0) {
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.GONE);
            }
        } else {
            // Only advance the page counter when the next page returned data
            if (list.size() > 0) {
                currentMaxPageNum++;
            }
        }

        mRechargeList.addAll(list);
        adapter.notifyDataSetChanged();
        finishLoading();
    }

    @Override
    protected RechargeRecordFragmentContract.Presenter bindPresenter() {
        return new RechargeRecordFragmentPresenter();
    }

    @Override
    public void showError(String message, int type) {
        showErrorMessage(message);
    }

    @Override
    public void complete() {

    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_page_recy;
    }
}
