/*
 * Binds a list of video entries to the item_home_video layout: each row shows the entry's title,
 * publish time and cover image, and a tap on the row opens VodActivityNew for that entry. The
 * constructor registers view type 1, convert sends rows of that type to renderVideo, and
 * renderVideo reads every value from the item's data bean.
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
import org.dravirix.dolphin.tv.ahntv.cn.bean.BaoheOneMinuteMultipleItem;
import org.dravirix.dolphin.tv.ahntv.cn.ui.VodActivityNew;

public class BaoheOneMinuteAdapter extends BaseMultiItemQuickAdapter<BaoheOneMinuteMultipleItem,BaseViewHolder> {
    private Context mContext;
    public BaoheOneMinuteAdapter(Context  context, List data){
        super(data);
        this.mContext=context;
        addItemType(1, R.layout.item_home_video);

    }
    @Override
    protected void convert(BaseViewHolder holder,  BaoheOneMinuteMultipleItem item) {

        // Only type 1 is registered in the constructor, so a row of any other type is left
        // unbound.
        switch (holder.getItemViewType()){
            case 1:
                renderVideo(holder,item);
                break;
        }
    }


    private void renderVideo(BaseViewHolder holder, final BaoheOneMinuteMultipleItem item){
        RelativeLayout rl=holder.itemView.findViewById(R.id.relative1);
        RelativeLayout rlImage=holder.itemView.findViewById(R.id.relative);
        ImageView img_bg=holder.itemView.findViewById(R.id.img_bg);
        TextView tv_jianjie=holder.itemView.findViewById(R.id.tv_jianjie);
        TextView tv_time=holder.itemView.findViewById(R.id.tv_time);

        tv_jianjie.setText(item.getDataBean().getTitle());
        tv_time.setText(item.getDataBean().getPublish_time());
        try {
            // Any exception from building the Picasso request is logged, so the row still shows
            // its text.
            Picasso.with(mContext).load(item.getDataBean().getCover()).placeholder(R.mipmap.default_img_news).fit().into(img_bg);
        }catch (Exception e){
            e.printStackTrace();
        }


        // The listener is set again on every bind because rows are recycled; it captures this
        // item, so a tap opens the entry now shown.
        rl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(mContext, VodActivityNew.class);
                // The id is turned into a String with +"" and passed under the key vodId.
                intent.putExtra("vodId",item.getDataBean().getId()+"");
                mContext.startActivity(intent);
            }
        });

    }
}
