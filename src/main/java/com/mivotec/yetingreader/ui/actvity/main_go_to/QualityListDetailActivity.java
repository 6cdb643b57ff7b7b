/*
 * Lists the books of one listen list, whose id arrives in the INTENT_ID extra, in a paged
 * RecyclerView with pull-to-refresh and load-more. toRefresh and toLoadMore set the inherited
 * isRefresh flag and ask the presenter for page 1 or for the page after currentMaxPageNum. The
 * presenter answers through setList, which uses that flag to either replace or append rows and to
 * track the page counter. Each row opens the book's detail page or, for a signed-in user, a
 * collect dialog whose choice reloads the list. The header's playing icon animates during the
 * START playback stage and opens the player when audio is loaded.
 */
package com.mivotec.yetingreader.ui.actvity.main_go_to;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.mivotec.yetingreader.manager.QDSkinManager;
import com.mivotec.yetingreader.model.bean.base.BookItemBean;
import com.mivotec.yetingreader.presenter.contract.main_go_to.QualityListDetailContract;
import com.mivotec.yetingreader.presenter.main_go_to.QualityListDetailPresenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;
import com.mivotec.yetingreader.ui.actvity.core.BookDetailActivity;
import com.mivotec.yetingreader.ui.actvity.core.PlayingActivity;
import com.mivotec.yetingreader.ui.interfaces.OnListenListChoose;
import com.mivotec.yetingreader.ui.view.BottomSheetManager;
import com.mivotec.yetingreader.utils.BookStatusCheck;
import com.mivotec.yetingreader.utils.UserInfoUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * 精品书单详情
 */
public class QualityListDetailActivity extends BaseMVPActivity<QualityListDetailContract.Presenter> implements QualityListDetailContract.View {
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
     * Backs the adapter directly. setList changes this same list and then notifies the adapter.
     */
    private List<BookItemBean> bookItemBeanList = new ArrayList<>();
    /**
     * Defaults to 0 when the launching intent has no INTENT_ID extra.
     */
    private int listId;
    private CommonAdapter<BookItemBean> adapter;

    @OnClick({R.id.iv_back, R.id.iv_playing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_playing:
                // A currentAudioId of -1 is read as nothing loaded, so a message is shown instead
                // of opening the player.
                if(MyApplication.currentAudioId==-1){
                    showInfoMessage(getString(R.string.empty_playing));
                }else {
                    startActivity(new Intent(getActivityContext(), PlayingActivity.class));
                }
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        listId = getIntent().getIntExtra("INTENT_ID", 0);
        tvTitle.setText("听单详情");
        // The adapter is created before any load is requested, because setList calls
        // notifyDataSetChanged on it.
        initAdapter();
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // The first page is requested before the refresh and load-more listeners are attached.
        toRefresh();

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                toRefresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                toLoadMore();
            }
        });

        initObserve();
    }

    private void initAdapter() {
        adapter = new CommonAdapter<BookItemBean>(getContext(),
                R.layout.item_quality_detail, bookItemBeanList) {
            @Override
            protected void convert(ViewHolder holder, final BookItemBean bookBean, int position) {
                // Integer division happens first, so the width moves in whole steps of 89. A 1080
                // px screen gives 1080/360 = 3, times 89 = 267, while a 1000 px screen truncates
                // to 2 and gives 178.
                int imgWidth = QMUIDisplayHelper.getScreenWidth(getContext()) / 360 * 89;
                RelativeLayout rlImageLayout = holder.getView(R.id.rl_image_layout);
                ImageView ivImage = holder.getView(R.id.iv_image);
                ImageView ivTag = holder.getView(R.id.iv_tag);
                TextView tvTitle = holder.getView(R.id.tv_title);
                TextView tvSubTitle = holder.getView(R.id.tv_sub_title);
                TextView tvAuthor = holder.getView(R.id.tv_author);
                ImageView ivCollect = holder.getView(R.id.iv_collect);
                ivTag.setImageDrawable(getActivityContext().getResources().getDrawable(
                        BookStatusCheck.getBgId(bookBean)));
                // Only the exact string Y counts as collected. Null or any other value falls to
                // the uncollected branch, whose tint depends on whether skin 1 is active.
                if(bookBean.getIs_collection()!=null && bookBean.getIs_collection().equals("Y")){
                    ivCollect.setSelected(true);
                    ivCollect.setColorFilter(getResources().getColor(R.color.color_origin));
                }else {
                    ivCollect.setSelected(false);
                    if(QDSkinManager.getCurrentSkin()==1){
                        ivCollect.setColorFilter(getResources().getColor(R.color.color_999));
                    }else {
                        ivCollect.setColorFilter(getResources().getColor(R.color.color_white_fff));
                    }
                }

                // Makes the image box square, with imgWidth on both sides.
                rlImageLayout.setLayoutParams(new LinearLayout.LayoutParams(imgWidth, imgWidth));
                Glide.with(getActivityContext())
                        .load("http://cdn.example/" + bookBean.getSmall_cover() + MyApplication.imageWidthLimitString)
                        .placeholder(R.mipmap.image_loading)
                        .into(ivImage);
                tvTitle.setText(bookBean.getAudio_title());
                // Each CR or LF is replaced by one space, so a CRLF pair becomes two spaces.
                tvSubTitle.setText(bookBean.getDescription().replaceAll("[\r\n]", " "));
                tvAuthor.setText(bookBean.getAnchor_name());
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(getContext(), BookDetailActivity.class);
                        // The detail screen receives the book's audio id under the "id" key.
                        intent.putExtra("id", bookBean.getAudio_id());
                        startActivity(intent);
                    }
                });
                ivCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Nothing happens unless checkAuth passes.
                        if (UserInfoUtil.checkAuth(getContext())) {
                            BottomSheetManager manager = new BottomSheetManager();
                            manager.showCollectDialog(getContext(), bookBean.getAudio_id(),
                                    new OnListenListChoose() {
                                        @Override
                                        public void onChoose(int i) {
                                            // After a list is chosen, the whole listing reloads
                                            // from page 1, so the collect flags are read again.
                                            toRefresh();
                                        }
                                    });
                        }
                    }
                });
            }
        };
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
    }

    private void toRefresh() {
        // isRefresh must be set before the request, because setList reads it to decide whether to
        // clear the rows.
        isRefresh = true;
        mPresenter.getQualityListDetail(MyApplication.userId, listId, 1);
    }

    private void initObserve() {
        // Observing with this activity as the lifecycle owner ties the observer to the activity's
        // lifecycle.
        StarrySky.Companion.with().playbackState().observe(this, new Observer<PlaybackStage>() {
            @Override
            public void onChanged(PlaybackStage stage) {
                if (stage == null) {
                    return;
                }
                // requireNonNull throws if a non-null stage has a null stage name. Only START
                // starts the wave animation, and every other stage stops it.
                if ("START".equals(Objects.requireNonNull(stage.getStage()))) {
                    Glide.with(getActivityContext())
                            .asGif()
                            .load(R.mipmap.wave)
                            .into(ivPlaying);
                    GifDrawable gifDrawable = ((GifDrawable) ivPlaying.getDrawable());
                    if (gifDrawable != null && !gifDrawable.isRunning()) {
                        gifDrawable.start();
                    }
                } else {
                    // The instanceof check skips stopping when the icon does not currently hold a
                    // GIF.
                    if (ivPlaying.getDrawable() instanceof GifDrawable) {
                        GifDrawable gifDrawable = (GifDrawable) ivPlaying.getDrawable();
                        if (gifDrawable != null) {
                            gifDrawable.stop();
                        }
                    }
                }

            }
        });
    }

    private void toLoadMore() {
        isRefresh = false;
        // Asks for the page after the highest one loaded. The counter advances only in setList.
        mPresenter.getQualityListDetail(MyApplication.userId, listId, currentMaxPageNum + 1);
    }

    @Override
    protected QualityListDetailContract.Presenter bindPresenter() {
        return new QualityListDetailPresenter();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound after super.onCreate returns.
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentId() {
        return R.layout.page_recy_play;
    }

    @Override
    public Activity getActivityContext() {
        return QualityListDetailActivity.this;
    }

    @Override
    public void complete() {

    }

    @Override
    public void finishLoading() {
        // Both indicators are ended, whichever one started the load.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public Context getContext() {
        return getActivityContext();
    }

    @Override
    public void setList(List<BookItemBean> list) {
        // On refresh, the rows are cleared, the counter is reset to 1, and the empty label is
        // shown only for an empty first page. On load-more, the counter advances only for a
        // non-empty page. Starting at 1, a non-empty page 2 makes it 2; if page 3 then comes back
        // empty, it stays 2, so the next load-more asks for page 3 again.
        if (isRefresh) {
            this.bookItemBeanList.clear();
            currentMaxPageNum = 1;
            if(list.size()==0){
                tvEmpty.setVisibility(View.VISIBLE);
            }else {
                tvEmpty.setVisibility(View.GONE);
            }
        } else if (list.size() > 0) {
            currentMaxPageNum++;
        }
        this.bookItemBeanList.addAll(list);
        adapter.notifyDataSetChanged();
        // Ends the spinner after the rows are updated.
        finishLoading();
    }

    @Override
    public void showError(String errorMsg, int code) {

    }
}
