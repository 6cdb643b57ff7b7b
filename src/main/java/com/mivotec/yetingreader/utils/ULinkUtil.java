/*
 * Builds the Umeng link listener for deep links that launch the app. Only onInstall makes a call:
 * a non-empty install uri goes to MobclickLink.handleUMLinkURI, with the listener itself as the
 * callback.
 */
package com.mivotec.yetingreader.utils;

import android.content.Context;
import android.net.Uri;

import com.umeng.umlink.MobclickLink;
import com.umeng.umlink.UMLinkListener;

import java.util.HashMap;

public class ULinkUtil {

    /**
     * Each call returns a new listener that holds the given context for its later handleUMLinkURI
     * call.
     */
    public UMLinkListener initUMLinkListener(final Context context) {
        //deeplink拉起app后的转化统计
        return new UMLinkListener() {
            /**
             * 获取deeplink参数的回调
             */
            @Override
            public void onLink(String link, HashMap<String, String> map) {
                if (link.isEmpty()) {
                    //暂不处理
                }
                if (map.isEmpty()) {
                    //暂不处理
                }
            }

            /**
             * 安装后获取参数的回调，有链接时交给SDK处理
             * @param map 参数
             * @param uri 链接
             */
            @Override
            public void onInstall(HashMap<String, String> map, Uri uri) {
                // uri must be non-null here, since toString is called on it. Only a non-empty uri
                // string leads to the SDK call.
                if (!map.isEmpty() || !uri.toString().isEmpty()) {
                    if (map.isEmpty()) {
                        //暂不处理
                    }
                    if (!uri.toString().isEmpty()) {
                        // Passing this makes the same listener receive the SDK's callbacks for the
                        // uri it handles.
                        MobclickLink.handleUMLinkURI(context, uri, this);
                    }
                }
            }

            /**
             * 获取参数失败
             * @param errString 错误信息
             */
            @Override
            public void onError(String errString) {

            }
        };
    }
}
