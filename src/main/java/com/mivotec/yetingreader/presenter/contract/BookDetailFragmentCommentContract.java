package com.mivotec.yetingreader.presenter.contract;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.CommentBean;

import java.util.List;

/**
 * Contract for the comment tab of the book detail screen.
 */
public interface BookDetailFragmentCommentContract {
    interface View extends BaseContract.BaseView {
        Context getContext();

        /**
         * isAdd tells the view whether to append to the shown list or replace it.
         */
        void setCommentList(List<CommentBean> commentList, boolean isAdd);

        void postCommentSuccess();

        void deleteCommentSuccess();

        /**
         * Passes back the id of the praised comment so the view can update that entry.
         */
        void praiseCommentSuccess(int commentId);

        void replyCommentSuccess();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * Comments are filtered by stars and fetched by size and page.
         */
        void getCommentList(int resId, int stars, int size, int page, boolean isOrderChange);

        void postComment(int resId, int stars, String content, int tryListen);

        void deleteComment(int commentId);

        void replyComment(int commentId, int resId, String content);

        void praiseComment(int praiseType, int commentId);
    }
}
