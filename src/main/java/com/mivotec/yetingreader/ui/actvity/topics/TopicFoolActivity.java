/*
 * Shows a topic's book columns and builds a share poster for it. On start the presenter is asked
 * for the columns, and setTopicList copies them into the list the adapter was built on, sets the
 * title from the first column and redraws. Each row shows a column's name and fills its inner list
 * through BookColumnAdapter.initColumn. Tapping share asks the presenter for share data for the
 * first column's id. setShareData then loads the cover as a bitmap and opens the share dialog with
 * it and the share link.
 */
package com.mivotec.yetingreader.ui.actvity.topics;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.model.bean.base.BookColumnBean;
import com.mivotec.yetingreader.model.bean.base.topics.CreateFoolShareBean;
import com.mivotec.yetingreader.presenter.activity.TopicFoolPresenter;
import com.mivotec.yetingreader.presenter.contract.activity.TopicFoolContract;
import com.mivotec.yetingreader.ui.BaseMVPActivity;
import com.mivotec.yetingreader.ui.view.DialogManager;
import com.mivotec.yetingreader.ui.view.adapter.BookColumnAdapter;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 话题页: the topic's book columns, and a share poster for the topic.
 */
public class TopicFoolActivity extends BaseMVPActivity<TopicFoolContract.Presenter> implements TopicFoolContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    private CommonAdapter<BookColumnBean> adapter;
    /**
     * The adapter holds this same list object, so it is cleared and refilled in place; reassigning
     * it would leave the adapter showing the old list.
     */
    private List<BookColumnBean> topicList = new ArrayList<>();

    @OnClick({R.id.iv_back, R.id.iv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // The poster is for the topic's first column; nothing to share before it loads.
                if (topicList.size() > 0)
                    mPresenter.getShareData(topicList.get(0).getId());
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new CommonAdapter<BookColumnBean>(this, R.layout.item_book_colum, topicList) {
            @Override
            protected void convert(ViewHolder holder, BookColumnBean data, int position) {
                TextView tvName = holder.getView(R.id.tv_title);
                tvName.setText(data.getName());
                // Each column row holds its own inner list, which initColumn fills from that
                // column's data.
                BookColumnAdapter.initColumn(holder.getView(R.id.recycler), data, getActivityContext());
            }
        };
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        mPresenter.getTopicList();
    }

    @Override
    public void setTopicList(List<BookColumnBean> list) {
        topicList.clear();
        topicList.addAll(list);
        // An empty reply clears the rows but leaves the title as it was.
        if (list.size() > 0) tvTitle.setText(list.get(0).getName());
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setShareData(CreateFoolShareBean shareData) {
        // The poster shows the topic cover with a QR code of the topic's share link.
        String link = MessageFormat.format("http://share.example/topic/{0}?share={1}", shareData.getTopic_id(), shareData.getShare_id());
        // Glide.with(this) ties the load to this activity. The dialog opens only once the bitmap
        // is ready, with the link built above.
        Glide.with(this).asBitmap().load("http://images.example/" + shareData.getCover()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                new DialogManager().showShareImage(getActivityContext(), resource, link);
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    @Override
    public void complete() {

    }

    @Override
    public void showError(String errorMsg, int errorCode) {
        showErrorMessage(errorMsg);
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    protected TopicFoolContract.Presenter bindPresenter() {
        return new TopicFoolPresenter();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_topic_fool;
    }
}
