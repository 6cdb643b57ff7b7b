/*
 * Unwraps BaseResponse replies for RxJava chains and shows a confirm dialog. handleResult returns
 * a transformer that first maps any upstream failure through CustomException.handleException. It
 * then lets ResponseFunction emit the data of a code-200 reply, or an ApiException carrying the
 * code and message. Codes 4002 and 4003 also clear stored user info before the error is emitted.
 */
package com.mivotec.yetingreader.model.response;

import android.content.Context;
import android.widget.Toast;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.exceptionBean.CustomException;
import com.mivotec.yetingreader.ui.interfaces.OnBtClick;
import com.mivotec.yetingreader.utils.UserInfoUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

public class ResponseHandle {

    /**
     * 统一返回结果处理
     */
    public static <T> ObservableTransformer<BaseResponse<T>, T> handleResult() {
        return new ObservableTransformer<BaseResponse<T>, T>() {
            @Override
            public ObservableSource<T> apply(Observable<BaseResponse<T>> upstream) {
                // The order matters: onErrorResumeNext sits before flatMap, so it only rewrites
                // failures raised upstream of it, such as a failed request. The ApiException that
                // ResponseFunction emits for a non-200 code travels past it to the subscriber
                // unchanged.
                return upstream
                        .onErrorResumeNext(new ErrorResumeFunction<>())
                        .flatMap(new ResponseFunction<>());
            }
        };
    }


    /**
     * 服务器返回数据，先判断返回的code
     */
    private static class ResponseFunction<T> implements Function<BaseResponse<T>, ObservableSource<T>> {
        @Override
        public ObservableSource<T> apply(BaseResponse<T> response) throws Exception {
            int code = response.getCode();
            // Only code 200 counts as success; every other value, including other 2xx codes,
            // becomes an error. A 200 reply must carry non-null data, because RxJava 2's
            // Observable.just rejects null.
            if (code == 200) {
                return Observable.just(response.getData());
            } else {
                // 登录过期：清除本地用户信息并提示
                if (code==4002||code==4003){
                    // For 4002 or 4003 the stored login is cleared and a toast shows the message
                    // with the code appended. The reply still ends as an ApiException, like any
                    // other non-200 code.
                    UserInfoUtil.clearUserInfo();
                    Toast.makeText(MyApplication.getContext(), "当前登录已过期，请重新登录"+code, Toast.LENGTH_SHORT).show();
                }
                return Observable.error(new ApiException(code, response.getMsg()));
            }
        }
    }

    /**
     * 服务器返回错误处理
     */
    private static class ErrorResumeFunction<T> implements Function<Throwable, ObservableSource<? extends BaseResponse<T>>> {

        @Override
        public ObservableSource<? extends BaseResponse<T>> apply(Throwable throwable) throws Exception {
            // The converted exception is re-emitted as an error, so the stream still ends in
            // failure; nothing here recovers.
            return Observable.error(CustomException.handleException(throwable));
        }
    }

    /**
     * The "取消" action only closes the dialog. "确定" runs onBtClick and then closes it. The dialog
     * is built with the given context, which must be an Activity so the dialog has a window.
     */
    protected static void showDialog(Context context, String text, OnBtClick onBtClick) {
        new QMUIDialog.MessageDialogBuilder(context)
                .setMessage(text)
                .setSkinManager(QMUISkinManager.defaultInstance(MyApplication.getContext()))
                .addAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.cancel();
                    }
                })
                .addAction(0, "确定", 0,
                        new QMUIDialogAction.ActionListener() {
                            @Override
                            public void onClick(QMUIDialog dialog, int index) {
                                onBtClick.onClick();
                                dialog.cancel();
                            }
                        }).create(com.mivotec.yetingreader.R.style.QMUI_Dialog).show();
    }
}
