/*
 * Fills a list or grid of home navigation entries, each with a title and a Picasso-loaded image,
 * and turns a tap into an Activity launch. getView reuses a recycled row through its ViewHolder
 * tag and binds the entry at that position. It then attaches a fresh click listener that reads the
 * entry's event type and value to pick the target screen. The list given to the constructor is
 * held by reference, so later changes to it show once notifyDataSetChanged is called.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.HomeDateBean;
import org.dravirix.dolphin.tv.ahntv.cn.ui.BaoLiaoTwoActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.ChouJiangActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.HuoDongActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.LifeActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.VideoListActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.WebViewActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.ZhengWuActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.ZiXunActivity;

/**
 * 首页导航入口适配器
 */

public class NavigationAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The empty ArrayList is replaced in the constructor by the caller's list itself, not a copy,
     * so the caller and this adapter share one list.
     */
    private List<HomeDateBean.DataBean.NavBean> mList = new ArrayList<>();

    public NavigationAdapter(Context context, List<HomeDateBean.DataBean.NavBean> anchorBeanList) {
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
        mList = anchorBeanList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays tied to an entry only while the list
        // order is unchanged.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int pos = position;
        ViewHolder holder = null;
        // A null convertView means no recycled row is available, so a new row is inflated and its
        // two views are looked up once and cached in the tag; rebinding a recycled row skips
        // findViewById.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = mLayoutInflater.inflate(R.layout.item_navigation_adapter,
                    null);
            holder.imgBg = (ImageView) convertView
                    .findViewById(R.id.img_bg);
            holder.tvName = (TextView) convertView
                    .findViewById(R.id.tv_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Any error thrown while starting the image load is printed and the placeholder is shown,
        // so the title below is still set.
        try {
            Picasso.with(mContext).load(mList.get(position).getImage_url()).placeholder(R.mipmap.default_img_news).fit().into(holder.imgBg);
        } catch (Exception e) {
            e.printStackTrace();
            Picasso.with(mContext).cancelRequest(holder.imgBg);
            holder.imgBg.setImageResource(R.mipmap.default_img_news);
        }
        holder.tvName.setText(mList.get(position).getTitle());
        // The listener is replaced on every call, not only at inflate time, because a recycled row
        // may last have shown another position; this keeps a tap tied to the entry bound now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Event type "0" opens the event value as a URL in the web view and "1" maps the
                // value to an app screen; any other type has no branch, so the tap does nothing.
                if (mList.get(pos).getEvent_type().equals("0")) {
                    mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                            .putExtra("url", mList.get(position).getEvent_value()));
                } else if (mList.get(pos).getEvent_type().equals("1")) {
                    if (mList.get(pos).getEvent_value().equals("video")) {
                        mContext.startActivity(new Intent(mContext, VideoListActivity.class));
                    } else if (mList.get(pos).getEvent_value().equals("prize")) {
                        mContext.startActivity(new Intent(mContext, ChouJiangActivity.class));
                    } else if (mList.get(pos).getEvent_value().equals("active")) {
                        mContext.startActivity(new Intent(mContext, HuoDongActivity.class));
                    } else if (mList.get(pos).getEvent_value().equals("government")) {
                        mContext.startActivity(new Intent(mContext, ZhengWuActivity.class));
                    } else if (mList.get(pos).getEvent_value().equals("broke")) {
                        mContext.startActivity(new Intent(mContext, BaoLiaoTwoActivity.class)
                                .putExtra("title", mList.get(position).getTitle()));
                    } else if (mList.get(pos).getEvent_value().equals("life")) {
                        mContext.startActivity(new Intent(mContext, LifeActivity.class));
                    } else {
                        // Any other value is expected to contain "id="; the text after the first
                        // "id=" becomes category_id, e.g. "news?id=15" splits into "news?" and
                        // "15", giving "15".
                        String[] strings = mList.get(position).getEvent_value().split("id=");
                        String category_id = strings[1];
                        mContext.startActivity(new Intent(mContext, ZiXunActivity.class)
                                .putExtra("category_id", category_id)
                                .putExtra("title", mList.get(position).getTitle()));
                    }
                }
            }
        });
        return convertView;
    }


    class ViewHolder {
        private ImageView imgBg;
        private TextView tvName;
    }
}
