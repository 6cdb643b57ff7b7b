/*
 * Lists the user's play records in pages, filtered by a search keyword, and lets the user delete
 * or resume one. initView builds the adapter and the search key handling. processLogic loads page
 * 1 and hooks pull-to-refresh and load-more, and both of those ask the presenter for a page. The
 * presenter answers through setRecordList, deleteSuccess and finishLoading. setRecordList uses the
 * inherited isRefresh flag to choose between replacing the rows and appending to them, and
 * recordList is changed in place and then followed by notifyDataSetChanged.
 */
package com.mivotec.yetingreader.ui.actvity.user_info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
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
import com.mivotec.yetingreader.model.bean.base.RecordBookBean;
import com.mivotec.yetingreader.presenter.contract.user_info.PlayRecordContract;
import com.mivotec.yetingreader.presenter.user_info.PlayRecordPresenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;
import com.mivotec.yetingreader.ui.actvity.core.PlayingActivity;
import com.mivotec.yetingreader.utils.BookStatusCheck;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近收听：按关键字搜索、删除记录，点一条从记录的章节接着听
 */
public class PlayRecordActivity extends BaseMVPActivity<PlayRecordContract.Presenter> implements PlayRecordContract.View {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    private CommonAdapter<RecordBookBean> adapter;
    /**
     * The adapter holds this same list, so it is cleared and filled in place rather than
     * reassigned.
     */
    private List<RecordBookBean> recordList = new ArrayList<>();
    /**
     * Starts empty, so the first load asks for page 1 with no filter; only the search key changes
     * it.
     */
    private String keyword = "";
    // 正在删除的记录
    private RecordBookBean deleting;

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        finish();
    }

    @Override
    protected void initView() {
        super.initView();
        adapter = new CommonAdapter<RecordBookBean>(this, R.layout.item_play_record, recordList) {
            @Override
            protected void convert(ViewHolder holder, RecordBookBean bean, int position) {
                ImageView ivTag = holder.getView(R.id.iv_tag);
                ivTag.setImageDrawable(getResources().getDrawable(BookStatusCheck.getBgId(bean)));
                Glide.with(getActivityContext()).load("http://images.example/" + bean.getSmall_cover() + MyApplication.imageWidthLimitString)
                        .placeholder(R.mipmap.image_loading)
                        .into((ImageView) holder.getView(R.id.iv_image));
                ((TextView) holder.getView(R.id.tv_title)).setText(bean.getAudio_title());
                ((TextView) holder.getView(R.id.tv_sub_title)).setText(bean.getChapter_title());
                ((TextView) holder.getView(R.id.tv_time)).setText(bean.getPlay_time());
                holder.getView(R.id.tv_delete).setOnClickListener(v -> {
                    deleting = bean;
                    // The row is remembered before the request so deleteSuccess knows which record
                    // to drop; a later tap overwrites it.
                    mPresenter.deletePlayRecord(bean.getAudio_id());
                });
                // 从记录的章节接着播放
                holder.getConvertView().setOnClickListener(v -> {
                    // Puts the tapped record's audio, chapter, title and cover into the shared
                    // application fields before opening the playing screen.
                    MyApplication.currentAudioId = bean.getAudio_id();
                    MyApplication.currentChapterId = bean.getChapter_id();
                    MyApplication.currentAudioName = bean.getAudio_title();
                    MyApplication.currentAudioCover = bean.getCover();
                    startActivity(new Intent(getActivityContext(), PlayingActivity.class));
                    overridePendingTransition(R.anim.activity_bottom_in, R.anim.anim_none);
                });
            }
        };
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);

        // Only the keyboard's search action reloads, using the trimmed text as the keyword;
        // returning false for other actions leaves them to default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                keyword = etSearch.getText().toString().trim();
                toRefresh();
                return true;
            }
            return false;
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        toRefresh();
        refreshLayout.setOnRefreshListener(refreshLayout -> toRefresh());
        refreshLayout.setOnLoadMoreListener(refreshLayout -> toLoadMore());
    }

    private void toRefresh() {
        isRefresh = true;
        mPresenter.getPlayRecord(keyword, 1);
    }

    private void toLoadMore() {
        isRefresh = false;
        // Asks for the page after the highest one loaded, e.g. with currentMaxPageNum 2 this
        // requests page 3.
        mPresenter.getPlayRecord(keyword, currentMaxPageNum + 1);
    }

    @Override
    public void setRecordList(List<RecordBookBean> repoList) {
        // A refresh resets to page 1 and decides whether the empty view shows. A load-more
        // advances the page count only when it got rows, so an empty page 3 leaves the count at 2
        // and the next load-more asks for page 3 again.
        if (isRefresh) {
            recordList.clear();
            currentMaxPageNum = 1;
            tvEmpty.setVisibility(repoList.size() == 0 ? View.VISIBLE : View.GONE);
        } else if (repoList.size() > 0) {
            currentMaxPageNum++;
        }
        recordList.addAll(repoList);
        adapter.notifyDataSetChanged();
        finishLoading();
    }

    @Override
    public void finishLoading() {
        // Both indicators are ended because this does not track which kind of load is running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void deleteSuccess() {
        // Removes by equality against the remembered bean, then checks the empty view again since
        // the list may now be empty.
        recordList.remove(deleting);
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(recordList.size() == 0 ? View.VISIBLE : View.GONE);
        showSuccessMessage("已删除");
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void showError(String errorMsg, int errorCode) {
        showErrorMessage(errorMsg);
    }

    @Override
    public void complete() {

    }

    @Override
    protected PlayRecordContract.Presenter bindPresenter() {
        return new PlayRecordPresenter();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_play_record;
    }
}
