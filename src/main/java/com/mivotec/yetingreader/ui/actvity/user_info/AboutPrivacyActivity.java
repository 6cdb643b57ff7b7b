/*
 * Shows one of five fixed legal or permission texts, chosen by the integer extra
 * "INTENT_TARGET_ID", as a list of styled paragraphs under a matching title. initView builds the
 * adapter first, then loadContent splits the chosen text on newlines into paraList and notifies
 * the adapter. The adapter renders each paragraph, bolding and enlarging the ones that start with
 * a Chinese numeral. The back icon closes the screen.
 */
package com.mivotec.yetingreader.ui.actvity.user_info;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.ui.BaseActivity;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AboutPrivacyActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Created once in initAdapter, so it is null until initAdapter has run.
     */
    private CommonAdapter<String> adapter;
    /**
     * Starts empty and is handed to the adapter; loadContent appends to it and never clears it.
     */
    private List<String> paraList = new ArrayList<>();

    private String permissionsText = "为了给您提供更好的服务，夜听书城（以下简称“夜听”）需要您授权开启一些手机权限。这些权限夜听APP并不会默认开启，只有您同意并授权后才会生效，授权生效后也可以随时在手机的应用设置里重新关闭或再次开启。\n" +
            "\n" +
            " \n" +
            "\n" +
            "一、所需权限及说明\n" +
            "\n" +
            "根据您的行为及产品特点，夜听将基于以下目的访问您的个人信息及手机上的以下必要内容，开通相应权限：\n" +
            "\n" +
            "（1）获取夜听内容信息而访问网络；\n" +
            "\n" +
            "（2）根据网络连接状态提醒用户当前是否联网、断网；收听、下载等而更改网络连接性；\n" +
            "\n" +
            "（3）根据网络状态提示下载等功能而查看WLAN状态；\n" +
            "\n" +
            "（4）根据网络状态提醒用户收听、下载等功能而查看网络状态；\n" +
            "\n" +
            "（5）下载有声读物时选取文件位置而装载和卸载文件系统；\n" +
            "\n" +
            "（6）根据友盟推送内容服务信息而开机自动运行\n" +
            "\n" +
            "（7）读取外部存储器的数据库、图片缓存、下载的音频文件而读取外部存储；\n" +
            "\n" +
            "（8）往外部存储器中写入数据、图片、下载音频等文件内容而写入外部存储；\n" +
            "\n" +
            "（9）发帖子和上传头像时使用而拍摄照片和视频；\n" +
            "\n" +
            "（10）使用蓝牙音箱播放而蓝牙权限；\n" +
            "\n" +
            "（11）使用系统下载管理器下载文件而访问系统下载管理器；\n" +
            "\n" +
            "（12）在通知栏显示用户下载状态而访问系统下载管理器通知。\n" +
            "\n" +
            "为了您获取最佳的视听体验，夜听书城将基于以下目的访问你的手机的以下内容、开通相应权限：\n" +
            "\n" +
            "1）将夜听书城app logo放置在桌面位置而开启安装快捷方式；\n" +
            "\n" +
            "2）用于移除夜听书城app桌面logo而开启卸载快捷方式；\n" +
            "\n" +
            "3）用于振动提醒而开启控制振动器；\n" +
            "\n" +
            "为了您获取最佳的使用体验夜听接入的部分第三方SDK也将基于以下目的访问您手机的以下内容、开通相应权限:\n" +
            "\n" +
            "（1）小米/华为/OPPO/VIVO手机的推送平台向用户推送趣听发送的系统消息而开启推送。\n" +
            "\n" +
            " \n" +
            "\n" +
            "二、权限的关闭及再次开启\n" +
            "\n" +
            "已经对夜听书城app开启的权限，可以随时在手机设置里面关闭或再次开启。Android系统默认的权限设置路径为：手机设置-应用列表（更多应用）-已下载应用-夜听书城，找到应用后在应用信息页面点击“权限管理”，可以在管理页面开启或关闭某个权限。";

    private String privacyPolicyText = "本隐私政策说明本应用如何收集、使用和保护您的个人信息。请您在使用前仔细阅读。\n" +
            "\n" +
            "一、我们收集的信息\n" +
            "\n" +
            "注册和登录时您提供的手机号、昵称和头像；收听、下载、收藏和购买记录，用于为您保存进度和推荐内容。\n" +
            "\n" +
            "二、信息的使用和保护\n" +
            "\n" +
            "您的信息只用于提供本应用的服务，不会出售给第三方。您可以在设置中修改资料或注销账号，注销后相关信息将被删除。";

    private String userAgreementText = "欢迎使用本应用。您注册或使用本应用即表示同意本协议。\n" +
            "\n" +
            "一、账号\n" +
            "\n" +
            "您应使用本人手机号注册，并妥善保管账号和密码；因账号保管不当造成的损失由您自行承担。\n" +
            "\n" +
            "二、内容的使用\n" +
            "\n" +
            "本应用中的有声内容仅供您个人收听，不得复制、传播或用于商业用途。\n" +
            "\n" +
            "三、协议的变更\n" +
            "\n" +
            "本协议变更时将在应用内公布，变更后继续使用即视为同意。";

    private String rechargeAgreementText = "本协议适用于您在本应用内充值夜听币的行为。\n" +
            "\n" +
            "一、充值\n" +
            "\n" +
            "夜听币只能用于购买本应用内的付费内容，不能兑换为现金，也不能转让。\n" +
            "\n" +
            "二、退款\n" +
            "\n" +
            "充值成功后不支持退款；如因系统原因充值未到账，请联系客服处理。";

    private String vipAgreementText = "本协议适用于您开通本应用付费会员（VIP）服务。\n" +
            "\n" +
            "一、会员权益\n" +
            "\n" +
            "会员有效期内可免费收听标有VIP的内容，有效期以开通时选择的套餐为准。\n" +
            "\n" +
            "二、自动续费\n" +
            "\n" +
            "选择连续包月、包季或包年时，到期前将按所选套餐自动扣费续期；您可以随时在会员中心取消自动续费。";


    @Override
    protected void initView() {
        super.initView();

        // The extra defaults to 0 when missing, and any value outside 1–5 matches no case, which
        // leaves the title untouched and the list empty.
        int id = getIntent().getIntExtra("INTENT_TARGET_ID",0);

        // This must come before the switch, because loadContent calls adapter.notifyDataSetChanged
        // and would fail on a null adapter.
        initAdapter();
        switch (id) {
            case 1:
                tvTitle.setText("隐私政策");
                loadContent(privacyPolicyText);
                break;
            case 2:
                tvTitle.setText("用户服务协议");
                loadContent(userAgreementText);
                break;
            case 3:
                tvTitle.setText("全部权限及说明");
                loadContent(permissionsText);
                break;
            case 4:
                tvTitle.setText("充值协议");
                loadContent(rechargeAgreementText);
                break;
            case 5:
                tvTitle.setText("付费会员服务协议");
                loadContent(vipAgreementText);
                break;
        }
    }

    private void initAdapter() {
        adapter = new CommonAdapter<String>(getActivityContext(),R.layout.item_param,paraList) {
            @Override
            protected void convert(ViewHolder holder, String s, int position) {
                TextView textView = holder.getView(R.id.tv_content);
                // Paragraphs starting with a Chinese numeral are section headings
                if (s.startsWith("一") || s.startsWith("二") || s.startsWith("三")
                        || s.startsWith("四") || s.startsWith("五") || s.startsWith("六")
                        || s.startsWith("七") || s.startsWith("八") || s.startsWith("九") || s.startsWith("十")) {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
                    textView.setTypeface(Typeface.DEFAULT_BOLD);
                }else {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,15);
                    textView.setTypeface(Typeface.DEFAULT);
                }
                // Every row, including empty ones, is prefixed with two full-width spaces as a
                // first-line indent.
                textView.setText("　　"+s);
            }
        };
        recyclerView.setAdapter(adapter);

        // This layout manager turns off vertical scrolling for the RecyclerView itself.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivityContext()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
    }

    private void loadContent(String content) {
        // Blank lines in the source text become empty strings, so they show as gap rows between
        // paragraphs; for example "A\n\nB" gives three rows. String.split drops trailing empty
        // strings, so a final newline adds no row.
        String[] split = content.split("\n");
        // The lines are appended rather than replacing the list, so a second call would show both
        // texts one after the other.
        paraList.addAll(Arrays.asList(split));
        adapter.notifyDataSetChanged();
    }


    @Override
    protected int getContentId() {
        return R.layout.activity_privacy;
    }

    @Override
    protected void processLogic() {
        super.processLogic();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills recyclerView and tvTitle from the layout; initView dereferences both.
        ButterKnife.bind(this);
    }

    @Override
    public Activity getActivityContext() {
        // Supplies the context for the adapter and the layout manager.
        return AboutPrivacyActivity.this;
    }


    /**
     * The back icon simply finishes the activity, with no result set.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

}
