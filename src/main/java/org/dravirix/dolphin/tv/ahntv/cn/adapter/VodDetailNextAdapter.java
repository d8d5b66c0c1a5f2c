/*
 * Renders the recommended-video list of a detail page, one row per bean with a cover image, a
 * title and a now-playing marker. getView inflates or recycles a row, restarts the playing
 * animation, shows the top divider only at position 0, toggles the now-playing views from the
 * bean's flag and then loads the cover.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.squareup.picasso.Picasso;

import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.VodDetailBean;
import org.dravirix.dolphin.tv.ahntv.cn.widget.RoundTransform;

public class VodDetailNextAdapter extends BaseAdapter {

	private LayoutInflater mInflater = null;

	Context mContext = null;

	List<VodDetailBean.DataBean.RecommendBean> dataList = null;

	/**
	 * Points at the playing-indicator animation of whichever row was bound last; each bind
	 * overwrites it.
	 */
	AnimationDrawable animationDrawable;

	public VodDetailNextAdapter(Context context, List<VodDetailBean.DataBean.RecommendBean> datas) {
		this.mContext = context;
		this.dataList = datas;
		mInflater = LayoutInflater.from(mContext);
	}

	@Override
	public int getItemViewType(int position) {
		// Delegates to the base class, so every row shares one layout type.
		return super.getItemViewType(position);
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

	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder = null;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.item_vod_detail_next, null);
			holder.view1 = (View) convertView.findViewById(R.id.view1);
			holder.linear = (LinearLayout) convertView.findViewById(R.id.linear);
			holder.ivLogo = (ImageView) convertView.findViewById(R.id.iv_logo);
			holder.view = (View) convertView.findViewById(R.id.view);

			holder.nowPlay = (TextView) convertView.findViewById(R.id.now_play);
			holder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
			holder.linearNowPlay = (LinearLayout) convertView.findViewById(R.id.linear_now_play);
			holder.imgPlaying = (ImageView) convertView.findViewById(R.id.img_playing);
			holder.view2 = (View) convertView.findViewById(R.id.view2);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		// The indicator's background is cast to an AnimationDrawable and started here if it is not
		// already running, so recycled rows keep animating.
		animationDrawable = (AnimationDrawable) holder.imgPlaying.getBackground();
		if (animationDrawable != null) {
			if (!animationDrawable.isRunning()) {
				animationDrawable.start();
			}
		}

		// only the first item shows the top divider
		if (position == 0) {
			holder.view1.setVisibility(View.VISIBLE);
		} else {
			holder.view1.setVisibility(View.GONE);
		}

		VodDetailBean.DataBean.RecommendBean item = (VodDetailBean.DataBean.RecommendBean) getItem(position);
		// The now-playing block and the extra view are shown together and hidden together, so a
		// recycled row never keeps the marker of a previous item.
		if (item.isNowPlay()) {
			holder.linearNowPlay.setVisibility(View.VISIBLE);
			holder.view.setVisibility(View.VISIBLE);
		} else {
			holder.linearNowPlay.setVisibility(View.GONE);
			holder.view.setVisibility(View.GONE);
		}
		holder.tvTitle.setText(item.getTitle());

		try {
			// Glide loads the cover center-cropped with all four corners rounded (radius 4, margin
			// 0). It shows the default news image while loading and skips the fade-in.
			Glide.with(mContext).load((item.getCover())).placeholder(R.mipmap.default_img_news).centerCrop().dontAnimate()
					.bitmapTransform(new RoundedCornersTransformation(mContext, 4, 0, RoundedCornersTransformation.CornerType.ALL))
					.into(holder.ivLogo);
		}catch (Exception e){
			// If the Glide call throws, the same default image is loaded through Picasso with
			// RoundTransform, so the row still gets a rounded placeholder.
			e.printStackTrace();
			Picasso.with(mContext).load(R.mipmap.default_img_news).fit()
					.transform(new RoundTransform()).into(holder.ivLogo);
		}

		return convertView;
	}

	private class ViewHolder {
		private LinearLayout linear;
		private View view1;
		private View view2;
		private ImageView ivLogo;
		private View view;

		private TextView nowPlay, tvTitle;
		private LinearLayout linearNowPlay;
		private ImageView imgPlaying;

	}
}
