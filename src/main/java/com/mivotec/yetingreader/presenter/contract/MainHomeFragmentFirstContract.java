/*
 * Declares the home page's first tab: the presenter fetches banners, categories, a recommended
 * column list and a paged you-may-like list, and the view receives each through its own setter,
 * plus finishLoading.
 */
package com.mivotec.yetingreader.presenter.contract;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.BannerBean;
import com.mivotec.yetingreader.model.bean.base.BaseCategoryBean;
import com.mivotec.yetingreader.model.bean.base.BookColumnBean;
import com.mivotec.yetingreader.model.bean.base.BookItemBean;

import java.util.List;

public interface MainHomeFragmentFirstContract {

    interface View extends BaseContract.BaseView {
        void setBanners(List<BannerBean> bannerList);

        void setCategory(List<BaseCategoryBean> category);

        /**
         * Recommended books arrive grouped as BookColumnBean columns, while the you-may-like list
         * is flat BookItemBean items.
         */
        void setNovelList(List<BookColumnBean> novels);

        void setYouMayLikeBooks(List<BookItemBean> novels, boolean isRefresh);

        void finishLoading();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getBannerList();

        void getCategory();

        void getRecommendList();

        /**
         * page selects which batch to fetch, and isRefresh marks a refresh as opposed to a
         * further page.
         */
        void getYouMayLike(int page, boolean isRefresh);
    }
}
