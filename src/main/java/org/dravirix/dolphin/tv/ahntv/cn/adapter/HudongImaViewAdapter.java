/*
 * Shows up to six image URLs of a post as rounded Glide thumbnails in a grid. Tapping any cell
 * opens PictureSelectActivity with the tapped index and the full URL list.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.ui.PictureSelectActivity;

public class HudongImaViewAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    private List<String> mList;

    class ViewHolder {
        private ImageView imgBg;
    }

    public HudongImaViewAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(this.mContext);
        this.mList = list;
    }

    @Override
    public int getCount() {
        // A null or empty list gives 0 cells. Otherwise at most 6 are shown, so a list of 9 URLs
        // gives 6 cells.
        if (this.mList == null || this.mList.size() == 0) {
            return 0;
        } else {
            if (mList.size() >= 6) {
                return 6;
            } else {
                return this.mList.size();
            }
        }
    }

    @Override
    public Object getItem(int i) {
        return this.mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = this.mLayoutInflater.inflate(R.layout.item_hudong_img, null);
            holder.imgBg = (ImageView) convertView.findViewById(R.id.img_bg);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            // Each URL is center-cropped and rounded with radius 4 on all corners. An exception
            // thrown while building the request is only logged.
            Glide.with(mContext).load(mList.get(position))
                    .placeholder(R.mipmap.default_img_news)
                    .centerCrop()
                    .dontAnimate()
                    .bitmapTransform(new RoundedCornersTransformation(mContext, 4, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(holder.imgBg);
        } catch (Exception e) {
            e.printStackTrace();
        }


        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tapped index goes as the string extra "position", and the whole list goes as
                // "mList", including any entries past the sixth. The cast needs the constructor's
                // list to be an ArrayList.
                Intent intent = new Intent(mContext, PictureSelectActivity.class);
                intent.putExtra("position", "" + position);
                intent.putStringArrayListExtra("mList", (ArrayList<String>) mList);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

}
