/*
 * Handles the app's files on disk and in the OSS bucket. Downloaded audio lives under the external
 * files directory as Audio/<audioId>/<chapterId><extension>, with the extension taken from the
 * chapter's storage key. createFile builds that path for writing and getAudioFile rebuilds it for
 * lookups and deletes, so both must name files the same way. Uploads go out under a generated key
 * made of prefix, time, a random number and suffix, and the result is reported through
 * OnUploadFinishCallback. The delete helpers remove a file or a whole directory tree, and
 * getPhoneSpace reports free internal storage.
 */
package com.mivotec.yetingreader.utils;

import android.os.Environment;
import android.os.StatFs;
import android.util.Base64;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.orhanobut.logger.Logger;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.dao.DownloadBook;
import com.mivotec.yetingreader.dao.DownloadChapter;
import com.mivotec.yetingreader.ui.interfaces.OnUploadFinishCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    /**
     * Reads the whole file and Base64-encodes it with DEFAULT flags, which insert line breaks.
     * Returns null when the file can't be read.
     */
    public static String getImgStr(String imgFile) {
        //将图片文件转化为字节数组字符串，并对其进行Base64编码处理
        byte[] data = null;
        //读取图片字节数组
        try (InputStream in = new FileInputStream(imgFile)) {
            data = new byte[in.available()];
            in.read(data);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    /**
     * On success the callback receives the full key, prefix included. On failure it receives a
     * fixed message, and the errors are only logged.
     */
    public static void upLoadSingleFile(final String prefix, String filePath, final OnUploadFinishCallback callback) {
        final String key = prefix + getFileKey(filePath);
        PutObjectRequest put = new PutObjectRequest("hzyc-sound", key, filePath);

// 异步上传时可以设置进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                Log.d("PutObject", "currentSize: " + currentSize + " totalSize: " + totalSize);
            }
        });

        MyApplication.oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                callback.onSuccess(key);
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                callback.onFail("上传文件失败");
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    // 服务异常
                    LogUtil.e("ErrorCode", serviceException.getErrorCode());
                    LogUtil.e("RequestId", serviceException.getRequestId());
                    LogUtil.e("HostId", serviceException.getHostId());
                    LogUtil.e("RawMessage", serviceException.getRawMessage());
                }
            }
        });
    }

    /**
     * Builds the key as millis, then five random digits, then the suffix. (random*9+1)*10000 falls
     * in [10000, 100000), so the middle part runs from 10000 to 99999. The suffix keeps its dot,
     * so photo.png ends in ".png".
     */
    public static String getFileKey(String filePath) {
        String timeStamp = String.valueOf(System.currentTimeMillis());
        String random = String.valueOf((int) ((Math.random() * 9 + 1) * 10000));
        String suffix = getSuffix(filePath);
        LogUtil.d("suffix", timeStamp + random + "." + suffix);
        return timeStamp + random + suffix;
    }

    /**
     * Only the file name is searched, so dots in directory names don't count. For example,
     * /a.b/cover.png gives ".png", and a name without a dot gets ".jpg".
     */
    public static String getSuffix(String filePath) {
        File file = new File(filePath);
        String fileName = file.getName();
        if (fileName.contains(".")) {
            return fileName.substring(fileName.lastIndexOf("."));
        } else {
            return ".jpg";
        }
    }

    /**
     * Creates the book directory and an empty file if they are absent, then returns the file's
     * absolute path. For example, chapter 42 with key x/y.mp3 gives .../Audio/<audioId>/42.mp3. A
     * key without a dot makes substring(-1) throw, and any exception yields an empty string.
     */
    public static String createFile(long audioId, long chapterId, String url) {
        try {
            File dirFile = new File(getBookDir(audioId));
            //文件夹不存在，则创建它
            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            String fileName = chapterId + url.substring(url.lastIndexOf("."));
            File file = new File(dirFile + "/", fileName);
            if (!file.exists()) {
                file.createNewFile();
            }
            LogUtil.d("downloadFilePath", file.getAbsolutePath());
            return file.getAbsolutePath();
        } catch (Exception e) {
            Logger.e(e.toString());
        }
        return "";
    }

    /**
     * Uses one directory per audio id. deleteBookFile passes the book id here, which
     * BeanConvertUtil sets from the same audio id.
     */
    public static String getBookDir(long audioId) {
        return MyApplication.getContext().getExternalFilesDir(null).getPath() + "/Audio/" + audioId;
    }

    /**
     * Must match createFile's naming. Unlike createFile, it doesn't catch exceptions, so a key
     * without a dot throws here.
     */
    public static File getAudioFile(DownloadChapter chapter) {
        return new File("" + getBookDir(chapter.getAudioId()), chapter.getId() + chapter.getKey().substring(chapter.getKey().lastIndexOf(".")));
    }

    public static boolean isAudioExists(DownloadChapter chapter) {
        return getAudioFile(chapter).exists();
    }

    public static void deleteChapterFile(DownloadChapter downloadChapter) {
        File audioFile = FileUtil.getAudioFile(downloadChapter);
        LogUtil.d("deleteChapterFile", audioFile.exists() + "/" + audioFile.getAbsolutePath());
        if (audioFile.exists()) {
            FileUtil.deleteFolder(audioFile.getAbsolutePath());
        }
    }

    public static void deleteBookFile(DownloadBook downloadBook) {
        File directory = new File(getBookDir(downloadBook.getId()));
        LogUtil.d("deleteBookFile", directory.exists() + "/" + directory.getAbsolutePath());
        if (directory.exists()) {
            FileUtil.deleteFolder(directory.getAbsolutePath());
        }
    }

    /**
     * Returns false, deleting nothing, for a path that is missing or is a directory.
     */
    public static boolean deleteFile(String fileName) {
        File file = new File(fileName);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Deletes depth-first, removing files and subdirectories before the directory itself. The
     * first failure stops the walk and returns false, leaving the rest in place. A missing path or
     * a plain file also returns false.
     */
    public static boolean deleteDirectory(String sPath) {
        if (!sPath.endsWith(File.separator)) {
            sPath = sPath + File.separator;
        }
        File dirFile = new File(sPath);
        if (!dirFile.exists() || !dirFile.isDirectory()) {
            return false;
        }
        boolean flag = true;
        File[] files = dirFile.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                flag = deleteFile(files[i].getAbsolutePath());
                if (!flag) break;
            } else {
                flag = deleteDirectory(files[i].getAbsolutePath());
                if (!flag) break;
            }
        }
        if (!flag) return false;
        return dirFile.delete();
    }

    /**
     * Dispatches on the path's type and returns false when the path doesn't exist.
     */
    public static boolean deleteFolder(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return false;
        } else {
            if (file.isFile()) {
                return deleteFile(path);
            } else {
                return deleteDirectory(path);
            }
        }
    }

    /**
     * 获取手机内部存储可用空间大小
     */
    public static String getPhoneSpace() {
        File path = Environment.getDataDirectory();

        Log.d("sss", "---mypath----" + path);

        StatFs stat = new StatFs(path.getPath());

        Log.d("sss", "---mystatFs----" + stat);

        // Free bytes are block size times available blocks, divided down to GiB with integer
        // division, so 3.9 GiB shows as "3G".
        long size = stat.getBlockSizeLong();

        long availableBlocks = stat.getAvailableBlocksLong();

        System.out.println("----->--得机身可用内存---" + size * availableBlocks / 1024 / 1024 / 1024 + "GB");

        return size * availableBlocks / 1024 / 1024 / 1024 + "G";

    }

}
