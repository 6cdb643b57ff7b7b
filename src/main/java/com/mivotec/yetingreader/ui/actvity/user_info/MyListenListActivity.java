/*
 * Shows the user's listen lists in a RecyclerView, and tapping a row opens
 * ListenListDetailActivity with that list's id. The adapter and setListenList share one list
 * instance. onResume asks MyListenListPresenter for the lists, and setListenList replaces that
 * list's contents and refreshes the adapter. The back arrow is the only other control.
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
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.bean.base.ListenListBean;
import com.mivotec.yetingreader.presenter.contract.user_info.MyListenListContract;
import com.mivotec.yetingreader.presenter.user_info.MyListenListPresenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的听单: the user's listen lists, each opening its detail screen.
 */
public class MyListenListActivity extends BaseMVPActivity<MyListenListContract.Presenter> implements MyListenListContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private CommonAdapter<ListenListBean> adapter;
    /**
     * The adapter holds this same instance, so the contents are replaced in place rather than
     * assigning a new list.
     */
    private List<ListenListBean> listenList = new ArrayList<>();

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        // Only the back arrow is bound to this handler, so the clicked view is not inspected.
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new CommonAdapter<ListenListBean>(this, R.layout.item_listen_list, listenList) {
            @Override
            protected void convert(ViewHolder holder, ListenListBean bean, int position) {
                ImageView ivCover = holder.getView(R.id.iv_image);
                TextView tvTitle = holder.getView(R.id.tv_title);
                TextView tvCount = holder.getView(R.id.tv_count);
                tvTitle.setText(bean.getName());
                // For a count of 5 this reads 5本; if the count is numeric, MessageFormat adds
                // locale grouping for large values.
                tvCount.setText(MessageFormat.format("{0}本", bean.getCount()));
                // A null or empty cover shows the bundled default image; otherwise the cover path
                // is placed after a fixed base address and followed by the app-wide width suffix.
                if (bean.getCover() == null || bean.getCover().equals("")) {
                    Glide.with(getContext()).load(R.mipmap.morenshoucang).into(ivCover);
                } else {
                    Glide.with(getContext()).load("http://media.example/" + bean.getCover() + MyApplication.imageWidthLimitString).into(ivCover);
                }
                // The listener is set on each bind, so a recycled row opens the list it currently
                // shows; the id is passed under the extra key INTENT_ID.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), ListenListDetailActivity.class);
                        intent.putExtra("INTENT_ID", bean.getId());
                        startActivity(intent);
                    }
                });
            }
        };
        // The layout manager and adapter are set once here, and later data changes only reach the
        // adapter through listenList.
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloaded on every return, so a list renamed or emptied in its detail screen shows up to date.
        mPresenter.queryMyListenList();
    }

    @Override
    public void setListenList(List<ListenListBean> list) {
        // list must not be null; an empty list simply clears the screen.
        listenList.clear();
        listenList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showError(String errorMsg, int errorCode) {
        // On failure the rows already shown stay in place.
        showErrorMessage(errorMsg);
    }

    @Override
    public void complete() {

    }

    @Override
    public Context getContext() {
        // Returns the activity itself, as getActivityContext does.
        return this;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    protected MyListenListContract.Presenter bindPresenter() {
        return new MyListenListPresenter();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_my_listen_list;
    }
}
