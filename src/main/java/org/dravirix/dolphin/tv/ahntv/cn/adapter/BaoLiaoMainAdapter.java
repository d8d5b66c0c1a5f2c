/*
 * Binds the report list rows, picking one of three layouts by each item's type value: type 1 shows
 * one large image, type 2 shows two half-width images side by side, and type 3 shows a grid of
 * images through BLGridAdapter. The constructor works out pixel sizes once from the screen width,
 * and convert reuses them on every bind. Each branch fills the avatar, the shortened content, the
 * name, the time and an optional reply block. It then sets visibility from the style given to the
 * constructor: style 3 hides the images and shows a source-name and time line instead. Tapping the
 * content or the reply block opens AdviceDetailActivity with the item's fields, and tapping an
 * image opens PictureSelectActivity with the whole image list and a start index.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.BaoLiaoMainBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.BaoLiaoRealVO;
import org.dravirix.dolphin.tv.ahntv.cn.ui.AdviceDetailActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.PictureSelectActivity;
import org.dravirix.dolphin.tv.ahntv.cn.util.DensityUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.MyUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.ScreenUtils;
import org.dravirix.dolphin.tv.ahntv.cn.widget.GridViewForScrollView;

/**
 * 投稿爆料-Adapter
 */
public class BaoLiaoMainAdapter extends BaseMultiItemQuickAdapter<BaoLiaoMainBean, BaseViewHolder> {
    /**
     * Used for image loading and for every startActivity call, so it must stay valid for as long
     * as rows can be bound or clicked.
     */
    private Context sContext;
    /**
     * Avatar edge in pixels (36dp), used as both resize dimensions so Picasso decodes a square
     * bitmap.
     */
    int headWidth;
    /**
     * Only the value 3 is tested; any other value takes the path that shows the report images.
     */
    private int style=0; //3：新乡爆料
    private int picWidth;  //布局宽度
    private int picHeight; //布局高度

    /**
     * Passed unchanged to AdviceDetailActivity as the "title" extra.
     */
    private String title;

    /**
     * Public, static and not final, so one assignment changes the cut-off for every instance; a
     * text of this length or longer is shown as its first TEXT_CONTENT chars followed by "...全文".
     */
    public static int TEXT_CONTENT=54;  //显示的内容长度，超出部分截断
    /**
     * Width of one cell in a two-image row: half of picWidth after a 5dp gap.
     */
    private int picWidth2;  //布局宽度
    private int picHeight2; //布局高度
    /**
     * Each registered number is matched against the item's type value to inflate a layout; the
     * layouts for types 1 to 3 all hold the common ids looked up in convert.
     */
    public BaoLiaoMainAdapter(Context context, List<BaoLiaoMainBean> data,int type,String title) {
        super(data);
        addItemType(1, R.layout.baoliao_one_item);
        addItemType(2, R.layout.baoliao_one_item2);
        addItemType(3, R.layout.baoliao_one_item3);
        sContext=context;

        // Worked example: on a 1080px-wide screen at density 3, 24dp is 72px, so picWidth = 1008
        // and picHeight = 1008*9/16 = 567 (16:9, integer division truncates).
        picWidth = ScreenUtils.getScreenWidth(context)- DensityUtils.dp2px(context, 24);
        headWidth= DensityUtils.dp2px(sContext, 36);
        picHeight = picWidth*9/16;

        // Continuing the example: 5dp is 15px, so picWidth2 = (1008-15)/2 = 496 (993/2 truncated)
        // and picHeight2 = 496*9/16 = 279.
        picWidth2 = (picWidth - DensityUtils.dp2px(sContext,5))/2;
        picHeight2 = picWidth2*9/16;

        style=type;
        this.title=title;
    }

    /**
     * Runs for each row as it is bound. Rows are recycled, so each branch sets both the shown and
     * the hidden state of every toggled view and sets its click listeners again; skipping one
     * would leave state from the row's earlier item.
     */
    @Override
    protected void convert(BaseViewHolder baseViewHolder, BaoLiaoMainBean item) {

        // View types other than 1, 2 or 3 match no case and bind nothing.
        switch (baseViewHolder.getItemViewType()) {
            case 1:
                // A null item returns before any view is touched, so the row keeps whatever it
                // showed before.
                if(item==null){
                    return;
                }

                CircleImageView civ_head = baseViewHolder.getView(R.id.civ_head);
                try {
                    // An empty URL is swapped for null because Picasso throws on an empty path but
                    // shows the placeholder for null. RGB_565 keeps two bytes per pixel for the
                    // small avatar.
                    Picasso.with(sContext).load(TextUtils.isEmpty(item.getData().image_url) ? null : item.getData().image_url).placeholder(R.drawable.me_icon_head)
                            .config(Bitmap.Config.RGB_565).resize(headWidth, headWidth).centerCrop().into(civ_head);
                }catch (Exception e){
                    e.printStackTrace();
                }

                String mContent=item.getData().content;
                System.out.println("mContent--:"+mContent);
                TextView tv_content = baseViewHolder.getView(R.id.tv_content);
                // Example: a 60-char text becomes chars 0–53 plus "...全文". A text of exactly 54
                // chars also takes the else branch and is shown in full with the suffix added.
                if(mContent.length()<TEXT_CONTENT){
                    tv_content.setText(mContent);
                }else{

                    String str1 =mContent.substring(0, TEXT_CONTENT);
                    SpannableStringBuilder builder = new SpannableStringBuilder(str1) ;
                    builder.append("...全文");
                    MyUtils.setLanText(tv_content, "...全文", builder);
                }


                // A missing or empty nickname falls back to the fixed label "手机用户".
                if(TextUtils.isEmpty(item.getData().nick_name)){
                    baseViewHolder.setText(R.id.tv_name,"手机用户");
                }else{
                    baseViewHolder.setText(R.id.tv_name,item.getData().nick_name);
                }

                baseViewHolder.setText(R.id.tv_time,item.getData().create_time);


                // The reply block is shown only when a reply object exists; GONE also removes its
                // space from the row.
                BaoLiaoRealVO.ReplyBean reply = item.getData().reply;
                LinearLayout linearLayout = baseViewHolder.getView(R.id.linear_huifu_layout);
                if(reply!=null){
                    baseViewHolder.setText(R.id.tv_hf_content,reply.getContent());
                    linearLayout.setVisibility(View.VISIBLE);
                }else{
                    linearLayout.setVisibility(View.GONE);
                }


                ImageView iv_show1 =baseViewHolder. getView(R.id.iv_show1);

                TextView tv_time_xinxiang=baseViewHolder.getView(R.id.tv_time_xinxiang);
                TextView tv_fromName=baseViewHolder.getView(R.id.tv_fromName);
                LinearLayout linear_fromWhereLayout=baseViewHolder.getView(R.id.linear_fromWhereLayout);//爆料来自
                LinearLayout linear_baoliao=baseViewHolder. getView(R.id.linear_baoliao);//爆料图片

                // For style 3 the image and its container are hidden, and the time and name are
                // shown again in the source line.
                if (style == 3) {//新乡的爆料

                    iv_show1.setVisibility(View.GONE);

                    linear_fromWhereLayout.setVisibility(View.VISIBLE);
                    linear_baoliao.setVisibility(View.GONE);

                    tv_time_xinxiang.setVisibility(View.VISIBLE);
                    tv_time_xinxiang.setText(item.getData().create_time);


                    if(TextUtils.isEmpty(item.getData().nick_name)){
                        tv_fromName.setText("手机用户");
                    }else{
                        tv_fromName.setText(item.getData().nick_name);
                    }

                }else{

                    linear_fromWhereLayout.setVisibility(View.GONE);
                    linear_baoliao.setVisibility(View.VISIBLE);
                    tv_time_xinxiang.setVisibility(View.GONE);

                    // The single image stays visible only if the item has at least one image;
                    // getImage() must return a non-null list here.
                    if(item.getData().getImage().size()==0){

                        iv_show1.setVisibility(View.GONE);

                    }else{
                        iv_show1.setVisibility(View.VISIBLE);
                    }

                    try {
                        // The listener is set even when the image is hidden. The list is copied
                        // into an ArrayList because putStringArrayListExtra takes only that type,
                        // and the start index is sent as the String "0".
                        iv_show1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {


                                List<String> imgList = item.getData().getImage();
                                ArrayList<String> mList=new ArrayList<String>();
                                mList.addAll(imgList);

                                Intent intent = new Intent (sContext, PictureSelectActivity.class);
                                intent.putExtra("position","0");
                                intent.putStringArrayListExtra ("mList", mList);
                                sContext.startActivity(intent);
                            }
                        });
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                    //单张图片显示
                    try {
                        // On an empty list get(0) throws; the catch lets binding go on, and the
                        // image is already GONE in that case. override makes Glide decode to the
                        // picWidth × picHeight box.
                        Glide.with(sContext).load(item.getData().getImage().get(0))//加载图片
                                .placeholder(R.mipmap.my_default_use)//占位符，加载过程中显示的图片
                                .override(picWidth, picHeight)//指定图片大小
                                .centerCrop().dontAnimate().into(iv_show1);
                    }catch (Exception e){
                        e.printStackTrace();
                    }

                }

                // The content text and the reply block open the same detail screen with the same
                // extras. The item's fields are read at click time, not bind time.
                baseViewHolder.getView(R.id.tv_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(sContext, AdviceDetailActivity.class);
                        intent.putExtra("type",style);
                        intent.putExtra("title",title);
                        // The id is the only extra taken through a getter; the other fields are
                        // read directly.
                        intent.putExtra("id",item.getData().getId());
                        intent.putExtra("name",item.getData().nick_name);
                        intent.putExtra("content",item.getData().content);
                        intent.putExtra("headUrl",item.getData().image_url);
                        sContext.startActivity(intent);
                    }
                });

                baseViewHolder.getView(R.id.linear_huifu_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(sContext, AdviceDetailActivity.class);
                        intent.putExtra("type",style);
                        intent.putExtra("title",title);
                        intent.putExtra("id",item.getData().getId());
                        intent.putExtra("name",item.getData().nick_name);
                        intent.putExtra("content",item.getData().content);
                        intent.putExtra("headUrl",item.getData().image_url);
                        sContext.startActivity(intent);
                    }
                });

                break;
            // Same steps as type 1, but with two image views sized picWidth2 × picHeight2 and no
            // image-count check.
            case 2:
                if(item==null){
                    return;
                }
                CircleImageView civ_head2 = baseViewHolder.getView(R.id.civ_head);
                try {
                    // Unlike type 1, the URL is passed as-is, so an empty one makes Picasso throw;
                    // the catch leaves the avatar unchanged.
                    Picasso.with(sContext).load(item.getData().image_url).placeholder(R.drawable.me_icon_head)
                            .config(Bitmap.Config.RGB_565).resize(headWidth, headWidth).centerCrop().into(civ_head2);
                }catch (Exception e){
                    e.printStackTrace();
                }

                String mContent2=item.getData().content;
                TextView tv_content2 = baseViewHolder.getView(R.id.tv_content);
                if(mContent2.length()<TEXT_CONTENT){
                    tv_content2.setText(mContent2);
                }else{

                    String str1 =mContent2.substring(0, TEXT_CONTENT);
                    SpannableStringBuilder builder = new SpannableStringBuilder(str1) ;
                    builder.append("...全文");
                    MyUtils.setLanText(tv_content2, "...全文", builder);
                }



                if(TextUtils.isEmpty(item.getData().nick_name)){
                    baseViewHolder.setText(R.id.tv_name,"手机用户");
                }else{
                    baseViewHolder.setText(R.id.tv_name,item.getData().nick_name);
                }
                baseViewHolder.setText(R.id.tv_time,item.getData().create_time);




                BaoLiaoRealVO.ReplyBean reply2 = item.getData().reply;
                LinearLayout linearLayout2 = baseViewHolder.getView(R.id.linear_huifu_layout);
                if(reply2!=null){
                    baseViewHolder.setText(R.id.tv_hf_content,reply2.getContent());
                    linearLayout2.setVisibility(View.VISIBLE);
                }else{
                    linearLayout2.setVisibility(View.GONE);
                }

                // Declared outside the try so the style branch below can change its visibility.
                ImageView iv_show11 = null;
                try {
                    iv_show11 =baseViewHolder. getView(R.id.iv_show1);
                    iv_show11.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            List<String> imgList = item.getData().getImage();
                            ArrayList<String> mList=new ArrayList<String>();
                            mList.addAll(imgList);

                            Intent intent = new Intent (sContext, PictureSelectActivity.class);
                            intent.putExtra("position","0");
                            intent.putStringArrayListExtra ("mList", mList);
                            sContext.startActivity(intent);
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }

                try {
                    // Each image loads in its own try, so a one-image list still shows the first
                    // picture when get(1) throws.
                    Glide.with(sContext).load(item.getData().getImage().get(0))//加载图片
                            .placeholder(R.mipmap.my_default_use)//占位符，加载过程中显示的图片
                            .override(picWidth2, picHeight2)//指定图片大小
                            .centerCrop().dontAnimate().into(iv_show11);
                }catch (Exception e){
                    e.printStackTrace();
                }



                ImageView iv_show22 = null;
                try {
                    iv_show22 =baseViewHolder. getView(R.id.iv_show2);
                    iv_show22.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {


                            List<String> imgList = item.getData().getImage();
                            ArrayList<String> mList=new ArrayList<String>();
                            mList.addAll(imgList);

                            Intent intent = new Intent (sContext, PictureSelectActivity.class);
                            // The second image opens the viewer at index "1" of the same full
                            // list.
                            intent.putExtra("position","1");
                            intent.putStringArrayListExtra ("mList", mList);
                            sContext.startActivity(intent);
                        }
                    });
                }catch (Exception e){
                    e.printStackTrace();
                }

                try {
                    Glide.with(sContext).load(item.getData().getImage().get(1))//加载图片
                            .placeholder(R.mipmap.my_default_use)//占位符，加载过程中显示的图片
                            .override(picWidth2, picHeight2)//指定图片大小
                            .centerCrop().dontAnimate().into(iv_show22);
                }catch (Exception e){
                    e.printStackTrace();
                }



                TextView tv_time_xinxiang2=baseViewHolder.getView(R.id.tv_time_xinxiang);
                TextView tv_fromName2=baseViewHolder.getView(R.id.tv_fromName);
                LinearLayout linear_fromWhereLayout2=baseViewHolder.getView(R.id.linear_fromWhereLayout);//爆料来自
                LinearLayout linear_baoliao2=baseViewHolder. getView(R.id.linear_baoliao);//爆料图片

                // Style 3 hides both image views as well as the image container.
                if (style == 3) {//新乡的爆料


                    linear_fromWhereLayout2.setVisibility(View.VISIBLE);
                    linear_baoliao2.setVisibility(View.GONE);


                    tv_time_xinxiang2.setVisibility(View.VISIBLE);
                    tv_time_xinxiang2.setText(item.getData().create_time);


                    if(TextUtils.isEmpty(item.getData().nick_name)){
                        tv_fromName2.setText("手机用户");
                    }else{
                        tv_fromName2.setText(item.getData().nick_name);
                    }


                    iv_show11.setVisibility(View.GONE);
                    iv_show22.setVisibility(View.GONE);


                }else{


                    linear_fromWhereLayout2.setVisibility(View.GONE);
                    linear_baoliao2.setVisibility(View.VISIBLE);
                    tv_time_xinxiang2.setVisibility(View.GONE);


                    // For other styles both views are shown whatever the list size; a view whose
                    // load failed keeps its earlier content.
                    iv_show11.setVisibility(View.VISIBLE);
                    iv_show22.setVisibility(View.VISIBLE);
                }

                baseViewHolder.getView(R.id.tv_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(sContext, AdviceDetailActivity.class);
                        intent.putExtra("type",style);
                        intent.putExtra("title",title);
                        intent.putExtra("id",item.getData().getId());
                        intent.putExtra("name",item.getData().nick_name);
                        intent.putExtra("content",item.getData().content);
                        intent.putExtra("headUrl",item.getData().image_url);
                        sContext.startActivity(intent);
                    }
                });

                baseViewHolder.getView(R.id.linear_huifu_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(sContext, AdviceDetailActivity.class);
                        intent.putExtra("type",style);
                        intent.putExtra("title",title);
                        intent.putExtra("id",item.getData().getId());
                        intent.putExtra("name",item.getData().nick_name);
                        intent.putExtra("content",item.getData().content);
                        intent.putExtra("headUrl",item.getData().image_url);
                        sContext.startActivity(intent);
                    }
                });


                break;
            // Same steps again, with the images shown in a grid whose cell count follows the list
            // length.
            case 3:
                if(item==null){
                    return;
                }


                CircleImageView civ_head3 = baseViewHolder.getView(R.id.civ_head);
                try {
                    Picasso.with(sContext).load(item.getData().image_url).placeholder(R.drawable.me_icon_head)
                            .config(Bitmap.Config.RGB_565).resize(headWidth, headWidth).centerCrop().into(civ_head3);
                }catch (Exception e){
                    e.printStackTrace();
                }

                String mContent3=item.getData().content;
                TextView tv_content3 = baseViewHolder.getView(R.id.tv_content);
                if(mContent3.length()<TEXT_CONTENT){
                    tv_content3.setText(mContent3);
                }else{

                    String str1 =mContent3.substring(0, TEXT_CONTENT);
                    SpannableStringBuilder builder = new SpannableStringBuilder(str1) ;
                    builder.append("...全文");
                    MyUtils.setLanText(tv_content3, "...全文", builder);
                }



                if(TextUtils.isEmpty(item.getData().nick_name)){
                    baseViewHolder.setText(R.id.tv_name,"手机用户");
                }else{
                    baseViewHolder.setText(R.id.tv_name,item.getData().nick_name);
                }

                baseViewHolder.setText(R.id.tv_time,item.getData().create_time);




                BaoLiaoRealVO.ReplyBean reply3 = item.getData().reply;
                LinearLayout linearLayout3 = baseViewHolder.getView(R.id.linear_huifu_layout);
                if(reply3!=null){
                    baseViewHolder.setText(R.id.tv_hf_content,reply3.getContent());
                    linearLayout3.setVisibility(View.VISIBLE);
                }else{
                    linearLayout3.setVisibility(View.GONE);
                }



                // Declared outside the try so the style branch can reach it.
                GridViewForScrollView myGrid = null;
                try {
                    myGrid =baseViewHolder. getView(R.id.my_grid1);

                    // A new BLGridAdapter is built on every bind, so the grid always reflects this
                    // item's image list.
                    myGrid.setAdapter(new BLGridAdapter(sContext,item.getData().getImage()));

                    myGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                        @Override
                        public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                            List<String> imgList = item.getData().getImage();
                            ArrayList<String> mList=new ArrayList<String>();
                            mList.addAll(imgList);

                            Intent intent = new Intent (sContext, PictureSelectActivity.class);
                            // The tapped cell's index becomes the start index. For example, the
                            // third cell sends "2".
                            intent.putExtra("position",String.valueOf(i));
                            intent.putStringArrayListExtra ("mList", mList);
                            sContext.startActivity(intent);
                        }
                    });

                }catch (Exception e){
                    e.printStackTrace();
                }

                TextView tv_time_xinxiang3=baseViewHolder.getView(R.id.tv_time_xinxiang);
                TextView tv_fromName3=baseViewHolder.getView(R.id.tv_fromName);
                LinearLayout linear_fromWhereLayout3=baseViewHolder.getView(R.id.linear_fromWhereLayout);//爆料来自
                LinearLayout linear_baoliao3=baseViewHolder. getView(R.id.linear_baoliao);//爆料图片

                if (style == 3) {//新乡的爆料


                    linear_fromWhereLayout3.setVisibility(View.VISIBLE);
                    linear_baoliao3.setVisibility(View.GONE);


                    tv_time_xinxiang3.setVisibility(View.VISIBLE);
                    tv_time_xinxiang3.setText(item.getData().create_time);


                    if(TextUtils.isEmpty(item.getData().nick_name)){
                        tv_fromName3.setText("手机用户");
                    }else{
                        tv_fromName3.setText(item.getData().nick_name);
                    }

                    // For style 3 the grid is hidden, like the single and double image views in
                    // the other types.
                    myGrid.setVisibility(View.GONE);

                }else{


                    linear_fromWhereLayout3.setVisibility(View.GONE);
                    linear_baoliao3.setVisibility(View.VISIBLE);
                    tv_time_xinxiang3.setVisibility(View.GONE);

                    myGrid.setVisibility(View.VISIBLE);
                }


                //tv_content点击事件
                baseViewHolder.getView(R.id.tv_content).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(sContext, AdviceDetailActivity.class);
                        intent.putExtra("type",style);
                        intent.putExtra("title",title);
                        intent.putExtra("id",item.getData().getId());
                        intent.putExtra("name",item.getData().nick_name);
                        intent.putExtra("content",item.getData().content);
                        intent.putExtra("headUrl",item.getData().image_url);
                        sContext.startActivity(intent);
                    }
                });

                baseViewHolder.getView(R.id.linear_huifu_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(sContext, AdviceDetailActivity.class);
                        intent.putExtra("type",style);
                        intent.putExtra("title",title);
                        intent.putExtra("id",item.getData().getId());
                        intent.putExtra("name",item.getData().nick_name);
                        intent.putExtra("content",item.getData().content);
                        intent.putExtra("headUrl",item.getData().image_url);
                        sContext.startActivity(intent);
                    }
                });

                // The detail listeners above repeat those of types 1 and 2 and send the same six
                // extras.
                break;
        }



    }
}
