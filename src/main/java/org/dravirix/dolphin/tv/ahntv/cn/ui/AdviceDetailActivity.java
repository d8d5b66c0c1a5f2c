/*
 * Shows one detail record fetched by the "id" extra. initData sets the heading from the "type" and
 * "title" extras and picks the header layout. getData runs the request on a worker through
 * DCTaskMonitorCallBack and posts the parsing and view filling to the UI thread. The response
 * fills the author, content, time, avatar, image layouts and reply section. Each image opens
 * PictureSelectActivity with the full list and the tapped index. category is set before getData is
 * called, and the response handler reads it to decide on the source name.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.BLGridAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;
import org.dravirix.dolphin.tv.ahntv.cn.bean.BaoLiaoDetailVO;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.taskframework.DCTaskMonitorCallBack;
import org.dravirix.dolphin.tv.ahntv.cn.util.DensityUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.ScreenUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils;
import org.dravirix.dolphin.tv.ahntv.cn.widget.GridViewForScrollView;
import org.json.JSONObject;

/**
 * @功能描述：建议详情
 */

public class AdviceDetailActivity extends BaseActivity {
    @BindView(R.id.civ_head)
    CircleImageView civ_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.iv_show1)
    ImageView iv_show1;
    @BindView(R.id.iv_show2)
    ImageView iv_show2;

    @BindView(R.id.linear_huifu_empty)
    LinearLayout linear_huifu_empty;
    @BindView(R.id.tv_hf_content)
    TextView tv_hf_content;
    @BindView(R.id.tv_huifu_time)
    TextView tv_huifu_time;
    @BindView(R.id.grid_three_layout)
    GridViewForScrollView grid_three_layout;
    /**
     * These two layouts are alternatives. Category 3 shows linear_fromWhereLayout with tv_fromName
     * and hides linear_headLayout; every other category does the reverse.
     */
    @BindView(R.id.linear_headLayout)
    LinearLayout linear_headLayout;
    @BindView(R.id.linear_fromWhereLayout)
    LinearLayout linear_fromWhereLayout;
    @BindView(R.id.tv_fromName)
    TextView tv_fromName;
    @BindView(R.id.tv_xiangxiang_time)
    TextView tv_xiangxiang_time;
    @BindView(R.id.linear_second)
    LinearLayout linear_second;
    @BindView(R.id.iv_firstImage)
    ImageView iv_firstImage;
    @BindView(R.id.linear_huifu_layout)
    LinearLayout linear_huifu_layout;

    /**
     * Pixel sizes are computed in handleDone once the response arrives. picWidth is the screen
     * width less 24dp, and picHeight keeps a 16:9 ratio to it.
     */
    int picWidth = 0;
    int headWidth = 0;
    int picHeight = 0;
    String testUrl = "https://media.example/test/web/20190927/1569555218479Banner3-%23f33332.png";


    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    /**
     * category comes from the "type" extra and defaults to -1 when the extra is absent. That value
     * selects the generic heading and the avatar header.
     */
    int category = 0;
    String detail_id = null;
    String title = null;

    @Override
    protected void initData() {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        category = getIntent().getIntExtra("type", -1);
        detail_id = getIntent().getStringExtra("id");
        title = getIntent().getStringExtra("title");
        System.out.println("detail_id--:" + detail_id);
        // getData only queues the request and returns; its result is applied later on the UI
        // thread.
        getData(detail_id);

        System.out.println("category--:" + category);
        switch (category) {
            case 1:
                tv_title.setText("建议详情");
                break;
            case 2:
                tv_title.setText("爆料详情");
                break;
            case 3:
                tv_title.setText("信箱详情");
                break;
            default:
                tv_title.setText("详情页");
                break;
        }

        // The "title" extra replaces whichever heading the switch set. If the extra is missing,
        // the heading set by the switch is kept.
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }

        // Category 3 shows the source block and the separate time line tv_xiangxiang_time. The
        // other categories show the avatar header, where tv_time carries the time.
        if (category == 3) {
            linear_fromWhereLayout.setVisibility(View.VISIBLE);
            linear_headLayout.setVisibility(View.GONE);
            tv_xiangxiang_time.setVisibility(View.VISIBLE);
        } else {
            linear_fromWhereLayout.setVisibility(View.GONE);
            linear_headLayout.setVisibility(View.VISIBLE);
            tv_xiangxiang_time.setVisibility(View.GONE);
        }

    }

    /**
     * Only rl_back is bound here, and it finishes the screen.
     */
    @OnClick({R.id.rl_back})
    public void onViewClick(View v) {
        int paramView = v.getId();

        if (paramView == R.id.rl_back) {
            finish();
        }

    }


    /**
     * Passes false for isShowProgress, so no dialog appears. handleDone and handleFailed run on
     * the executor thread, which is why handleDone posts all of its view work through
     * runOnUiThread.
     */
    private void getData(final String id) {
        new DCTaskMonitorCallBack(getMyActivity(), false, "加载中…") {
            @Override
            protected void handleDone(Object o) {
                // The cast holds because the Callable below returns the String from
                // getString_Sync.
                final String result = (String) o;
                System.out.println("getData -advicedetail-:" + result);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject json = new JSONObject(result);
                            // A resultCode of "000" marks success. A missing code reads as ""
                            // through optString and takes the error branch. There, a missing
                            // "message" makes getString throw into the outer catch, which only
                            // prints the trace.
                            if ("000".equals(json.optString("resultCode", ""))) {
                                // The "data" value is read as a string and parsed by fastjson into
                                // BaoLiaoDetailVO. A null result leaves every view as laid out.
                                BaoLiaoDetailVO bDetailVO = JSON.parseObject(json.getString("data"), BaoLiaoDetailVO.class);
                                if (bDetailVO != null) {
                                    //姓名，头像，时间，标题，详情，图片，回复
                                    String userName = bDetailVO.getNick_name();
                                    String content = bDetailVO.getContent();
                                    String time = bDetailVO.getCreate_time();
                                    String headHttp = bDetailVO.getImage_url();

                                    // An empty nick_name falls back to "手机用户". tv_fromName gets
                                    // the same text only for category 3, where it is visible.
                                    if (!TextUtils.isEmpty(userName)) {
                                        tv_name.setText(userName);
                                        if (category == 3) {
                                            tv_fromName.setText(userName);
                                        }
                                    } else {
                                        tv_name.setText("手机用户");
                                        if (category == 3) {
                                            tv_fromName.setText("手机用户");
                                        }
                                    }

                                    // Empty content leaves the layout's default text in
                                    // tv_content.
                                    if (!TextUtils.isEmpty(content)) {
                                        tv_content.setText(content);
                                    }

                                    // The time goes to both time views; the category decides which
                                    // one is visible.
                                    tv_time.setText(time);
                                    tv_xiangxiang_time.setText(time);

                                    try {
                                        // The avatar is decoded as RGB_565 and cropped to 72 by 72
                                        // pixels. An exception thrown while building this request
                                        // is only printed, so the rest of the response still fills
                                        // in.
                                        Picasso.with(getMyActivity())
                                                .load(headHttp)//图片地址
                                                .placeholder(R.drawable.me_icon_head)//占位图
                                                .config(Bitmap.Config.RGB_565)//解码模式，根据自己的显示图片选择合适的解码模式
                                                .resize(36*2, 36*2)
                                                .centerCrop()
                                                .into(civ_head);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    // Worked example, assuming dp2px gives 3 px per dp on a 1080
                                    // px wide screen: picWidth = 1080 - 72 = 1008, and picHeight =
                                    // 1008 * 9 / 16 = 567.
                                    picWidth = ScreenUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, 24);
                                    headWidth = DensityUtils.dp2px(activity, 36);
                                    picHeight = picWidth * 9 / 16;

                                    // Two images share one row with a 5dp gap. With the same
                                    // numbers, (1008 - 15) / 2 = 496 and 496 * 9 / 16 = 279, with
                                    // integer division dropping the fractions.
                                    int layerListWidth = (picWidth - DensityUtils.dp2px(activity, 5))/2;
                                    int layerListHeight = layerListWidth * 9 /16;

                                    final List<String> image = bDetailVO.getImage();
                                    // The image count picks the layout. One image fills
                                    // iv_firstImage at full width, two go side by side in iv_show1
                                    // and iv_show2, and three or more go into the grid through
                                    // BLGridAdapter. An empty list fills none of them.
                                    if (image.size() == 1) {
                                        try {
                                            Picasso.with(activity)
                                                    .load(image.get(0))//图片地址
                                                    .placeholder(R.mipmap.my_default_use)//占位图
                                                    .config(Bitmap.Config.RGB_565)//解码模式，根据自己的显示图片选择合适的解码模式
                                                    .resize(picWidth, picHeight)
                                                    .centerCrop()
                                                    .into(iv_firstImage);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        // Tapping the single image opens the viewer at index "0".
                                        iv_firstImage.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // A new ArrayList is built because
                                                // putStringArrayListExtra takes an ArrayList.
                                                // PictureSelectActivity receives the whole list plus
                                                // the tapped index as a string.
                                                ArrayList<String> mList = new ArrayList<String>();
                                                mList.addAll(image);
                                                Intent i = new Intent(getMyActivity(), PictureSelectActivity.class);
                                                i.putExtra("position", "0");
                                                i.putStringArrayListExtra("mList", mList);
                                                startActivity(i);
                                            }
                                        });

                                    } else if (image.size() == 2) {

                                        try {
                                            Picasso.with(activity)
                                                    .load(image.get(0))//图片地址
                                                    .placeholder(R.mipmap.my_default_use)//占位图
                                                    .config(Bitmap.Config.RGB_565)//解码模式，根据自己的显示图片选择合适的解码模式
                                                    .resize(layerListWidth, layerListHeight)
                                                    .centerCrop()
                                                    .into(iv_show1);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }


                                        try {
                                            Picasso.with(activity)
                                                    .load(image.get(1))//图片地址
                                                    .placeholder(R.mipmap.my_default_use)//占位图
                                                    .config(Bitmap.Config.RGB_565)//解码模式，根据自己的显示图片选择合适的解码模式
                                                    .resize(layerListWidth, layerListHeight)
                                                    .centerCrop()
                                                    .into(iv_show2);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                        iv_show1.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ArrayList<String> mList = new ArrayList<String>();
                                                mList.addAll(image);
                                                Intent i = new Intent(getMyActivity(), PictureSelectActivity.class);
                                                i.putExtra("position", "0");
                                                i.putStringArrayListExtra("mList", mList);
                                                startActivity(i);
                                            }
                                        });

                                        // The second image opens the same full list at index "1".
                                        iv_show2.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                ArrayList<String> mList = new ArrayList<String>();
                                                mList.addAll(image);
                                                Intent i = new Intent(getMyActivity(), PictureSelectActivity.class);
                                                i.putExtra("position", "1");
                                                i.putStringArrayListExtra("mList", mList);
                                                startActivity(i);
                                            }
                                        });

                                    } else if (image.size() > 2) {
                                        // For three or more images, the grid adapter takes the
                                        // whole list.
                                        BLGridAdapter bGLGridAdapter = new BLGridAdapter(activity, image);
                                        grid_three_layout.setAdapter(bGLGridAdapter);

                                        grid_three_layout.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                            @Override
                                            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                                                ArrayList<String> mList = new ArrayList<String>();
                                                mList.addAll(image);
                                                Intent i = new Intent(getMyActivity(), PictureSelectActivity.class);
                                                // The grid passes the adapter position as the start
                                                // index, so tapping the third cell sends "2".
                                                i.putExtra("position", String.valueOf(position));
                                                i.putStringArrayListExtra("mList", mList);
                                                startActivity(i);
                                            }
                                        });
                                    }

                                    // When a reply is present, the reply layout is shown and the
                                    // empty placeholder is hidden; without a reply, the reverse
                                    // happens.
                                    BaoLiaoDetailVO.ReplyBean replyBean = bDetailVO.getReply();
                                    if (replyBean != null) {
                                        linear_huifu_layout.setVisibility(View.VISIBLE);
                                        linear_huifu_empty.setVisibility(View.GONE);
                                        tv_hf_content.setText(replyBean.getContent());
                                        String str = replyBean.getReply_time();
                                        System.out.println("str--:" + str);
                                        try {
                                            // Keeps only the text before the first space, so a
                                            // value of the form "<day> <clock time>" shows just
                                            // the day after "回复于". If splitting throws, the full
                                            // reply time is shown instead.
                                            String[] split = str.split(" ");
                                            tv_huifu_time.setText("回复于"+split[0]);
                                        } catch (Exception e) {

                                            tv_huifu_time.setText("回复于"+replyBean.getReply_time());

                                            e.printStackTrace();
                                        }
                                    } else {
                                        linear_huifu_layout.setVisibility(View.GONE);
                                        linear_huifu_empty.setVisibility(View.VISIBLE);
                                    }

                                }

                            } else {
                                // On a code other than "000", the server's message is shown as a
                                // long toast and no views are filled.
                                String message = json.getString("message");
                                ToastUtils.showLong(getMyActivity(), message);
                            }


                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable ex) {
                // A failure is only logged. The posted runnable is empty, so the screen keeps its
                // layout defaults.
                ex.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                Activity activity = getMyActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {

                // Any Throwable from the HTTP chain is wrapped in an Exception to fit
                // Callable.call. DCTaskMonitorCallBack then delivers it to handleFailed.
                try {
                    // Sends a synchronous request to "/broke/brokeDetail" with the id parameter
                    // and the token header. It runs on the executor thread, not the UI thread.
                    return HttpUtils.build(getMyActivity())
                            .load("/broke/brokeDetail")
                            .param("id", id)
                            .headerToken()
                            .getString_Sync();
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });

    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_baoliao_jianyixiangqing;
    }

}
