/*
 * Loads one page of comment messages for the current user, ten per page, and passes them to the
 * view.
 */
package com.mivotec.yetingreader.presenter.user_info;

import com.orhanobut.logger.Logger;
import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.user_info.MessageCommentContract;

import java.util.ArrayList;

public class MessageCommentPresenter extends BaseRxPresenter<MessageCommentContract.View> implements MessageCommentContract.Presenter {
    @Override
    public void getCommentList(int page) {
        addDisposable(HttpManager.getRequest().queryMessageComment(MyApplication.userId, page, 10)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(beans -> {
                            // A null response or a null list is replaced by an empty list, so
                            // setCommentList always gets a non-null list. For example, a page with
                            // no body still delivers an empty list to the view.
                            if (beans != null && beans.getList() != null) {
                                mView.setCommentList(beans.getList());
                            } else {
                                mView.setCommentList(new ArrayList<>());
                            }
                        },
                        e -> {
                            // The raw message is logged before the ApiException cast that supplies
                            // the text shown with tag 1.
                            Logger.d(e.getMessage());
                            mView.showError(((ApiException) e).getDisplayMessage(), 1);
                        }));
    }
}
