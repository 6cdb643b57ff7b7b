package com.mivotec.yetingreader.base;

/**
 * MVP 的基础契约：View 统一的错误回调，Presenter 与 View 的绑定和解绑。
 */
public interface BaseContract {

    interface BaseView {
        /**
         * 请求失败
         *
         * @param errorMsg    显示给用户的错误信息
         * @param requestCode 区分是哪个请求失败
         */
        void showError(String errorMsg, int requestCode);

        /**
         * 请求完成
         */
        void complete();
    }

    interface BasePresenter<T> {
        void attachView(T view);

        void detachView();
    }
}
