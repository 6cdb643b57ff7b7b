/*
 * Pages through the user's consumption records in a list with pull-to-refresh and load-more.
 * toRefresh asks the presenter for page 1, and toLoadMore asks for the page after
 * currentMaxPageNum; each sets isRefresh before the request. setConsumeRecordList reads that flag
 * when the reply arrives to either replace or append rows, and it updates the page counter and the
 * empty label. finishLoading stops both spinners. isRefresh and currentMaxPageNum are inherited
 * fields shared by these calls, so only the mode of the latest request is remembered.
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
import com.mivotec.yetingreader.model.bean.base.ConsumeRecordBean;
import com.mivotec.yetingreader.presenter.contract.user_info.ConsumeRecordFragmentContract;
import com.mivotec.yetingreader.presenter.user_info.ConsumeRecordFragmentPresenter;
import com.mivotec.yetingreader.ui.BaseMVPFragment;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class ConsumeRecordFragment extends BaseMVPFragment<ConsumeRecordFragmentContract.Presenter> implements ConsumeRecordFragmentContract.View {

    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private CommonAdapter<ConsumeRecordBean> adapter;
    private List<ConsumeRecordBean> mRecordList = new ArrayList<>();

    @Override
    protected int getContentId() {
        return R.layout.fragment_page_recy;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        adapter = new CommonAdapter<ConsumeRecordBean>(getContext(), R.layout.item_consume_record, mRecordList) {
            @Override
            protected void convert(ViewHolder holder, ConsumeRecordBean recordBean, int position) {
                TextView tvBookTitle = holder.getView(R.id.tv_book_title);
                TextView tvTime = holder.getView(R.id.tv_time);
                TextView tvConsumeAmount = holder.getView(R.id.tv_consume_amount);

                tvBookTitle.setText(recordBean.getTitle());
                tvTime.setText(MessageFormat.format("{0} {1}", recordBean.getCreate_date(), recordBean.getCreate_time()));
                // A voucher price that is present and not the exact string "0.00" is shown as a
                // voucher charge; otherwise the coin price is shown. For example, a voucher of
                // "0.00" with a pay price of "3.00" gives a -3.00 coin line.
                if (recordBean.getPay_voucher_price() != null && !recordBean.getPay_voucher_price().equals("0.00")) {
                    tvConsumeAmount.setText(MessageFormat.format("-{0}夜听券", recordBean.getPay_voucher_price()));
                } else {
                    tvConsumeAmount.setText(MessageFormat.format("-{0}夜听币", recordBean.getPay_price()));
                }
            }
        };
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void processLogic() {
        super.processLogic();

        // The first page is requested as soon as the logic starts, before any pull gesture.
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

    @Override
    protected ConsumeRecordFragmentContract.Presenter bindPresenter() {
        return new ConsumeRecordFragmentPresenter();
    }

    @Override
    public void showError(String errorMsg, int requestCode) {

    }

    @Override
    public void complete() {

    }

    @Override
    public void finishLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void setConsumeRecordList(List<ConsumeRecordBean> recordBeanList) {
        // On refresh, old rows are dropped, the counter resets to 1, and the empty label is shown
        // only when page 1 comes back empty.
        if (isRefresh) {
            mRecordList.clear();
            currentMaxPageNum = 1;
            if (recordBeanList.size() == 0){
                tvEmpty.setVisibility(View.VISIBLE);
            }else {
                tvEmpty.setVisibility(View.GONE);
            }
        } else {
            // The counter moves on only when a page brings rows. With pages 1 and 2 loaded, the
            // counter is 2 and load-more asks for 3; if page 3 is empty, the counter stays 2 and
            // the next load-more asks for 3 again.
            if (recordBeanList.size() > 0) {
                currentMaxPageNum++;
            }
        }
        mRecordList.addAll(recordBeanList);
        adapter.notifyDataSetChanged();
        // Both indicators are stopped whichever one started, because the same reply method serves
        // refresh and load-more.
        finishLoading();
    }

    /**
     * The flag has to be set before the request, since setConsumeRecordList decides between
     * replace and append only when the reply arrives.
     */
    private void toRefresh() {
        isRefresh = true;
        mPresenter.getConsumeRecordList(1);
    }

    private void toLoadMore() {
        isRefresh = false;
        mPresenter.getConsumeRecordList(currentMaxPageNum + 1);
    }
}
