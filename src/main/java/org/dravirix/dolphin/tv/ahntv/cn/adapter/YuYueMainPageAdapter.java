/*
 * Binds appointment time slots to list rows. Each row shows a start-end range and an action label
 * whose look and click behaviour depend on the slot's remaining count. Rows with a positive count
 * pass clicks to the IProcessYuYue listener registered through setProcessYuYue, and the other rows
 * only log.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.YuYueTimeVO;
import org.dravirix.dolphin.tv.ahntv.cn.listener.IProcessYuYue;

public class YuYueMainPageAdapter extends BaseQuickAdapter<YuYueTimeVO, BaseViewHolder> {
    private Context mContext;
    /**
     * Stays null until setProcessYuYue is called, and while it is null, taps on bookable rows do
     * nothing beyond the log line.
     */
    private IProcessYuYue processYuYue;

    public YuYueMainPageAdapter(Context mContext, List list) {
        super(R.layout.yuyue_main_page_item, list);
        this.mContext = mContext;
    }

    public void setProcessYuYue(IProcessYuYue processYuYue) {
        this.processYuYue = processYuYue;
    }

    @Override
    protected void convert(BaseViewHolder holder, YuYueTimeVO item) {
        TextView tv_time = holder.getView(R.id.tv_time);
        // The two raw field values are joined with a hyphen and no other formatting.
        tv_time.setText(item.start_time + "-" + item.end_time);

        TextView tv_process = holder.getView(R.id.tv_process);

        // Both branches set colour, text, background and click listener because BaseQuickAdapter
        // reuses holders, and a recycled row would otherwise keep the previous slot's styling or
        // callback. A count of zero and a negative count both land in this unavailable branch.
        if (item.count <= 0) {
            tv_time.setTextColor(mContext.getResources().getColor(R.color.wenzhang_gray2));
            tv_process.setTextColor(mContext.getResources().getColor(R.color.wenzhang_gray2));

            tv_process.setText("无号");
            tv_process.setBackgroundResource(R.drawable.yimiao_yuyue_bg2);

            tv_process.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("tv_process 2");
                }
            });

        } else {
            tv_time.setTextColor(mContext.getResources().getColor(R.color.wenzhang_gray1));
            tv_process.setTextColor(mContext.getResources().getColor(R.color.main_color_red));
            tv_process.setText("预约");
            tv_process.setBackgroundResource(R.drawable.yimiao_yuyue_bg1);

            tv_process.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    System.out.println("tv_process");
                    // The listener captures the item bound in this call, so it reports the slot of
                    // the row that was tapped.
                    if (processYuYue != null) {
                        processYuYue.processYuYue(item);
                    }
                }
            });
        }


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }

        });

    }

}
