/*
 * Binds the browsing-history list of article entries: each row shows a rounded thumbnail, the
 * title and the creation time followed by "浏览", and a tap opens the entry. An event_type of 0
 * opens a web container with the item's content as the url. Any other value opens the news detail
 * screen with the title and id.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.MyCollectVO;
import org.dravirix.dolphin.tv.ahntv.cn.ui.NewsDetailActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.WebContainerActivity;
import org.dravirix.dolphin.tv.ahntv.cn.util.DensityUtils;

public class HistoryTuWenAdapter extends BaseQuickAdapter<MyCollectVO, BaseViewHolder> {

    private Context mContext;
    int width;
    int height;

    public HistoryTuWenAdapter(Context context, List<MyCollectVO> data) {
        super(R.layout.zixun_item_one_shoucang, data);
        this.mContext = context;
        // Thumbnail target size in pixels, converted once from 113×85dp for all rows; Glide
        // resizes each image to this size before center-cropping.
        width = DensityUtils.dp2px(mContext, 113);
        height = DensityUtils.dp2px(mContext, 85);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyCollectVO item) {
        helper.getLayoutPosition();

        ImageView ivPic = helper.getView(R.id.iv_pic);
        // A failed image request is only logged, so the title, time and click listener are still
        // bound.
        try {
            Glide.with(mContext).load(item.icon).placeholder(R.mipmap.daitipic).override(width, height).centerCrop().dontAnimate().bitmapTransform(new RoundedCornersTransformation(mContext, 4, 0, RoundedCornersTransformation.CornerType.ALL)).into(ivPic);
        } catch (Exception e) {
            e.printStackTrace();
        }

        helper.setText(R.id.tv_title, item.title);

        helper.setText(R.id.tv_time, item.create_time + "浏览");
        //点击事件
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.event_type == 0) {
                    Intent intent = new Intent(mContext, WebContainerActivity.class);
                    intent.putExtra("url", item.content);
                    mContext.startActivity(intent);
                } else {
                    Intent intent = new Intent(mContext, NewsDetailActivity.class);
                    intent.putExtra("title", item.title);
                    intent.putExtra("id", item.id);
                    mContext.startActivity(intent);
                }
            }
        });


    }
}
