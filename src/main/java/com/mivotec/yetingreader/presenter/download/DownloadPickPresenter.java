/*
 * Presenter for choosing chapters to download: it loads a book's directory page by page and
 * records a statistics event. Both requests follow the shared chain of an HttpManager call, the
 * scheduler transformer from SchedulerProvider and ResponseHandle.handleResult, with subscriptions
 * kept through addDisposable. The directory uses MyApplication.userId together with the caller's
 * book, sort and page values. Failures of either request are reported to the view with code 1.
 */
package com.mivotec.yetingreader.presenter.download;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.bean.response.ChapterListData;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.download.DownloadPickContract;

import java.util.List;

import io.reactivex.functions.Consumer;

public class DownloadPickPresenter extends BaseRxPresenter<DownloadPickContract.View>  implements DownloadPickContract.Presenter{
    @Override
    public void getCapitalList(int bookId, int sort, int page) {
        // Pages here hold 50 chapters, so page 3 covers chapters 101 to 150 of the chosen sort
        // order; this uses getDownloadBookDirectory rather than the getBookDirectory call of
        // PlayingControlPresenter.
        addDisposable(HttpManager.getRequest().getDownloadBookDirectory(MyApplication.userId,bookId, sort,page,50)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.<ChapterListData>handleResult())
                .subscribe(new Consumer<ChapterListData>() {
                    @Override
                    public void accept(ChapterListData listData) throws Exception {
                        // Each page's list is handed over on its own; the view, not this
                        // presenter, combines pages.
                        mView.setCapitalList(listData.getList());
                        // The count comes from the response's extra block, so with 50-chapter
                        // pages the view can use it to decide whether more pages remain.
                        mView.setTotalCount(listData.getExtra().getCount());
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(((ApiException) throwable).getDisplayMessage(), 1);
                    }
                }));
    }

    @Override
    public void doStatistics(int bookId, String chapterId) {
        // With no user id set, nothing is sent and the view gets no callback.
        if (MyApplication.userId==0){
            return;
        }
        // The last argument is 3 here, where PlayingControlPresenter passes 2 for the same
        // recordCollect call.
        addDisposable(HttpManager.getRequest().recordCollect(MyApplication.userId,bookId,chapterId,3)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.<List<String>>handleResult())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> list) throws Exception {
                        mView.statisticsSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(((ApiException) throwable).getDisplayMessage(), 1);
                    }
                }));
    }
}
