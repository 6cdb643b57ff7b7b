/*
 * Declares a category tab of the home page, like the first tab but without banners or categories:
 * recommended columns and a paged you-may-like list are both fetched for a categoryId.
 */
package com.mivotec.yetingreader.presenter.contract;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.BookColumnBean;
import com.mivotec.yetingreader.model.bean.base.BookItemBean;

import java.util.List;

public interface MainHomeFragmentOtherContract {

    interface View extends BaseContract.BaseView {
        void setNovelList(List<BookColumnBean> novels);

        void setYouMayLikeBooks(List<BookItemBean> novels, boolean isRefresh);

        void finishLoading();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getRecommendList(int categoryId);

        void getYouMayLike(int categoryId, int page, boolean isRefresh);
    }
}
