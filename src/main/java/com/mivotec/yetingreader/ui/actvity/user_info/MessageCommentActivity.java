/*
 * Shows a paged list of replies other users left on this user's book comments, with
 * pull-to-refresh, load-more and a button that opens the player. processLogic asks the presenter
 * for page 1 and wires the refresh and load-more listeners. The presenter answers through
 * setCommentList, which replaces or extends dataList, the list the adapter renders. The inherited
 * isRefresh flag, set just before each request, decides which of the two happens, and
 * currentMaxPageNum tracks the highest page that returned rows. A StarrySky playback observer
 * animates the playing icon while audio runs.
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
import com.mivotec.yetingreader.model.bean.base.MessageCommentBean;
import com.mivotec.yetingreader.presenter.contract.user_info.MessageCommentContract;
import com.mivotec.yetingreader.presenter.user_info.MessageCommentPresenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;
import com.mivotec.yetingreader.ui.actvity.core.PlayingActivity;
import com.mivotec.yetingreader.utils.SPUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MessageCommentActivity extends BaseMVPActivity<MessageCommentContract.Presenter> implements MessageCommentContract.View {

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
     * Rows are drawn straight from dataList, so every change to that list has to be followed by a
     * notify call before the screen updates.
     */
    private CommonAdapter<MessageCommentBean> adapter;
    /**
     * Shared with the adapter by reference. The list is only cleared and appended to, never
     * reassigned, so the adapter always sees the current contents.
     */
    private List<MessageCommentBean> dataList = new ArrayList<>();

    /**
     * Back closes the screen. The playing icon opens PlayingActivity only when
     * MyApplication.currentAudioId is not -1; otherwise it shows an info message and starts
     * nothing.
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
        tvTitle.setText("评论");

        // Binds one reply per row: the replier's avatar and name, the reply time and text, the
        // user's own comment, and the book's cover, title and description.
        adapter = new CommonAdapter<MessageCommentBean>(getContext(), R.layout.item_message_comment, dataList) {
            @Override
            protected void convert(ViewHolder holder, MessageCommentBean bean, int position) {
                ImageView portraitView = holder.getView(R.id.iv_portrait);
                TextView userNameView = holder.getView(R.id.tv_user_name);
                TextView timeView = holder.getView(R.id.tv_time);
                TextView contentView = holder.getView(R.id.tv_content);
                TextView myCommentView = holder.getView(R.id.tv_my_comment);
                ImageView coverView = holder.getView(R.id.iv_cover);
                TextView bookTitleView = holder.getView(R.id.tv_book_title);
                TextView bookSubView = holder.getView(R.id.tv_book_sub);

                // A null or empty image path loads the default avatar directly. A non-empty path
                // is joined between the media host prefix and MyApplication.imageWidthLimitString,
                // and the default avatar serves as the placeholder while it loads.
                if (bean.getReply_user_image() != null && bean.getReply_user_image().length() > 0) {
                    Glide.with(getContext()).load("http://media.example/" + bean.getReply_user_image() + MyApplication.imageWidthLimitString).placeholder(R.mipmap.touxianghuise).into(portraitView);
                } else {
                    Glide.with(getContext()).load(R.mipmap.touxianghuise).into(portraitView);
                }
                userNameView.setText(bean.getReply_user_name());
                timeView.setText(MessageFormat.format("{0}回复了我的书籍评论", bean.getCreate_date()));
                // A null reply is shown as a deleted-comment notice rather than left blank. The
                // user's own comment below gets the same treatment.
                if (bean.getReply_content() != null) {
                    contentView.setText(bean.getReply_content());
                } else {
                    contentView.setText("评论内容已被删除");
                }
                if (bean.getContent() != null) {
                    myCommentView.setText(MessageFormat.format("我的评论：{0}", bean.getContent()));
                } else {
                    myCommentView.setText("我的评论：评论内容已被删除");
                }
                Glide.with(getContext()).load("http://media.example/" + bean.getSmall_cover() + MyApplication.imageWidthLimitString).placeholder(R.mipmap.image_loading).into(coverView);
                bookTitleView.setText(bean.getAudio_title());
                // Line breaks are stripped so the description reads as one run of text. A null
                // description is set to an empty string so a recycled row does not keep the
                // previous row's text.
                if (bean.getDescription() != null) {
                    bookSubView.setText(bean.getDescription().replaceAll("\n", ""));
                } else {
                    bookSubView.setText("");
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
        // The flag must be set before the request, because setCommentList reads it when the
        // response arrives to choose between replacing and appending.
        isRefresh = true;

        mPresenter.getCommentList(1);
    }

    /**
     * 加载更多
     */
    private void toLoadMore() {
        isRefresh = false;

        // Requests the page after the highest one that returned rows. For example, a
        // currentMaxPageNum of 3 requests page 4.
        mPresenter.getCommentList(currentMaxPageNum + 1);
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
    public void setCommentList(List<MessageCommentBean> list) {
        if (isRefresh) {
            dataList.clear();
            currentMaxPageNum = 1;
        } else {
            // An empty page leaves the counter alone, so the next load-more asks for the same page
            // again. With pages 1 and 2 loaded, an empty page 3 keeps the counter at 2, and the
            // next request is page 3 again.
            if (list.size() > 0) {
                currentMaxPageNum++;
            }
        }
        dataList.addAll(list);
        adapter.notifyDataSetChanged();
        finishLoading();
        // Saves the current time in milliseconds under CHECK_COMMENT_TIME through SPUtil after
        // every delivered list, including an empty one.
        SPUtil.put(getActivityContext(), "CHECK_COMMENT_TIME", String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public void showError(String error, int state) {
        showErrorMessage(error);
    }

    @Override
    protected MessageCommentContract.Presenter bindPresenter() {
        return new MessageCommentPresenter();
    }

    /**
     * Observes StarrySky's playback state with this activity as lifecycle owner, so updates stop
     * once the activity is destroyed. The START stage loads the wave GIF into the playing icon and
     * starts it; any other stage stops a GIF that is showing.
     */
    private void initObserve() {
        StarrySky.Companion.with().playbackState().observe(this, new Observer<PlaybackStage>() {
            @Override
            public void onChanged(PlaybackStage playbackStage) {
                if (playbackStage == null) {
                    return;
                }
                // Objects.requireNonNull makes a null stage string throw instead of falling
                // through to the stop branch.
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
                    // The instanceof check skips stopping while the icon still holds a non-GIF
                    // drawable, as it does before playback has ever started.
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
