/*
 * Declares an empty Presenter and a View whose only addition to BaseView is a Context getter.
 */
package com.mivotec.yetingreader.presenter.contract.download;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;

public interface DownloadContract {
    interface View extends BaseContract.BaseView {
        Context getContext();


    }

    interface Presenter extends BaseContract.BasePresenter<View> {
    }
}
