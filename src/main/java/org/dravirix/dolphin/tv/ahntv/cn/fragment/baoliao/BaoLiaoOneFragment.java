/*
 * Shows a paged, pull-to-refresh list of entries for one category, loaded from the
 * /broke/brokelist endpoint. processBusiness sets up the RecyclerView, adapter and refresh
 * handler, then requests page 1. After that, the adapter's load-more callback and the
 * pull-to-refresh handler both go through getData. getData runs the HTTP call in a background task
 * and applies the reply on the UI thread. Those paths share page, requestSeq and the adapter's
 * data: page counts the pages already applied, and requestSeq lets a refresh discard replies still
 * in flight.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.baoliao;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.BaoLiaoMainAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.bean.BaoLiaoMainBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.BaoLiaoRealVO;
import org.dravirix.dolphin.tv.ahntv.cn.event.BaoLiaoRefresh;
import org.dravirix.dolphin.tv.ahntv.cn.fragmentbase.BaseMainFragment;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.loadmore.CustomLoadMoreViewSecond;
import org.dravirix.dolphin.tv.ahntv.cn.taskframework.DCTaskMonitorCallBack;
import org.dravirix.dolphin.tv.ahntv.cn.ui.BaoLiaoPublishActivity;
import org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils;
import org.dravirix.dolphin.tv.ahntv.cn.widget.LinearItemTopDecoration;
import org.json.JSONObject;

public class BaoLiaoOneFragment extends BaseMainFragment {
    /**
     * Size of a full page: a reply that maps to fewer beans ends load-more. For example, a page of
     * 7 stops further requests, while 10 lets the next one go out.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.mList)
    RecyclerView mRecyclerView;
    LinearLayoutManager layoutManager;
    BaoLiaoMainAdapter mAdapter;
    /**
     * Read from the "id" argument and passed to Integer.parseInt in processBusiness and in each
     * reply, so it must be a decimal integer; the value 3 makes every entry use the same bean
     * form.
     */
    String category_id = null;
    String title = null;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    List<BaoLiaoMainBean> mList = new ArrayList<>();
    /**
     * Pages applied so far; requests always ask for page + 1, so the first one asks for page 1,
     * and only refreshData resets it to 0.
     */
    int page = 0;
    /**
     * Bumped on each refresh so that replies to earlier requests are ignored.
     */
    int requestSeq = 0;

    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;

    /**
     * Stores the category id and title under "id" and "title", the keys getNeedArguments reads
     * back.
     */
    public static synchronized BaoLiaoOneFragment newInstance(String categorys_id,String title) {
        BaoLiaoOneFragment homeFragment = new BaoLiaoOneFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", categorys_id);
        bundle.putString("title", title);
        homeFragment.setArguments(bundle);
        return homeFragment;
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {
        category_id = bundle.getString("id");
        title = bundle.getString("title");
        System.out.println("category_id--:" + category_id);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.frag_baoliao1;
    }

    @Override
    protected void processBusiness() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new LinearItemTopDecoration());

        // Throws NumberFormatException if category_id is null or not numeric.
        mAdapter = new BaoLiaoMainAdapter(getActivity(), mList,Integer.parseInt(category_id),title);

        mAdapter.openLoadAnimation(3);
        mAdapter.setLoadMoreView(new CustomLoadMoreViewSecond());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                //上拉加载更多
                loadMore();

            }

        });
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        // Load-more stays off until this first reply switches it back on inside getData.
        getData(page + 1,category_id);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull may start only when mRecyclerView is scrolled to its top; it is tested in
                // place of the frame's content view.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(in.srain.cube.views.ptr.PtrFrameLayout frame) {
                //下拉刷新
                refreshData();
            }

        });
        //设置在刷新时是否可以水平移动，true不可以，false可以
        mPtrFrameLayout.disableWhenHorizontalMove(true);
    }

    /**
     * Does not bump requestSeq, so its reply is accepted unless a refresh starts first.
     */
    private void loadMore() {
        getData(page + 1,category_id);
    }

    /**
     * Clears the adapter, bumps requestSeq, resets page and fetches page 1. If page 3 is still
     * loading when the refresh begins, its reply carries the old sequence number and is dropped on
     * arrival.
     */
    private void refreshData() {
        mAdapter.setEnableLoadMore(false);//这里的作用是防止下拉刷新的时候还可以上拉加载
        mAdapter.setNewData(null);
        requestSeq++;
        page = 0;
        getData(page + 1,category_id);
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @Override
    public void onEvent(Object event) {
        if (event instanceof BaoLiaoRefresh) {
            // autoRefresh goes through onRefreshBegin, so the event ends in refreshData just like
            // a manual pull.
            mPtrFrameLayout.autoRefresh();
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        System.out.println("onLazyInitView three");
    }

    @OnClick({R.id.iv_edit})
    public void onViewClick(View v) {
        if (v.getId() == R.id.iv_edit) {
            Intent intent = new Intent(getActivity(), BaoLiaoPublishActivity.class);
            // Sends type 1 and the current category_id; the sibling fragments send types 2 and 3
            // with no category.
            intent.putExtra("type", 1);
            intent.putExtra("category_id", category_id);
            startActivity(intent);
        }
    }

    //category 分类ID
    private void getData(int num, String category) {
        System.out.println("category_id--:" + category);
        // Captured per request; both handlers below compare it with requestSeq on the UI thread
        // and do nothing once a refresh has bumped it.
        final int seq = requestSeq;
        new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {
            @Override
            protected void handleDone(Object result) {
                final String re = (String) result;
                System.out.println("baoliao-shuju-:" + re);
                Activity activity = BaoLiaoOneFragment.this.getActivity();
                // A detached fragment has no activity, so the reply is dropped without touching
                // the indicator or adapter.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (seq != requestSeq) {
                            return;
                        }
                        try {
                            // Every accepted reply, whether from a refresh or a load-more, stops
                            // the pull indicator and re-enables load-more, including after
                            // refreshData turned it off.
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);
                            JSONObject json = new JSONObject(re);
                            // Only "000" takes the parse path; any other code, or a missing one
                            // (optString then returns an empty string), goes to the error branch.
                            if ("000".equals(json.optString("resultCode", ""))) {
                                JSONObject jsonData = json.getJSONObject("data");

                                int style = Integer.parseInt(category);
                                System.out.println("style--:" + style);

                                List<BaoLiaoRealVO> list = JSON.parseArray(jsonData.getJSONArray("data").toString(), BaoLiaoRealVO.class);
                                List<BaoLiaoMainBean> mRealList = new ArrayList<BaoLiaoMainBean>();
                                for (BaoLiaoRealVO dailist : list) {
                                    BaoLiaoMainBean real = null;
                                    List<String> images = dailist.getImage();
                                    // The first bean argument follows the image count: 1 image
                                    // gives 1, 2 images give 2, and 3 or more give 3. An empty
                                    // image list, or style 3, also gives 1.
                                    if (images != null && images.size() > 0 && style != 3) {
                                        //表示有图
                                        System.out.println("image--------:" + images.size());

                                        if (dailist.getImage().size() == 1) {
                                            real = new BaoLiaoMainBean(1, 3, dailist);
                                        } else if (dailist.getImage().size() == 2) {
                                            real = new BaoLiaoMainBean(2, 3, dailist);
                                        }

                                        if (dailist.getImage().size() > 2) {
                                            real = new BaoLiaoMainBean(3, 3, dailist);
                                        }
                                        mRealList.add(real);
                                    }

                                    if (images != null && images.size() == 0 && style != 3) {
                                        //全文
                                        System.out.println("image--------:" + images.size());
                                        real = new BaoLiaoMainBean(1, 3, dailist);
                                        mRealList.add(real);
                                    }

                                    if (style == 3) {
                                        //全文
                                        real = new BaoLiaoMainBean(1, 3, dailist);
                                        mRealList.add(real);
                                    }
                                }
                                System.out.println(" 20191029");
                                int mSize=mRealList == null ? 0 : mRealList.size();

                                // The page advances only once the response has been parsed.
                                page++;
                                // Because page moves only on a parsed reply, a failed or rejected
                                // reply leaves it unchanged, and the next load-more retries the
                                // same page.
                                if (mSize > 0) {
                                    mAdapter.addData(mRealList);
                                }

                                int temp=mAdapter.getData().size();
                                System.out.println("aaaa--:"+temp);
                                // Decided by the adapter's whole data, not this page, so an empty
                                // later page keeps the list visible.
                                if (temp == 0) {
                                    mRecyclerView.setVisibility(View.GONE);
                                    rl_empty.setVisibility(View.VISIBLE);
                                } else {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    rl_empty.setVisibility(View.GONE);
                                }

                                // loadMoreEnd stops further requests until refreshData;
                                // loadMoreComplete lets the adapter ask again at the bottom.
                                if (mSize < PAGE_SIZE) {
                                    //the end of the loading
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            } else {
                                // If "message" is absent, getString throws into the catch below,
                                // which still calls loadMoreFail but shows no toast.
                                String message = json.getString("message");
                                ToastUtils.showLong(BaoLiaoOneFragment.this.getActivity(), message);
                                mAdapter.loadMoreFail();
                            }
                        } catch (Exception e) {
                            System.out.println("Exception 20191029");
                            e.printStackTrace();
                            mAdapter.loadMoreFail();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable ex) {
                // A transport failure stops the indicator and marks load-more failed under the
                // same sequence check.
                ex.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                Activity activity = BaoLiaoOneFragment.this.getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (seq != requestSeq) {
                                return;
                            }
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);
                            mAdapter.loadMoreFail();
                        }
                    });
                }
            }
        }.executeTaskOnMonitor(
                new Callable<Object>() {

                    @Override
                    public Object call() throws Exception {
                        try {
                            return HttpUtils.build(getActivity())
                                    .load("/broke/brokelist")
                                    .param("page", String.valueOf(num))
                                    .param("category_id", category)
                                    .headerToken()
                                    .getString_Sync();
                        } catch (Throwable th) {
                            // call can only declare Exception, so any Throwable, Errors included,
                            // is wrapped.
                            throw new Exception(th);
                        }
                    }
                }
        );
    }



}
