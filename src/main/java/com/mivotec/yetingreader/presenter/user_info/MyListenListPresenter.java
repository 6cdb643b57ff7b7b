/*
 * Loads the current user's listen list from the server and hands it to the view, with a loading
 * tip shown while the request runs. The request observable is composed with the scheduler
 * transformer and then ResponseHandle.handleResult before it is subscribed. The subscription's
 * Disposable goes to addDisposable from BaseRxPresenter.
 */
package com.mivotec.yetingreader.presenter.user_info;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.user_info.MyListenListContract;

public class MyListenListPresenter extends BaseRxPresenter<MyListenListContract.View> implements MyListenListContract.Presenter
{

    @Override
    public void queryMyListenList()
    {
        // The tip is opened before the request so that both callbacks below have a tipDialog to
        // dismiss, on success and on failure alike.
        showLoadingTip(mView.getContext());
        addDisposable(
                HttpManager.getRequest()
                        .queryMyListenList(MyApplication.userId, 0)
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .compose(ResponseHandle.handleResult())
                        .subscribe(
                                listenList ->
                                {
                                    tipDialog.dismiss();
                                    mView.setListenList(listenList);
                                }
                                , throwable ->
                                {
                                    tipDialog.dismiss();
                                    // The error is cast to ApiException for its display text, and
                                    // the view receives it together with 3.
                                    mView.showError(((ApiException) throwable).getDisplayMessage(), 3);
                                }
                        )
        );
    }
}
