/*
 * Shows the comments under a post in a ListView, one row per comment bean from the list given to
 * the constructor. Each row shows the avatar, nickname, time, praise count and icon, and the
 * comment text, which is collapsed beyond 50 characters until tapped. Tapping the praise area
 * calls ZanManager to add or cancel a praise. On a "000" result code the callback flips the bean's
 * praise flag, adjusts its count and redraws the list. All per-row state is kept on the beans, so
 * it survives view recycling.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.BaseBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.HudongCommentBean;
import org.dravirix.dolphin.tv.ahntv.cn.manange.ZanManager;

public class HudongDetialAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * The constructor replaces this with the caller's list, which is read and changed directly.
     * getCount has no null check, so that list must not be null.
     */
    private List<HudongCommentBean.DataBean.ListBean> mList = new ArrayList();

    class ViewHolder {
        private LinearLayout linear1;
        private CircleImageView imgHead;
        private TextView tvName;
        private TextView tvCommentTime;
        private ImageView imgComment;
        private TextView tvCommentNum;
        private TextView tvComment;
        private LinearLayout linearComment;
    }

    public HudongDetialAdapter(Context context, List<HudongCommentBean.DataBean.ListBean> list) {
        this.mContext = context;
        this.mLayoutInflater = LayoutInflater.from(this.mContext);
        this.mList = list;
    }

    @Override
    public int getCount() {
        return this.mList.size();
    }

    @Override
    public Object getItem(int i) {
        return this.mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return (long) i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with a null parent, so the row root's layout parameters are not resolved
            // against the ListView.
            convertView = this.mLayoutInflater.inflate(R.layout.item_hudong_detial, null);
            holder.linear1 = (LinearLayout) convertView.findViewById(R.id.linear1);
            holder.imgHead = (CircleImageView) convertView.findViewById(R.id.img_head);
            holder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tvCommentTime = (TextView) convertView.findViewById(R.id.tv_comment_time);
            holder.imgComment = (ImageView) convertView.findViewById(R.id.img_comment);
            holder.tvCommentNum = (TextView) convertView.findViewById(R.id.tv_comment_num);
            holder.tvComment = (TextView) convertView.findViewById(R.id.tv_comment);
            holder.linearComment = (LinearLayout) convertView.findViewById(R.id.linear_comment);

            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // If building the Picasso request throws, the avatar is loaded again from the placeholder
        // resource instead.
        try {
            Picasso.with(mContext).
                    load(mList.get(position).getImage())
                    .fit()
                    .placeholder(R.mipmap.me_icon_qaa)
                    .into(holder.imgHead);
        } catch (Exception e) {
            Picasso.with(mContext)
                    .load(R.mipmap.me_icon_qaa)
                    .fit()
                    .into(holder.imgHead);
        }

        // A null or empty nickname shows a fixed default user label.
        if (TextUtils.isEmpty(mList.get(position).getNick_name())){
            holder.tvName.setText("手机用户");
        }else {
            holder.tvName.setText(mList.get(position).getNick_name());
        }

        // A comment marked showAll is shown in full with no click handler. Tapping a collapsed
        // comment sets showAll on its bean and refreshes the list, so the expanded state lives in
        // the data.
        if (mList.get(position).isShowAll()) {
            holder.tvComment.setOnClickListener(null);
            holder.tvComment.setText(mList.get(position).getContent());
        } else {
            holder.tvComment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mList.get(position).setShowAll(true);
                    notifyDataSetChanged();
                }
            });

            // Text longer than 50 characters is cut to its first 50, then an ellipsis and a
            // 6-character prompt are added and coloured #586E9D from index 50 to the end. For 80
            // characters, the shown text is 50 + 3 + 6 = 59 long and the span covers 50 to 59.
            // Text of 50 characters or fewer, or null, is set unchanged but keeps the expand
            // handler.
            if (mList.get(position).getContent() != null && mList.get(position).getContent().length() > 50) {
                SpannableString ss = new SpannableString(mList.get(position).getContent().substring(0, 50) + "..." + "点击查看更多");
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#586E9D")), 50, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.tvComment.setText(ss);
            } else {
                holder.tvComment.setText(mList.get(position).getContent());
            }
        }


        holder.tvCommentTime.setText(mList.get(position).getCreate_time());
        holder.tvCommentNum.setText(""+mList.get(position).getPraise_count());

        // The icon is set on every bind because a recycled view may still show the previous row's
        // state.
        if ( mList.get(position).isIsprise()){
            holder.imgComment.setBackgroundResource(R.mipmap.home_icon_good_small);
        }else {
            holder.imgComment.setBackgroundResource(R.mipmap.home_icon_good);
        }

        holder.linearComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap toggles the praise. Already-praised comments call cancelPraiseComment and
                // others call praiseComment, both with the content id as a string and the type
                // "6".
                if (mList.get(position).isIsprise()) {

                    ZanManager.getInstance().cancelPraiseComment(mContext, "" + mList.get(position).getContent_id(), "6", new ZanManager.Callback() {
                        @Override
                        public void onSuccess(String message) {
                            final BaseBean base = new Gson().fromJson(message, BaseBean.class);
                            // Only resultCode "000" changes local state. The flag is cleared, and
                            // the count string is parsed, reduced by one and stored back, so "12"
                            // becomes "11", before the list redraws. Any other code only shows the
                            // server message.
                            if (base.resultCode.equals("000")) {
                                ToastUtils.showShort(base.message);
                                mList.get(position).setIsprise(false);
                                mList.get(position).setPraise_count(""+(Integer.parseInt(mList.get(position).getPraise_count())-1));
                                notifyDataSetChanged();
                            } else {
                                ToastUtils.showShort(base.message);
                            }
                        }

                        @Override
                        public void onFail() {
                            ToastUtils.showShort("取消点赞失败");
                        }
                    });
                } else {
                    ZanManager.getInstance().praiseComment(mContext, "" + mList.get(position).getContent_id(), "6", new ZanManager.Callback() {
                        @Override
                        public void onSuccess(String message) {
                            final BaseBean base = new Gson().fromJson(message, BaseBean.class);
                            // On success the count goes up by one instead, so "12" becomes "13",
                            // and the praised icon shows after the redraw.
                            if (base.resultCode.equals("000")) {
                                ToastUtils.showShort(base.message);
                                mList.get(position).setIsprise(true);
                                mList.get(position).setPraise_count(""+(Integer.parseInt(mList.get(position).getPraise_count())+1));
                                notifyDataSetChanged();
                            } else {
                                ToastUtils.showShort(base.message);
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

        return convertView;
    }

}
