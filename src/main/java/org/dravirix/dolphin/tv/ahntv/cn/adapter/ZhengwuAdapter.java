/*
 * Backs a list view of service entries taken from LifeBean.DataBean. Each row shows a title, a
 * description and an image, and a tap routes on the entry's event type and value to a web page or
 * an in-app screen. Rows are recycled through the convertView and ViewHolder pattern, and every
 * adapter method reads the passed-in list directly.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.LifeBean;
import org.dravirix.dolphin.tv.ahntv.cn.ui.WebViewActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.YiMiaoMengZhengListActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.ZhengWuMailListActivity;

public class ZhengwuAdapter extends BaseAdapter {

    private LayoutInflater mInflater = null;

    Context mContext = null;
    /**
     * The constructor stores the caller's list reference. getCount, getItem and getView all index
     * into it, so changes the caller makes to that list appear on the next refresh.
     */
    List<LifeBean.DataBean> dataList;

    public ZhengwuAdapter(Context mContext, List<LifeBean.DataBean> dataList) {
        this.mContext = mContext;

        this.dataList = dataList;


        this.mInflater = LayoutInflater.from(mContext);
    }


    @Override
    public int getCount() {

        return dataList.size();
    }

    @Override
    public Object getItem(int position) {

        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {

        // The position is used as the id, so an id follows the row's place in the list rather than
        // the entry itself.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;

        // A new row is inflated and its views are looked up once, then stored as the tag. Later
        // calls with a recycled view read that holder back and skip findViewById.
        if (convertView == null) {

            holder = new ViewHolder();

            convertView = this.mInflater.inflate(R.layout.item_zhengwu, null);
            holder.relativeTq = (RelativeLayout) convertView.findViewById(R.id.relative_tq);
            holder.imgBg = convertView.findViewById(R.id.img_bg);
            holder.tvTitle = convertView.findViewById(R.id.tv_title);
            holder.tvType = convertView.findViewById(R.id.tv_type);


            convertView.setTag(holder);
        } else {

            holder = (ViewHolder) convertView.getTag();
        }


        holder.tvTitle.setText(dataList.get(position).getTitle());
        holder.tvType.setText(dataList.get(position).getDes());


        try {

            // fit() waits until the ImageView is measured and then resizes the image to exactly
            // its bounds.
            Picasso.with(mContext).load(dataList.get(position).getImage_url())
                    .placeholder(R.mipmap.default_img_news)
                    .fit().into(holder.imgBg);

        } catch (Exception e) {

            e.printStackTrace();
        }


        // A new listener is attached on every bind, so a recycled row routes by its current
        // position and not by the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Type "0" opens WebViewActivity with event_value as the url. Type "1" chooses a
                // native screen from event_value, and any other type does nothing.
                if (dataList.get(position).getEvent_type().equals("0")) {
                    mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                            .putExtra("url", dataList.get(position).getEvent_value()));

                } else if (dataList.get(position).getEvent_type().equals("1")) {

                    //预约挂号 addresslist appoint

                    if ("appoint".equals(dataList.get(position).getEvent_value())) {

                        // The entry title travels as the "title" extra. A type "1" value other
                        // than "appoint" or "addresslist" opens nothing.
                        Intent intent=new Intent(mContext, YiMiaoMengZhengListActivity.class);
                        intent.putExtra("title",dataList.get(position).getTitle());
                        mContext.startActivity(intent);



                    } else if ("addresslist".equals(dataList.get(position).getEvent_value())) {

                        mContext.startActivity(new Intent(mContext, ZhengWuMailListActivity.class));
                    }


                }


            }
        });


        return convertView;
    }

    class ViewHolder {


        private RelativeLayout relativeTq;
        private ImageView imgBg;
        private TextView tvTitle;
        private TextView tvType;


    }
}
