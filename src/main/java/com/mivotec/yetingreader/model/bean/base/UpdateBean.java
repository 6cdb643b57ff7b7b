/*
 * Read-only holder of versionCode as an int, plus version, versionDesc and downloadUrl as Strings.
 * Only versionCode can be compared numerically as is.
 */
package com.mivotec.yetingreader.model.bean.base;

public class UpdateBean {

    private int versionCode;
    private String downloadUrl;
    private String version;
    private String versionDesc;

    public int getVersionCode() {
        return versionCode;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getVersion() {
        return version;
    }

    public String getVersionDesc() {
        return versionDesc;
    }
}
