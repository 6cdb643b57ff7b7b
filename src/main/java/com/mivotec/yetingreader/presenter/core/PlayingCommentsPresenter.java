/*
 * Drives the comment panel of the playing screen with the same four actions and request argument
 * orders as the book-detail comment presenter: paging comments, posting, deleting and liking. Each
 * request carries MyApplication.userId. Each failure goes to showError with a code: 0x01 for
 * paging, 0x02 for posting, 0x03 for deleting and 0x04 for liking. Post and delete open a loading
 * tip and dismiss tipDialog whichever way the request ends.
 */
package com.mivotec.yetingreader.presenter.core;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.PlayingCommentFragmentContract;

public class PlayingCommentsPresenter extends BaseRxPresenter<PlayingCommentFragmentContract.View>
        implements PlayingCommentFragmentContract.Presenter {

    @Override
    public void getCommentList(int bookId, int chapterId, int page, int pageSize, final boolean isRefresh) {
        // chapterId and pageSize go to the request as given; isRefresh chooses between replacing
        // the list and appending this page.
        addDisposable(HttpManager.getRequest().queryComments(MyApplication.userId, bookId, chapterId, page, pageSize)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(data -> {
                    mView.setCommentList(data.getList(), isRefresh);
                }, throwable -> {
                    // This error handler does not touch tipDialog, because paging shows no loading
                    // tip.
                    mView.showError(((ApiException) throwable).getDisplayMessage(), 0x01);
                }));
    }

    @Override
    public void postComment(int bookId, int chapterId, String content, int star) {
        // The tip has to be shown first: both callbacks dismiss tipDialog, so it must be open by
        // the time either one runs.
        showLoadingTip(mView.getContext());
        // content precedes star and chapterId comes last in the request, unlike this
        // method's parameter order.
        addDisposable(HttpManager.getRequest().postComments(MyApplication.userId, bookId, content, star, chapterId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(list -> {
                    // The response body is discarded and postCommentSuccess carries no data, so
                    // this path gives the view no copy of the new comment.
                    tipDialog.dismiss();
                    mView.postCommentSuccess();
                }, throwable -> {
                    tipDialog.dismiss();
                    mView.showError(((ApiException) throwable).getDisplayMessage(), 0x02);
                }));
    }

    @Override
    public void deleteComment(int commentId) {
        showLoadingTip(mView.getContext());
        // Deletion sends only the user id and commentId; the request does not name the book or
        // chapter the comment came from.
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
        // like is sent in the request and also passed back unchanged to praiseCommentSuccess.
        addDisposable(HttpManager.getRequest().praiseComments(MyApplication.userId, commentId, like)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(list -> {
                    mView.praiseCommentSuccess(like);
                }, throwable -> {
                    // Like failures use 0x04, the same code the other comment presenters use for
                    // them.
                    mView.showError(((ApiException) throwable).getDisplayMessage(), 0x04);
                }));
    }
}
