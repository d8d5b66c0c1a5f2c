/*
 * Supplies a grid of photo slots for a publish screen from a list of GridFaBuVO entries. An entry
 * of type 1 shows an add tile, and any other type shows a thumbnail with a delete button. Tapping
 * the add tile calls processSelectPhoto on the hosting HuDongPublishActivity, so the context
 * passed in must be that activity. Tapping delete removes the entry from the list the caller
 * passed in, which the adapter holds by reference, and then refreshes the grid.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.squareup.picasso.Picasso;

import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.GridFaBuVO;
import org.dravirix.dolphin.tv.ahntv.cn.ui.HuDongPublishActivity;
import org.dravirix.dolphin.tv.ahntv.cn.util.DensityUtils;

public class HudongPublishdapter extends BaseAdapter {
	/** 显示单张图片时的尺寸 */
	int defaultUse = 0;
	private Context context;
	private List<GridFaBuVO> data;

	public HudongPublishdapter(Context context, List<GridFaBuVO> data) {
		this.context = context;
		this.data = data;
		defaultUse = DensityUtils.dp2px(this.context, 114f);
	}

	@Override
	public int getCount() {

		// A null list counts as zero rows, so getView is never asked for a position and its
		// unguarded data.get is not reached.
		return data == null ? 0 : data.size();
	}

	@Override
	public GridFaBuVO getItem(int i) {

		return data == null ? null : data.get(i);
	}

	@Override
	public long getItemId(int i) {
		return i;
	}

	@Override
	public View getView(final int position, View view, ViewGroup viewGroup) {
		final ViewHolder holder;
		// A recycled view already carries its ViewHolder in its tag, so inflation and the
		// findViewById lookups happen only for new views.
		if (view == null) {
			view = LayoutInflater.from(context).inflate(R.layout.fabu_grid_item, viewGroup, false);
			holder = new ViewHolder();
			holder.iv_imageShow = (ImageView) view.findViewById(R.id.iv_imageShow);
			holder.iv_delete = (ImageView) view.findViewById(R.id.iv_delete);
			holder.rl_item1 = (RelativeLayout) view.findViewById(R.id.rl_item1);
			holder.rl_item2 = (RelativeLayout) view.findViewById(R.id.rl_item2);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}

		GridFaBuVO vo = data.get(position);
		if (vo.getType() == 1) {// 显示加号布局
			holder.rl_item1.setVisibility(View.VISIBLE);
			holder.rl_item2.setVisibility(View.GONE);
			// Both tile listeners are set again on every bind, because a recycled view still holds
			// the listener from the position it showed before.
			holder.rl_item1.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					((HuDongPublishActivity) context).processSelectPhoto();
				}
			});
		} else {// 显示图片布局
			holder.rl_item1.setVisibility(View.GONE);
			holder.rl_item2.setVisibility(View.VISIBLE);
			try {
				// Decodes at RGB_565, resized to the defaultUse square and centre-cropped, with a
				// placeholder until the load ends; an exception while building the request is only
				// logged.
				Picasso.with(context).load(vo.path).placeholder(R.mipmap.my_default_use)
						.config(Bitmap.Config.RGB_565).resize(defaultUse, defaultUse).centerCrop()
						.into(holder.iv_imageShow);
			} catch (Exception e) {
				e.printStackTrace();
			}
			holder.iv_delete.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The position is captured when the row is bound; notifyDataSetChanged rebinds
					// every row, so later rows get listeners with their shifted positions.
					data.remove(position);
					notifyDataSetChanged();
				}
			});
		}
		return view;
	}

	class ViewHolder {
		ImageView iv_imageShow;
		ImageView iv_delete;
		RelativeLayout rl_item1; // 首布局直接是加号
		RelativeLayout rl_item2; // 图片布局
	}


}
