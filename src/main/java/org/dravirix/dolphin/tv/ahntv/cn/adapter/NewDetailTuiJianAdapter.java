/*
 * Binds the recommended news under a news detail into zixun_item_one rows with a rounded
 * thumbnail, title and time, and opens a web page or another news detail on tap. BaseQuickAdapter
 * calls convert for each bound row, and every call reuses the thumbnail pixel size fixed once in
 * the constructor.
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
import org.dravirix.dolphin.tv.ahntv.cn.bean.NewsDetailVO;
import org.dravirix.dolphin.tv.ahntv.cn.ui.NewsDetailActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.WebContainerActivity;
import org.dravirix.dolphin.tv.ahntv.cn.util.DensityUtils;

/**
 * 新闻详情推荐列表适配器
 */

public class NewDetailTuiJianAdapter extends BaseQuickAdapter<NewsDetailVO.RecommendBean, BaseViewHolder> {
    private Context mContext;

    public NewDetailTuiJianAdapter(Context context, List datas) {
        super(R.layout.zixun_item_one, datas);
        mContext = context;
        // The thumbnail target size comes from passing 113 and 85 dp to DensityUtils.dp2px, and
        // every convert call reuses it for override.
        width = DensityUtils.dp2px(mContext, 113);
        height = DensityUtils.dp2px(mContext, 85);
    }

    int width;
    int height;

    @Override
    protected void convert(BaseViewHolder helper, final NewsDetailVO.RecommendBean item) {
        helper.getLayoutPosition();
        ImageView icon = helper.getView(R.id.iv_pic);
        try {
            // Glide decodes the image at width by height, crops it to fill, and rounds all four
            // corners with radius 4 and no margin. dontAnimate skips the fade-in, and an exception
            // is only printed, so the title and time below are still set.
            Glide.with(mContext)
                    .load(item.icon)
                    .placeholder(R.mipmap.daitipic)
                    .override(width, height)
                    .centerCrop()
                    .dontAnimate()
                    .bitmapTransform(new RoundedCornersTransformation(mContext, 4, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(icon);
        } catch (Exception e) {
            e.printStackTrace();
        }
        helper.setText(R.id.tv_title, item.title);
        helper.setText(R.id.tv_time, item.create_time);
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //0为网页，其他为新闻
                if (item.event_type == 0) {
                    mContext.startActivity(new Intent(mContext, WebContainerActivity.class).putExtra("url", item.content));
                } else {
                    Intent intent = new Intent(mContext, NewsDetailActivity.class);
                    intent.putExtra("title", item.title);
                    intent.putExtra("id", "" + item.id);
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
