/*
 * Opens a QQ chat with the given number through the mqqwpa link. Any exception, for example when
 * nothing can handle the link, is caught, and a toast asks the user to check that QQ is installed.
 */
package com.mivotec.yetingreader.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public class SocialUtil {
    /**
     * 打开QQ与指定号码聊天
     *
     * @param qq     QQ号码
     * @param context 上下文
     */
    public static void joinQQ(String qq, Context context) {
        try {
            // qq is appended unescaped as the uin query parameter.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + qq;
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "请检查是否安装QQ", Toast.LENGTH_SHORT).show();
        }


    }
}
