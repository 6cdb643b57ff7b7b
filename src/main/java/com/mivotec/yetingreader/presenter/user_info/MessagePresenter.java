/*
 * Loads update messages page by page and fetches message counts for the current user. The count
 * request sends two values kept in SPUtil under CHECK_COMMENT_TIME and CHECK_PRAISE_TIME. Whatever
 * other code last stored under those keys is what the server receives.
 */
package com.mivotec.yetingreader.presenter.user_info;

import com.orhanobut.logger.Logger;
import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.user_info.MessageContract;
import com.mivotec.yetingreader.utils.SPUtil;

import java.util.ArrayList;

public class MessagePresenter extends BaseRxPresenter<MessageContract.View> implements MessageContract.Presenter {
    @Override
    public void getUpdateList(int page) {
        addDisposable(HttpManager.getRequest().queryMessageUpdate(MyApplication.userId, page, 10)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(beans -> {
                            // A null response or a null list becomes an empty list, so
                            // setUpdateList always receives a list. Page size is fixed at 10.
                            if (beans != null && beans.getList() != null) {
                                mView.setUpdateList(beans.getList());
                            } else {
                                mView.setUpdateList(new ArrayList<>());
                            }
                        },
                        e -> {
                            Logger.d(e.getMessage());
                            mView.showError(((ApiException) e).getDisplayMessage(), 1);
                        }));
    }

    @Override
    public void queryMessageCount() {
        // Both stored values are read from SPUtil on every call and cast to String, in the order
        // comment time then praise time. mView.getContext() is used here, so the view must be
        // attached before this runs.
        addDisposable(HttpManager.getRequest().queryMessageCount(MyApplication.userId,
                (String) SPUtil.get(mView.getContext(), "CHECK_COMMENT_TIME", ""),
                (String) SPUtil.get(mView.getContext(), "CHECK_PRAISE_TIME", ""))
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(beans -> {
                            // The count result is handed to setMessageCount as returned, with no
                            // null check, and a failure shows tag 1.
                            mView.setMessageCount(beans);
                        },
                        e -> {
                            Logger.d(e.getMessage());
                            mView.showError(((ApiException) e).getDisplayMessage(), 1);
                        }));
    }
}
