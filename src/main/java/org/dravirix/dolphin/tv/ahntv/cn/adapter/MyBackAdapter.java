/*
 * Binds menu rows whose tap behaviour comes from each item's event_type and event_value. Type 2
 * shows the tv_qidai label and takes taps without acting, type 0 opens event_value as a URL in
 * WebContainerActivity, and type 1 shows an arrow and routes by a substring of event_value to
 * feedback, appointment records or settings. Those three routes pass through checkLogin, which
 * sends users without a token to LoginActivity instead of the target screen.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.MyBackItem;
import org.dravirix.dolphin.tv.ahntv.cn.ui.AdviceFeedBackActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.LoginActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.SetActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.WebContainerActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.YiMiaoRecordActivity;
import org.dravirix.dolphin.tv.ahntv.cn.util.MyUtils;

/**
 * @类说明:我的backadapter
 */
public class MyBackAdapter extends BaseQuickAdapter<MyBackItem, BaseViewHolder> {
    private Context mContext;

    public MyBackAdapter(Context context, List data) {
        super(R.layout.my_select_item, data);
        mContext = context;
    }

    int width = 0, hhhh = 0;


    @Override
    protected void convert(BaseViewHolder helper, final MyBackItem item) {
        helper.getLayoutPosition();
        helper.setText(R.id.tv_title, item.name);
        TextView tvQidai = helper.getView(R.id.tv_qidai);
        ImageView ivArrow = helper.getView(R.id.iv_arrow);
        // Clears any listener left on a recycled row first, so an item whose type or value matches
        // no branch gets no tap handling.
        helper.itemView.setOnClickListener(null);
        if (item.event_type == 2) {

            // The no-op listener still makes the row clickable, so taps are taken without any
            // action.
            tvQidai.setVisibility(View.VISIBLE);
            ivArrow.setVisibility(View.GONE);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        } else if (item.event_type == 0) {
            tvQidai.setVisibility(View.GONE);
            ivArrow.setVisibility(View.GONE);
            helper.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // An empty or null URL leaves the tap with no effect.
                    if (!TextUtils.isEmpty(item.event_value)) {
                        Intent intent1 = new Intent(mContext, WebContainerActivity.class);
                        intent1.putExtra("url", item.event_value);
                        mContext.startActivity(intent1);
                    }

                }
            });
        } else if (item.event_type == 1) {
            tvQidai.setVisibility(View.GONE);
            ivArrow.setVisibility(View.VISIBLE);
            final String event_value = item.getEvent_value();
            // The checks run in this order and the first substring found wins; e.g. a value
            // containing both "feedback" and "setting" routes to feedback.
            if (event_value.contains("feedback")) {
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (checkLogin()) {
                            Intent intent = new Intent(mContext, AdviceFeedBackActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            return;
                        }

                    }
                });
            } else if (event_value.contains("appoint")) {
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (checkLogin()) {
                            Intent intent = new Intent(mContext, YiMiaoRecordActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            return;
                        }
                    }
                });

            } else if (event_value.contains("setting")) {
                String usrId = null;
                // The id is the text after the first "pid=": "setting?pid=42" splits into
                // ["setting?", "42"], giving "42". A value with "id=" but no "pid=" splits into
                // one part, split[1] throws, and usrId stays null.
                if (event_value.contains("id=")) {
                    try {
                        String[] split = event_value.split("pid=");
                        String str1 = split[0];
                        usrId  = split[1];
                        System.out.println("str1--:" + str1);
                        System.out.println("useId--:" + usrId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
                final String finalUseId = usrId;
                helper.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without an id the tap does nothing, and login is not checked.
                        if (!TextUtils.isEmpty(finalUseId)) {

                            if (checkLogin()) {
                                Intent intent = new Intent(mContext, SetActivity.class);
                                intent.putExtra("id", finalUseId);
                                mContext.startActivity(intent);
                            } else {
                                return;
                            }
                        }
                    }
                });

            }

        }


    }

    /**
     * Reads the stored user's token on every call; an empty one starts LoginActivity and returns
     * false, so the caller opens nothing.
     */
    private boolean checkLogin() {
        if (TextUtils.isEmpty(MyUtils.getCurrentUser(mContext).token)) {
            mContext.startActivity(new Intent(mContext, LoginActivity.class));
            return false;
        } else {
            return true;
        }


    }


}
