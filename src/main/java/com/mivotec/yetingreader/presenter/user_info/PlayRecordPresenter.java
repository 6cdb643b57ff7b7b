/*
 * Loads pages of the user's play records filtered by a keyword, and deletes single records by book
 * id, reporting each result to the view. Both methods build the same chain: a request keyed by
 * MyApplication.userId, the scheduler transformer, ResponseHandle.handleResult, and then a
 * subscription whose Disposable is registered with addDisposable.
 */
package com.mivotec.yetingreader.presenter.user_info;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.user_info.PlayRecordContract;

public class PlayRecordPresenter extends BaseRxPresenter<PlayRecordContract.View> implements PlayRecordContract.Presenter
{

    /**
     * Requests one page of ten records, with page and keyword sent unchanged; for example, page 2
     * asks for the second block of ten. Only getList() of the reply reaches the view.
     */
    @Override
    public void getPlayRecord(String keyword, int page)
    {
        addDisposable(
                HttpManager.getRequest()
                        .queryPlayRecord(MyApplication.userId, keyword, page, 10)
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .compose(ResponseHandle.handleResult())
                        .subscribe(
                                recordList ->
                                {
                                    mView.setRecordList(recordList.getList());
                                }
                                , throwable ->
                                {
                                    // On failure the view is told to stop loading after the error
                                    // is shown; the success path above does not call finishLoading
                                    // here.
                                    mView.showError(((ApiException) throwable).getDisplayMessage(), 1);
                                    mView.finishLoading();
                                }
                        )
        );
    }

    /**
     * The reply body is not read; on success the view only gets deleteSuccess.
     */
    @Override
    public void deletePlayRecord(int bookId)
    {
        addDisposable(HttpManager.getRequest()
                .deletePlayRecord(MyApplication.userId, bookId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(
                        response ->
                        {
                            mView.deleteSuccess();
                        }
                        , throwable ->
                        {
                            mView.showError(((ApiException) throwable).getDisplayMessage(), 1);
                        }
                )
        );
    }
}
