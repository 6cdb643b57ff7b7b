/*
 * Builds and shows the app's modal dialogs on QMUIDialog: confirm/cancel alerts, a chapter-count
 * purchase picker, a length-checked text input, a privacy consent, an upgrade notice, a shareable
 * poster and a rules sheet. Each show method follows the same pattern: store the context, compute
 * the dialog width, create the dialog, inflate a layout with no parent, wire the buttons, then
 * attach the view with explicit width params and show it. The fields mContext, width, dialog and
 * view are shared by every show method and overwritten on each call. As a result, one instance
 * tracks only the dialog it opened most recently. Button handlers report the user's choice through
 * the callback interfaces passed in.
 */
package com.mivotec.yetingreader.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.tools.ToastUtils;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.model.bean.base.UpdateBean;
import com.mivotec.yetingreader.model.bean.base.UserInfoBean;
import com.mivotec.yetingreader.ui.interfaces.OnAlertDialogClick;
import com.mivotec.yetingreader.ui.interfaces.OnChapterChoose;
import com.mivotec.yetingreader.ui.interfaces.OnInputCallback;
import com.mivotec.yetingreader.utils.QRCode_Util;
import com.mivotec.yetingreader.utils.StringUtil;
import com.mivotec.yetingreader.utils.UserInfoUtil;

import java.text.MessageFormat;

/**
 * Dialog管理
 */

public class DialogManager {
    /**
     * Holds the context from the most recent show call; toastShort reads it, so toasts go to the
     * latest dialog's context.
     */
    private Context mContext;
    private int width;
    /**
     * Click handlers read this field at click time rather than capturing a local, so they act on
     * whichever dialog this manager showed last.
     */
    private QMUIDialog dialog;
    private View view;

    public DialogManager() {

    }


    /**
     * Shows a message with cancel and confirm buttons; each button dismisses the dialog and then
     * calls the matching callback method.
     */
    public void showAlertDialog(Context mContext, String content, OnAlertDialogClick callback) {
        this.mContext = mContext;
        // Screen width minus 80dp; for example a 1080px screen at density 3 gives 1080 - 240 =
        // 840px.
        width = QMUIDisplayHelper.getScreenWidth(mContext) - QMUIDisplayHelper.dp2px(mContext, 80);
        dialog = new QMUIDialog(mContext);
        dialog.setSkinManager(QMUISkinManager.of("default", mContext));
        // Inflated without a parent, so the root's layout params are dropped; the explicit
        // LayoutParams given to addContentView supply the width instead.
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_alert, null);

        TextView tvContent = view.findViewById(R.id.tv_title);
        QMUIRoundButton btCancel = view.findViewById(R.id.btn_cancel);
        QMUIRoundButton btConfirm = view.findViewById(R.id.btn_confirm);

        tvContent.setText(content);

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismissing before the callback means that if the callback opens another dialog
                // through this manager, the new one is not the dialog being closed.
                dialog.dismiss();
                callback.onCancel();
            }
        });
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onConfirm();
            }
        });

        dialog.addContentView(view, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * Asks how many chapters to buy, from 1 to sumCount. Confirm reports a valid count and closes
     * the dialog; cancel closes it without calling the callback.
     */
    public void showBuyChaptertDialog(final Context context, int sumCount, String defaultCount, OnChapterChoose chooseCallback) {
        mContext = context;
        width = QMUIDisplayHelper.getScreenWidth(mContext) - QMUIDisplayHelper.dp2px(mContext, 80);
        dialog = new QMUIDialog(mContext);
        dialog.setSkinManager(QMUISkinManager.of("default", mContext));
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_chapter_buy, null);

        final TextView tvCount = view.findViewById(R.id.tv_total_count);
        final EditText etChapter = view.findViewById(R.id.et_count);
        QMUIRoundButton btCancel = view.findViewById(R.id.btn_cancel);
        QMUIRoundButton btConfirm = view.findViewById(R.id.btn_confirm);

        etChapter.setText(defaultCount);
        // Puts the cursor after the prefilled text; defaultCount must be non-null, or length()
        // throws.
        etChapter.setSelection(defaultCount.length());
        tvCount.setText(MessageFormat.format("剩余可购买章节数：{0} 集", sumCount));
        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int curChapterCount;
                try {
                    // The text is trimmed before parsing; empty or non-numeric input becomes 0, so
                    // the range check below rejects it.
                    curChapterCount = Integer.parseInt(etChapter.getText().toString().trim());
                } catch (NumberFormatException e) {
                    // 空或非数字输入按超出范围处理
                    curChapterCount = 0;
                }
                // With sumCount 10, inputs 0, 12 or "abc" show the toast and keep the dialog open,
                // while 5 is accepted.
                if (curChapterCount <= 0 || curChapterCount > sumCount) {
                    Toast.makeText(context, "请输入范围内的章节数", Toast.LENGTH_SHORT).show();
                } else {
                    // The count is reported before the dialog is dismissed.
                    chooseCallback.onClick(curChapterCount);
                    dialog.dismiss();
                }
            }
        });
        dialog.addContentView(view, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * Latest text of the input dialog, updated by its TextWatcher. It is shared across input
     * dialogs shown by this instance and starts empty.
     */
    String contentText = "";

    /**
     * 长度在 minNum 到 maxNum 之间
     * @param mContext
     * @param title
     * @param hint
     * @param defaultText
     * @param minNum
     * @param maxNum
     * @param onInputCallback
     */
    public void showInputDialog(Context mContext, String title, String hint, String defaultText, int minNum, int maxNum, OnInputCallback onInputCallback) {
        this.mContext = mContext;
        // Uses a 60dp margin, so this dialog is wider than the others, which use 80dp.
        width = QMUIDisplayHelper.getScreenWidth(mContext) - QMUIDisplayHelper.dp2px(mContext, 60);
        dialog = new QMUIDialog(mContext);
        dialog.setSkinManager(QMUISkinManager.of("default", mContext));
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_input, null);

        TextView tvTitle = view.findViewById(R.id.tv_title);
        EditText etContent = view.findViewById(R.id.et_input);
        TextView tvCount = view.findViewById(R.id.tv_count);

        QMUIRoundButton btCancel = view.findViewById(R.id.btn_cancel);
        QMUIRoundButton btConfirm = view.findViewById(R.id.btn_confirm);

        // The watcher is added before setText(defaultText), so the default text also fires
        // onTextChanged. That fills contentText and the counter; without this order, contentText
        // would keep its earlier value.
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                contentText = charSequence.toString();
                // Shows the current length against the limit; for example defaultText "abc" with
                // maxNum 20 shows "3/20".
                tvCount.setText(MessageFormat.format("{0}/{1}", contentText.length(), maxNum));
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        tvTitle.setText(title);
        etContent.setHint(hint);
        etContent.setText(defaultText);
        // setMaxEms only bounds the field's width in ems, so the character limit is enforced when
        // confirm is pressed.
        etContent.setMaxEms(maxNum);
        etContent.setSelection(defaultText.length());

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        btConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The upper bound checks the raw text, while the lower bound checks the trimmed
                // text. With minNum 1, input of two spaces passes the first check and fails the
                // second.
                if (contentText.length() > maxNum){
                    toastShort("字数太多了");
                }else if (contentText.trim().length() < minNum){
                    toastShort("字数太少了");
                }else {
                    onInputCallback.onStringback(contentText);
                    dialog.dismiss();
                }

            }
        });

        dialog.addContentView(view, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * Does nothing until a show method has stored a context.
     */
    public void toastShort(String msg) {
        if (mContext != null) {
            Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Shows privacy terms filled in by StringUtil.setPrivacyString. Agree and disagree dismiss the
     * dialog, then call onConfirm or onCancel.
     */
    public void showPrivacyDialog(Context mContext, OnAlertDialogClick callback) {
        this.mContext = mContext;
        width = QMUIDisplayHelper.getScreenWidth(mContext) - QMUIDisplayHelper.dp2px(mContext, 80);
        dialog = new QMUIDialog(mContext);
        dialog.setSkinManager(QMUISkinManager.of("default", mContext));
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_privacy, null);

        QMUISpanTouchFixTextView tvContent = view.findViewById(R.id.tv_content);
        TextView tvDisAgree = view.findViewById(R.id.tv_disagree);
        TextView tvAgree = view.findViewById(R.id.tv_agree);

        StringUtil.setPrivacyString(tvContent, mContext);

        tvDisAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onCancel();
            }
        });
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onConfirm();
            }
        });

        dialog.addContentView(view, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * Shows the new version name. Confirm dismisses and calls onConfirm; cancel only dismisses,
     * and onCancel is never called from this dialog.
     */
    public void showUpdgradeDialog(Context mContext, UpdateBean bean, OnAlertDialogClick callback) {
        this.mContext = mContext;
        width = QMUIDisplayHelper.getScreenWidth(mContext) - QMUIDisplayHelper.dp2px(mContext, 80);
        dialog = new QMUIDialog(mContext);
        dialog.setSkinManager(QMUISkinManager.of("default", mContext));
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_upgrade, null);

        TextView tvVersionName = view.findViewById(R.id.tv_version_name);
        TextView tvVersionDetail = view.findViewById(R.id.tv_version_detail);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvConfirm = view.findViewById(R.id.tv_confirm);

        tvVersionName.setText(MessageFormat.format("新版本：V{0}已上线", bean.getVersion()));
        tvVersionDetail.setText(MessageFormat.format("新版本内容：{0}", bean.getVersionDesc()));
        // The description text is filled in but the view stays hidden.
        tvVersionDetail.setVisibility(View.GONE);

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        tvConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                callback.onConfirm();
            }
        });

        dialog.addContentView(view, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * Shows a share poster with the given image, the logged-in user's portrait and name, and a QR
     * code made from qrLink. A long press saves the poster to the gallery.
     */
    public void showShareImage(Context context, Bitmap imageBmp, String qrLink) {
        mContext = context;
        // Both sizes scale from a 360-unit screen width. A 1080px screen gives a 750px dialog
        // width and, below, a 600px image area height; multiplying first keeps the integer
        // division exact.
        width = QMUIDisplayHelper.getScreenWidth(mContext)*250 / 360;
        dialog = new QMUIDialog(mContext);
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_share_poster, null);

        LinearLayout llLayout = view.findViewById(R.id.ll_layout);
        RelativeLayout rlLayout = view.findViewById(R.id.rl_layout);
        QMUIRadiusImageView radiusImageView = view.findViewById(R.id.iv_image);
        QMUIRadiusImageView ivPortrait = view.findViewById(R.id.iv_portrait);
        TextView tvUserName = view.findViewById(R.id.tv_user_name);
        ImageView imageView = view.findViewById(R.id.iv_QR_code);

        rlLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, QMUIDisplayHelper.getScreenWidth(mContext) * 200 / 360));

        // If no user info is stored, the portrait and name keep their layout defaults.
        UserInfoBean infoBean = UserInfoUtil.getUserInfo();
        Glide.with(context).load(imageBmp).into(radiusImageView);

        if (infoBean != null) {
            // The portrait path from the user info is appended to the media host base URL.
            Glide.with(context).load("http://media.example/" + infoBean.getUser_image()).into(ivPortrait);
            tvUserName.setText(MessageFormat.format("{0}推荐给你", infoBean.getNick_name()));
        }

        // The QR bitmap is generated from qrLink with size argument 500, and Glide then loads it.
        Glide.with(context).load(QRCode_Util.createQRCode(qrLink, 500)).into(imageView);

        // 长按保存海报到相册
        llLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Enables the drawing cache so getDrawingCache returns the poster as currently
                // rendered, including the loaded images.
                llLayout.setDrawingCacheEnabled(true);
                Bitmap bmp = llLayout.getDrawingCache();
                QRCode_Util.saveImageToGallery(bmp, context);
                ToastUtils.s(context, "图片已保存到相册");
                dialog.dismiss();
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });

        dialog.addContentView(view, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }

    /**
     * Shows a static rules layout whose single button only dismisses it.
     */
    public void showScoreRulesDialog(Context mContext) {
        this.mContext = mContext;
        width = QMUIDisplayHelper.getScreenWidth(mContext) - QMUIDisplayHelper.dp2px(mContext, 80);
        dialog = new QMUIDialog(mContext);
        dialog.setSkinManager(QMUISkinManager.of("default", mContext));
        view = LayoutInflater.from(mContext).inflate(R.layout.dialog_score_rules, null);

        TextView tvAgree = view.findViewById(R.id.tv_agree);
        tvAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.addContentView(view, new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.WRAP_CONTENT));
        dialog.show();
    }
}
