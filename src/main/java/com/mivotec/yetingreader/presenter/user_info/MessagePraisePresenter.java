/*
 * Loads one page of praise messages for the current user, ten per page, and passes them to the
 * view.
 */
package com.mivotec.yetingreader.presenter.user_info;

import com.orhanobut.logger.Logger;
import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.user_info.MessagePraiseContract;

import java.util.ArrayList;

public class MessagePraisePresenter extends BaseRxPresenter<MessagePraiseContract.View> implements MessagePraiseContract.Presenter {
    @Override
    public void getPraiseList(int page) {
        addDisposable(HttpManager.getRequest().queryMessagePraise(MyApplication.userId, page, 10)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(beans -> {
                            // A null response or a null list becomes an empty list, so
                            // setPraiseList is always called with a list, even when the response
                            // has no body.
                            if (beans != null && beans.getList() != null) {
                                mView.setPraiseList(beans.getList());
                            } else {
                                mView.setPraiseList(new ArrayList<>());
                            }
                        },
                        e -> {
                            // The raw exception message goes to the debug log, and the view gets
                            // the ApiException display message with tag 1.
                            Logger.d(e.getMessage());
                            mView.showError(((ApiException) e).getDisplayMessage(), 1);
                        }));
    }
}
