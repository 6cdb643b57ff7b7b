/*
 * Fetches one page of books in a quality list for the detail screen and hands only the list part
 * of the wrapped response to setList. No loading tip is shown; on failure the view gets the error
 * with tag 1 and then finishLoading.
 */
package com.mivotec.yetingreader.presenter.main_go_to;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.main_go_to.QualityListDetailContract;

public class QualityListDetailPresenter extends BaseRxPresenter<QualityListDetailContract.View> implements QualityListDetailContract.Presenter {

    @Override
    public void getQualityListDetail(int userId, int listId, int page) {
        // The fourth argument fixes the page size at 10. userId, listId and page are passed
        // through unchanged.
        addDisposable(HttpManager.getRequest().queryQualityListBooks(userId, listId, page, 10)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(listWithExtra -> {
                    // Any extra data in listWithExtra besides getList is discarded.
                    mView.setList(listWithExtra.getList());
                }, throwable -> {
                    mView.showError(((ApiException) throwable).getDisplayMessage(), 1);
                    mView.finishLoading();
                }));
    }
}
