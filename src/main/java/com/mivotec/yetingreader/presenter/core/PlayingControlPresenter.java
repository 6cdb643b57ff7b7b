/*
 * Presenter behind the playing control fragment; each method sends one HttpManager request,
 * applies the shared SchedulerProvider transformer and then ResponseHandle.handleResult, and
 * passes the unwrapped result to a matching view callback. Every subscription goes through
 * addDisposable, so the base presenter holds all in-flight requests together. Errors are treated
 * as ApiException and shown through showError with a numeric code: 2 for the collect query, 3 for
 * collecting, 4 for cancelling and 1 for everything else. The collect methods take the user id as
 * a parameter, while the chapter list, user info and statistics calls read MyApplication.userId.
 */
package com.mivotec.yetingreader.presenter.core;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.bean.base.BookDetailBean;
import com.mivotec.yetingreader.model.bean.base.CheckCollectBean;
import com.mivotec.yetingreader.model.bean.base.UserInfoBean;
import com.mivotec.yetingreader.model.bean.response.ChapterListData;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.PlayingControlFragmentContract;

import java.util.List;

import io.reactivex.functions.Consumer;

public class PlayingControlPresenter extends BaseRxPresenter<PlayingControlFragmentContract.View> implements PlayingControlFragmentContract.Presenter{

    @Override
    public void queryCollect(int bookId, int userId) {
        //用户id没有获取之前，就请求服务器，服务器肯定不返回了，就不去请求，免得提示异常
        if(0 == userId)return;
        // The request takes userId first and bookId second, the reverse of this method's
        // parameters. When userId is 0 the view's collect state is left as it was.
        addDisposable(HttpManager.getRequest().queryIfCollect(userId,bookId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(new Consumer<CheckCollectBean>() {
                    @Override
                    public void accept(CheckCollectBean checkCollectBean) throws Exception {
                        // Only a status of exactly 1 marks the book as collected; any other status
                        // value reaches the view as false.
                        mView.setCollect(checkCollectBean.getStatus() == 1);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Code 2 lets the view tell a failed collect-state query apart from the
                        // other failures this presenter reports.
                        mView.showError(((ApiException)throwable).getDisplayMessage(),2);
                    }
                })
        );
    }

    @Override
    public void doCollect(int bookId, int userId) {
        // Unlike queryCollect, there is no check for a zero user id here, so the request is sent
        // whatever userId holds. The returned list is not read; its arrival alone triggers
        // collectSuccess.
        addDisposable(HttpManager.getRequest().doCollect(userId,bookId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> list) throws Exception {
                        mView.collectSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Code 3 marks a failed collect request.
                        mView.showError(((ApiException)throwable).getDisplayMessage(),3);
                    }
                }));
    }

    @Override
    public void cancelCollect(int bookId, int userId) {
        // Same argument order as doCollect: userId first, then bookId.
        addDisposable(HttpManager.getRequest().cancelCollect(userId,bookId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> list) throws Exception {
                        // As with doCollect, the list content is ignored and only success is
                        // signalled.
                        mView.cancelCollectSuccess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Code 4 marks a failed cancel request.
                        mView.showError(((ApiException)throwable).getDisplayMessage(),4);
                    }
                }));
    }

    @Override
    public void getBookDetail(int bookId) {
        addDisposable(HttpManager.getRequest().getBookDetail(bookId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.<BookDetailBean>handleResult())
                .subscribe(new Consumer<BookDetailBean>() {
                    @Override
                    public void accept(BookDetailBean bookDetailBean) throws Exception {
                        // The view gets the detail bean exactly as handleResult unwrapped it, with
                        // no checks here.
                        mView.setBookDetail(bookDetailBean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(((ApiException)throwable).getDisplayMessage(),1);
                    }
                }));
    }

    /**
     * The body is empty, so a call sends no request and the view gets no callback.
     */
    @Override
    public void getPlayingChapter(int bookId, long chapterId) {

    }


    @Override
    public void getChapterList(int bookId, int sort, int page, final boolean isAddToHead) {
        // The page size of 10000 means one page normally holds the whole directory, so page 1 with
        // this size returns up to 10000 chapters in a single response. isAddToHead is final so the
        // anonymous consumer below can capture it.
        addDisposable(HttpManager.getRequest().getBookDirectory(MyApplication.userId,bookId, sort,page,10000)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.<ChapterListData>handleResult())
                .subscribe(new Consumer<ChapterListData>() {
                    @Override
                    public void accept(ChapterListData listData) throws Exception {
                        // isAddToHead is passed through unchanged, so the view, not this
                        // presenter, decides whether the new page goes before or after the
                        // chapters it already has.
                        mView.setChapterList(listData.getList(), isAddToHead);
                        // The count comes from the response's extra block, not from the size of
                        // the returned list.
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
    public void getUserInfo() {
        // No zero check on MyApplication.userId here, unlike doStatistics, so the query is sent
        // even before a user id is set.
        addDisposable(HttpManager.getRequest().queryUserInfo(MyApplication.userId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.<UserInfoBean>handleResult())
                .subscribe(new Consumer<UserInfoBean>() {
                    @Override
                    public void accept(UserInfoBean userInfoBean) throws Exception {
                        mView.setUserInfo(userInfoBean);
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
        // With no user id, nothing is sent and the view gets neither statisticsSucess nor an
        // error.
        if (MyApplication.userId==0){
            return;
        }
        // The last argument is 2 here; DownloadPickPresenter makes the same recordCollect call
        // with 3.
        addDisposable(HttpManager.getRequest().recordCollect(MyApplication.userId,bookId,chapterId,2)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.<List<String>>handleResult())
                .subscribe(new Consumer<List<String>>() {
                    @Override
                    public void accept(List<String> list) throws Exception {
                        mView.statisticsSucess();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.showError(((ApiException) throwable).getDisplayMessage(), 1);
                    }
                }));
    }
}
