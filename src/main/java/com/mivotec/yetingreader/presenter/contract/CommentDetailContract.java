package com.mivotec.yetingreader.presenter.contract;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.CommentReplyBean;

import java.util.List;

/**
 * Contract for one comment's reply thread.
 */
public interface CommentDetailContract {
    interface View extends BaseContract.BaseView {
        Context getContext();

        /**
         * isRefresh tells the view whether to replace the replies or append to them.
         */
        void setCommentList(List<CommentReplyBean> replyList, boolean isRefresh);

        void setReplyCount(int total);

        void replyCommentSuccess();

        void deleteCommentSuccess();

        /**
         * Passes back the like value that was sent: 1 for a like, 0 for taking it back.
         */
        void praiseCommentSuccess(int like);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getReplyList(int commentId, int page, int pageSize, boolean isRefresh);

        /**
         * replyCommentId and replyUserId name the reply being answered and its author.
         */
        void postReply(int commentId, int replyCommentId, int replyUserId, String content);

        void deleteComment(int commentId);

        void praiseComment(int commentId, int like);
    }
}
