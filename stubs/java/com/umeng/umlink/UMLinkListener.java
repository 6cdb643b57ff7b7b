// Stand-in for Umeng's UMLinkListener (umsdk link, not served): answers of a deep link look-up.
package com.umeng.umlink;

import android.net.Uri;

import java.util.HashMap;

public interface UMLinkListener {

    void onLink(String link, HashMap<String, String> map);

    void onInstall(HashMap<String, String> map, Uri uri);

    void onError(String errString);
}
