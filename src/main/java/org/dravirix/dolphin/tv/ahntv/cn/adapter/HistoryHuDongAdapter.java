/*
 * Binds the interaction-history list: each row of item type 1 shows the poster's name and avatar,
 * post text cut to 40 characters, an image area chosen by image count, and like and comment
 * counts. The constructor derives the image sizes from the screen width once, and renderDate reads
 * them for every row. Taps open the detail screen or the picture viewer, or send a like through
 * ZanManager. A successful like updates the item in place and redraws the whole list. Share taps
 * go to the listener set by setOnShareClick, which must be set before any share icon is tapped.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.BaseBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.HistoryHudongMultipleItem;
import org.dravirix.dolphin.tv.ahntv.cn.manange.ZanManager;
import org.dravirix.dolphin.tv.ahntv.cn.ui.HuDongDetialActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.PictureSelectActivity;
import org.dravirix.dolphin.tv.ahntv.cn.util.DensityUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.ScreenUtils;
import org.dravirix.dolphin.tv.ahntv.cn.widget.GridViewForScrollView;

public class HistoryHuDongAdapter extends BaseMultiItemQuickAdapter<HistoryHudongMultipleItem, BaseViewHolder> {
    private Context mContext;
    private int picWidth;//一张图片时候的焦点图尺寸
    private int picHeight;
    private int picWidth2;//两张图片尺寸
    private int picHeight2;



    /**
     * data is handed to the base adapter as is; only view type 1 is registered, so no layout is
     * mapped for items that report any other type.
     */
    public HistoryHuDongAdapter(Context context,List data) {
        super(data);
        this.mContext = context;
        addItemType(1, R.layout.item_hudong);
        // Example: a 1080px screen at density 3 gives 1080 - 72 = 1008px wide and 1008*9/16 =
        // 567px high.
        picWidth = ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context,24);
        picHeight = picWidth*9/16;
        // Two images share the row with a 5dp gap between them: (1008 - 15)/2 = 496px each with
        // integer division, and 496*9/16 = 279px for picHeight2.
        picWidth2 = (picWidth - DensityUtils.dp2px(context,5))/2;
        picHeight2 = picWidth2*9/16;
    }


    @Override
    protected void convert(BaseViewHolder helper, HistoryHudongMultipleItem item) {
        // Only type 1 is rendered; rows of other view types fall through and stay unbound.
        switch (helper.getItemViewType()) {
            case 1:
                renderDate(helper, item);
                break;
        }
    }





    /**
     * 互动
     *
     * @param helper
     * @param item
     */
    private void renderDate(final BaseViewHolder helper, final HistoryHudongMultipleItem item) {

        // Views are looked up on every bind rather than cached in the holder. Each visibility and
        // listener below is set again on every call because rows are recycled and would otherwise
        // keep the previous item's state.
        LinearLayout linear = helper.itemView.findViewById(R.id.linear);
        CircleImageView imgHead = helper.itemView.findViewById(R.id.img_head);
        TextView tvName = helper.itemView.findViewById(R.id.tv_name);
        ImageView imgShare = helper.itemView.findViewById(R.id.img_share);

        TextView tvTraffic = helper.itemView.findViewById(R.id.tv_traffic);

        //显示图片群的时候 显示哪一个，显示一张大大图 俩张小图
        RelativeLayout relativeImgOne = helper.itemView.findViewById(R.id.relative_img_one);
        ImageView imgTypeOne = helper.itemView.findViewById(R.id.img_type_one);
        LinearLayout relativeImgTwo = helper.itemView.findViewById(R.id.relative_img_two);
        ImageView imgTypeTwo1 = helper.itemView.findViewById(R.id.img_type_two1);
        ImageView imgTypeTwo2 = helper.itemView.findViewById(R.id.img_type_two2);

        GridViewForScrollView imgGridview = helper.itemView.findViewById(R.id.img_gridview);

        TextView tvFabu = helper.itemView.findViewById(R.id.tv_fabu);
        LinearLayout linearPraise = helper.itemView.findViewById(R.id.linear_praise);
        ImageView imgZan = helper.itemView.findViewById(R.id.img_zan);
        TextView tvZanNum = helper.itemView.findViewById(R.id.tv_zan_num);
        LinearLayout linearComment = helper.itemView.findViewById(R.id.linear_comment);
        ImageView imgPinglun = helper.itemView.findViewById(R.id.img_pinglun);
        TextView tvPinglunNum = helper.itemView.findViewById(R.id.tv_pinglun_num);

        LinearLayout llComment = helper.itemView.findViewById(R.id.ll_comment);
        TextView tvComment1 = helper.itemView.findViewById(R.id.tv_comment1);
        TextView tvComment2 = helper.itemView.findViewById(R.id.tv_comment2);
        TextView tvAllComment = helper.itemView.findViewById(R.id.tv_all_comment);
        helper.itemView.findViewById(R.id.view);


        tvName.setText(item.getDataBean().getNick_name());
        // A failed avatar load is only logged, so the rest of the row still binds.
        try {
            Picasso.with(mContext).load(item.getDataBean().getImage_url()).placeholder(R.mipmap.me_icon_qaa).fit().into(imgHead);
        } catch (Exception e) {
            e.printStackTrace();
        }

        //设置正文的展开阅读全文
        if (item.getDataBean().getContent() != null && item.getDataBean().getContent().length() > 40) {
            SpannableString spannable = new SpannableString(item.getDataBean().getContent().substring(0, 40)+"...全文");
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#586E9D")), 40, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvTraffic.setText(spannable);

        } else {
            tvTraffic.setText(item.getDataBean().getContent());
        }

        // The image area is chosen by count: one image uses the large 16:9 frame, two use a
        // side-by-side pair, and three or more go to the grid. A null or empty list hides all
        // three. Each branch sets all three visibilities, so a recycled row never shows two areas.
        if (item.getDataBean().getImage() != null && item.getDataBean().getImage().size() != 0) {
            if (item.getDataBean().getImage().size() == 1) {
                relativeImgOne.setVisibility(View.VISIBLE);
                relativeImgTwo.setVisibility(View.GONE);
                imgGridview.setVisibility(View.GONE);
                // The cast requires imgTypeOne to sit in a RelativeLayout in the item layout; its
                // width and height are overwritten with the precomputed 16:9 size.
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) imgTypeOne.getLayoutParams();
                layoutParams.width = picWidth;
                layoutParams.height = picHeight;
                imgTypeOne.setLayoutParams(layoutParams);
                try {
                    Glide.with(mContext).load(item.getDataBean().getImage().get(0)).placeholder(R.mipmap.default_img_news).centerCrop().bitmapTransform(new RoundedCornersTransformation(mContext, 4, 0, RoundedCornersTransformation.CornerType.ALL)).into(imgTypeOne);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The one-URL list is captured by the click listener and passed to
                // PictureSelectActivity, with position "0" sent as a string extra.
                ArrayList<String> mListOne = new ArrayList<>();
                mListOne.add(item.getDataBean().getImage().get(0));
                imgTypeOne.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PictureSelectActivity.class);
                        intent.putExtra("position", "0");
                        intent.putStringArrayListExtra("mList", mListOne);
                        mContext.startActivity(intent);
                    }
                });
            } else if (item.getDataBean().getImage().size() == 2) {
                relativeImgOne.setVisibility(View.GONE);
                relativeImgTwo.setVisibility(View.VISIBLE);
                imgGridview.setVisibility(View.GONE);

                // Both pair images are made square, with picWidth2 on each side.
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) imgTypeTwo1.getLayoutParams();
                layoutParams.width = picWidth2;
                layoutParams.height = picWidth2;
                imgTypeTwo1.setLayoutParams(layoutParams);
                try {
                    Glide.with(mContext).load(item.getDataBean().getImage().get(0)).placeholder(R.mipmap.default_img_news).centerCrop().dontAnimate().bitmapTransform(new RoundedCornersTransformation(mContext, 4, 0, RoundedCornersTransformation.CornerType.ALL)).into(imgTypeTwo1);

                } catch (Exception e) {
                    e.printStackTrace();
                }

                LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) imgTypeTwo2.getLayoutParams();
                layoutParams1.width = picWidth2;
                layoutParams1.height = picWidth2;
                imgTypeTwo2.setLayoutParams(layoutParams1);
                try {
                    Glide.with(mContext).load(item.getDataBean().getImage().get(1)).placeholder(R.mipmap.default_img_news).centerCrop().dontAnimate().bitmapTransform(new RoundedCornersTransformation(mContext, 4, 0, RoundedCornersTransformation.CornerType.ALL)).into(imgTypeTwo2);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Both listeners share this two-URL list and differ only in the start position,
                // "0" or "1", so the viewer opens at the tapped image.
                ArrayList<String> mListTwo = new ArrayList<>();
                mListTwo.add(item.getDataBean().getImage().get(0));
                mListTwo.add(item.getDataBean().getImage().get(1));
                imgTypeTwo1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PictureSelectActivity.class);
                        intent.putExtra("position", "0");
                        intent.putStringArrayListExtra("mList", mListTwo);
                        mContext.startActivity(intent);
                    }
                });
                imgTypeTwo2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, PictureSelectActivity.class);
                        intent.putExtra("position", "1");
                        intent.putStringArrayListExtra("mList", mListTwo);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                relativeImgOne.setVisibility(View.GONE);
                relativeImgTwo.setVisibility(View.GONE);
                imgGridview.setVisibility(View.VISIBLE);
                // A new grid adapter is built on each bind from the item's full image list.
                imgGridview.setAdapter(new HudongImaViewAdapter(mContext, item.getDataBean().getImage()));
            }
        } else {
            relativeImgOne.setVisibility(View.GONE);
            relativeImgTwo.setVisibility(View.GONE);
            imgGridview.setVisibility(View.GONE);
        }

        // The like and comment counts are turned into text by concatenating them with an empty
        // string.
        tvFabu.setText(item.getDataBean().getUpdate_time());
        tvZanNum.setText( "" + item.getDataBean().getLike_count());
        tvPinglunNum.setText("" + item.getDataBean().getComment_count());

        //隐藏评论区
        llComment.setVisibility(View.GONE);


        //分享
        imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item id goes to the listener as a string. There is no null check, so
                // setOnShareClick must have been called before this tap.
                mOnShareClick.setShareClick(""+item.getDataBean().getId());
            }
        });

        //点赞
        if (item.getDataBean().isIs_like()) {
            imgZan.setBackgroundResource(R.mipmap.home_icon_good_small);
        } else {
            imgZan.setBackgroundResource(R.mipmap.home_icon_good);
        }
        //点赞
        linearPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second like is refused locally with a toast, and no request is made.
                if (item.getDataBean().isIs_like()) {
                    ToastUtils.showShort("您已经点过赞了，不能重复点赞哦！");
                } else {
                    // The id and the argument "6" go to ZanManager, which passes the raw response
                    // string to onSuccess or calls onFail.
                    ZanManager.getInstance().praise(mContext,""+item.getDataBean().getId(),"6", new ZanManager.Callback() {
                        @Override
                        public void onSuccess(String detail) {

                            try {
                                // The response is parsed as a BaseBean, and only resultCode "000"
                                // counts as success. Any parse or conversion exception is
                                // swallowed by the empty catch, so nothing is shown in that case.
                                BaseBean baseBean = new Gson().fromJson(detail, BaseBean.class);
                                if (baseBean.resultCode.equals("000")) {
                                    ToastUtils.showShort(baseBean.message);
                                    // On success the flag and count are changed on the bound item
                                    // itself, so the change survives rebinds. The count string is
                                    // parsed, incremented and stored back (for example "12"
                                    // becomes "13"), and notifyDataSetChanged rebinds every
                                    // visible row to show it.
                                    item.getDataBean().setIs_like(true);
                                    item.getDataBean().setLike_count(""+(Integer.parseInt(item.getDataBean().getLike_count())+1));
                                    notifyDataSetChanged();
                                } else {
                                    ToastUtils.showShort(baseBean.message);
                                }
                            } catch (Exception e) {
                            }
                        }

                        @Override
                        public void onFail() {
                            ToastUtils.showShort("点赞失败");
                        }
                    });
                }
            }
        });

        //点击详情
        linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The detail screen receives the item id as a string extra under "id".
                mContext.startActivity(new Intent(mContext, HuDongDetialActivity.class).putExtra("id",""+item.getDataBean().getId()));
            }
        });



    }

    /**
     * Share listener; it stays null until setOnShareClick is called.
     */
    OnShareClick mOnShareClick;
    public void setOnShareClick(OnShareClick onShareClick) {
        mOnShareClick = onShareClick;
    }
    /**
     * Callback that receives the id of the row whose share icon was tapped.
     */
    public interface OnShareClick {
        void setShareClick(String id);
    }
}
