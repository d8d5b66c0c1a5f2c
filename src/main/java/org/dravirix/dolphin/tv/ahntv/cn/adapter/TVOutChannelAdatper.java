/*
 * Lists channels by title and marks the playing ones: a row whose showAni flag is set shows an
 * animated indicator and a red title, and any other row shows a grey title with the indicator
 * hidden.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.TVChannel;

public class TVOutChannelAdatper extends BaseQuickAdapter<TVChannel, BaseViewHolder> {

    private Context mContext;
    public TVOutChannelAdatper(@Nullable List<TVChannel> data, Context c) {
        super(R.layout.dianshi_out_item2, data);
        this.mContext=c;
    }

    @Override
    protected void convert(BaseViewHolder helper, final TVChannel item) {
        TextView tvname = helper.getView(R.id.tv_name);
        tvname.setText(item.title);

        ImageView imageView = helper.getView(R.id.iv_animate);
        // Both branches set the colour and indicator state because rows are recycled; the adapter
        // never changes showAni itself, so callers must update the flag and refresh the list.
        if (item.showAni) {
            imageView.setVisibility(View.VISIBLE);
            imageView.setBackgroundResource(R.drawable.pindao_playing);
            // The cast assumes pindao_playing is an animation-list drawable.
            AnimationDrawable ani = (AnimationDrawable) imageView.getBackground();
            ani.start();

            tvname.setTextColor(mContext.getResources().getColor(R.color.main_color_red));
        } else {
            tvname.setTextColor(mContext.getResources().getColor(R.color.wenzhang_gray1));
            // A row that has never been shown as playing has no background yet, so the null check
            // is needed before stopping.
            AnimationDrawable ani = (AnimationDrawable) imageView.getBackground();
            if (ani != null) {
                ani.stop();
            }
            imageView.setVisibility(View.GONE);
        }
    }
}
