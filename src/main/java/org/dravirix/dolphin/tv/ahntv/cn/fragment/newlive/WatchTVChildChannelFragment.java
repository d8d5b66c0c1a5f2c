/*
 * Shows a paged list of live channels, loaded from /live/live/channelList into a RecyclerView with
 * load-more. page counts the pages loaded so far, and each request asks for page+1. A successful
 * response appends its rows, highlights the row matching the channel passed in, and posts it on
 * EventBus as a ChannelWrapper. Tapping a row makes it the only highlighted one and posts it the
 * same way. The comment link switches the parent pager to its comments tab and posts
 * FromTVChannel.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.newlive;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.TVOutChannelAdatper;
import org.dravirix.dolphin.tv.ahntv.cn.base.MyBaseFragment;
import org.dravirix.dolphin.tv.ahntv.cn.bean.TVChannel;
import org.dravirix.dolphin.tv.ahntv.cn.event.ChannelWrapper;
import org.dravirix.dolphin.tv.ahntv.cn.event.FromTVChannel;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.loadmore.CustomLoadMoreView;
import org.dravirix.dolphin.tv.ahntv.cn.taskframework.DCTaskMonitorCallBack;
import org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils;
import org.dravirix.dolphin.tv.ahntv.cn.widget.LinearItemDecoration;
import org.json.JSONObject;

/**
 * 收看直播的频道
 * @ClassNameWatchTVChildChannelFragment
 */
public class WatchTVChildChannelFragment extends MyBaseFragment{
	LinearLayoutManager layoutManager;
	TVOutChannelAdatper mAdapter;
	@BindView(R.id.mList)
	RecyclerView mRecyclerView;
	TVChannel item=null;
	List<TVChannel> mList = new ArrayList<>();
	@OnClick(R.id.rl_goto_comment)
	public void onViewClick(View v) {
		if(v.getId()==R.id.rl_goto_comment){
			// The cast assumes this fragment sits inside WatchTVChannelOrCommentFragment. Any
			// other parent throws ClassCastException.
			WatchTVChannelOrCommentFragment parentFragment = (WatchTVChannelOrCommentFragment) getParentFragment();
			parentFragment.changeTwoTab();
			EventBus.getDefault().post(new FromTVChannel());
		}

	}
	public static synchronized WatchTVChildChannelFragment newInstance(TVChannel hotCommentNew) {
		WatchTVChildChannelFragment fragment = new WatchTVChildChannelFragment();
		Bundle bundle = new Bundle();
		bundle.putSerializable("item", hotCommentNew);
		fragment.setArguments(bundle);
		return fragment;
	}
	@Override
	protected void getNeedArguments(Bundle arguments) {
		item = (TVChannel) arguments.getSerializable("item");
	}

	@Override
	protected int getLayoutView() {
		return R.layout.watch_tv_fragment_channel;
	}
	int curentPos=0;
	@Override
	protected void processBusiness() {
		layoutManager = new LinearLayoutManager(getActivity());
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(layoutManager);
		mRecyclerView.addItemDecoration(new LinearItemDecoration());

		mAdapter = new TVOutChannelAdatper(mList, getActivity());
		mAdapter.setLoadMoreView(new CustomLoadMoreView());
		mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
			@Override
			public void onLoadMoreRequested() {
				loadMore();
			}
		});
		mRecyclerView.setAdapter(mAdapter);

		// The empty layout is added to the RecyclerView's parent and appears while the adapter has
		// no rows.
		mAdapter.setEmptyView(R.layout.new_empty_view, (ViewGroup) mRecyclerView.getParent());

		mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				System.out.println("position--:"+position);
				List<TVChannel> channels = mAdapter.getData();
				for(TVChannel e : channels){
					e.showAni = false;
				}
				TVChannel channel = channels.get(position);
				channel.showAni = true;
				mAdapter.notifyDataSetChanged();
				ChannelWrapper channelWrapper = new ChannelWrapper();
				channelWrapper.setChild(channel);
				EventBus.getDefault().post(channelWrapper);
			}
		});

		// Load-more stays off until the first response comes back. Both handleDone and
		// handleFailed turn it on again.
		mAdapter.setEnableLoadMore(false);
		// page is still 0 here, so the first request asks for page 1.
		getData(page+1);
	}
	/**
	 * Advanced only by a response whose resultCode is "000". A failed request leaves it unchanged,
	 * so loadMore asks for the same page again.
	 */
	int page=0;
	private void loadMore() {
		getData(page + 1);
	}
	/**
	 * num is the page number sent as the "page" parameter. The result is handled in handleDone or
	 * handleFailed.
	 */
	private void getData(int num) {
		new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {
			@Override
			protected void handleDone(Object result) {
				final String result2=(String)result;
				System.out.println("getData -watchTV-:"+result2);
				final Activity activity = getActivity();
				// A detached fragment has no activity, so the response is dropped without touching
				// the adapter.
				if(activity == null){
					return;
				}
				// All adapter changes are posted to the UI thread through runOnUiThread.
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						try {
							mAdapter.setEnableLoadMore(true);
							final JSONObject jsonObject = new JSONObject(result2);
							// "000" is the success code. A missing resultCode falls back to "" and
							// so takes the error branch.
							if ("000".equals(jsonObject.optString("resultCode", ""))) {
								page++;
								String array = jsonObject.getJSONArray("data").toString();
								List<TVChannel> resultList = JSON.parseArray(array, TVChannel.class);
								// A null parse result counts as zero rows, which still ends
								// load-more below.
								int size = resultList == null ? 0 : resultList.size();
								if (size > 0) {
									mAdapter.addData(resultList);
								}
								// Marks and posts the row whose id matches the channel passed in.
								// Only the rows added by this response are scanned, so a match
								// is posted once.
								for(TVChannel c : mAdapter.getData().subList(mAdapter.getData().size() - size, mAdapter.getData().size())){
									if(c.id == item.id){
										c.showAni = true;
										ChannelWrapper channelWrapper = new ChannelWrapper();
										channelWrapper.setChild(c);
										EventBus.getDefault().post(channelWrapper);
									}
								}
								mAdapter.notifyDataSetChanged();
								// With PAGE_SIZE 10, a response of 7 rows ends paging through
								// loadMoreEnd(false), while 10 rows calls loadMoreComplete and
								// allows another request.
								if (size < PAGE_SIZE) {
									mAdapter.loadMoreEnd(false);
								} else {
									mAdapter.loadMoreComplete();
								}
							} else {
								// getString throws if "message" is absent. The catch below then
								// reports loadMoreFail.
								String message = jsonObject.getString("message");
								ToastUtils.showLong(getActivity(),message);
								mAdapter.loadMoreFail();
							}
						} catch (Exception e) {
							e.printStackTrace();
							mAdapter.loadMoreFail();
						}

					}
				});

			}

			@Override
			protected void handleFailed(Throwable e) {
				// Re-enables load-more and marks the attempt as failed, so the user can retry the
				// same page.
				e.printStackTrace();
				System.out.println("ThrowableThrowable Throwable");
				final Activity activity = getActivity();
				if(activity != null){
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							mAdapter.setEnableLoadMore(true);
							mAdapter.loadMoreFail();
						}
					});
				}

			}
		}.executeTaskOnMonitor(new Callable<Object>() {
			@Override
			public Object call() throws Exception {
				String url="/live/live/channelList";
				String getUrl=url;
				System.out.println("WatchTV_List--:"+getUrl);
				// A Throwable from the synchronous HTTP call is wrapped in an Exception so it fits
				// Callable.call's signature.
				try {
					return HttpUtils.build(getActivity())
							.load(getUrl)
							.param("page",String.valueOf(num))
							.headerToken()
							.getString_Sync();
				} catch (Throwable throwable) {
					throw new Exception(throwable);
				}
			}

		});


	}
	/**
	 * The number of rows a full page holds. A shorter page means there are no more pages.
	 */
	private static final int PAGE_SIZE = 10;

}
