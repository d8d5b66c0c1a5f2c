/*
 * Shows a list of strings, one per item_phone_item row, reusing row views through a ViewHolder
 * kept in the view's tag. Tapping a row's text hands that row's string to the ViewItemClick set by
 * setOnViewItemClick. The adapter holds the list reference it was given, so changes to that list
 * appear once the list is redrawn.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;

public class PhoneAdapter extends BaseAdapter {

    Context mContext = null;
    private LayoutInflater mInflater = null;

    List<String> dataList;
    private ViewItemClick mViewItemClick;
    public PhoneAdapter(Context mContext,List<String> dataList) {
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
        // The position doubles as the id, so ids do not stay stable when the list changes.
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // Inflates only when no recycled view is offered; otherwise the holder stored in the tag
        // avoids repeated findViewById calls.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = mInflater.inflate(R.layout.item_phone_item, null);
            viewHolder.tvPhone = (TextView) view.findViewById(R.id.tv_phone);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.tvPhone.setText(dataList.get(position));

        try {

            // The listener is replaced on every bind so a recycled row reports the string for its
            // current position.
            viewHolder.tvPhone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // setOnViewItemClick must be called before any row is tapped, because the
                    // callback is invoked here at tap time, outside the surrounding try.
                    mViewItemClick.ViewItemClick(dataList.get(position));
                }
            });
        }catch (Exception e){

        }
        return view;
    }

    public void setOnViewItemClick(ViewItemClick  mViewItemClick){
        this.mViewItemClick=mViewItemClick;
    }
    public interface ViewItemClick{
        public void ViewItemClick(String str);
    }
    class ViewHolder {
        private TextView tvPhone;
    }
}
