/*
 * Declares a related-book list screen, whose view receives the list and success notices for
 * collecting or cancelling a collect.
 */
package com.mivotec.yetingreader.presenter.contract;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.BookItemBean;

import java.util.List;

public interface BookDetailFragmentRelativeContract {
    interface View extends BaseContract.BaseView {
        void setRelativeBookList(List<BookItemBean> bookList);

        void collectSuccess();

        void cancelCollectSuccess();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * userId is not sent; the book id alone chooses which related list is loaded.
         */
        void getRelativeBookList(int bookId, int userId);

        /**
         * Keyed by book id and user id, like cancelCollect.
         */
        void doCollect(int bookId, int userId);

        void cancelCollect(int bookId, int userId);
    }
}
