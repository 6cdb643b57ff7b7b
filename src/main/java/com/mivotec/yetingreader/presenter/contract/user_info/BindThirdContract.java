/*
 * Contract for linking a third-party login. bind passes the external openId and an int type.
 * bindSuccess is the View's only result callback and carries no data.
 */
package com.mivotec.yetingreader.presenter.contract.user_info;

import android.content.Context;

import com.mivotec.yetingreader.base.BaseContract;

public interface BindThirdContract {

    interface View extends BaseContract.BaseView {

        /**
         * 绑定成功
         */
        void bindSuccess();

        Context getContext();
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        /**
         * 绑定第三方登录
         *
         * @param openId 第三方编号
         * @param type   类型
         */
        void bind(String openId, int type);
    }
}
