/*
 * Shows the book columns for one home tab, chosen by tabId, in a list with pull-to-refresh and
 * load-more. Each refresh asks the presenter for that tab's recommendation columns and the first
 * page of recommended books. The two results meet in setNovelList and combineMayLikeData:
 * whichever arrives second adds the recommended-book column at the end of the list. Later pages
 * only grow likeList and redraw.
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
import com.mivotec.yetingreader.model.bean.base.BookColumnBean;
import com.mivotec.yetingreader.model.bean.base.BookItemBean;
import com.mivotec.yetingreader.presenter.MainHomeOtherFragmentPresenter;
import com.mivotec.yetingreader.presenter.contract.MainHomeFragmentOtherContract;
import com.mivotec.yetingreader.ui.BaseMVPFragment;
import com.mivotec.yetingreader.ui.view.adapter.BookColumnAdapter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * @description 描述  男生、女生等分类页
 */
public class MainFragment_Home_Other extends BaseMVPFragment<MainHomeFragmentOtherContract.Presenter> implements MainHomeFragmentOtherContract.View {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    private CommonAdapter adapter;

    /**
     * Backs the column adapter; setNovelList refills it, and the recommended-book column is
     * appended after it.
     */
    private List<BookColumnBean> bookColumnList = new ArrayList<>();
    private List<BookItemBean> likeList = new ArrayList<>();
    //显示数据返回了
    private boolean recommendListReturned = false;
    private boolean likeDataReturn = false;
    /**
     * Holds the recommended-book column when it arrives before the column list; toRefresh clears
     * it.
     */
    private BookColumnBean likeData;
    private int tabId;

    @Override
    protected int getContentId() {
        return R.layout.fragment_main_home_other;
    }

    /**
     * The no-arg constructor falls back to the PAGE_MAN tab, unless initWidget finds the tab id in
     * the arguments (a fragment the system recreated).
     */
    public MainFragment_Home_Other() {
        tabId = MainFragment_home.PAGE_MAN;
    }

    /**
     * The id is also stored in the arguments, so a fragment recreated through the no-arg
     * constructor reads the same tab back in initWidget.
     */
    public MainFragment_Home_Other(int tabId) {
        this.tabId = tabId;
        Bundle args = new Bundle();
        args.putInt("tabId", tabId);
        setArguments(args);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // Arguments win over the constructor default; without arguments, the tab from the
        // constructor is kept.
        if (getArguments() != null) tabId = getArguments().getInt("tabId");
        adapter = new CommonAdapter<BookColumnBean>(getContext(), R.layout.item_book_colum, bookColumnList) {

            @Override
            protected void convert(ViewHolder holder, BookColumnBean data, int position) {
                TextView tv_title = holder.getView(R.id.tv_title);
                RecyclerView rv = holder.getView(R.id.recycler);
                tv_title.setText(data.getName());
                // Unlike the featured page, every column shows only its title and inner list here,
                // with no chart-type handling.
                BookColumnAdapter.initColumn(rv, data, MainFragment_Home_Other.this.getContext());
            }
        };
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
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
        // Both coordination fields are reset before the requests, so results of this round are not
        // merged with a column left from the last one.
        recommendListReturned = false;
        likeData = null;
        mPresenter.getRecommendList(tabId);
        // PAGE_MAN maps to 1 and every other tab to 2; the request asks for page 1 as a refresh.
        mPresenter.getYouMayLike(tabId == MainFragment_home.PAGE_MAN ? 1 : 2, 1, true);
    }

    private void toLoadMore() {
        // Uses the same tab mapping as toRefresh and asks for the page after the highest one that
        // returned books.
        mPresenter.getYouMayLike(tabId == MainFragment_home.PAGE_MAN ? 1 : 2, currentMaxPageNum + 1, false);
    }

    @Override
    protected MainHomeFragmentOtherContract.Presenter bindPresenter() {
        return new MainHomeOtherFragmentPresenter();
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(String errorMsg, int requestCode) {

    }

    @Override
    public void setNovelList(List<BookColumnBean> transData) {
        recommendListReturned = true;
        bookColumnList.clear();
        bookColumnList.addAll(transData);
        // A recommended column that arrived first is added after the others, so it stays last.
        if (likeData != null) bookColumnList.add(likeData);
        adapter.notifyDataSetChanged();
        refreshLayout.finishRefresh();
    }

    @Override
    public void finishLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void setYouMayLikeBooks(List<BookItemBean> books, boolean refresh) {
        //设置上一个页数
        if (refresh) {
            likeList.clear();
            // A refresh resets the count to 1. A later page adds one only when non-empty, so an
            // empty page 3 leaves the count at 2 and page 3 is asked for again.
            currentMaxPageNum = 1;
        } else if (books.size() > 0) {
            currentMaxPageNum += 1;
        }
        likeList.addAll(books);
        refreshLayout.finishLoadMore();
        if (refresh) combineMayLikeData();
        else adapter.notifyDataSetChanged();
    }

    private void combineMayLikeData() {
        BookColumnBean item = new BookColumnBean();
        item.setData(likeList);
        item.setName("为你推荐");
        item.setTemplate(5);
        //都返回了才开始更新适配器数据
        if (recommendListReturned) {
            bookColumnList.add(item);
            adapter.notifyDataSetChanged();
        } else {
            likeData = item;
        }
    }

}
