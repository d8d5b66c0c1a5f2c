package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;

/**
 * The fixed list of the station's TV channel names (TVFragment), one name per row in the same row
 * layout as the channel list of TVOutAdatper.
 */
public class BaoHeTVAdatper extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public BaoHeTVAdatper(@Nullable List<String> data, Context c) {
        super(R.layout.dianshi_out_item, data);
        this.mContext = c;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_name, item);
    }
}
