/*
 * Shows one listen list: a collapsing header with a blurred cover, the user's portrait, the list
 * title and its book count, above a paged list of books loaded through the presenter. The list id
 * comes from the launching intent and goes with every query, edit, delete and cover upload. The
 * isEditing flag is shared by the click handler and the row adapter. Turning it on shows the
 * checkboxes and the bottom bar, and the ids of the checked books are sent to deleteBooks.
 * Changing the cover runs from a permission request to a picker sheet, then onActivityResult, an
 * upload and editCover. The presenter's answers come back through setListBooks, setDetail and the
 * success and error callbacks.
 */
package com.mivotec.yetingreader.ui.actvity.user_info;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.luck.picture.lib.tools.ScreenUtils;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.bean.base.BookItemBean;
import com.mivotec.yetingreader.presenter.contract.user_info.ListenListDetailContract;
import com.mivotec.yetingreader.presenter.user_info.ListenListDetailPresenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;
import com.mivotec.yetingreader.ui.actvity.core.BookDetailActivity;
import com.mivotec.yetingreader.ui.actvity.core.PlayingActivity;
import com.mivotec.yetingreader.ui.interfaces.OnChapterChoose;
import com.mivotec.yetingreader.ui.interfaces.OnInputCallback;
import com.mivotec.yetingreader.ui.interfaces.OnUploadFinishCallback;
import com.mivotec.yetingreader.ui.view.BottomSheetManager;
import com.mivotec.yetingreader.ui.view.DialogManager;
import com.mivotec.yetingreader.utils.BookStatusCheck;
import com.mivotec.yetingreader.utils.ColorUtil;
import com.mivotec.yetingreader.utils.FileUtil;
import com.mivotec.yetingreader.utils.PickerUtil;
import com.mivotec.yetingreader.utils.UserInfoUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;

/**
 * Serves as the View side of the list-detail contract. The presenter built in bindPresenter calls
 * back into this class, and showError ends any pending refresh or load-more.
 */
public class ListenListDetailActivity extends BaseMVPActivity<ListenListDetailContract.Presenter> implements ListenListDetailContract.View {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_tool_title)
    TextView tvToolTitle;
    @BindView(R.id.tv_edit)
    TextView tvEdit;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_portrait)
    QMUIRadiusImageView ivPortrait;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_count)
    TextView tvCount;
    @BindView(R.id.btn_change_cover)
    QMUIRoundButton btnChangeCover;
    @BindView(R.id.ll_top)
    QMUILinearLayout llTop;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_bottom)
    QMUILinearLayout llBottom;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.btn_cancel)
    QMUIRoundButton btnCancel;
    @BindView(R.id.btn_delete)
    QMUIRoundButton btnDelete;
    /**
     * The adapter wraps mBookList itself, so rows change only by mutating this same list and then
     * calling notifyDataSetChanged; assigning a new list instance would leave the adapter showing
     * the old one.
     */
    private CommonAdapter<BookItemBean> adapter;
    private List<BookItemBean>          mBookList = new ArrayList<>();
    /**
     * Defaults to 0 when the INTENT_ID extra is absent, and that value is then sent with every
     * request.
     */
    private int  listId;
    /**
     * Read by convert each time a row is bound, so every change to it is followed by
     * notifyDataSetChanged to show or hide the checkboxes.
     */
    private boolean isEditing = false;

    private List<String> pickString = new ArrayList<>();

    /**
     * ButterKnife routes clicks on all six listed ids here, and the switch picks the action by
     * view id.
     */
    @OnClick({R.id.btn_cancel, R.id.btn_change_cover,R.id.btn_delete,R.id.iv_back, R.id.tv_edit, R.id.tv_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
                isEditing=false;
                tvEdit.setText("编辑");
                llBottom.setVisibility(View.GONE);
                adapter.notifyDataSetChanged();
                break;
            case R.id.btn_change_cover:
                checkPermission();
                break;
            case R.id.btn_delete:
                // The ids of checked books are joined with a trailing comma, so books 5 and 9 give
                // "5,9,", and the presenter receives that string unchanged.
                StringBuilder stringBuilder=new StringBuilder();
                for (BookItemBean itemBean:mBookList
                     ) {
                    if(itemBean.isCheckFlag()){
                        stringBuilder.append(itemBean.getAudio_id()).append(",");
                    }
                }
                // An empty builder means nothing is checked, so a toast is shown and no request is
                // sent.
                if(stringBuilder.length()==0){
                    toastShort("请先选择要删除的书本");
                    return;
                }
                mPresenter.deleteBooks(listId,stringBuilder.toString());
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_edit:
                // Flips edit mode, switching the label and the bottom bar to match, and rebinds
                // every row so the checkbox visibility follows the new flag.
                if(isEditing){
                    //取消编辑状态
                    isEditing=false;
                    tvEdit.setText("编辑");
                    llBottom.setVisibility(View.GONE);
                    adapter.notifyDataSetChanged();
                }else{
                    //进入编辑状态
                    isEditing=true;
                    tvEdit.setText("完成");
                    llBottom.setVisibility(View.VISIBLE);
                    adapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_title:
                // The dialog opens prefilled with the current title, and the values 1 and 10 are
                // passed to it. The entered text goes to editTitle, and editTitleSuccess then
                // reloads the first page.
                new DialogManager().showInputDialog(getContext(), "编辑听单标题", "输入您的听单标题", tvTitle.getText().toString(), 1, 10, new OnInputCallback() {
                    @Override
                    public void onStringback(String s) {
                        mPresenter.editTitle(listId,s);
                    }
                });
                break;
            default:
                break;
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Rounds the header card with a 10dp radius, with the bottom side's radius hidden.
        llTop.setRadius(ScreenUtils.dip2px(getContext(), 10), QMUILinearLayout.HIDE_RADIUS_SIDE_BOTTOM);
        listId = getIntent().getIntExtra("INTENT_ID", 0);

        // The toolbar's height is the status bar height plus 48dp. Its top padding equals the
        // status bar height, so its contents sit below the status bar while its background extends
        // behind it. For example, a 72px status bar at density 3 gives 72 + 144 = 216px.
        int toolBarHeight = (QMUIDisplayHelper.getStatusBarHeight(getActivityContext())) + ScreenUtils.dip2px(getActivityContext(), 48);
        toolbar.setPadding(0, (QMUIDisplayHelper.getStatusBarHeight(getActivityContext())), 0, 0);
        CollapsingToolbarLayout.LayoutParams layoutParams = new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, toolBarHeight);
        // Pin mode keeps the toolbar fixed while the collapsing layout scrolls away under it.
        layoutParams.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN);
        toolbar.setLayoutParams(layoutParams);
        // The background is 160dp taller than the toolbar, so it covers the area behind the
        // toolbar and the header card together.
        ivBg.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (ScreenUtils.dip2px(getActivityContext(), 160)) + toolBarHeight));
        // The top padding is the toolbar height plus 30dp, so the header content starts 30dp below
        // the pinned toolbar.
        llContent.setPadding(ScreenUtils.dip2px(getContext(), 20), toolBarHeight + ScreenUtils.dip2px(getActivityContext(), 30), ScreenUtils.dip2px(getContext(), 20), 0);
        tvToolTitle.setText("听单详情");
        // Creates the adapter that setListBooks and the edit actions later call
        // notifyDataSetChanged on.
        initAdapter();
        pickString.add("拍摄照片");
        pickString.add("从手机相册中选择");
    }

    private void initAdapter() {
        // Binds each BookItemBean in mBookList to an item_book_handle row.
        adapter = new CommonAdapter<BookItemBean>(getContext(), R.layout.item_book_handle, mBookList) {
            @Override
            protected void convert(ViewHolder holder, BookItemBean bookBean, int position) {
                // The cover side is 89/360 of the screen width: 1080px gives 267px, and 1000px
                // gives 247px.
                int imageSize = QMUIDisplayHelper.getScreenWidth(getContext()) * 89 / 360;
                RelativeLayout rlImageLayout = holder.getView(R.id.rl_image_layout);
                ImageView ivImage = holder.getView(R.id.iv_image);

                ImageView ivTag = holder.getView(R.id.iv_tag);
                CheckBox checkBox = holder.getView(R.id.check);
                TextView tvTitle = holder.getView(R.id.tv_title);
                TextView tvSubTitle = holder.getView(R.id.tv_sub_title);
                TextView tvAuthor = holder.getView(R.id.tv_author);
                // BookStatusCheck picks the tag drawable resource from the book's data.
                ivTag.setImageDrawable(getActivityContext().getResources().getDrawable(BookStatusCheck.getBgId(bookBean)));
                // The cover box is forced square at imageSize on both sides.
                rlImageLayout.setLayoutParams(new LinearLayout.LayoutParams(imageSize, imageSize));

                Glide.with(getContext())
                        .load("http://oss.example/" + bookBean.getSmall_cover() + MyApplication.imageWidthLimitString)
                        .placeholder(R.mipmap.image_loading)
                        .into(ivImage);
                tvTitle.setText(bookBean.getAudio_title());
                // Each \r and each \n is replaced on its own, so "a\r\nb" becomes "a  b" with two
                // spaces.
                tvSubTitle.setText(bookBean.getDescription().replaceAll("\r|\n", " "));
                tvAuthor.setText(bookBean.getAnchor_name());
                // Both the visibility and the checked state are set on every bind, taken from
                // isEditing and from the bean's own flag. A recycled row therefore shows the state
                // of the book it now holds.
                if(isEditing){
                    checkBox.setVisibility(View.VISIBLE);
                }else {
                    checkBox.setVisibility(View.GONE);
                }
                if(bookBean.isCheckFlag()){
                    checkBox.setChecked(true);
                }else {
                    checkBox.setChecked(false);
                }
                // Tapping the row opens BookDetailActivity with the book's audio id under the key
                // "id".
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(getContext(), BookDetailActivity.class);
                        intent.putExtra("id", bookBean.getAudio_id());
                        startActivity(intent);
                    }
                });
                checkBox.setBackgroundColor(getResources().getColor(R.color.color_white_fff));
                // Writes the checkbox state back into the bean, where the delete click later reads
                // it.
                checkBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if(checkBox.isChecked()){
                            bookBean.setCheckFlag(true);
                        }else {
                            bookBean.setCheckFlag(false);
                        }
                    }
                });
                // Tapping the cover opens the player. If this book already matches
                // MyApplication.currentAudioId the player is just opened. Otherwise the global
                // audio id and name are set and currentChapterId is reset to 0 before it starts.
                // Both paths slide the player in from the bottom.
                ivImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (MyApplication.currentAudioId == bookBean.getAudio_id()) {
                            //同一本书
                            Intent intent = new Intent(getContext(), PlayingActivity.class);
                            getContext().startActivity(intent);
                            ((Activity) getContext()).overridePendingTransition(R.anim.activity_bottom_in, R.anim.anim_none);


                        } else {
                            //第一次播放
                            Intent intent = new Intent(getContext(), PlayingActivity.class);
                            MyApplication.currentAudioId = bookBean.getAudio_id();
                            MyApplication.currentChapterId = 0;
                            MyApplication.currentAudioName=bookBean.getAudio_title();
                            getContext().startActivity(intent);
                            ((Activity) getContext()).overridePendingTransition(R.anim.activity_bottom_in, R.anim.anim_none);
                        }
                    }
                });
            }
        };
        recycler.setLayoutManager(new LinearLayoutManager(getContext()));
        recycler.setAdapter(adapter);
    }

    @Override
    public void complete() {

    }

    @Override
    public Activity getActivityContext() {
        return ListenListDetailActivity.this;
    }

    @Override
    protected ListenListDetailContract.Presenter bindPresenter() {
        return new ListenListDetailPresenter();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_listen_list_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the @OnClick handler to this activity's inflated views.
        ButterKnife.bind(this);
    }

    @Override
    protected void processLogic() {
        super.processLogic();
        // Loads the first page, then registers the header-collapse, pull-to-refresh and load-more
        // listeners.
        toRefresh();
        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the header is fully expanded and grows negative as it
                // collapses. With maxOffset 450px, an offset of -225 gives 0.5, and -600 gives
                // -0.33, which is clamped to 0.
                int maxOffset = ScreenUtils.dip2px(getActivityContext(), 150);
                float x = (maxOffset + verticalOffset) / (float) maxOffset;
                changeView(x > 1 ? 1 : x < 0 ? 0 : x);
            }
        });

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                toRefresh();
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                toLoadMore();
            }
        });

    }

    public void changeView(float expandedFraction) {
        // Passes 1 - fraction as the alpha factor, so the factor is 0 when the header is fully
        // expanded and 1 when it is fully collapsed.
        int alphaColor = ColorUtil.getAlphaColor(0xFF4F669A, 1 - expandedFraction);
        toolbar.setBackgroundColor(alphaColor);
    }

    private void toRefresh() {
        // Page 1 with 10 rows, flagged as a refresh so setListBooks replaces the list.
        mPresenter.queryListBooks(listId, 1, 10, true);
    }

    private void toRemainRefresh(){
        // Reloads every page shown so far in one request by multiplying the page size; 3 loaded
        // pages ask for page 1 with 30 rows. setListBooks then derives the page counter back from
        // the row count.
        mPresenter.queryListBooks(listId, 1, currentMaxPageNum * 10, true);
    }

    private void toLoadMore() {
        // Asks for the page after the counter with 10 rows and no refresh flag, so the results are
        // appended.
        mPresenter.queryListBooks(listId, currentMaxPageNum + 1, 10, false);
    }

    @Override
    public void setListBooks(List<BookItemBean> bookList, boolean isRefresh) {
        // A refresh replaces the list and sets the page counter to the pages it now shows (30 rows
        // give 3). A load-more only advances the counter when it returned rows, so an empty page is
        // asked for again next time.
        if (isRefresh) {
            mBookList.clear();
            currentMaxPageNum = Math.max(1, (bookList.size() + 9) / 10);
        } else if (bookList.size() > 0) {
            currentMaxPageNum++;
        }
        mBookList.addAll(bookList);
        adapter.notifyDataSetChanged();
        // Both finish calls run whichever gesture started the request, so neither indicator stays
        // spinning.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void setDetail(String url, String title, int allBookCount) {
        // A null or blank url falls back to the bundled background image. Both branches blur with
        // radius 25 and sampling 1, then tint with translucent black 0x29000000.
        if (url != null && url.trim().length() > 0) {
            Glide.with(getContext())
                    .load("http://oss.example/" + url)
                    .transform(new BlurTransformation(25, 1)
                            , new ColorFilterTransformation(0x29000000))
                    .into(ivBg);
        } else {
            Glide.with(getContext())
                    .load(R.mipmap.tingdanxiangqingbeijing)
                    .transform(new BlurTransformation(25, 1)
                            , new ColorFilterTransformation(0x29000000))
                    .into(ivBg);
        }
        // Uses the logged-in user's image only when user info exists and the image path is
        // non-null and non-empty; otherwise the bundled grey portrait is loaded.
        if (UserInfoUtil.getUserInfo() != null && UserInfoUtil.getUserInfo().getUser_image() != null && UserInfoUtil.getUserInfo().getUser_image().length() != 0) {
            Glide.with(getContext())
                    .load("http://oss.example/" + UserInfoUtil.getUserInfo().getUser_image() + MyApplication.imageWidthLimitString)
                    .into(ivPortrait);
        } else {
            Glide.with(getContext())
                    .load(R.mipmap.touxianghuise)
                    .into(ivPortrait);
        }
        tvTitle.setText(title);
        // MessageFormat formats the number with the default locale, so 1234 shows as "1,234本" in
        // an English locale.
        tvCount.setText(MessageFormat.format("{0}本", allBookCount));
    }

    @Override
    public void showError(String errorMsg, int errorCode) {
        // Also ends both refresh indicators, so a failed request does not leave a spinner running.
        showErrorMessage(errorMsg);
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public Context getContext() {
        return getActivityContext();
    }

    @Override
    public void editCoverSuccess() {
        toRefresh();
        showSuccessMessage("修改成功");
    }

    @Override
    public void editTitleSuccess() {
        toRefresh();
        showSuccessMessage("修改成功");
    }

    @Override
    public void deleteSuccess() {
        isEditing=false;
        tvEdit.setText("编辑");
        llBottom.setVisibility(View.GONE);
        toRemainRefresh();
        showSuccessMessage("移除完成");
    }

    //------------照片选择------------//
    Disposable disposable;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void checkPermission() {
        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.setLogging(true);
        // RxPermissions emits one Boolean for the three permissions together, and accept shows the
        // picker sheet when that emission arrives.
        disposable = rxPermissions.request(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        //展示选择
                        new BottomSheetManager().showCommonBottomDialog(getContext(), new OnChapterChoose() {
                            @Override
                            public void onClick(int position) {
                                // Position 1 opens the camera, and any other position opens the
                                // album; both calls pass false.
                                if (position == 1) {
                                    PickerUtil.takePic(getActivityContext(), false);
                                } else {
                                    PickerUtil.choosePicsFromAlbum(getActivityContext(), false);
                                }
                            }
                        });
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results are handled, and the album and camera request codes share one path.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                case PictureConfig.REQUEST_CAMERA:
                    // 图片选择结果回调
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // A null or empty selection returns without uploading anything.
                    if (selectList == null || selectList.size() == 0) {
                        return;
                    }
                    // Uploads the first selection's compressed file under "album/<listId>/", so
                    // list 42 gives "album/42/". On success the returned key is passed to
                    // editCover.
                    FileUtil.upLoadSingleFile("album/"+listId+"/",selectList.get(0).getCompressPath(), new OnUploadFinishCallback() {
                        @Override
                        public void onSuccess(String key) {
                            // The upload callbacks are moved onto the UI thread before the presenter
                            // or the error tip is called.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mPresenter.editCover(listId,key);
                                }
                            });
                        }

                        @Override
                        public void onFail(String message) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showErrorMessage(message);
                                }
                            });
                        }
                    });
            }
        }
    }
}
