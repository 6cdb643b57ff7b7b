/*
 * Declares the mine tab's view and presenter: the presenter fetches a message count and the user's
 * info with no arguments, and each result comes back through its own view setter.
 */
package com.mivotec.yetingreader.presenter.contract;

import com.mivotec.yetingreader.base.BaseContract;
import com.mivotec.yetingreader.model.bean.base.MessageCountBean;
import com.mivotec.yetingreader.model.bean.base.UserInfoBean;

public interface MainMineFragmentContract {

    interface View extends BaseContract.BaseView {
        void setMessageCount(MessageCountBean count);

        void setUserInfo(UserInfoBean userInfo);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void getMessageCount();

        void getUserInfo();
    }
}
