/*
 * Maps any Throwable to an ApiException by checking its type in order: connection failures, then
 * HTTP errors, then JSON parse errors, then everything else.
 */
package com.mivotec.yetingreader.model.exceptionBean;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 把请求过程中的异常统一转成 ApiException，订阅者只处理 ApiException。
 */
public class CustomException {

    // 未知错误
    public static final int UNKNOWN = 1000;
    // 解析错误
    public static final int PARSE_ERROR = 1001;
    // 网络错误
    public static final int NETWORK_ERROR = 1002;

    public static ApiException handleException(Throwable e) {
        // Unknown host, refused connection and timeout all collapse into NETWORK_ERROR with the
        // same text, so callers cannot tell them apart.
        if (e instanceof UnknownHostException || e instanceof ConnectException || e instanceof SocketTimeoutException) {
            return new ApiException(NETWORK_ERROR, "网络异常");
        } else if (e instanceof HttpException) {
            // HTTP 状态码作为错误码
            return new ApiException(((HttpException) e).code(), "网络异常");
        } else if (e instanceof JsonParseException) {
            return new ApiException(PARSE_ERROR, "数据解析异常");
        } else {
            // Falls back to fixed text when the Throwable has no message, so the displayMessage
            // built here is never null.
            return new ApiException(UNKNOWN, e.getMessage() == null ? "未知错误" : e.getMessage());
        }
    }
}
