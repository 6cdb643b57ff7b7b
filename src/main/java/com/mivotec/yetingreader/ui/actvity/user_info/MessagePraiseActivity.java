/*
 * Shows a paged list of likes other users gave this user's comments, with pull-to-refresh,
 * load-more and a shortcut to the player. processLogic requests page 1 from the presenter and
 * attaches the refresh and load-more listeners. The presenter replies through setPraiseList, which
 * uses the inherited isRefresh flag to either replace dataList or append to it. currentMaxPageNum
 * records the highest page that returned rows. A StarrySky observer animates the playing icon
 * during playback.
 */
package com.mivotec.yetingreader.ui.actvity.user_info;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.common.PlaybackStage;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.bean.base.MessagePraiseBean;
import com.mivotec.yetingreader.presenter.contract.user_info.MessagePraiseContract;
import com.mivotec.yetingreader.presenter.user_info.MessagePraisePresenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;
import com.mivotec.yetingreader.ui.actvity.core.PlayingActivity;
import com.mivotec.yetingreader.utils.SPUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MessagePraiseActivity extends BaseMVPActivity<MessagePraiseContract.Presenter> implements MessagePraiseContract.View {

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
     * Built over dataList, so appends and clears only show after notifyDataSetChanged.
     */
    private CommonAdapter<MessagePraiseBean> adapter;
    /**
     * The adapter holds this same instance. It is only cleared and added to, never reassigned.
     */
    private List<MessagePraiseBean> dataList = new ArrayList<>();

    /**
     * The playing icon opens PlayingActivity unless MyApplication.currentAudioId is -1, in which
     * case only an info message appears.
     */
    @OnClick({R.id.iv_back, R.id.iv_playing})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_playing:
                if (MyApplication.currentAudioId == -1) {
                    showInfoMessage(getString(R.string.empty_playing));
                    return;
                }
                Intent intent=new Intent(getActivityContext(),PlayingActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected int getContentId() {
        return R.layout.page_recy_play;
    }

    @Override
    protected void initView() {
        super.initView();
        tvTitle.setText("点赞");

        // Each row shows the liker's avatar and nick name, when the like happened, the liked
        // book's title in book-title marks, and the user's own comment.
        adapter = new CommonAdapter<MessagePraiseBean>(getContext(), R.layout.item_message_praise, dataList) {
            @Override
            protected void convert(ViewHolder holder, MessagePraiseBean bean, int position) {
                ImageView portraitView = holder.getView(R.id.iv_portrait);
                TextView userNameView = holder.getView(R.id.tv_user_name);
                TextView timeView = holder.getView(R.id.tv_time);
                TextView contentView = holder.getView(R.id.tv_content);
                TextView myCommentView = holder.getView(R.id.tv_my_comment);

                // An empty or null image path falls back to the default avatar without building a
                // URL. Otherwise the path sits between the media host prefix and
                // MyApplication.imageWidthLimitString.
                if (bean.getUser_image() != null && bean.getUser_image().length() > 0) {
                    Glide.with(getContext()).load("http://media.example/" + bean.getUser_image() + MyApplication.imageWidthLimitString).placeholder(R.mipmap.touxianghuise).into(portraitView);
                } else {
                    Glide.with(getContext()).load(R.mipmap.touxianghuise).into(portraitView);
                }
                contentView.setText(MessageFormat.format("《{0}》", bean.getAudio_title()));
                timeView.setText(MessageFormat.format("{0}赞了我的评论", bean.getCreate_date()));
                userNameView.setText(bean.getNick_name());
                // A null comment shows a deleted-comment notice instead of leaving the line empty.
                if (bean.getContent() != null) {
                    myCommentView.setText(MessageFormat.format("我的评论：{0}", bean.getContent()));
                } else {
                    myCommentView.setText("我的评论：评论内容已被删除");
                }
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
        initObserve();
    }

    /**
     * 刷新
     */
    private void toRefresh() {
        // Set before the call, since setPraiseList consults it when the data returns to decide
        // whether to clear first.
        isRefresh = true;

        mPresenter.getPraiseList(1);
    }

    /**
     * 加载更多
     */
    private void toLoadMore() {
        isRefresh = false;

        // Requests the next unseen page. With currentMaxPageNum at 1, this requests page 2.
        mPresenter.getPraiseList(currentMaxPageNum + 1);
    }

    @Override
    public void finishLoading() {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void complete() {

    }

    @Override
    public Context getContext() {
        return getActivityContext();
    }

    @Override
    public void setPraiseList(List<MessagePraiseBean> list) {
        if (isRefresh) {
            dataList.clear();
            currentMaxPageNum = 1;
        } else {
            if (list.size() > 0) {
                // With pages 1 to 3 loaded, an empty page 4 keeps the counter at 3, so another
                // pull requests page 4 again.
                currentMaxPageNum++;
            }
        }
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
        finishLoading();
        // Stamps the current millisecond time under CHECK_PRAISE_TIME through SPUtil whenever a
        // list is delivered, whether or not it is empty.
        SPUtil.put(getActivityContext(), "CHECK_PRAISE_TIME", String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public void showError(String error, int state) {
        showErrorMessage(error);
    }

    @Override
    protected MessagePraiseContract.Presenter bindPresenter() {
        return new MessagePraisePresenter();
    }

    private void initObserve() {
        // Tied to this activity's lifecycle through LiveData observe. START shows and runs the
        // wave GIF; every other stage stops it.
        StarrySky.Companion.with().playbackState().observe(this, new Observer<PlaybackStage>() {
            @Override
            public void onChanged(PlaybackStage playbackStage) {
                if (playbackStage == null) {
                    return;
                }
                if ("START".equals(Objects.requireNonNull(playbackStage.getStage()))) {
                    Glide.with(getContext())
                            .asGif()
                            .load(R.mipmap.wave)
                            .into(ivPlaying);

                    GifDrawable gifDrawable = (GifDrawable) ivPlaying.getDrawable();
                    if (gifDrawable != null) {
                        if (!gifDrawable.isRunning()) {
                            gifDrawable.start();
                        }
                    }
                } else {
                    // Stopping is skipped unless the icon currently holds a GifDrawable.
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

    @Override
    public Activity getActivityContext() {
        return this;
    }
}
