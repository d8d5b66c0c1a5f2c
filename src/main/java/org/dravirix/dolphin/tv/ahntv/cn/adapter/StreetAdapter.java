/*
 * Renders video entries: each StreetMultipleItem wraps a JianJieBean whose name, time and image
 * fill an item_home_video row, and tapping the row's relative1 container opens VodActivityNew with
 * the bean's fields.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.JianJieBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.StreetMultipleItem;
import org.dravirix.dolphin.tv.ahntv.cn.ui.VodActivityNew;

public class StreetAdapter extends BaseMultiItemQuickAdapter<StreetMultipleItem, BaseViewHolder> {

    private Context mContext;
    private List<JianJieBean> mList = new ArrayList<>();

    public StreetAdapter(Context context, List data) {
        super(data);
        this.mContext = context;
        // Only view type 1 is registered with a layout, and convert binds only that type, so items
        // of any other type get no binding.
        addItemType(1, R.layout.item_home_video);
    }


    @Override
    protected void convert(BaseViewHolder helper, final StreetMultipleItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                renderVideo(helper, item);
                break;
        }
    }

    private void renderVideo(BaseViewHolder helper, final StreetMultipleItem item) {
        RelativeLayout rbg = (RelativeLayout) helper.itemView.findViewById(R.id.relative1);
        RelativeLayout relative= (RelativeLayout) helper.itemView.findViewById(R.id.relative);
        ImageView imgbg = (ImageView) helper.itemView.findViewById(R.id.img_bg);
        TextView tvjianjie = (TextView) helper.itemView.findViewById(R.id.tv_jianjie);
        TextView tvtime= (TextView) helper.itemView.findViewById(R.id.tv_time);
        tvjianjie.setText(item.getJianJieBean().getName());
        tvtime.setText(item.getJianJieBean().getTime());
        // Picasso's fit waits until the ImageView is measured and scales the image to its size,
        // showing the placeholder meanwhile; an exception is only logged.
        try {
            Picasso
                    .with(mContext)
                    .load(item.getJianJieBean().getImg())
                    .placeholder(R.mipmap.default_img_news)
                    .fit()
                    .into(imgbg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the relative1 container reacts to taps. The player receives the bean's description,
        // name, URL, image and time as separate extras rather than an id.
        rbg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, VodActivityNew.class);
                intent.putExtra("jianjie", item.getJianJieBean().getJianjie());
                intent.putExtra("name", item.getJianJieBean().getName());
                intent.putExtra("url", item.getJianJieBean().getUrl());
                intent.putExtra("img", item.getJianJieBean().getImg());
                intent.putExtra("time", item.getJianJieBean().getTime());
                mContext.startActivity(intent);
            }
        });
    }
}
