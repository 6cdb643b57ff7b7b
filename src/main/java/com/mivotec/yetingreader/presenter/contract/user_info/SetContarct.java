/*
 * Declares an empty View and Presenter pair with no members beyond the base contracts.
 */
package com.mivotec.yetingreader.presenter.contract.user_info;

import com.mivotec.yetingreader.base.BaseContract;

public interface SetContarct {
    interface View extends BaseContract.BaseView {

    }

    interface Presenter extends BaseContract.BasePresenter<View> {

    }
}
