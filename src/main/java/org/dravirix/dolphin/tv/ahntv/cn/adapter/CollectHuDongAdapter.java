/*
 * Binds collected interaction posts to the item_hudong layout: author name and avatar, a text
 * excerpt, any number of images, update time, and like and comment counts. The image area switches
 * between a single wide picture, two square tiles and a grid, using sizes worked out once in the
 * constructor from the screen width. Tapping an image opens PictureSelectActivity with that post's
 * image list, and tapping the row opens HuDongDetialActivity. The share icon calls the listener
 * set through setOnShareClick. The like area sends a request through ZanManager and, on a success
 * code, updates the bean and redraws the list.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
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
import org.dravirix.dolphin.tv.ahntv.cn.bean.CollectHudongMultipleItem;
import org.dravirix.dolphin.tv.ahntv.cn.manange.ZanManager;
import org.dravirix.dolphin.tv.ahntv.cn.ui.HuDongDetialActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.PictureSelectActivity;
import org.dravirix.dolphin.tv.ahntv.cn.util.DensityUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.ScreenUtils;
import org.dravirix.dolphin.tv.ahntv.cn.widget.GridViewForScrollView;

/**
 * Only view type 1 is registered, and every bind rebuilds all listeners for the bound item because
 * rows are recycled.
 */
public class CollectHuDongAdapter extends BaseMultiItemQuickAdapter<CollectHudongMultipleItem,BaseViewHolder> {

    private Context mContext;

    /**
     * Pixel sizes shared by all rows: picWidth and picHeight size the single image at 16:9, and
     * picWidth2 is the side of each square tile in the two-image case.
     */
    private int picWidth,picHeight,picWidth2,picHeight2;

    /**
     * Callback for the share icon; it receives the post id as a String.
     */
    public interface OnShareClick {
        void setShareClick(String id);
    }
    /**
     * The share click calls this listener directly, so it has to be set through setOnShareClick
     * before a row's share icon is tapped.
     */
    OnShareClick mOnShareClick;
    public void setOnShareClick(OnShareClick mOnShareClick) {
        this.mOnShareClick = mOnShareClick;
    }

    public CollectHuDongAdapter(Context context, List list){
        super(list);
        this.mContext=context;
        addItemType(1, R.layout.item_hudong);

        // Worked example: with a screen width of 1080 and dp2px(24) returning 72, picWidth is 1008
        // and picHeight is 1008*9/16 = 567.
        picWidth = ScreenUtils.getScreenWidth(context)- DensityUtils.dp2px(context,24);
        picHeight=picWidth*9/16;

        // Two tiles share that width with a gap of dp2px(5) between them; if the gap is 15,
        // picWidth2 is (1008-15)/2 = 496 after integer division.
        picWidth2=(picWidth-DensityUtils.dp2px(context,5))/2;
        picHeight2= picWidth2*9/16;

    }
    @Override
    protected void convert(BaseViewHolder holder, CollectHudongMultipleItem item) {

        // Type 1 is the only registered type; rows of other types bind nothing.
        switch (holder.getItemViewType()){
            case 1:
                renderDate(holder,item);
                break;

        }

    }



    private void renderDate(BaseViewHolder holder, final CollectHudongMultipleItem item){

        LinearLayout linear=holder.itemView.findViewById(R.id.linear);
        CircleImageView img_head=holder.itemView.findViewById(R.id.img_head);
        TextView tv_name=holder.itemView.findViewById(R.id.tv_name);

        ImageView img_share=holder.itemView.findViewById(R.id.img_share);
        TextView tv_traffic=holder.itemView.findViewById(R.id.tv_traffic);

        RelativeLayout relative_img_one=holder.itemView.findViewById(R.id.relative_img_one);
        ImageView img_type_one=holder.itemView.findViewById(R.id.img_type_one);
        LinearLayout relative_img_two=holder.itemView.findViewById(R.id.relative_img_two);
        ImageView img_type_two1=holder.itemView.findViewById(R.id.img_type_two1);
        ImageView img_type_two2=holder.itemView.findViewById(R.id.img_type_two2);
        GridViewForScrollView img_gridview=holder.itemView.findViewById(R.id.img_gridview);

        TextView tv_fabu=holder.itemView.findViewById(R.id.tv_fabu);

        LinearLayout linear_praise=holder.itemView.findViewById(R.id.linear_praise);
        ImageView img_zan=holder.itemView.findViewById(R.id.img_zan);
        TextView tv_zan_num=holder.itemView.findViewById(R.id.tv_zan_num);

        LinearLayout linear_comment=holder.itemView.findViewById(R.id.linear_comment);
        ImageView img_pinglun=holder.itemView.findViewById(R.id.img_pinglun);
        TextView tv_pinglun_num=holder.itemView.findViewById(R.id.tv_pinglun_num);

        LinearLayout ll_comment=holder.itemView.findViewById(R.id.ll_comment);

        TextView tv_comment1=holder.itemView.findViewById(R.id.tv_comment1);
        TextView tv_comment2=holder.itemView.findViewById(R.id.tv_comment2);
        TextView tv_all_comment=holder.itemView.findViewById(R.id.tv_all_comment);

        View view=holder.itemView.findViewById(R.id.view);

        tv_name.setText(item.getDataBean().getNick_name());

        // An exception from building the avatar request is logged, so the rest of the row still
        // binds.
        try {
            Picasso.with(mContext).load(item.getDataBean().getImage_url()).placeholder(R.mipmap.me_icon_qaa).fit().into(img_head);
        }catch (Exception e){
            e.printStackTrace();
        }

        // Content longer than 40 characters is cut to its first 40 and followed by a colored
        // "...全文" marker; null or shorter content is shown as it is.
        if(item.getDataBean().getContent()!=null&&item.getDataBean().getContent().length()>40){
            SpannableString spannedString = new SpannableString(item.getDataBean().getContent().substring(0,40)+"...全文");
            // The span starts at index 40, just after the kept text, so only the appended marker
            // is colored; for example, 50 characters of content give a 45-character string with
            // indices 40 to 45 colored.
            spannedString.setSpan(new ForegroundColorSpan(Color.parseColor("#586E9D")), 40, spannedString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            tv_traffic.setText(spannedString);
        }else {
            tv_traffic.setText(item.getDataBean().getContent());
        }

        // A null or empty image list hides all three image containers; otherwise exactly one
        // container is shown, chosen by the list size.
        if(item.getDataBean().getImage()!=null&&item.getDataBean().getImage().size()!=0){
            if(item.getDataBean().getImage().size()==1){
                relative_img_one.setVisibility(View.VISIBLE);
                relative_img_two.setVisibility(View.GONE);
                img_gridview.setVisibility(View.GONE);

                // The single image is sized to the full 16:9 width computed in the constructor;
                // the cast assumes img_type_one sits in a RelativeLayout.
                RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) img_type_one.getLayoutParams();
                linearParams.width =picWidth ; //宽度
                linearParams.height =picHeight;    //高度
                img_type_one.setLayoutParams(linearParams);

                // Exceptions from building the Glide request are logged; the image is
                // center-cropped with a rounded-corner transformation of radius 4 and margin 0.
                try { //Glide
                    Glide.with(mContext).load(item.getDataBean().getImage().get(0)).placeholder(R.mipmap.default_img_news).centerCrop()
                            .bitmapTransform(new RoundedCornersTransformation(mContext, 4, 0, RoundedCornersTransformation.CornerType.ALL))
                            .into(img_type_one);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // The listener gets its own one-element list, so the viewer opens at position "0"
                // with only this image; the position is sent as a String extra.
                final ArrayList<String> mListOne=new ArrayList<>();
                mListOne.add(item.getDataBean().getImage().get(0));

                img_type_one.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        Intent intent=new Intent(mContext,PictureSelectActivity.class);
                        intent.putExtra("position", "0");
                        intent.putStringArrayListExtra("mList",mListOne);
                        mContext.startActivity(intent);
                    }
                });

            }else if(item.getDataBean().getImage().size()==2){
                relative_img_one.setVisibility(View.GONE);
                relative_img_two.setVisibility(View.VISIBLE);
                img_gridview.setVisibility(View.GONE);

                // Both tiles are square with side picWidth2, so together with the gap they span
                // picWidth.
                LinearLayout.LayoutParams  linearPara1 = (LinearLayout.LayoutParams) img_type_two1.getLayoutParams();
                linearPara1.width =picWidth2*1 ; //宽度
                linearPara1.height =picWidth2*1;    //高度
                img_type_two1.setLayoutParams(linearPara1);

                try { //Glide
                    Glide.with(mContext).load(item.getDataBean().getImage().get(0)).placeholder(R.mipmap.default_img_news).centerCrop().dontAnimate()
                            .bitmapTransform(new RoundedCornersTransformation(mContext,4, 0, RoundedCornersTransformation.CornerType.ALL))
                            .into(img_type_two1);
                }catch (Exception e){
                    e.printStackTrace();
                }

                LinearLayout.LayoutParams  linearPara2 = (LinearLayout.LayoutParams) img_type_two2.getLayoutParams();
                linearPara2.width =picWidth2*1; //宽度
                linearPara2.height =picWidth2*1;    //高度
                img_type_two2.setLayoutParams(linearPara2);

                try { //Glide
                    Glide.with(mContext).load(item.getDataBean().getImage().get(1)).placeholder(R.mipmap.default_img_news).centerCrop().dontAnimate()
                            .bitmapTransform(new RoundedCornersTransformation(mContext,4, 0, RoundedCornersTransformation.CornerType.ALL))
                            .into(img_type_two2);
                }catch (Exception e){
                    e.printStackTrace();
                }
                // Both tiles share one two-element list; the two listeners differ only in the
                // start position they send, "0" or "1".
                final ArrayList<String> mListTwo=new ArrayList<>();
                mListTwo.add(item.getDataBean().getImage().get(0));
                mListTwo.add(item.getDataBean().getImage().get(1));

                img_type_two1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(mContext,PictureSelectActivity.class);
                        intent.putExtra("position", "0");
                        intent.putStringArrayListExtra("mList",mListTwo);
                        mContext.startActivity(intent);
                    }
                });

                img_type_two2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent=new Intent(mContext,PictureSelectActivity.class);
                        intent.putExtra("position", "1");
                        intent.putStringArrayListExtra("mList",mListTwo);
                        mContext.startActivity(intent);
                    }
                });
            }else {
                // Three or more images go to the grid, which gets a new HudongImaViewAdapter over
                // the bean's image list on every bind.
                relative_img_one.setVisibility(View.GONE);
                relative_img_two.setVisibility(View.GONE);
                img_gridview.setVisibility(View.VISIBLE);

                HudongImaViewAdapter adapter = new HudongImaViewAdapter(mContext,item.getDataBean().getImage());
                img_gridview.setAdapter(adapter);

            }
        }else {
            relative_img_one.setVisibility(View.GONE);
            relative_img_two.setVisibility(View.GONE);
            img_gridview.setVisibility(View.GONE);
        }


        // The like count shown here is the same String value that the like handler parses and
        // increments.
        tv_fabu.setText(item.getDataBean().getUpdate_time());
        tv_zan_num.setText(item.getDataBean().getLike_count()+"");
        tv_pinglun_num.setText(item.getDataBean().getComment_count()+"");

        // Share passes the post id as a String to the listener registered through setOnShareClick.
        img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mOnShareClick.setShareClick(item.getDataBean().getId()+"");
            }
        });
        // The icon follows the bean's is_like flag, which the like handler sets to true before
        // redrawing.
        if(item.getDataBean().isIs_like()){
            img_zan.setBackgroundResource(R.mipmap.home_icon_good_small);
        }else {
            img_zan.setBackgroundResource(R.mipmap.home_icon_good);
        }

        linear_praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A post that is already liked only shows a toast, and no request is sent.
                if(item.getDataBean().isIs_like()){
                    ToastUtils.showShort("您已经点过赞了，不能重复点赞哦！");
                }else {
                    // The post id and the literal type "6" are passed to ZanManager. The callback
                    // runs later, so it works on the captured item rather than on whatever the row
                    // shows by then.
                    ZanManager.getInstance().praise(mContext, item.getDataBean().getId()+"", "6", new ZanManager.Callback() {
                        @Override
                        public void onSuccess(String result) {

                            // A parse or update exception is logged. A malformed reply shows the
                            // failure message. If the count cannot be parsed, is_like is already
                            // true and the list is redrawn with the old count.
                            try {
                                Gson gson=new Gson();
                                BaseBean baseBean=gson.fromJson(result,BaseBean.class);
                                // Only resultCode "000" counts as success; any other code shows
                                // the server message and leaves the bean unchanged.
                                if(baseBean.resultCode.equals("000")){
                                    ToastUtils.showShort(baseBean.message);
                                    item.getDataBean().setIs_like(true);
                                    // like_count is held as a String, so it is parsed, incremented
                                    // and stored back; for example, "12" becomes "13".
                                    item.getDataBean().setLike_count(Integer.parseInt(item.getDataBean().getLike_count())+1+"");
                                    // A full redraw rebinds this row, which switches the icon and
                                    // shows the new count.
                                    notifyDataSetChanged();
                                }else {
                                    ToastUtils.showShort(baseBean.message);
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                                if(item.getDataBean().isIs_like()){
                                    notifyDataSetChanged();
                                }else {
                                    ToastUtils.showShort("点赞失败");
                                }
                            }

                        }

                        // A failed request leaves the bean as it was and only shows the failure
                        // toast.
                        @Override
                        public void onFail() {
                            ToastUtils.showShort("点赞失败");
                        }
                    });
                }
            }
        });

        // The comment preview block is always hidden in this list, so tv_comment1, tv_comment2 and
        // tv_all_comment are never filled.
        ll_comment.setVisibility(View.GONE);

        // Tapping the row container opens HuDongDetialActivity with the post id under the key id.
        linear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             mContext.startActivity(new Intent(mContext, HuDongDetialActivity.class).putExtra("id",item.getDataBean().getId()+""));
            }
        });

    }


}
