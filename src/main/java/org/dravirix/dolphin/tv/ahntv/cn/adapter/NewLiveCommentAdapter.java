/*
 * Binds live-stream comments into new_pinglun_item rows and lets the user like or unlike each one.
 * convert fills in the avatar, name, time, like count and content, and shortens long content
 * behind a tappable suffix. It also sets the like icon and click action from the item's isprise
 * flag. A tap calls ThumbsUp or CancelThumbsUp, which post through DCTaskMonitorCallBack; on
 * resultCode "000" they change the item's count and flag in place, and notifyDataSetChanged
 * rebinds the row so it swaps icon and action. One timestamp shared by all rows throttles the
 * taps.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;
import java.util.concurrent.Callable;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.LiveComment;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.taskframework.DCTaskMonitorCallBack;
import org.dravirix.dolphin.tv.ahntv.cn.util.DensityUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.MyUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils;
import org.dravirix.dolphin.tv.ahntv.cn.widget.NoLineSpan;
import org.json.JSONObject;

/**
 * 直播评论
 */
public class NewLiveCommentAdapter extends BaseQuickAdapter<LiveComment, BaseViewHolder> {
    private Context mContext;

    /**
     * The context must be an Activity, because both like requests cast it to one to run the task
     * and to post results to its UI thread.
     */
    public NewLiveCommentAdapter(List datas, Context context) {
        super(R.layout.new_pinglun_item, datas);
        mContext = context;
        headWidth = DensityUtils.dp2px(mContext, 35);
    }

    /**
     * Field initializers run before the constructor body, so this 0 is overwritten by the 35 dp
     * pixel size set above.
     */
    int headWidth = 0;

    private static final int INTERVAL = 700;

    @Override
    protected void convert(BaseViewHolder helper, final LiveComment item) {
        CircleImageView iv_head = helper.getView(R.id.civ_head);
        try {
            // The avatar is resized to a headWidth square and center-cropped, and RGB_565 stores 2
            // bytes per pixel instead of 4, with no alpha. If starting the load throws, the
            // default head drawable is loaded with the same settings.
            Picasso.with(mContext).load(item.image).placeholder(R.drawable.me_icon_head)
                    .config(Bitmap.Config.RGB_565).resize(headWidth, headWidth).centerCrop().into(iv_head);
        } catch (Exception e) {
            e.printStackTrace();
            Picasso.with(mContext).load(R.drawable.me_icon_head).placeholder(R.drawable.me_icon_head)
                    .config(Bitmap.Config.RGB_565).resize(headWidth, headWidth).centerCrop().into(iv_head);
        }
        ImageView iv_zan = helper.getView(R.id.iv_zan);
        LinearLayout ll_control_zan = helper.getView(R.id.ll_control_zan);
        // The icon and the listener both follow isprise, so tapping a liked comment unlikes it and
        // tapping an unliked one likes it; after a successful request the rebind swaps both.
        if (item.isprise) {
            //已喜欢
            iv_zan.setBackgroundResource(R.drawable.ht_icon_good_pre);
            ll_control_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long mCurrentTime = System.currentTimeMillis();
                    // mExitTime is shared by every row, so a tap is ignored unless more than 700
                    // ms have passed since the last tap that was acted on. For taps at 1000 and
                    // 1500 ms the gap is 500, so only the first runs. Since mExitTime starts at 0,
                    // the first tap always passes.
                    if (mCurrentTime - mExitTime > INTERVAL) {
                        CancelThumbsUp(item);
                        mExitTime = System.currentTimeMillis();
                    }
                }
            });
        } else {
            //未喜欢
            iv_zan.setBackgroundResource(R.drawable.ht_icon_good);
            ll_control_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    long mCurrentTime = System.currentTimeMillis();
                    if (mCurrentTime - mExitTime > INTERVAL) {
                        ThumbsUp(item);
                        mExitTime = System.currentTimeMillis();
                    }
                }
            });
        }
        // An empty or null nick name shows the fixed default name instead.
        if (TextUtils.isEmpty(item.nick_name)) {
            helper.setText(R.id.tv_name, "手机用户");
        } else {
            helper.setText(R.id.tv_name, item.nick_name);
        }
        helper.setText(R.id.tv_time, item.create_time);
        helper.setText(R.id.tv_zan_count, String.valueOf(item.praise_count));
        final TextView tv_content = helper.getView(R.id.tv_content);
        String content = item.content;
        //内容过长时截断，点击后展开全文
        if (content.length() < 60) {
            tv_content.setText(content);
        } else {
            String text = content.substring(0, 53);
            SpannableStringBuilder builder = new SpannableStringBuilder(text);
            builder.append("...点击查看更多");
            NoLineSpan span = new NoLineSpan() {
                @Override
                public void onClick(View widget) {
                    tv_content.setText(item.content);
                }
            };
            builder.setSpan(span, builder.length() - 9
                    , builder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            MyUtils.setLanText(tv_content, "...点击查看更多", builder);
            // LinkMovementMethod is what lets the clickable span receive taps; without it the
            // suffix would not respond.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private long mExitTime;

    /**
     * 点赞
     *
     * @param item
     */
    private void ThumbsUp(final LiveComment item) {
        // Posts a like for the comment's content_id with praise_type "7" and headerToken. On
        // resultCode "000" it adds one to praise_count and marks the item liked; on any other code
        // it only shows the returned message.
        new DCTaskMonitorCallBack((Activity) mContext, false, "加载中…") {
            @Override
            protected void handleDone(Object result) {
                final String result1 = (String) result;
                System.out.println("ThumbsUp-:" + result1);
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result1);
                            String resultCode = jsonObject.optString("resultCode", "");
                            if ("000".equals(resultCode)) {
                                item.praise_count += 1;
                                item.isprise = true;
                                notifyDataSetChanged();
                                ToastUtils.showShort(mContext, jsonObject.getString("message"));
                            } else {
                                String message = jsonObject.getString("message");
                                ToastUtils.showShort(mContext, message);
                            }
                        } catch (Exception e) {
                            System.out.println("Exception 4849484");
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable exception) {
                exception.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    //点赞
                    return HttpUtils.build(mContext).load("/comment/likeComment")
                            .param("praise_type", "7")
                            .param("comment_id", String.valueOf(item.content_id))
                            .headerToken().postString_Sync();
                } catch (Throwable e) {
                    // Any Throwable, Errors included, is wrapped so that call() can throw it as a
                    // checked Exception.
                    throw new Exception(e);
                }
            }
        });
    }

    /**
     * 取消点赞
     *
     * @param item
     */
    private void CancelThumbsUp(final LiveComment item) {
        // Mirrors ThumbsUp against /comment/dislikeComment; on "000" it takes one from
        // praise_count and clears isprise.
        new DCTaskMonitorCallBack((Activity) mContext, false, "加载中…") {
            @Override
            protected void handleDone(Object result) {
                final String result1 = (String) result;
                System.out.println("CancelThumbsUp-:" + result1);
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result1);
                            String resultCode = jsonObject.optString("resultCode", "");
                            if ("000".equals(resultCode)) {
                                item.praise_count -= 1;
                                item.isprise = false;
                                notifyDataSetChanged();
                                ToastUtils.showShort(mContext, jsonObject.getString("message"));
                            } else {
                                String message = jsonObject.getString("message");
                                ToastUtils.showShort(mContext, message);
                            }
                        } catch (Exception e) {
                            System.out.println("Exception 4849484 cancel");
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable exception) {
                exception.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    //取消点赞
                    return HttpUtils.build(mContext).load("/comment/dislikeComment")
                            .param("praise_type", "7")
                            .param("comment_id", String.valueOf(item.content_id))
                            .headerToken().postString_Sync();
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }
}
