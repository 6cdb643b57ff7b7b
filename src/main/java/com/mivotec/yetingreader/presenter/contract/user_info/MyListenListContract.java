/*
 * Contract for the user's own listen lists. queryMyListenList takes no page or id, and its result
 * arrives through setListenList. There is no finishLoading here, unlike the paged list contracts.
 */
package com.mivotec.yetingreader.presenter.contract.user_info;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.ListenListBean;

import java.util.List;

public interface MyListenListContract {
    interface View extends BaseContract.BaseView {

        /**
         * 设置听单列表
         *
         * @param listenList 听单列表
         */
        void setListenList(List<ListenListBean> listenList);

        Context getContext();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 查询我的听单列表
         */
        void queryMyListenList();
    }
}
