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
         * The order flag travels with the list so the view can tell a reordering apart from a
         * further page.
         */
        void setCapitalList(List<ChapterBean> chapterList, boolean isOrderChange);

        void setAudioDetail(BookDetailBean audio);

        void setUserInfo(UserInfoBean user);

        void setTotalCount(int totalCount);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        /**
         * Chapters are fetched page by page with the given size, and isInversion selects the
         * reversed order.
         */
        void getCapitalList(int resId, int page, int size, boolean isInversion);

        void getAudioDetail(int bookId);

        void getUserInfo();
    }
}
