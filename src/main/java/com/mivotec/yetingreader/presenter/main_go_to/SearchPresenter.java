/*
 * Serves the search screen with two independent requests. getSearchList sends the query, the
 * current MyApplication.userId, the page and a size of 10, then gives the list part of the result
 * to setSearchList. getHotList fetches hot keywords for setHotList. Both report errors under the
 * same tag 3 and then call finishLoading, so the tag alone does not show which request failed.
 */
package com.mivotec.yetingreader.presenter.main_go_to;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.main_go_to.SearchContract;

public class SearchPresenter extends BaseRxPresenter<SearchContract.View> implements SearchContract.Presenter {

    @Override
    public void getSearchList(String query, int page) {
        addDisposable(HttpManager.getRequest().search(query, MyApplication.userId, page, 10)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(bookListWithExtra -> {
                    // Only getList from the wrapped response reaches the view.
                    mView.setSearchList(bookListWithExtra.getList());
                }, throwable -> {
                    mView.showError(((ApiException) throwable).getDisplayMessage(), 3);
                    mView.finishLoading();
                }));
    }

    @Override
    public void getHotList() {
        addDisposable(HttpManager.getRequest().getHotKeywordV2()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(hotKeywordBeans -> {
                    mView.setHotList(hotKeywordBeans);
                }, throwable -> {
                    mView.showError(((ApiException) throwable).getDisplayMessage(), 3);
                    mView.finishLoading();
                }));
    }
}
