/*
 * Shows a paged, vertically scrolling list of listen-list items loaded through a presenter, with
 * pull-to-refresh and load-more. processLogic triggers the first load, and toRefresh or toLoadMore
 * set the shared isRefresh flag before asking the presenter for page 1 or the next page. The
 * presenter answers through setList, which reads that flag to decide whether to replace or append
 * rows and advances currentMaxPageNum. Tapping a row opens the detail screen for that item's id,
 * and the header play button opens the player only once an audio id is set; its icon animates
 * while playback reports START.
 */
package com.mivotec.yetingreader.ui.actvity.main_go_to;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.common.PlaybackStage;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.bean.base.ListenListBean;
import com.mivotec.yetingreader.presenter.contract.main_go_to.QualityListenListContract;
import com.mivotec.yetingreader.presenter.main_go_to.QualityListenListPresenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;
import com.mivotec.yetingreader.ui.actvity.core.PlayingActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class QualityListenListActivity_T extends BaseMVPActivity<QualityListenListContract.Presenter> implements QualityListenListContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_playing)
    ImageView ivPlaying;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;

    /**
     * The adapter is built over this same instance, so setList clears and appends to it in place
     * rather than reassigning it.
     */
    private List<ListenListBean> listenList = new ArrayList<>();
    private CommonAdapter<ListenListBean> adapter;

    @Override
    protected int getContentId() {
        return R.layout.page_recy_play;
    }

    @Override
    protected QualityListenListContract.Presenter bindPresenter() {
        return new QualityListenListPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // Full screen width minus 10dp, matching the 5dp left and right margins set on each row;
        // for example, a 1080px screen at density 3 gives 1080 - 30 = 1050px.
        int imageWidth = QMUIDisplayHelper.getScreenWidth(getContext()) - QMUIDisplayHelper.dp2px(getContext(), 10);

        tvTitle.setText("精品听单");

        adapter = new CommonAdapter<ListenListBean>(getContext(), R.layout.item_quality_list, listenList) {
            @Override
            protected void convert(ViewHolder holder, ListenListBean listenListBean, int i) {
                RelativeLayout rlImageLayout = holder.getView(R.id.rl_image_layout);
                ImageView ivImage = holder.getView(R.id.iv_image);

                // The image address is built from a fixed base, the item's cover value and the
                // shared size suffix from MyApplication, with a loading placeholder shown until it
                // arrives.
                Glide.with(getActivityContext()).load("http://media.example/" + listenListBean.getCover() + MyApplication.imageWidthLimitString)
                        .placeholder(R.mipmap.image_loading).into(ivImage);

                // Fixed 3:1 banner ratio: a 1050px width gives a 350px height.
                int imageHeight = imageWidth / 3;

                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageWidth, imageHeight);
                layoutParams.setMargins(QMUIDisplayHelper.dp2px(getContext(), 5), QMUIDisplayHelper.dp2px(getContext(), 5), QMUIDisplayHelper.dp2px(getContext(), 5)
                        , QMUIDisplayHelper.dp2px(getContext(), 5));

                rlImageLayout.setLayoutParams(layoutParams);

                // The listener is reset on every bind so a recycled row opens the item it
                // currently shows, not the one it was first bound to.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), QualityListDetailActivity.class);
                        // The detail screen is handed the item id under the "INTENT_ID" key.
                        intent.putExtra("INTENT_ID", listenListBean.getId());
                        startActivity(intent);
                    }
                });
            }
        };
        recycler.setAdapter(adapter);
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // The first page is requested before the gesture listeners are attached, so no gesture is
        // needed to fill the screen.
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

        // The observer is tied to this activity's lifecycle, so playback updates only reach it
        // while the activity is alive.
        initObserve();
    }

    private void toRefresh() {
        // Set before the request because setList reads it when the response arrives, to decide
        // between replacing and appending.
        isRefresh = true;
        mPresenter.getQualityList(1);
    }

    private void toLoadMore() {
        isRefresh = false;
        // currentMaxPageNum only advances in setList when a non-empty page arrives, so after an
        // empty page the same page number is requested again.
        mPresenter.getQualityList(currentMaxPageNum + 1);
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public void complete() {

    }

    @Override
    public void finishLoading() {
        // Both are called so whichever indicator is active, refresh or load-more, stops.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public Context getContext() {
        return getActivityContext();
    }

    @Override
    public void setList(List<ListenListBean> list) {
        // On refresh the list is cleared and the counter reset to 1, and the empty message is
        // shown only when page 1 has no items; load-more never changes the empty message.
        if (isRefresh) {
            listenList.clear();
            currentMaxPageNum = 1;
            if (list.size() == 0) {
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.GONE);
            }
        } else {
            // A page is counted only when it brought items, so the counter stays equal to the last
            // page that had data.
            if (list.size() > 0) {
                currentMaxPageNum++;
            }
        }
        listenList.addAll(list);

        // The whole list is redrawn, then the refresh or load-more indicator is closed.
        adapter.notifyDataSetChanged();
        finishLoading();
    }

    @Override
    public void showError(String errorMsg, int code) {
        showInfoMessage(errorMsg);
    }

    @OnClick({R.id.iv_back, R.id.iv_playing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_playing:
                // -1 means nothing has been played yet, so a message is shown instead of opening
                // the player.
                if (MyApplication.currentAudioId == -1) {
                    showInfoMessage(getString(R.string.empty_playing));
                    return;
                }

                startActivity(new Intent(QualityListenListActivity_T.this.getActivityContext(), PlayingActivity.class));
                break;
        }
    }

    private void initObserve() {
        StarrySky.Companion.with().playbackState().observe(this, new Observer<PlaybackStage>() {
            @Override
            public void onChanged(PlaybackStage playbackStage) {
                if (playbackStage == null) {
                    return;
                }
                // requireNonNull throws if the stage string is null; only the exact value "START"
                // starts the animation.
                if ("START".equals(Objects.requireNonNull(playbackStage.getStage()))) {

                    // START loads the wave GIF and starts the drawable read back if it is not
                    // already running; any other stage stops a GIF already shown and leaves its
                    // current frame.
                    Glide.with(getActivityContext())
                            .asGif()
                            .load(R.mipmap.wave)
                            .into(ivPlaying);

                    GifDrawable gifDrawable = (GifDrawable) ivPlaying.getDrawable();
                    if (null != gifDrawable) {
                        if (!gifDrawable.isRunning()) {
                            gifDrawable.start();
                        }
                    }

                } else if (ivPlaying.getDrawable() instanceof GifDrawable) {
                    GifDrawable gifDrawable = (GifDrawable) ivPlaying.getDrawable();
                    if (null != gifDrawable) {
                        gifDrawable.stop();
                    }
                }
            }
        });
    }
}
