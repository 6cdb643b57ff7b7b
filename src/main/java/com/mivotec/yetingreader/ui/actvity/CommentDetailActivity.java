/*
 * Shows one comment passed in the intent, with a paged list of its replies, and lets the user
 * reply to, like and delete replies through the presenter. initView reads the comment and builds
 * the reply adapter. processLogic loads the first page and wires pull-to-refresh, load-more and
 * the input watcher. The presenter answers through setCommentList, setReplyCount and the success
 * callbacks. Each success reloads every page shown so far with toRemainRefresh, which keeps the
 * list length while picking up the change. commentId, currentMaxPageNum and contentText are the
 * state these requests share.
 */
package com.mivotec.yetingreader.ui.actvity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.manager.QDSkinManager;
import com.mivotec.yetingreader.model.bean.base.CommentBean;
import com.mivotec.yetingreader.model.bean.base.CommentReplyBean;
import com.mivotec.yetingreader.presenter.contract.CommentDetailContract;
import com.mivotec.yetingreader.presenter.core.CommentDetailPresenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;
import com.mivotec.yetingreader.ui.interfaces.OnAlertDialogClick;
import com.mivotec.yetingreader.ui.interfaces.OnPostComment;
import com.mivotec.yetingreader.ui.view.BottomSheetManager;
import com.mivotec.yetingreader.utils.StringUtil;
import com.mivotec.yetingreader.utils.UserInfoUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * @Description : 评论详情页面
 */

public class CommentDetailActivity extends BaseMVPActivity<CommentDetailContract.Presenter> implements CommentDetailContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_portrait)
    QMUIRadiusImageView ivPortrait;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_content)
    TextView tvContent;

    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.ll_reply)
    QMUILinearLayout llReply;
    @BindView(R.id.bt_post)
    QMUIRoundButton btPost;
    @BindView(R.id.bt_clear)
    QMUIRoundButton btClear;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tv_total_count)
    TextView tvTotalCount;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;

    /**
     * The adapter wraps mReplyList itself, so the list is cleared and refilled in place and the
     * adapter is notified, rather than being replaced.
     */
    private CommonAdapter<CommentReplyBean> adapter;
    private List<CommentReplyBean> mReplyList = new ArrayList<>();

    private CommentBean commentBean;
    /**
     * Stays 0 when the intent carries no comment, and every reply request is then sent with 0.
     */
    private int commentId;
    private int audioId;

    @Override
    protected CommentDetailContract.Presenter bindPresenter() {
        return new CommentDetailPresenter();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_comment_detail;
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void initView() {
        super.initView();
        // The caller passes the comment as a Serializable extra under COMMENT_BEAN; it may be
        // absent, giving null.
        commentBean = (CommentBean) getIntent().getSerializableExtra("COMMENT_BEAN");
        if (commentBean != null) {
            commentId = commentBean.getComment_id();
        }
        // Called even with null so that the title is still set.
        setCommentInfo(commentBean);

        adapter = new CommonAdapter<CommentReplyBean>(getContext(), R.layout.item_reply_detail, mReplyList) {
            @Override
            protected void convert(ViewHolder holder, CommentReplyBean replyBean, int position) {
                ImageView ivPortrait = holder.getView(R.id.iv_portrait);
                TextView tvUserName = holder.getView(R.id.tv_user_name);
                TextView tvContent = holder.getView(R.id.tv_content);
                TextView tvTime = holder.getView(R.id.tv_time);
                LinearLayout llPraise = holder.getView(R.id.ll_praise);
                ImageView ivPraise = holder.getView(R.id.iv_praise);
                TextView tvPraise = holder.getView(R.id.tv_praise);
                TextView tvReplyNum = holder.getView(R.id.tv_comment);
                LinearLayout llDelete = holder.getView(R.id.ll_delete);

                // A missing or blank avatar path falls back to the grey placeholder image;
                // otherwise the path is joined to the file host and
                // MyApplication.imageWidthLimitString.
                if (replyBean.getUser_image() != null && replyBean.getUser_image().trim().length() != 0) {
                    Glide.with(Objects.requireNonNull(getContext())).load("http://files.reader.example/" + replyBean.getUser_image() + MyApplication.imageWidthLimitString).into(ivPortrait);
                } else {
                    Glide.with(Objects.requireNonNull(getContext())).load(R.mipmap.touxianghuise).into(ivPortrait);
                }
                // The delete option appears only on the signed-in user's own replies; a userId of
                // 0 counts as no user, so nothing can be deleted then.
                if (MyApplication.userId != 0 && MyApplication.userId == replyBean.getUser_id()) {
                    llDelete.setVisibility(View.VISIBLE);
                } else {
                    llDelete.setVisibility(View.GONE);
                }
                tvUserName.setText(replyBean.getNick_name());
                tvContent.setText(StringUtil.getReplyStringWithoutAuthor(getContext(), replyBean));
                tvTime.setText(replyBean.getCreate_date());

                // like equal to 1 means liked, and the icon is tinted color_origin. Otherwise the
                // tint depends on the skin: color_999 for skin 1 and white for any other.
                ivPraise.setSelected(replyBean.getLike() == 1);
                if (replyBean.getLike() == 1) {
                    ivPraise.setColorFilter(getResources().getColor(R.color.color_origin));
                } else {
                    if (QDSkinManager.getCurrentSkin() == 1) {
                        ivPraise.setColorFilter(getResources().getColor(R.color.color_999));
                    } else {
                        ivPraise.setColorFilter(getResources().getColor(R.color.color_white_fff));
                    }
                }
                tvPraise.setText(String.valueOf(replyBean.getSupport()));
                tvReplyNum.setText(String.valueOf(replyBean.getReplys()));

                llPraise.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // checkAuth gates each action; when it returns false, nothing is sent.
                        if (UserInfoUtil.checkAuth(getContext())) {
                            // Sends the opposite of the current state: like 1 sends 0 to unlike,
                            // and any other value sends 1.
                            mPresenter.praiseComment(replyBean.getComment_id(), replyBean.getLike() == 1 ? 0 : 1);
                        }
                    }
                });
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (UserInfoUtil.checkAuth(getContext())) {
                            new BottomSheetManager().showReplyDialog(getContext(), replyBean.getNick_name(), new OnPostComment() {
                                @Override
                                public void onFinish(int data, String content) {
                                    // Sends the top comment id, the tapped reply's id and its
                                    // author's id, together with the text from the sheet; the data
                                    // argument is not used.
                                    mPresenter.postReply(commentId, replyBean.getComment_id(), replyBean.getUser_id(), content);
                                }
                            });
                        }
                    }
                });
                llDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Deletion waits for confirmation; cancelling does nothing.
                        showDialog("确认删除？", new OnAlertDialogClick() {
                            @Override
                            public void onConfirm() {
                                mPresenter.deleteComment(replyBean.getComment_id());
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
        // This layout manager refuses vertical scrolling, so the recycler never scrolls on its
        // own.
        recycler.setLayoutManager(new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // The first page is requested before the refresh and load-more listeners are attached.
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

        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Stores the trimmed text for the post button. The button is dimmed to 0.3 alpha
                // and made unclickable while that text is empty, for example when only spaces were
                // typed.
                contentText = s.toString().trim();
                if (contentText.isEmpty()) {
                    btPost.setAlpha(0.3f);
                    btPost.setClickable(false);
                } else {
                    btPost.setAlpha(1.0f);
                    btPost.setClickable(true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Each start resets the post button to disabled, whatever the field holds, until the next
        // edit triggers the watcher.
        btPost.setAlpha(0.3f);
        btPost.setClickable(false);
    }

    private void toRefresh() {
        // Requests page 1 with 10 rows; true marks a refresh, so the list is replaced rather than
        // extended.
        mPresenter.getReplyList(commentId, 1, 10, true);
    }

    private void toRemainRefresh() {
        // Requests every row currently shown as a single page. With 3 pages loaded it asks for
        // page 1 with 30 rows, which setCommentList then counts back to 3 pages.
        mPresenter.getReplyList(commentId, 1, currentMaxPageNum * 10, true);
    }

    private void toLoadMore() {
        // Asks for the page after the last one shown, with 10 rows, and the result is appended
        // instead of replacing the list.
        mPresenter.getReplyList(commentId, currentMaxPageNum + 1, 10, false);
    }

    @Override
    public void setCommentList(List<CommentReplyBean> newData, boolean isRefresh) {
        // A refresh sets the page counter to the pages it now shows (30 rows give 3). Load-more
        // advances it only when a non-empty page arrives, so an empty result is requested again
        // next time.
        if (isRefresh) {
            mReplyList.clear();
            currentMaxPageNum = Math.max(1, (newData.size() + 9) / 10);
        } else {
            if (newData.size() > 0) {
                currentMaxPageNum++;
            }
        }
        mReplyList.addAll(newData);
        adapter.notifyDataSetChanged();
        // Both finish calls run whichever request produced the data, so neither the refresh
        // spinner nor the load-more spinner is left running.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void setReplyCount(int count) {
        // Zero hides the count row with INVISIBLE, which keeps its space; any other count is shown
        // in brackets, for example "(12)".
        if (count == 0) {
            llComment.setVisibility(View.INVISIBLE);
        } else {
            llComment.setVisibility(View.VISIBLE);
            tvTotalCount.setText(String.format("(%d)", count));
        }
    }

    /**
     * Holds the trimmed text of the input box. The watcher updates it and the post button reads
     * it; it starts empty.
     */
    private String contentText = "";

    private void setCommentInfo(CommentBean commentBean) {
        tvTitle.setText("评论详情");
        if (commentBean == null) {
            return;
        }
        if (commentBean.getUser_image() != null && commentBean.getUser_image().trim().length() != 0) {
            Glide.with(Objects.requireNonNull(getContext())).load("http://files.reader.example/" + this.commentBean.getUser_image() + MyApplication.imageWidthLimitString).into(ivPortrait);
        } else {
            Glide.with(Objects.requireNonNull(getContext())).load(R.mipmap.touxianghuise).into(ivPortrait);
        }
        tvUserName.setText(this.commentBean.getNick_name());
        // The star value is halved for the rating bar, so 7 becomes 3.5.
        ratingBar.setRating(this.commentBean.getStar() / 2.0f);
        tvContent.setText(this.commentBean.getContent());
        tvTime.setText(this.commentBean.getCreate_date());
    }

    @Override
    public void replyCommentSuccess() {
        showSuccessMessage("回复成功");
        // After a reply, all shown pages are reloaded so the change appears without shrinking the
        // loaded list.
        toRemainRefresh();
    }

    @Override
    public Context getContext() {
        return getActivityContext();
    }

    @OnClick({R.id.iv_back, R.id.bt_post, R.id.bt_clear})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.bt_post:
                if (UserInfoUtil.checkAuth(getContext())) {
                    // The length is measured on the trimmed text, so "ab " is refused while "abc"
                    // is posted.
                    if (contentText.length() < 3) {
                        showInfoMessage("内容不能少于3个字");
                    } else {
                        // A top-level reply uses the comment id as both targets and 0 as the user
                        // being replied to.
                        mPresenter.postReply(commentId, commentId, 0, contentText);
                    }
                }
                break;
            case R.id.bt_clear:
                // Clearing the text fires the watcher, which disables the post button again.
                etComment.setText("");
                break;
        }
    }

    @Override
    public void deleteCommentSuccess() {
        showSuccessMessage("已删除");
        toRemainRefresh();
    }

    @Override
    public void praiseCommentSuccess(int value) {
        // The reload starts before the message is shown; a value of 1 was a like, and any other
        // value was an unlike.
        toRemainRefresh();
        showSuccessMessage(value == 1 ? "已点" : "已取消");
    }

    @Override
    public void showError(String errorMsg, int errorCode) {

    }

    @Override
    public void complete() {

    }

}
