/*
 * Backs the searchable library screen: getRepoList runs a filtered search and getCategoryList
 * loads the category choices. The search keeps its own Disposable, so starting a new search
 * disposes the previous one and an older reply cannot overwrite newer results. The reset flag goes
 * untouched to setRepoList. Searches report errors with tag 1 and category loads with tag 2.
 */
package com.mivotec.yetingreader.presenter.main_go_to;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.main_go_to.RepositoryContract;

import io.reactivex.disposables.Disposable;

public class RepositoryPresenter extends BaseRxPresenter<RepositoryContract.View> implements RepositoryContract.Presenter {

    /**
     * Holds only the latest search; null until the first getRepoList call.
     */
    Disposable disposable;

    @Override
    public void getRepoList(String keyword, int order, int categoryId, int anchorForm, int isFinish, int isVip, int page, boolean reset) {
        // cancel any search still in flight
        if (disposable != null) {
            disposable.dispose();
        }
        // The page size is fixed at 10, and the trailing 0 is sent as given.
        disposable = HttpManager.getRequest().searchRepositoryV2(
                keyword, order, categoryId, anchorForm, isFinish, isVip, page, 10, 0
        )
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(repoListWithExtra -> {
                    mView.setRepoList(repoListWithExtra.getList(), reset);
                }, throwable -> {
                    mView.showError(((ApiException) throwable).getDisplayMessage(), 1);
                });
        addDisposable(disposable);
    }

    @Override
    public void getCategoryList() {
        addDisposable(HttpManager.getRequest().getCategoryConfigV2(2)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(categoryList -> {
                    mView.setCategoryList(categoryList);
                }, throwable -> {
                    mView.showError(((ApiException) throwable).getDisplayMessage(), 2);
                }));
    }
}
