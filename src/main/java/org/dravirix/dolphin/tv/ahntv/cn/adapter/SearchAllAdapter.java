/*
 * Binds a mixed search-results list in which each row is a news, video, live or interaction entry,
 * each inflated from its own layout. The constructor registers the four view types and precomputes
 * image sizes from the screen width; convert then sends each row to the matching render method by
 * its view type. Each render method fills text and images from the item's bean, shows the section
 * header only on the section's first row and the "more" link only when the section holds at least
 * three results. Row taps open the matching detail screen, and "more" posts a ChangeFragmentEvent
 * over EventBus whose position (1 to 4) equals the row's type.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.greenrobot.eventbus.EventBus;
import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.SearchAllMultipleItem;
import org.dravirix.dolphin.tv.ahntv.cn.event.ChangeFragmentEvent;
import org.dravirix.dolphin.tv.ahntv.cn.ui.HuDongDetialActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.NewsDetailActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.PictureSelectActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.VodActivityNew;
import org.dravirix.dolphin.tv.ahntv.cn.ui.WebViewActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.newactivity.NewLiveDetailActivity;
import org.dravirix.dolphin.tv.ahntv.cn.util.DensityUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.ScreenUtils;
import org.dravirix.dolphin.tv.ahntv.cn.widget.GridViewForScrollView;

public class SearchAllAdapter extends BaseMultiItemQuickAdapter<SearchAllMultipleItem, BaseViewHolder> {
    /**
     * Context used for loading images and starting activities; it comes from the constructor.
     */
    private Context mContext;
    /**
     * Pixel sizes fixed at construction for images in interaction rows; picWidth/picHeight size a
     * single image, picWidth2 sizes each of two side-by-side images.
     */
    private int picWidth, picHeight, picWidth2, picHeight2;
    /**
     * Share callback set through setOnShareClick.
     */
    OnShareClick mOnShareClick;

    /**
     * Types 1 to 4 are the values that convert switches on, so an item's type must be one of them
     * to get a layout and be bound.
     */
    public SearchAllAdapter(Context context, List<SearchAllMultipleItem> data) {
        super(data);
        mContext = context;
        addItemType(1, R.layout.item_search_news);
        addItemType(2, R.layout.item_search_video);
        addItemType(3, R.layout.item_search_live);
        addItemType(4, R.layout.item_search_hudong);
        // Example: a 1080px-wide screen where dp2px(24) returns 72 gives picWidth 1008 and
        // picHeight 1008*9/16 = 567, a 16:9 box.
        picWidth = ScreenUtils.getScreenWidth(mContext) - DensityUtils.dp2px(context, 24);
        picHeight = picWidth * 9 / 16;

        // Half of picWidth after a 5dp gap; with picWidth 1008 and a 15px gap, (1008-15)/2 = 496
        // by integer division, and picHeight2 = 496*9/16 = 279.
        picWidth2 = (picWidth - DensityUtils.dp2px(context, 5)) / 2;
        picHeight2 = picWidth2 * 9 / 16;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final SearchAllMultipleItem item) {
        // The view type is the one registered with addItemType; any other value leaves the
        // recycled row exactly as it was last bound.
        switch (holder.getItemViewType()) {
            case 1:
                renderNews(holder, item);
                break;
            case 2:
                renderVideo(holder, item);
                break;
            case 3:
                renderLive(holder, item);
                break;
            case 4:
                renderHudong(holder, item);
                break;
        }
    }

    /**
     * Fills a news row, then sets listeners that open either a web page or the news detail screen.
     */
    private void renderNews(BaseViewHolder holder, final SearchAllMultipleItem item) {

        final LinearLayout linear_title = (LinearLayout) holder.itemView.findViewById(R.id.linear_title);
        final TextView tv_more = (TextView) holder.itemView.findViewById(R.id.tv_more);
        final RelativeLayout relativeLayout = (RelativeLayout) holder.itemView.findViewById(R.id.relative1);
        final TextView tv_title = (TextView) holder.itemView.findViewById(R.id.tv_title);
        final TextView tv_time = (TextView) holder.itemView.findViewById(R.id.tv_time);
        final ImageView img_bg = (ImageView) holder.itemView.findViewById(R.id.img_bg);
        // Rows are recycled, so both branches set visibility; otherwise a reused row could keep a
        // header shown for an earlier first row.
        if (item.getNewPosition() == 0) {
            linear_title.setVisibility(View.VISIBLE);
        } else {
            linear_title.setVisibility(View.GONE);
        }
        // The size is the count of news results in this section, so "more" appears on the header
        // row only once there are three or more.
        if (item.getNewSize() >= 3) {
            tv_more.setVisibility(View.VISIBLE);
        } else {
            tv_more.setVisibility(View.GONE);
        }
        tv_title.setText(item.getNewsBean().getTitle());
        tv_time.setText(item.getNewsBean().getUpdate_time());
        // Image loading failures are caught and printed so that binding continues and the text
        // fields stay filled.
        try {
            Glide.with(mContext)
                    .load(item.getNewsBean().getIcon())
                    .placeholder(R.mipmap.daitipic)
                    .centerCrop()
                    .dontAnimate()
                    .bitmapTransform(new RoundedCornersTransformation(mContext, 4, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(img_bg);
        } catch (Exception e) {
            e.printStackTrace();
        }

        relativeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                System.out.println("----------------------getNewsBean--------------------------" + item.getNewsBean().getEvent_type());
                // An event type of "0" treats the bean's content as a URL and opens it in
                // WebViewActivity; any other value, including null, opens NewsDetailActivity by
                // id.
                if ("0".equals(item.getNewsBean().getEvent_type())) {
                    mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", item.getNewsBean().getContent()));
                } else {
                    Intent intent = new Intent(mContext, NewsDetailActivity.class);
                    // The id is concatenated onto an empty string so the extra is stored as a
                    // String, whatever the bean's id type.
                    intent.putExtra("id", "" + item.getNewsBean().getId());
                    mContext.startActivity(intent);
                }
            }
        });

        // Posting position 1 matches this row's view type; the same pattern uses 2, 3 and 4 in the
        // other render methods.
        tv_more.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ChangeFragmentEvent changeFragmentEvent = new ChangeFragmentEvent();
                changeFragmentEvent.setPosition(1);
                EventBus.getDefault().post(changeFragmentEvent);
            }
        });
    }

    /**
     * Fills a video row with title, time and cover, and opens the video screen on tap.
     */
    private void renderVideo(BaseViewHolder holder, final SearchAllMultipleItem item) {
        final LinearLayout linear_title = (LinearLayout) holder.itemView.findViewById(R.id.linear_title);
        final TextView tv_more = (TextView) holder.itemView.findViewById(R.id.tv_more);
        final RelativeLayout relativeLayout = (RelativeLayout) holder.itemView.findViewById(R.id.relative1);
        final RelativeLayout relative = (RelativeLayout) holder.itemView.findViewById(R.id.relative);
        final ImageView img_bg = (ImageView) holder.itemView.findViewById(R.id.img_bg);
        final TextView tv_jianjie = (TextView) holder.itemView.findViewById(R.id.tv_jianjie);
        final TextView tv_time = (TextView) holder.itemView.findViewById(R.id.tv_time);

        // Header visibility follows the row's position within the video section, with the same
        // two-way reset as in news rows.
        if (item.getVideoPosition() == 0) {
            linear_title.setVisibility(View.VISIBLE);
        } else {
            linear_title.setVisibility(View.GONE);
        }
        if (item.getVideoSize() >= 3) {
            tv_more.setVisibility(View.VISIBLE);
        } else {
            tv_more.setVisibility(View.GONE);
        }

        tv_jianjie.setText(item.getVideoBean().getTitle());
        tv_time.setText(item.getVideoBean().getUpdate_time());
        try {

            // Picasso's fit() sizes the cover to the ImageView's measured bounds, so the view must
            // have a size from its layout.
            Picasso.with(mContext)
                    .load(item.getVideoBean().getCover()).placeholder(R.mipmap.default_img_news).fit().into(img_bg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The video id goes to VodActivityNew as the String extra "vodId".
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(mContext, VodActivityNew.class);
                intent.putExtra("vodId", "" + item.getVideoBean().getId());
                mContext.startActivity(intent);
            }
        });

        // Position 2 is posted, matching the video view type.
        tv_more.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ChangeFragmentEvent changeFragmentEvent = new ChangeFragmentEvent();
                changeFragmentEvent.setPosition(2);
                EventBus.getDefault().post(changeFragmentEvent);
            }
        });
    }

    /**
     * Fills a live row, picks a status badge and opens the live detail screen on tap.
     */
    private void renderLive(BaseViewHolder holder, final SearchAllMultipleItem item) {
        final LinearLayout linear_more = (LinearLayout) holder.itemView.findViewById(R.id.linear_more);
        final TextView tv_more = (TextView) holder.itemView.findViewById(R.id.tv_more);
        final RelativeLayout relativeLayout = (RelativeLayout) holder.itemView.findViewById(R.id.relative1);
        final RelativeLayout relative = (RelativeLayout) holder.itemView.findViewById(R.id.relative);
        final ImageView img_bg = (ImageView) holder.itemView.findViewById(R.id.img_bg);
        final ImageView img_live_style = (ImageView) holder.itemView.findViewById(R.id.img_live_style);
        final TextView tv_jianjie = (TextView) holder.itemView.findViewById(R.id.tv_jianjie);
        final TextView tv_time = (TextView) holder.itemView.findViewById(R.id.tv_time);

        // In live and interaction layouts the header container is named linear_more, yet it is
        // toggled by position exactly as linear_title is in the other rows.
        if (item.getLivePosition() == 0) {
            linear_more.setVisibility(View.VISIBLE);
        } else {
            linear_more.setVisibility(View.GONE);
        }
        if (item.getLiveSize() >= 3) {
            tv_more.setVisibility(View.VISIBLE);
        } else {
            tv_more.setVisibility(View.GONE);
        }
        tv_jianjie.setText(item.getLiveBean().getTitle());
        tv_time.setText(item.getLiveBean().getUpdate_time());

        // Statuses 3, 10 and 1 each map to their own badge resource.
        if (item.getLiveBean().getStatus() == 3) {
            img_live_style.setImageResource(R.mipmap.live_lab_notice_small);
        } else if (item.getLiveBean().getStatus() == 10) {
            img_live_style.setImageResource(R.mipmap.live_lab_live_small);
        } else if (item.getLiveBean().getStatus() == 1) {
            img_live_style.setImageResource(R.mipmap.live_lab_playback_small);
        } else {
            img_live_style.setImageDrawable(null);
        }

        try {

            Picasso.with(mContext)
                    .load(item.getLiveBean().getHeadpic()).placeholder(R.mipmap.default_img_news).fit().into(img_bg);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Status is read again at tap time from the same bean, so the play URL extra is added only
        // for status 1.
        relativeLayout.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(mContext, NewLiveDetailActivity.class);

                // Playback items carry their recorded stream url
                if (item.getLiveBean().getStatus() == 1) {
                    intent.putExtra("play_url", item.getLiveBean().getVideo_url());
                }
                // stream_id is sent for every status, as a String.
                intent.putExtra("stream_id", "" + item.getLiveBean().getId());
                mContext.startActivity(intent);
            }
        });
        // Position 3 is posted, matching the live view type.
        tv_more.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ChangeFragmentEvent changeFragmentEvent = new ChangeFragmentEvent();
                changeFragmentEvent.setPosition(3);
                EventBus.getDefault().post(changeFragmentEvent);
            }
        });
    }

    /**
     * Fills an interaction post row: author, shortened text, up to three image layouts, counts and
     * like state.
     */
    private void renderHudong(BaseViewHolder holder, final SearchAllMultipleItem item) {
        final LinearLayout linear = (LinearLayout) holder.itemView.findViewById(R.id.linear);
        final LinearLayout linear_more = (LinearLayout) holder.itemView.findViewById(R.id.linear_more);
        final TextView tv_more = (TextView) holder.itemView.findViewById(R.id.tv_more);
        final CircleImageView img_head = (CircleImageView) holder.itemView.findViewById(R.id.img_head);
        final TextView tv_name = (TextView) holder.itemView.findViewById(R.id.tv_name);
        final ImageView img_share = (ImageView) holder.itemView.findViewById(R.id.img_share);
        final TextView tv_traffic = (TextView) holder.itemView.findViewById(R.id.tv_traffic);

        final RelativeLayout relative_img_one = (RelativeLayout) holder.itemView.findViewById(R.id.relative_img_one);
        final ImageView img_type_one = (ImageView) holder.itemView.findViewById(R.id.img_type_one);
        final LinearLayout relative_img_two = (LinearLayout) holder.itemView.findViewById(R.id.relative_img_two);
        final ImageView img_type_two1 = (ImageView) holder.itemView.findViewById(R.id.img_type_two1);
        final ImageView img_type_two2 = (ImageView) holder.itemView.findViewById(R.id.img_type_two2);
        final GridViewForScrollView img_gridview = (GridViewForScrollView) holder.itemView.findViewById(R.id.img_gridview);

        final TextView tv_fabu = (TextView) holder.itemView.findViewById(R.id.tv_fabu);
        final LinearLayout linear_praise = (LinearLayout) holder.itemView.findViewById(R.id.linear_praise);
        final ImageView img_zan = (ImageView) holder.itemView.findViewById(R.id.img_zan);
        final TextView tv_zan_num = (TextView) holder.itemView.findViewById(R.id.tv_zan_num);
        final LinearLayout linear_comment = (LinearLayout) holder.itemView.findViewById(R.id.linear_comment);
        final ImageView img_pinglun = (ImageView) holder.itemView.findViewById(R.id.img_pinglun);
        final TextView tv_pinglun_num = (TextView) holder.itemView.findViewById(R.id.tv_pinglun_num);
        View view = (View) holder.itemView.findViewById(R.id.view);

        // The header row is shown only for the first interaction result, as in the other sections.
        if (item.getInteractPosition() == 0) {
            linear_more.setVisibility(View.VISIBLE);
        } else {
            linear_more.setVisibility(View.GONE);
        }
        if (item.getInteractSize() >= 3) {
            tv_more.setVisibility(View.VISIBLE);
        } else {
            tv_more.setVisibility(View.GONE);
        }
        // The avatar goes into a CircleImageView, which crops it to a circle; fit() sizes it to
        // that view.
        tv_name.setText(item.getInteractBean().getNick_name());
        try {
            Picasso.with(mContext).load(item.getInteractBean().getImage_url()).placeholder(R.mipmap.default_img_news).fit().into(img_head);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Text longer than 40 characters is cut to its first 40 and given a suffix; text of 40 or
        // fewer, or null, is set as is.
        if (item.getInteractBean().getContent() != null && item.getInteractBean().getContent().length() > 40) {
            SpannableString spannableString = new SpannableString(item.getInteractBean().getContent().substring(0, 40) + "...全文");
            // Example: a 50-character post becomes 40 characters plus the suffix, and the span
            // from index 40 to the end colours only the appended part, leaving the kept text in
            // its normal colour.
            spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#586E9D")), 40, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//setSpan（设置样式，开始位置，结束位置，模式）
            tv_traffic.setText(spannableString);
        } else {
            tv_traffic.setText(item.getInteractBean().getContent());
        }
        // Exactly one of three image containers is made visible, by image count, and a null or
        // empty list hides all three so recycled rows are reset.
        if (item.getInteractBean().getImage() != null && item.getInteractBean().getImage().size() != 0) {
            if (item.getInteractBean().getImage().size() == 1) {
                relative_img_one.setVisibility(View.VISIBLE);
                relative_img_two.setVisibility(View.GONE);
                img_gridview.setVisibility(View.GONE);
                try {
                    // RGB_565 stores two bytes per pixel with no alpha, and resize to picWidth by
                    // picHeight plus centerCrop fills the 16:9 box.
                    Picasso.with(mContext)
                            .load(item.getInteractBean().getImage().get(0))
                            .placeholder(R.mipmap.default_img_news)
                            .config(Bitmap.Config.RGB_565)
                            .resize(picWidth, picHeight)
                            .centerCrop()
                            .into(img_type_one);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A one-element list is built so the picture viewer gets the same list-plus-index
                // extras as in the two-image case.
                final ArrayList<String> list = new ArrayList<String>();
                list.add(item.getInteractBean().getImage().get(0));
                img_type_one.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PictureSelectActivity.class);
                        // The index is passed as the String "0" rather than an int, and the same
                        // form is used for "1" below.
                        intent.putExtra("position", "0");
                        intent.putStringArrayListExtra("mList", list);
                        mContext.startActivity(intent);
                    }
                });
            } else if (item.getInteractBean().getImage().size() == 2) {
                relative_img_one.setVisibility(View.GONE);
                relative_img_two.setVisibility(View.VISIBLE);
                img_gridview.setVisibility(View.GONE);
                try {
                    // Both images are resized to picWidth2 by picWidth2, giving square tiles;
                    // picHeight2 is not used here.
                    Picasso.with(mContext)
                            .load(item.getInteractBean().getImage().get(0))
                            .placeholder(R.mipmap.default_img_news)
                            .config(Bitmap.Config.RGB_565)
                            .resize(picWidth2, picWidth2)
                            .centerCrop()
                            .into(img_type_two1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    Picasso.with(mContext)
                            .load(item.getInteractBean().getImage().get(1))
                            .placeholder(R.mipmap.default_img_news)
                            .config(Bitmap.Config.RGB_565)
                            .resize(picWidth2, picWidth2)
                            .centerCrop()
                            .into(img_type_two2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Both tiles share one list, and each tap passes its own index so the viewer opens
                // on the tapped image.
                final ArrayList<String> list = new ArrayList<String>();
                list.add(item.getInteractBean().getImage().get(0));
                list.add(item.getInteractBean().getImage().get(1));
                img_type_two1.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PictureSelectActivity.class);
                        intent.putExtra("position", "0");
                        intent.putStringArrayListExtra("mList", list);
                        mContext.startActivity(intent);
                    }
                });
                img_type_two2.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PictureSelectActivity.class);
                        intent.putExtra("position", "1");
                        intent.putStringArrayListExtra("mList", list);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                relative_img_one.setVisibility(View.GONE);
                relative_img_two.setVisibility(View.GONE);
                img_gridview.setVisibility(View.VISIBLE);
                img_gridview.setAdapter(new HudongImaViewAdapter(mContext, item.getInteractBean().getImage()));
            }
        } else {

            // With no images all three containers are hidden, so the row shows text only.
            relative_img_one.setVisibility(View.GONE);
            relative_img_two.setVisibility(View.GONE);
            img_gridview.setVisibility(View.GONE);
        }
        tv_fabu.setText(item.getInteractBean().getCreate_time());
        // Counts are concatenated onto an empty string because setText with an int would be read
        // as a string resource id.
        tv_zan_num.setText("" + item.getInteractBean().getLike_count());
        tv_pinglun_num.setText("" + item.getInteractBean().getComment_count());
        // The like flag chooses between two icon resources, set as the view's background rather
        // than its image.
        if (item.getInteractBean().isIs_like()) {
            img_zan.setBackgroundResource(R.mipmap.home_icon_good_small);
        } else {
            img_zan.setBackgroundResource(R.mipmap.home_icon_good);
        }
        // Tapping the post body opens HuDongDetialActivity with the post id as a String.
        linear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                Intent intent = new Intent(mContext, HuDongDetialActivity.class);
                intent.putExtra("id", "" + item.getInteractBean().getId());
                mContext.startActivity(intent);
            }
        });
        // Position 4 is posted, matching the interaction view type.
        tv_more.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ChangeFragmentEvent changeFragmentEvent = new ChangeFragmentEvent();
                changeFragmentEvent.setPosition(4);
                EventBus.getDefault().post(changeFragmentEvent);
            }
        });
    }

    /**
     * Stores the share callback; calling it again replaces the one stored before.
     */
    public void setOnShareClick(OnShareClick mOnShareClick) {
        this.mOnShareClick = mOnShareClick;
    }

    /**
     * Callback receiving the URL of the item to share.
     */
    public interface OnShareClick {
        void setShareClick(String url);
    }
}
