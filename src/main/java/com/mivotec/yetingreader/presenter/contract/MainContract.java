/*
 * Declares the main screen's view and presenter, which fetch a book's detail by album id and a
 * refreshed token, each returned through its matching view setter.
 */
package com.mivotec.yetingreader.presenter.contract;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.BookDetailBean;

public interface MainContract {

    interface View extends BaseContract.BaseView {
        void setBookDetail(BookDetailBean bookDetail);

        void setRefreshToken(String result);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void getBookDetail(int albumId);

        void getRefreshToken();
    }
}
