/*
 * Declares empty view and presenter types that only extend the base contract ones.
 */
package com.mivotec.yetingreader.presenter.contract;

import com.mivotec.yetingreader.base.BaseContract;

public interface MainHomeFragmentContract {

    interface View extends BaseContract.BaseView {
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
    }
}
