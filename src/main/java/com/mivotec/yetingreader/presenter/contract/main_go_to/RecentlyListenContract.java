/*
 * Same shape as PopularListContract: a View with a Context getter and finishLoading, and a
 * Presenter that declares no requests of its own.
 */
package com.mivotec.yetingreader.presenter.contract.main_go_to;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;

public interface RecentlyListenContract {
    interface View extends BaseContract.BaseView {

        Context getContext();

        /**
         * 完成加载（上啦加载更多用）
         */
        void finishLoading();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

    }
}
