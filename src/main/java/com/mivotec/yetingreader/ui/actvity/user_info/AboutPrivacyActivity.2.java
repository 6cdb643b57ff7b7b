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

/**
 * Shows one of five fixed agreement texts, chosen by the "INTENT_TARGET_ID" extra, as one list row
 * per paragraph.
 */
public class AboutPrivacyActivity extends BaseActivity {
    @BindView(R.id.recycler)
    RecyclerView recyclerView;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private CommonAdapter<String> adapter;
    private List<String> paraList = new ArrayList<>();


    @Override
    protected void initView() {
        super.initView();

        // A missing extra gives 0, which matches no case, so the title and list stay empty.
        int id = getIntent().getIntExtra("INTENT_TARGET_ID",0);

        // Must run before loadContent, which calls notifyDataSetChanged on the adapter.
        initAdapter();
        switch (id) {
            case 1:
                tvTitle.setText("隐私政策");
                loadContent(text1);
                break;
            case 2:
                tvTitle.setText("用户服务协议");
                loadContent(text2);
                break;
            case 3:
                tvTitle.setText("全部权限及说明");
                loadContent(text3);
                break;
            case 4:
                tvTitle.setText("充值协议");
                loadContent(text4);
                break;
            case 5:
                tvTitle.setText("付费会员服务协议");
                loadContent(text5);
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
                // Two full-width spaces indent each paragraph by two CJK characters.
                textView.setText("　　"+s);
            }
        };
        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivityContext()){
            @Override
            public boolean canScrollVertically() {
                // The list never scrolls vertically on its own.
                return false;
            }
        });
    }

    private void loadContent(String content) {
        // split drops trailing empty strings, but blank lines in the middle become empty rows,
        // e.g. "a\n\nb" gives three rows.
        String[] split = content.split("\n");
        // Appends without clearing, so loading twice would show the text twice.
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
        ButterKnife.bind(this);
    }

    @Override
    public Activity getActivityContext() {
        return AboutPrivacyActivity.this;
    }


    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }

}
