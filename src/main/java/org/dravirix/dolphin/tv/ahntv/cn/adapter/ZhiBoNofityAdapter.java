/*
 * Renders live-stream reminder notifications. Each row shows the start time and a sentence built
 * from the title and duration, followed by an arrow icon. A tap anywhere on the row opens
 * NewLiveDetailActivity with the item's live_id as "stream_id".
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.SystemNotify;
import org.dravirix.dolphin.tv.ahntv.cn.ui.newactivity.NewLiveDetailActivity;
import org.dravirix.dolphin.tv.ahntv.cn.util.MyUtils;

public class ZhiBoNofityAdapter extends BaseQuickAdapter<SystemNotify, BaseViewHolder> {
    private Context mContext;

    public ZhiBoNofityAdapter(List list, Context mContext) {
        super(R.layout.zhibo_notify_item, list);
        this.mContext = mContext;
    }

    @Override
    protected void convert(BaseViewHolder holder, SystemNotify item) {

        holder.setText(R.id.tv_time, item.start_time);


        TextView tv_text = holder.getView(R.id.tv_content);


        // The title sits in quotes inside this sentence, and the same title is later handed to
        // MyUtils.setBlueText together with the builder.
        String str1 = "您预约的\"" + item.title + "\"将在" + item.duration + "后开始";


        SpannableStringBuilder builder = new SpannableStringBuilder(str1);

        SpannableString str2 = new SpannableString(",前往观看    ");
        Drawable d = mContext.getResources().getDrawable(R.drawable.ht_icon_arrow_right);
        // An ImageSpan draws nothing sensible without drawable bounds. Using the intrinsic width
        // and height shows the arrow at its natural size.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());

        ImageSpan span = new ImageSpan(d, ImageSpan.ALIGN_BASELINE);
        // The suffix holds a comma, four characters and four spaces, nine in all. Indices 7 to 8
        // cover the third space, which the arrow image replaces, so there is blank space on both
        // sides of it.
        str2.setSpan(span, 7, 8, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        // Appending the SpannableString carries its image span into the builder at the shifted
        // offset.
        builder.append(str2);
        tv_text.setText(builder);


        // 给内容区域设置蓝色字体
        MyUtils.setBlueText(tv_text, item.title, builder);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("tv_text1 ");

                mContext.startActivity(new Intent(mContext, NewLiveDetailActivity.class).putExtra("stream_id", item.live_id));


            }
        });


    }


}
