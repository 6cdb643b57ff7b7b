package com.mivotec.yetingreader.presenter.contract;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.BookDetailBean;

/**
 * Contract between the book detail screen and its presenter.
 */
public interface BookDetailContract {
    interface View extends BaseContract.BaseView {
        Context getContext();

        void setBookDetail(BookDetailBean book);

        void setCollect(boolean result);

        void collectSuccess();

        void cancelCollectSuccess();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getBookDetail(int bookId);

        /**
         * Collect calls are keyed by book id and user id. Answers come back via
         * setCollect, collectSuccess or cancelCollectSuccess.
         */
        void queryCollect(int bookId, int userId);

        void doCollect(int bookId, int userId);

        void cancelCollect(int bookId, int userId);
    }
}
