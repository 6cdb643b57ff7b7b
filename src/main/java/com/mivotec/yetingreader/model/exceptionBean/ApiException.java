/*
 * Checked exception carrying an int code and a displayMessage. The message is also passed to
 * super, so getMessage returns the same text as getDisplayMessage.
 */
package com.mivotec.yetingreader.model.exceptionBean;

/**
 * 请求失败：服务器返回的错误码（或 CustomException 给出的本地错误码）和给用户看的信息。
 */
public class ApiException extends Exception {

    private int code;
    private String displayMessage;

    public ApiException(int code, String displayMessage) {
        super(displayMessage);
        this.code = code;
        this.displayMessage = displayMessage;
    }

    public int getCode() {
        return code;
    }

    public String getDisplayMessage() {
        return displayMessage;
    }
}
