/*
 * Drives the detail view of a single comment: paging its replies, posting a reply, and deleting
 * and liking comments. Each action is one request sent with MyApplication.userId. Failures go to
 * showError with codes 0x01 to 0x04, one per action. Posting a reply and deleting both show a
 * loading tip and dismiss tipDialog in both branches, while loading and liking run without one.
 */
package com.mivotec.yetingreader.presenter.core;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.CommentDetailContract;

public class CommentDetailPresenter extends BaseRxPresenter<CommentDetailContract.View>
        implements CommentDetailContract.Presenter {

    @Override
    public void getReplyList(int commentId, int page, int pageSize, boolean isRefresh) {
        // pageSize is the last request argument; the reply count in the response extra goes to the
        // view separately from the page.
        addDisposable(HttpManager.getRequest().queryCommentReples(MyApplication.userId, commentId, page, pageSize)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(bean -> {
                    // isRefresh is forwarded untouched, so setCommentList decides whether the page
                    // replaces or extends the replies already shown.
                    mView.setCommentList(bean.getList(), isRefresh);
                    mView.setReplyCount(bean.getExtra().getCount());
                }, throwable -> {
                    // The cast relies on the error being an ApiException; any other throwable type
                    // would end in a ClassCastException instead.
                    mView.showError(((ApiException) throwable).getDisplayMessage(), 0x01);
                }));
    }

    @Override
    public void postReply(int commentId, int replyCommentId, int replyUserId, String content) {
        // The tip is shown before the request so that tipDialog exists for both callbacks to
        // dismiss.
        showLoadingTip(mView.getContext());
        // The request puts content before replyUserId and replyCommentId last, unlike this method's
        // parameter order.
        addDisposable(HttpManager.getRequest().postCommentReply(MyApplication.userId, commentId, content, replyUserId, replyCommentId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(response -> {
                    tipDialog.dismiss();
                    // The response body is not read, so the new reply itself is not handed to the
                    // view.
                    mView.replyCommentSuccess();
                }, throwable -> {
                    tipDialog.dismiss();
                    mView.showError(((ApiException) throwable).getDisplayMessage(), 0x02);
                }));
    }

    @Override
    public void deleteComment(int commentId) {
        showLoadingTip(mView.getContext());
        // This is the same deleteComments request the comment lists use, keyed only by the user id
        // and commentId.
        addDisposable(HttpManager.getRequest().deleteComments(MyApplication.userId, commentId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(response -> {
                    tipDialog.dismiss();
                    mView.deleteCommentSuccess();
                }, throwable -> {
                    tipDialog.dismiss();
                    mView.showError(((ApiException) throwable).getDisplayMessage(), 0x03);
                }));
    }

    @Override
    public void praiseComment(int commentId, int like) {
        // like goes in the same request slot the comment tabs use for it, and comes back
        // to praiseCommentSuccess unchanged.
        addDisposable(HttpManager.getRequest().praiseComments(MyApplication.userId, commentId, like)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(response -> {
                    mView.praiseCommentSuccess(like);
                }, throwable -> {
                    // Code 0x04 keeps like failures apart from delete failures, which use 0x03.
                    mView.showError(((ApiException) throwable).getDisplayMessage(), 0x04);
                }));
    }
}
