/*
 * Deletes the current user's account in three steps: send a code to the phone, check the code the
 * user typed, then request deletion. getVerifyCode hands the server's codeId to the view, and
 * deleteAccount needs that codeId back along with the phone and the code. One loading dialog spans
 * both the check and the deletion, and whichever step ends the chain closes it.
 */
package com.mivotec.yetingreader.presenter.user_info;

import com.mivotec.yetingreader.base.BaseRxPresenter;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.presenter.contract.user_info.DelAccountContract;

public class DeleteAccountPresenter extends BaseRxPresenter<DelAccountContract.View> implements DelAccountContract.Presenter {
    @Override
    public void getVerifyCode(String phone) {
        showLoadingTip(mView.getContext());
        // The second argument is a fixed string sent with the phone. The view receives only the
        // codeId from the response.
        addDisposable(HttpManager.getRequest().getVerifyCode(phone, "8")
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(bean -> {
                            tipDialog.dismiss();
                            mView.sendVerifySuccess(bean.getCodeId());
                        },
                        e -> {
                            tipDialog.dismiss();
                            mView.showError(((ApiException) e).getDisplayMessage(), 1);
                        }));
    }

    @Override
    public void deleteAccount(String phone, String verifyCode, String codeId) {
        showLoadingTip(mView.getContext());
        addDisposable(HttpManager.getRequest().checkVerifyCode(phone, verifyCode, codeId, MyApplication.userId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(beans -> {
                            // The dialog stays open here because realDelete dismisses it when its
                            // own request finishes.
                            realDelete(phone);
                        },
                        e -> {
                            tipDialog.dismiss();
                            mView.showError(((ApiException) e).getDisplayMessage(), 1);
                        }));
    }

    private void realDelete(String phone) {
        // This request skips ResponseHandle.handleResult. The raw response code is therefore read
        // here, and errors arrive as plain throwables shown through getMessage() without an
        // ApiException cast.
        addDisposable(HttpManager.getRequest().deleteAccount(phone, MyApplication.userId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribe(response -> {
                            tipDialog.dismiss();
                            // Code 200 calls deleteSuccess(true), code 6009 calls
                            // deleteSuccess(false), and any other code shows the server's msg. For
                            // example, a 500 response shows its msg and calls neither
                            // deleteSuccess.
                            if (response.getCode() == 200) {
                                mView.deleteSuccess(true);
                            } else if (response.getCode() == 6009) {
                                mView.deleteSuccess(false);
                            } else {
                                mView.showError(response.getMsg(), 1);
                            }
                        },
                        e -> {
                            tipDialog.dismiss();
                            mView.showError(e.getMessage(), 1);
                        }));
    }
}
