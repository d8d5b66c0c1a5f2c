/*
 * Binds system messages to rows, showing each SystemMsg's creation time and content, without any
 * click handling.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.SystemMsg;

public class SystemNofityAdapter extends BaseQuickAdapter<SystemMsg, BaseViewHolder> {

    private Context mContext;
    public SystemNofityAdapter(List data,Context c) {
        super(R.layout.system_notify_item, data);
        this.mContext=c;
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMsg item) {
        // Both values are set as text exactly as stored, and the time is not reformatted.
        helper.setText(R.id.tv_time,item.getCreate_time());
        helper.setText(R.id.tv_content,item.getContent());
    }


}
