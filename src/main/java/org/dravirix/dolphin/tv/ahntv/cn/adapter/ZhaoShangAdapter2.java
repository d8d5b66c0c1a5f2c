/*
 * Fills zixun_item_one rows with a Picasso-loaded thumbnail plus a title and time. The thumbnail
 * size is fixed in the constructor and shared by every bind.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

import jp.wasabeef.picasso.transformations.RoundedCornersTransformation;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.ZhaoShangVO;
import org.dravirix.dolphin.tv.ahntv.cn.util.DensityUtils;

public class ZhaoShangAdapter2 extends BaseQuickAdapter<ZhaoShangVO, BaseViewHolder> {
    private Context mContext;

    int width ;
    int height ;



    public ZhaoShangAdapter2(Context mContext, List list) {

        super(R.layout.zixun_item_one, list);
        this.mContext = mContext;

        // The box is derived from 113 and 85 through DensityUtils.dp2px once per adapter, so
        // convert only passes the stored values to resize.
        width = DensityUtils.dp2px(mContext, 113);
        height = DensityUtils.dp2px(mContext, 85);


    }


    @Override
    protected void convert(BaseViewHolder holder, ZhaoShangVO item) {


        holder.getLayoutPosition();

        ImageView img = holder.getView(R.id.iv_pic);

        try {

            // centerCrop after resize makes the image fill the whole box and crops whatever spills
            // over. The RGB_565 config halves memory per pixel compared with ARGB_8888, and the
            // corners are rounded with radius 2 and margin 0.
            Picasso.with(mContext)
                    .load(item.imageUrl)
                    .placeholder(R.mipmap.daitipic)
                    .config(Bitmap.Config.RGB_565)
                    .resize(width, height)
                    .centerCrop()
                    .transform(new RoundedCornersTransformation(2, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(img);

        } catch (Exception e) {

            // Any exception while building the request is only printed, so binding continues with
            // the text fields.
            e.printStackTrace();
        }


        holder.setText(R.id.tv_title, item.title);

        holder.setText(R.id.tv_time, item.time);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }

        });

    }

}
