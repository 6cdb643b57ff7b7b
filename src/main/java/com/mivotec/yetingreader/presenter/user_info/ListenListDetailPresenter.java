/*
 * Manages one listen list given by id: it loads the list's books page by page with header details,
 * removes books, and changes the cover or title. Each edit or delete shows a loading dialog that
 * both of its callbacks dismiss, while the list query runs without one. Each method reports
 * failures with its own tag, from 1 to 4, so the tag tells which call failed.
 */
package com.mivotec.yetingreader.presenter.user_info;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.user_info.ListenListDetailContract;

public class ListenListDetailPresenter extends BaseRxPresenter<ListenListDetailContract.View> implements ListenListDetailContract.Presenter {
    @Override
    public void queryListBooks(int id, int page, int pageSize, boolean isRefresh) {
        // The request takes userId, id, page and pageSize in that order. Here the caller chooses
        // the page size, unlike the fixed 10 used in the other list presenters.
        addDisposable(HttpManager.getRequest().queryListBooks(MyApplication.userId, id, page, pageSize)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(bean -> {
                            // isRefresh is only passed through to the view. The header is set
                            // again from every page's response, not just the first, using info for
                            // the cover and name and extra for the count.
                            mView.setListBooks(bean.getList(), isRefresh);
                            mView.setDetail(bean.getInfo().getCover(), bean.getInfo().getName(), bean.getExtra().getCount());
                        }, e -> {
                            mView.showError(((ApiException) e).getDisplayMessage(), 1);
                        }
                ));
    }

    @Override
    public void deleteBooks(int id, String bookIds) {
        showLoadingTip(mView.getContext());
        // deleteFromList takes bookIds before the list id, which is the reverse of the order
        // editListenCovor uses. bookIds is sent as a single string built by the caller.
        addDisposable(HttpManager.getRequest().deleteFromList(MyApplication.userId, bookIds, id)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(beans -> {
                            tipDialog.dismiss();
                            mView.deleteSuccess();
                        },
                        e -> {
                            tipDialog.dismiss();
                            mView.showError(((ApiException) e).getDisplayMessage(), 2);
                        }));
    }

    @Override
    public void editCover(int id, String path) {
        showLoadingTip(mView.getContext());
        // editListenCovor takes the list id before the path, so its argument order differs from
        // the delete and title calls.
        addDisposable(HttpManager.getRequest().editListenCovor(MyApplication.userId, id, path)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(beans -> {
                            tipDialog.dismiss();
                            mView.editCoverSuccess();
                        },
                        e -> {
                            tipDialog.dismiss();
                            mView.showError(((ApiException) e).getDisplayMessage(), 3);
                        }));
    }

    @Override
    public void editTitle(int id, String name) {
        showLoadingTip(mView.getContext());
        // editListenTitle also takes the name before the list id.
        addDisposable(HttpManager.getRequest().editListenTitle(MyApplication.userId, name, id)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(beans -> {
                            tipDialog.dismiss();
                            mView.editTitleSuccess();
                        },
                        e -> {
                            tipDialog.dismiss();
                            mView.showError(((ApiException) e).getDisplayMessage(), 4);
                        }));
    }

}
