/*
 * Singleton that asks the server for the latest version code and, when it is higher than the
 * installed one, shows an update dialog. When the user confirms, the APK cached at the external
 * files dir under apk/yeting.apk is reused if its version and signers match; otherwise the file is
 * recreated, downloaded from OSS and installed on the main thread. The public check methods set
 * mContext, the private check stores updateBean, and initTargetFile or createFile sets targetFile.
 * The dialog, download and install steps therefore depend on a successful check having run first.
 * Before installing, the package name and signer set must match the running app.
 */
package com.mivotec.yetingreader.utils.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.utils.IOUtils;
import com.alibaba.sdk.android.oss.model.GetObjectRequest;
import com.alibaba.sdk.android.oss.model.GetObjectResult;
import com.orhanobut.logger.Logger;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.bean.base.UpdateBean;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.ui.interfaces.OnAlertDialogClick;
import com.mivotec.yetingreader.ui.interfaces.VersionCallback;
import com.mivotec.yetingreader.ui.view.DialogManager;
import com.mivotec.yetingreader.utils.LogUtil;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;

public class AppUpgradeManager implements AppUpgrade {
    /**
     * volatile makes the instance created in getInstance visible to other threads once it has been
     * written.
     */
    private static volatile AppUpgradeManager instance;
    //业务数据
    private Context mContext;
    /**
     * The result of the last successful check; it is read by the dialog, by checkLocalAPK and by
     * downloadAPK, and it stays null until the first success.
     */
    private UpdateBean updateBean;
    /**
     * Stays null until initTargetFile or createFile runs; installAPK dereferences it, so install
     * is reached only through checkLocalAPK.
     */
    private File targetFile;
    /**
     * 定义的CompositeDisposable对象，防止因为网络 Rx产生的内存泄漏
     */
    private CompositeDisposable mDisposable;

    public static AppUpgradeManager getInstance() {
        if (instance == null) {
            synchronized (AppUpgradeManager.class) {
                instance = new AppUpgradeManager();
            }
        }
        return instance;
    }

    private AppUpgradeManager() {
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
    }

    private void initTargetFile() {
        // This is the same path that createFile builds, so an APK downloaded earlier is found here
        // again on a later confirm.
        String filePath = MyApplication.getContext().getExternalFilesDir(null).getPath() + "/apk/";
        targetFile = new File(filePath, "yeting.apk");
    }

    /**
     * Creates the directory and an empty file so that the later FileOutputStream has a place to
     * write. Failures are only logged, and targetFile may still be set even if the file was not
     * created.
     */
    private void createFile() {
        try {
            String dirPath = MyApplication.getContext().getExternalFilesDir(null).getPath() + "/apk/";
            File dir = new File(dirPath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            targetFile = new File(dir + "/", "yeting.apk");
            if (!targetFile.exists()) {
                targetFile.createNewFile();
            }
            LogUtil.d("downloadFilePath", targetFile.getAbsolutePath());
        } catch (Exception e) {
            Logger.e(e.toString());
        }
    }

    /**
     * Cancels the checks in flight. The composite is only cleared, so later checks on this
     * singleton still run.
     */
    public void dismiss() {
        if (mDisposable != null) {
            mDisposable.clear();
        }
    }

    /**
     * updateBean is stored before the callback runs, so showUpdateDialog, which the callback may
     * call, sees the new data. The subscription is added to mDisposable so that dismiss can cancel
     * it.
     */
    private void checkLatestVersion(final VersionCallback callback) {
        Disposable disposable = HttpManager.getRequest().checkUpdate()
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe((UpdateBean updateBean) -> {
                    this.updateBean = updateBean;
                    if (!isNeedUpdate(updateBean)) {
                        callback.isNewVersion();
                    } else {
                        callback.needUpgrade(updateBean);
                    }
                }, throwable -> {
                    callback.onFail(((ApiException) throwable).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    /**
     * Null means no update. If the package lookup fails, versionCode stays 0, so any positive
     * server code counts as newer. Example: installed 12 and server 13 gives true; 13 against 13
     * gives false.
     */
    private boolean isNeedUpdate(UpdateBean updateBean) {
        if (updateBean == null) {
            return false;
        }
        // 获取当前版本号
        int versionCode = 0;
        try {
            versionCode = MyApplication.getContext().getPackageManager().getPackageInfo(MyApplication.getContext().getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        if (versionCode < updateBean.getVersionCode()) {
            return true;
        }
        return false;
    }

    @Override
    public void showUpdateDialog() {
        // The dialog uses mContext and updateBean from the last check; only confirm leads on to
        // checkLocalAPK, and cancel does nothing.
        DialogManager dialogManager = new DialogManager();
        dialogManager.showUpdgradeDialog(mContext, updateBean, new OnAlertDialogClick() {
            @Override
            public void onConfirm() {
                checkLocalAPK();
            }

            @Override
            public void onCancel() {

            }
        });
    }

    /**
     * A cached file is installed only if its version code equals the server's and its signers
     * match. Example: cached 12 and server 13, or a file that cannot be parsed, leads to the file
     * being deleted and downloaded again.
     */
    private void checkLocalAPK() {
        initTargetFile();
        if (targetFile.exists()) {
            PackageInfo packageInfo = mContext.getPackageManager().getPackageArchiveInfo(targetFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES);
            if (null != packageInfo) {
                // Comparing the string forms gives the same answer as comparing the two ints.
                String localVersionCode = String.valueOf(packageInfo.versionCode);
                String netVersionCode = String.valueOf(updateBean.getVersionCode());
                //判断版本是否一样， 一样安装 否则下载最新版本
                if (netVersionCode.equals(localVersionCode) && isSignedByThisApp(targetFile)) {
                    installAPK();
                    return;
                }
            }
        }
        // A stale or unreadable file is deleted before createFile, which creates a fresh empty
        // file in its place.
        if (targetFile.exists()) {
            targetFile.delete();
        }
        createFile();
        // The download is asynchronous, so this method returns before the file is written.
        downloadAPK();
    }

    private void downloadAPK() {
        String objectKey = updateBean.getDownloadUrl();
        // a full URL is reduced to the object key behind its fixed-length host prefix
        if (objectKey.startsWith("http")) {
            objectKey = objectKey.substring(33);
        }
        GetObjectRequest get = new GetObjectRequest("example-bucket", objectKey);
        // This toast is shown on the calling thread before the request starts; later messages are
        // posted to the main thread.
        Toast.makeText(mContext, "已进入后台下载", Toast.LENGTH_SHORT).show();

        get.setProgressListener(new OSSProgressCallback<GetObjectRequest>() {
                                    @Override
                                    public void onProgress(GetObjectRequest request, long currentSize, long totalSize) {
                                        LogUtil.d("download_progress", currentSize + " / " + totalSize);
                                    }
                                }
        );

        MyApplication.oss.asyncGetObject(get, new OSSCompletedCallback<GetObjectRequest, GetObjectResult>() {
            @Override
            public void onSuccess(GetObjectRequest request, GetObjectResult result) {
                // The whole object is held in memory. The loop fills the buffer until length
                // bytes, the end of the stream (count < 0), or an exception. Example: length 1000
                // read as 600 and then 400 ends with readCount 1000.
                long length = result.getContentLength();
                byte[] buffer = new byte[(int) length];
                int readCount = 0;
                while (readCount < length) {
                    try {
                        int count = result.getObjectContent().read(buffer, readCount, (int) length - readCount);
                        if (count < 0) {
                            break;
                        }
                        readCount += count;
                    } catch (Exception e) {
                        OSSLog.logInfo(e.toString());
                        break;
                    }
                }
                // The stream is closed on both the complete and the short path.
                IOUtils.safeClose(result.getObjectContent());
                // After a short read, targetFile stays as the empty file from createFile. On the
                // next confirm, getPackageArchiveInfo returns null for it, so it is deleted and
                // downloaded again. The user is told the download failed.
                if (readCount < length) {
                    new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(mContext, "App下载失败", Toast.LENGTH_SHORT).show());
                    return;
                }
                try (FileOutputStream fout = new FileOutputStream(targetFile)) {
                    fout.write(buffer);
                    fout.close();
                    // Install starts only after the full buffer is written and the stream closed.
                    // It runs on the main thread: this callback's thread has no Looper for toasts.
                    new Handler(Looper.getMainLooper()).post(() -> installAPK());
                } catch (Exception e) {
                    // A write failure is only logged: no toast is shown and installAPK is not
                    // posted.
                    Logger.e(e.toString());
                }
            }

            @Override
            public void onFailure(GetObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // The failure toast is posted to the main thread, and then any local or service
                // error details are logged.
                new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(mContext, "App下载失败", Toast.LENGTH_SHORT).show());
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
     * 安装app
     */
    @Override
    public void installAPK() {
        if (!targetFile.exists()) {
            Toast.makeText(mContext, "App安装文件不存在", Toast.LENGTH_SHORT).show();
            return;
        }
        // The check runs again here because a freshly downloaded file arrives without passing
        // through checkLocalAPK's signer check.
        if (!isSignedByThisApp(targetFile)) {
            // Deleting the rejected file means the next confirm downloads it again.
            targetFile.delete();
            Toast.makeText(mContext, "App安装文件校验失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent installIntent = new Intent();
        //这里一定要加 ，不加安装失败
        installIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        //跳转到新版本的安装界面
        installIntent.setAction("android.intent.action.VIEW");
        /**
         * 兼容7。0 fileProvider
         */
        Uri apkUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            //对目标文件进行一次封装
            apkUri = FileProvider.getUriForFile(MyApplication.getContext(), "com.mivotec.yetingreader.fileprovider", targetFile);

        } else {
            apkUri = Uri.fromFile(targetFile);
        }
        // The read grant lets the installer open the content Uri.
        installIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        installIntent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        try {
            MyApplication.getContext().startActivity(installIntent);
        } catch (Exception e) {
            // Failures to start the installer, such as having no handler, are only logged.
            LogUtil.d("installAPKFile exception:%s", e.toString());
        }
    }

    /**
     * 校验安装包的包名和签名与当前App一致
     */
    private boolean isSignedByThisApp(File apkFile) {
        try {
            PackageManager pm = MyApplication.getContext().getPackageManager();
            String packageName = MyApplication.getContext().getPackageName();
            PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archiveInfo == null || !packageName.equals(archiveInfo.packageName)
                    || archiveInfo.signatures == null || archiveInfo.signatures.length == 0) {
                return false;
            }
            PackageInfo installedInfo = pm.getPackageInfo(packageName, PackageManager.GET_SIGNATURES);
            if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
                return false;
            }
            // Signature.equals compares the encoded bytes, so equal sets mean the same signing
            // certificates.
            return new HashSet<>(Arrays.asList(archiveInfo.signatures))
                    .equals(new HashSet<>(Arrays.asList(installedInfo.signatures)));
        } catch (Exception e) {
            Logger.e(e.toString());
            return false;
        }
    }

    @Override
    public void checkLatestVersion(Context context) {
        // Because the object is a singleton, the last caller's context is the one used for the
        // dialog, toasts, the download and the install.
        mContext = context;
        checkLatestVersion(new VersionCallback() {
            @Override
            public void isNewVersion() {
                Toast.makeText(context, "当前已是最新版本", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void needUpgrade(UpdateBean updateBean) {
                // The parameter is not used; the private check has already stored the same bean in
                // this.updateBean, which showUpdateDialog reads.
                showUpdateDialog();
            }

            @Override
            public void onFail(String error) {
                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void checkLatestVersionBackground(Context context) {
        // This differs from checkLatestVersion only in saying nothing when the app is already
        // current; failures still show a toast.
        mContext = context;
        checkLatestVersion(new VersionCallback() {
            @Override
            public void isNewVersion() {

            }

            @Override
            public void needUpgrade(UpdateBean updateBean) {
                showUpdateDialog();
            }

            @Override
            public void onFail(String error) {
                Toast.makeText(mContext, error, Toast.LENGTH_SHORT).show();
            }
        });
    }

}
