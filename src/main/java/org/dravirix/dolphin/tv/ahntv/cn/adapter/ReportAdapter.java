/*
 * Shows report reasons, one JubaoBean.DataBean per item_report row, with its value text and a
 * check icon chosen from its isChecked flag. Row views are reused through a ViewHolder kept in the
 * view's tag. The adapter only reads isChecked, so the icon changes only when the item's flag
 * changes and the list is redrawn.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.JubaoBean;

public class ReportAdapter extends BaseAdapter {

    Context mContext = null;
    private LayoutInflater mInflater = null;

    List<JubaoBean.DataBean> dataList;

    public ReportAdapter(Context mContext, List<JubaoBean.DataBean> dataList) {
        this.mContext = mContext;
        this.dataList = dataList;
        mInflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the row id.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // Inflates only when no recycled view is given; the holder in the tag caches both child
        // views.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_report, null);
            viewHolder.tvComtent = (TextView) view.findViewById(R.id.tv_comtent);
            viewHolder.imgCheck = (ImageView) view.findViewById(R.id.img_check);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvComtent.setText(dataList.get(position).getValue());
        // Both branches set the icon, so a recycled row never keeps a previous item's checked
        // state.
        if(dataList.get(position).isChecked){
            viewHolder.imgCheck.setImageResource(R.mipmap.ht_icon_check_pre);
        }else{
            viewHolder.imgCheck.setImageResource(R.mipmap.ht_icon_check);
        }
        return view;
    }

    class ViewHolder {
        private TextView tvComtent;
        private ImageView imgCheck;
    }
}
