/*
 * Drives the comment list on a book's detail screen: paging comments, posting, deleting and liking
 * them. Each action is one request that carries MyApplication.userId first and uses the same
 * scheduling and unwrapping as the other presenters. Failures go to showError under codes 0x01 to
 * 0x04, one per action. Posting and deleting open a loading tip first and close tipDialog in both
 * the success and error branches, so the tip closes however the request ends. Paging and liking
 * run without a tip.
 */
package com.mivotec.yetingreader.presenter.core;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.BookDetailFragmentCommentContract;

public class BookDetailCommentPresenter extends BaseRxPresenter<BookDetailFragmentCommentContract.View>
        implements BookDetailFragmentCommentContract.Presenter {

    @Override
    public void getCommentList(int bookId, int chapterId, int page, int pageSize, final boolean isRefresh) {
        addDisposable(HttpManager.getRequest().queryComments(MyApplication.userId, bookId, chapterId, page, pageSize)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(data -> {
                    // isRefresh chooses between replacing the list and appending this page.
                    mView.setCommentList(data.getList(), isRefresh);
                }, throwable -> {
                    // The cast assumes every error reaching this handler is an ApiException; any
                    // other throwable would fail the cast.
                    mView.showError(((ApiException) throwable).getDisplayMessage(), 0x01);
                }));
    }

    @Override
    public void postComment(int bookId, int chapterId, String content, int star) {
        // The tip must be shown before the request starts, because both callbacks close tipDialog.
        showLoadingTip(mView.getContext());
        // The request takes content before star and chapterId last, unlike this method's
        // parameter order.
        addDisposable(HttpManager.getRequest().postComments(MyApplication.userId, bookId, content, star, chapterId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(list -> {
                    tipDialog.cancel();
                    // The success callback ignores the response body, so the view learns only that
                    // the post went through.
                    mView.postCommentSuccess();
                }, throwable -> {
                    tipDialog.cancel();
                    mView.showError(((ApiException) throwable).getDisplayMessage(), 0x02);
                }));

    }

    @Override
    public void deleteComment(int commentId) {
        showLoadingTip(mView.getContext());
        // Deletion sends only the user id and commentId; no book or chapter goes with it.
        addDisposable(HttpManager.getRequest().deleteComments(MyApplication.userId, commentId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(list -> {
                    tipDialog.dismiss();
                    mView.deleteCommentSuccess();
                }, throwable -> {
                    tipDialog.dismiss();
                    mView.showError(((ApiException) throwable).getDisplayMessage(), 0x03);
                }));

    }

    @Override
    public void praiseComment(int commentId, int like) {
        // like is sent as the third request argument and handed back unchanged to
        // praiseCommentSuccess.
        addDisposable(HttpManager.getRequest().praiseComments(MyApplication.userId, commentId, like)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(list -> {
                    // Passing back the like value that was sent lets the view show the requested
                    // state without reading the response.
                    mView.praiseCommentSuccess(like);
                }, throwable -> {
                    mView.showError(((ApiException) throwable).getDisplayMessage(), 0x04);
                }));

    }

    @Override
    public void replyComment(int commentId, int chapterId, String content) {

    }
}
