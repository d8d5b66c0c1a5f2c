/*
 * Binds news items to rows with a Glide-loaded rounded thumbnail, a title and a publish time. A
 * row tap is routed on the item's event_type: 0 opens the item content as a URL in
 * WebContainerActivity, and any other value opens NewsDetailActivity by id.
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
import org.dravirix.dolphin.tv.ahntv.cn.bean.ZiXunVO;
import org.dravirix.dolphin.tv.ahntv.cn.ui.NewsDetailActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.WebContainerActivity;
import org.dravirix.dolphin.tv.ahntv.cn.util.DensityUtils;

public class ZiXunAdapter extends BaseQuickAdapter<ZiXunVO, BaseViewHolder> {
    private Context mContext;

    int width ;
    int height ;

    int type=0;

    public ZiXunAdapter(Context mContext, List list,int type) {

        super(R.layout.zixun_item_one, list);
        this.mContext = mContext;

        // The same thumbnail box serves every row and is computed once here, so each bind only
        // passes it to override.
        width = DensityUtils.dp2px(mContext, 113);
        height = DensityUtils.dp2px(mContext, 85);

        this.type=type;

    }


    @Override
    protected void convert(BaseViewHolder holder, ZiXunVO item) {


        holder.getLayoutPosition();

        ImageView img = holder.getView(R.id.iv_pic);

        try {

                // override fixes the decoded size, and centerCrop fills the box and trims the
                // rest. dontAnimate drops the default fade so a recycled row swaps its image at
                // once. The transformation rounds all corners with radius 4 and no margin.
                Glide.with(mContext)
                        .load(item.icon)
                        .placeholder(R.mipmap.daitipic)
                        .override(width, height)
                        .centerCrop()
                        .dontAnimate()
                        .bitmapTransform(new RoundedCornersTransformation(mContext, 4, 0, RoundedCornersTransformation.CornerType.ALL))
                        .into(img);

        } catch (Exception e) {

            // A failure is only printed, and the title and time are still set below.
            e.printStackTrace();
        }


        holder.setText(R.id.tv_title, item.title);

        holder.setText(R.id.tv_time, item.publish_time);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


              // Every non-zero event_type, negative ones included, takes the else branch. Both
              // branches pass the id, but only the web branch sends content as "url", while the
              // detail branch sends the title.
              if (item.event_type == 0) {
                  //网页  WebContainerActivity
                  Intent intent = new Intent(mContext, WebContainerActivity.class)
                          .putExtra("id", item.id) ;
                          intent .putExtra("url", item.content);


                  mContext.startActivity(intent );
                } else {

                  //app 内部链接
                  mContext.startActivity(new Intent(mContext, NewsDetailActivity.class).putExtra("title", item.title).putExtra("id", item.id));


                }

            }

        });

    }

}
