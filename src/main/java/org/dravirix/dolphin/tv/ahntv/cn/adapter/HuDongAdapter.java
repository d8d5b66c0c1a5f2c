/*
 * Binds community-post items into a list through the BaseMultiItemQuickAdapter library, with view
 * type 1 as the only registered type and rendered by renderDate. For each row, renderDate reads
 * everything from the item's data bean. It fills in the author, avatar and content, picks one of
 * three image layouts by image count, shows counters and up to two reply previews, and wires the
 * click handlers. User actions that change state write into that same bean and then call
 * notifyDataSetChanged, so the next bind redraws from the updated bean. These actions are
 * expanding a reply and liking a post. Share taps go to the OnShareClick listener, so
 * setOnShareClick must be called before any share icon can be tapped.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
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

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.BaseBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.HudongMultipleItem;
import org.dravirix.dolphin.tv.ahntv.cn.manange.ZanManager;
import org.dravirix.dolphin.tv.ahntv.cn.ui.HuDongDetialActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.PictureSelectActivity;
import org.dravirix.dolphin.tv.ahntv.cn.util.DensityUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.ScreenUtils;
import org.dravirix.dolphin.tv.ahntv.cn.widget.GridViewForScrollView;

public class HuDongAdapter extends BaseMultiItemQuickAdapter<HudongMultipleItem, BaseViewHolder> {
    /**
     * Used to build Glide requests, the span-free intents and activity launches for every row, so
     * it must be able to start activities.
     */
    private Context mContext;
    /**
     * Width in pixels of a single image: screen width minus 24dp. With a 1080px screen and
     * dp2px(24) giving 72, this is 1008.
     */
    private int picWidth;
    /**
     * 16:9 height for the single image; integer math truncates, so 1008 * 9 / 16 gives 567.
     */
    private int picHeight;
    /**
     * Width of each tile in the two-image row: half of picWidth after a 5dp gap. With dp2px(5)
     * giving 15, (1008 - 15) / 2 is 496 after integer division.
     */
    private int picWidth2;
    private int picHeight2;
    /**
     * Receives share taps; set through setOnShareClick and read without a null check inside the
     * share click handler.
     */
    OnShareClick mOnShareClick;

    /**
     * The base adapter maps each item's type to a layout, and only type 1 is mapped here to
     * item_hudong. The image sizes are computed once from the screen width at construction, so
     * they do not follow later size changes.
     */
    public HuDongAdapter(Context context, List data) {
        super(data);
        mContext = context;
        addItemType(1, R.layout.item_hudong);
        picWidth = ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 24.0F);
        picHeight = (int) (picWidth * 9 / 16);
        picWidth2 = (picWidth - DensityUtils.dp2px(context, 5.0F)) / 2;
        picHeight2 = (int) (picWidth2 * 9 / 16);

    }

    /**
     * Called by the base adapter each time a row is bound; item types other than 1 fall through
     * the switch and leave the row's views untouched.
     */
    @Override
    protected void convert(BaseViewHolder helper, final HudongMultipleItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                renderDate(helper, item);
                break;
        }
    }

    /**
     * Looks up every view with findViewById on each bind. Because rows are recycled, each section
     * below sets visibility, text and listeners on every path, so that state left from a
     * previously bound item does not show through.
     */
    private void renderDate(BaseViewHolder helper, final HudongMultipleItem item) {
        LinearLayout linear = helper.itemView.findViewById(R.id.linear);
        final CircleImageView img_head = helper.itemView.findViewById(R.id.img_head);
        TextView tv_name = helper.itemView.findViewById(R.id.tv_name);
        ImageView img_share = helper.itemView.findViewById(R.id.img_share);
        TextView tv_traffic = helper.itemView.findViewById(R.id.tv_traffic);
        RelativeLayout relative_img_one = helper.itemView.findViewById(R.id.relative_img_one);
        final ImageView img_type_one = helper.itemView.findViewById(R.id.img_type_one);
        LinearLayout relative_img_two = helper.itemView.findViewById(R.id.relative_img_two);
        final ImageView img_type_two1 = helper.itemView.findViewById(R.id.img_type_two1);
        final ImageView img_type_two2 = helper.itemView.findViewById(R.id.img_type_two2);
        GridViewForScrollView img_gridview = helper.itemView.findViewById(R.id.img_gridview);
        TextView tv_fabu = helper.itemView.findViewById(R.id.tv_fabu);
        LinearLayout linear_praise = helper.itemView.findViewById(R.id.linear_praise);
        final ImageView img_zan = helper.itemView.findViewById(R.id.img_zan);
        TextView tv_zan_num = helper.itemView.findViewById(R.id.tv_zan_num);
        LinearLayout linear_comment = helper.itemView.findViewById(R.id.linear_comment);
        ImageView img_pinglun = helper.itemView.findViewById(R.id.img_pinglun);
        TextView tv_pinglun_num = helper.itemView.findViewById(R.id.tv_pinglun_num);
        LinearLayout ll_comment = helper.itemView.findViewById(R.id.ll_comment);
        final TextView tv_comment1 = helper.itemView.findViewById(R.id.tv_comment1);
        final TextView tv_comment2 = helper.itemView.findViewById(R.id.tv_comment2);
        final TextView tv_all_comment = helper.itemView.findViewById(R.id.tv_all_comment);
        View view = helper.itemView.findViewById(R.id.view);

        tv_name.setText(item.getDataBean().getNick_name());
        // Glide can throw, for example when the context's activity is already destroyed. The catch
        // only logs, so a failed avatar load does not stop the rest of the row from binding. The
        // transformation rounds all corners with radius 4 and margin 0.
        try {
            Glide.with(mContext)
                    .load(item.getDataBean().getImage_url())
                    .placeholder(R.mipmap.me_icon_qaa)
                    .centerCrop()
                    .dontAnimate()
                    .bitmapTransform(new RoundedCornersTransformation(mContext, 4, 0, RoundedCornersTransformation.CornerType.ALL))
                    .into(img_head);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Content longer than 40 characters is cut to its first 40, followed by "..." and the
        // two-character label. Content of exactly 40 characters is shown whole.
        if (item.getDataBean().getContent() != null && item.getDataBean().getContent().length() > 40) {
            String str = item.getDataBean().getContent().substring(0, 40) + "..." + "全文";
            SpannableString msp = new SpannableString(str);
            int bluecolor= Color.parseColor("#586E9D");
            // The span runs from index 40 to the end, coloring only the appended "...全文". For a
            // 100-character post, the string is 45 long and the span covers [40, 45).
            msp.setSpan(new ForegroundColorSpan(bluecolor), 40, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_traffic.setText(msp);
        } else {
            // Short or null content is set as is; a null text shows as empty in a TextView.
            tv_traffic.setText(item.getDataBean().getContent());
        }

        // Chooses the image layout by count: none or null hides all three containers, 1 uses the
        // wide single image, 2 uses two square tiles, and 3 or more uses the grid. Every branch
        // sets all three visibilities because recycled rows may arrive showing another layout.
        if (item.getDataBean().getImage() == null || item.getDataBean().getImage().size() == 0) {
            relative_img_one.setVisibility(View.GONE);
            relative_img_two.setVisibility(View.GONE);
            img_gridview.setVisibility(View.GONE);
        } else if (item.getDataBean().getImage().size() == 1) {
            relative_img_one.setVisibility(View.VISIBLE);
            relative_img_two.setVisibility(View.GONE);
            img_gridview.setVisibility(View.GONE);

            // The cast assumes img_type_one sits in a RelativeLayout in item_hudong, and a
            // different parent type would throw ClassCastException. The size is set before loading
            // so centerCrop fills a fixed 16:9 box, for example 1008 by 567.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) img_type_one.getLayoutParams();
            layoutParams.width = picWidth;
            layoutParams.height = picHeight;
            img_type_one.setLayoutParams(layoutParams);
            try {
                Glide.with(mContext)
                        .load(item.getDataBean().getImage().get(0))
                        .placeholder(R.mipmap.default_img_news)
                        .centerCrop()
                        .bitmapTransform(new RoundedCornersTransformation(mContext, 4, 0, RoundedCornersTransformation.CornerType.ALL))
                        .into(img_type_one);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // A fresh one-element list is built on each bind and captured by the new listener. A
            // recycled view therefore opens this row's image, not an earlier row's.
            final ArrayList<String> mListOne = new ArrayList<>();
            mListOne.add(item.getDataBean().getImage().get(0));
            img_type_one.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PictureSelectActivity.class);
                    // The position travels as the String "0", not an int, so the receiving
                    // activity has to read it as a string extra.
                    intent.putExtra("position", "" + 0);
                    intent.putStringArrayListExtra("mList", mListOne);
                    mContext.startActivity(intent);
                }
            });
        } else if (item.getDataBean().getImage().size() == 2) {
            relative_img_one.setVisibility(View.GONE);
            relative_img_two.setVisibility(View.VISIBLE);
            img_gridview.setVisibility(View.GONE);

            // Both tiles use picWidth2 for width and height, making them square, for example 496
            // by 496.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img_type_two1.getLayoutParams();
            layoutParams.width = picWidth2;
            layoutParams.height = picWidth2;
            img_type_two1.setLayoutParams(layoutParams);
            try {
                Glide.with(mContext)
                        .load(item.getDataBean().getImage().get(0))
                        .placeholder(R.mipmap.default_img_news)
                        .centerCrop()
                        .dontAnimate()
                        .bitmapTransform(new RoundedCornersTransformation(mContext, 4, 0, RoundedCornersTransformation.CornerType.ALL))
                        .into(img_type_two1);
            } catch (Exception e) {
                e.printStackTrace();
            }

            LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) img_type_two2.getLayoutParams();
            layoutParams1.width = picWidth2;
            layoutParams1.height = picWidth2;
            img_type_two2.setLayoutParams(layoutParams1);
            try {
                Glide.with(mContext)
                        .load(item.getDataBean().getImage().get(1))
                        .placeholder(R.mipmap.default_img_news)
                        .centerCrop()
                        .dontAnimate()
                        .bitmapTransform(new RoundedCornersTransformation(mContext, 4, 0, RoundedCornersTransformation.CornerType.ALL))
                        .into(img_type_two2);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Both tiles share one two-element list. The position extra, "0" for the left tile and
            // "1" for the right, tells the viewer which image to show first.
            final ArrayList<String> mListTwo = new ArrayList<>();
            mListTwo.add(item.getDataBean().getImage().get(0));
            mListTwo.add(item.getDataBean().getImage().get(1));
            img_type_two1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PictureSelectActivity.class);
                    intent.putExtra("position", "" + 0);
                    intent.putStringArrayListExtra("mList", mListTwo);
                    mContext.startActivity(intent);
                }
            });
            img_type_two2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, PictureSelectActivity.class);
                    intent.putExtra("position", "" + 1);
                    intent.putStringArrayListExtra("mList", mListTwo);
                    mContext.startActivity(intent);
                }
            });
        } else {
            relative_img_one.setVisibility(View.GONE);
            relative_img_two.setVisibility(View.GONE);
            img_gridview.setVisibility(View.VISIBLE);

            // For three or more images, a new grid adapter is created on each bind and given the
            // whole image list, with no limit on the count.
            img_gridview.setAdapter(new HudongImaViewAdapter(mContext, item.getDataBean().getImage()));
        }

        tv_fabu.setText(item.getDataBean().getUpdate_time());
        // The counts are turned into text by string concatenation. The like count is stored as a
        // String, as the like handler below parses and rewrites it.
        tv_zan_num.setText("" + item.getDataBean().getLike_count());
        tv_pinglun_num.setText("" + item.getDataBean().getComment_count());

        // Any exception in the reply section is swallowed without logging. The comment views then
        // stay in whatever state they reached before the throw.
        try {
            // With no replies, the whole comment block is hidden, and the per-reply views inside
            // it are left unchanged.
            if (item.getDataBean().getReply() == null || item.getDataBean().getReply().size() == 0) {
                ll_comment.setVisibility(View.GONE);
            } else {
                ll_comment.setVisibility(View.VISIBLE);


                // A single reply shows only the first comment line. The second line is hidden so a
                // recycled row does not keep showing an old second reply.
                if (item.getDataBean().getReply().size() == 1) {
                    tv_comment1.setVisibility(View.VISIBLE);
                    tv_comment2.setVisibility(View.GONE);

                    // An expanded reply shows its full text. An empty or null nickname is replaced
                    // by the fixed label "手机用户", and the black span starts after the label and
                    // colon. For the 4-character label that is index 5, so only the label keeps
                    // the TextView's own color.
                    if (item.getDataBean().getReply().get(0).isShowAll()) {
                        if (TextUtils.isEmpty(item.getDataBean().getReply().get(0).getNick_name())) {
                            String str = "手机用户:" + item.getDataBean().getReply().get(0).getContent();
                            SpannableString msp = new SpannableString(str);
                            int blackColor = Color.parseColor("#000000");
                            msp.setSpan(new ForegroundColorSpan(blackColor), "手机用户".length() + 1, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv_comment1.setText(msp);
                        } else {
                            String str = item.getDataBean().getReply().get(0).getNick_name() + ":" + item.getDataBean().getReply().get(0).getContent();
                            SpannableString msp = new SpannableString(str);
                            int blackColor = Color.parseColor("#000000");
                            // The black span starts at nickname length + 1, just past the colon.
                            // For the nickname "Ann", the span runs from index 4 to the end.
                            msp.setSpan(new ForegroundColorSpan(blackColor), item.getDataBean().getReply().get(0).getNick_name().length() + 1, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv_comment1.setText(msp);
                        }
                    } else {
                        // Only a collapsed reply gets this listener. Tapping it marks reply 0 as
                        // expanded in the bean and rebinds every row, so the branch above then
                        // renders the full text.
                        tv_comment1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                item.getDataBean().getReply().get(0).setShowAll(true);
                                notifyDataSetChanged();
                            }
                        });

                        if (TextUtils.isEmpty(item.getDataBean().getReply().get(0).getNick_name())) {
                            // Up to 50 characters, or null content, is shown whole, with the same
                            // label and span layout as the expanded case.
                            if (item.getDataBean().getReply().get(0).getContent() == null || item.getDataBean().getReply().get(0).getContent().length() <= 50) {
                                String str = "手机用户:" + item.getDataBean().getReply().get(0).getContent();
                                SpannableString msp = new SpannableString(str);
                                int blackColor = Color.parseColor("#000000");
                                msp.setSpan(new ForegroundColorSpan(blackColor), "手机用户".length() + 1, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tv_comment1.setText(msp);
                            } else {
                                // Longer content is cut to 50 characters and followed by "..." and
                                // a 6-character prompt, giving 5 + 50 + 3 + 6 = 64 characters.
                                String str = "手机用户:" + item.getDataBean().getReply().get(0).getContent().substring(0, 50) + "..." + "点击查看更多";
                                SpannableString msp = new SpannableString(str);
                                int blackColor = Color.parseColor("#000000");
                                msp.setSpan(new ForegroundColorSpan(blackColor), "手机用户".length() + 1, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                int bluecolor = Color.parseColor("#586E9D");
                                // The black span covers [5, 64), and a second, blue span is added
                                // over [55, 64), which is the "..." and prompt. Its start is the
                                // label length plus the 50 kept characters plus the colon.
                                msp.setSpan(new ForegroundColorSpan(bluecolor), "手机用户".length() + 50 + 1, msp.length(), Spanned.SPAN_MARK_POINT);
                                tv_comment1.setText(msp);
                            }
                        } else {
                            if (item.getDataBean().getReply().get(0).getContent() == null || item.getDataBean().getReply().get(0).getContent().length() <= 50) {
                                String str = item.getDataBean().getReply().get(0).getNick_name() + ":" + item.getDataBean().getReply().get(0).getContent();
                                SpannableString msp = new SpannableString(str);
                                int blackColor = Color.parseColor("#000000");
                                msp.setSpan(new ForegroundColorSpan(blackColor), item.getDataBean().getReply().get(0).getNick_name().length() + 1, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tv_comment1.setText(msp);
                            } else {
                                // The same truncation with a real nickname: for "Ann", the string
                                // is 3 + 1 + 50 + 3 + 6 = 63 characters long.
                                String str = item.getDataBean().getReply().get(0).getNick_name() + ":" + item.getDataBean().getReply().get(0).getContent().substring(0, 50) + "..." + "点击查看更多";
                                SpannableString msp = new SpannableString(str);
                                int blackColor = Color.parseColor("#000000");
                                msp.setSpan(new ForegroundColorSpan(blackColor), item.getDataBean().getReply().get(0).getNick_name().length() + 1, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                int bluecolor = Color.parseColor("#586E9D");
                                // With a 3-character nickname, the blue span starts at 3 + 50 + 1
                                // = 54, right after the 50 kept characters.
                                msp.setSpan(new ForegroundColorSpan(bluecolor), item.getDataBean().getReply().get(0).getNick_name().length() + 50 + 1, msp.length(), Spanned.SPAN_MARK_POINT);
                                tv_comment1.setText(msp);
                            }
                        }
                    }


                } else if (item.getDataBean().getReply().size() >= 2) {
                    tv_comment1.setVisibility(View.VISIBLE);
                    tv_comment2.setVisibility(View.VISIBLE);

                    if (item.getDataBean().getReply().get(0).isShowAll()) {
                        if (TextUtils.isEmpty(item.getDataBean().getReply().get(0).getNick_name())) {
                            String str = "手机用户:" + item.getDataBean().getReply().get(0).getContent();
                            SpannableString msp = new SpannableString(str);
                            int blackColor = Color.parseColor("#000000");
                            msp.setSpan(new ForegroundColorSpan(blackColor), "手机用户".length() + 1, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv_comment1.setText(msp);
                        } else {
                            String str = item.getDataBean().getReply().get(0).getNick_name() + ":" + item.getDataBean().getReply().get(0).getContent();
                            SpannableString msp = new SpannableString(str);
                            int blackColor = Color.parseColor("#000000");
                            msp.setSpan(new ForegroundColorSpan(blackColor), item.getDataBean().getReply().get(0).getNick_name().length() + 1, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv_comment1.setText(msp);
                        }
                    } else {
                        // Expanding reply 0 here behaves as in the single-reply case and has no
                        // effect on reply 1, which keeps its own flag.
                        tv_comment1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                item.getDataBean().getReply().get(0).setShowAll(true);
                                notifyDataSetChanged();
                            }
                        });

                        if (TextUtils.isEmpty(item.getDataBean().getReply().get(0).getNick_name())) {
                            if (item.getDataBean().getReply().get(0).getContent() == null || item.getDataBean().getReply().get(0).getContent().length() <= 50) {
                                String str = "手机用户:" + item.getDataBean().getReply().get(0).getContent();
                                SpannableString msp = new SpannableString(str);
                                int blackColor = Color.parseColor("#000000");
                                msp.setSpan(new ForegroundColorSpan(blackColor), "手机用户".length() + 1, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tv_comment1.setText(msp);
                            } else {
                                String str = "手机用户:" + item.getDataBean().getReply().get(0).getContent().substring(0, 50) + "..." + "点击查看更多";
                                SpannableString msp = new SpannableString(str);
                                int blackColor = Color.parseColor("#000000");
                                msp.setSpan(new ForegroundColorSpan(blackColor), "手机用户".length() + 1, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                int bluecolor = Color.parseColor("#586E9D");
                                msp.setSpan(new ForegroundColorSpan(bluecolor), "手机用户".length() + 50 + 1, msp.length(), Spanned.SPAN_MARK_POINT);
                                tv_comment1.setText(msp);
                            }
                        } else {
                            if (item.getDataBean().getReply().get(0).getContent() == null || item.getDataBean().getReply().get(0).getContent().length() <= 50) {
                                String str = item.getDataBean().getReply().get(0).getNick_name() + ":" + item.getDataBean().getReply().get(0).getContent();
                                SpannableString msp = new SpannableString(str);
                                int blackColor = Color.parseColor("#000000");
                                msp.setSpan(new ForegroundColorSpan(blackColor), item.getDataBean().getReply().get(0).getNick_name().length() + 1, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tv_comment1.setText(msp);
                            } else {
                                String str = item.getDataBean().getReply().get(0).getNick_name() + ":" + item.getDataBean().getReply().get(0).getContent().substring(0, 50) + "..." + "点击查看更多";
                                SpannableString msp = new SpannableString(str);
                                int blackColor = Color.parseColor("#000000");
                                msp.setSpan(new ForegroundColorSpan(blackColor), item.getDataBean().getReply().get(0).getNick_name().length() + 1, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                int bluecolor = Color.parseColor("#586E9D");
                                msp.setSpan(new ForegroundColorSpan(bluecolor), item.getDataBean().getReply().get(0).getNick_name().length() + 50 + 1, msp.length(), Spanned.SPAN_MARK_POINT);
                                tv_comment1.setText(msp);
                            }
                        }
                    }


                    // Reply 1 follows the same expanded, short and truncated rules as reply 0,
                    // using index 1 throughout and writing to tv_comment2.
                    if (item.getDataBean().getReply().get(1).isShowAll()) {
                        if (TextUtils.isEmpty(item.getDataBean().getReply().get(1).getNick_name())) {
                            String str = "手机用户:" + item.getDataBean().getReply().get(1).getContent();
                            SpannableString msp = new SpannableString(str);
                            int blackColor = Color.parseColor("#000000");
                            msp.setSpan(new ForegroundColorSpan(blackColor), "手机用户".length() + 1, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv_comment2.setText(msp);
                        } else {
                            String str = item.getDataBean().getReply().get(1).getNick_name() + ":" + item.getDataBean().getReply().get(1).getContent();
                            SpannableString msp = new SpannableString(str);
                            int blackColor = Color.parseColor("#000000");
                            msp.setSpan(new ForegroundColorSpan(blackColor), item.getDataBean().getReply().get(1).getNick_name().length() + 1, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv_comment2.setText(msp);
                        }
                    } else {
                        // Sets only reply 1's flag, so each of the two previews can be expanded on
                        // its own before the full rebind.
                        tv_comment2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                item.getDataBean().getReply().get(1).setShowAll(true);
                                notifyDataSetChanged();
                            }
                        });

                        if (TextUtils.isEmpty(item.getDataBean().getReply().get(1).getNick_name())) {
                            if (item.getDataBean().getReply().get(1).getContent() == null || item.getDataBean().getReply().get(1).getContent().length() <= 50) {
                                String str = "手机用户:" + item.getDataBean().getReply().get(1).getContent();
                                SpannableString msp = new SpannableString(str);
                                int blackColor = Color.parseColor("#000000");
                                msp.setSpan(new ForegroundColorSpan(blackColor), "手机用户".length() + 1, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tv_comment2.setText(msp);
                            } else {
                                // Same 50-character cut as reply 0: the label and colon take
                                // indices 0 to 4, the black span starts at 5, and the blue span
                                // starts at 55.
                                String str = "手机用户:" + item.getDataBean().getReply().get(1).getContent().substring(0, 50) + "..." + "点击查看更多";
                                SpannableString msp = new SpannableString(str);
                                int blackColor = Color.parseColor("#000000");
                                msp.setSpan(new ForegroundColorSpan(blackColor), "手机用户".length() + 1, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                int bluecolor = Color.parseColor("#586E9D");
                                msp.setSpan(new ForegroundColorSpan(bluecolor), "手机用户".length() + 50 + 1, msp.length(), Spanned.SPAN_MARK_POINT);
                                tv_comment2.setText(msp);
                            }
                        } else {
                            if (item.getDataBean().getReply().get(1).getContent() == null || item.getDataBean().getReply().get(1).getContent().length() <= 50) {
                                String str = item.getDataBean().getReply().get(1).getNick_name() + ":" + item.getDataBean().getReply().get(1).getContent();
                                SpannableString msp = new SpannableString(str);
                                int blackColor = Color.parseColor("#000000");
                                msp.setSpan(new ForegroundColorSpan(blackColor), item.getDataBean().getReply().get(1).getNick_name().length() + 1, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                tv_comment2.setText(msp);
                            } else {
                                // With a nickname, the offsets move with its length. A 6-character
                                // nickname puts the black span at 7 and the blue span at 57.
                                String str = item.getDataBean().getReply().get(1).getNick_name() + ":" + item.getDataBean().getReply().get(1).getContent().substring(0, 50) + "..." + "点击查看更多";
                                SpannableString msp = new SpannableString(str);
                                int blackColor = Color.parseColor("#000000");
                                msp.setSpan(new ForegroundColorSpan(blackColor), item.getDataBean().getReply().get(1).getNick_name().length() + 1, msp.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                int bluecolor = Color.parseColor("#586E9D");
                                msp.setSpan(new ForegroundColorSpan(bluecolor), item.getDataBean().getReply().get(1).getNick_name().length() + 50 + 1, msp.length(), Spanned.SPAN_MARK_POINT);
                                tv_comment2.setText(msp);
                            }
                        }
                    }

                }

                // The extra view appears only when there are more replies than the two previews
                // can show. Exactly 2 replies hides it.
                if (item.getDataBean().getReply().size() > 2) {
                    tv_all_comment.setVisibility(View.VISIBLE);
                } else {
                    tv_all_comment.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {

        }

        // Sends the post id as a decimal string to the registered listener. If setOnShareClick was
        // never called, tapping the share icon throws a NullPointerException.
        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnShareClick.setShareClick("" + item.getDataBean().getId());
            }
        });


        //是否点赞过
        if (item.getDataBean().isIs_like()) {
            // The icon is reset on every bind from the bean's flag, so a recycled row shows this
            // post's like state.
            img_zan.setBackgroundResource(R.mipmap.home_icon_good_small);
        } else {
            img_zan.setBackgroundResource(R.mipmap.home_icon_good);
        }

        //点赞
        linear_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An already-liked post only shows a toast and sends no request, so one device
                // cannot like the same post twice.
                if (item.getDataBean().isIs_like()) {
                    ToastUtils.showShort("您已经点过赞了，不能重复点赞哦！");
                } else {
                    // The post id is sent as a string together with the fixed type argument "6".
                    // The outcome arrives through the callback below.
                    ZanManager.getInstance().praise(mContext, "" + item.getDataBean().getId(), "6", new ZanManager.Callback() {
                        @Override
                        public void onSuccess(String data) {
                            try {
                                // The raw response is parsed into BaseBean, and only a resultCode
                                // of "000" counts as success. A parse failure or a null resultCode
                                // is caught silently, leaving no toast and no state change.
                                BaseBean baseBean = new Gson().fromJson(data, BaseBean.class);
                                if (baseBean.resultCode.equals("000")) {
                                    ToastUtils.showShort(baseBean.message);
                                    // The flag is set before the count is updated. If like_count
                                    // does not parse as an int, the post stays marked as liked,
                                    // its count is unchanged, and no rebind happens until the next
                                    // refresh.
                                    item.getDataBean().setIs_like(true);
                                    // The string count is parsed, incremented and written back as
                                    // a string, so "12" becomes "13". The rebind that follows
                                    // redraws the icon and number from the bean.
                                    item.getDataBean().setLike_count("" + (Integer.parseInt(item.getDataBean().getLike_count()) + 1));
                                    notifyDataSetChanged();
                                } else {
                                    // Any other result code shows the server's message, and the
                                    // post stays unliked so the user can try again.
                                    ToastUtils.showShort(baseBean.message);
                                }
                            } catch (Exception e) {

                            }
                        }

                        @Override
                        public void onFail() {
                            // A failed request only shows a toast; nothing in the bean changes, so
                            // the like can be retried.
                            ToastUtils.showShort("点赞失败");
                        }
                    });
                }
            }
        });

        //跳转到详情
        linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap anywhere on the row's main container opens the detail screen. The post id
                // is passed as the string extra "id".
                mContext.startActivity(new Intent(mContext, HuDongDetialActivity.class).putExtra("id", "" + item.getDataBean().getId()));
            }
        });
    }

    /**
     * Callback for share taps; it receives the post's id converted to a decimal string.
     */
    public interface OnShareClick {
        void setShareClick(String id);
    }

    /**
     * Replaces any earlier listener. Because the share handler calls it without a check, it must
     * be set before the list can be tapped.
     */
    public void setOnShareClick(OnShareClick onShareClick) {
        this.mOnShareClick = onShareClick;
    }


}
