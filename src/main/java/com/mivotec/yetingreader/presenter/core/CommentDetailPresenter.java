package com.mivotec.yetingreader.presenter.core;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.CommentDetailContract;

/**
 * Lists, posts, deletes and praises replies under one comment; failures reach showError with codes
 * 0x01 to 0x04 in that order.
 */
public class CommentDetailPresenter extends BaseRxPresenter<CommentDetailContract.View>
        implements CommentDetailContract.Presenter {

    @Override
    public void getReplyList(int commentId, int pageIndex, int type, boolean isAppend) {
        // type is the last request argument; the reply count from the response extra goes to the
        // view separately from the page.
        addDisposable(HttpManager.getRequest().queryCommentReples(MyApplication.userId, commentId, pageIndex, type)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(bean -> {
                    mView.setCommentList(bean.getList(), isAppend);
                    mView.setReplyCount(bean.getExtra().getCount());
                }, throwable -> {
                    mView.showError(((ApiException) throwable).getDisplayMessage(), 0x01);
                }));
    }

    @Override
    public void postReply(int commentId, int commentType, int replyType, String content) {
        showLoadingTip(mView.getContext());
        // The request takes content before replyType and commentType last, unlike this method's
        // parameter order.
        addDisposable(HttpManager.getRequest().postCommentReply(MyApplication.userId, commentId, content, replyType, commentType)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(response -> {
                    // The dialog opened by showLoadingTip is dismissed on both paths before the
                    // view is told the result.
                    tipDialog.dismiss();
                    mView.replyCommentSuccess();
                }, throwable -> {
                    tipDialog.dismiss();
                    mView.showError(((ApiException) throwable).getDisplayMessage(), 0x02);
                }));
    }

    @Override
    public void deleteComment(int commentId) {
        showLoadingTip(mView.getContext());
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
    public void praiseComment(int commentId, int replyId) {
        // replyId goes in the same request slot the comment tabs use for position, and comes back
        // to praiseCommentSuccess unchanged.
        addDisposable(HttpManager.getRequest().praiseComments(MyApplication.userId, commentId, replyId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(response -> {
                    mView.praiseCommentSuccess(replyId);
                }, throwable -> {
                    mView.showError(((ApiException) throwable).getDisplayMessage(), 0x04);
                }));
    }
}
