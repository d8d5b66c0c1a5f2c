/*
 * Binds the video browsing-history list: each row shows a rounded thumbnail, the title and the
 * creation time followed by "浏览", and a tap opens the video player screen for that item.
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

public class HistoryVideoAdapter extends BaseQuickAdapter<MyCollectVO,BaseViewHolder> {


    private Context mContext;
    int width;
            int height;
    public HistoryVideoAdapter(Context context,List<MyCollectVO> data) {
        super(R.layout.item_home_video_shoucang_item,data);
        this.mContext=context;
        // Thumbnails are requested at 151×85dp converted to pixels, fixed once in the constructor
        // and reused for every row.
        width = DensityUtils.dp2px(mContext, 151);
        height = DensityUtils.dp2px(mContext, 85);
    }

    @Override
    protected void convert(BaseViewHolder helper, final MyCollectVO item) {
        helper.getLayoutPosition();
         ImageView imgBg = helper.getView(R.id.img_bg);
        // An image load exception is only logged, so the title, time and click listener are still
        // bound.
        try {
            Glide.with(mContext).load(item.icon).placeholder(R.mipmap.daitipic).override(width, height).centerCrop().dontAnimate().bitmapTransform(new RoundedCornersTransformation(mContext, 4, 0, RoundedCornersTransformation.CornerType.ALL)).into(imgBg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        helper.setText(R.id.tv_jianjie, item.title);

         helper.setText(R.id.tv_time,item.create_time+"浏览");
//点击事件
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player receives the item id under the "vodId" extra. The listener is set
                // again on each bind, so a recycled row opens its current item.
                Intent intent = new Intent(mContext, VodActivityNew.class);
                intent.putExtra("vodId", item.id);
                mContext.startActivity(intent);
            }
        });


    }


}
