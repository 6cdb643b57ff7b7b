package com.mivotec.yetingreader.presenter.contract;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.BookDetailBean;
import com.mivotec.yetingreader.model.bean.base.ChapterBean;
import com.mivotec.yetingreader.model.bean.base.UserInfoBean;

import java.util.List;

/**
 * Contract for the chapter tab of the book detail screen.
 */
public interface BookDetailFragmentChaptersContract {
    interface View extends BaseContract.BaseView {
        /**
         * The flag travels with the list so the view can tell a page loaded ahead of the shown
         * ones apart from a further page.
         */
        void setCapitalList(List<ChapterBean> chapterList, boolean isPreLoad);

        void setAudioDetail(BookDetailBean audio);

        void setUserInfo(UserInfoBean user);

        void setTotalCount(int totalCount);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * Chapters are fetched page by page in the given sort order, and isPreLoad is passed on
         * to setCapitalList.
         */
        void getCapitalList(int bookId, int sort, int page, boolean isPreLoad);

        void getAudioDetail(int bookId);

        void getUserInfo();
    }
}
