/*
 * Lists saved articles: each row shows the item's icon, title and save time, and tapping a row
 * opens NewsDetailActivity for that article.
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
import org.dravirix.dolphin.tv.ahntv.cn.util.DensityUtils;

/**
 * 图文收藏
 */

public class ShouCangTuWenAdapter extends BaseQuickAdapter<MyCollectVO, BaseViewHolder> {

    private Context mContext;
    /**
     * The target image size is converted from 113 by 85 dp to pixels once in the constructor and
     * reused for every row.
     */
    int width;
    int height;

    public ShouCangTuWenAdapter(Context context,List data) {
        super(R.layout.zixun_item_one_shoucang, data);
        this.mContext=context;
        width = DensityUtils.dp2px(mContext, 113);
        height = DensityUtils.dp2px(mContext, 85);

    }




    @Override
    protected void convert(final BaseViewHolder helper, final MyCollectVO item) {
        helper.getLayoutPosition();
        ImageView imageView= (ImageView) helper.getView(R.id.iv_pic);
        try {
            // Glide loads the icon at that size, center-cropped with corner radius 4 and no
            // margin, showing the placeholder until the image arrives; an exception here is
            // caught, so the row still gets its text.
            Glide.with(mContext).load(item.icon).placeholder(R.mipmap.daitipic).override(width, height).centerCrop().dontAnimate()
                    .bitmapTransform(new RoundedCornersTransformation(mContext, 4, 0, RoundedCornersTransformation.CornerType.ALL)).into(imageView);

        } catch (Exception e) {
            e.printStackTrace();
        }
        helper.setText(R.id.tv_title, item.title);
        // The save time is shown with a fixed suffix appended.
        helper.setText(R.id.tv_time, item.create_time + "收藏");
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail screen receives the article's title and id as extras.
                Intent intent = new Intent(mContext, NewsDetailActivity.class);
                intent.putExtra("title", item.title);
                intent.putExtra("id", item.id);
                mContext.startActivity(intent);
            }
        });
    }
}
