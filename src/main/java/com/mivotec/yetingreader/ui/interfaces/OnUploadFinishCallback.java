package com.mivotec.yetingreader.ui.interfaces;

/**
 * Success carries the uploaded image path; failure carries an error message.
 */
public interface OnUploadFinishCallback {
    /**
     * 上传成功回调
     * @param imagePath 图片路径
     */
    void onSuccess(String imagePath);

    /**
     * 上传失败回调
     * @param msg 错误信息
     */
    void onFail(String msg);
}
