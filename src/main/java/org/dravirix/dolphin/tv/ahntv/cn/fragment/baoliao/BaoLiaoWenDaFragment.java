/*
 * Shows one category's list of reports with pull-to-refresh, paged load-more and an empty-state
 * panel, plus a button that opens the publish screen. processBusiness builds the RecyclerView and
 * adapter and then requests page 1. The pull handler and the BaoLiaoRefresh event both end in
 * refreshData, and the adapter's load-more callback calls loadMore. Every request goes through
 * getData, which runs the HTTP call on a DCTaskMonitorCallBack and applies the reply on the UI
 * thread. The fields page and requestSeq are shared by these paths: page counts pages already
 * applied, and requestSeq lets replies from before the latest refresh be dropped.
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

public class BaoLiaoWenDaFragment extends BaseMainFragment {

    LinearLayoutManager layoutManager;

    BaoLiaoMainAdapter mAdapter;

    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;

    @BindView(R.id.mList)
    RecyclerView mRecyclerView;

    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;


    /**
     * Both are filled from the bundle keys "id" and "title". category_id must parse as an int,
     * because processBusiness and every successful reply parse it; it is also sent as a request
     * parameter.
     */
    String category_id = null;
    String title = null;

    List<BaoLiaoMainBean> mList = new ArrayList<>();
    /**
     * Number of pages applied so far. Requests always ask for page + 1, and page is raised only on
     * a reply with resultCode "000", so a failed page is asked for again. Example: after two good
     * pages it is 2, and the next load-more asks for page 3.
     */
    int page = 0;
    /**
     * Raised by each refresh. getData captures its value, and a reply whose captured value no
     * longer matches is ignored, so an old page cannot be appended after the list was cleared.
     */
    int requestSeq = 0;
    private static final int PAGE_SIZE = 10;

    /**
     * Stores category_id under "id" and title under "title", the keys getNeedArguments reads back.
     */
    public static synchronized BaoLiaoWenDaFragment newInstance(String category_id, String title) {
        BaoLiaoWenDaFragment fragment = new BaoLiaoWenDaFragment();
        Bundle args = new Bundle();
        args.putString("id", category_id);
        args.putString("title", title);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void getNeedArguments(Bundle savedInstanceState) {
        category_id = savedInstanceState.getString("id");
        title = savedInstanceState.getString("title");
        System.out.println("category_id--:" + category_id);
    }

    @Override
    protected int getLayoutView() {
        return R.layout.frag_baoliao_wenda;
    }

    @Override
    protected void processBusiness() {
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new LinearItemTopDecoration());
        // Integer.parseInt requires category_id to be a decimal integer string; the adapter
        // receives it as an int along with the title.
        mAdapter = new BaoLiaoMainAdapter(getActivity(), mList, Integer.parseInt(category_id), title);
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.setLoadMoreView(new CustomLoadMoreViewSecond());
        // The adapter calls this when the list reaches the load-more footer while load-more is
        // enabled.
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                loadMore();


            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // Load-more stays off until the first reply arrives, so the footer cannot request page 2
        // before page 1 is in.
        mAdapter.setEnableLoadMore(false);

        getData((page + 1), category_id);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Tests mRecyclerView rather than the given content view, so a pull starts a
                // refresh only when the list is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {

                refreshData();
            }
        });
        // Lets horizontal swipes pass through instead of starting a pull.
        mPtrFrameLayout.disableWhenHorizontalMove(true);


    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    private void loadMore() {
        // Leaves requestSeq unchanged, so its reply is still accepted unless a refresh begins
        // first.
        getData((page + 1), category_id);
    }

    private void refreshData() {
        // Load-more is switched off and the list emptied before page is reset to 0. requestSeq is
        // then bumped so any reply still in flight is discarded and page 1 is loaded fresh.
        mAdapter.setEnableLoadMore(false);
        mAdapter.setNewData(null);
        page = 0;
        requestSeq++;

        getData((page + 1), category_id);
    }


    @Override
    public void onEvent(Object eventObj) {
        if (eventObj instanceof BaoLiaoRefresh) {

            // autoRefresh shows the header and calls onRefreshBegin, which reloads through
            // refreshData.
            mPtrFrameLayout.autoRefresh();
        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        System.out.println("onLazyInitView three");
    }

    @OnClick({R.id.iv_edit})
    public void onViewClick(View view) {
        // Passes type 1 and the category id as a string extra to the publish screen.
        if (view.getId() == R.id.iv_edit) {
            Intent intent = new Intent(getActivity(), BaoLiaoPublishActivity.class);
            intent.putExtra("type", 1);
            intent.putExtra("category_id", category_id);
            startActivity(intent);
        }
    }

    private void getData(final int num, final String category_id) {
        // Sequence at call time; both callbacks compare it with requestSeq before touching any
        // view.
        final int seq = requestSeq;
        System.out.println("category_id--:" + category_id);
        final DCTaskMonitorCallBack dcTaskMonitorCallBack = new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {


            @Override
            protected void handleDone(final Object obj) {
                final String result = (String) obj;
                System.out.println("baoliao-shuju-:" + result);
                final Activity activity = getActivity();
                // With the fragment detached there is no activity to post to, so the reply is
                // dropped.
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
                            // The pull indicator and load-more are reset before parsing, so a
                            // malformed reply still leaves them usable; parse errors fall to the
                            // catch, which marks load-more failed.
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);
                            JSONObject jsonObject = new JSONObject(result);
                            String resultCode = jsonObject.optString("resultCode", "");
                            // Only resultCode "000" counts as success and advances page. Any other
                            // code shows the server's message and marks load-more failed.
                            if ("000".equals(resultCode)) {
                                page++;
                                JSONObject data = jsonObject.getJSONObject("data");
                                int styleA = Integer.parseInt(category_id);
                                System.out.println("style--:" + styleA);

                                // The records sit in data.data, and fastjson maps each one to a
                                // BaoLiaoRealVO.
                                List<BaoLiaoRealVO> array = JSON.parseArray(data.getJSONArray("data").toString(), BaoLiaoRealVO.class);
                                List<BaoLiaoMainBean> mains = new ArrayList<BaoLiaoMainBean>();

                                // The second constructor argument is always 3. The first is 1, 2
                                // or 3 by image count when the category is not 3, and always 1
                                // when it is 3. Example: in category 5, two images give (2, 3,
                                // VO), none give (1, 3, VO), and a null image list adds nothing.
                                for (BaoLiaoRealVO VO : array) {
                                    BaoLiaoMainBean baoLiaoMainBean = null;
                                    List image = VO.getImage();
                                    // item type depends on the number of images: 1, 2 or more than 2
                                    if (image != null && image.size() > 0 && styleA != 3) {
                                        System.out.println("image--------:" + image.size());
                                        if (VO.getImage().size() == 1) {
                                            baoLiaoMainBean = new BaoLiaoMainBean(1, 3, VO);
                                        } else if (VO.getImage().size() == 2) {
                                            baoLiaoMainBean = new BaoLiaoMainBean(2, 3, VO);
                                        }
                                        if (VO.getImage().size() > 2) {
                                            baoLiaoMainBean = new BaoLiaoMainBean(3, 3, VO);
                                        }
                                        mains.add(baoLiaoMainBean);
                                    }
                                    if (image != null && image.size() == 0 && styleA != 3) {
                                        System.out.println("image--------:" + image.size());
                                        baoLiaoMainBean = new BaoLiaoMainBean(1, 3, VO);
                                        mains.add(baoLiaoMainBean);
                                    }
                                    if (styleA == 3) {
                                        baoLiaoMainBean = new BaoLiaoMainBean(1, 3, VO);
                                        mains.add(baoLiaoMainBean);
                                    }
                                }
                                System.out.println(" 20191029");
                                int size = mains == null ? 0 : mains.size();
                                if (size > 0) {

                                    mAdapter.addData(mains);
                                }

                                // Counts everything in the adapter, not just this page, so the
                                // empty panel appears only when no item has loaded at all.
                                int count = mAdapter.getData().size();
                                System.out.println("aaaa--:" + count);
                                if (count == 0) {
                                    mRecyclerView.setVisibility(View.GONE);
                                    rl_empty.setVisibility(View.VISIBLE);
                                } else {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    rl_empty.setVisibility(View.GONE);

                                }

                                // The server page length decides, e.g. a page of 7 records ends
                                // load-more, while exactly 10 leaves it open for the next page.
                                if (array.size() < PAGE_SIZE) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            } else {
                                mAdapter.loadMoreFail();
                                String message = jsonObject.getString("message");
                                ToastUtils.showLong(getActivity(), message);
                            }

                        } catch (Exception e) {
                            System.out.println("Exception " + "20191029");
                            e.printStackTrace();
                            mAdapter.loadMoreFail();
                        }


                    }
                });


            }

            @Override
            protected void handleFailed(Throwable e) {
                e.printStackTrace();

                System.out.println("ThrowableThrowable " + "Throwable");
                final Activity activity = getActivity();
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
        };
        dcTaskMonitorCallBack.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {

                try {
                    // Sends page, category_id, type "my" and the token header, then blocks for the
                    // body string, which handleDone casts back to String.
                    return HttpUtils.build(getActivity()).load("/broke/brokelist").param("page", String.valueOf(num)).

                            param("category_id", category_id).param("type", "my").headerToken()
                            .getString_Sync();
                } catch (Throwable throwable) {

                    // call() may only throw Exception, so other Throwables such as Errors are
                    // wrapped to fit its throws clause.
                    throw new Exception(throwable);
                }

            }
        });
    }

}
