/*
 * Feeds a photo-picking grid on a publish screen from a list of GridFaBuVO entries. An entry of
 * type 1 shows the add-photo cell, which calls processSelectPhoto on the hosting
 * BaoLiaoPublishActivity. Every other entry shows its picture from path, with a delete button that
 * removes the entry from the list and redraws the grid. The list is stored as the reference the
 * caller passed in, so removals here change the caller's list directly.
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

import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.GridFaBuVO;
import org.dravirix.dolphin.tv.ahntv.cn.ui.BaoLiaoPublishActivity;
import org.dravirix.dolphin.tv.ahntv.cn.util.DensityUtils;

public class FaBuPicGridAdapter extends BaseAdapter {

    private Context context;
    private List<GridFaBuVO> data;
    /**
     * Side in pixels of each thumbnail, taken from dp2px(context, 114); Picasso resizes to this
     * square before center-cropping.
     */
    int defaultUse=0;
    public FaBuPicGridAdapter(Context context,List<GridFaBuVO> data){
        this.context=context;
        this.data=data;
        defaultUse= DensityUtils.dp2px(context, 114);
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public GridFaBuVO getItem(int i) {
        return data == null ? null : data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder vh;
        // A view is inflated only when no recycled cell is given; its children are cached in a
        // ViewHolder kept in the view's tag.
        if (view == null) {
            view=LayoutInflater.from(context).inflate(R.layout.fabu_grid_item,viewGroup,false);
            vh = new ViewHolder();
            vh.iv_imageShow =  view.findViewById(R.id.iv_imageShow);
            vh.iv_delete=view.findViewById(R.id.iv_delete);
            vh.rl_item1=view.findViewById(R.id.rl_item1);
            vh.rl_item2=view.findViewById(R.id.rl_item2);
            view.setTag(vh);
        }else {
            vh = (ViewHolder)view.getTag();
        }
        final GridFaBuVO vo= data.get(position);
        // The add-photo click casts the context, so the context must be a BaoLiaoPublishActivity
        // or the tap throws ClassCastException.
        if(vo.getType() == 1){
            vh.rl_item1.setVisibility(View.VISIBLE);
            vh.rl_item2.setVisibility(View.GONE);
            vh.rl_item1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((BaoLiaoPublishActivity)context).processSelectPhoto();
                }
            });
        }else {
            vh.rl_item1.setVisibility(View.GONE);
            vh.rl_item2.setVisibility(View.VISIBLE);
            try {
                System.out.println("itempath--:"+vo.path);
               // RGB_565 and the fixed resize keep each thumbnail's bitmap small; an exception
               // from building the request is logged.
               Picasso.with(context).load(vo.path).placeholder(R.mipmap.my_default_use).config(Bitmap.Config.RGB_565).resize(defaultUse, defaultUse).centerCrop().into(vh.iv_imageShow);
            }catch (Exception e){
                e.printStackTrace();
            }
            vh.iv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is removed by the position captured at bind time, then
                    // notifyDataSetChanged rebinds every cell with its new position.
                    data.remove(position);
                    notifyDataSetChanged();

                }
            });
        }

        return view;
    }

    class ViewHolder {
        ImageView iv_imageShow;
        ImageView iv_delete;
        RelativeLayout rl_item1;
        RelativeLayout rl_item2;

    }
}
