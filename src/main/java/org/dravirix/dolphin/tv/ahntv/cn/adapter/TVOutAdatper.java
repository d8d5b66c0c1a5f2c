/*
 * Lists TV channels by title; tapping a row opens WatchTVDetail2Activity with the whole TVChannel
 * as the "item" extra.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.TVChannel;
import org.dravirix.dolphin.tv.ahntv.cn.ui.newactivity.WatchTVDetail2Activity;

public class TVOutAdatper extends BaseQuickAdapter<TVChannel, BaseViewHolder> {

    private Context mContext;
    public TVOutAdatper(@Nullable List<TVChannel> data,Context c) {
        super(R.layout.dianshi_out_item, data);
        this.mContext=c;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TVChannel item) {
        helper.setText(R.id.tv_name,item.title);
        // The listener is reattached on every bind, so a recycled row always opens the channel it
        // currently shows.
        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int pos = item.id;
                System.out.println("pos--:"+pos);
                Intent intent = new Intent(mContext, WatchTVDetail2Activity.class);
                // Passing the object itself as an extra requires TVChannel to be Serializable or
                // Parcelable, since putExtra has no overload for a plain Object.
                intent.putExtra("item",item);
                mContext.startActivity(intent);
            }
        });
    }
}
