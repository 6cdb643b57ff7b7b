/*
 * Shows a paged, pull-to-refresh list of books for one chart, whose id and title come from the
 * intent, and reflects audio playback in a header icon. initView sets the title, builds the
 * adapter and reads chart_id; processLogic loads page 1, wires refresh and load-more to the
 * presenter and starts observing playback. The presenter replies through setList, which uses the
 * inherited isRefresh flag to choose between replacing and appending, tracks the highest loaded
 * page and stops both loading indicators. Tapping a row opens that book's details, and tapping the
 * playing icon opens the player once an audio id is set.
 */
package com.mivotec.yetingreader.ui.actvity.user_info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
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
import com.mivotec.yetingreader.model.bean.base.BookItemBean;
import com.mivotec.yetingreader.presenter.contract.main_go_to.RecommendMoreContract;
import com.mivotec.yetingreader.presenter.main_go_to.RecommendMorePresenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;
import com.mivotec.yetingreader.ui.actvity.core.BookDetailActivity;
import com.mivotec.yetingreader.ui.actvity.core.PlayingActivity;
import com.mivotec.yetingreader.utils.BookStatusCheck;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 推荐更多
 */
public class RecommendMoreActivity extends BaseMVPActivity<RecommendMoreContract.Presenter> implements RecommendMoreContract.View {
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


    private CommonAdapter<BookItemBean> adapter;

    /**
     * Backing list shared with the adapter. setList edits it in place and then notifies the
     * adapter, so it must not be swapped for a new list.
     */
    private List<BookItemBean> bookItemBeanList = new ArrayList<>();
    private int chart_id;
    private int type;

    @OnClick({R.id.iv_back, R.id.iv_playing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_playing:
                // An id of -1 means nothing has been chosen to play, so a message is shown instead
                // of opening the player.
                if (MyApplication.currentAudioId == -1) {
                    showInfoMessage(getString(R.string.empty_playing));
                    return;
                }
                Intent intent = new Intent(getActivityContext(), PlayingActivity.class);
                startActivity(intent);
                break;
        }

    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText(getIntent().getStringExtra("title"));
        initAdapter();
        // Read here so toRefresh and toLoadMore can send it; a missing extra gives 0.
        chart_id = getIntent().getIntExtra("chart_id", 0);
    }

    @Override
    protected void processLogic() {
        super.processLogic();

        // Loads page 1 directly, before any pull gesture, so the list fills as soon as the screen
        // opens.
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

        initObserve();
    }

    private void initAdapter() {
        adapter = new CommonAdapter<BookItemBean>(this, R.layout.item_book_colum_item_1, bookItemBeanList) {
            @Override
            protected void convert(ViewHolder holder, BookItemBean bookBean, int position) {
                // Integer math divides first. A 1080px-wide screen gives 1080 / 360 = 3, times 89
                // = 267px; a 1000px screen gives 2 * 89 = 178px, since the remainder is dropped.
                int size = QMUIDisplayHelper.getScreenWidth(getActivityContext()) / 360 * 89;
                RelativeLayout layout = holder.getView(R.id.rl_image_layout);
                ImageView img = holder.getView(R.id.iv_image);
                ImageView ivTag = holder.getView(R.id.iv_tag);
                TextView tvTitle = holder.getView(R.id.tv_title);
                TextView tvSubTitle = holder.getView(R.id.tv_sub_title);
                TextView tvAuthor = holder.getView(R.id.tv_author);


                // 设置图标
                ivTag.setImageDrawable(getResources().getDrawable(BookStatusCheck.getBgId(bookBean)));

                // The cover box is square, using the computed size for both width and height.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(size, size);
                layout.setLayoutParams(layoutParams);

                // The cover path is prefixed with the image host and suffixed with the app-wide
                // width limit string; the loading image shows until it arrives.
                Glide.with(getActivityContext()).load("http://images.example/" + bookBean.getSmall_cover() + MyApplication.imageWidthLimitString)
                        .placeholder(R.mipmap.image_loading)
                        .into(img);
                tvTitle.setText(bookBean.getAudio_title());
                // Each carriage return or newline in the description becomes a space, so the
                // summary reads as one run of text.
                tvSubTitle.setText(bookBean.getDescription().replaceAll("\r|\n", " "));
                tvAuthor.setText(bookBean.getAnchor_name());

                // The listener is set on every bind, so a recycled row opens the book it currently
                // shows.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getActivityContext(), BookDetailActivity.class);
                        intent.putExtra("id", bookBean.getAudio_id());
                        startActivity(intent);

                    }
                });
            }
        };
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
    }


    /**
     * Marks the request as a refresh so setList clears the list and resets the page counter.
     */
    private void toRefresh() {
        isRefresh = true;
        mPresenter.getBookList(chart_id, type, 1);
    }

    private void toLoadMore() {
        isRefresh = false;
        // Asks for the page after the highest one loaded. setList raises the counter only when
        // that page returns items, so an empty page is requested again on the next load-more.
        mPresenter.getBookList(chart_id, type, currentMaxPageNum + 1);
    }

    @Override
    public void finishLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public Context getContext() {
        return getActivityContext();
    }

    @Override
    public void setList(List<BookItemBean> list) {
        // On refresh, page 1 replaces everything and the empty notice shows only when it has no
        // items. On load-more, the counter rises only for a non-empty page: with 3 pages loaded, a
        // non-empty reply makes it 4, while an empty reply leaves it at 3.
        if (isRefresh) {
            bookItemBeanList.clear();
            currentMaxPageNum = 1;
            if (list.size() == 0) {
                tvEmpty.setVisibility(View.VISIBLE);
            } else {
                tvEmpty.setVisibility(View.GONE);
            }
        } else if (list.size() > 0) {
            currentMaxPageNum++;
        }
        bookItemBeanList.addAll(list);
        adapter.notifyDataSetChanged();

        // Called after either kind of load, so both the refresh and load-more indicators stop.
        finishLoading();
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
    protected RecommendMoreContract.Presenter bindPresenter() {
        return new RecommendMorePresenter();
    }


    @Override
    protected int getContentId() {
        return R.layout.page_recy_play;
    }


    private void initObserve() {
        StarrySky.Companion
                .with()
                .playbackState()
                .observe(this, stage -> {
                    if (stage == null) return;
                    // A START stage loads the animated wave into the playing icon and starts it.
                    // Any other stage stops a running GIF and leaves its current frame shown.
                    if ("START".equals(Objects.requireNonNull(stage.getStage()))) {
                        Glide
                                .with(getActivityContext())
                                .asGif()
                                .load(R.mipmap.wave)
                                .into(ivPlaying);
                        GifDrawable gifDrawable = (GifDrawable) ivPlaying.getDrawable();
                        if (gifDrawable != null && !gifDrawable.isRunning())
                            gifDrawable.start();
                    } else {
                        // The type check guards the cast, because the icon may still hold a
                        // non-animated image.
                        if (ivPlaying.getDrawable() instanceof GifDrawable) {
                            GifDrawable gifDrawable = (GifDrawable) ivPlaying.getDrawable();
                            if (gifDrawable != null)
                                gifDrawable.stop();
                        }
                    }
                });
    }


}
