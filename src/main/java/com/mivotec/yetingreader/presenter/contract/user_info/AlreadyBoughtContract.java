/*
 * Contract for the purchased-books list. getBoughtList asks for one page by number, the page comes
 * back as BoughtBookBean rows through setBoughtList, and finishLoading ends a load-more.
 */
package com.mivotec.yetingreader.presenter.contract.user_info;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.BoughtBookBean;

import java.util.List;

public interface AlreadyBoughtContract {
    interface View extends BaseContract.BaseView {

        /**
         * 设置购买列表
         *
         * @param boughtList 购买列表
         */
        void setBoughtList(List<BoughtBookBean> boughtList);

        Context getContext();

        /**
         * 完成加载（上啦加载更多用）
         */
        void finishLoading();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 获取购买列表
         *
         * @param page 页码
         */
        void getBoughtList(int page);
    }
}
