/*
 * Lists vaccination clinics with name, address and opening time, and offers two actions per row.
 * Tapping the phone label passes the clinic to the hosting activity's processPhone. Tapping
 * elsewhere on the row opens the booking page with the clinic attached as the "bean" extra.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.YiMiaoOneBean;
import org.dravirix.dolphin.tv.ahntv.cn.ui.MainYuYuePageActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.YiMiaoMengZhengListActivity;

public class YiMiaoOnePageAdapter extends BaseQuickAdapter<YiMiaoOneBean, BaseViewHolder> {

    private Context mContext;

    public YiMiaoOnePageAdapter(Context context, List dataList) {
        super(R.layout.yimiao_first_item, dataList);
        mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder holder, final YiMiaoOneBean item) {
        int position = holder.getLayoutPosition();

        holder.setText(R.id.tv_title, item.name);
        holder.setText(R.id.tv_place, item.address);
        // The opening time gets a fixed label in front of the server value.
        holder.setText(R.id.tv_time, "开诊时间: " + item.work_time);

        // This handler casts the context to YiMiaoMengZhengListActivity, so the adapter must be
        // built with that activity as its context or the tap throws ClassCastException.
        holder.getView(R.id.tv_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println("tv_phone");

                ((YiMiaoMengZhengListActivity) mContext).processPhone(item);

            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MainYuYuePageActivity.class);
                intent.putExtra("bean", item);
                mContext.startActivity(intent);
            }
        });
    }
}
