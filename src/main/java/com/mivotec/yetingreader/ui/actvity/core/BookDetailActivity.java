/*
 * Shows the detail page of one audio book. It reads the book id from the launching intent and asks
 * the presenter for the book's detail and, for a logged-in user, its collect state. The
 * presenter's callbacks then fill the header, a blurred app bar background and three tabbed
 * fragments. Scrolling the collapsing app bar turns into a 0 to 1 fraction that changeView uses to
 * fade the toolbar color, title and collect button. Collect state lives in isCollect and two
 * button labels, and while the book is not collected a self-reposting runnable replays a pulse
 * animation that initCollectAni builds once.
 */
package com.mivotec.yetingreader.ui.actvity.core;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.lzx.starrysky.StarrySky;
import com.lzx.starrysky.common.PlaybackStage;
import com.qmuiteam.qmui.arch.QMUIFragment;
import com.qmuiteam.qmui.layout.IQMUILayout;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.qmuiteam.qmui.layout.QMUIRelativeLayout;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.qmuiteam.qmui.widget.tab.QMUITab;
import com.qmuiteam.qmui.widget.tab.QMUITabBuilder;
import com.qmuiteam.qmui.widget.tab.QMUITabIndicator;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment;
import com.qmuiteam.qmui.widget.tab.QMUITabSegment2;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.luck.picture.lib.tools.ScreenUtils;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.interfaces.OnIndexChoose;
import com.mivotec.yetingreader.model.bean.base.BookDetailBean;
import com.mivotec.yetingreader.model.bean.base.UserInfoBean;
import com.mivotec.yetingreader.presenter.contract.BookDetailContract;
import com.mivotec.yetingreader.presenter.core.BookDetailPresenter;
import com.mivotec.yetingreader.ui.BaseMVPActivity;
import com.mivotec.yetingreader.ui.fragment.BookDetailFragment_Chapters;
import com.mivotec.yetingreader.ui.fragment.BookDetailFragment_Comment;
import com.mivotec.yetingreader.ui.fragment.BookDetailFragment_Relative;
import com.mivotec.yetingreader.ui.interfaces.OnListenListChoose;
import com.mivotec.yetingreader.ui.view.BottomSheetManager;
import com.mivotec.yetingreader.ui.view.ExpandTextView;
import com.mivotec.yetingreader.utils.ColorUtil;
import com.mivotec.yetingreader.utils.ShareUtil;
import com.mivotec.yetingreader.utils.StringUtil;
import com.mivotec.yetingreader.utils.UserInfoUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.ColorFilterTransformation;

public class BookDetailActivity extends BaseMVPActivity<BookDetailContract.Presenter> implements BookDetailContract.View {

    @BindView(R.id.contentViewPager)
    ViewPager2 mContentViewPager;
    @BindView(R.id.tabSegment)
    QMUITabSegment2 mTabSegment;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appbar_layout)
    AppBarLayout appbarLayout;
    @BindView(R.id.collapsing_layout)
    CollapsingToolbarLayout collapsingLayout;
    @BindView(R.id.iv_image)
    QMUIRadiusImageView ivImage;
    @BindView(R.id.tv_title_1)
    TextView tvTitle;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_expand)
    ExpandTextView tvExpand;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.tv_rating)
    TextView tvRating;
    @BindView(R.id.ll_image_text)
    LinearLayout imageText;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_collect)
    TextView tvCollect;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.iv_ani_1)
    ImageView ani1;
    @BindView(R.id.iv_ani_2)
    ImageView ani2;
    @BindView(R.id.iv_ani_3)
    ImageView ani3;
    @BindView(R.id.rl_bg)
    QMUIRelativeLayout rlBg;
    @BindView(R.id.ll_text_bg)
    QMUILinearLayout llTextBg;
    @BindView(R.id.tv_tool_title)
    TextView tvToolTitle;
    @BindView(R.id.bt_tool_collect)
    QMUIRoundButton btToolCollect;
    @BindView(R.id.iv_playing)
    ImageView ivPlaying;

    /**
     * Mirrors the last state passed to setBtCollect; the click handler reads the button label
     * instead of this field.
     */
    private boolean isCollect = false;
    /**
     * Book id taken from the intent extra "id" in initView, 0 when absent; the fragments, detail
     * query and collect query all use it.
     */
    private int audioId;
    /**
     * Created in the field initializer, so it posts to the looper of the thread that constructs
     * the activity; startAni's repeating runnable runs on it.
     */
    private Handler handler = new Handler();
    /**
     * Holds the only live pulse loop, so removeCallbacks(runnable) can stop it; replaced each time
     * startAni runs.
     */
    private Runnable runnable;
    /**
     * Built in initCollectAni; startAni, and in turn onResume and setBtCollect, rely on that
     * having run first.
     */
    AnimatorSet animSet1, animSet2;
    BookDetailFragment_Chapters bookDetailFragment_chapters;
    BookDetailFragment_Relative bookDetailFragment_relative;
    BookDetailFragment_Comment bookDetailFragment_comment;
    /**
     * Null until setBookDetail stores the presenter's result; pageStatisticCollect guards for that
     * case.
     */
    BookDetailBean detail;


    /**
     * Created once, in tab order (chapters, relative, comment); the adapter hands out these same
     * instances by position.
     */
    private List<QMUIFragment> fragmentList;

    /**
     * Tab labels, indexed to match fragmentList, so label i sits over fragment i.
     */
    private String[] titles;

    @OnClick({R.id.bt_tool_collect, R.id.iv_back, R.id.iv_playing, R.id.iv_share, R.id.tv_collect})
    public void onViewClicked(View view) {
        // Both collect buttons share one path, so the header and toolbar copies behave the same.
        switch (view.getId()) {
            case R.id.bt_tool_collect:
            case R.id.tv_collect:
            // Logged before the auth check, so the event is recorded even when checkAuth fails.
            pageStatisticCollect("点击收藏");
                if (UserInfoUtil.checkAuth(getContext())) {
                    new BottomSheetManager().showCollectDialog(getContext(), audioId,
                            new OnListenListChoose() {
                                @Override
                                public void onChoose(int index) {
                                    // The label is "＋收藏" only while not collected (setBtCollect),
                                    // so matching it means this choice adds the book, and anything
                                    // else means it removes it.
                                    if(btToolCollect.getText().toString().equals("＋收藏")){
                                        pageStatisticCollect("收藏成功");
                                    }else{
                                        pageStatisticCollect("取消收藏");
                                    }
                                    // After the dialog changes the collect state, the state is
                                    // queried again so the presenter's setCollect callback can
                                    // refresh both labels and the pulse.
                                    if (MyApplication.userId != 0) {
                                        mPresenter.queryCollect(audioId, MyApplication.userId);
                                    }
                                }
                            });
                }
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_playing:
                startActivity(PlayingActivity.class);
                break;
            case R.id.iv_share:
                // The share image is taken from the cover already shown, so sharing does nothing
                // until Glide has set a drawable.
                Drawable drawable= ivImage.getDrawable();
                if(drawable==null)
                    return;
                // The cast needs the cover drawable to be a BitmapDrawable.
                BitmapDrawable bd=(BitmapDrawable)drawable;
                new BottomSheetManager().showBottomShareDialog(getContext(),
                        new OnIndexChoose() {
                            @Override
                            public void onClick(int which) {
                                // which is the index chosen in the share sheet: 1 and 5 go to the
                                // wx session call, 2 to wx circle, 3 to QQ and 4 to WeiBo; any
                                // other value does nothing.
                                switch (which){
                                    case 1:
                                        ShareUtil.shareLink2WxSession(bd.getBitmap(),"我是大标题","我是副标题","http://www.baidu.com");
                                        break;
                                    case 2:
                                        ShareUtil.shareLink2WxCircle(bd.getBitmap(),"我是大标题","我是副标题","http://www.baidu.com");
                                        break;
                                    case 3:
                                        // The QQ and WeiBo calls need this activity and
                                        // shareListener; onActivityResult forwards their result to
                                        // UMShareAPI.
                                        ShareUtil.shareLink2QQ(BookDetailActivity.this,bd.getBitmap(),"我是大标题","我是副标题","http://www.baidu.com",shareListener);
                                        break;
                                    case 4:
                                        ShareUtil.shareLink2WeiBo(BookDetailActivity.this,bd.getBitmap(),"我是大标题","我是副标题","http://www.baidu.com",shareListener);
                                        break;
                                    case 5:
                                        ShareUtil.shareLink2WxSession(bd.getBitmap(),"我是大标题","我是副标题","http://www.baidu.com");
                                        break;

                                }
                            }
                        });
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // For a logged-in user the pulse is left to the collect query result; with no user the
        // book cannot be collected, so the pulse starts at once.
        if (MyApplication.userId != 0) {
            mPresenter.queryCollect(audioId, MyApplication.userId);
        }else{
            startAni();
        }
    }

    private UMShareListener shareListener ;
    @Override
    protected void initView() {
        super.initView();
        initShareListener();
        // The share icon is hidden here, so its click case is unreachable unless something makes
        // it visible again.
        ivShare.setVisibility(View.GONE);
        audioId = getIntent().getIntExtra("id", 0);
        initTabAndViewPager();
        int toolbar_height = ScreenUtils.dip2px(getActivityContext(), 48) + QMUIDisplayHelper.getStatusBarHeight(getActivityContext());

        // Top padding equal to the status bar height pushes the toolbar content below the status
        // bar while the toolbar itself spans the full height.
        toolbar.setPadding(0, QMUIDisplayHelper.getStatusBarHeight(getActivityContext()), 0, 0);
        CollapsingToolbarLayout.LayoutParams layoutParams = new CollapsingToolbarLayout.LayoutParams(
                CollapsingToolbarLayout.LayoutParams.MATCH_PARENT, toolbar_height);
        // Pin mode keeps the toolbar fixed at the top while the rest of the collapsing layout
        // scrolls away.
        layoutParams.setCollapseMode(CollapsingToolbarLayout.LayoutParams.COLLAPSE_MODE_PIN);
        toolbar.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams imageTextParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Places the cover and title row just below the toolbar.
        imageTextParams.setMargins(0, toolbar_height, 0, 0);
        imageText.setLayoutParams(imageTextParams);

        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The text card starts 84dp below the toolbar so it overlaps the lower part of the cover
        // row.
        layoutParams2.setMargins(0, (toolbar_height + ScreenUtils.dip2px(getActivityContext(), 84)), 0, 0);
        llTextBg.setLayoutParams(layoutParams2);
        // Only the bottom corners lose their radius, so the card joins the tab strip below it.
        llTextBg.setHideRadiusSide(QMUILinearLayout.HIDE_RADIUS_SIDE_BOTTOM);

        appbarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when fully expanded and goes negative as the bar collapses;
                // the fraction is 1 when expanded and 0 after totalHeight pixels of collapse.
                int totalHeight = llTextBg.getHeight() + ScreenUtils.dip2px(getActivityContext(), 22);
                // Example: totalHeight 300 px and verticalOffset -150 give (300 - 150) / 300 =
                // 0.5.
                float scrollFraction = (float) (totalHeight + verticalOffset) / (float) totalHeight;
                // The fraction is clamped to 0..1 so changeView never sees values beyond full
                // collapse or full expansion.
                if (scrollFraction <= 1 && !(scrollFraction < 0)) {
                    changeView(scrollFraction);
                } else if (scrollFraction > 1) {
                    changeView(1);
                } else {
                    changeView(0);
                }
            }
        });

    }

    private void initObserve() {
        // The observer is tied to this activity's lifecycle, so it stops when the activity is
        // destroyed.
        StarrySky.Companion.with().playbackState().observe(this, new Observer<PlaybackStage>() {
            @Override
            public void onChanged(PlaybackStage playbackStage) {
                // A null stage is ignored; any stage other than "START" stops the wave GIF if one
                // is showing.
                if (playbackStage == null) {
                    return;
                }
                if ("START".equals(Objects.requireNonNull(playbackStage.getStage()))) {
                    // Glide loads the wave GIF into the playing icon, and the drawable read back
                    // afterwards is started only when present and not already running.
                    Glide.with(getContext()).asGif().load(R.mipmap.wave_white).into(ivPlaying);
                    GifDrawable drawable = (GifDrawable) ivPlaying.getDrawable();
                    if (drawable != null && !drawable.isRunning()) {
                        drawable.start();
                    }
                } else {
                    // The type check leaves a non-GIF drawable, such as the initial icon,
                    // untouched.
                    if (ivPlaying.getDrawable() instanceof GifDrawable) {
                        GifDrawable drawable = (GifDrawable) ivPlaying.getDrawable();
                        if (drawable != null)
                            drawable.stop();
                    }
                }
            }
        });
    }

    private void initShareListener() {
        // All four callbacks are empty, so share outcomes are not shown to the user; the object
        // exists only because the QQ and WeiBo share calls take a listener.
        shareListener=new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {

            }
        };
    }






    @Override
    protected void processLogic() {
        super.processLogic();
        mPresenter.getBookDetail(audioId);
        initObserve();
        initCollectAni();
    }


    /**
     * a is 1 when expanded and 0 when collapsed, and 1 - a is passed to getAlphaColor, so the gray
     * toolbar grows more opaque as the header collapses.
     */
    public void changeView(float a) {
        toolbar.setBackgroundColor(ColorUtil.getAlphaColor(0xff999999,1-a));
        // Below 0.3 the toolbar title and button appear, with alpha (0.3 - a) * 10 / 3: a = 0.3
        // gives 0, a = 0.15 gives 0.5, and a = 0 gives 1.
        if (a < 0.3f) {
            btToolCollect.setVisibility(View.VISIBLE);
            tvToolTitle.setVisibility(View.VISIBLE);
            tvToolTitle.setAlpha((0.3f - a) / 3 * 10);
            btToolCollect.setAlpha((0.3f - a) / 3 * 10);
        } else {
            // INVISIBLE keeps their layout space, so the toolbar does not reflow while fading.
            btToolCollect.setVisibility(View.INVISIBLE);
            tvToolTitle.setVisibility(View.INVISIBLE);
        }

    }

    public void initTabAndViewPager() {

        // The null check makes sure the fragments are created only once if this runs again; the
        // titles and adapter are rebuilt either way.
        if (fragmentList == null) {
            fragmentList = new ArrayList<>();
            bookDetailFragment_chapters = new BookDetailFragment_Chapters(audioId);
            bookDetailFragment_relative = new BookDetailFragment_Relative(audioId);
            bookDetailFragment_comment = new BookDetailFragment_Comment(audioId);
            fragmentList.add(bookDetailFragment_chapters);
            fragmentList.add(bookDetailFragment_relative);
            fragmentList.add(bookDetailFragment_comment);
        }

        titles=new String[]{
                getResources().getString(R.string.program),
                getResources().getString(R.string.similar),
                getResources().getString(R.string.comment)

        };
        mContentViewPager.setAdapter(new MyFragmentPagerAdapter(this, fragmentList));
        mContentViewPager.setCurrentItem(0, false);
        // A limit of 3 covers all three pages, so none is torn down while the user switches tabs.
        mContentViewPager.setOffscreenPageLimit(3);
        QMUITabBuilder builder = mTabSegment.tabBuilder();
        // Sets the color attributes for the tab text, normal then selected.
        builder.setColorAttr(R.attr.yt_text_primary_color, R.attr.static_special);

        for (String title : titles) {
            // One tab per title, drawn at 16sp and the default typeface normally, 18sp and bold
            // when selected.
            QMUITab tab = builder.setText(title).
                    setTextSize(QMUIDisplayHelper.sp2px(getActivityContext(), 16), QMUIDisplayHelper.sp2px(getActivityContext(), 18))
                    .setTypeface(Typeface.DEFAULT, Typeface.DEFAULT_BOLD).build(getActivityContext());
            mTabSegment.addTab(tab);
        }

        // 26dp serves as both the gap between tabs and the strip's left and right padding.
        int space = QMUIDisplayHelper.dp2px(getActivityContext(), 26);
        // Indicator 2dp high, colored by the yt_color_special attribute.
        mTabSegment.setIndicator(new QMUITabIndicator(QMUIDisplayHelper
                .dp2px(getActivityContext(), 2), false, true, R.attr.yt_color_special));


        mTabSegment.setHideRadiusSide(IQMUILayout.HIDE_RADIUS_SIDE_BOTTOM);
        mTabSegment.setMode(QMUITabSegment2.MODE_SCROLLABLE);
        mTabSegment.setItemSpaceInScrollMode(space);
        // Links the tabs to the pager so swipes and tab taps stay in step; the tabs must already
        // be added.
        mTabSegment.setupWithViewPager(mContentViewPager);
        mTabSegment.setPadding(space, 0, space, 0);
        // All four callbacks are empty; the pager link above already handles switching pages.
        mTabSegment.addOnTabSelectedListener(new QMUITabSegment.OnTabSelectedListener() {
            @Override
            public void onTabSelected(int index) {

            }

            @Override
            public void onTabUnselected(int index) {

            }

            @Override
            public void onTabReselected(int index) {

            }

            @Override
            public void onDoubleTap(int index) {

            }
        });
    }

    @Override
    protected BookDetailContract.Presenter bindPresenter() {
        return new BookDetailPresenter();
    }


    @Override
    public void complete() {

    }

    @Override
    public void setBookDetail(BookDetailBean detail) {
        this.detail = detail;
        pageStatistic();
        // The cover URL is the media host, then small_cover, then the shared width-limit suffix.
        Glide.with(getActivityContext())
                .load("http://media.example/"
                        + detail.getSmall_cover()+MyApplication.imageWidthLimitString)
                .into(ivImage);
        // The same cover, blurred with radius 25 and sampling 10 and darkened by a translucent
        // black filter, becomes the app bar background.
        Glide.with(getActivityContext())
                .load("http://media.example/"
                        + detail.getSmall_cover()+MyApplication.imageWidthLimitString)
                .transform(new BlurTransformation(25, 10), new ColorFilterTransformation(0x29000000))
                .into(new SimpleTarget<Drawable>() {
                    @Override
                    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                        appbarLayout.setBackground(resource);

                    }
                });
        // The finished flag is true only when is_finish is non-null and equals "Y".
        tvTitle.setText(StringUtil.getBookTitle(getContext(), detail.getAudio_title(), detail.getIs_finish() != null && detail.getIs_finish().equals("Y")));
        tvToolTitle.setText(detail.getAudio_title());
        tvAuthor.setText(detail.getAnchor_name());
        // A null or empty description shows "暂无简介" instead.
        tvExpand.setContent((detail.getDescription() != null && detail.getDescription().length() != 0) ?
                detail.getDescription() : "暂无简介");
        tvExpand.setMinVisibleLines(2);
        // A star value of 0 shows as a full 10 on both views; otherwise the bar gets half the
        // value, so 8.6 shows as 4.3 on the bar and "8.6" as text.
        ratingBar.setRating(detail.getStar() == 0f ? 10f : detail.getStar() / 2);
        tvRating.setText(detail.getStar() == 0f ? "10.0" : String.format("%s", detail.getStar()));
        // The null checks allow for the fragments not having been created yet.
        if (bookDetailFragment_comment != null) {
            bookDetailFragment_comment.setCopyright(detail.getCp_name());
        }
        if (bookDetailFragment_relative != null) {
            bookDetailFragment_relative.setCopyright(detail.getCp_name());
        }

    }


    @Override
    public void showError(String msg, int code) {
        showErrorMessage(msg);
    }

    @Override
    public Activity getActivityContext() {
        return this;
    }

    @Override
    public Context getContext() {
        return getActivityContext();
    }

    @Override
    protected int getContentId() {
        return R.layout.activity_book_detail;
    }

    @Override
    public void setCollect(boolean isCollect) {
        this.setBtCollect(isCollect);
    }

    @Override
    public void collectSuccess() {
        showSuccessMessage("已收藏");
        setBtCollect(true);
    }

    @Override
    public void cancelCollectSuccess() {
        showSuccessMessage("已取消收藏");
        setBtCollect(false);
    }

    /**
     * Single place that updates the collect field and both labels and stops the pulse; the pulse
     * restarts only when the book is not collected.
     */
    private void setBtCollect(boolean isCollect) {
        this.isCollect = isCollect;
        tvCollect.setText(isCollect ? "已收藏" : "＋收藏");
        btToolCollect.setText(isCollect ? "已收藏" : "＋收藏");
        // Removing the loop first keeps a collected book from pulsing and avoids running two loops
        // after the restart.
        handler.removeCallbacks(runnable);
        if (!isCollect) {
            startAni();
        }
    }

    private void initCollectAni() {
        // Two staggered pulse rings (scale up and fade out) around the collect button
        ObjectAnimator spectrumAnimator1 = ObjectAnimator.ofFloat(ani1, "scaleX", 1f, 1.4f);
        // A repeat count of 2 runs each animator three times, about 6 seconds at the 2000 ms
        // duration set below.
        spectrumAnimator1.setRepeatCount(2);
        ObjectAnimator spectrumAnimator12 = ObjectAnimator.ofFloat(ani1, "scaleY", 1f, 1.4f);
        spectrumAnimator12.setRepeatCount(2);
        ObjectAnimator spectrumAnimator13 = ObjectAnimator.ofFloat(ani1, "alpha", 1f, 0f);
        spectrumAnimator13.setRepeatCount(2);
        ObjectAnimator spectrumAnimator2 = ObjectAnimator.ofFloat(ani2, "scaleX", 1f, 1.4f);
        spectrumAnimator2.setRepeatCount(2);
        ObjectAnimator spectrumAnimator22 = ObjectAnimator.ofFloat(ani2, "scaleY", 1f, 1.4f);
        spectrumAnimator22.setRepeatCount(2);
        ObjectAnimator spectrumAnimator23 = ObjectAnimator.ofFloat(ani2, "alpha", 1f, 0f);
        spectrumAnimator23.setRepeatCount(2);

        // The first ring's scale and fade animators play together as one set.
        animSet1 = new AnimatorSet();
        animSet1.play(spectrumAnimator1).with(spectrumAnimator12).with(spectrumAnimator13);
        animSet1.setDuration(2000);
        animSet1.setInterpolator(new LinearInterpolator());

        animSet2 = new AnimatorSet();
        animSet2.play(spectrumAnimator2).with(spectrumAnimator22).with(spectrumAnimator23);
        animSet2.setDuration(2000);
        // The 800 ms delay offsets the second ring from the first, which gives the staggered
        // ripple.
        animSet2.setStartDelay(800);
        animSet2.setInterpolator(new LinearInterpolator());

    }


    private void startAni() {
        // The runnable re-posts itself every 15000 ms, so the pulse repeats until removeCallbacks
        // is called with this same instance. Any earlier loop is removed first, so only the one
        // the field holds runs, and setBtCollect and onDestroy remove it.
        handler.removeCallbacks(runnable);
        runnable = new Runnable() {
            @Override
            public void run() {
                // Both sets restart on every tick, which starts a fresh round every 15000 ms.
                animSet1.start();
                animSet2.start();
                handler.postDelayed(runnable, 15000);
            }
        };

        handler.post(runnable);


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both sets and removing the runnable stops further ticks from reaching views
        // of a destroyed activity.
        animSet1.cancel();
        animSet2.cancel();
        handler.removeCallbacks(runnable);
    }

    /**
     * Static, so it holds no reference to the activity; it only indexes into the list it was
     * given.
     */
    static class MyFragmentPagerAdapter extends FragmentStateAdapter {

        private List<QMUIFragment> mFragments;

        public MyFragmentPagerAdapter(FragmentActivity fragmentActivity, List<QMUIFragment> fragments) {
            super(fragmentActivity);
            mFragments = fragments;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Returns the existing fragment at position, so the position must be below
            // getItemCount.
            return mFragments.get(position);
        }

        @Override
        public int getItemCount() {
            return mFragments.size();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler to this activity's views.
        ButterKnife.bind(this);
    }
    /**
     * Both statistic methods read detail's title; the collect one, which a tap can reach before
     * setBookDetail has stored detail, then sends an empty title. A missing user is reported as
     * "未登录".
     */
    private void pageStatistic(){
        // Sends a book_detail_activity event with the book title and the user's nickname.
        UserInfoBean userInfo=UserInfoUtil.getUserInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("bookName",detail.getAudio_title());
        map.put("user_name",userInfo==null?"未登录":userInfo.getNick_name());
        MobclickAgent.onEventObject(this,"book_detail_activity",map);
    }
    private void pageStatisticCollect(String state){
        UserInfoBean userInfo=UserInfoUtil.getUserInfo();
        Map<String, Object> map = new HashMap<>();
        // The null check lets a tap that comes before the detail has loaded still log an event.
        map.put("bookName",detail==null?"":detail.getAudio_title());
        map.put("user_name",userInfo==null?"未登录":userInfo.getNick_name());
        // state records which step of the collect flow the event came from: the tap, a successful
        // add, or a removal.
        map.put("state",state);
        MobclickAgent.onEventObject(this,"book_collect",map);
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the share SDK so that QQ and WeiBo shares can finish and
        // report to shareListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

}
