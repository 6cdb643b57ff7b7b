// Stand-in for Umeng's UMShareAPI (umsdk share, not served). No share app is ever started here, so
// there is no share result to take from onActivityResult. getPlatformInfo stands in for the
// platform's sign-in: the identity it answers is this installation's own account on that platform
// (a random id kept per installation, plus the platform name), with a name and gender.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UMShareAPI {

    // Umeng's common SDK looks this field up to tell a share SDK new enough for it.
    private static boolean isZyb;
    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onStart(platform);
        SharedPreferences sp = activity.getSharedPreferences("umeng_socialize", Context.MODE_PRIVATE);
        String install = sp.getString("install_id", null);
        if (install == null) {
            install = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString("install_id", install).apply();
        }
        Map<String, String> data = new HashMap<>();
        data.put("uid", install + "_" + platform.name());
        data.put("name", platform.name() + "用户" + install.substring(0, 4));
        data.put("gender", "男");
        listener.onComplete(platform, 2, data);
    }
}
