/*
 * Binds home-screen live items of three view types, live now (1), booked (2) and past (3), each to
 * its own layout registered in the constructor by type number. For each item, convert fills the
 * count and title texts, sizes the cover container to a width-derived 9:5 box, loads the cover
 * through Picasso at that same size, and sets a tap listener that opens NewLiveDetailActivity with
 * the item's inner data object and id. The cover size is computed once from the constructor's
 * Context, and that same Context later loads images and starts the detail screen.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.ZhiBoHomeBean;
import org.dravirix.dolphin.tv.ahntv.cn.ui.newactivity.NewLiveDetailActivity;
import org.dravirix.dolphin.tv.ahntv.cn.util.DensityUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.ScreenUtils;

/**
 * @类说明:看点Itemadapter
 */
public class LiveNewMainAdapter extends BaseMultiItemQuickAdapter<ZhiBoHomeBean, BaseViewHolder> {


    /**
     * Kept from the constructor for Picasso loads and for starting the detail activity from the
     * tap listeners.
     */
    private Context sContext;
    /**
     * Holds the animation of the most recently bound live-now row; each type-1 binding replaces
     * it, so only the last bound row's indicator is reachable here.
     */
    public AnimationDrawable ivAnimateDrawable;

    public LiveNewMainAdapter(Context context, List<ZhiBoHomeBean> data) {
        super(data);
        // These numbers must match the item type each ZhiBoHomeBean reports, since convert
        // switches on the same three values to pick the branch.
        addItemType(1, R.layout.new_live_home_item1);
        addItemType(2, R.layout.new_live_home_item2);
        addItemType(3, R.layout.new_live_home_item3);
        sContext = context;
        // The cover width is the screen width less 12dp on each side, in pixels; e.g. a 1080px
        // screen at 3x density gives 1080 - 36 * 2 = 1008.
        picWidth = ScreenUtils.getScreenWidth(context) - DensityUtils.dp2px(context, 12) * 2;
        // Integer math keeps a 9:5 box, e.g. 1008 * 5 / 9 = 560; multiplying before dividing keeps
        // precision.
        picHeight = picWidth * 5 / 9;
    }

    /**
     * Set only in the constructor and shared by all three view types, both for the container size
     * and for Picasso's resize.
     */
    private int picWidth, picHeight;

    @Override
    protected void convert(final BaseViewHolder helper, final ZhiBoHomeBean bean) {
        // The row's view type, not a field read here, selects the branch; a type outside 1 to 3
        // binds nothing.
        switch (helper.getItemViewType()) {
            case 1:
                //正在直播
                if (bean == null) {
                    return;
                }
                helper.setText(R.id.tv_person_count, bean.getData().number + "人在看");
                helper.setText(R.id.tv_title, bean.getData().title);
                // The background resource must be an animation-list for the cast below to succeed;
                // starting it on every bind restarts the playing indicator on reused rows.
                ImageView iv_animate = helper.getView(R.id.iv_animate);
                iv_animate.setBackgroundResource(R.drawable.zhibo_playing);
                ivAnimateDrawable = (AnimationDrawable) iv_animate.getBackground();
                ivAnimateDrawable.start();
                RelativeLayout rlMainLive = helper.getView(R.id.rl_main_live);
                // The params are set back through setLayoutParams so the resized box takes effect
                // on reused rows as well.
                ViewGroup.LayoutParams lp = rlMainLive.getLayoutParams();
                lp.width = picWidth;
                lp.height = picHeight;
                rlMainLive.setLayoutParams(lp);
                final ImageView iv_fm = helper.getView(R.id.iv_fm);
                try {
                    // resize needs both sizes positive, and centerCrop then fills the 9:5 box; any
                    // exception while building the request is printed and binding goes on to the
                    // tap listener.
                    Picasso.with(sContext).load(bean.getData().coverimage).placeholder(R.mipmap.my_default_use)
                            .config(Bitmap.Config.RGB_565)
                            .resize(picWidth, picHeight)
                            .centerCrop()
                            .into(iv_fm);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Reassigned on every bind so a recycled row opens the item it now shows; the
                // listener captures the final bean.
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(sContext, NewLiveDetailActivity.class);
                        intent.putExtra("stream_id", bean.getData().id);
                        intent.putExtra("bean", bean.getData());
                        sContext.startActivity(intent);
                    }
                });

                break;
            case 2:
                //正在预约
                if (bean == null) {
                    return;
                }
                // Booked items show appointment_count instead of number, plus the start time.
                helper.setText(R.id.tv_person_count, bean.getData().appointment_count + "人预约");
                helper.setText(R.id.tv_title, bean.getData().title);
                helper.setText(R.id.tv_live_time, "直播时间 :" + bean.getData().start_time);
                RelativeLayout rlMainLive1 = helper.getView(R.id.rl_main_live);
                ViewGroup.LayoutParams lp1 = rlMainLive1.getLayoutParams();
                lp1.width = picWidth;
                lp1.height = picHeight;
                rlMainLive1.setLayoutParams(lp1);
                final ImageView iv_fm2 = helper.getView(R.id.iv_fm);
                try {
                    Picasso.with(sContext).load(bean.getData().coverimage).placeholder(R.mipmap.my_default_use)
                            .config(Bitmap.Config.RGB_565)
                            .resize(picWidth, picHeight)
                            .centerCrop()
                            .into(iv_fm2);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(sContext, NewLiveDetailActivity.class);
                        intent.putExtra("stream_id", bean.getData().id);
                        intent.putExtra("bean", bean.getData());
                        sContext.startActivity(intent);
                    }
                });

                break;
            case 3:
                //历史直播

                if (bean == null) {
                    return;
                }
                // Past items reuse number as a total viewer count rather than a current one.
                helper.setText(R.id.tv_person_count, bean.getData().number + "人看过");//直播观看人数
                helper.setText(R.id.tv_title, bean.getData().title);
                RelativeLayout rlMainLive2 = helper.getView(R.id.rl_main_live);
                ViewGroup.LayoutParams lp2 = rlMainLive2.getLayoutParams();
                lp2.width = picWidth;
                lp2.height = picHeight;
                rlMainLive2.setLayoutParams(lp2);
                final ImageView iv_fm3 = helper.getView(R.id.iv_fm);
                try {
                    Picasso.with(sContext).load(bean.getData().coverimage).placeholder(R.mipmap.my_default_use)
                            .config(Bitmap.Config.RGB_565)
                            .resize(picWidth, picHeight)
                            .centerCrop()
                            .into(iv_fm3);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(sContext, NewLiveDetailActivity.class);
                        // Only past items also pass play_url; the other two types send just
                        // stream_id and bean.
                        intent.putExtra("play_url", bean.getData().play_url);
                        intent.putExtra("stream_id", bean.getData().id);
                        intent.putExtra("bean", bean.getData());
                        sContext.startActivity(intent);

                    }
                });

                break;


        }
    }
}
