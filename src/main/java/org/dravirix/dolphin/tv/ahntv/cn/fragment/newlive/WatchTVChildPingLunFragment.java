/*
 * Shows and posts viewer comments for one live channel. A pull-to-refresh list pages through
 * comments from "/comment/commentList", and a bottom popup posts new comments to
 * "/comment/addComment". Event-bus data drives the fragment: a ChannelWrapper sets live_id and
 * reloads from the first page, and a FromTVChannel opens the input popup. Paging state is held in
 * currentNumber, which the server returns with each page and which the next load-more request
 * sends back; a refresh clears the list and resets it to zero. Network calls run through
 * DCTaskMonitorCallBack, and each result handler posts back to the UI thread before it touches
 * views.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.newlive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import org.dravirix.dolphin.tv.ahntv.cn.adapter.NewLiveCommentAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.base.MyBaseFragment;
import org.dravirix.dolphin.tv.ahntv.cn.bean.LiveComment;
import org.dravirix.dolphin.tv.ahntv.cn.bean.LiveCommentData;
import org.dravirix.dolphin.tv.ahntv.cn.event.ChannelWrapper;
import org.dravirix.dolphin.tv.ahntv.cn.event.FromTVChannel;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.listener.IClickCallBack;
import org.dravirix.dolphin.tv.ahntv.cn.loadmore.CustomLoadMoreViewSecond;
import org.dravirix.dolphin.tv.ahntv.cn.taskframework.DCTaskMonitorCallBack;
import org.dravirix.dolphin.tv.ahntv.cn.ui.BindActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.LoginActivity;
import org.dravirix.dolphin.tv.ahntv.cn.util.MyUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils;
import org.dravirix.dolphin.tv.ahntv.cn.widget.MyEditText;
import org.dravirix.dolphin.tv.ahntv.cn.widget.PinglunNewPopupwindow;
import org.json.JSONObject;

public class WatchTVChildPingLunFragment extends MyBaseFragment implements MyEditText.BackListener{
    /**
     * Page size the load-more logic assumes: a page with fewer than 20 items ends paging. It is
     * never sent to the server.
     */
    private static final int PAGE_SIZE = 20;
    @BindView(R.id.mList)
    RecyclerView mRecyclerView;
     @BindView(R.id.rl_empty)
     RelativeLayout rl_empty;
    @BindView(R.id.linear_bottom_use)
    LinearLayout linear_bottom_use;

    public static synchronized WatchTVChildPingLunFragment newInstance() {
        WatchTVChildPingLunFragment fragment = new WatchTVChildPingLunFragment();
        return fragment;
    }

    NewLiveCommentAdapter mAdapter;
    /**
     * Initial backing list handed to the adapter; pages are appended through the adapter rather
     * than through this field.
     */
    ArrayList<LiveComment> mList = new ArrayList<>();

    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.tv_total_count)
    TextView tv_total_count;
    LinearLayoutManager layoutManager;

    /**
     * Id of the current channel, set only by a ChannelWrapper event; until then it stays 0, so a
     * request made earlier sends "0" as object_id.
     */
    int live_id = 0;
    /**
     * Paging cursor copied from each successful response. 0 means first page, and the request then
     * omits the parameter. A response without the key sets it to -1, which is non-zero, so the
     * next load-more sends "-1".
     */
    int currentNumber = 0;

    @Override
    protected int getLayoutView() {
        return R.layout.watch_tv_chlid_pinglun;
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {

    }
    @Override
    protected void processBusiness() {
        // No data is loaded here; the first page arrives only after a ChannelWrapper event or a
        // user pull.
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new NewLiveCommentAdapter(mList, getActivity());
        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter.setLoadMoreView(new CustomLoadMoreViewSecond());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Lets a pull start only when the RecyclerView is scrolled to its top, so
                // scrolling up through the list does not trigger a refresh.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
               refreshData();
            }
        });
        // Stops horizontal swipes from being taken as a pull-down.
        mPtrFrameLayout.disableWhenHorizontalMove(true);

    }

    private void refreshData() {
        // Clears the shown items; load-more is switched off so the empty list cannot fire loadMore
        // while the first page is still loading. getComment switches it back on when any response
        // or failure arrives.
        mAdapter.setNewData(null);
        mAdapter.setEnableLoadMore(false);
        // Zero makes getComment omit the cursor, so the server returns the first page.
        currentNumber=0;
        System.out.println("refreshData 559");
        getComment(currentNumber,String.valueOf(live_id));
    }


    @OnClick(R.id.linear_bottom_use)
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.linear_bottom_use:
                processShowWindow(view);
                break;
        }

    }

    public PinglunNewPopupwindow pinglunorHuifuPopupwindow;
    /**
     * Builds the popup lazily on first use and attaches the length limit, send callback and
     * dismiss listener to it; later calls only show it again. Sending and back() both set the
     * field to null, so the next open builds a fresh popup with fresh listeners.
     */
    private void processShowWindow(View view) {
        if (pinglunorHuifuPopupwindow==null){
            //初始化它
            pinglunorHuifuPopupwindow = new PinglunNewPopupwindow(this);
            showpinglunpop(view);
            final EditText editUse = pinglunorHuifuPopupwindow.getEt_pinglun_dongtaixiangqing();
            editUse.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Length is measured after trimming. For example, 225 typed characters give a
                    // toast and setText with the first 220 trimmed characters; that setText calls
                    // this method again, and 220 is not over the limit, so the check does not
                    // loop.
                    int num = s.toString().trim().length();
                    System.out.println("num--:" + num);
                    if (num > 220) {
                        ToastUtils.showShort(getActivity(), "您输入的内容过长");
                        String trim = editUse.getText().toString().trim();
                        String substring = trim.substring(0, 220);
                        editUse.setText(substring);
                        return;
                    }
                }
            });
            pinglunorHuifuPopupwindow.setMyCallLister(new IClickCallBack() {
                @Override
                public void onMyClick() {
                    System.out.println("点击发送");
                    // Empty trimmed text only shows a toast. With no token, LoginActivity opens
                    // and the popup and its text stay as they are. Otherwise the comment is
                    // posted, then the popup is cleared, dismissed and dropped.
                    String content = pinglunorHuifuPopupwindow.getEt_pinglun_dongtaixiangqing().getText().toString().trim();
                    if (TextUtils.isEmpty(content)){
                        ToastUtils.showShort(getActivity(), "请输入内容");
                    }else {
                        System.out.println("content--:" + content);
                        if (TextUtils.isEmpty(MyUtils.getCurrentUser(getActivity()).token)){
                            startActivity(new Intent(getActivity(),LoginActivity.class));
                            return;
                        }
                        System.out.println("live_id--:" + live_id);
                        addComment(String.valueOf(live_id),content);
                        pinglunorHuifuPopupwindow.clearContent();
                        if (pinglunorHuifuPopupwindow != null && pinglunorHuifuPopupwindow.isShowing()) {
                            pinglunorHuifuPopupwindow.dismiss();
                            pinglunorHuifuPopupwindow = null;
                        }
                    }

                }
            });

            pinglunorHuifuPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    System.out.println("onDismiss w");
                    // Undoes the 0.8 dimming set in showpinglunpop.
                    backgroundAlpha(getActivity(), 1f);
                    // Hides the keyboard after a 100 ms pause on a worker thread. getActivity() is
                    // checked both before and after moving to the UI thread, because the fragment
                    // may be detached in between.
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            SystemClock.sleep(100);
                            Activity activity = getActivity();
                            if (activity == null) {
                                return;
                            }
                            activity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (getActivity() != null) {
                                        closeSoftInput();
                                    }
                                }
                            });
                        }
                    });
                    thread.start();
                }
            });
        }else{
            showpinglunpop(view);
        }
    }

    //关闭软键盘
    public void closeSoftInput(){
        // Calls getActivity() without a check, so callers must make sure the fragment is attached.
        InputMethodManager manager = ((InputMethodManager)   getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        manager.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
    }

    private void showpinglunpop(View view){
        System.out.println("show popwindow");
        // Anchored at the bottom of the window that holds the given view.
        pinglunorHuifuPopupwindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        // Dims the whole activity window while the popup is open.
        backgroundAlpha(getActivity(), 0.8f);
        pinglunorHuifuPopupwindow.getEt_pinglun_dongtaixiangqing().setFocusable(true);
        pinglunorHuifuPopupwindow.getEt_pinglun_dongtaixiangqing().requestFocus();
        // The keyboard request waits 100 ms and then runs on the UI thread, so the popup and the
        // EditText focus are in place before the input method is asked to show.
        Thread thread = new Thread(new Runnable() {
            @Override
            public void run() {
                SystemClock.sleep(100);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showKeyboard(pinglunorHuifuPopupwindow.getEt_pinglun_dongtaixiangqing());
                    }
                });
            }
        });
        thread.start();
    }
    /**
     * 设置窗口背景透明度
     * @param bgAlpha 透明度
     */
    public  void backgroundAlpha(Activity activity, float bgAlpha)
    {
        // Alpha applies to the entire activity window; 1f restores full opacity.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * 显示软键盘
     */

    public void showKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus is requested again because the input method shows only for the focused view.
            v.requestFocus();
            imm.showSoftInput(v, 0);
        }
    }


    @Override
    public void back(TextView tv) {
        // Called by MyEditText when back is pressed while it has focus. Clears the text, dismisses
        // the popup and drops it; the dismiss listener then restores the window alpha and hides
        // the keyboard.
        if (pinglunorHuifuPopupwindow != null && pinglunorHuifuPopupwindow.isShowing()) {
            pinglunorHuifuPopupwindow.clearContent();
            pinglunorHuifuPopupwindow.dismiss();
            pinglunorHuifuPopupwindow = null;
        }
    }

    @Override
    public void onEvent(Object data) {
        if (data instanceof FromTVChannel) {
            processShowWindow(linear_bottom_use);
        }else if (data instanceof ChannelWrapper) {
            // A channel switch takes the new id and reloads from the first page, discarding
            // comments from the previous channel.
            live_id = ((ChannelWrapper) data).getChild().id;
            System.out.println("liveid eventBuS--:" + live_id);
            refreshData();
        }
    }
    private void loadMore() {
        // Sends the cursor from the last response together with the same channel id.
        getComment(currentNumber,String.valueOf(live_id));
    }



    private void addComment(final String stream_id, final String content) {
        // On "000" it shows the server message and calls autoRefresh, which runs onRefreshBegin
        // and then refreshData, so the new comment appears after a full reload. On "505" it shows
        // the message and opens BindActivity. Any other code only shows the message. JSON errors
        // are only printed.
        new DCTaskMonitorCallBack(getActivity(), true,"请稍后…") {
            @Override
            protected void handleDone(Object o) {
                final String result = (String) o;
                System.out.println("addComment-:" + result);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            String resultCode = jsonObject.optString("resultCode", "");
                            if ("000".equals(resultCode)) {
                                String msg = jsonObject.getString("message");
                                System.out.println("msg--:" + msg);
                                ToastUtils.showShort(getActivity(), msg);
                                mPtrFrameLayout.autoRefresh();
                            } else if("505".equals(resultCode)){
                                String msg = jsonObject.getString("message");
                                ToastUtils.showShort(getActivity(), msg);
                                Intent intent = new Intent(getActivity(), BindActivity.class);
                                startActivity(intent);
                            }else{
                                String msg = jsonObject.getString("message");
                                System.out.println("msg--:" + msg);
                                ToastUtils.showShort(getActivity(), msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }


            @Override
            protected void handleFailed(Throwable ex) {
                ex.printStackTrace();
                System.out.println("ThrowableThrowable ");
                final Activity activity = getActivity();
                if (activity != null) {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtils.showShort(activity, "评论发送失败，请重试");
                        }
                    });
                }
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    // Posts with object_type "7" and the user token header; the call blocks, so it
                    // runs inside the monitored task rather than on the UI thread.
                    return HttpUtils.build(getActivity())
                            .load("/comment/addComment")
                            .param("object_id", stream_id)
                            .param("content", content)
                            .param("object_type","7")
                            .headerToken()
                            .postString_Sync();
                } catch (Throwable throwable) {
                    // Wraps any Throwable so the Callable, which may throw only Exception, can
                    // pass it on.
                    throw new Exception(throwable);
                }
            }
        });
    }

    /**
     * 评论列表
     */
    private void getComment(final int allPageSize, final String stream_id) {
        // Loads one page of comments for stream_id; allPageSize is the cursor, and 0 requests the
        // first page. handleDone appends the page, updates the total and the empty view, and
        // decides whether paging has ended.
        new DCTaskMonitorCallBack(getActivity(), false,"加载中…") {
            @Override
            protected void handleDone(Object o) {
                final String datas = (String) o;
                System.out.println("getComment-datas-:" + datas);
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // These run before parsing, so the pull header closes and load-more is
                            // switched back on even when the response cannot be parsed.
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);
                            JSONObject jsonObject = new JSONObject(datas);
                            String resultCode = jsonObject.optString("resultCode", "");
                            if ("000".equals(resultCode)) {
                                   // Stores the server cursor for the next loadMore call.
                                   currentNumber = jsonObject.optInt("currentNumber", -1);
                                System.out.println("currentNumber-:" + currentNumber);
                                String data = jsonObject.getString("data");

                                LiveCommentData dynamicList = JSON.parseObject(data, LiveCommentData.class);

                                // The total comes from the server and is independent of how many
                                // items are loaded so far.
                                int total = dynamicList.getTotal();
                                tv_total_count.setText(String.valueOf(total));
                                List<LiveComment> list = dynamicList.getList();

                                // A null list is treated as an empty page.
                                int size = list == null ? 0 : list.size();
                                if (size>0){
                                    mAdapter.addData(list);
                                }

                                // The empty view depends on all items loaded so far, not on this
                                // page. A later empty page keeps an already filled list visible.
                                int size1 = mAdapter.getData().size();
                                System.out.println("aaaa--:" + size1);

                                if (size1 == 0) {
                                    mRecyclerView.setVisibility(View.GONE);
                                    rl_empty.setVisibility(View.VISIBLE);
                                } else {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    rl_empty.setVisibility(View.GONE);
                                }
                                // A short page ends paging. For example, 7 items call
                                // loadMoreEnd(false), while exactly 20 call loadMoreComplete and
                                // allow another request. An empty first page also ends paging,
                                // with the empty view shown.
                                if (size< PAGE_SIZE) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            } else {
                                // A non-"000" code marks the load as failed and shows the server
                                // message.
                                mAdapter.loadMoreFail();
                                String msg = jsonObject.getString("message");
                                ToastUtils.showLong(getActivity(), msg);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                            mAdapter.loadMoreFail();
                        }
                    }

                });
            }


            @Override
            protected void handleFailed(Throwable ex) {
                ex.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                } else {
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Same cleanup as a successful reply: load-more switched back on, the
                            // load marked as failed, and the pull header closed.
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
                    HttpUtils httpUtils = HttpUtils.build(getActivity())
                            .load("/comment/commentList")
                            .param("object_id", stream_id )
                            .param("object_type","7")
                            ;
                    // The cursor is sent only when it is non-zero, so the first page goes out
                    // without it.
                    if (allPageSize!=0){
                        httpUtils.param("currentNumber",String.valueOf(allPageSize));
                    }
                    return httpUtils
                            .headerToken()
                            .getString_Sync();
                } catch (Throwable throwable) {
                    throw new Exception(throwable);
                }
            }
        });
    }


}
