/*
 * Declares the playing screen's view and presenter: a book's detail is fetched by book id and an
 * ad by ad id, and the view receives each bean through its setter.
 */
package com.mivotec.yetingreader.presenter.contract;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.AdsBean;
import com.mivotec.yetingreader.model.bean.base.BookDetailBean;

/**
 * Describe: 播放界面
 **/
public interface PlayingContract {
    interface View extends BaseContract.BaseView {
        Context getContext();

        void setBookDetail(BookDetailBean book);

        void setAds(AdsBean ads);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getBookDetail(int bookId);

        void getAds(int adID);
    }
}
