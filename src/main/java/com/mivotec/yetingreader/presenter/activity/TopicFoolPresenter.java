/*
 * Fetches the topic page data and the share data for an id through HttpManager's request, applies
 * the provider's schedulers and then ResponseHandle.handleResult, and hands each result to the
 * matching view setter; both methods follow the same pattern.
 */
package com.mivotec.yetingreader.presenter.activity;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.activity.TopicFoolContract;

public class TopicFoolPresenter extends BaseRxPresenter<TopicFoolContract.View> implements TopicFoolContract.Presenter {

    @Override
    public void getTopicList() {
        // The Disposable returned by subscribe is registered through addDisposable from the base
        // presenter.
        addDisposable(HttpManager.getRequest().getTopicFoolPageData()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(response -> {
                    mView.setTopicList(response);
                }, throwable -> {
                    // A failure is cast to ApiException and its display message shown with 1 as
                    // the second argument, as in getShareData.
                    mView.showError(((ApiException) throwable).getDisplayMessage(), 1);
                }));
    }

    @Override
    public void getShareData(int id) {
        addDisposable(HttpManager.getRequest().createShareData(id)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(response -> {
                    mView.setShareData(response);
                }, throwable -> {
                    mView.showError(((ApiException) throwable).getDisplayMessage(), 1);
                }));
    }
}
