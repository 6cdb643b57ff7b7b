/*
 * Robolectric tests of the app update check. Starting MainActivity through main() triggers a
 * version check against the backend, and the tests read the dialog or toast that results. One test
 * raises the installed versionCode through the package manager shadow, so the served version is no
 * longer newer. Another confirms the download and polls the file system until the downloaded
 * package has been checked and deleted.
 */
package com.mivotec.yetingreader.main;

import static com.mivotec.yetingreader.Ui.*;
import static com.mivotec.yetingreader.main.Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.ui.actvity.MainActivity;
import com.mivotec.yetingreader.utils.update.AppUpgradeManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Jobs 19.1–19.3: update check at start and on demand, download of the package and its check. */
@RunWith(RobolectricTestRunner.class)
public class UpgradeTest {

    /**
     * Runs before every test, so the main screen, and with it the start-up check, runs past
     * consent.
     */
    @Before
    public void consent() {
        acceptPrivacy();
    }

    @Test
    public void startOffersNewerVersion() {
        main();
        assertTrue(dialogText().contains("新版本：V1.1.0已上线"));
    }

    @Test
    public void versionNotNewerIsNotOffered() throws Exception {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        PackageInfo installed = pm.getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0);
        // With versionCode 2 installed, the served version must count as not newer. No dialog
        // appears at start, and an on-demand check toasts that this is the latest version.
        installed.versionCode = 2;
        shadowOf(pm).installPackage(installed);
        MainActivity main = main();
        assertNull(ShadowDialog.getLatestDialog());
        AppUpgradeManager.getInstance().checkLatestVersion(main);
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmDownloadsPackageAndRejectsOneNotSignedByThisApp() throws Exception {
        MainActivity main = main();
        Dialog upgrade = ShadowDialog.getLatestDialog();
        // Confirming starts a background download to apk/yeting.apk under the external files
        // directory.
        click(upgrade.findViewById(R.id.tv_confirm));
        assertEquals("已进入后台下载", ShadowToast.getTextOfLatestToast());
        File apk = new File(main.getExternalFilesDir(null), "apk/yeting.apk");
        assertTrue(apk.exists());
        // the stand-in package arrives, fails the signature check and is deleted; no installer opens
        for (int i = 0; i < 100 && apk.exists(); i++) {
            // Polls for up to 100 × 100 ms = 10 s, idling the main looper each round so the
            // callbacks the download posts can run.
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(apk.exists());
        assertEquals("App安装文件校验失败", ShadowToast.getTextOfLatestToast());
        // No installer screen may be started once the check fails.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
