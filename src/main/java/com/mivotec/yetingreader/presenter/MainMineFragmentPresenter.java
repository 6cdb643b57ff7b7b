/*
 * Feeds the Mine tab with user info and a message count. Each is fetched through HttpManager with
 * the shared scheduler and ResponseHandle.handleResult transformers. The result is handed to the
 * view, or the error is shown with tag 1.
 */
package com.mivotec.yetingreader.presenter;

import com.orhanobut.logger.Logger;
import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.MainMineFragmentContract;
import com.mivotec.yetingreader.utils.SPUtil;

public class MainMineFragmentPresenter extends BaseRxPresenter<MainMineFragmentContract.View>
        implements MainMineFragmentContract.Presenter {

    @Override
    public void getUserInfo() {
        addDisposable(
                HttpManager.getRequest()
                .queryUserInfo(MyApplication.userId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(userInfoBean -> {
                    mView.setUserInfo(userInfoBean);
                },throwable -> {
                    mView.showError(((ApiException) throwable).getDisplayMessage(),1);
                })
        );
    }

    @Override
    public void getMessageCount() {
        // The count request sends the stored CHECK_COMMENT_TIME and CHECK_PRAISE_TIME values from
        // SPUtil. A key never saved yields the default "", so an empty string is sent for it.
        addDisposable(
                HttpManager.getRequest()
                        .queryMessageCount(MyApplication.userId, (String) SPUtil.get(MyApplication.getContext(), "CHECK_COMMENT_TIME",""),
                                (String) SPUtil.get(MyApplication.getContext(),"CHECK_PRAISE_TIME",""))
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .compose(ResponseHandle.handleResult())
                        .subscribe(messageCountBean -> {
                            mView.setMessageCount(messageCountBean);
                        },throwable -> {
                            // The raw message is logged before the display message is shown, which
                            // the user-info error path does not do.
                            Logger.d(throwable.getMessage());
                            mView.showError(((ApiException) throwable).getDisplayMessage(),1);
                        })
        );
    }
}
