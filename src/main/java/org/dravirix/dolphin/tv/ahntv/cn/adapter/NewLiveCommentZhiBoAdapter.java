/*
 * Binds live-comment rows into the new_pinglun_item layout. It loads each avatar through Picasso,
 * shortens long text behind a tappable suffix and wires a like/unlike toggle. A tap on the like
 * area calls ThumbsUp or CancelThumbsUp, chosen by the item's isprise flag. Each of these posts to
 * the server on a background task through DCTaskMonitorCallBack. On result code "000" it updates
 * the item's count and flag on the UI thread and calls notifyDataSetChanged, so convert rebinds
 * the row with the opposite action. One mExitTime stamp, shared by every row, throttles these
 * taps, and the context passed in must be an Activity because both requests cast it.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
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

public class NewLiveCommentZhiBoAdapter extends BaseQuickAdapter<LiveComment, BaseViewHolder> {

    private Context mContext;
    /**
     * Avatar edge in pixels, computed once from 35dp, so Picasso decodes each head image at
     * display size rather than full size.
     */
    int headWidth = 0;
    /**
     * Sent unchanged as the praise_type parameter of both the like and the unlike request; it
     * stays -1 only until the constructor assigns it.
     */
    int type = -1;
/**
 * Time of the last accepted like/unlike tap. It starts at 0, so the first tap passes, and it is
 * shared by all rows, so a tap on any row within INTERVAL of the last accepted one is dropped.
 */
private long mExitTime;
    /**
     * Minimum gap in milliseconds between accepted like/unlike taps.
     */
    private static final int INTERVAL = 700;
    public NewLiveCommentZhiBoAdapter(List data, Context context,int type) {
        super(R.layout.new_pinglun_item, data);
        this.mContext = context;
        this.type=type;
        headWidth = DensityUtils.dp2px(mContext, 35);
    }

    @Override
    protected void convert(BaseViewHolder helper, final LiveComment item) {

        LinearLayout linear_main_show_one = (LinearLayout) helper.getView(R.id.linear_main_show_one);
        LinearLayout linear_empty = (LinearLayout) helper.getView(R.id.linear_empty);
        CircleImageView civ_head = (CircleImageView) helper.getView(R.id.civ_head);
        // If building or starting the request for item.image throws, the catch loads the default
        // head drawable instead, so the view still receives an image.
        try {
            Picasso.with(mContext)
                    .load(item.image)
                    .placeholder(R.drawable.me_icon_head)
                    .config(Bitmap.Config.RGB_565)
                    .resize(headWidth, headWidth)
                    .centerCrop()
                    .into(civ_head);
        } catch (Exception e) {
            e.printStackTrace();
            Picasso.with(mContext)
                    .load(R.drawable.me_icon_head)
                    .placeholder(R.drawable.me_icon_head)
                    .config(Bitmap.Config.RGB_565)
                    .resize(headWidth, headWidth)
                    .centerCrop()
                    .into(civ_head);
        }
        final ImageView iv_zan = (ImageView) helper.getView(R.id.iv_zan);
        final LinearLayout ll_control_zan = (LinearLayout) helper.getView(R.id.ll_control_zan);
        // The listener is set on every bind, in both branches, because row views are recycled; a
        // leftover listener from another item would otherwise act on the wrong comment.
        if (item.isprise) {
            iv_zan.setBackgroundResource(R.drawable.ht_icon_good_pre);
            ll_control_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Example: a tap accepted at 10000 ms sets mExitTime; a tap at 10500 gives
                    // 500, which is not above 700, and is ignored; one at 10701 passes. The stamp
                    // is taken when the request starts, not when it finishes.
                    if ((System.currentTimeMillis()-mExitTime) > INTERVAL) {
                        CancelThumbsUp(item);
                        mExitTime = System.currentTimeMillis();
                    }
                }
            });

        } else {
            iv_zan.setBackgroundResource(R.drawable.ht_icon_good);
            ll_control_zan.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if ((System.currentTimeMillis()-mExitTime) > INTERVAL) {
                        ThumbsUp(item);
                        mExitTime=System.currentTimeMillis();
                    }
                }
            });
        }
        helper.setText(R.id.tv_name, item.nick_name);
        helper.setText(R.id.tv_time, item.create_time);
        helper.setText(R.id.tv_zan_count, String.valueOf(item.praise_count));
        final TextView tv_content = (TextView) helper.getView(R.id.tv_content);
        // The content is read without a null check, so every item must carry a non-null string.
        String ss = item.content;
        // Texts under 60 characters are shown whole; longer ones keep their first 53 characters
        // plus the suffix.
        if (ss.length() < 60) {
            tv_content.setText(ss);
        } else {
            String one = ss.substring(0, 53);
            SpannableStringBuilder ssb = new SpannableStringBuilder(one);
            String sss = "...点击查看更多";
            ssb.append(sss);
            NoLineSpan red = new NoLineSpan() {
                @Override
                public void onClick(View widget) {
                    // Expands the text in place; the next bind of this row truncates it again,
                    // because convert rebuilds the text each time.
                    tv_content.setText(item.content);
                }
            };
            // The suffix is 9 characters ("..." plus six), so this span covers exactly the suffix.
            // Example: 80-character content gives 53 + 9 = 62 characters, with the span running
            // from 53 to 62.
            ssb.setSpan(red, ssb.length() - 9,
                    ssb.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            MyUtils.setLanText(tv_content, sss, ssb);
            // Without LinkMovementMethod the TextView does not pass touches to the clickable span,
            // and the suffix would not respond.
            tv_content.setMovementMethod(LinkMovementMethod.getInstance());
        }
        // A comment whose content equals this marker is shown as the empty layout instead of a
        // normal row. Visibility is set in both branches so a recycled view doesn't keep the other
        // state.
        if(item.content.equals("dcdcdcdcdc")){
            linear_main_show_one.setVisibility(View.GONE);
            linear_empty.setVisibility(View.VISIBLE);
        }else{
            linear_main_show_one.setVisibility(View.VISIBLE);
            linear_empty.setVisibility(View.GONE);
        }
    }

    /**
     * Sends a like for item.content_id with the adapter's type as praise_type. The HTTP call runs
     * in the Callable below, and handleDone receives its string.
     */
    private void ThumbsUp(final LiveComment item) {
        DCTaskMonitorCallBack callBack = new DCTaskMonitorCallBack((Activity) mContext, false, "加载中…") {
            @Override
            protected void handleDone(Object data) {
                final String result = (String) data;
                System.out.println("ThumbsUp-:" + result);
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject object = new JSONObject(result);
                            // Only resultCode "000" counts as success. A missing code becomes ""
                            // and falls to the failure branch, which shows the server's message.
                            String resultCode = object.optString("resultCode", "");
                            if ("000".equals(resultCode)) {
                                // Count and flag change only after the server confirms.
                                // notifyDataSetChanged then rebinds the row, so the icon switches
                                // and the listener becomes the cancel action.
                                int temp = item.praise_count + 1;
                                item.praise_count = temp;
                                item.isprise = true;
                                notifyDataSetChanged();
                                ToastUtils.showShort(mContext, object.getString("message"));
                            } else {
                                String message = object.getString("message");
                                ToastUtils.showShort(mContext, message);
                            }
                        } catch (Exception e) {
                            // Malformed JSON ends here with the item untouched. A missing
                            // "message" key also ends here, but in the success branch the item has
                            // already been updated by then.
                            System.out.println("Exception 4849484");
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable err) {
                // Network or task failures are only logged; there is no toast and no change to the
                // item.
                err.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
            }
        };

        callBack.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Throwables from the HTTP call are wrapped in Exception because call() may only
                // throw Exception.
                try {
                    String result = HttpUtils.build(mContext).load("/comment/likeComment").param("praise_type", String.valueOf(type)).param("comment_id", String.valueOf(item.content_id)).headerToken().postString_Sync();
                    return result;
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
            }
        });

    }

    /**
     * Mirror of ThumbsUp for /comment/dislikeComment. On "000" it decrements praise_count and
     * clears isprise, so the next bind offers the like action again.
     */
    private void CancelThumbsUp(final LiveComment item) {
        DCTaskMonitorCallBack callBack = new DCTaskMonitorCallBack((Activity) mContext, false, "加载中…") {
            @Override
            protected void handleDone(Object data) {
                final String result = (String) data;
                System.out.println("CancelThumbsUp-:" + result);
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {

                            JSONObject object = new JSONObject(result);
                            String resultCode = object.optString("resultCode", "");
                            if ("000".equals(resultCode)) {
                                // There is no floor here: every confirmed unlike lowers the count
                                // by one.
                                int temp = item.praise_count - 1;
                                item.praise_count = temp;
                                item.isprise = false;
                                notifyDataSetChanged();
                                ToastUtils.showShort(mContext, object.getString("message"));
                            } else {
                                String message = object.getString("message");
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
            protected void handleFailed(Throwable err) {
                err.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
            }
        };

        callBack.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    String result = HttpUtils.build(mContext).load("/comment/dislikeComment").param("praise_type", String.valueOf(type)).param("comment_id", String.valueOf(item.content_id)).headerToken().postString_Sync();
                    return result;
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
            }
        });

    }


}
