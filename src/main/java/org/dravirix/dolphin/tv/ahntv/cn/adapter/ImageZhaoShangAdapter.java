/*
 * Supplies pages for a looping image carousel from a list of image URL strings. It reports
 * Integer.MAX_VALUE pages and maps each position onto the list by position modulo size. Each bind
 * clears the page, adds a new ImageView at screen width and width/1.875 height, and loads the URL
 * into it with Picasso. Tapping a page only logs the wrapped index.
 */
package org.dravirix.dolphin.tv.ahntv.cn.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.util.ScreenUtils;

public class ImageZhaoShangAdapter extends BaseAdapter {

	private Context mContext;//上下文
	private LayoutInflater mInflater;//View管理器
	private ArrayList<String> mList;//图片的信息列表
	
	/**
	 * Computed once in the constructor: a 720-pixel-wide screen gives useLength = (int)(720 /
	 * 1.875) = 384.
	 */
	private int screenWidth,useLength;
	
	public ImageZhaoShangAdapter(Context context, ArrayList<String> imageUrls) {
		this.mContext = context;
		this.mList = imageUrls;
		this.mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		screenWidth = ScreenUtils.getScreenWidth(mContext);
		useLength   = (int)(screenWidth/1.875f);
	}

	@Override
	public int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position,  View convertView, ViewGroup parent) {
		 if(convertView == null){
			 // The root of image_item must be a LinearLayout, because every bind casts the view to
			 // one.
			 convertView = mInflater.inflate(R.layout.image_item, null);
	        }
		 try {
			 // 图片
			 String image_url = mList.get(position%mList.size());
			 LinearLayout contentLin = (LinearLayout) convertView;
			 // Clearing the root drops any children from the XML or an earlier bind, so each page
			 // holds exactly one ImageView for its current URL.
			 contentLin.removeAllViews();
			 ImageView ivBanner = new ImageView(mContext);
			 ivBanner.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, useLength));
			 ivBanner.setScaleType(ImageView.ScaleType.CENTER_CROP);
			 contentLin.addView(ivBanner);
			 
			 try {
				 Picasso.with(mContext).load(image_url)
						 .placeholder(R.mipmap.my_default_use)
						 .config(Bitmap.Config.RGB_565)
						 .resize(screenWidth, useLength)
						 .centerCrop()
						 .into(ivBanner);
			 } catch (Exception e) {
				 // If building the request throws, the placeholder resource is loaded into the
				 // same ImageView at the same size.
				 e.printStackTrace();
				 Picasso.with(mContext).load(R.mipmap.my_default_use)
						 .placeholder(R.mipmap.my_default_use)
						 .config(Bitmap.Config.RGB_565)
						 .resize(screenWidth, useLength)
						 .centerCrop()
						 .into(ivBanner);
			 }
	         convertView.setOnClickListener(new View.OnClickListener() {
	             @Override
	             public void onClick(View view) {
                    // The tap does nothing beyond printing the index, wrapped against the list
                    // size at the time of the tap.
                    int num = position % mList.size();
                    System.out.println("clickl num--:"+num);
	             }
	         });
	        
		} catch (Exception e) {
			e.printStackTrace();
		}

       return convertView;
    }
}
