/*
 * Shares book cards to WeChat, QQ and Weibo. The WeChat methods build a webpage message from a
 * URL, title, description and a thumbnail squeezed by bmpToByteArray. They tag it with a
 * transaction id from buildTransaction and send it through the app-wide MyApplication.api. The
 * scene field decides whether the message goes to a chat or to Moments. The QQ and Weibo methods
 * build the same kind of web card through Umeng's ShareAction and report results to the given
 * UMShareListener.
 */
package com.mivotec.yetingreader.utils;

import android.app.Activity;
import android.graphics.Bitmap;

import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.mivotec.yetingreader.base.MyApplication;

import java.io.ByteArrayOutputStream;

public class ShareUtil {

    /**
     * 分享书籍群到微信好友
     *
     * @param bitmap   书本封面缩略图
     * @param text     书本名称
     * @param desc     书本简介
     * @param shareUrl 群二维码网址
     */

    public static void shareLink2WxSession(Bitmap bitmap, String text, String desc, String shareUrl) {
        // The bitmap is compressed without recycling, so the caller can keep drawing it after the
        // share.
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = text;
        msg.description = desc;
        msg.thumbData = bmpToByteArray(bitmap, false);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction id is "webpage" followed by the current milliseconds, which gives each
        // request its own id.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // WXSceneSession sends the card to a single chat.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        MyApplication.api.sendReq(req);
    }


    /**
     * 分享图片到微信好友
     *
     * @param bitmap   书本封面缩略图
     * @param text     书本名称
     * @param desc     书本简介
     * @param shareUrl 群二维码网址
     */

    public static void shareImage2WxSession(Bitmap bitmap, String text, String desc, String shareUrl) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = text;
        msg.description = desc;
        msg.thumbData = bmpToByteArray(bitmap, false);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // Uses the same chat scene as shareLink2WxSession.
        req.scene = SendMessageToWX.Req.WXSceneSession;
        MyApplication.api.sendReq(req);
    }

    /**
     * 分享图文到微信朋友圈
     *
     * @param bitmap   书本封面缩略图
     * @param text     书本名称
     * @param desc     书本简介
     * @param shareUrl 群二维码网址
     */

    public static void shareLink2WxCircle(Bitmap bitmap, String text, String desc, String shareUrl) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = shareUrl;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = text;
        msg.description = desc;
        msg.thumbData = bmpToByteArray(bitmap, false);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        // WXSceneTimeline posts to Moments instead of a chat. The rest matches the chat share.
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
        MyApplication.api.sendReq(req);
    }


    /**
     * 分享图文到QQ
     */
    public static void shareLink2QQ(Activity context, Bitmap bitmap, String text, String desc, String shareUrl, UMShareListener listener) {
        // The Activity serves both as the context for the thumbnail UMImage and as the host of the
        // ShareAction. The listener receives the share result callbacks.
        UMWeb web = new UMWeb(shareUrl);//链接
        web.setTitle(text);//标题
        UMImage image = new UMImage(context, bitmap);
        web.setThumb(image);  //缩略图
        web.setDescription(desc);//描述
        new ShareAction(context).setPlatform(SHARE_MEDIA.QQ)
                .withMedia(web)
                .setCallback(listener)
                .share();
    }

    /**
     * 分享图文到WeiBo
     */
    public static void shareLink2WeiBo(Activity context, Bitmap bitmap, String text, String desc, String shareUrl, UMShareListener listener) {
        UMWeb web = new UMWeb(shareUrl);//链接
        web.setTitle(text);//标题
        UMImage image = new UMImage(context, bitmap);
        web.setThumb(image);  //缩略图
        web.setDescription(desc);//描述
        // Builds the same web card as shareLink2QQ, sent to SHARE_MEDIA.SINA.
        new ShareAction(context).setPlatform(SHARE_MEDIA.SINA)
                .withMedia(web)
                .setCallback(listener)
                .share();
    }


    /**
     * Encodes the bitmap as PNG first. While the bytes exceed 80, it re-encodes as JPEG at quality
     * 100, 90 and so on down to 20. Each pass replaces the previous output, and the loop stops
     * once index reaches 10. The last encoding is returned even if it is still over 80 bytes.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        int index = 100;
        // Trace: index 100 encodes JPEG at 100 and drops to 90. After the pass at quality 20,
        // index becomes 10, the loop ends, and at most nine JPEG passes run.
        while (output.toByteArray().length > 80 && index != 10) {
            output.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, index, output);
            index -= 10;
        }
        // Recycling waits until all passes are done, because each pass reads bmp again. After
        // recycling, the caller must not use the bitmap.
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A null type gives only the millisecond timestamp. Otherwise the type comes first, so
     * "webpage" with 1234 gives "webpage1234".
     */
    public static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
}
