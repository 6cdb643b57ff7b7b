/*
 * Declares a View with a Context getter and a finishLoading hook, and a Presenter that adds no
 * requests beyond BasePresenter.
 */
package com.mivotec.yetingreader.presenter.contract.main_go_to;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;

public interface PopularListContract {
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
