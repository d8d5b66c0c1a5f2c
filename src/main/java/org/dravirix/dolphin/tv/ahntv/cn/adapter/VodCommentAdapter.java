/*
 * Binds a list of video comments into reusable rows showing avatar, nickname, time, text and
 * praise count, and lets the user expand long comments and toggle praise on each one. getView
 * reads each bean from dataList and renders it. The two click handlers change the same beans in
 * place (the show-all flag, the praise flag and the count) and then call notifyDataSetChanged, so
 * getView runs again and draws the new state. The beans in dataList are the state shared between
 * rendering and the click handlers.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.BaseBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.VideoCommentBean;
import org.dravirix.dolphin.tv.ahntv.cn.manange.ZanManager;

public class VodCommentAdapter extends BaseAdapter {
	Context mContext = null;
	private LayoutInflater mInflater = null;
	/**
	 * Held by reference from the constructor, so the caller's list and this adapter see the same
	 * beans; getCount, getItem and every click handler index into it directly.
	 */
	ArrayList<VideoCommentBean.DataBean.ListBean> dataList;

	public VodCommentAdapter(Context context,ArrayList<VideoCommentBean.DataBean.ListBean> datas) {
		this.mContext = context;
		this.dataList=datas;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getCount() {
		return dataList.size();
	}

	@Override
	public Object getItem(int position) {
		return dataList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_comment,null);
			holder.civ_head = (CircleImageView)convertView.findViewById(R.id.civ_head);
			holder.tv_name =(TextView)convertView.findViewById(R.id.tv_name);
			holder.tv_time =(TextView)convertView.findViewById(R.id.tv_time);
			holder.tv_comment = (TextView)convertView.findViewById(R.id.tv_comment);
			holder.tv_zan_number = (TextView)convertView.findViewById(R.id.tv_zan_number);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// An expanded comment shows its full text and drops any click listener that a recycled row
		// may still carry from a collapsed comment.
		if (dataList.get(position).isShowAll()){//展示全部评论
			holder.tv_comment.setOnClickListener(null);
			holder.tv_comment.setText((dataList.get(position).getContent()));
		}else {//精简评论
			// Tapping a collapsed comment sets show-all on its bean and redraws the list; nothing
			// in this adapter collapses it again.
			holder.tv_comment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					dataList.get(position).setShowAll(true);
					notifyDataSetChanged();
				}
			});


			// Text over 50 characters is cut to its first 50, then "..." and a tap hint are
			// appended. For an 80-character comment the row shows characters 0 to 49 plus that
			// suffix, while a comment of exactly 50 characters, or a null one, goes to the else
			// branch unchanged.
			if (dataList.get(position).getContent()!=null && dataList.get(position).getContent().length()>50 ){//评论过长
			  SpannableString spannableString=new SpannableString(  (dataList.get(position).getContent().substring(0,50))+"..."+"点击查看更多");
				// Index 50 is where the appended part starts, so the color covers the ellipsis and
				// hint but none of the comment text.
				spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#586E9D")),50,spannableString.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
				holder.tv_comment.setText(spannableString);

			}else {//评论不超过50
				holder.tv_comment.setText((dataList.get(position).getContent()));
			}


		}
		holder.tv_name.setText((dataList.get(position).getNick_name()));
		holder.tv_time.setText(dataList.get(position).getCreate_time());
		holder.tv_zan_number.setText(""+dataList.get(position).getPraise_count());
		// With an avatar URL, Picasso loads it scaled to fit the view. Without one, the pending
		// request is cancelled so an earlier load for a recycled row cannot land in this view
		// later, and the old image is cleared.
		if(!TextUtils.isEmpty(dataList.get(position).getImage())) {//头像地址不为空
			Picasso.with(mContext).load(dataList.get(position).getImage()).fit().into(holder.civ_head);
		}else {
			Picasso.with(mContext).cancelRequest(holder.civ_head);
			holder.civ_head.setImageDrawable(null);
		}

		if (dataList.get(position).isIsprise()){
			Drawable d = mContext.getResources().getDrawable(R.mipmap.home_icon_good_small);
			d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumWidth());
			holder.tv_zan_number.setCompoundDrawables(d, null, null, null);
		}else {
			Drawable d = mContext.getResources().getDrawable(R.mipmap.home_icon_good);
			d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumWidth());
			holder.tv_zan_number.setCompoundDrawables(d, null, null, null);
		}
		renderZan(holder,dataList.get(position));

		return convertView;
	}

	//渲染点赞逻辑
	private void renderZan(final ViewHolder holder, final VideoCommentBean.DataBean.ListBean item) {
		// Clicking the count sends a cancel request when the item is already praised and a praise
		// request otherwise, passing the content id as a string. On a resultCode of "000" the
		// praise flag is flipped, the count moves by one in the same direction and the list
		// redraws; other codes only show the server message.
		holder.tv_zan_number.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (item.isIsprise()){//当前是已经点赞的状态
					ZanManager.getInstance().cancelPraiseComment(mContext, "" + item.getContent_id(), "2", new ZanManager.Callback() {
						@Override
						public void onSuccess(String response) {
							// A response that fails to parse or lacks resultCode is caught below
							// and dropped, leaving the item and row as they were.
							try {
								BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
								if (baseBean.resultCode.equals("000")) {
									ToastUtils.showShort(baseBean.message);
									item.setIsprise(false);
									if (!TextUtils.isEmpty("" + item.getPraise_count())) {
										item.setPraise_count(item.getPraise_count() - 1);
									}

									notifyDataSetChanged();
								} else {
									ToastUtils.showShort(baseBean.message);
								}
							}catch (Exception e){

							}

						}

						@Override
						public void onFail() {
							ToastUtils.showShort("取消失败");
						}
					});

				}else {
					//点赞
					ZanManager.getInstance().praiseComment(mContext, "" + item.getContent_id(), "2", new ZanManager.Callback() {
						@Override
						public void onSuccess(String response) {
							try {
								BaseBean baseBean = new Gson().fromJson(response, BaseBean.class);
								if (baseBean.resultCode.equals("000")) {
									ToastUtils.showShort(baseBean.message);
									item.setIsprise(true);
									if (!TextUtils.isEmpty("" + item.getPraise_count())) {
										item.setPraise_count(item.getPraise_count() + 1);
									}
									notifyDataSetChanged();
								} else {
									ToastUtils.showShort(baseBean.message);
								}
							}catch (Exception e){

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
	}


	class ViewHolder{
		CircleImageView civ_head;
		TextView tv_name,tv_time,tv_comment,tv_zan_number;

		private View view;
	}
}
