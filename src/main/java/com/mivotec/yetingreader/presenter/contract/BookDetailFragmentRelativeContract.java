package com.mivotec.yetingreader.presenter.contract;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.BookItemBean;

import java.util.List;

/**
 * Contract for the related books tab, which can also collect and uncollect a book.
 */
public interface BookDetailFragmentRelativeContract {
    interface View extends BaseContract.BaseView {
        void setRelativeBookList(List<BookItemBean> bookList);

        void collectSuccess();

        void cancelCollectSuccess();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * type is passed through with the book id to choose which related list is loaded.
         */
        void getRelativeBookList(int bookId, int type);

        void doCollect(int moduleType, int resId);

        void cancelCollect(int moduleType, int resId);
    }
}
