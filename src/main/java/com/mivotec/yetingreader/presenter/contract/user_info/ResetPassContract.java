package com.mivotec.yetingreader.presenter.contract.user_info;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;

public interface ResetPassContract {
    interface View extends BaseContract.BaseView {

        /**
         * 编辑成功
         */
        void editSuccess();

        Context getContext();
    }

    /**
     * Takes the old password too, unlike SetPassContract, whose setPass takes only the new one.
     */
    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 重置密码
         *
         * @param oldPassword 旧密码
         * @param newPassword 新密码
         */
        void resetPass(String oldPassword, String newPassword);
    }
}
