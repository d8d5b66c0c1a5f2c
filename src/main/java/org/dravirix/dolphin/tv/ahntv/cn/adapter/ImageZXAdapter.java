/*
 * Supplies pages for an endlessly looping banner from a list of BannerDCVO entries. The count is
 * Integer.MAX_VALUE, and each position maps onto the list by position modulo size, so position 7
 * with three banners shows banner 1. Each page shows the banner image at screen width and a
 * 1.875:1 ratio, plus a title overlay only when the banner has a title. A tap on event type "0"
 * opens the event value as a web page. A tap on type "1" takes an id from the event value and
 * opens a news, video or live detail screen, chosen by a keyword in that value.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.BannerDCVO;
import org.dravirix.dolphin.tv.ahntv.cn.ui.NewsDetailActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.VodActivityNew;
import org.dravirix.dolphin.tv.ahntv.cn.ui.WebContainerActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.newactivity.NewLiveDetailActivity;
import org.dravirix.dolphin.tv.ahntv.cn.util.ScreenUtils;

public class ImageZXAdapter extends BaseAdapter {

    private Context mContext;//上下文
    private LayoutInflater mInflater;//View管理器
    private ArrayList<BannerDCVO> mList;//图片的信息列表
    /**
     * Both values are computed once in the constructor: on a 1080-pixel-wide screen useLength is
     * (int)(1080 / 1.875) = 576.
     */
    private int screenWidth, useLength;

    public ImageZXAdapter(Context context, ArrayList<BannerDCVO> imageUrls) {
        this.mContext = context;
        this.mList = imageUrls;
        this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        screenWidth = ScreenUtils.getScreenWidth(mContext);
        useLength = (int) (screenWidth / 1.875f);
    }

    @Override
    public int getCount() {
        // The count has no real end, so the pager can scroll in either direction for a long time
        // while the modulo in getView keeps wrapping onto the real list.
        return Integer.MAX_VALUE;
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw position, not a banner; a caller that needs the bean must wrap the
        // position with the list size itself.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflating with a null parent means the layout_ attributes of the XML root are not
            // applied, so the banner's size is set in code below instead.
            convertView = mInflater.inflate(R.layout.image_item, null);
            holder.ivBanner = (ImageView) convertView.findViewById(R.id.iv_banner);
            holder.relativeMengceng = (RelativeLayout) convertView.findViewById(R.id.relative_mengceng);
            holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Any exception in binding is logged and the view is returned as it is. This includes the
        // ArithmeticException from the modulo when the list is empty.
        try {
            // 图片
            String image_url = mList.get(position % mList.size()).getImage_url();
            // A fresh LayoutParams on every bind forces the image to the computed width and
            // height, whatever size the XML gives it.
            holder.ivBanner.setLayoutParams(new RelativeLayout.LayoutParams(screenWidth, useLength));
            // TextUtils.isEmpty treats null and an empty title alike, and either one hides the
            // overlay.
            if (TextUtils.isEmpty(mList.get(position % mList.size()).getTitle())) {
                holder.relativeMengceng.setVisibility(View.GONE);
            } else {
                holder.relativeMengceng.setVisibility(View.VISIBLE);

                holder.tvTitle.setText(mList.get(position % mList.size()).getTitle());
            }

            try {
                Picasso.with(mContext).load(image_url)
                        .placeholder(R.mipmap.my_default_use)
                        .config(Bitmap.Config.RGB_565)
                        .resize(screenWidth, useLength)
                        .centerCrop()
                        .into(holder.ivBanner);
            } catch (Exception e) {
                // If building the request throws, the placeholder resource is loaded at the same
                // size and decode config, so the page still shows an image.
                e.printStackTrace();
                Picasso.with(mContext).load(R.mipmap.my_default_use)
                        .placeholder(R.mipmap.my_default_use)
                        .config(Bitmap.Config.RGB_565)
                        .resize(screenWidth, useLength)
                        .centerCrop()
                        .into(holder.ivBanner);
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The index is wrapped again when the page is tapped, against the list size at
                    // that moment.
                    int num = position % mList.size();
                    System.out.println("clickl num--:" + num);
                    BannerDCVO vo = mList.get(num);
                    if (vo.getEvent_type().equals("0")) {
                        mContext.startActivity(new Intent(mContext, WebContainerActivity.class).putExtra("url", vo.getEvent_value()));
                    } else if (vo.getEvent_type().equals("1")) {
                        try {
                            // The keywords are tested in this order and the first match wins, so
                            // an event value that contains two of them opens the first screen in
                            // this chain.
                            if (vo.getEvent_value().contains("news_detail")) {
                                // The id is the text after the first "id=": "news_detail?id=42"
                                // gives "42". A value with no "id=" throws
                                // ArrayIndexOutOfBoundsException, which the catch below logs, and
                                // no screen opens.
                                String id = vo.getEvent_value().split("id=")[1];
                                Intent intent1 = new Intent(mContext, NewsDetailActivity.class);
                                intent1.putExtra("id", id);
                                mContext.startActivity(intent1);
                            } else if (vo.getEvent_value().contains("video_detail")) {
                                String vodId = vo.getEvent_value().split("id=")[1];

                                Intent intent2 = new Intent(mContext, VodActivityNew.class);
                                intent2.putExtra("vodId", vodId);
                                mContext.startActivity(intent2);
                            } else if (vo.getEvent_value().contains("theme_detail")) {
                                String themeId = vo.getEvent_value().split("id=")[1];
                            } else if (vo.getEvent_value().contains("active_detail")) {
                                String activeId = vo.getEvent_value().split("id=")[1];
                            } else if (vo.getEvent_value().contains("live_detail")) {
                                // For live entries, the parsed id is passed on as the stream_id
                                // extra.
                                String stream_id = vo.getEvent_value().split("id=")[1];
                                Intent intent5 = new Intent(mContext, NewLiveDetailActivity.class);
                                intent5.putExtra("stream_id", stream_id);
                                mContext.startActivity(intent5);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }

    class ViewHolder {
        private ImageView ivBanner;
        private RelativeLayout relativeMengceng;
        private TextView tvTitle;
    }
}
