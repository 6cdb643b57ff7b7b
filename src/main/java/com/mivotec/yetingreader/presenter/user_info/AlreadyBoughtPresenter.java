/*
 * Loads one page of books the current user has bought, ten per page, and passes them to the view.
 */
package com.mivotec.yetingreader.presenter.user_info;

import com.orhanobut.logger.Logger;
import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.user_info.AlreadyBoughtContract;

import java.util.ArrayList;

public class AlreadyBoughtPresenter extends BaseRxPresenter<AlreadyBoughtContract.View> implements AlreadyBoughtContract.Presenter {

    @Override
    public void getBoughtList(int page) {
        // Page size is fixed at 10, and the caller supplies only the page number.
        addDisposable(HttpManager.getRequest().queryBoughtBooks(MyApplication.userId, page, 10)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(beans -> {
                            // A null result or a null list becomes an empty list, so setBoughtList
                            // always receives a list, which is empty when nothing came back.
                            if (beans != null && beans.getList() != null) {
                                mView.setBoughtList(beans.getList());
                            } else {
                                mView.setBoughtList(new ArrayList<>());
                            }
                        },
                        e -> {
                            // The raw exception message is logged before the cast to ApiException
                            // that supplies the text shown with tag 1.
                            Logger.d(e.getMessage());
                            mView.showError(((ApiException) e).getDisplayMessage(), 1);
                        }));
    }
}
