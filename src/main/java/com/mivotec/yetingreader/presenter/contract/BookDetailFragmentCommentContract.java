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
         * isRefresh tells the view whether to replace the shown list or append to it.
         */
        void setCommentList(List<CommentBean> commentList, boolean isRefresh);

        void postCommentSuccess();

        void deleteCommentSuccess();

        /**
         * Passes back the like value that was sent: 1 for a like, 0 for taking it back.
         */
        void praiseCommentSuccess(int like);

        void replyCommentSuccess();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * Comments of a book and chapter are fetched by page and page size.
         */
        void getCommentList(int bookId, int chapterId, int page, int pageSize, boolean isRefresh);

        void postComment(int bookId, int chapterId, String content, int star);

        void deleteComment(int commentId);

        void replyComment(int commentId, int resId, String content);

        void praiseComment(int commentId, int like);
    }
}
