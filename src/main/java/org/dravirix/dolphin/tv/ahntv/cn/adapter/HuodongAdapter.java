/*
 * Binds activity entries into a multi-type quick-adapter list. Only view type 1 is registered,
 * mapped to item_huodong, and convert dispatches on the holder's view type to renderVideo. Each
 * row shows the entry's name, its creation time and a rounded icon. Tapping a row opens
 * WebContainerActivity with the entry's url as the "url" extra.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.HuodongMultipleItem;
import org.dravirix.dolphin.tv.ahntv.cn.ui.WebContainerActivity;

public class HuodongAdapter extends BaseMultiItemQuickAdapter<HuodongMultipleItem, BaseViewHolder> {

    private Context mContext;

    public HuodongAdapter(Context mContext, List data) {
        super(data);
        this.mContext = mContext;
        // Type 1 is the only registered layout, and the switch in convert handles only this type.
        addItemType(1, R.layout.item_huodong);
    }

    @Override
    protected void convert(BaseViewHolder holder, HuodongMultipleItem item) {

        // Any view type other than 1 matches no case, so its row is left unbound.
        switch (holder.getItemViewType()) {
            case 1:
                renderVideo(holder, item);
                break;
        }

    }

    private void renderVideo(BaseViewHolder holder, final HuodongMultipleItem item) {
        RelativeLayout relative1 = (RelativeLayout) holder.itemView.findViewById(R.id.relative1);
        RelativeLayout relative = (RelativeLayout) holder.itemView.findViewById(R.id.relative);
        ImageView imgBg = (ImageView) holder.itemView.findViewById(R.id.img_bg);
        TextView tvTitle = (TextView) holder.itemView.findViewById(R.id.tv_title);
        TextView tvTime = (TextView) holder.itemView.findViewById(R.id.tv_time);

        // Title and time come straight from the item's data bean on every bind, so recycled rows
        // always show the current item.
        tvTitle.setText(item.getDataBean().getName());
        tvTime.setText(item.getDataBean().getCreate_time());
        try {

            // Placeholder until loaded, centre crop, no fade-in animation, and a rounded-corner
            // transform with radius 4 and margin 0 on all four corners; an exception while
            // building the request is only logged.
            Glide.with(mContext)
                    .load(item.getDataBean().getIcon())
                    .placeholder(R.mipmap.daitipic)
                    .centerCrop()
                    .dontAnimate()
                    .bitmapTransform(new RoundedCornersTransformation(mContext, 4, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(imgBg);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The listener is reattached on every bind and captures the final item, so a recycled row
        // opens the url of the item it shows now.
        relative1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mContext.startActivity(new Intent(mContext, WebContainerActivity.class).putExtra("url",item.getDataBean().getUrl()));
            }
        });
    }
}
