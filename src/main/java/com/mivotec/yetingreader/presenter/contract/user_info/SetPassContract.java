/*
 * Contract for setting a password. setPass sends only the new password, and editSuccess is the
 * View's sole callback, so failure has no dedicated hook here.
 */
package com.mivotec.yetingreader.presenter.contract.user_info;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;

public interface SetPassContract {
    interface View extends BaseContract.BaseView {

        /**
         * 编辑成功
         */
        void editSuccess();

        Context getContext();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 设置密码
         *
         * @param password 密码
         */
        void setPass(String password);
    }
}
