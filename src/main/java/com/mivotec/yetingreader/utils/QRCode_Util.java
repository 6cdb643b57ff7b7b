/*
 * Turns a string into a square QR code bitmap with ZXing and saves bitmaps as JPEG files in the
 * external DCIM folder. getDCIM picks or creates that folder. saveImageToGallery then writes the
 * file, adds it to the media store and asks the media scanner to index it. The order matters,
 * because the last two steps read the file the first step wrote. Failures in each step are only
 * logged, and the later steps still run.
 */
package com.mivotec.yetingreader.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;

public class QRCode_Util {

    /**
     * A single encoder shared by every createQRCode call.
     */
    private static BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
    /**
     * width is used for both sides. The method returns null when ZXing throws WriterException, so
     * callers must check for null.
     */
    public static Bitmap createQRCode(String value, int width) {
        try {
            HashMap<EncodeHintType, Object> hints = new HashMap<>();
            // Sets a quiet zone of 2 modules around the code.
            hints.put(EncodeHintType.MARGIN, 2);
            return barcodeEncoder.encodeBitmap(value, BarcodeFormat.QR_CODE, width, width, hints);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    //保存二维码
    public static void saveImageToGallery(Bitmap bmp, Context context) {
        // 首先保存图片
        File appDir = new File(getDCIM());
        if (!appDir.exists()) {
            appDir.mkdir();
        }
       // A millisecond timestamp as the name keeps repeated saves from overwriting each other,
       // unless two saves fall in the same millisecond.
       final String fileName = System.currentTimeMillis() + ".jpg";
       final File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Quality 100 is the highest JPEG quality. If writing fails, the exception is only
            // printed and the gallery steps below still run.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 把文件插入到相册
        try {
            // Adds a media store image entry built from the file path, titled with the file name.
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        // 通知图库更新
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String[] paths = new String[] { file.getAbsolutePath() };
            MediaScannerConnection.scanFile(context, paths, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                    Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    mediaScanIntent.setData(uri);
                    context.sendBroadcast(mediaScanIntent);
                }
            });

        } else {
            // Older releases get a MEDIA_MOUNTED broadcast for the whole parent folder, which
            // triggers a rescan.
            final String relationDir = file.getParent();
            final File dir = new File(relationDir);
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(dir.getAbsoluteFile())));
        }
    }

    /**
     * Returns an empty string when external storage is not mounted, or when no DCIM folder exists
     * and none can be created.
     */
    private static String getDCIM() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return "";
        }
        // A lowercase dcim folder is used if it already exists. Otherwise the uppercase DCIM
        // folder is used and created if missing.
        final String dcimDir1 = Environment.getExternalStorageDirectory().getPath() + "/dcim/";
        if (new File(dcimDir1).exists()) {
            return dcimDir1;
        } else {
            final String dcimDir2 = Environment.getExternalStorageDirectory().getPath() + "/DCIM/";
            final File fileDcim = new File(dcimDir2);
            if (fileDcim.exists() || fileDcim.mkdirs()) {
                return dcimDir2;
            } else {
                return "";
            }
        }
    }



}
