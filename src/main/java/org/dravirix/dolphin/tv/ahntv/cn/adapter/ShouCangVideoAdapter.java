/*
 * Lists saved videos: each row shows the item's icon, title and save time, and tapping a row opens
 * VodActivityNew for that video.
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
import org.dravirix.dolphin.tv.ahntv.cn.ui.VodActivityNew;
import org.dravirix.dolphin.tv.ahntv.cn.util.DensityUtils;

/**
 * 视频收藏
 */

public class ShouCangVideoAdapter extends BaseQuickAdapter<MyCollectVO, BaseViewHolder> {

    private Context mContext;
    int width;
    int height;

    public ShouCangVideoAdapter(Context context, List data) {
        super(R.layout.item_home_video_shoucang_item, data);
        this.mContext=context;
        // The thumbnail size is converted from 151 by 85 dp to pixels once and reused for every
        // row; it is wider than the article list's.
        width = DensityUtils.dp2px(mContext, 151);
        height = DensityUtils.dp2px(mContext, 85);

    }




    @Override
    protected void convert(final BaseViewHolder helper, final MyCollectVO item) {
        helper.getLayoutPosition();
        ImageView imageView= (ImageView) helper.getView(R.id.img_bg);
        try {
            // The icon is loaded at that size, center-cropped with corner radius 4 and no margin,
            // with a placeholder; a thrown exception is only logged and binding continues.
            Glide.with(mContext).load(item.icon).placeholder(R.mipmap.daitipic).override(width, height).centerCrop().dontAnimate()
                    .bitmapTransform(new RoundedCornersTransformation(mContext, 4, 0, RoundedCornersTransformation.CornerType.ALL)).into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
        helper.setText(R.id.tv_jianjie, item.title);
        helper.setText(R.id.tv_time, item.create_time + "收藏");
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VodActivityNew.class);
                // The player receives only the video id, under the key "vodId".
                intent.putExtra("vodId", item.id);
                mContext.startActivity(intent);
            }
        });
    }
}
