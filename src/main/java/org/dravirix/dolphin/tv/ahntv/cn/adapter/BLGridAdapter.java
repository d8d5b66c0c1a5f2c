/*
 * Binds a list of picture URLs to a grid. getCount sizes the grid from the list. getView inflates
 * a tile only when no recycled view is given and keeps its ImageView in a ViewHolder tag, then
 * Glide loads the URL at that position into it. The list reference is kept, not copied, so changes
 * to it show after notifyDataSetChanged.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.dravirix.dolphin.tv.ahntv.cn.R;

/**
 * Picture grid of a tip-off (爆料) with three or more pictures: every URL as a center-cropped tile
 * with 4-pixel rounded corners. Taps are left to the grid's OnItemClickListener, which the callers
 * set to open the picture viewer.
 */
public class BLGridAdapter extends BaseAdapter {

    /**
     * Used by Glide.with and by the corner transformation.
     */
    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<String> mList;

    /**
     * Caching the ImageView in the tag means findViewById runs only when a new tile is inflated,
     * not on every scroll.
     */
    class ViewHolder {
        private ImageView ivPic;
    }

    public BLGridAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(context);
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null list gives an empty grid rather than a NullPointerException.
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        // Precondition: position is below getCount, which is 0 for a null list.
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.adapter_bl_grid_item, parent, false);
            holder.ivPic = (ImageView) convertView.findViewById(R.id.iv_bl_grid);
            convertView.setTag(holder);
        } else {
            // Recycled tile: its holder comes back from the tag set when it was inflated.
            holder = (ViewHolder) convertView.getTag();
        }

        // Any exception while building or starting the load is printed and the tile is returned as
        // it is, so a recycled tile may still show its previous picture.
        try {
            Glide.with(mContext).load(mList.get(position))
                    .placeholder(R.mipmap.default_img_news)
                    .centerCrop()
                    .dontAnimate()
                    .bitmapTransform(new RoundedCornersTransformation(mContext, 4, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(holder.ivPic);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return convertView;
    }
}
