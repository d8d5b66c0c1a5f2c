/*
 * Renders video entries: each VGMultipleItem's data bean supplies the title, publish time and
 * cover for an item_vguan row, and tapping relative1 opens VodActivityNew for that video.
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

import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.VGMultipleItem;
import org.dravirix.dolphin.tv.ahntv.cn.ui.VodActivityNew;

public class VGAdapter extends BaseMultiItemQuickAdapter<VGMultipleItem, BaseViewHolder> {

    private Context mContext;

    public VGAdapter(Context context, List data) {
        super(data);
        this.mContext = context;
        // Only type 1 is registered, and convert renders only that type.
        addItemType(1, R.layout.item_vguan);

    }


    @Override
    protected void convert(BaseViewHolder helper, final VGMultipleItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                renderVideo(helper, item);
                break;
        }
    }

    private void renderVideo(BaseViewHolder helper, final VGMultipleItem item) {
        RelativeLayout rbg = (RelativeLayout) helper.itemView.findViewById(R.id.relative);
        RelativeLayout rbg2= (RelativeLayout) helper.itemView.findViewById(R.id.relative1);
        ImageView imgbg = (ImageView) helper.itemView.findViewById(R.id.img_bg);
        TextView tvtitle = (TextView) helper.itemView.findViewById(R.id.tv_title);
        TextView tvtime = (TextView) helper.itemView.findViewById(R.id.tv_time);
        tvtitle.setText(item.getDataBean().getTitle());
        tvtime.setText(item.getDataBean().getPublish_time());
        // Picasso sizes the cover to the ImageView with fit and shows the placeholder until it
        // loads; an exception is only logged, so the text set above stays.
        try {
            Picasso
                    .with(mContext)
                    .load(item.getDataBean().getCover())
                    .placeholder(R.mipmap.default_img_news)
                    .fit()
                    .into(imgbg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Only the relative1 container is clickable, and the relative view found above gets no
        // listener.
        rbg2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(mContext, VodActivityNew.class);
                // The id is concatenated into a String, so 42 becomes "42" and the player receives
                // vodId as text.
                intent.putExtra("vodId", "" + item.getDataBean().getId());
                mContext.startActivity(intent);
            }
        });
    }
}
