/*
 * Lists map search results (PoiItem) in a ListView-style adapter, showing each result's title and
 * snippet in a recycled row. Callers swap or add result batches through the two-argument
 * notifyDataSetChanged overload.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.amap.api.services.core.PoiItem;

import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;

/**
 * @类说明: 定位Adapter
 */
public class LocationSearchAdapter extends BaseAdapter {
    private LayoutInflater mLayoutInflater;
    private List<PoiItem> mList;
    private Context mContext;

    public LocationSearchAdapter(Context context, List<PoiItem> list) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mList = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so getView is not asked for any.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids follow rows, not results, when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Children are inflated and looked up only for a fresh row; a recycled row reuses the
        // holder stored in its tag.
        if (convertView == null) {
            // Inflated without a parent, so layout params on the item layout's root are not
            // applied.
            convertView = mLayoutInflater.inflate(R.layout.item_location_search, null);
            viewHolder = new ViewHolder();
            viewHolder.position = (TextView) convertView.findViewById(R.id.position);
            viewHolder.adress = (TextView) convertView.findViewById(R.id.adress);
            viewHolder.view = convertView.findViewById(R.id.view);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        PoiItem bean = mList.get(position);
        viewHolder.position.setText(bean.getTitle());
        viewHolder.adress.setText(bean.getSnippet());
        return convertView;
    }

    class ViewHolder {
        private TextView position, adress;
        private View view;
    }

    /**
     * @param lists10 数据集合
     * @param isNew   是否清空
     */
    public void notifyDataSetChanged(List<PoiItem> lists10, boolean isNew) {
        // The old items are cleared before the empty check. So a null or empty batch with isNew
        // true leaves the list empty, and the adapter is still notified.
        if (isNew) {
            // Clears the same list object passed to the constructor, so the caller's list changes
            // too, and it must be mutable.
            mList.clear();
        }
        // With isNew false, an empty or null batch keeps the current items and just refreshes.
        if (lists10 == null || lists10.size() == 0) {
            notifyDataSetChanged();
            return;
        }
        if (mList.contains(lists10)) {
            mList.remove(lists10);
        }
        // New results go after any kept ones, so successive pages loaded with isNew false stack up
        // in order.
        mList.addAll(lists10);
        notifyDataSetChanged();
    }
}
