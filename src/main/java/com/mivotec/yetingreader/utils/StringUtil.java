/*
 * Builds styled text for comment replies, book titles and agreement hints. The reply builders join
 * the nick name, an optional "回复 @name" part and the content. They then color the name ranges
 * using offsets worked out from the lengths of those pieces, so any change to the appended
 * literals must also change the offsets. The agreement setters find each occurrence of a keyword
 * in a string resource and attach a touchable span. The span either opens AboutPrivacyActivity
 * with a numeric INTENT_TARGET_ID or shows a dialog.
 */
package com.mivotec.yetingreader.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.view.View;

import com.qmuiteam.qmui.span.QMUITouchableSpan;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.manager.QDSkinManager;
import com.mivotec.yetingreader.model.bean.base.CommentReplyBean;
import com.mivotec.yetingreader.ui.actvity.user_info.AboutPrivacyActivity;
import com.mivotec.yetingreader.ui.interfaces.OnAlertDialogClick;
import com.mivotec.yetingreader.ui.view.DialogManager;

public class StringUtil {


    /**
     * 回复文本拼接
     *
     * @param context 上下文
     * @param commentreply    评论的实体
     * @return 拼接后的文本
     */
    public static SpannableStringBuilder getReplyString(Context context, CommentReplyBean commentreply) {
        // Example with nick "Ann" and reply name "Bob": the text is "Ann 回复 @Bob：…". "Ann" spans
        // 0–3, " 回复 " spans 3–7, "@Bob" spans 7–11 and the colon sits at 11.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(commentreply.getNick_name());
        if (commentreply.getReply_user_id() != 0) {
            builder.append(" 回复 ");//xxx回复xxx,如果为0则不显示。
            builder.append("@");
            builder.append(commentreply.getReply_user_name());
        }
        builder.append("：");//xxx回复xxx：内容
        builder.append(commentreply.getContent());
        // Skin 2 gets the text with no color spans, and every other skin value goes on to color
        // the names.
        if (QDSkinManager.getCurrentSkin() == 2) {
            return builder;
        }
        ForegroundColorSpan nickSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_special));
        ForegroundColorSpan replyNameSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_special));
        // Colors 0 to the nick length. With SPAN_EXCLUSIVE_INCLUSIVE, text inserted at the end of
        // a span also takes that span.
        builder.setSpan(nickSpan, 0, commentreply.getNick_name().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        if (commentreply.getReply_user_id() != 0) {
            // Starts at nick length + 4, past " 回复 ", and ends at nick length + name length + 5.
            // For "Ann"/"Bob" that is 7–11, which covers "@Bob".
            builder.setSpan(replyNameSpan, commentreply.getNick_name().length() + 4, commentreply.getNick_name().length() + commentreply.getReply_user_name().length() + 5, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        } else {
            //无用样式，只是作为占位用
            builder.setSpan(replyNameSpan, commentreply.getNick_name().length(), commentreply.getNick_name().length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }


        return builder;
    }



    /**
     * 回复文本拼接
     *
     * @param context 上下文
     * @param commentreply    评论的实体
     * @return 拼接后的文本
     */
    public static SpannableStringBuilder getReplyStringWhite(Context context, CommentReplyBean commentreply) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(commentreply.getNick_name());
        if (commentreply.getReply_user_id() != 0) {
            builder.append(" 回复 ");//xxx回复xxx,如果为0则不显示。
            builder.append("@");
            builder.append(commentreply.getReply_user_name());
        }

        builder.append("：");//xxx回复xxx：内容
        builder.append(commentreply.getContent());

        // Unlike getReplyString, the whole string is white whatever the skin, with no separate
        // name color.
        ForegroundColorSpan color = new ForegroundColorSpan(context.getResources().getColor(R.color.color_white_fff));
        builder.setSpan(color, 0, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }

    /**
     * 回复文本拼接,但不显示发表者名字
     *
     * @param context 上下文
     * @param commentreply    评论的实体
     * @return 拼接后的文本
     */
    public static SpannableStringBuilder getReplyStringWithoutAuthor(Context context, CommentReplyBean commentreply) {
        // Without the author, the text becomes "回复 @Bob：content", or only the content when there
        // is no reply target.
        SpannableStringBuilder builder = new SpannableStringBuilder();

        if (commentreply.getReply_user_id() != 0) {
            builder.append("回复 ");//xxx回复xxx,如果为0则不显示。
            builder.append("@");
            builder.append(commentreply.getReply_user_name());
            // The colon is added only when there is a reply target, so a plain reply starts
            // directly with its content.
            builder.append("：");//xxx回复xxx：内容
        }
        builder.append(commentreply.getContent());
        if (QDSkinManager.getCurrentSkin() == 2) {
            return builder;
        }
        ForegroundColorSpan replyNameSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.color_special));
        if (commentreply.getReply_user_id() != 0) {
            // "回复 " takes indices 0–3, so 3 up to name length + 4 covers "@" and the name. For
            // "Bob" that is 3–7.
            builder.setSpan(replyNameSpan, 3, commentreply.getReply_user_name().length() + 4, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return builder;
    }

    /**
     * The trailing space is the slot the icon span replaces. The icon is picked by isOver.
     */
    public static SpannableStringBuilder getBookTitle(Context context, String bookName, boolean isOver) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append(bookName);
        builder.append(" ");
        Drawable drawable = context.getResources().getDrawable(isOver? R.mipmap.lxiangqingyewanjie : R.mipmap.lxiangqingyeianzai);
        ImageSpan img = new ImageSpan(drawable);
        // The drawable needs bounds before it can be drawn. Its intrinsic size is used here.
        drawable.setBounds( 0, 0, drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight());
        // Covers only the final character, the appended space. For "Book " that is index 4–5.
        builder.setSpan(img, builder.length()-1, builder.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        return builder;
    }




    /**
     * 设置充值协议的可点击字体
     *
     * @param textView 被设置字体的文字提示
     * @param context  上下文
     */

    public static void setRechargeAgreementString(QMUISpanTouchFixTextView textView, final Context context) {
        String string = context.getResources().getString(R.string.recharge_hint_2);
        textView.setMovementMethodDefault();
        SpannableString spannableString = new SpannableString(string);
        int start = 0;
        // Each pass finds the next "充值协议". end = index + 4 is the keyword's length, and moving
        // start to end makes the loop end after the last match.
        while (string.indexOf("充值协议", start) > -1) {
            int index = string.indexOf("充值协议", start);
            int end = index + 4;
            start = end;
            // A click opens AboutPrivacyActivity with INTENT_TARGET_ID 4. setPrivacyString uses 1,
            // 2 and 3 for its three links.
            spannableString.setSpan(new QMUITouchableSpan(textView,R.attr.static_special,R.attr.static_special,R.attr.app_skin_span_normal_bg_color,R.attr.gray_white) {
                @Override
                public void onSpanClick(View widget) {
                    Intent intent = new Intent(context, AboutPrivacyActivity.class);
                    intent.putExtra("INTENT_TARGET_ID", 4);
                    context.startActivity(intent);
                }
            }, index, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spannableString);
    }



    public static void setHelpFeedbackString(QMUISpanTouchFixTextView textView, final Context context) {
        String string = context.getResources().getString(R.string.recharge_hint_3);
        textView.setMovementMethodDefault();
        SpannableString spannableString = new SpannableString(string);
        int start = 0;
        // The "+ 5" below has to match the five characters of "帮助与反馈". Otherwise the span would
        // cover the wrong text.
        while (string.indexOf("帮助与反馈", start) > -1) {
            int index = string.indexOf("帮助与反馈", start);
            int end = index + 5;
            start = end;
            spannableString.setSpan(new QMUITouchableSpan(textView,R.attr.static_special,R.attr.static_special,R.attr.app_skin_span_normal_bg_color,R.attr.gray_white) {
                @Override
                public void onSpanClick(View widget) {
                    // A click shows a confirm dialog. Confirming opens a QQ chat through
                    // SocialUtil.joinQQ, and cancelling does nothing.
                    DialogManager dialogManager = new DialogManager();
                    dialogManager.showAlertDialog(context, context.getResources().getString(R.string.connect_service_toast), new OnAlertDialogClick() {
                        @Override
                        public void onConfirm() {
                            SocialUtil.joinQQ("123456789", context);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });

                }
            }, index, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        textView.setText(spannableString);
    }

    /**
     * 协议和隐私政策跳转
     *
     * @param textView 被设置字体的文字提示
     * @param context  上下文
     */

    public static void setPrivacyString(QMUISpanTouchFixTextView textView, final Context context) {
        String string = context.getResources().getString(R.string.privacy_content);
        textView.setMovementMethodDefault();
        SpannableString spannableString = new SpannableString(string);
        int start = 0;
        // Three separate passes mark "《用户服务协议》", "《隐私政策》" and "《全部权限及说明》". The end offsets 8, 6
        // and 9 are the keyword lengths, brackets included.
        while (string.indexOf("《用户服务协议》", start) > -1) {
            int index = string.indexOf("《用户服务协议》", start);
            int end = index + 8;
            start = end;
            spannableString.setSpan(new QMUITouchableSpan(textView,R.attr.static_orange,R.attr.static_orange,R.attr.app_skin_span_normal_bg_color,R.attr.gray_white) {
                @Override
                public void onSpanClick(View widget) {
                    Intent intent = new Intent(context, AboutPrivacyActivity.class);
                    intent.putExtra("INTENT_TARGET_ID", 2);
                    context.startActivity(intent);
                }
            }, index, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        // start must go back to 0. Otherwise this search would begin after the last match of the
        // previous keyword and could skip earlier occurrences.
        start = 0;
        while (string.indexOf("《隐私政策》", start) > -1) {
            int index = string.indexOf("《隐私政策》", start);
            int end = index + 6;
            start = end;
            spannableString.setSpan(new QMUITouchableSpan(textView,R.attr.static_orange,R.attr.static_orange,R.attr.app_skin_span_normal_bg_color,R.attr.gray_white) {
                @Override
                public void onSpanClick(View widget) {
                    Intent intent = new Intent(context, AboutPrivacyActivity.class);
                    intent.putExtra("INTENT_TARGET_ID", 1);
                    context.startActivity(intent);
                }
            }, index, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }


        start = 0;
        while (string.indexOf("《全部权限及说明》", start) > -1) {
            int index = string.indexOf("《全部权限及说明》", start);
            int end = index + 9;
            start = end;
            spannableString.setSpan(new QMUITouchableSpan(textView,R.attr.static_orange,R.attr.static_orange,R.attr.app_skin_span_normal_bg_color,R.attr.gray_white) {
                @Override
                public void onSpanClick(View widget) {
                    Intent intent = new Intent(context, AboutPrivacyActivity.class);
                    intent.putExtra("INTENT_TARGET_ID", 3);
                    context.startActivity(intent);
                }
            }, index, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        textView.setText(spannableString);
    }

    public static String getPhoneString(String phone) {
        String result;
        // Numbers shorter than 8 characters are returned unchanged. Longer ones keep the first 3
        // and last 4 characters, so "13812345678" becomes "138***5678". A null phone throws.
        if (phone.length() < 8) {
            result = phone;
        } else {
            result = phone.substring(0, 3) + "***" + phone.substring(phone.length() - 4);
        }
        return result;
    }

}
