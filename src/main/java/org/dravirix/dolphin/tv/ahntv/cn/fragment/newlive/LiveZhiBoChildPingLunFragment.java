/*
 * Shows the comment list for one stream in a pull-to-refresh RecyclerView and puts a header above
 * it with the stream's title, like, collect, reservation and share controls, its intro and its
 * count. processBusiness builds the adapter and header first and then starts three independent
 * requests: the first comment page, the stream detail and the share data. Their results are stored
 * in the fragment fields currentNumber, useBean and shareBean, and later clicks depend on those
 * fields. Header toggles never flip state locally; a successful server call reloads the detail,
 * and the icons are redrawn from the reply. A bottom popup takes new comments, and a successful
 * post starts a pull-to-refresh that reloads the list from its first page.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.newlive;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Call;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.NewLiveCommentZhiBoAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.base.MyBaseFragment;
import org.dravirix.dolphin.tv.ahntv.cn.bean.LiveComment;
import org.dravirix.dolphin.tv.ahntv.cn.bean.LiveCommentData;
import org.dravirix.dolphin.tv.ahntv.cn.bean.ShareBean;
import org.dravirix.dolphin.tv.ahntv.cn.dcbean.NewLiveDetailData;
import org.dravirix.dolphin.tv.ahntv.cn.event.FromTVChannel;
import org.dravirix.dolphin.tv.ahntv.cn.event.StopYuYue;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.listener.IClickCallBack;
import org.dravirix.dolphin.tv.ahntv.cn.loadmore.CustomLoadMoreView;
import org.dravirix.dolphin.tv.ahntv.cn.manange.ShareManager;
import org.dravirix.dolphin.tv.ahntv.cn.taskframework.DCTaskMonitorCallBack;
import org.dravirix.dolphin.tv.ahntv.cn.ui.BindActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.LoginActivity;
import org.dravirix.dolphin.tv.ahntv.cn.util.MyUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.XuniUtils;
import org.dravirix.dolphin.tv.ahntv.cn.widget.MyEditText;
import org.dravirix.dolphin.tv.ahntv.cn.widget.PinglunNewPopupwindow;
import org.json.JSONObject;

/**
 * Acts as the back listener for MyEditText, so a back press in the comment box closes the popup.
 * It is also the single click listener for the header views wired up in processBusiness.
 */
public class LiveZhiBoChildPingLunFragment extends MyBaseFragment implements MyEditText.BackListener ,View.OnClickListener{

    /**
     * Created lazily by processShowWindow, which attaches its listeners only at creation. Sending
     * a comment and a back press both set it to null, so the next open builds a fresh window. Any
     * other dismissal keeps the instance, and it is shown again as it is.
     */
    public PinglunNewPopupwindow pinglunorHuifuPopupwindow;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    @BindView(R.id.linear_bottom_use)
    LinearLayout linear_bottom_use;
    /**
     * Stays -1 until getNeedArguments runs. A value of 1 hides the reservation block in the header
     * and shows the viewer count instead of the reservation count.
     */
    int type = -1;
    /**
     * Identifies the stream in every request: as object_id for comments, likes and collection, as
     * live_id for reservation and detail, and as id for share data.
     */
    String stream_id = null;
    @BindView(R.id.mList)
    RecyclerView mRecyclerView;
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    LinearLayoutManager layoutManager;
    /**
     * A comment page that returns fewer rows than this ends load-more. A full page keeps it open.
     */
    private static final int PAGE_SIZE = 10;
    /**
     * Initial backing list handed to the adapter. After that, rows are added and cleared through
     * the adapter, not through this field.
     */
    ArrayList<LiveComment> mList = new ArrayList<>();

    @BindView(R.id.tv_pinglun_total_count)
    TextView tv_pinglun_total_count;

    //收藏
    TextView tv_collect;

    TextView tv_title;

    //点赞
    TextView tv_zan;

    //人数
    TextView tv_person_count;

    //分享
    TextView tv_share;

    //简介
    TextView tv_intro;
    //简介内容
    TextView tv_intro_content;

    TextView tv_yuyue_time;
    RelativeLayout rl_yuyue_big;
    TextView tv_yuyue_wenzi;
    RelativeLayout rl_yuyue_contain_text;

    /**
     * Added below the rows only when the adapter holds at least one item. It is removed before
     * each re-add so it never appears twice.
     */
    View footView = null;
    NewLiveCommentZhiBoAdapter mAdapter;
    /**
     * Stays null until getShare's reply is parsed, and is set back to null if that request errors.
     * The three share options in RepotPopWindow do nothing while it is null.
     */
    ShareBean shareBean;
    boolean showCollect = false;

    boolean showZan = false;

    /**
     * True while the intro text is expanded. Each tap on tv_intro flips it and swaps the arrow
     * icon to match.
     */
    boolean showJianJie = false;

    /**
     * This field and the five below are reassigned each time a RepotPopWindow is constructed, so
     * they always refer to the views of the most recently built share sheet.
     */
    private View mRepotView;

    private TextView tvCancel;
    private LinearLayout linearPyq;
    private LinearLayout linearWeixin;
    private LinearLayout linearWeibo;
    private LinearLayout linearQq;

    /**
     * Packs type and stream_id into the arguments Bundle. They are stored under the same keys that
     * getNeedArguments reads back.
     */
    public static synchronized LiveZhiBoChildPingLunFragment newInstance(int type, String stream_id) {
        LiveZhiBoChildPingLunFragment account = new LiveZhiBoChildPingLunFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("stream_id", stream_id);
        account.setArguments(bundle);
        return account;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.live_zhibo_pinglun;
    }

    @Override
    protected void getNeedArguments(Bundle arguments) {
        // Reads back the two values stored by newInstance. If "type" is absent, getInt returns 0,
        // and 0 is treated like any value other than 1.
        type = arguments.getInt("type");
        stream_id = arguments.getString("stream_id");
        System.out.println("stream_id--:" + stream_id);
    }

    @Override
    protected void processBusiness() {

        // Builds the list and its header, then starts the requests. The views looked up here must
        // exist before any reply arrives, because getComment and getDetailData write into them.
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);

        mAdapter = new NewLiveCommentZhiBoAdapter(mList, getActivity(), 5);
        mAdapter.openLoadAnimation(3);
        // The RecyclerView's parent is passed only to supply layout params. It is not attached
        // (false), because the adapter inserts both views as header and footer rows itself.
        View headView = getLayoutInflater().inflate(R.layout.live_inner_fragment, (ViewGroup) mRecyclerView.getParent(), false);
        footView = getLayoutInflater().inflate(R.layout.detail_foot_view, (ViewGroup) mRecyclerView.getParent(), false);

        tv_collect = (TextView) headView.findViewById(R.id.tv_collect);
        tv_title = (TextView) headView.findViewById(R.id.tv_title);
        tv_zan = (TextView) headView.findViewById(R.id.tv_zan);
        tv_person_count = (TextView) headView.findViewById(R.id.tv_person_count);
        tv_share = (TextView) headView.findViewById(R.id.tv_share);
        tv_intro = (TextView) headView.findViewById(R.id.tv_intro);
        tv_intro_content = (TextView) headView.findViewById(R.id.tv_intro_content);
        tv_yuyue_time = (TextView) headView.findViewById(R.id.tv_yuyue_time);
        rl_yuyue_big = (RelativeLayout) headView.findViewById(R.id.rl_yuyue_big);
        tv_yuyue_wenzi = (TextView) headView.findViewById(R.id.tv_yuyue_wenzi);
        rl_yuyue_contain_text = (RelativeLayout) headView.findViewById(R.id.rl_yuyue_contain_text);
        tv_collect.setOnClickListener(this);
        tv_zan.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        tv_intro.setOnClickListener(this);
        rl_yuyue_contain_text.setOnClickListener(this);

        // With type 1 the reservation block is hidden for good. A StopYuYue event can also hide it
        // later.
        if (type == 1) {
            rl_yuyue_big.setVisibility(View.GONE);
        }

        mAdapter.addHeaderView(headView);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        //加载更多↓
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        mRecyclerView.setAdapter(mAdapter);

        // Load-more stays off until the first comment reply arrives. getComment's handlers switch
        // it back on whether the request succeeds or fails.
        mAdapter.setEnableLoadMore(false);

        System.out.println("xxxxxxxxxxxxxxxxxxxxxxxxxxxxxx 1025");
        // currentNumber is still 0 here, so getComment sends no cursor and the server returns the
        // first page.
        getComment(currentNumber, stream_id);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // The pull is checked against mRecyclerView rather than the content view, so a
                // refresh starts only when the list is scrolled to its very top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        // Stops the pull-to-refresh frame from taking horizontal swipes as pulls.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        // Detail and share data load in parallel with the comments. Until the detail arrives,
        // useBean is null and the collect, like and reservation taps are ignored.
        getDetailData();
        getShare(stream_id);
    }

    /**
     * Continues from the cursor stored by the last successful reply. A failed page leaves the
     * cursor unchanged, so a retry asks for the same page again.
     */
    private void loadMore() {
        getComment(currentNumber, stream_id);
    }

    /**
     * Clears the rows and turns load-more off so it cannot fire against the empty list. It then
     * resets the cursor to 0 so the next request omits it and fetches the first page.
     */
    private void refreshData() {
        mAdapter.setNewData(null);
        mAdapter.setEnableLoadMore(false);
        currentNumber = 0;
        getComment(currentNumber, stream_id);
    }

    /**
     * Tapping the bottom bar opens the comment popup anchored to that bar.
     */
    @OnClick({R.id.linear_bottom_use})
    public void onViewClick(View view) {
        if (view.getId() == R.id.linear_bottom_use) {
            processShowWindow(view);
        }
    }

    /**
     * On first use this creates the popup and wires three listeners: a length limit, the send
     * action and the dismiss cleanup. Later calls only show the window that already exists.
     */
    private void processShowWindow(View linear_bottom_use) {
        if (pinglunorHuifuPopupwindow == null) {

            pinglunorHuifuPopupwindow = new PinglunNewPopupwindow(this);
            showpinglunpop(linear_bottom_use);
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

                    // The length is measured after trimming, so leading and trailing spaces do not
                    // count. For example, 225 visible characters trigger the toast and are cut to
                    // the first 220.
                    String topStr = s.toString().trim();
                    int num = topStr.length();
                    String string = "";
                    System.out.println("num--:" + num);
                    if (num > 220) {
                        ToastUtils.showShort(getActivity(), "您输入的内容过长");
                        // setText calls afterTextChanged again, but the text is now 220
                        // characters, which is not over the limit, so this runs only once per
                        // over-long edit.
                        string = editUse.getText().toString().trim().substring(0, 220);
                        editUse.setText(string);
                    }
                }
            });

            // Runs when the popup's send control is used. An empty trimmed text only shows a
            // toast, and the popup stays open.
            pinglunorHuifuPopupwindow.setMyCallLister(new IClickCallBack() {
                @Override
                public void onMyClick() {
                    System.out.println("点击发送");
                    String content = pinglunorHuifuPopupwindow.getEt_pinglun_dongtaixiangqing().getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        ToastUtils.showShort(getActivity(), "请输入内容");
                    } else {
                        System.out.println("content--:" + content);

                        // Without a stored token the login screen opens. The method returns before
                        // posting, so the popup and its text are left in place.
                        if (TextUtils.isEmpty(MyUtils.getCurrentUser(getActivity()).token)) {
                            startActivity(new Intent(getActivity(), LoginActivity.class));
                            return;
                        }

                        // addComment runs in the background. The input is cleared and the popup is
                        // closed and discarded straight away, without waiting for the server's
                        // answer.
                        addComment(stream_id, content);
                        pinglunorHuifuPopupwindow.clearContent();
                        if (pinglunorHuifuPopupwindow != null && pinglunorHuifuPopupwindow.isShowing()) {
                            pinglunorHuifuPopupwindow.dismiss();
                            pinglunorHuifuPopupwindow = null;
                        }
                    }
                }
            });
            // However the popup closes, the window's dim is restored and the soft keyboard is
            // hidden.
            pinglunorHuifuPopupwindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    System.out.println("onDismiss w");
                    backgroundAlpha(getActivity(), 1f);
                    // Hiding the keyboard is delayed by about 100 ms on a worker thread and then
                    // posted back to the UI thread, because InputMethodManager has to be called
                    // there.
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            SystemClock.sleep(100);
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    closeSoftInput();
                                }
                            });
                        }
                    }).start();
                }
            });

        } else {
            showpinglunpop(linear_bottom_use);
        }

    }

    /**
     * Uses the decor view's window token, so the keyboard is hidden regardless of which view in
     * the window holds input focus.
     */
    public void closeSoftInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getActivity().getWindow()
                .getDecorView().getWindowToken(), 0);
    }

    /**
     * Shows the popup at the bottom of the window anchored to the given view, dims the activity to
     * 0.8 alpha, and moves focus into the comment field.
     */
    private void showpinglunpop(View linear_bottom_use) {
        System.out.println("show popwindow");
        pinglunorHuifuPopupwindow.showAtLocation(linear_bottom_use, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(getActivity(), 0.8f);
        pinglunorHuifuPopupwindow.getEt_pinglun_dongtaixiangqing().setFocusable(true);
        pinglunorHuifuPopupwindow.getEt_pinglun_dongtaixiangqing().requestFocus();
        // Opening the keyboard is deferred by about 100 ms, so it is requested after
        // showAtLocation has put the popup on screen. The call returns to the UI thread before
        // touching the edit text.
        new Thread(new Runnable() {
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
        }).start();
    }

    /**
     * Changes the alpha of the whole activity window, not of one view: 0.8 while the comment popup
     * is up, and 1 again when it is dismissed.
     */
    public void backgroundAlpha(Activity act, float alpha) {
        WindowManager.LayoutParams lp = act.getWindow().getAttributes();
        lp.alpha = alpha;
        act.getWindow().setAttributes(lp);
    }

    /**
     * Focus is requested again just before showSoftInput, because the keyboard attaches to the
     * focused view. If no InputMethodManager is available, nothing happens.
     */
    public void showKeyboard(View edittext) {
        InputMethodManager imm = (InputMethodManager) edittext.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            edittext.requestFocus();
            imm.showSoftInput(edittext, 0);
        }
    }

    /**
     * Called when MyEditText reports a back press. If the popup is showing, its text is cleared
     * and the window is dropped, so the next open starts with an empty box and a new popup.
     */
    @Override
    public void back(TextView tv) {
        if (pinglunorHuifuPopupwindow != null && pinglunorHuifuPopupwindow.isShowing()) {
            pinglunorHuifuPopupwindow.clearContent();
            pinglunorHuifuPopupwindow.dismiss();
            pinglunorHuifuPopupwindow = null;
        }
    }

    /**
     * A FromTVChannel event opens the comment popup from outside this fragment, anchored to the
     * bottom bar. A StopYuYue event hides the reservation block.
     */
    @Override
    public void onEvent(Object event) {
        if (event instanceof FromTVChannel) {
            processShowWindow(linear_bottom_use);
        } else if (event instanceof StopYuYue) {
            rl_yuyue_big.setVisibility(View.GONE);
        }
    }

    /**
     * Latest stream detail, filled in by getDetailData. Its flags decide which request each header
     * toggle sends.
     */
    NewLiveDetailData useBean;

    /**
     * Header click dispatcher. Collect, like and reservation each choose between an add request
     * and a cancel request from useBean's current flag. The intro toggle and the share sheet need
     * no server state.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_collect:
                // Ignored until the detail has loaded. The same guard protects the like and
                // reservation cases.
                if (useBean == null) break;
                if (!useBean.is_collection) {
                    LiveCollect();
                } else {
                    CancelLiveCollect();
                }
                break;

            case R.id.tv_zan:
                if (useBean == null) break;
                if (useBean.is_like) {
                    CancelThumbsUp();
                } else {
                    ThumbsUp();
                }
                break;

            case R.id.tv_share:
                // The sheet fills the screen, and clipping is disabled so it can reach the screen
                // edges. It is shown at the bottom with a y offset equal to the navigation bar
                // height.
                RepotPopWindow mPopuptele = new RepotPopWindow(getActivity(), "1");
                mPopuptele.setClippingEnabled(false);
                mPopuptele.showAtLocation(ll_main, Gravity.BOTTOM, 0, XuniUtils.getNavigationBarHeight(getActivity()));
                break;

            case R.id.tv_intro:
                // When collapsed, a tap shows the intro with a down arrow. When expanded, a tap
                // hides it and shows an up arrow.
                if (!showJianJie) {
                    showJianJie = true;
                    Drawable drawable = getResources().getDrawable(R.drawable.ht_icon_arrow_down);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_intro.setCompoundDrawables(null, null, drawable, null);
                    tv_intro_content.setVisibility(View.VISIBLE);
                } else {
                    showJianJie = false;
                    Drawable drawable = getResources().getDrawable(R.drawable.ht_icon_arrow_up);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    tv_intro.setCompoundDrawables(null, null, drawable, null);
                    tv_intro_content.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_yuyue_contain_text:
                // The reservation request is chosen from is_appointment. After a successful reply,
                // getDetailData re-reads the flag and restyles the button.
                if (useBean == null) break;
                if (useBean.is_appointment) {
                    appointmentCancel();
                } else {
                    appointment();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Sends a reservation request for this stream, then reloads the detail so the button shows the
     * new state.
     */
    private void appointment() {
        DCTaskMonitorCallBack taskCallBack = new DCTaskMonitorCallBack(getActivity(), true, "请稍后…") {


            @Override
            protected void handleDone(Object obj) {
                Object result = obj;
                // handleDone casts its argument to String, which matches the string the Callable
                // below returns.
                final String str = (String) result;
                System.out.println("appointment-:" + str);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject personData = new JSONObject(str);
                            String code = personData.optString("resultCode", "");
                            // Only resultCode "000" reloads the detail. The server's message is
                            // shown as a toast in both branches.
                            if ("000".equals(code)) {
                                getDetailData();
                                ToastUtils.showShort(getActivity(), personData.getString("message"));
                            } else {
                                ToastUtils.showShort(getActivity(), personData.getString("message"));
                            }
                        } catch (Exception e) {
                            System.out.println("Exception 4849484");
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(final Throwable throwable) {
                throwable.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");

            }
        };

        // The worker request wraps every Throwable in an Exception, so even an Error leaves call()
        // through its declared checked exception.
        taskCallBack.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    HttpUtils httpUtils = HttpUtils.build(getActivity())
                            .load("/live/live/appointment")
                            .param("live_id", stream_id)
                            .headerToken();
                    String result = httpUtils.getString_Sync();
                    return result;
                } catch (Throwable t) {
                    throw new Exception(t);
                }

            }
        });
    }

    /**
     * Same flow as appointment, but the endpoint cancels the reservation, and a "000" reply
     * reloads the detail to restore the unreserved style.
     */
    private void appointmentCancel() {
        DCTaskMonitorCallBack taskCallBack = new DCTaskMonitorCallBack(getActivity(), true, "请稍后…") {
            @Override
            protected void handleDone(Object obj) {
                Object result = obj;
                final String str = (String) result;
                System.out.println("appointmentCancel-:" + str);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject personData = new JSONObject(str);
                            String code = personData.optString("resultCode", "");
                            if ("000".equals(code)) {
                                getDetailData();
                                ToastUtils.showShort(getActivity(), personData.getString("message"));
                            } else {
                                ToastUtils.showShort(getActivity(), personData.getString("message"));
                            }
                        } catch (Exception e) {
                            System.out.println("Exception 4849484");
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(final Throwable throwable) {
                throwable.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");

            }
        };

        taskCallBack.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    HttpUtils httpUtils = HttpUtils.build(getActivity())
                            .load("/live/live/cancelAppointment")
                            .param("live_id", stream_id)
                            .headerToken();
                    String result = httpUtils.getString_Sync();
                    return result;
                } catch (Throwable t) {
                    throw new Exception(t);
                }

            }
        });
    }

    /**
     * Paging cursor sent to the comment list endpoint. It is 0 on the first page and after a
     * refresh; otherwise it holds the value the server returned with the previous page.
     */
    int currentNumber = 0;

    /**
     * Fetches one page of comments after the given cursor, appends it to the adapter, updates the
     * total count and footer, and sets the load-more state. Its parameter is the cursor, not a
     * page size.
     */
    private void getComment(final int allPageSize, String stream_id) {
        DCTaskMonitorCallBack taskCallBack = new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {
            @Override
            protected void handleDone(Object obj) {
                Object result = obj;
                final String str = (String) result;
                System.out.println("getComment --直播-:" + str);
                // If the fragment has already left its activity, the reply is dropped and no views
                // are touched.
                if (getActivity() == null) return;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Stopping the refresh indicator and re-enabling load-more happen
                            // before parsing, so the list is not left stuck in a loading state
                            // even when the code is not "000".
                            mPtrFrameLayout.refreshComplete();
                            mAdapter.setEnableLoadMore(true);
                            JSONObject personData = new JSONObject(str);
                            String code = personData.optString("resultCode", "");
                            if ("000".equals(code)) {
                                // The server supplies the next cursor. If the field is missing it
                                // becomes -1, and since -1 is not 0, getComment will send it on
                                // the next load.
                                currentNumber = personData.optInt("currentNumber", -1);
                                System.out.println("currentNumber-:" + currentNumber);
                                LiveCommentData livecommentData = JSON.parseObject(personData.getString("data"), LiveCommentData.class);
                                // The count shown is the server's total, not the number of rows
                                // loaded so far.
                                tv_pinglun_total_count.setText("" + livecommentData.getTotal());
                                List<LiveComment> list = livecommentData.getList();
                                int sizediyi = 0;
                                // A null list is handled like an empty one, so sizediyi stays 0,
                                // nothing is appended, and load-more ends below.
                                if (list == null) {
                                } else {
                                    sizediyi = list.size();
                                }
                                if (sizediyi > 0) {
                                    mAdapter.addData(list);
                                }

                                // The decision below depends on everything loaded so far, not just
                                // this page. So a later page with zero rows still keeps the footer
                                // when earlier rows exist.
                                List<LiveComment> mList2 = mAdapter.getData();
                                int s = mList2.size();
                                System.out.println("aaaa--:" + s);
                                // With no rows at all, a single placeholder row is added directly
                                // to the adapter's data. The footer is removed so only that row
                                // shows below the header.
                                if (s == 0) {
                                    // placeholder item for the empty list
                                    LiveComment bean = new LiveComment();
                                    bean.content = "dcdcdcdcdc";
                                    mList2.add(bean);
                                    mAdapter.removeAllFooterView();
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    mAdapter.removeAllFooterView();
                                    mAdapter.addFooterView(footView);
                                    mAdapter.notifyDataSetChanged();
                                }
                                // The size of this page decides whether paging goes on. For
                                // example, 7 rows is less than PAGE_SIZE (10), so load-more ends;
                                // exactly 10 rows calls loadMoreComplete, and scrolling can ask
                                // for the next page.
                                if (sizediyi < PAGE_SIZE) {
                                    mAdapter.loadMoreEnd(false);
                                } else {
                                    mAdapter.loadMoreComplete();
                                }
                            } else {
                                // On other codes load-more shows its retry state and the refresh
                                // indicator is stopped; the cursor and rows stay as they were.
                                mAdapter.loadMoreFail();
                                String msg = personData.getString("message");
                                ToastUtils.showLong(getActivity(), msg);
                                mPtrFrameLayout.refreshComplete();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            // A transport failure puts load-more into its failed state and stops the refresh
            // indicator. The cursor and the existing rows stay as they were.
            @Override
            protected void handleFailed(final Throwable throwable) {
                throwable.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
                final Activity activity = getActivity();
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
        };

        taskCallBack.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    // The object_type "5" sent here is also sent by addComment and the like calls
                    // for this stream.
                    HttpUtils httpUtils = HttpUtils.build(getActivity())
                            .load("/comment/commentList")
                            .param("object_id", stream_id)
                            .param("object_type", "5");
                    // A cursor of 0 means the first page, so the parameter is left out entirely.
                    if (allPageSize != 0) {
                        httpUtils.param("currentNumber", String.valueOf(allPageSize));
                    }
                    String result = httpUtils.headerToken().getString_Sync();
                    return result;
                } catch (Throwable t) {
                    throw new Exception(t);
                }

            }
        });
    }

    /**
     * Posts the comment text for this stream. A success code triggers a pull-to-refresh, so the
     * list reloads from the top and shows the new comment.
     */
    private void addComment(final String stream_id, final String content) {
        DCTaskMonitorCallBack taskCallBack = new DCTaskMonitorCallBack(getActivity(), true, "加载中…") {
            @Override
            protected void handleDone(Object obj) {
                Object result = obj;
                final String str = (String) result;
                System.out.println("addComment-:" + str);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject personData = new JSONObject(str);
                            String code = personData.optString("resultCode", "");
                            if ("000".equals(code)) {
                                String msg = personData.getString("message");
                                System.out.println("msg--:" + msg);
                                // autoRefresh goes through onRefreshBegin and then refreshData,
                                // which clears the rows and resets the cursor before fetching page
                                // one.
                                mPtrFrameLayout.autoRefresh();
                                ToastUtils.showShort(getActivity(), msg);
                            } else if ("505".equals(code)) {
                                String msg = personData.getString("message");
                                ToastUtils.showShort(getActivity(), msg);
                                Intent intent = new Intent(getActivity(), BindActivity.class);
                                startActivity(intent);
                            } else {
                                String msg = personData.getString("message");
                                System.out.println("msg--:" + msg);
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(final Throwable throwable) {
                throwable.printStackTrace();
                System.out.println("ThrowableThrowable ");
                getActivity();
            }
        };

        taskCallBack.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    HttpUtils httpUtils = HttpUtils.build(getActivity())
                            .load("/comment/addComment")
                            .param("object_id", stream_id)
                            .param("content", content)
                            .param("object_type", "5").headerToken();
                    String result = httpUtils.postString_Sync();
                    return result;
                } catch (Throwable t) {
                    throw new Exception(t);
                }

            }
        });
    }

    /**
     * Likes the stream. A "000" reply reloads the detail, which redraws the like icon and count
     * from the server.
     */
    private void ThumbsUp() {//点赞

        DCTaskMonitorCallBack taskCallBack = new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {
            @Override
            protected void handleDone(Object obj) {
                Object result = obj;
                final String str = (String) result;
                System.out.println("ThumbsUp-:" + str);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject personData = new JSONObject(str);
                            String code = personData.optString("resultCode", "");
                            // Only success is acted on. Any other code leaves the header as it was
                            // and shows no message.
                            if ("000".equals(code)) {
                                getDetailData();
                                ToastUtils.showShort(getActivity(), personData.getString("message"));
                            }
                        } catch (Exception e) {
                            System.out.println("Exception 4849484");
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(final Throwable throwable) {
                throwable.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");

            }
        };

        taskCallBack.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    HttpUtils httpUtils = HttpUtils.build(getActivity())
                            .load("/account/action/like")
                            .param("object_id", stream_id)
                            .param("object_type", "5")
                            .headerToken();
                    String result = httpUtils.postString_Sync();
                    return result;
                } catch (Throwable t) {
                    throw new Exception(t);
                }

            }
        });
    }

    /**
     * Removes the like, then refreshes the icon and count through getDetailData on success.
     */
    private void CancelThumbsUp() {
        DCTaskMonitorCallBack taskCallBack = new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {
            @Override
            protected void handleDone(Object obj) {
                Object result = obj;
                final String str = (String) result;
                System.out.println("CancelThumbsUp-:" + str);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject personData = new JSONObject(str);
                            String code = personData.optString("resultCode", "");
                            if ("000".equals(code)) {
                                getDetailData();
                                ToastUtils.showShort(getActivity(), personData.getString("message"));
                            }
                        } catch (Exception e) {
                            System.out.println("Exception 4849484");
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(final Throwable throwable) {
                throwable.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");

            }
        };

        taskCallBack.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    HttpUtils httpUtils = HttpUtils.build(getActivity())
                            .load("/account/action/dislike")
                            .param("object_id", stream_id)
                            .param("object_type", "5")
                            .headerToken();
                    String result = httpUtils.postString_Sync();
                    return result;
                } catch (Throwable t) {
                    throw new Exception(t);
                }

            }
        });
    }

    /**
     * Loads the share payload asynchronously. Until it arrives, or after an error, the share
     * options in RepotPopWindow do nothing.
     */
    public void getShare(String id) {
        HttpUtils httpUtils = HttpUtils.build(getActivity())
                .load("/index/share/liveShare")
                .param("id", id)
                .headerToken();
        httpUtils.get(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Logger.i("getVodShare onError：");
                e.printStackTrace();
                shareBean = null;
            }

            @Override
            public void onResponse(String response, int id) {
                System.out.println("response--:" + response);
                Gson gson = new Gson();
                // The whole response body is mapped onto ShareBean. No resultCode check is done
                // here, unlike in the other requests.
                shareBean = gson.fromJson(response, ShareBean.class);
            }
        });
    }

    /**
     * Share sheet with moments, WeChat, Weibo and QQ options plus cancel. It is an inner class, so
     * it reads the fragment's shareBean at the moment an option is tapped.
     */
    class RepotPopWindow extends PopupWindow implements View.OnClickListener {
        public RepotPopWindow(Context context, String position) {
            super(context);
            // Full-screen, focusable and transparent-backed, so the sheet's own layout draws any
            // dim.
            setHeight(FrameLayout.LayoutParams.MATCH_PARENT);
            setWidth(FrameLayout.LayoutParams.MATCH_PARENT);
            setOutsideTouchable(true);
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View view = LayoutInflater.from(context).inflate(R.layout.item_pop_repot_zhibo, null, false);
            mRepotView = view.findViewById(R.id.view);
            mRepotView.setOnClickListener(this);
            linearPyq = (LinearLayout) view.findViewById(R.id.linear_pyq);
            linearPyq.setOnClickListener(this);
            linearWeixin = (LinearLayout) view.findViewById(R.id.linear_weixin);
            linearWeixin.setOnClickListener(this);
            linearWeibo = (LinearLayout) view.findViewById(R.id.linear_weibo);
            linearWeibo.setOnClickListener(this);
            linearQq = (LinearLayout) view.findViewById(R.id.linear_qq);
            linearQq.setOnClickListener(this);
            tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(this);
            setContentView(view);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                // Tapping the view with id R.id.view, or the cancel text, closes the sheet without
                // sharing.
                case R.id.view:
                    dismiss();
                    break;
                case R.id.tv_cancel:
                    dismiss();
                    break;
                case R.id.linear_pyq:
                    // The sheet closes only after a share has been started. If shareBean is still
                    // null, the tap does nothing and the sheet stays open.
                    if (shareBean != null) {
                        ShareManager.showPYQShare(getActivity(), shareBean, SHARE_MEDIA.WEIXIN_CIRCLE);
                        dismiss();
                    }

                    break;
                case R.id.linear_weixin:
                    if (shareBean != null) {
                        ShareManager.showWeichatShare(getActivity(), shareBean, SHARE_MEDIA.WEIXIN);
                        dismiss();
                    }
                    break;
                case R.id.linear_weibo:
                    if (shareBean != null) {
                        // If starting the Weibo share throws, the exception is printed and dismiss
                        // is skipped, so the sheet stays open.
                        try {
                            ShareManager.showWeiboShare(getActivity(), shareBean, SHARE_MEDIA.SINA);
                            dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    break;
                // This option only closes the sheet.
                case R.id.linear_qq:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Fetches the stream detail into useBean and redraws every header control from it. The three
     * toggles call this method after a successful change instead of updating the view themselves.
     */
    public void getDetailData() {
        // Unlike the other requests, live_id goes into the URL's query string directly rather than
        // through param.
        HttpUtils httpUtils = HttpUtils.build(getActivity())
                .load("/live/live/liveDetail?live_id=" + stream_id)
                .headerToken();
        httpUtils.get(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                System.out.println("Live_New_Detail frag error");
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int id) {
                System.out.println("livegetDetailData:" + response);
                try {
                    JSONObject personData = new JSONObject(response);
                    String code = personData.optString("resultCode", "");
                    if ("000".equals(code)) {
                        // The detail object is read from data.live. A missing key throws inside
                        // the try, so useBean keeps its previous value and the header is not
                        // changed.
                        String msg = personData.getJSONObject("data").getString("live");
                        useBean = JSON.parseObject(msg, NewLiveDetailData.class);
                        System.out.println("useBean--:" + useBean);
                        if (useBean != null) {
                            // The text is start_time followed by a fixed suffix.
                            tv_yuyue_time.setText(useBean.start_time + "直播");
                            // Each flag picks between a plain icon and a highlighted one. Bounds
                            // are set by hand because setCompoundDrawables, unlike its
                            // intrinsic-bounds variant, uses the drawable's own bounds.
                            if (!useBean.is_collection) {
                                Drawable drawable = getResources().getDrawable(R.drawable.ht_icon_collect);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_collect.setCompoundDrawables(drawable, null, null, null);
                            } else {
                                Drawable drawable = getResources().getDrawable(R.drawable.ht_icon_collect_pre);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_collect.setCompoundDrawables(drawable, null, null, null);
                            }
                            System.out.println("is_like--:" + useBean.is_like);
                            if (useBean.is_like) {
                                Drawable drawable = getResources().getDrawable(R.drawable.ht_icon_good_pre);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_zan.setCompoundDrawables(drawable, null, null, null);
                            } else {
                                Drawable drawable = getResources().getDrawable(R.drawable.ht_icon_good);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_zan.setCompoundDrawables(drawable, null, null, null);
                            }
                            System.out.println("is_appointment--:" + useBean.is_appointment);
                            // The reserved state also switches the text colour and background, so
                            // it looks different from the unreserved state.
                            if (useBean.is_appointment) {
                                Drawable drawable = getResources().getDrawable(R.drawable.video_icon_onorder);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_yuyue_wenzi.setCompoundDrawables(drawable, null, null, null);
                                tv_yuyue_wenzi.setTextColor(Color.parseColor("#666666"));
                                rl_yuyue_contain_text.setBackgroundResource(R.drawable.new_yuyue_bg2);
                            } else {
                                Drawable drawable = getResources().getDrawable(R.drawable.video_icon_order);
                                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                tv_yuyue_wenzi.setCompoundDrawables(drawable, null, null, null);
                                tv_yuyue_wenzi.setTextColor(getResources().getColor(R.color.new_main_lan));
                                rl_yuyue_contain_text.setBackgroundResource(R.drawable.new_yuyue_bg);
                            }
                            tv_zan.setText(String.valueOf(useBean.like_count));
                            tv_intro_content.setText(useBean.des);
                            tv_title.setText(useBean.title);

                            // Any type other than 1, including the default -1, shows the
                            // reservation count. Type 1 shows how many are watching.
                            if (type != 1) {
                                tv_person_count.setText(useBean.appointment_count + "人预约");
                            } else {
                                tv_person_count.setText(useBean.viewer_count + "人在看");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    System.out.println("useBean-Exception-:");
                }
            }
        });
    }

    /**
     * Removes this stream from the user's collection, then reloads the detail on a "000" reply so
     * the collect icon shows the change.
     */
    private void CancelLiveCollect() {
        DCTaskMonitorCallBack taskCallBack = new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {
            @Override
            protected void handleDone(Object obj) {
                Object result = obj;
                final String str = (String) result;
                System.out.println("CancelLiveCollect-:" + str);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject personData = new JSONObject(str);
                            String code = personData.optString("resultCode", "");
                            if ("000".equals(code)) {
                                getDetailData();
                                ToastUtils.showShort(getActivity(), personData.getString("message"));
                            }
                        } catch (Exception e) {
                            System.out.println("Exception 4849484");
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(final Throwable throwable) {
                throwable.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");

            }
        };

        taskCallBack.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    HttpUtils httpUtils = HttpUtils.build(getActivity())
                            .load("/index/collection/cancelCollection")
                            .param("type", "1")
                            .param("object_id", stream_id)
                            .headerToken();
                    String result = httpUtils.postString_Sync();
                    return result;
                } catch (Throwable t) {
                    throw new Exception(t);
                }

            }
        });
    }

    /**
     * Adds this stream to the user's collection through the collection endpoint with the same type
     * and object_id as the cancel call. On success the detail reloads and the collect icon
     * switches to its highlighted form.
     */
    private void LiveCollect() {
        DCTaskMonitorCallBack taskCallBack = new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {
            @Override
            protected void handleDone(Object obj) {
                Object result = obj;
                final String str = (String) result;
                System.out.println("CancelLiveCollect-:" + str);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            JSONObject personData = new JSONObject(str);
                            String code = personData.optString("resultCode", "");
                            if ("000".equals(code)) {
                                getDetailData();
                                ToastUtils.showShort(getActivity(), personData.getString("message"));
                            }
                        } catch (Exception e) {
                            System.out.println("Exception 4849484");
                            e.printStackTrace();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(final Throwable throwable) {
                throwable.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");

            }
        };

        taskCallBack.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    HttpUtils httpUtils = HttpUtils.build(getActivity())
                            .load("/index/collection/collection")
                            .param("type", "1")
                            .param("object_id", stream_id)
                            .headerToken();
                    String result = httpUtils.postString_Sync();
                    return result;
                } catch (Throwable t) {
                    throw new Exception(t);
                }
            }
        });
    }
}
