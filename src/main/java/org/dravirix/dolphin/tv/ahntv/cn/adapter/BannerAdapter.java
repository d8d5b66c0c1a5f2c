package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.BBean;
import org.dravirix.dolphin.tv.ahntv.cn.ui.NewsDetailActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.VodActivityNew;
import org.dravirix.dolphin.tv.ahntv.cn.ui.WebViewActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.newactivity.NewLiveDetailActivity;

/**
 * Pages of a banner ViewPager that looks endless: the count is Integer.MAX_VALUE and page n shows
 * banner n % size, so callers start in the middle (100 * size) to allow swiping both ways. Each
 * page is the picture with its title over the bottom edge, and a tap opens what the banner links
 * to, as the single-banner views of the callers do.
 */
public class BannerAdapter extends PagerAdapter {

    private Context mContext;
    private List<BBean.DataBean.BannerBean> mList;

    public BannerAdapter(Context context, List<BBean.DataBean.BannerBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null || mList.size() == 0 ? 0 : Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final BBean.DataBean.BannerBean bannerBean = mList.get(position % mList.size());
        View view = LayoutInflater.from(mContext).inflate(R.layout.adapter_banner_page, container, false);
        ImageView ivBanner = (ImageView) view.findViewById(R.id.iv_banner_page);
        View relativeTitle = view.findViewById(R.id.relative_banner_page_title);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_banner_page_title);

        try {
            Glide.with(mContext)
                    .load(bannerBean.getImage_url())
                    .placeholder(R.mipmap.default_img_news)
                    .centerCrop()
                    .dontAnimate()
                    .bitmapTransform(new RoundedCornersTransformation(mContext, 4, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(ivBanner);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The title bar is hidden when the banner has no title.
        if (TextUtils.isEmpty(bannerBean.getTitle())) {
            relativeTitle.setVisibility(View.GONE);
        } else {
            relativeTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(bannerBean.getTitle());
        }

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBanner(bannerBean);
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    /**
     * Event type "0" opens event_value as a web page. Type "1" is an in-app link such as
     * "news_detail?id=42": news, video and live links open their page with the id after "id=";
     * theme and activity links open nothing. Other types do nothing.
     */
    private void openBanner(BBean.DataBean.BannerBean bannerBean) {
        String eventType = bannerBean.getEvent_type();
        String eventValue = bannerBean.getEvent_value();
        if ("0".equals(eventType)) {
            mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", eventValue));
        } else if ("1".equals(eventType) && eventValue != null && eventValue.contains("id=")) {
            String id = eventValue.split("id=")[1];
            if (eventValue.contains("news_detail")) {
                mContext.startActivity(new Intent(mContext, NewsDetailActivity.class).putExtra("id", id));
            } else if (eventValue.contains("video_detail")) {
                mContext.startActivity(new Intent(mContext, VodActivityNew.class).putExtra("vodId", id));
            } else if (eventValue.contains("live_detail")) {
                mContext.startActivity(new Intent(mContext, NewLiveDetailActivity.class).putExtra("stream_id", id));
            }
        }
    }
}
