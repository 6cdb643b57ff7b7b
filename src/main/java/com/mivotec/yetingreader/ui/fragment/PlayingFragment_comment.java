/*
 * Shows the comments on the audio item that is current when the fragment is built, as a list that
 * can be pulled to refresh and paged with load-more, and lets a signed-in user post, like and
 * delete comments. initWidget builds the row adapter over mCommentList, and processLogic makes the
 * first load and wires the refresh and load-more gestures. Each action goes to the presenter, and
 * results come back through setCommentList and the success callbacks. After a post, delete or
 * like, every row shown so far is reloaded in one request, so the list keeps its length. A page
 * count is shared by the load methods and setCommentList, and it decides which page load-more asks
 * for next.
 */
package com.mivotec.yetingreader.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.bean.base.CommentBean;
import com.mivotec.yetingreader.model.bean.base.CommentReplyBean;
import com.mivotec.yetingreader.presenter.contract.PlayingCommentFragmentContract;
import com.mivotec.yetingreader.presenter.core.PlayingCommentsPresenter;
import com.mivotec.yetingreader.ui.BaseMVPFragment;
import com.mivotec.yetingreader.ui.actvity.CommentDetailActivity;
import com.mivotec.yetingreader.ui.interfaces.OnAlertDialogClick;
import com.mivotec.yetingreader.ui.interfaces.OnPostComment;
import com.mivotec.yetingreader.ui.view.BottomSheetManager;
import com.mivotec.yetingreader.utils.StringUtil;
import com.mivotec.yetingreader.utils.UserInfoUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PlayingFragment_comment extends BaseMVPFragment<PlayingCommentFragmentContract.Presenter>
        implements PlayingCommentFragmentContract.View {


    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_when_no_data)
    TextView whenNoData;

    /**
     * Backing list handed to the adapter; setCommentList clears or appends to this same instance,
     * so the adapter only needs notifyDataSetChanged, never a new list.
     */
    private List<CommentBean> mCommentList = new ArrayList<>();
    /**
     * Read once when the fragment object is built; every load and post below uses this copy, so a
     * later change to MyApplication.currentAudioId is not seen by this instance.
     */
    private int audioId = MyApplication.currentAudioId;//当前播放书籍id

    private CommonAdapter<CommentBean> adapter;

    @OnClick(R.id.ll_to_comment)
    public void onViewClicked() {
        // Returns here when checkAuth reports false, so no comment dialog opens.
        if (!UserInfoUtil.checkAuth(getContext()))
            return;
        new BottomSheetManager().showCommentDialog(getContext(), new OnPostComment() {
            @Override
            public void onFinish(int star, String content) {
                // Runs when the dialog finishes; the star and text from the dialog are passed to
                // the presenter unchanged, along with the audio id held by this fragment.
                mPresenter.postComment(audioId, 0, content, star);
            }
        });
    }

    @Override
    protected PlayingCommentFragmentContract.Presenter bindPresenter() {
        return new PlayingCommentsPresenter();
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_playing_comment;
    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        // convert runs each time a row is bound, and rows are recycled, so every branch below sets
        // both states (visible or gone, liked or not) and every listener is set again for the
        // bound comment.
        adapter = new CommonAdapter<CommentBean>(getContext(), R.layout.item_comment_dart_bg, mCommentList) {
            @Override
            protected void convert(ViewHolder holder, CommentBean commentBean, int position) {
                ImageView ivPortrait = holder.getView(R.id.iv_portrait);
                TextView tvUserName = holder.getView(R.id.tv_user_name);
                RatingBar ratingBar = holder.getView(R.id.rating_bar);
                TextView tvContent = holder.getView(R.id.tv_content);
                TextView tvTime = holder.getView(R.id.tv_time);
                LinearLayout llPraise = holder.getView(R.id.ll_praise);
                ImageView ivPraise = holder.getView(R.id.iv_praise);
                TextView tvPraise = holder.getView(R.id.tv_praise);
                LinearLayout llComment = holder.getView(R.id.ll_comment);
                TextView tvComment = holder.getView(R.id.tv_comment);
                LinearLayout llDelete = holder.getView(R.id.ll_delete);
                //回复的布局
                LinearLayout llReply = holder.getView(R.id.ll_reply);
                RecyclerView replyRecycler = holder.getView(R.id.recycler);
                TextView tvAllReply = holder.getView(R.id.tv_all_reply);

                // A null or blank image name falls back to the local placeholder; otherwise the
                // name is placed between the host prefix and the width-limit suffix to form the
                // URL.
                if (commentBean.getUser_image() == null || commentBean.getUser_image().trim().length() == 0) {
                    Glide.with(PlayingFragment_comment.this)
                            .load(R.mipmap.touxianghuise)
                            .into(ivPortrait);
                } else {
                    Glide.with(PlayingFragment_comment.this)
                            .load("http://images.example/" + commentBean.getUser_image() + MyApplication.imageWidthLimitString)
                            .into(ivPortrait);
                }
                //只有自己的评论才可以删除
                if (MyApplication.userId != 0 && MyApplication.userId == commentBean.getUser_id())
                    llDelete.setVisibility(View.VISIBLE);
                else
                    llDelete.setVisibility(View.GONE);
                tvUserName.setText(commentBean.getNick_name());
                // The star value is halved for the bar: a star of 7 shows as 3.5.
                ratingBar.setRating(commentBean.getStar() / 2f);
                tvContent.setText(commentBean.getContent());
                tvTime.setText(commentBean.getCreate_date());
                //是否已经点赞
                ivPraise.setSelected(commentBean.getLike() == 1);
                // Only a like value of 1 counts as liked and gets the color_origin tint; any other
                // value draws the icon white.
                if (commentBean.getLike() == 1) {
                    ivPraise.setColorFilter(getResources().getColor(R.color.color_origin));
                } else {
                    ivPraise.setColorFilter(getResources().getColor(R.color.color_white_fff));
                }
                tvPraise.setText(String.valueOf(commentBean.getSupport()));
                tvComment.setText(String.valueOf(commentBean.getReplys()));

                // With zero replies the reply block is hidden; otherwise a nested list shows
                // commentBean.getData() through an adapter that is built again on every bind.
                if (commentBean.getReplys() == 0) {
                    llReply.setVisibility(View.GONE);
                } else {
                    llReply.setVisibility(View.VISIBLE);

                    CommonAdapter<CommentReplyBean> commentReplyBeanCommonAdapter = new CommonAdapter<CommentReplyBean>(getContext(), R.layout.item_reply, commentBean.getData()) {
                        @Override
                        protected void convert(ViewHolder holder, CommentReplyBean bean, int position) {
                            TextView tvText = holder.getView(R.id.tv_text);

                            tvText.setText(StringUtil.getReplyStringWhite(getContext(), bean));
                        }
                    };
                    replyRecycler.setAdapter(commentReplyBeanCommonAdapter);
                    replyRecycler.setLayoutManager(new LinearLayoutManager(getContext()));

                    // The all-replies link appears only past four replies, e.g. 6 replies shows
                    // "共6条回复 >"; with 1 to 4 it stays hidden.
                    if (commentBean.getReplys() > 4) {
                        tvAllReply.setVisibility(View.VISIBLE);
                        tvAllReply.setText(String.format("共%d条回复 >", commentBean.getReplys()));
                    } else {
                        tvAllReply.setVisibility(View.GONE);
                    }
                }


                // The listener captures this row's commentBean. The icon is not changed here; the
                // row only shows the new state after praiseCommentSuccess reloads the list.
                llPraise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!UserInfoUtil.checkAuth(getContext()))
                            return;
                        //如果点赞了，则点赞级别 为取消赞
                        mPresenter.praiseComment(commentBean.getComment_id(), commentBean.getLike() == 1 ? 0 : 1);
                    }
                });
                // A tap on the rest of the row opens CommentDetailActivity with the whole bean
                // under "COMMENT_BEAN", which compiles only because CommentBean can be stored as
                // an Intent extra.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), CommentDetailActivity.class);
                        intent.putExtra("COMMENT_BEAN", commentBean);
                        startActivity(intent);
                    }
                });
                llDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion waits for the confirm button; cancel does nothing.
                        showDialog("确认删除此条评论？", new OnAlertDialogClick() {
                            @Override
                            public void onConfirm() {
                                mPresenter.deleteComment(commentBean.getComment_id());
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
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
        // The first load runs before the listeners are attached, so the list fills without a pull
        // gesture.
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
    public void showError(String message, int code) {
        // Only the message is shown; the error code is ignored here.
        showErrorMessage(message);
    }

    @Override
    public void complete() {
    }

    private void toRefresh() {
        // Asks for page 1 with 10 rows and the refresh flag, so setCommentList replaces the list
        // and resets the page count.
        mPresenter.getCommentList(audioId, 0, 1, 10, true);
    }

    //刷新已有评论，当进行了 发布、删除、点赞 等操作 时
    private void toRemainRefresh() {
        // Uses one request for page 1, sized to cover every page loaded: with 3 pages held it asks
        // for 30 rows. setCommentList then recomputes the count from what returns, e.g. 25 rows
        // give (25+9)/10 = 3.
        mPresenter.getCommentList(audioId, 0, 1, currentMaxPageNum * 10, true);
    }

    private void toLoadMore() {
        // Asks for the page after the last one held, e.g. page 4 when 3 are loaded. The count
        // grows only if that page brings rows, so an empty result means the same page is asked for
        // again on the next load-more.
        mPresenter.getCommentList(audioId, 0, currentMaxPageNum + 1, 10, false);
    }

    @Override
    public void postCommentSuccess() {
        showSuccessMessage("评论成功");
        toRemainRefresh();
    }

    @Override
    public void deleteCommentSuccess() {
        showSuccessMessage("已删除");
        toRemainRefresh();
    }

    @Override
    public void praiseCommentSuccess(int position) {
        //刷新当前页面
        toRemainRefresh();
    }

    @Override
    public Context getContext() {
        return getActivity();
    }

    @Override
    public void setCommentList(List<CommentBean> list, boolean isRefresh) {
        // A refresh replaces the list and sets the page count to the pages of 10 it now holds (1
        // at least), so a reload of every shown row keeps them. The no-data text shows only when a
        // refresh comes back empty.
        if (isRefresh) {
            // Clearing before the addAll below keeps a refresh from duplicating rows; on load-more
            // nothing is cleared and new rows are appended after the existing ones.
            mCommentList.clear();
            // For example, 0 rows give 1, 10 give 1, and 11 give 2.
            currentMaxPageNum = Math.max(1, (list.size() + 9) / 10);//重置currentMaxPageNum
            if (list.size() == 0) {
                whenNoData.setVisibility(View.VISIBLE);
            } else {
                whenNoData.setVisibility(View.GONE);
            }
        } else {
            if (list.size() > 0) {
                currentMaxPageNum++;
            }
        }
        mCommentList.addAll(list);
        adapter.notifyDataSetChanged();
        // Both finish calls run whichever gesture started the load, so the active indicator stops
        // in either case.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }
}
