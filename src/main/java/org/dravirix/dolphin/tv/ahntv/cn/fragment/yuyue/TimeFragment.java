/*
 * Shows the bookable time slots of one clinic on one date in a pull-to-refresh list, and books a
 * slot for a child code. The arguments from newInstance are read into the id, mDate, des and title
 * fields. onLazyInitView sets up the list and starts the first load, and a pull-down clears the
 * adapter and loads again. Tapping a slot reaches processYuYue through the adapter callback, which
 * opens a confirmation popup. That popup can start AddChildNumber, whose result onActivityResult
 * writes into the popup's views through fields shared with the fragment. Confirming posts the
 * booking, and request results are applied on the UI thread.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.yuyue;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.YuYueMainPageAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.bean.YuYueTimeVO;
import org.dravirix.dolphin.tv.ahntv.cn.fragmentbase.BaseMainFragment;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.listener.IProcessYuYue;
import org.dravirix.dolphin.tv.ahntv.cn.loadmore.CustomLoadMoreViewSecond;
import org.dravirix.dolphin.tv.ahntv.cn.taskframework.DCTaskMonitorCallBack;
import org.dravirix.dolphin.tv.ahntv.cn.ui.AddChildNumber;
import org.dravirix.dolphin.tv.ahntv.cn.ui.YuYueSuccssActivity;
import org.dravirix.dolphin.tv.ahntv.cn.util.NSharedPreferences;
import org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.XuniUtils;
import org.dravirix.dolphin.tv.ahntv.cn.widget.LinearItemTopDecoration;
import org.json.JSONObject;

public class TimeFragment extends BaseMainFragment implements IProcessYuYue {
	/**
	 * Stores the four values under the keys that getNeedArguments reads back, so the keys must
	 * match in both places.
	 */
	public static synchronized TimeFragment newInstance(String id,String mDate,String des,String title) {
		TimeFragment mContentFragment = new TimeFragment();
		Bundle args = new Bundle();
		args.putString("id", id);
		args.putString("mDate", mDate);
		args.putString("des", des);
		args.putString("title", title);
		mContentFragment.setArguments(args);
		return mContentFragment;
	}

	String id=null;
	String mDate=null;
	String des=null;
	String title=null;
	/**
	 * Copies the arguments into fields. id is later sent as clinic_id and mDate as date in both
	 * requests. The popup's time label needs mDate to split on '-' into three parts and des to
	 * have at least two characters, otherwise that label stays unset.
	 */
	@Override
	protected void getNeedArguments(Bundle args) {
		id = args.getString("id");
		mDate = args.getString("mDate");
		des = args.getString("des");
		title = args.getString("title");
		System.out.println("id-:"+id);
		System.out.println("mDate-:"+mDate);
		System.out.println("des-:"+des);
		System.out.println("title-:"+title);
	}

	@Override
	protected int getLayoutView() {
		return R.layout.yuyue_item_fragment;
	}

	/**
	 * Both are created in onLazyInitView, and every later callback uses mAdapter.
	 */
	LinearLayoutManager layoutManager;
	YuYueMainPageAdapter mAdapter;

	@Override
	protected void processBusiness() {

	}

	@Override
	public boolean onBackPressedSupport() {
		return false;
	}

	/**
	 * Initial list handed to the adapter; later changes go through the adapter's own methods.
	 */
	List<YuYueTimeVO> mList = new ArrayList<>();

	@BindView(R.id.mList)
	RecyclerView mRecyclerView;
	@BindView(R.id.rl_empty)
	RelativeLayout rl_empty;
	@BindView(R.id.linear_main)
	LinearLayout linear_main;
	/**
	 * The adapter must exist before getData runs, because the response handler writes into
	 * mAdapter.
	 */
	@Override
	public void onLazyInitView(@Nullable Bundle savedInstanceState) {
		super.onLazyInitView(savedInstanceState);
		layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.addItemDecoration(new LinearItemTopDecoration());
		// Inflated once, using the list's parent only for layout params without attaching it; it
		// is added as a footer only when the list has data.
		footView = getLayoutInflater().inflate(R.layout.detail_foot_view2, (ViewGroup) mRecyclerView.getParent(), false);
		mAdapter = new YuYueMainPageAdapter(getActivity(), mList);
		mAdapter.openLoadAnimation(3);
		mAdapter.setLoadMoreView(new CustomLoadMoreViewSecond());
		mRecyclerView.setAdapter(mAdapter);
		// Load-more stays off while the first request runs; handleDone and handleFailed switch it
		// back on.
		mAdapter.setEnableLoadMore(false);
		getData(id,mDate);
		mPtrFrameLayout.setPtrHandler(new PtrHandler() {
			@Override
			public void onRefreshBegin(final PtrFrameLayout frame) {
				refreshData();
			}

			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// A refresh starts only when the list is already scrolled to its top, so pulling
				// down mid-list just scrolls.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
			}
		});
		// Horizontal drags are ignored so that sideways swipes do not start a refresh.
		mPtrFrameLayout.disableWhenHorizontalMove(true);
		// Registers this fragment so that slot taps in the adapter reach processYuYue.
		mAdapter.setProcessYuYue(this);
	}
	View footView = null;
	/**
	 * Clears the adapter before reloading, because handleDone appends with addData; without the
	 * clear, each refresh would list the slots twice.
	 */
	private void refreshData() {
		mAdapter.setEnableLoadMore(false);
		mAdapter.setNewData(null);
		getData(id,mDate);
	}

	@BindView(R.id.fragment_ptr_home_ptr_frame)
	PtrFrameLayout mPtrFrameLayout;

	/**
	 * The parameters shadow the fields of the same name. The request posts date and clinic_id with
	 * the header token, and handleDone stops early when the fragment has no activity.
	 */
	private void getData(String id,String mDate) {
		System.out.println("getdata id--:"+id);
		new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {
			@Override
			protected void handleDone(final Object result0) {
				final String result = (String) result0;
				System.out.println("yuyue liebiao-:" + result);
				Activity activity = getActivity();
				if (activity == null) {
					return;
				}
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							// Stops the refresh spinner first, so it stops even when parsing below
							// throws.
							mPtrFrameLayout.refreshComplete();
							mAdapter.setEnableLoadMore(true);
							JSONObject object = new JSONObject(result);
							String resultCode = object.optString("resultCode", "");
							// Only resultCode "000" counts as success, and then the data field is
							// parsed by fastjson as an array of YuYueTimeVO. Any other code hides
							// the list and shows the empty view without touching the adapter.
							if ("000".equals(resultCode)) {
								String data = object.getString("data");
								//设置数据
								List<YuYueTimeVO> dataList = JSON.parseArray(data, YuYueTimeVO.class);
								int size = 0;
								if (dataList != null) {//成功获取数据
									size = dataList.size();
								}
								if (size > 0) {
									mAdapter.addData(dataList);
								}
								// Decides on the adapter's total size, not on this response alone.
								// For example, after a refresh has cleared the adapter, 0 returned
								// slots gives aaa 0 and the empty view, while 5 slots gives 5 and
								// the list with its footer.
								int aaa = mAdapter.getData().size();
								System.out.println("aaaa--:"+aaa);
								if (aaa == 0) {
									mRecyclerView.setVisibility(View.GONE);
									rl_empty.setVisibility(View.VISIBLE);
									mAdapter.removeAllFooterView();
									mAdapter.notifyDataSetChanged();
								} else {
									mRecyclerView.setVisibility(View.VISIBLE);
									rl_empty.setVisibility(View.GONE);
									// Footers are removed before one is added, so repeated loads
									// keep a single footer.
									mAdapter.removeAllFooterView();
									mAdapter.addFooterView(footView);
									mAdapter.notifyDataSetChanged();
								}
								// Marks the end of paging, since the whole list arrives in one
								// request.
								mAdapter.loadMoreEnd(false);
							}else{
								mRecyclerView.setVisibility(View.GONE);
								rl_empty.setVisibility(View.VISIBLE);
							}
						}catch (Exception e){
							e.printStackTrace();
						}
					}
				});
			}

			@Override
			protected void handleFailed(Throwable e) {
				e.printStackTrace();
				System.out.println("ThrowableThrowable Throwable");
				Activity activity = getActivity();
				if (activity != null) {
					activity.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							mAdapter.setEnableLoadMore(true);
							mAdapter.loadMoreFail();
							mPtrFrameLayout.refreshComplete();
						}
					});
				}
			}
		}.executeTaskOnMonitor(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				try {
					HttpUtils hu = HttpUtils.build(getActivity()).load("/clinic/appointmentList").param("date", mDate).param("clinic_id", id);
					return hu.headerToken().postString_Sync();
				} catch (Throwable e) {
					// Wraps any Throwable, Errors included, in an Exception to fit the throws
					// clause of Callable.call.
					throw new Exception(e);
				}
			}
		});
	}

	/**
	 * 点击预约
	 * @param dataBean
	 */
	@Override
	public void processYuYue(YuYueTimeVO dataBean) {
		// Each tap builds a new popup that replaces popWindow, and its constructor reassigns the
		// tv_process and tv_bianma fields. It is shown at the bottom of linear_main, raised by the
		// navigation bar height.
		popWindow = new PhonePopWindow(getActivity(),dataBean);
		// Lets the full-screen popup extend past the window bounds.
		popWindow.setClippingEnabled(false);
		popWindow.showAtLocation(linear_main, Gravity.BOTTOM, 0, XuniUtils.getNavigationBarHeight(getActivity()));
	}

	/**
	 * 确认预约的popupwindow
	 */
	class PhonePopWindow extends PopupWindow implements View.OnClickListener {
		/**
		 * The tapped slot; it supplies start_time, end_time and the id sent as the booking's item
		 * id.
		 */
		private YuYueTimeVO  dataBean = null;
		public PhonePopWindow(final Context context,YuYueTimeVO  dataBean) {
			super(context);
			this.dataBean = dataBean;
			this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
			this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
			// Outside touches do not dismiss it; the inner R.id.view and iv_cancel dismiss it
			// instead.
			this.setOutsideTouchable(false);
			this.setFocusable(false);
			// A fully transparent background, since the colour value is 0.
			this.setBackgroundDrawable(new ColorDrawable(0x0000000));
			View view = LayoutInflater.from(context).inflate(R.layout.yuyue_main_popwindow,null,false);
			view.findViewById(R.id.view).setOnClickListener(this);
			ImageView iv_cancel = (ImageView) view.findViewById(R.id.iv_cancel);
			TextView tv_sure = (TextView) view.findViewById(R.id.tv_sure);
			tv_process = (TextView) view.findViewById(R.id.tv_process);
			TextView tv_name = (TextView) view.findViewById(R.id.tv_name);
			TextView tv_time = (TextView) view.findViewById(R.id.tv_time);
			tv_name.setText(title);
			try {
				// Rewrites mDate parts p0-p1-p2 as p0年p1月p2日, then adds a line with the first two
				// characters of des and the slot's start-end times.
				String[] split = mDate.split("-");
				String s = split[0] + "年" + split[1] + "月" + split[2] + "日";
				tv_time.setText(s + "\n" + des.substring(0, 2)+" "+dataBean.start_time+"-"+dataBean.end_time);
			}catch (Exception e){
				e.printStackTrace();
			}
			tv_bianma = (TextView) view.findViewById(R.id.tv_bianma);
			// Prefills the child code saved under "appoint_number", and when one exists relabels
			// the button 替换.
			String appoint_number = NSharedPreferences.getInstance(getActivity()).get("appoint_number", "");
			if(!TextUtils.isEmpty(appoint_number)){
				tv_bianma.setText(appoint_number);
				tv_process.setText("替换");
			}
			iv_cancel.setOnClickListener(this);
			tv_sure.setOnClickListener(this);
			tv_process.setOnClickListener(this);
			this.setContentView(view);
		}
		@Override
		public void onClick(View view) {
			switch (view.getId()){
				case R.id.view:
					dismiss();
					break;
				case R.id.iv_cancel:
					dismiss();
					break;
				case R.id.tv_sure:
					System.out.println("tv_sure");
					// With an empty code it shows a toast; otherwise it books with the date,
					// clinic id, code and slot id as a string.
					String sss = tv_bianma.getText().toString().trim();
					if(TextUtils.isEmpty(sss)){
						ToastUtils.showLong(getActivity(),"请填写儿童编码");
					}else{
						doAppoint(mDate,id,sss,String.valueOf(dataBean.id));
					}
					break;
				case R.id.tv_process:
					System.out.println("tv_process");
					String ss = tv_bianma.getText().toString().trim();
					Intent intent = new Intent(getActivity(), AddChildNumber.class);
					if(!TextUtils.isEmpty(ss)){
						intent.putExtra("haoma", ss);
					}
					// Uses request code 0, but onActivityResult checks only the result code.
					startActivityForResult(intent,0);
					break;
			}
		}
	}
	/**
	 * Set by the most recent popup's constructor and read by onClick and onActivityResult.
	 */
	TextView tv_process,tv_bianma;
	PhonePopWindow popWindow;
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only result code 11011 is handled. A non-empty child_number then fills the popup's code
		// field and relabels its button, and any exception is printed.
		if(resultCode==11011){
			String child_number = data.getStringExtra("child_number");
			if(!TextUtils.isEmpty(child_number)){
				try{
					tv_bianma.setText(child_number);
					tv_process.setText("替换");
				}catch (Exception e){
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Posts date, clinic_id, child_code and the slot id. On "000" it shows the message, opens the
	 * success screen with the returned order id, dismisses the popup and finishes the host
	 * activity. Any other code shows the server message in a long toast, and handleFailed only
	 * prints.
	 */
	private void doAppoint(final String mDate ,String id,String child_number,String item_id) {
		new DCTaskMonitorCallBack(getActivity(),true, "请稍后…") {
			@Override
			protected void handleDone(final Object result0) {
				final String result = (String) result0;
				System.out.println("doAppoint-:" + result);
				getActivity().runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							JSONObject object = new JSONObject(result);
							String resultCode = object.optString("resultCode", "");
							if ("000".equals(resultCode)) {
								String msg = object.getString("message");
								System.out.println("msg--:"+msg);
								ToastUtils.showShort(getActivity(),msg);
								// The order id comes from data.id. If that field is missing, the
								// exception is caught below and the success screen is skipped.
								String data = object.getJSONObject("data").getString("id");
								System.out.println("orderId--:"+data);
								Intent intent = new Intent(getActivity(), YuYueSuccssActivity.class);
								intent.putExtra("orderId", data);
								startActivity(intent);
								if (popWindow != null) {
									popWindow.dismiss();
								}
								// Finishes the host activity after starting the success screen, so
								// Back does not return to the slot list.
								getActivity().finish();
							}else{
								String msg = object.getString("message");
								System.out.println("msg--:"+msg);
								ToastUtils.showLong(getActivity(),msg);
							}
						}catch (Exception e){
							e.printStackTrace();
						}
					}
				});
			}

			@Override
			protected void handleFailed(Throwable e) {
				e.printStackTrace();
				System.out.println("ThrowableThrowable ");
			}
		}.executeTaskOnMonitor(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				try {
					HttpUtils hu = HttpUtils.build(getActivity()).load("/clinic/makeAppointment").param("date", mDate).param("clinic_id", id).param("child_code", child_number).param("id", item_id);
					return hu.headerToken().postString_Sync();
				} catch (Throwable e) {
					throw new Exception(e);
				}
			}
		});
	}
}
