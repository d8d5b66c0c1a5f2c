/*
 * Binds the mixed rows of a home feed through a BaseMultiItemQuickAdapter. Each HomeMultipleItem
 * is drawn with one of four layouts picked by its item type, and convert sends it to a render
 * method for a navigation grid, a news entry, a large video card or a small video row. Each render
 * method looks up its views, fills text from the item's news or video bean and loads the thumbnail
 * with Picasso or Glide. It then sets click listeners that start the matching activity, passing
 * ids or URLs as extras. The constructor's context is shared by all of them for image loading and
 * for starting activities.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.HomeMultipleItem;
import org.dravirix.dolphin.tv.ahntv.cn.ui.NewsDetailActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.VideoListActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.VodActivityNew;
import org.dravirix.dolphin.tv.ahntv.cn.ui.WebViewActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.ZiXunActivity;
import org.dravirix.dolphin.tv.ahntv.cn.util.DensityUtils;
import org.dravirix.dolphin.tv.ahntv.cn.widget.GridViewForScrollView;

public class HomeAdapter extends BaseMultiItemQuickAdapter<HomeMultipleItem, BaseViewHolder> {

    private Context mContext;

    /**
     * Pixel size of news thumbnails, converted once in the constructor from 113 by 85 dp and
     * passed to Glide's override, so every news image is decoded at that size.
     */
    int width;
    int height;

    public HomeAdapter(Context context, List data) {
        super(data);
        this.mContext = context;
        // The numbers 1 to 4 must match the type each HomeMultipleItem reports. The base adapter
        // inflates the layout registered here for that type, and convert switches on the same
        // numbers.
        addItemType(1, R.layout.item_home_navigation);
        addItemType(2, R.layout.item_home_news);
        addItemType(3, R.layout.item_home_videobig);
        addItemType(4, R.layout.item_home_video);

        width = DensityUtils.dp2px(mContext,113);
        height = DensityUtils.dp2px(mContext,85);
    }

    @Override
    protected void convert(BaseViewHolder holder, HomeMultipleItem item) {
        // A type outside 1 to 4 matches no case, so the row keeps its inflated layout with nothing
        // bound.
        switch (holder.getItemViewType()) {
            case 1:
                renderNavigation(holder, item);
                break;

            case 2:
                renderNews(holder, item);
                break;
            case 3:
                renderVideoBig(holder, item);
                break;
            case 4:
                renderVideo(holder, item);
                break;
        }
    }

    /**
     * Binds a small video row: title, update time, a fitted Picasso thumbnail, and a tap on
     * relative1 that opens VodActivityNew.
     */
    private void renderVideo(BaseViewHolder holder, final HomeMultipleItem item) {

        RelativeLayout relative1=holder.itemView.findViewById(R.id.relative1);
        RelativeLayout relative=holder.itemView.findViewById(R.id.relative);
        ImageView imgBg = holder.itemView.findViewById(R.id.img_bg);
        TextView tvJianjie=holder.itemView.findViewById(R.id.tv_jianjie);
        TextView tvTime=holder.itemView.findViewById(R.id.tv_time);

        tvJianjie.setText(item.getVideoBean().getTitle());
        tvTime.setText(item.getVideoBean().getUpdate_time());
        // If building the Picasso request throws, the error is logged and imgBg is reset to
        // the placeholder.
        try {
            // 图片加载框架
            Picasso.with(mContext).
                    load(item.getVideoBean().getIcon())
                    .placeholder(R.mipmap.default_img_news)
                    .fit()
                    .into(imgBg);
        } catch (Exception e) {
            e.printStackTrace();
            Picasso.with(mContext).cancelRequest(imgBg);
            imgBg.setImageResource(R.mipmap.default_img_news);
        }

        // The listener is set again on every bind, so a recycled holder opens the video it
        // currently shows. The id is sent as the string extra "vodId".
        relative1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intet = new Intent(mContext,VodActivityNew.class);
                intet.putExtra("vodId", "" + item.getVideoBean().getId());
                mContext.startActivity(intet);
            }
        });
    }

    /**
     * Binds a large video card: section name in tvTt, the video's title, time and thumbnail, a
     * "more" link and a tap on the card that opens the video.
     */
    private void renderVideoBig(BaseViewHolder holder, final HomeMultipleItem item) {
        LinearLayout linear = holder.itemView.findViewById(R.id.linear);
        TextView tvTt = holder.itemView.findViewById(R.id.tv_tt);
        TextView tvMore = holder.itemView.findViewById(R.id.tv_more);
        TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
        ImageView imgBg = holder.itemView.findViewById(R.id.img_bg);
        TextView tvTime = holder.itemView.findViewById(R.id.tv_time);

        tvTitle.setText(item.getVideoBean().getTitle());
        tvTime.setText(item.getVideoBean().getUpdate_time());
        tvTt.setText(item.getVideoName());

        // Here a failure is only logged; the view is not reset to the placeholder the way
        // renderVideo does it.
        try {
            // 图片加载框架
            Picasso.with(mContext).
                    load(item.getVideoBean().getIcon())
                    .placeholder(R.mipmap.default_img_news)
                    .fit()
                    .into(imgBg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The more link opens VideoListActivity with no extras, so it does not depend on this
        // item.
        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                mContext.startActivity(new Intent(mContext, VideoListActivity.class));

            }
        });

        linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intet = new Intent(mContext,VodActivityNew.class);
                intet.putExtra("vodId", "" + item.getVideoBean().getId());
                mContext.startActivity(intet);
            }
        });
    }

    /**
     * Binds a news entry with an optional section header, a rounded Glide thumbnail, a "more" link
     * to the category, and a tap that opens either a web page or the detail screen.
     */
    private void renderNews(BaseViewHolder holder, final HomeMultipleItem item) {
        LinearLayout linearTitle = holder.itemView.findViewById(R.id.linear_title);
        TextView tvMore = holder.itemView.findViewById(R.id.tv_more);
        TextView tvTitle = holder.itemView.findViewById(R.id.tv_title);
        TextView tvTime = holder.itemView.findViewById(R.id.tv_time);
        ImageView imgBg = holder.itemView.findViewById(R.id.img_bg);
        RelativeLayout relative1 = holder.itemView.findViewById(R.id.relative1);
        TextView tvTt = holder.itemView.findViewById(R.id.tv_tt);

        // The header row appears only when the item has a non-empty news name. Otherwise it is set
        // GONE, so it takes no space in the row.
        if (!TextUtils.isEmpty(item.getNewsName())) {
            linearTitle.setVisibility(View.VISIBLE);
            tvTt.setText(item.getNewsName());

        } else {
            linearTitle.setVisibility(View.GONE);
        }

        tvTitle.setText(item.getNewsBean().getTitle());
        tvTime.setText(item.getNewsBean().getUpdate_time());

        try {

            // The thumbnail is decoded at the width by height pixels from the constructor, then
            // center-cropped and rounded with radius 4 on all corners.
            Glide.with(mContext).load(item.getNewsBean().getIcon())
                    .placeholder(R.mipmap.daitipic)
                    .override(width,height)
                    .centerCrop()
                    .dontAnimate()
                    .bitmapTransform(new CenterCrop(mContext), new RoundedCornersTransformation(
                            mContext, 4, 0,
                            RoundedCornersTransformation.CornerType.ALL))
                    .into(imgBg);

        } catch (Exception e) {
            e.printStackTrace();
        }

        System.out.println("----------getNewsBean-----" + item.getNewsBean().getIcon());

        tvMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the item's category id and news name as the extras "category_id" and
                // "title".
                mContext.startActivity(new Intent(mContext, ZiXunActivity.class).putExtra("category_id", item.getNewsCategory_id()).putExtra("title", item.getNewsName()));
            }
        });

        relative1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Event type "0" sends the content field as the "url" extra to WebViewActivity.
                // Any other value, null included, opens NewsDetailActivity with the news id as a
                // string "id".
                if ("0".equals(item.getNewsBean().getEvent_type())) {//来源类型 0外链 1内容
                    mContext.startActivity(new Intent(mContext, WebViewActivity.class)
                            .putExtra("url", item.getNewsBean().getContent()));
                } else {
                    Intent intent = new Intent(mContext, NewsDetailActivity.class);
                    intent.putExtra("id", "" + item.getNewsBean().getId());
                    mContext.startActivity(intent);
                }

            }
        });

    }


    /**
     * A new NavigationAdapter is built from the item's nav list on every bind and replaces
     * whatever the recycled grid held.
     */
    private void renderNavigation(BaseViewHolder holder, HomeMultipleItem item) {
        GridViewForScrollView gridView = holder.itemView.findViewById(R.id.gridview);
        gridView.setAdapter(new NavigationAdapter(mContext, item.getNavBeanList()));
    }
}
