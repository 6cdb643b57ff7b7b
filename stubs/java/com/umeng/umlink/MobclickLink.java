// Stand-in for Umeng's MobclickLink (umsdk link, not served). The link service is outside this
// app, so every look-up reports to the listener that no link is to be had.
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;

public class MobclickLink {

    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        listener.onError("no link service");
    }

    public static void getInstallParams(Context context, UMLinkListener listener) {
        listener.onError("no link service");
    }
}
