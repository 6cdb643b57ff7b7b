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
         * isAdd tells the view whether to append the replies or replace them.
         */
        void setCommentList(List<CommentReplyBean> replayData, boolean isAdd);

        void setReplyCount(int total);

        void replyCommentSuccess();

        void deleteCommentSuccess();

        /**
         * Unlike the comment tabs, this passes a list position rather than a comment id.
         */
        void praiseCommentSuccess(int position);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getReplyList(int commentId, int size, int page, boolean isAdd);

        /**
         * replyTo names the reply being answered within the comment thread.
         */
        void postReply(int commentId, int replyTo, int resId, String content);

        void deleteComment(int commentId);

        void praiseComment(int praiseType, int commentId);
    }
}
