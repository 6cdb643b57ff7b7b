/*
 * Shows a paged list of comments for one audio item, with praise, delete, reply previews and
 * posting, by calling a presenter and taking its results through the view callbacks. initWidget
 * reads audioId from the arguments and builds the adapter over mCommentList. processLogic then
 * loads the first page and hooks up pull-to-refresh and load-more. Every list request ends in
 * setCommentList, which replaces or extends mCommentList and tracks currentMaxPageNum, the count
 * of ten-item pages shown. After a post, delete or praise, one request reloads every page shown so
 * far, so the same number of comments stays loaded.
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
import com.mivotec.yetingreader.manager.QDSkinManager;
import com.mivotec.yetingreader.model.bean.base.CommentBean;
import com.mivotec.yetingreader.model.bean.base.CommentReplyBean;
import com.mivotec.yetingreader.presenter.contract.BookDetailFragmentCommentContract;
import com.mivotec.yetingreader.presenter.core.BookDetailCommentPresenter;
import com.mivotec.yetingreader.ui.BaseMVPFragment;
import com.mivotec.yetingreader.ui.actvity.CommentDetailActivity;
import com.mivotec.yetingreader.ui.interfaces.OnAlertDialogClick;
import com.mivotec.yetingreader.ui.interfaces.OnPostComment;
import com.mivotec.yetingreader.ui.view.BottomSheetManager;
import com.mivotec.yetingreader.utils.StringUtil;
import com.mivotec.yetingreader.utils.UserInfoUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

public class BookDetailFragment_Comment extends BaseMVPFragment<BookDetailFragmentCommentContract.Presenter> implements BookDetailFragmentCommentContract.View {

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_copy_right)
    TextView tvCopyRight;
    @BindView(R.id.tv_when_no_data)
    TextView whenNoData;

    /**
     * The adapter reads mCommentList directly, so the list is changed in place with clear and
     * addAll and never replaced, followed by notifyDataSetChanged.
     */
    private CommonAdapter<CommentBean> adapter;
    private List<CommentBean> mCommentList = new ArrayList<>();
    /**
     * Sent as the item id with every list and post request.
     */
    private int audioId;

    @Override
    protected BookDetailFragmentCommentContract.Presenter bindPresenter() {
        return new BookDetailCommentPresenter();
    }

    /**
     * Leaves audioId at 0 until initWidget reads it back from the arguments the int constructor
     * set.
     */
    public BookDetailFragment_Comment() {
    }

    /**
     * Also stores the id in the arguments, so a fragment recreated through the no-arg constructor
     * still recovers it in initWidget.
     */
    public BookDetailFragment_Comment(int id) {
        audioId = id;
        Bundle args = new Bundle();
        args.putInt("audioId", id);
        setArguments(args);
    }

    @Override
    protected int getContentId() {
        return R.layout.fragment_book_detail_comment;
    }

    @Override
    public void showError(String errorMsg, int requestType) {
        showErrorMessage(errorMsg);
    }

    @Override
    public void complete() {

    }

    @Override
    protected void initWidget(Bundle savedInstanceState) {
        super.initWidget(savedInstanceState);
        if (getArguments() != null) {
            audioId = getArguments().getInt("audioId");
        }
        adapter = new CommonAdapter<CommentBean>(getContext(), R.layout.item_comment, mCommentList) {
            @Override
            protected void convert(ViewHolder holder, final CommentBean commentBean, int position) {
                final ImageView ivPortrait = holder.getView(R.id.iv_portrait);
                TextView tvNickName = holder.getView(R.id.tv_user_name);
                RatingBar ratingBar = holder.getView(R.id.rating_bar);
                TextView tvText = holder.getView(R.id.tv_content);
                TextView tvDate = holder.getView(R.id.tv_time);
                final LinearLayout praiseLayout = holder.getView(R.id.ll_praise);
                final ImageView praiseIv = holder.getView(R.id.iv_praise);
                final TextView tvPraise = holder.getView(R.id.tv_praise);
                LinearLayout commentLayout = holder.getView(R.id.ll_comment);
                TextView tvComment = holder.getView(R.id.tv_comment);
                LinearLayout ll_delete = holder.getView(R.id.ll_delete);
                LinearLayout replyLayout = holder.getView(R.id.ll_reply);
                RecyclerView replyRecycler = holder.getView(R.id.recycler);
                TextView allReply = holder.getView(R.id.tv_all_reply);
                // A null or whitespace-only image name falls back to a bundled placeholder;
                // otherwise the name is put after a fixed image host prefix and followed by
                // MyApplication.imageWidthLimitString.
                if (commentBean.getUser_image() == null || commentBean.getUser_image().trim().length() == 0) {
                    Glide.with(BookDetailFragment_Comment.this)
                            .load(R.mipmap.touxianghuise)
                            .into(ivPortrait);
                } else {
                    Glide.with(BookDetailFragment_Comment.this)
                            .load("http://images.example/" + commentBean.getUser_image() +
                                    MyApplication.imageWidthLimitString)
                            .into(ivPortrait);
                }
                // Delete shows only when a user is logged in and wrote this comment; userId 0
                // hides it even if a comment's user_id is 0.
                if (MyApplication.userId == 0 || MyApplication.userId != commentBean.getUser_id()) {
                    ll_delete.setVisibility(View.GONE);
                } else {
                    ll_delete.setVisibility(View.VISIBLE);
                }
                tvNickName.setText(commentBean.getNick_name());
                // The star value is halved for the bar, so a star of 7 shows 3.5.
                ratingBar.setRating((float) commentBean.getStar() / 2.0f);
                tvText.setText(commentBean.getContent());
                tvDate.setText(commentBean.getCreate_date());
                praiseIv.setSelected(commentBean.getLike() == 1);
                // A praised comment gets the origin tint; otherwise skin 1 uses color_999 and any
                // other skin uses white.
                if (commentBean.getLike() == 1) {
                    praiseIv.setColorFilter(getResources().getColor(R.color.color_origin));
                } else if (QDSkinManager.getCurrentSkin() == 1) {
                    praiseIv.setColorFilter(getResources().getColor(R.color.color_999));
                } else {
                    praiseIv.setColorFilter(getResources().getColor(R.color.color_white_fff));
                }
                tvPraise.setText(String.valueOf(commentBean.getSupport()));
                tvComment.setText(String.valueOf(commentBean.getReplys()));
                // Rows are recycled, so both branches set visibility explicitly; each bind builds
                // a new reply adapter over commentBean.getData().
                if (commentBean.getReplys() == 0) {
                    replyLayout.setVisibility(View.GONE);
                } else {
                    replyLayout.setVisibility(View.VISIBLE);
                    replyRecycler.setAdapter(new CommonAdapter<CommentReplyBean>(getContext(), R.layout.item_reply, commentBean.getData()) {
                        @Override
                        protected void convert(ViewHolder holder, CommentReplyBean commentReplyBean, int position) {
                            TextView textView = holder.getView(R.id.tv_text);
                            textView.setText(StringUtil.getReplyString(getContext(), commentReplyBean));
                        }
                    });
                    replyRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
                    // The label counts getReplys(), not the size of getData(), and shows only
                    // above four; for example, 6 replies show the count 6.
                    if (commentBean.getReplys() > 4) {
                        allReply.setVisibility(View.VISIBLE);
                        allReply.setText(String.format("共%d条回复 >", commentBean.getReplys()));
                    } else {
                        allReply.setVisibility(View.GONE);
                    }
                }
                // checkAuth must pass first; the second argument toggles, sending 0 when like is 1
                // and 1 otherwise; the row only changes after praiseCommentSuccess reloads the
                // list.
                praiseLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserInfoUtil.checkAuth(getContext()))
                            mPresenter.praiseComment(commentBean.getComment_id(), commentBean.getLike() == 1 ? 0 : 1);
                    }
                });
                // Tapping elsewhere on the row opens CommentDetailActivity with the whole
                // CommentBean passed as an extra.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), CommentDetailActivity.class);
                        intent.putExtra("COMMENT_BEAN", commentBean);
                        startActivity(intent);
                    }
                });
                ll_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion waits for confirmation; cancel does nothing.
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
        // The first load is requested before the refresh and load-more listeners are attached.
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

    /**
     * 回复评论成功
     */
    @Override
    public void replyCommentSuccess() {
    }

    /**
     * 删除评论成功
     */
    @Override
    public void deleteCommentSuccess() {
        showSuccessMessage("已删除");
        // Reloads all shown pages, not just page one, so comments already loaded stay listed.
        toRemainRefresh();
    }

    /**
     * 点赞成功
     */
    @Override
    public void praiseCommentSuccess(int commentId) {
        toRemainRefresh();
    }

    /**
     * 发表评论成功
     */
    @Override
    public void postCommentSuccess() {
        showSuccessMessage("评论成功");
        toRemainRefresh();
    }

    /**
     * 刷新评论列表
     */
    private void toRefresh() {
        // With isRefresh true, setCommentList clears the list and sets currentMaxPageNum to the
        // pages shown, here 1.
        mPresenter.getCommentList(audioId, 0, 1, 10, true);
    }

    /**
     * 刷新指定页面之前的数据
     */
    private void toRemainRefresh() {
        // One request covers every shown page: with currentMaxPageNum 3 it asks for page 1 with
        // size 30, and since it counts as a refresh, setCommentList recomputes currentMaxPageNum
        // from what comes back.
        mPresenter.getCommentList(audioId, 0, 1, currentMaxPageNum * 10, true);
    }

    /**
     * 加载更多评论
     */
    private void toLoadMore() {
        // Asks for the page after the last one loaded: with currentMaxPageNum 2 that is page 3 of
        // size 10, which setCommentList appends.
        mPresenter.getCommentList(audioId, 0, currentMaxPageNum + 1, 10, false);
    }

    @Override
    public Context getContext() {
        // Returns the hosting activity, which is null while the fragment is detached.
        return getActivity();
    }

    /**
     * 设置评论
     *
     * @param commentList 评论列表
     * @param isRefresh   是否为刷新
     */
    @Override
    public void setCommentList(List<CommentBean> commentList, boolean isRefresh) {
        if (isRefresh) {
            mCommentList.clear();
            // Rounds up to whole ten-item pages with a floor of 1: 25 items give (25+9)/10 = 3,
            // and 0 items give 1, so the next load-more asks for page 2.
            currentMaxPageNum = Math.max(1, (commentList.size() + 9) / 10);
            if (commentList.size() == 0)
                whenNoData.setVisibility(View.VISIBLE);
            else
                whenNoData.setVisibility(View.GONE);
        } else if (commentList.size() > 0) {
            currentMaxPageNum++;
        }
        mCommentList.addAll(commentList);
        adapter.notifyDataSetChanged();
        // Both finish calls run whichever gesture started the request, which stops either
        // indicator.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @OnClick(R.id.ll_to_comment)
    public void onViewClicked() {
        // Posting is offered only after checkAuth passes; the score and text from the sheet go to
        // postComment along with audioId.
        if (UserInfoUtil.checkAuth(getContext())) {
            BottomSheetManager sheetManager = new BottomSheetManager();
            sheetManager.showCommentDialog(getContext(), new OnPostComment() {
                @Override
                public void onFinish(int score, String content) {
                    mPresenter.postComment(audioId, 0, content, score);
                }
            });
        }
    }

    public void setCopyright(String text) {
        // tvCopyRight is null before binding and after unbind, and in that case the text is
        // dropped.
        if (tvCopyRight != null) {
            tvCopyRight.setText(MessageFormat.format("作品数字版权：{0}", text));
        }
    }
}
