/*
 * Lists life-service entries from LifeBean.DataBean items, each row showing a title, a description
 * and a fitted image. Tapping a row routes on the entry's event type. Type "0" opens the event
 * value as a URL in WebViewActivity, and type "1" with the event value "weather" opens
 * WeatherDetialActivity. Any other combination does nothing.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.LifeBean;
import org.dravirix.dolphin.tv.ahntv.cn.ui.WeatherDetialActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.WebViewActivity;

public class LifeAdapter extends BaseAdapter {

	Context mContext = null;
	private LayoutInflater mInflater = null;
	List<LifeBean.DataBean> dataList;

	public LifeAdapter(Context mContext, List<LifeBean.DataBean> dataList) {
		this.mContext = mContext;
		this.dataList = dataList;
		mInflater = LayoutInflater.from(this.mContext);
	}

	@Override
	public int getCount() {
		// There is no null guard here, so dataList must be non-null before the list asks for rows.
		return dataList.size();
	}

	@Override
	public Object getItem(int i) {
		return dataList.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup viewGroup) {
		View view = null;
		ViewHolder holder = null;
		// A new row is inflated only when there is no view to recycle; a recycled one reuses the
		// ViewHolder stored in its tag.
		if (convertView == null) {
			holder = new ViewHolder();
			view = mInflater.inflate(R.layout.item_life, null);
			holder.relativeTq = (RelativeLayout) view.findViewById(R.id.relative_tq);
			holder.imgBg = (ImageView) view.findViewById(R.id.img_bg);
			holder.tvTitle = (TextView) view.findViewById(R.id.tv_title);
			holder.tvType = (TextView) view.findViewById(R.id.tv_type);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		holder.tvTitle.setText(dataList.get(position).getTitle());
		holder.tvType.setText(dataList.get(position).getDes());

		try {
			// fit() waits until imgBg has been measured and then scales the image to that size;
			// the default news image shows until the load ends.
			Picasso.with(mContext).load(dataList.get(position).getImage_url())
					.placeholder(R.mipmap.default_img_news)
					.fit()
					.into(holder.imgBg);
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The listener looks up dataList at the captured position when the row is tapped, so it
		// acts on whatever entry holds that index then.
		view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Routes on the event type string: "0" means a web link.
				if (dataList.get(position).getEvent_type().equals("0")) {// 网页链接
					mContext.startActivity(new Intent(mContext, WebViewActivity.class).putExtra("url", dataList.get(position).getEvent_value()));
				} else if (dataList.get(position).getEvent_type().equals("1")) {
					//事件值不同代表不同的编码
					if (dataList.get(position).getEvent_value().equals("weather")) {// 天气
						mContext.startActivity(new Intent(mContext, WeatherDetialActivity.class));
					}
				}
			}
		});

		return view;
	}

	class ViewHolder {
		private RelativeLayout relativeTq;
		private ImageView imgBg;
		private TextView tvTitle, tvType;
	}
}
