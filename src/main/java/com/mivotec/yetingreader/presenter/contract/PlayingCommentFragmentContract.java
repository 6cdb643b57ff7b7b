package com.mivotec.yetingreader.presenter.contract;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.CommentBean;

import java.util.List;

/**
 * Contract for the comment tab on the playing screen.
 */
public interface PlayingCommentFragmentContract {
    interface View extends BaseContract.BaseView {
        Context getContext();

        /**
         * isRefresh tells the view whether to replace the shown comments or append to them.
         */
        void setCommentList(List<CommentBean> commentList, boolean isRefresh);

        void postCommentSuccess();

        void deleteCommentSuccess();

        /**
         * Passes back the like value that was sent: 1 for a like, 0 for taking it back.
         */
        void praiseCommentSuccess(int like);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * Comments of a book and chapter are fetched by page and page size.
         */
        void getCommentList(int bookId, int chapterId, int page, int pageSize, boolean isRefresh);

        void postComment(int bookId, int chapterId, String content, int star);

        void deleteComment(int commentId);

        void praiseComment(int commentId, int like);
    }

}
