package com.mivotec.yetingreader.model.response;

import java.io.Serializable;

/**
 * The envelope of every backend reply: code 200 means success and data holds the result.
 */
public class BaseResponse<T> implements Serializable {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
