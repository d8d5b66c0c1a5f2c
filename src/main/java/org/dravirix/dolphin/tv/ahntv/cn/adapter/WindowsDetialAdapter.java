/*
 * Adapter over WindowsMultipleItem rows that registers view type 1 with the item_window layout and
 * routes rows of that type to renderVideo. Rows of any other type fall through convert without a
 * case.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.JianJieBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.WindowsMultipleItem;

public class WindowsDetialAdapter extends BaseMultiItemQuickAdapter<WindowsMultipleItem, BaseViewHolder> {
    private List<JianJieBean> mList = new ArrayList<>();
    private Context mContext;

    /**
     * The list is handed to the base adapter as its data, and the context is only stored.
     */
    public WindowsDetialAdapter(Context context, List data) {
        super(data);
        mContext = context;
        addItemType(1, R.layout.item_window);
    }

    @Override
    protected void convert(BaseViewHolder helper, final WindowsMultipleItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                renderVideo(helper, item);
                break;
        }
    }

    private void renderVideo(BaseViewHolder holder, final WindowsMultipleItem item) {
    }


}
