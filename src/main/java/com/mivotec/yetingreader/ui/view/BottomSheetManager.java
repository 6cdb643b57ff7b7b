/*
 * Builds and shows QMUI bottom sheets for choosing a playback speed, a sleep timer, or a date, for
 * writing a comment or a reply, for adding an audio item to a listen list, for choosing a photo
 * source or a share target, and for choosing a payment method. Each show method creates a new
 * sheet, inflates its layout into the shared view field, wires its listeners and shows it. Results
 * go back through the callback passed in, which is kept in a field that the anonymous listeners
 * read. One instance holds a single current bottomSheet, view and context, so a later show call
 * changes what the listeners of the same instance act on. The listen-list flow is asynchronous:
 * its sheet appears only after the RxJava query returns, and its create, collect and delete
 * requests then either re-query or dismiss, with every subscription collected in one
 * CompositeDisposable.
 */
package com.mivotec.yetingreader.ui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.tools.ToastUtils;
import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.umeng.analytics.MobclickAgent;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.interfaces.OnIndexChoose;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.bean.base.ListenListBean;
import com.mivotec.yetingreader.model.bean.base.UserInfoBean;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.ui.interfaces.OnChapterChoose;
import com.mivotec.yetingreader.ui.interfaces.OnDateChoose;
import com.mivotec.yetingreader.ui.interfaces.OnInputCallback;
import com.mivotec.yetingreader.ui.interfaces.OnListenListChoose;
import com.mivotec.yetingreader.ui.interfaces.OnPayWayChoose;
import com.mivotec.yetingreader.ui.interfaces.OnPostComment;
import com.mivotec.yetingreader.ui.interfaces.OnSpeedClick;
import com.mivotec.yetingreader.ui.interfaces.OnTimerChoose;
import com.mivotec.yetingreader.ui.view.my_view.EasyPickerView;
import com.mivotec.yetingreader.utils.UserInfoUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BottomSheetManager {
    /**
     * Created on the first showCollectDialog call and reused after that; every network
     * subscription from the listen-list flow is added to it.
     */
    private CompositeDisposable mDisposable;
    private OnSpeedClick onSpeedClick;

    /**
     * Root of the layout inflated last; initBottomTimer runs again on this same view whenever the
     * timer tab changes.
     */
    private View view;

    /**
     * The adapter renders dataList by reference, so the list is refilled in place and then
     * notifyDataSetChanged is called, rather than the list being swapped.
     */
    private CommonAdapter<ListenListBean> adapter;
    private List<ListenListBean> dataList;
    OnListenListChoose onListenListChoose;
    /**
     * The audio item being collected, read by the row click handlers and by the re-query after a
     * create or delete.
     */
    private int audioId;
    /**
     * Every show method overwrites this, and the listeners dismiss through the field, so they
     * always act on the sheet shown last by this instance.
     */
    private QMUIBottomSheet bottomSheet;
    private Context mContext;
    /**
     * 1 selects the time-based timer (hours and minutes pickers) and 2 the episode-count timer;
     * the value lasts across calls on the same instance.
     */
    private int currentTimerType = 1;
    private OnTimerChoose onTimerChoose;
    private OnDateChoose onDateChoose;
    private OnPostComment onPostComment;

    /**
     * Shows the speed picker with currentSpeed preselected; on save, the multiplier chosen from
     * the fixed speed table goes to onSpeedClick.
     */
    public void showSpeedChooseBottomSheet(Context context, final float currentSpeed, OnSpeedClick onSpeedClick) {
        this.onSpeedClick = onSpeedClick;
        bottomSheet = new QMUIBottomSheet(context);
        bottomSheet.setSkinManager(QMUISkinManager.of("default", context));
        view = LayoutInflater.from(context).inflate(R.layout.bottom_choose_speed, null);
        bottomSheet.addContentView(view);
        initBottomSpeed(view, currentSpeed);
        bottomSheet.show();
    }

    private void initBottomSpeed(View view, float currentSpeed) {
        // Picker index i stands for speeds[i], so the labels below must be added in the same
        // order; the save handler reads speeds[getCurIndex()].
        final float[] speeds = {0.5f, 0.75f, 1.0f, 1.25f, 1.5f, 1.75f, 2.0f};
        ArrayList<String> dataList = new ArrayList<String>();
        // Each label is the float's string form plus a suffix, so 1.25f becomes "1.25倍速".
        dataList.add(speeds[0] + "倍速");
        dataList.add(speeds[1] + "倍速");
        dataList.add(speeds[2] + "倍速");
        dataList.add(speeds[3] + "倍速");
        dataList.add(speeds[4] + "倍速");
        dataList.add(speeds[5] + "倍速");
        dataList.add(speeds[6] + "倍速");
        EasyPickerView pickerView = view.findViewById(R.id.picker_view);
        TextView saveView = view.findViewById(R.id.tv_save);

        pickerView.setDataList(dataList);
        // Starts at index 2 (1.0), which stays selected when currentSpeed equals none of the table
        // values, for example 1.1f.
        pickerView.moveTo(2);

        for (int i = 0; i < speeds.length; i++) {
            // Exact float comparison, which matches values taken from this same table, such as
            // 0.75f.
            if (speeds[i] == currentSpeed) {
                pickerView.moveTo(i);
                break;
            }
        }

        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the onSpeedClick field, which the latest showSpeedChooseBottomSheet call
                // set.
                onSpeedClick.onClick(speeds[pickerView.getCurIndex()]);
                if (bottomSheet != null) bottomSheet.cancel();
            }
        });
    }


    /**
     * Shows the sleep-timer sheet with a time tab and a chapter tab; the layout is inflated once,
     * and initBottomTimer redraws it whenever the mode changes.
     */
    public void showTimerChooseBottomSheet(Context context, OnTimerChoose onTimerChoose) {
        this.onTimerChoose = onTimerChoose;
        bottomSheet = new QMUIBottomSheet(context);
        bottomSheet.setSkinManager(QMUISkinManager.of("default", context));
        view = LayoutInflater.from(context).inflate(R.layout.bottom_choose_timer, null);
        LinearLayout timerTime = view.findViewById(R.id.ll_timer_time);
        LinearLayout timerChapter = view.findViewById(R.id.ll_timer_chapter);
        // INVISIBLE hides the chapter tab but keeps its space in the row.
        timerChapter.setVisibility(View.INVISIBLE);
        timerTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Redraws only when the mode really changes, so tapping the tab that is already
                // active does nothing.
                if (currentTimerType == 2) {
                    currentTimerType = 1;
                    initBottomTimer(view);
                }
            }
        });
        timerChapter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTimerType == 1) {
                    currentTimerType = 2;
                    initBottomTimer(view);
                }
            }
        });
        bottomSheet.addContentView(view);
        // The first draw uses whatever currentTimerType an earlier call on this instance left
        // behind, which is not always 1.
        initBottomTimer(view);
        bottomSheet.show();
    }

    /**
     * Redraws the timer sheet for the current mode and binds save again; it runs on every tab
     * switch, so the lists and the save listener are rebuilt and the newest listener replaces the
     * old one.
     */
    private void initBottomTimer(View view) {
        ArrayList<String> hours = new ArrayList<String>();
        hours.add("0小时");
        hours.add("1小时");
        hours.add("2小时");
        hours.add("3小时");
        hours.add("4小时");
        hours.add("5小时");

        ArrayList<String> minutes = new ArrayList<String>();
        minutes.add("10分钟");
        minutes.add("20分钟");
        minutes.add("30分钟");
        minutes.add("40分钟");
        minutes.add("50分钟");

        ArrayList<String> chapters = new ArrayList<String>();
        chapters.add("一集");
        chapters.add("二集");
        chapters.add("三集");
        chapters.add("四集");
        chapters.add("五集");


        View viewTimeIndicator = view.findViewById(R.id.view_timer_time);
        View viewChapterIndicator = view.findViewById(R.id.view_timer_chapter);
        TextView tvChosenTime = view.findViewById(R.id.tv_chosen_time);
        EasyPickerView pickerView1 = view.findViewById(R.id.picker_view_1);
        EasyPickerView pickerView2 = view.findViewById(R.id.picker_view_2);
        EasyPickerView pickerView3 = view.findViewById(R.id.picker_view_3);
        TextView saveView = view.findViewById(R.id.tv_save);

        // Mode 1 shows the hours and minutes pickers and removes the chapter picker with GONE;
        // mode 2 does the reverse.
        if (currentTimerType == 1) {
            viewTimeIndicator.setVisibility(View.VISIBLE);
            viewChapterIndicator.setVisibility(View.INVISIBLE);
            pickerView1.setVisibility(View.VISIBLE);
            pickerView2.setVisibility(View.VISIBLE);
            pickerView3.setVisibility(View.GONE);
        } else {
            viewTimeIndicator.setVisibility(View.INVISIBLE);
            viewChapterIndicator.setVisibility(View.VISIBLE);
            pickerView1.setVisibility(View.GONE);
            pickerView2.setVisibility(View.GONE);
            pickerView3.setVisibility(View.VISIBLE);
        }

        // All three pickers get their data in both modes, so a later tab switch finds them already
        // filled.
        pickerView1.setDataList(hours);
        pickerView2.setDataList(minutes);
        pickerView3.setDataList(chapters);

        saveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                    bottomSheet.cancel();
                }
                // Exactly one argument is non-zero: minutes in mode 1, episodes in mode 2. Hours
                // index 2 with minutes index 0 gives 2*60+0+10 = 130; the full range is 10 to
                // 5*60+4*10+10 = 350.
                if (currentTimerType == 1) {
                    // total minutes: hours * 60 plus the chosen 10-minute step (starting at 10)
                    onTimerChoose.onChoose(pickerView1.getCurIndex() * 60 + pickerView2.getCurIndex() * 10 + 10, 0);
                } else {
                    // Index 0 ("一集") gives 1 episode and index 4 gives 5.
                    onTimerChoose.onChoose(0, pickerView3.getCurIndex() + 1);
                }
            }
        });
    }

    /**
     * Shows a year, month and day picker; confirm passes the three values to onDateChoose as plain
     * numbers.
     */
    public void showDateChooseBottomSheet(Context context, OnDateChoose onDateChoose) {
        this.onDateChoose = onDateChoose;
        bottomSheet = new QMUIBottomSheet(context);
        bottomSheet.setSkinManager(QMUISkinManager.of("default", context));
        view = LayoutInflater.from(context).inflate(R.layout.bottom_date_picker, null);
        bottomSheet.addContentView(view);
        initBottomDate(view);
        bottomSheet.show();
    }

    private void initBottomDate(View view) {
        ArrayList<String> years = new ArrayList<String>();
        // Years run from 1900 through 2020, so index i stands for year 1900+i, and confirm adds
        // 1900 back.
        for (int i = 1900; i < 2021; i++) {
            years.add(String.valueOf(i) + "年");
        }
        ArrayList<String> months = new ArrayList<String>();
        for (int i = 1; i < 13; i++) {
            months.add(String.valueOf(i) + "月");
        }
        ArrayList<String> days = new ArrayList<String>();
        // The day list has 31 entries for every month, and confirm returns whatever index is
        // chosen, so month 2 with day 31 is passed on as it is.
        for (int i = 1; i < 32; i++) {
            days.add(String.valueOf(i) + "日");
        }

        View cancel = view.findViewById(R.id.tv_cancel);
        View confirm = view.findViewById(R.id.tv_confirm);
        EasyPickerView pickerView1 = view.findViewById(R.id.picker_view_1);
        EasyPickerView pickerView2 = view.findViewById(R.id.picker_view_2);
        EasyPickerView pickerView3 = view.findViewById(R.id.picker_view_3);


        pickerView1.setDataList(years);
        pickerView2.setDataList(months);
        pickerView3.setDataList(days);

        // Starts at index 90 (1990), month index 6 (7) and day index 6 (7).
        pickerView1.moveTo(90);
        pickerView2.moveTo(6);
        pickerView3.moveTo(6);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                    bottomSheet.cancel();
                }
                // Converts the indices back: year index 90 gives 1990, and months and days add 1
                // because their lists start at 1.
                onDateChoose.onChoose(pickerView1.getCurIndex() + 1900, pickerView2.getCurIndex() + 1, pickerView3.getCurIndex() + 1);
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel closes the sheet without calling onDateChoose.
                if (bottomSheet != null) {
                    bottomSheet.dismiss();
                    bottomSheet.cancel();
                }
            }
        });
    }

    /**
     * Shows a rating-and-text comment sheet; the context is stored in mContext for the toasts its
     * listeners raise.
     */
    public void showCommentDialog(Context mContext, OnPostComment onPostComment) {
        this.onPostComment = onPostComment;
        this.mContext = mContext;
        bottomSheet = new QMUIBottomSheet(mContext);
        bottomSheet.setSkinManager(QMUISkinManager.of("default", mContext));
        view = LayoutInflater.from(mContext).inflate(R.layout.bottom_comment, null);
        bottomSheet.addContentView(view);
        initBottomComment(view);
        bottomSheet.show();
    }

    private void initBottomComment(View view) {
        RatingBar ratingBar = view.findViewById(R.id.rating_bar);
        EditText etComment = view.findViewById(R.id.et_comment);
        TextView tvCharCount = view.findViewById(R.id.tv_char_count);
        QMUIRoundButton btPost = view.findViewById(R.id.bt_post);
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter shows the current length against 500, for example "12/500". Going
                // past 500 only raises a toast: the text is not cut, and the post check below
                // tests only the lower bound.
                tvCharCount.setText(String.format("%d/500", s.length()));
                if (s.length() > 500) {
                    Toast.makeText(mContext, "字数超出限制", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Needs at least 3 characters; shorter text keeps the sheet open and shows a
                // toast.
                if (etComment.getText().toString().length() < 3) {
                    Toast.makeText(mContext, "内容不能少于3个字", Toast.LENGTH_SHORT).show();
                } else {
                    pageStatisticCommentRank(mContext, "" + (ratingBar.getRating() * 2));
                    // The rating is doubled before the cast, so 3.5 stars gives 7, as the
                    // analytics call above records "7.0".
                    onPostComment.onFinish((int) (ratingBar.getRating() * 2), etComment.getText().toString());
                    if (bottomSheet != null) {
                        bottomSheet.dismiss();
                        bottomSheet.cancel();
                    }
                }
            }
        });
    }

    /**
     * Sends a "comment_rank" event to MobclickAgent with the rank string and the user's phone and
     * nickname; when getUserInfo returns null, both fields get the fixed 未登录 text.
     */
    private void pageStatisticCommentRank(Context mContext, String rank) {
        UserInfoBean userInfo = UserInfoUtil.getUserInfo();
        Map<String, Object> map = new HashMap<>();
        map.put("userPhone", userInfo == null ? "未登录" : userInfo.getMobile());
        map.put("userName", userInfo == null ? "未登录" : userInfo.getNick_name());
        map.put("rank", rank);
        MobclickAgent.onEventObject(mContext, "comment_rank", map);
    }


    /**
     * Works like showCommentDialog but with a reply layout that shows userName and has no rating
     * bar.
     */
    public void showReplyDialog(Context mContext, String userName, OnPostComment onPostComment) {
        this.onPostComment = onPostComment;
        this.mContext = mContext;
        bottomSheet = new QMUIBottomSheet(mContext);
        bottomSheet.setSkinManager(QMUISkinManager.of("default", mContext));
        view = LayoutInflater.from(mContext).inflate(R.layout.botttom_reply, null);
        bottomSheet.addContentView(view);
        initBottomReply(view, userName);
        bottomSheet.show();
    }

    private void initBottomReply(View view, String userName) {
        TextView tvUserName = view.findViewById(R.id.tv_reply_user_name);
        EditText etComment = view.findViewById(R.id.et_comment);
        TextView tvCharCount = view.findViewById(R.id.tv_char_count);
        QMUIRoundButton btPost = view.findViewById(R.id.bt_post);
        tvUserName.setText(userName);
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same 500-character counter and over-limit toast as the comment sheet.
                tvCharCount.setText(String.format("%d/500", s.length()));
                if (s.length() > 500) {
                    Toast.makeText(mContext, "字数超出限制", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (etComment.getText().toString().length() < 3) {
                    Toast.makeText(mContext, "内容不能少于3个字", Toast.LENGTH_SHORT).show();
                } else {
                    // Passes 0 in the rating slot because a reply has no rating.
                    onPostComment.onFinish(0, etComment.getText().toString());
                    if (bottomSheet != null) {
                        bottomSheet.dismiss();
                        bottomSheet.cancel();
                    }
                }
            }
        });
    }

    /**
     * Prepares the listen-list sheet for audioId but does not show it; queryMyListenList shows it
     * once the user's lists arrive.
     */
    public void showCollectDialog(Context mContext, int audioId, OnListenListChoose onListenListChoose) {
        this.onListenListChoose = onListenListChoose;
        this.mContext = mContext;
        this.audioId = audioId;
        // A new list on every call, so rows from an earlier call on this instance never appear in
        // the new adapter.
        dataList = new ArrayList<ListenListBean>();
        if (mDisposable == null) {
            mDisposable = new CompositeDisposable();
        }
        bottomSheet = new QMUIBottomSheet(mContext);
        bottomSheet.setSkinManager(QMUISkinManager.of("default", mContext));
        view = LayoutInflater.from(mContext).inflate(R.layout.bottom_listen_list, null);
        bottomSheet.addContentView(view);
        initBottomCollect(view);
    }

    /**
     * Builds the row adapter over dataList, starts the query, and shows a loading message that the
     * query's success or error handler clears.
     */
    private void initBottomCollect(View view) {
        RecyclerView recyclerView = view.findViewById(R.id.recycler);
        adapter = new CommonAdapter<ListenListBean>(mContext, R.layout.item_listen_list, dataList) {
            @Override
            protected void convert(ViewHolder holder, ListenListBean listenListBean, int position) {
                ImageView ivCover = holder.getView(R.id.iv_image);
                TextView tvTitle = holder.getView(R.id.tv_title);
                TextView tvCount = holder.getView(R.id.tv_count);
                QMUIRoundButton btCollect = holder.getView(R.id.bt_collect);
                // The id 0 row is the inserted "create listen list" entry. It gets a fixed image
                // and title, and an empty count text.
                if (listenListBean.getId() == 0) {
                    Glide.with(mContext).load(R.mipmap.chuangjiantingdan).into(ivCover);
                    tvTitle.setText("创建听单");
                    tvCount.setText("");
                } else {
                    tvTitle.setText(listenListBean.getName());
                    tvCount.setText(MessageFormat.format("{0}本", listenListBean.getCount()));
                    if (listenListBean.getCover() == null || listenListBean.getCover().equals("")) {
                        Glide.with(mContext).load(R.mipmap.morenshoucang).into(ivCover);
                    } else {
                        Glide.with(mContext).load("http://media.example/" + listenListBean.getCover() + MyApplication.imageWidthLimitString).into(ivCover);
                    }
                }
                // Is_collection 1 marks a list that already holds this audio; only those rows show
                // the button, and the button removes the audio.
                if (listenListBean.getIs_collection() == 1) {
                    btCollect.setVisibility(View.VISIBLE);
                } else {
                    btCollect.setVisibility(View.GONE);
                }

                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A row tap either creates a list (the id 0 row), shows a toast for a list
                        // that already holds the audio, or adds the audio to that list.
                        if (listenListBean.getId() == 0) {
                            new DialogManager().showInputDialog(mContext, "创建听单", "输入您要创建的听单标题", "", 1, 10, new OnInputCallback() {
                                @Override
                                public void onStringback(String msg) {
                                    // After the title is entered, createListenList sends it and,
                                    // on success, re-queries so the new list appears.
                                    createListenList(msg);
                                }
                            });
                        } else if (listenListBean.getIs_collection() == 1) {
                            ToastUtils.s(mContext, "已经收藏到该听单了");
                        } else {
                            collectToList(audioId, listenListBean.getId());
                        }
                    }
                });
                // The button acts only on collected rows, which are also the only rows where it is
                // visible.
                btCollect.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listenListBean.getIs_collection() == 1) {
                            deleteFromList(audioId, listenListBean.getId());
                        }
                    }
                });

            }
        };
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        queryMyListenList(audioId);
        new ToastManager(mContext).showLoadingMessage();
    }

    /**
     * Fetches the user's lists with their collection state for audioId, rebuilds dataList as the
     * create row followed by the server list, and shows the sheet. It runs on the first open and
     * again after each create and delete, so show() is also called on a sheet that is already
     * showing.
     */
    private void queryMyListenList(int audioId) {
        Disposable disposable = HttpManager.getRequest().queryMyListenList(MyApplication.userId, audioId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.<List<ListenListBean>>handleResult())
                .subscribe(list -> {
                    // The data is touched only while bottomSheet is set; the loading message is
                    // cleared in either case.
                    if (bottomSheet != null) {
                        dataList.clear();
                        // first entry with id 0 is the "create listen list" item
                        dataList.add(new ListenListBean() {
                            @Override
                            public int getId() {
                                return 0;
                            }
                        });
                        dataList.addAll(list);
                        adapter.notifyDataSetChanged();
                        bottomSheet.show();
                    }
                    new ToastManager(mContext).clear();
                }, throwable -> {
                    // The error handler expects ResponseHandle to pass on an ApiException and
                    // casts to it to read getDisplayMessage.
                    Toast.makeText(mContext, ((ApiException) throwable).getDisplayMessage(), Toast.LENGTH_SHORT).show();
                    new ToastManager(mContext).clear();
                });
        // mDisposable already exists here because showCollectDialog creates it before any request
        // in this flow starts.
        mDisposable.add(disposable);
    }

    /**
     * Creates a list named listName and then re-queries; the success message replaces the loading
     * message, and the re-query clears the toast when it finishes.
     */
    private void createListenList(final String listName) {
        new ToastManager(mContext).showLoadingMessage();
        Disposable disposable = HttpManager.getRequest().createListenList(MyApplication.userId, listName)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(list -> {
                    // The success message and the refresh happen only while bottomSheet is set.
                    if (bottomSheet != null) {
                        new ToastManager(mContext).showSuccessMessage("已创建书单");
                        queryMyListenList(audioId);
                    }
                }, throwable -> {
                    Toast.makeText(mContext, ((ApiException) throwable).getDisplayMessage(), Toast.LENGTH_SHORT).show();
                    new ToastManager(mContext).clear();
                });
        mDisposable.add(disposable);
    }

    /**
     * Adds audioId to listenListId, then dismisses the sheet and reports listenListId to
     * onListenListChoose.
     */
    private void collectToList(int audioId, int listenListId) {
        new ToastManager(mContext).showLoadingMessage();
        Disposable disposable = HttpManager.getRequest().collectToList(MyApplication.userId, audioId, listenListId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(list -> {
                    new ToastManager(mContext).showSuccessMessage("已收藏到书单");
                    // Dismissed after a successful add. The error path leaves the sheet open,
                    // shows a toast and clears the loading message.
                    bottomSheet.dismiss();
                    onListenListChoose.onChoose(listenListId);
                }, throwable -> {
                    Toast.makeText(mContext, ((ApiException) throwable).getDisplayMessage(), Toast.LENGTH_SHORT).show();
                    new ToastManager(mContext).clear();
                });
        mDisposable.add(disposable);
    }

    /**
     * Removes the audio from the list, re-queries so the rows and the button refresh, and reports
     * the list id to onListenListChoose; the audio id is sent as a string here, no loading message
     * is shown, and errors only raise a toast.
     */
    private void deleteFromList(int audioId, int listenListId) {
        Disposable disposable = HttpManager.getRequest().deleteFromList(MyApplication.userId, String.valueOf(audioId), listenListId)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(list -> {
                    Toast.makeText(mContext, "已取消收藏", Toast.LENGTH_SHORT).show();
                    queryMyListenList(audioId);
                    onListenListChoose.onChoose(listenListId);
                }, throwable -> Toast.makeText(mContext, ((ApiException) throwable).getDisplayMessage(), Toast.LENGTH_SHORT).show());
        mDisposable.add(disposable);
    }

    OnChapterChoose onChapterChoose;

    /**
     * A two-option sheet: ll_take_photo reports 1 and ll_choose_from_album reports 2 to
     * onChapterChoose, and each then dismisses the sheet.
     */
    public void showCommonBottomDialog(Context mContext, OnChapterChoose onChapterChoose) {
        this.onChapterChoose = onChapterChoose;
        this.mContext = mContext;
        bottomSheet = new QMUIBottomSheet(mContext);
        bottomSheet.setSkinManager(QMUISkinManager.of("default", mContext));
        view = LayoutInflater.from(mContext).inflate(R.layout.bottom_common, null);
        bottomSheet.addContentView(view);
        LinearLayout takePhoto = view.findViewById(R.id.ll_take_photo);
        LinearLayout chooseFromAlbum = view.findViewById(R.id.ll_choose_from_album);
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the dismiss, so it still sees the sheet open.
                onChapterChoose.onClick(1);
                bottomSheet.dismiss();

            }
        });
        chooseFromAlbum.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onChapterChoose.onClick(2);
                bottomSheet.dismiss();
            }
        });
        bottomSheet.show();
    }

    /**
     * Five share options report indexes 1 to 5, in order from tv_wechat (1) to tv_new_poster (5),
     * and each then dismisses the sheet.
     */
    public void showBottomShareDialog(Context mContext, OnIndexChoose onIndexChoose) {
        this.mContext = mContext;
        bottomSheet = new QMUIBottomSheet(mContext);
        bottomSheet.setSkinManager(QMUISkinManager.of("default", mContext));
        view = LayoutInflater.from(mContext).inflate(R.layout.bottom_share, null);
        bottomSheet.addContentView(view);
        TextView tvWeChat = view.findViewById(R.id.tv_wechat);
        TextView tvWeChatCircle = view.findViewById(R.id.tv_wechat_circle);
        TextView tvQQ = view.findViewById(R.id.tv_qq);
        TextView tvWeibo = view.findViewById(R.id.tv_weibo);
        TextView tvNewPoster = view.findViewById(R.id.tv_new_poster);
        tvWeChat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onIndexChoose.onClick(1);
                bottomSheet.dismiss();
            }
        });
        tvWeChatCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onIndexChoose.onClick(2);
                bottomSheet.dismiss();
            }
        });
        tvQQ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onIndexChoose.onClick(3);
                bottomSheet.dismiss();
            }
        });
        tvWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onIndexChoose.onClick(4);
                bottomSheet.dismiss();
            }
        });
        tvNewPoster.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onIndexChoose.onClick(5);
                bottomSheet.dismiss();
            }
        });
        bottomSheet.show();
    }

    private String titleString;
    private boolean autoRecharge;
    OnPayWayChoose onPayWayChoose;
    /**
     * Holds the selected pay method; it starts as PAY_ALI on a new instance and is not reset by
     * showPayVIPDialog.
     */
    private int payWay = PAY_ALI;

    public static final int PAY_ALI = 1;
    public static final int PAY_WECHAT = 2;

    /**
     * Shows the pay-method sheet; the title and the auto-renew flag are stored in fields before
     * initBottomPayVIP reads them.
     */
    public void showPayVIPDialog(Context mContext, String titleString, boolean autoRecharge, OnPayWayChoose onPayWayChoose) {
        this.onPayWayChoose = onPayWayChoose;
        this.mContext = mContext;
        this.titleString = titleString;
        this.autoRecharge = autoRecharge;
        bottomSheet = new QMUIBottomSheet(mContext);
        bottomSheet.setSkinManager(QMUISkinManager.of("default", mContext));
        view = LayoutInflater.from(mContext).inflate(R.layout.bottom_pay_way_choose, null);
        bottomSheet.addContentView(view);
        initBottomPayVIP(view);
        bottomSheet.show();
    }

    private void initBottomPayVIP(View view) {
        TextView tvTitle = view.findViewById(R.id.tv_title);
        LinearLayout llAutoHint = view.findViewById(R.id.ll_auto_hint);
        LinearLayout llAlipay = view.findViewById(R.id.ll_alipay);
        ImageView ivCheckAlipay = view.findViewById(R.id.iv_check_alipay);
        LinearLayout llWechat = view.findViewById(R.id.ll_wechat);
        ImageView ivCheckWechat = view.findViewById(R.id.iv_check_wechat);
        TextView tvToBuyVIP = view.findViewById(R.id.tv_to_buy_vip);

        // Auto-renew mode shows the hint, uses a fixed title and hides the llWechat row, which
        // leaves the llAlipay row as the only choice on screen.
        if (autoRecharge) {
            llAutoHint.setVisibility(View.VISIBLE);
            tvTitle.setText("自动续费声明");
            llWechat.setVisibility(View.GONE);
        } else {
            llAutoHint.setVisibility(View.GONE);
            // Otherwise the title is "开通" plus titleString through MessageFormat, so "VIP" gives
            // "开通VIP".
            tvTitle.setText(MessageFormat.format("开通{0}", titleString));
        }

        llAlipay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each row sets payWay and swaps which check mark is visible, so only one mark
                // shows after a tap.
                payWay = PAY_ALI;
                ivCheckAlipay.setVisibility(View.VISIBLE);
                ivCheckWechat.setVisibility(View.GONE);
            }
        });

        llWechat.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                payWay = PAY_WECHAT;
                ivCheckAlipay.setVisibility(View.GONE);
                ivCheckWechat.setVisibility(View.VISIBLE);
            }
        });

        tvToBuyVIP.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses first; any payWay other than PAY_ALI goes to onWeChatPay.
                bottomSheet.dismiss();
                if (payWay == PAY_ALI) {
                    onPayWayChoose.onAliPay();
                } else {
                    onPayWayChoose.onWeChatPay();
                }
            }
        });

    }
}
