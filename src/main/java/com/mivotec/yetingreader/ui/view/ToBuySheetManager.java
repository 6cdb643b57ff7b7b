/*
 * Shows a bottom sheet for paying for an audio book with the balance and voucher balance read from
 * cached user info. It offers a whole-book purchase when the billing type is "2" and chapter
 * bundles otherwise. The whole-book sheet opens at once. The chapter sheet opens only after a
 * price query returns; its answer fills a two-column grid of option tiles, and updateView rebinds
 * the confirm button to the chosen tile. Confirming shows an alert, then runs the purchase request
 * with a loading tip. On success the sheet closes after one second and the caller's OnBtClick
 * fires. Every request joins one CompositeDisposable that is disposed when the sheet is dismissed
 * and rebuilt on the next showBuyDialog call.
 */
package com.mivotec.yetingreader.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.qmuiteam.qmui.skin.QMUISkinManager;
import com.qmuiteam.qmui.widget.dialog.QMUIBottomSheet;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;
import com.umeng.analytics.MobclickAgent;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.base.MyApplication;
import com.mivotec.yetingreader.model.HttpManager;
import com.mivotec.yetingreader.model.bean.base.BookDetailBean;
import com.mivotec.yetingreader.model.bean.base.PriceBean;
import com.mivotec.yetingreader.model.exceptionBean.ApiException;
import com.mivotec.yetingreader.model.response.ResponseHandle;
import com.mivotec.yetingreader.model.schedulers.SchedulerProvider;
import com.mivotec.yetingreader.ui.actvity.pay.RechargeActivity;
import com.mivotec.yetingreader.ui.interfaces.OnAlertDialogClick;
import com.mivotec.yetingreader.ui.interfaces.OnBtClick;
import com.mivotec.yetingreader.ui.interfaces.OnChapterChoose;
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
import java.util.Objects;

public class ToBuySheetManager {
    /**
     * Holds every request of the current sheet; the sheet's dismiss listener disposes it, which
     * cancels pending price or purchase calls.
     */
    private CompositeDisposable mDisposable;
    /**
     * Both balances are read only in showBuyDialog, so a recharge made while this sheet stays open
     * does not change them here.
     */
    private int mBalance = 0;
    private int mBalanceCoupon = 0;
    private BookDetailBean detailBean;
    private int clickChapterIndex;
    private String clickChapterName;
    OnBtClick onBtClick;
    private Context mContext;
    /**
     * Replaced by a new sheet on every showBuyDialog call.
     */
    QMUIBottomSheet bottomSheet;
    private View view;

    /**
     * Backing list of the grid adapter; each price response clears it and refills it.
     */
    private List<ItemBean> itemList = new ArrayList<>();
    private CommonAdapter<ItemBean> adapter;
    private int bookPrice = 0;
    private int totalCount;
    /**
     * Per-bundle prices from the price query; entry 0 is used for the single-chapter tile and
     * entry 1 for the middle bundle.
     */
    List<PriceBean> list;
    /**
     * Price and chapter count of the widest bundle; it also supplies the per-chapter rate for a
     * custom count and the upper bound offered by the count dialog.
     */
    PriceBean totalPrice;
    TextView totalPriceView;
    TextView totalPayCountView;
    QMUIRoundButton confirm;
    /**
     * Position of the highlighted tile; it starts at 0 so that the first tile matches the
     * updateView call made when prices load.
     */
    private int selectIndex;
    /**
     * Created on the thread that builds this manager and used only for the one-second close after
     * a purchase.
     */
    private Handler handler = new Handler();

    /**
     * The context must be an Activity, because queryChapterPrice and ToastManager cast it to one.
     */
    public void showBuyDialog(Context context,
                              BookDetailBean detailBean,
                              int clickChapterIndex,
                              String clickChapterName,
                              OnBtClick onBtClick) {
        this.onBtClick = onBtClick;
        this.mContext = context;
        this.detailBean = detailBean;
        this.bookPrice = detailBean.getBilling_total();
        this.clickChapterIndex = clickChapterIndex;
        this.clickChapterName = clickChapterName;
        // Without user info both balances are 0, so either sheet shows the recharge button for any
        // price above 0.
        this.mBalance = UserInfoUtil.getUserInfo() == null ? 0 : UserInfoUtil.getUserInfo().getMoney();
        this.mBalanceCoupon = UserInfoUtil.getUserInfo() == null ? 0 : UserInfoUtil.getUserInfo().getVoucher_money();
        // The last sheet's dismissal disposed the old one, which would cancel every new request.
        if (mDisposable == null || mDisposable.isDisposed()) {
            mDisposable = new CompositeDisposable();
        }
        // Only the exact string "2" selects the whole-book sheet; every other billing type goes to
        // the chapter sheet.
        if (detailBean.getBilling_type().equals("2")) {
            showBuyAllBookDialog();
        } else {
            showBuyChaptersDialog();
        }
        // The click event is sent only when user info exists, since it reports the phone number.
        if (UserInfoUtil.getUserInfo() != null)
            pageStatisticPick(UserInfoUtil.getUserInfo().getMobile(),
                    detailBean.getAudio_title(),
                    clickChapterName,
                    "付费总点击");
    }

    /**
     * Shown right away because the whole-book price comes from detailBean and needs no request.
     */
    private void showBuyAllBookDialog() {
        bottomSheet = new QMUIBottomSheet(mContext);
        bottomSheet.setSkinManager(QMUISkinManager.of("default", mContext));
        view = LayoutInflater.from(mContext).inflate(R.layout.bottom_buy_all, null);
        bottomSheet.addContentView(view);
        initBottomBuyAll(view);

        bottomSheet.show();
        // Dismissing the sheet disposes the shared container, so a purchase still in flight gets
        // no result callback.
        bottomSheet.setOnDismissListener(dialog -> {
            if (mDisposable != null)
                mDisposable.dispose();
        });
    }

    private void initBottomBuyAll(View view) {
        TextView startPay = (TextView) view.findViewById(R.id.tv_start_pay);
        TextView price1 = (TextView) view.findViewById(R.id.tv_price_1);
        TextView price2 = (TextView) view.findViewById(R.id.tv_price_2);
        TextView balance = (TextView) view.findViewById(R.id.tv_balance);
        TextView balanceCoupon = (TextView) view.findViewById(R.id.tv_balance_coupon);
        QMUIRoundButton confirm = (QMUIRoundButton) view.findViewById(R.id.btn_confirm);
        startPay.setText(clickChapterName);
        price1.setText(String.valueOf(bookPrice));
        price2.setText(String.valueOf(bookPrice));
        balance.setText(String.valueOf(mBalance));
        balanceCoupon.setText(String.valueOf(mBalanceCoupon));
        // Recharge is offered only when each balance alone is below the price. For example, with a
        // balance of 50, a voucher balance of 120 and a price of 100, the buy path is offered.
        if (mBalance < bookPrice && mBalanceCoupon < bookPrice) {
            confirm.setAlpha(0.3f);
            confirm.setText("余额不足，立即充值");
            confirm.setOnClickListener(view1 -> {
                // Without cached user info there is no phone to report, so only the screen opens.
                if (UserInfoUtil.getUserInfo() != null)
                    pageStatisticRecharge(UserInfoUtil.getUserInfo().getMobile(),
                            detailBean.getAudio_title(),
                            clickChapterName
                    );
                Intent intent = new Intent(mContext, RechargeActivity.class);
                mContext.startActivity(intent);
            });
        } else {
            confirm.setAlpha(1f);
            confirm.setText("立即购买");
            confirm.setOnClickListener(view1 -> {
                new DialogManager().showAlertDialog(mContext, "确认购买整本内容？", new OnAlertDialogClick() {
                    @Override
                    public void onConfirm() {
                        pageStatisticPick(Objects.requireNonNull(UserInfoUtil.getUserInfo()).getMobile(),
                                detailBean.getAudio_title(),
                                clickChapterName,
                                "购买整本"
                        );
                        // The price sent is the same bookPrice shown in both price fields.
                        toBuyAllBook(bookPrice);
                    }

                    @Override
                    public void onCancel() {

                    }
                });
            });
        }
    }


    /**
     * Unlike the whole-book sheet, this one is not shown here. queryChapterPrice shows it only
     * when the query returns at least one tile, so a failed or empty query leaves it hidden.
     */
    private void showBuyChaptersDialog() {
        bottomSheet = new QMUIBottomSheet(mContext);
        bottomSheet.setSkinManager(QMUISkinManager.of("default", mContext));
        view = LayoutInflater.from(mContext).inflate(R.layout.bottom_buy_chapters, null);
        bottomSheet.addContentView(view);
        initBottomBuyChapters(view);
        queryChapterPrice();

        bottomSheet.setOnDismissListener(dialog -> {
            if (mDisposable != null)
                mDisposable.dispose();
        });
    }

    /**
     * The count, price and confirm views are kept in fields because updateView rewrites them each
     * time a tile is chosen.
     */
    private void initBottomBuyChapters(View view) {
        TextView startPay = (TextView) view.findViewById(R.id.tv_start_pay);
        totalPayCountView = (TextView) view.findViewById(R.id.tv_pay_count);
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.recycler);
        totalPriceView = (TextView) view.findViewById(R.id.tv_price);
        TextView balance = (TextView) view.findViewById(R.id.tv_balance);
        TextView balanceCoupon = (TextView) view.findViewById(R.id.tv_balance_coupon);
        confirm = (QMUIRoundButton) view.findViewById(R.id.btn_confirm);

        // MessageFormat formats the index with the locale's number format, so 1200 is shown as
        // "1,200" in an English locale.
        startPay.setText(MessageFormat.format("（将从第{0}集开始购买）", clickChapterIndex));
        balance.setText(String.valueOf(mBalance));
        balanceCoupon.setText(String.valueOf(mBalanceCoupon));
        adapter = new CommonAdapter<ItemBean>(mContext, R.layout.item_buy_chapters, itemList) {
            @Override
            protected void convert(ViewHolder holder, ItemBean itemBean, int position) {
                LinearLayout layout = holder.getView(R.id.ll_layout);
                TextView chapters = holder.getView(R.id.tv_chapters);
                LinearLayout priceLayout = holder.getView(R.id.ll_price);
                TextView pricePre = holder.getView(R.id.tv_price_pre);
                TextView price = holder.getView(R.id.tv_price);
                TextView priceAfter = holder.getView(R.id.tv_price_after);
                chapters.setText(itemBean.getTitle());
                price.setText(String.valueOf(itemBean.getPrice()));
                // The price row is hidden while the buy count is 0, which is the custom tile
                // before a count has been chosen.
                if (itemBean.getBuyCount() == 0)
                    priceLayout.setVisibility(View.GONE);
                else
                    priceLayout.setVisibility(View.VISIBLE);

                if (position == selectIndex) {
                    layout.setSelected(true);
                    chapters.setTextColor(mContext.getResources().getColor(R.color.color_white_fff));
                    pricePre.setTextColor(mContext.getResources().getColor(R.color.color_white_fff));
                    priceAfter.setTextColor(mContext.getResources().getColor(R.color.color_white_fff));
                } else {
                    layout.setSelected(false);
                    chapters.setTextColor(mContext.getResources().getColor(R.color.color_333));
                    pricePre.setTextColor(mContext.getResources().getColor(R.color.color_333));
                    priceAfter.setTextColor(mContext.getResources().getColor(R.color.color_333));
                }

                holder.getConvertView().setOnClickListener(view1 -> {
                    // The custom tile asks for a count first; the dialog gets the widest bundle's
                    // chapter count and the current count as text.
                    if (itemBean.isUserDefine) {
                        new DialogManager().showBuyChaptertDialog(mContext, totalPrice.getChapter_number(), String.valueOf(itemBean.getBuyCount()), new OnChapterChoose() {
                            @Override
                            public void onClick(int chapterCount) {
                                itemBean.setBuyCount(chapterCount);
                                itemBean.setTitle("后" + chapterCount + "集");
                                //自定义集购价格=集数*（总集数及全本购买价格/总集数）
                                itemBean.setPrice((int) (chapterCount * ((float) totalPrice.getPrice() / totalPrice.getChapter_number())));
                                // The selection moves only inside the callback, so the custom tile
                                // is highlighted only after a count comes back.
                                selectIndex = position;
                                adapter.notifyDataSetChanged();
                                updateView(itemBean);
                            }
                        });
                    } else {
                        selectIndex = position;
                        adapter.notifyDataSetChanged();
                        updateView(itemBean);
                    }
                });
            }
        };
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Called for the first tile on load and on every tile click. Each call replaces the confirm
     * listener, so confirm always buys the tile chosen last.
     */
    private void updateView(ItemBean itemBean) {
        totalPayCountView.setText(String.valueOf(itemBean.getBuyCount()));
        totalPriceView.setText(String.valueOf(itemBean.getPrice()));
        // Uses the same rule as the whole-book sheet: recharge only when both balances are below
        // the tile's price.
        if (mBalance < itemBean.getPrice() && mBalanceCoupon<itemBean.getPrice()){
            confirm.setAlpha(0.3f);
            confirm.setText("余额不足，立即充值");
            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(mContext, RechargeActivity.class);
                    mContext.startActivity(intent);
                    // Dismissing here also disposes the pending requests. The whole-book recharge
                    // button leaves its sheet open.
                    bottomSheet.dismiss();
                }
            });
        } else {
            confirm.setAlpha(1f);
            confirm.setText("立即购买");

            confirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    new DialogManager().showAlertDialog(mContext, "确认购买" + itemBean.getBuyCount() + "章内容？", new OnAlertDialogClick() {
                        @Override
                        public void onConfirm() {
                            pageStatisticPick(Objects.requireNonNull(UserInfoUtil.getUserInfo()).getMobile(),
                                    detailBean.getAudio_title(),
                                    clickChapterName,
                                    itemBean.getBuyCount() + "章"
                                    );
                            // Sends the count and the price exactly as shown on the tile,
                            // including a truncated custom price.
                            toBuy(itemBean.getBuyCount(), itemBean.price);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                }
            });
        }
    }

    //查询集购价格
    private void queryChapterPrice() {
        // Starts from clickChapterIndex; the success handler builds the tiles from the per-bundle
        // list and the extra total.
        Disposable disposable = HttpManager.getRequest()
                .queryChapterPrice(detailBean.getAudio_id(), MyApplication.userId, 0, clickChapterIndex)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(bean -> {
                            // Clearing first keeps a repeated query from appending duplicate
                            // tiles.
                            itemList.clear();
                            totalPrice = bean.getExtra();
                            list = bean.getData();
                            totalCount = totalPrice.getChapter_number();
                            // Returning here skips both the adapter refresh and show(), so the
                            // sheet never appears.
                            if (totalCount == 0)
                                return;
                            if (list == null || list.size() == 0)
                                return;
                            // Picks the tiles by remaining count. One chapter gives only "本集" at
                            // the total price. Two to ten give 本集, 后N集 and a custom tile. Above
                            // ten, the bundle at list entry 1 is added, which needs at least two
                            // entries. For example, 25 chapters with a 10-chapter bundle give 本集,
                            // 后10集, 后25集 and 自定义集数.
                            if (totalCount == 1) {
                                itemList.add(new ItemBean("本集", totalPrice.getPrice(), 1, false));
                            } else if (1 < totalPrice.getChapter_number() && totalPrice.getChapter_number() <= 10) {
                                itemList.add(new ItemBean("本集", list.get(0).getPrice(), list.get(0).getChapter_number(), false));
                                itemList.add(new ItemBean("后" + totalPrice.getChapter_number() + "集", totalPrice.getPrice(), totalPrice.getChapter_number(), false));
                                itemList.add(new ItemBean("自定义集数", 0, 0, true));
                            } else {
                                itemList.add(new ItemBean("本集", list.get(0).getPrice(), list.get(0).getChapter_number(), false));
                                itemList.add(new ItemBean("后" + list.get(1).getChapter_number() + "集", list.get(1).getPrice(), list.get(1).getChapter_number(), false));
                                itemList.add(new ItemBean("后" + totalPrice.getChapter_number() + "集", totalPrice.getPrice(), totalPrice.getChapter_number(), false));
                                itemList.add(new ItemBean("自定义集数", 0, 0, true));

                            }
                            adapter.notifyDataSetChanged();
                            if (itemList.size() > 0)
                                updateView(itemList.get(0));

                            // The response can arrive after the activity is gone, and showing a
                            // dialog then would fail, so show() is skipped in that case.
                            if (!((Activity) mContext).isDestroyed())
                                bottomSheet.show();
                        }, error -> {
                            // On error only a tip appears; the sheet stays unshown.
                            new ToastManager(mContext).showErrorMessage(((ApiException) error).getDisplayMessage());
                        }
                );
        mDisposable.add(disposable);
    }

    /**
     * Shows a loading tip and sends the count, price and starting chapter. On success a success
     * tip is shown, and after one second the tip is cleared, the sheet is dismissed and the caller
     * is notified. On error the sheet stays open with an error tip.
     */
    private void toBuy(int count, int price) {
        ToastManager manager = new ToastManager(mContext);
        manager.showLoadingMessage();
        Disposable disposable = HttpManager.getRequest()
                .buyChapters(detailBean.getAudio_id(), MyApplication.userId, count, price, clickChapterIndex)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(list -> {
                    manager.clear();
                    manager.showSuccessMessage("购买成功");
                    // The one-second delay lets the success tip show before the sheet closes;
                    // clear() cuts the tip's own 1.5 s timer short.
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            manager.clear();
                            bottomSheet.dismiss();
                            onBtClick.onClick();
                        }
                    }, 1000);
                }, error -> {
                    manager.clear();
                    manager.showErrorMessage(((ApiException) error).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    /**
     * Follows the same flow as toBuy but sends only the book id, user id and price.
     */
    private void toBuyAllBook(int price) {
        ToastManager manager = new ToastManager(mContext);
        manager.showLoadingMessage();
        Disposable disposable = HttpManager.getRequest()
                .buyAllBook(detailBean.getAudio_id(), MyApplication.userId, price)
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .compose(ResponseHandle.handleResult())
                .subscribe(list -> {
                    manager.clear();
                    manager.showSuccessMessage("购买成功");
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            manager.clear();
                            bottomSheet.dismiss();
                            onBtClick.onClick();
                        }
                    }, 1000);
                }, error -> {
                    manager.clear();
                    manager.showErrorMessage(((ApiException) error).getDisplayMessage());
                });
        mDisposable.add(disposable);
    }

    /**
     * One grid tile. The custom tile starts with count 0 and price 0, and is changed in place when
     * a count is chosen.
     */
    public class ItemBean {
        private String title;
        private int price;
        private int buyCount;
        private boolean isUserDefine;

        public ItemBean(String title, int price, int buyCount, boolean isUserDefine) {
            this.title = title;
            this.price = price;
            this.buyCount = buyCount;
            this.isUserDefine = isUserDefine;
        }

        public int getBuyCount() {
            return buyCount;
        }

        public void setBuyCount(int buyCount) {
            this.buyCount = buyCount;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public boolean isUserDefine() {
            return isUserDefine;
        }

        public void setUserDefine(boolean userDefine) {
            isUserDefine = userDefine;
        }
    }

    /**
     * Logs the "buy_chapter_count" event. The count field carries a label such as "付费总点击", "购买整本"
     * or "N章".
     */
    private void pageStatisticPick(String user,String book,String chapter,String buyCount){
        Map<String, Object> pageMap = new HashMap<>();
        pageMap.put("userPhone", user);
        pageMap.put("bookName",book);
        pageMap.put("chapterName",chapter);
        pageMap.put("count",buyCount);
        MobclickAgent.onEventObject(mContext, "buy_chapter_count", pageMap);
    }

    /**
     * Uses the same event id as pageStatisticPick but has no count field.
     */
    private void pageStatisticRecharge(String user,String book,String chapter){
        Map<String, Object> pageMap = new HashMap<>();
        pageMap.put("userPhone", user);
        pageMap.put("bookName",book);
        pageMap.put("chapterName",chapter);
        MobclickAgent.onEventObject(mContext, "buy_chapter_count", pageMap);
    }
}
