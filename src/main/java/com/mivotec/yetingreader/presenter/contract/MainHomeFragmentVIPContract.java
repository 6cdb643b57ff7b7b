/*
 * Declares the VIP tab of the home page, whose presenter loads recommended columns for a category,
 * a free book list, the user's info and a free VIP request, each answered by a view call.
 */
package com.mivotec.yetingreader.presenter.contract;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.BookColumnBean;
import com.mivotec.yetingreader.model.bean.base.BookItemBean;
import com.mivotec.yetingreader.model.bean.base.UserInfoBean;

import java.util.List;

public interface MainHomeFragmentVIPContract {

    interface View extends BaseContract.BaseView {
        void setRecommendList(List<BookColumnBean> recommendList);

        void setFreeList(List<BookItemBean> freeList, boolean isRefresh);

        /**
         * Success of getFreeVip carries no data.
         */
        void getFreeVipSuccess();

        void setUserInfo(UserInfoBean userInfo);

        void finishLoading();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getRecommendList(int categoryId);

        void getFreeBookList();

        void getFreeVip();

        void queryUserInfo();
    }
}
