/*
 * Opens the PictureSelector image picker for a single image with a square crop, taking it either
 * from the gallery or from the camera. Both paths compress the image, keep the crop frame from
 * rotating, let the user drag it, and draw a circular dimmed overlay when isCircle is true. The
 * result goes back to the activity under a request code, and each path uses a different code.
 */
package com.mivotec.yetingreader.utils;

import android.app.Activity;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

public class PickerUtil {


    /**
     * 从相册中选择图片，并做定义缩放
     *
     * @param activity 当前活动Activity
     * @param isCircle 选取的图像是否为圆形
     */
    public static void choosePicsFromAlbum(Activity activity, boolean isCircle) {
        // The camera tile in the grid is switched off, so only existing images can be picked.
        // withAspectRatio(1,1) keeps the crop box square, and isCircle changes only the overlay,
        // not the ratio.
        PictureSelector.create(activity)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.SINGLE)
                .compress(true)
                .isCamera(false)
                .withAspectRatio(1,1)
                .rotateEnabled(false)//禁止裁剪时转动框框
                .circleDimmedLayer(isCircle)// 是否显示圆形剪裁
                .enableCrop(true)//图片是否裁剪
                .isDragFrame(true)//能不能拖动裁剪框
                .loadImageEngine(GlideEngine.createGlideEngine())
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    /**
     * 从相机中选择图片，并做定义缩放
     *
     * @param activity 当前活动Activity
     * @param isCircle 选取的图像是否为圆形
     */
    public static void takePic(Activity activity, boolean isCircle) {
        // The result comes back with request code 909, not PictureConfig.CHOOSE_REQUEST, so the
        // activity's result handler has to check for both codes.
        PictureSelector.create(activity)
                .openCamera(PictureMimeType.ofImage())
                .loadImageEngine(GlideEngine.createGlideEngine())
                .compress(true)
                .withAspectRatio(1,1)
                .rotateEnabled(false)//禁止裁剪时转动框框
                .circleDimmedLayer(isCircle)// 是否显示圆形剪裁
                .enableCrop(true)//图片是否裁剪
                .isDragFrame(true)//能不能拖动裁剪框
                .forResult(909);
    }

}
