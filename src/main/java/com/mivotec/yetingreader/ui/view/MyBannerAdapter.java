/*
 * Banner adapter that shows each BannerBean as a full-size, center-cropped image loaded from the
 * media host. Tapping an image opens a page chosen by the bean's target type. For two of the
 * handled target types, the bean's url is parsed as an integer id and passed as an extra.
 * onCreateHolder builds the image views and onBindView fills them and wires their clicks.
 */
package com.mivotec.yetingreader.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.mivotec.yetingreader.R;
import com.mivotec.yetingreader.model.bean.base.BannerBean;
import com.mivotec.yetingreader.ui.actvity.core.BookDetailActivity;
import com.mivotec.yetingreader.ui.actvity.main_go_to.QualityListDetailActivity;
import com.mivotec.yetingreader.ui.actvity.main_go_to.RepositoryActivity;
import com.mivotec.yetingreader.ui.actvity.topics.TopicFoolActivity;
import com.mivotec.yetingreader.utils.LogUtil;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

public class MyBannerAdapter extends BannerAdapter<BannerBean, MyBannerAdapter.BannerViewHolder> {

    /**
     * Used both for Glide loads and to start the target activities.
     */
    private Context context;

    public MyBannerAdapter(List<BannerBean> datas, Context context) {
        super(datas);
        this.context = context;
    }

    /**
     * 创建持有当前imageView的BannerViewHolder
     */
    @Override
    public BannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        //注意，必须设置为match_parent.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new BannerViewHolder(imageView);

    }

    @Override
    public void onBindView(BannerViewHolder holder, BannerBean data, int position, int size) {

        // The image path is appended to the media host base URL, and the loading placeholder shows
        // until the image arrives.
        Glide.with(context)
                .load("http://media.example/" + data.getImages())
                .placeholder(R.mipmap.image_loading)
                .into(holder.imageView);

        // A new listener is set on every bind, replacing the one from the item this recycled view
        // showed before.
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 按跳转类型打开对应页面
                switch (data.getTarget_type()) {
                    // Target types other than 2, 3, 5 and 7 fall through the switch, and the tap
                    // does nothing.
                    case 2:
                        Intent intent = new Intent(context, BookDetailActivity.class);
                        try {
                            if (data.getUrl() != null) {
                                // The url must hold an integer id. A null url opens nothing, and a
                                // non-numeric url throws NumberFormatException, which is caught
                                // and logged below.
                                intent.putExtra("id", Integer.parseInt(data.getUrl()));
                                context.startActivity(intent);

                            }
                        } catch (Exception e) {
                            LogUtil.d("ID_not_int",data.getUrl());
                        }
                        break;
                    case 3:
                        Intent intent3 = new Intent(context, QualityListDetailActivity.class);
                        try {
                            if (data.getUrl() != null) {
                                // Same id parsing as type 2, but the extra key here is "INTENT_ID"
                                // instead of "id".
                                intent3.putExtra("INTENT_ID", Integer.parseInt(data.getUrl()));
                                context.startActivity(intent3);

                            }
                        } catch (Exception e) {
                            LogUtil.d("ID_not_int",data.getUrl());
                        }
                        break;
                    case 5:
                        Intent intent5 = new Intent(context, RepositoryActivity.class);
                        // Types 5 and 7 open their pages with no extras, so the url is ignored.
                        context.startActivity(intent5);
                        break;
                    case 7:
                        Intent intent7 = new Intent(context, TopicFoolActivity.class);
                        context.startActivity(intent7);
                        break;
                }

            }
        });

    }

    //自己写viewholder
    class BannerViewHolder extends RecyclerView.ViewHolder {

        /**
         * The root view of the holder itself; onBindView loads into it and sets its click
         * listener.
         */
        ImageView imageView;

        public BannerViewHolder(ImageView imageView) {
            super(imageView);
            this.imageView = imageView;
        }


    }

}
