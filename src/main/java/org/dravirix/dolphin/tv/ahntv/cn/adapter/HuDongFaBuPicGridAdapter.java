/*
 * Feeds a grid of photos picked for a post, backed by a list of HuDongGridFaBuVO shared with the
 * caller. A type 1 entry shows an add cell that asks the hosting HuDongPublishActivity to pick a
 * photo. Every other entry shows its local file as a square thumbnail with a delete button.
 * Deleting removes the entry from the shared list and refreshes the grid.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.HuDongGridFaBuVO;
import org.dravirix.dolphin.tv.ahntv.cn.ui.HuDongPublishActivity;
import org.dravirix.dolphin.tv.ahntv.cn.util.DensityUtils;

public class HuDongFaBuPicGridAdapter extends BaseAdapter {

    /**
     * Side length in pixels of the 114 dp square that local photos are resized to.
     */
    int defaultUse = 0;
    private Context context;
    private List<HuDongGridFaBuVO> data;

    public HuDongFaBuPicGridAdapter(Context context, List<HuDongGridFaBuVO> data) {
        this.context = context;
        this.data = data;

        defaultUse = DensityUtils.dp2px(context, 114);

    }

    @Override
    public int getCount() {
        // A null list counts as empty. getView reads data directly, so it is only reached when the
        // list exists.
        return data == null ? 0 : data.size();
    }

    @Override
    public HuDongGridFaBuVO getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (null == convertView) {
            LayoutInflater inflater = LayoutInflater.from(context);
            convertView = inflater.inflate(R.layout.fabu_grid_item, parent, false);

            holder = new ViewHolder();
            holder.iv_imageShow = (ImageView) convertView.findViewById(R.id.iv_imageShow);
            holder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            holder.rl_item1 = (RelativeLayout) convertView.findViewById(R.id.rl_item1);
            holder.rl_item2 = (RelativeLayout) convertView.findViewById(R.id.rl_item2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        HuDongGridFaBuVO vo = data.get(position);

        // Type 1 marks the add cell. Its click calls processSelectPhoto, so the constructor's
        // context must be a HuDongPublishActivity for the cast to succeed.
        if (vo.getType() == 1) {//加图标
            holder.rl_item1.setVisibility(View.VISIBLE);
            holder.rl_item2.setVisibility(View.GONE);

            holder.rl_item1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((HuDongPublishActivity) context).processSelectPhoto();
                }
            });

        } else {
            holder.rl_item1.setVisibility(View.GONE);
            holder.rl_item2.setVisibility(View.VISIBLE);

            // Loads the photo from its local file path in RGB_565, which uses half the memory per
            // pixel of ARGB_8888, and center-crops it to the square.
            try {
                // 图片加载框架
                Picasso.with(context).
                        load(new File(vo.path))
                        .placeholder(R.mipmap.my_default_use)
                        .config(Bitmap.Config.RGB_565)
                        .resize(defaultUse, defaultUse)
                        .centerCrop()
                        .into(holder.iv_imageShow);
            } catch (Exception e) {
                e.printStackTrace();
            }

            holder.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the entry at the position captured when this view was bound.
                    // notifyDataSetChanged then rebinds every cell, so each listener gets its new
                    // position.
                    data.remove(position);
                    notifyDataSetChanged();
                }
            });
        }
        return convertView;
    }

    class ViewHolder {
        ImageView iv_delete;
        ImageView iv_imageShow;
        RelativeLayout rl_item1;
        RelativeLayout rl_item2;
    }
}
