/*
 * Downloads one chapter's audio object through MyApplication.oss, keeps its progress in the
 * greenDAO tables and posts state changes on the default EventBus. downloadSingleFile posts
 * WAITING, saves the book and chapter rows, starts an async get, and stores the task in
 * MyApplication.downloadTaskHashMap keyed by chapter id. The completion callback posts ING, reads
 * the whole object into memory and writes it through FileUtil. It then posts FINISH, or PAUSE on
 * any failure, and drops the task from the map. The other methods query or delete rows and files,
 * derive a chapter's state from its byte counts, and drop rows whose audio file is gone.
 */
package com.mivotec.yetingreader.utils;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.alibaba.sdk.android.oss.model.Range;
import com.orhanobut.logger.Logger;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.dao.DownloadBook;
import com.mivotec.yetingreader.dao.DownloadChapter;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.bean.base.DownloadStateBean;
import com.mivotec.yetingreader.model.gen.DownloadChapterDao;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;

import java.io.FileOutputStream;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class DownloadUtil {
    /**
     * These state codes are carried in DownloadStateBean events and returned by
     * getChapterDownloadState.
     */
    public static final int DOWNLOAD_NOT_START = 0;
    public static final int DOWNLOAD_ING = 1;
    public static final int DOWNLOAD_PAUSE = 2;
    public static final int DOWNLOAD_FINISH = 3;
    public static final int DOWNLOAD_WAITING = 4;

    /**
     * Callers pass rows whose ids are already set. The chapter id keys both the task map and the
     * chapter row, and the book id keys the book row.
     */
    public static void downloadSingleFile(final DownloadBook downloadBook, final DownloadChapter downloadChapter) {
        EventBus.getDefault().post(new DownloadStateBean(downloadBook.getId(), downloadChapter.getId(), DOWNLOAD_WAITING));
        // Records the download with the server for a logged-in user. The call runs on its own and
        // does not hold up the request below.
        doStatistics(downloadBook.getId().intValue(), String.valueOf(downloadChapter.getId()));

        GetObjectRequest get = new GetObjectRequest("hzyc-sound", downloadChapter.getKey());
        // The file is written only once the whole object has been read, so nothing of an earlier
        // try is kept: every request fetches the object from its start (the end of -1 leaves the
        // range open).
        get.setRange(new Range(0, -1));
        // 设置下载进度回调
        get.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
            @Override
            public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
                // Every progress tick rewrites the chapter row with the bytes read so far.
                downloadChapter.setCurrentSize(currentSize);
                saveProgress(downloadChapter);
                LogUtil.d("download_progress", currentSize + " / " + totalSize);
            }
        });

        // The rows are written before the task starts, so the book and chapter show up in queries
        // while the object is still being fetched.
        downloadChapter.setDownloading(true);
        saveDownloadInfo(downloadBook, downloadChapter);
        OSSAsyncTask<GetObjectResult> getTask = MyApplication.oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // The content length becomes totalSize, which getChapterDownloadState compares
                // against currentSize.
                long totalSize = result.getContentLength();
                EventBus.getDefault().post(new DownloadStateBean(downloadBook.getId(), downloadChapter.getId(), DOWNLOAD_ING));
                downloadChapter.setTotalSize(totalSize);
                saveDownloadInfo(downloadBook, downloadChapter);
                LogUtil.d("download_total", totalSize + "");
                // The object is held in one array sized from the content length, so totalSize is
                // cast to int for the buffer.
                int fileSize = (int) totalSize;
                int offset = 0;
                byte[] buffer = new byte[fileSize];
                while (offset < totalSize) {
                    try {
                        // read may return fewer bytes than asked for, so the loop advances offset
                        // by n until it reaches totalSize or the stream ends.
                        int n = result.getObjectContent().read(buffer, offset, fileSize - offset);
                        // 流已结束
                        if (n == -1) {
                            break;
                        }
                        offset += n;
                    } catch (Exception e) {
                        OSSLog.logInfo(e.toString());
                        // The rest cannot be read: reported as a failure, and no file is written.
                        IOUtils.safeClose(result.getObjectContent());
                        onFailure(request, new ClientException(e), null);
                        return;
                    }
                }
                IOUtils.safeClose(result.getObjectContent());
                try {
                    // createFile returns an empty path when it fails. Opening that path throws, so
                    // the catch below reports the download as a failure.
                    String downloadFilePath = FileUtil.createFile(downloadChapter.getAudioId(), downloadChapter.getId(), downloadChapter.getKey());
                    try (FileOutputStream outputStream = new FileOutputStream(downloadFilePath)) {
                        outputStream.write(buffer);
                    }
                } catch (Exception e) {
                    Logger.e(e.toString());
                    // A file that could not be written is a failed download, not a finished one.
                    onFailure(request, new ClientException(e), null);
                    return;
                }
                // The task leaves the map only after the file is on disk, just before FINISH is
                // posted.
                MyApplication.downloadTaskHashMap.remove(downloadChapter.getId());
                LogUtil.d("download_remove_task", downloadChapter.getId() + "");
                EventBus.getDefault().post(new DownloadStateBean(downloadBook.getId(), downloadChapter.getId(), DOWNLOAD_FINISH));
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // A failure is reported as PAUSE. currentSize is kept; a later call fetches the
                // object again from its start.
                EventBus.getDefault().post(new DownloadStateBean(downloadBook.getId(), downloadChapter.getId(), DOWNLOAD_PAUSE));
                // Clearing the downloading flag and saving keeps the stored row in step with the
                // PAUSE event.
                downloadChapter.setDownloading(false);
                saveProgress(downloadChapter);
                if (clientException != null) {
                    clientException.printStackTrace();
                }
                if (serviceException != null) {
                    LogUtil.e("ErrorCode", serviceException.getErrorCode());
                    LogUtil.e("RequestId", serviceException.getRequestId());
                    LogUtil.e("HostId", serviceException.getHostId());
                    LogUtil.e("RawMessage", serviceException.getRawMessage());
                }
                MyApplication.downloadTaskHashMap.remove(downloadChapter.getId());
                LogUtil.d("download_remove_task", downloadChapter.getId() + "");
            }
        });
        // The map holds the running task so it can be looked up by chapter id. Both callbacks
        // remove the entry when they end.
        MyApplication.downloadTaskHashMap.put(downloadChapter.getId(), getTask);
        LogUtil.d("download_add_task", downloadChapter.getId() + "");
    }

    public static void saveDownloadInfo(DownloadBook book, DownloadChapter chapter) {
        // insertOrReplace keys on each row's id, so repeated calls for the same chapter overwrite
        // one row instead of adding new ones.
        MyApplication.getDaoSession().getDownloadBookDao().insertOrReplace(book);
        MyApplication.getDaoSession().getDownloadChapterDao().insertOrReplace(chapter);
    }

    public static void saveProgress(DownloadChapter chapter) {
        MyApplication.getDaoSession().getDownloadChapterDao().insertOrReplace(chapter);
    }

    public static List<DownloadBook> getAllDownloadBook() {
        return MyApplication.getDaoSession().getDownloadBookDao()
                .queryBuilder()
                .list();
    }

    /**
     * Returns the chapters of one book in ascending chapter id order.
     */
    public static List<DownloadChapter> getCurrentDownloadProgress(int audioId) {
        return MyApplication.getDaoSession().getDownloadChapterDao()
                .queryBuilder()
                .where(DownloadChapterDao.Properties.AudioId.eq(audioId))
                .orderAsc(DownloadChapterDao.Properties.Id)
                .list();
    }

    /**
     * Returns every chapter row, whatever its state.
     */
    public static List<DownloadChapter> getAllDownloadingProgress() {
        return MyApplication.getDaoSession().getDownloadChapterDao()
                .queryBuilder()
                .list();
    }

    public static void deleteChapterDataBase(long id) {
        MyApplication.getDaoSession().getDownloadChapterDao().deleteByKey(id);
    }

    public static void deleteChapterFile(DownloadChapter chapter) {
        FileUtil.deleteChapterFile(chapter);
    }

    public static void deleteBookFile(DownloadBook downloadBook) {
        FileUtil.deleteBookFile(downloadBook);
    }

    /**
     * The state comes only from the stored byte counts and is never PAUSE. For example, 500 of
     * 1000 gives ING and 1000 of 1000 gives FINISH. Zero bytes, or more bytes than totalSize,
     * gives WAITING.
     */
    public static int getChapterDownloadState(DownloadChapter chapter) {
        if (chapter == null) {
            return DOWNLOAD_NOT_START;
        }
        if (0 < chapter.getCurrentSize() && chapter.getCurrentSize() < chapter.getTotalSize()) {
            return DOWNLOAD_ING;
        } else if (chapter.getCurrentSize() > 0 && chapter.getCurrentSize() == chapter.getTotalSize()) {
            return DOWNLOAD_FINISH;
        } else {
            return DOWNLOAD_WAITING;
        }
    }


    /**
     * Removes chapter rows whose audio file is missing on disk. Files with no row are left alone,
     * and book rows are not touched.
     */
    public static void syncFileWithDataBase() {
        List<DownloadChapter> downloadChapterList = getAllDownloadingProgress();
        for (DownloadChapter downloadChapter : downloadChapterList) {
            if (!FileUtil.isAudioExists(downloadChapter)) {
                deleteChapterDataBase(downloadChapter.getId());
            }
        }
    }

    private static void doStatistics(int bookId, String chapterId) {
        // Nothing is recorded when userId is 0.
        if (MyApplication.userId == 0)
            return;
        // The outcome is only logged, on success and on error alike.
        HttpManager.getRequest().recordCollect(MyApplication.userId, bookId, chapterId, 3)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(response -> {
                    LogUtil.d("statistict", chapterId);
                }, error -> {
                    LogUtil.d("statistict", "fail");
                });
    }

}
