/*
 * A news detail screen: it fetches one article by the intent's id, shows it in a header above a
 * paged comment list, and lets the user comment, collect or uncollect, share or report. Network
 * calls run on DCTaskMonitorCallBack tasks, and each handleDone moves to the UI thread before
 * touching views. The comment list is paged by a server-supplied cursor, currentNumber, which
 * getComment stores and loadMore sends back; pull-to-refresh resets it to 0. Collecting or
 * uncollecting calls getData again, so newsDetailVO stays the source of the collect count, the
 * icon and the next toggle direction. getShare fills shareBean on its own, and both share popups
 * read it.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import okhttp3.Call;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.NewDetailTuiJianAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.NewLiveCommentZhiBoAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;
import org.dravirix.dolphin.tv.ahntv.cn.bean.LiveComment;
import org.dravirix.dolphin.tv.ahntv.cn.bean.LiveCommentData;
import org.dravirix.dolphin.tv.ahntv.cn.bean.NewsDetailVO;
import org.dravirix.dolphin.tv.ahntv.cn.bean.ShareBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.User;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.loadmore.CustomLoadMoreView;
import org.dravirix.dolphin.tv.ahntv.cn.manange.ShareManager;
import org.dravirix.dolphin.tv.ahntv.cn.taskframework.DCTaskMonitorCallBack;
import org.dravirix.dolphin.tv.ahntv.cn.util.MyUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.XuniUtils;
import org.dravirix.dolphin.tv.ahntv.cn.widget.LinearItemTopDecoration;
import org.json.JSONObject;

/**
 * Activity for one news item; the layout comes from getContentLayout and views are set up in
 * initData, both hooks of BaseActivity.
 */
public class NewsDetailActivity2 extends BaseActivity {


    /**
     * Page size expected from the comment endpoint; a page shorter than this is taken as the last
     * one.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.linear)
    LinearLayout linear;
    @BindView(R.id.tv_collect_num)
    TextView tv_collect_num;
    /**
     * Minute-precision timestamp pattern with no seconds.
     */
    SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;
    /**
     * Backing list for the recommendation adapter; it is filled at most once, on the first detail
     * response that has recommendations.
     */
    List<NewsDetailVO.RecommendBean>  mList=new ArrayList<NewsDetailVO.RecommendBean>();
    /**
     * Initial backing list of the comment adapter; after a refresh the adapter may hold a
     * different list, so read comments through mAdapter2.getData().
     */
    List<LiveComment>  mList2=new ArrayList<LiveComment>();

    @BindView(R.id.pinglun_recycler)
    RecyclerView pinglun_recycler;

    TextView tv_content;
    WebView webview;
    RecyclerView tuijian_recycler;
    TextView tv_title;
    String title = null;
    String content = null;
    /**
     * News id from the intent, used as the object id for the detail, comment, collect, share and
     * report requests.
     */
    String id = null;
    LinearLayoutManager layoutManager;

    LinearLayoutManager layoutManager2;

    NewDetailTuiJianAdapter mAdapter;
    NewLiveCommentZhiBoAdapter mAdapter2;

    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    /**
     * Footer inflated once in initData and attached below the comments only when at least one
     * comment item exists.
     */
    View footView=null;
    /**
     * Paging cursor echoed by the comment endpoint; 0 means the first page, and any other value is
     * sent back as the currentNumber parameter.
     */
    int currentNumber=0;
    TextView tv_view_count;
    TextView tv_time;
    /**
     * Last successfully parsed detail, or null until getData succeeds; the collect button reads
     * is_collection from it.
     */
    NewsDetailVO newsDetailVO=null;
    /**
     * 分享弹窗
     */
    class RepotPopWindow extends PopupWindow implements View.OnClickListener{

        /**
         * Full-screen, focusable popup with a transparent background that offers the share targets
         * plus a report item; outside touches can close it.
         */
        public RepotPopWindow(Context mContext, String shareStatus){
            super(mContext);

            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setOutsideTouchable(true);
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            View contentView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_pop_repot, null, false);

            // These assignments write to fields of the activity, not of the popup, so each new
            // popup overwrites the views stored by the previous one.
            mRepotView = contentView.findViewById(R.id.view);
            mRepotView.setOnClickListener(this);
            linearPyq = (LinearLayout) contentView.findViewById(R.id.linear_pyq);
            linearPyq.setOnClickListener(this);
            linearWeixin = (LinearLayout) contentView.findViewById(R.id.linear_weixin);
            linearWeixin.setOnClickListener(this);
            linearWeibo = (LinearLayout) contentView.findViewById(R.id.linear_weibo);
            linearWeibo.setOnClickListener(this);
            linearQq = (LinearLayout) contentView.findViewById(R.id.linear_qq);
            linearQq.setOnClickListener(this);
            linearJubao = (LinearLayout) contentView.findViewById(R.id.linear_jubao);
            linearJubao.setOnClickListener(this);
            tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(this);


            setContentView(contentView);
        }

        @Override
        public void onClick(View v) {
            // Each option handles its own dismissal; share options close the popup only after the
            // share call has been made.
            switch (v.getId()) {
                case R.id.view:
                case R.id.tv_cancel:
                    dismiss();
                    break;
                case R.id.linear_jubao://个人底部分享举报弹出窗
                    // Opens the report screen for this news id, tagged with type "news".
                    Intent intent=new Intent(getMyActivity(), JubaoActivity.class);
                    intent.putExtra("object_id",id);
                    intent.putExtra("type","news");
                    startActivity(intent);
                    dismiss();
                    break;
                case R.id.linear_pyq:
                    // shareBean stays null until getShare has answered, so a tap before then
                    // leaves the popup open and does nothing.
                    if (shareBean != null) {
                        ShareManager.showPYQShare(activity, shareBean, SHARE_MEDIA.WEIXIN_CIRCLE);
                        dismiss();
                    }
                    break;
                // The QQ option only closes the popup.
                case R.id.linear_qq:
                    dismiss();
                    break;
                case R.id.linear_weibo:
                    if (shareBean != null) {
                        // The Weibo share call is wrapped so that an exception is logged and the
                        // popup stays open, since dismiss is skipped.
                        try {
                            ShareManager.showWeiboShare(activity, shareBean, SHARE_MEDIA.SINA);
                            dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case R.id.linear_weixin:
                    if (shareBean != null) {
                        ShareManager.showWeichatShare(activity, shareBean, SHARE_MEDIA.WEIXIN);
                        dismiss();
                    }
                    break;

            }
        }
    }

    private View mRepotView;
    private LinearLayout linearWeixin ,linearPyq, linearQq, linearWeibo , linearJubao ;
    private TextView tvCancel;

    /**
     * 分享弹窗
     */

    class RepotPopWindow2 extends PopupWindow implements View.OnClickListener{

        /**
         * Same popup behaviour as RepotPopWindow, but inflated from item_pop_repot_newstwo, and it
         * looks up no report item, so only share targets and cancel get listeners.
         */
        public RepotPopWindow2(Context mContext, String shareStatus){
            super(mContext);

            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setOutsideTouchable(true);
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            View contentView = LayoutInflater.from(mContext)
                    .inflate(R.layout.item_pop_repot_newstwo, null, false);

            mRepotView = contentView.findViewById(R.id.view);
            mRepotView.setOnClickListener(this);
            linearPyq = (LinearLayout) contentView.findViewById(R.id.linear_pyq);
            linearPyq.setOnClickListener(this);
            linearWeixin = (LinearLayout) contentView.findViewById(R.id.linear_weixin);
            linearWeixin.setOnClickListener(this);
            linearWeibo = (LinearLayout) contentView.findViewById(R.id.linear_weibo);
            linearWeibo.setOnClickListener(this);
            linearQq = (LinearLayout) contentView.findViewById(R.id.linear_qq);
            linearQq.setOnClickListener(this);

            tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(this);


            setContentView(contentView);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.view:
                case R.id.tv_cancel:
                    dismiss();
                    break;
                case R.id.linear_jubao:
                    Intent intent=new Intent(getMyActivity(), JubaoActivity.class);
                    intent.putExtra("object_id",id);
                    intent.putExtra("type","news");
                    startActivity(intent);
                    dismiss();
                    break;
                case R.id.linear_pyq:
                    if (shareBean != null) {
                        ShareManager.showPYQShare(activity, shareBean, SHARE_MEDIA.WEIXIN_CIRCLE);
                        dismiss();
                    }
                    break;
                case R.id.linear_qq:
                    dismiss();
                    break;
                case R.id.linear_weibo:
                    if (shareBean != null) {
                        try {
                            ShareManager.showWeiboShare(activity, shareBean, SHARE_MEDIA.SINA);
                            dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
                case R.id.linear_weixin:
                    if (shareBean != null) {
                        ShareManager.showWeichatShare(activity, shareBean, SHARE_MEDIA.WEIXIN);
                        dismiss();
                    }
                    break;
            }
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.new_detail_main2;
    }


    @Override

    protected void addHeadColor() {
        addDefaultHeadColor2();

    }

    @Override
    protected void initData() {
        // setSystemUiVisibility replaces the decor view's visibility flags with just the
        // light-status-bar flag, which draws dark status bar icons.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        mFormat.format(new Date());
        title=getIntent().getStringExtra("title");
        content=getIntent().getStringExtra("content");
        id=getIntent().getStringExtra("id");
        System.out.println("id--:"+id);
        // The detail and share requests start here, before the header views are looked up below;
        // the detail callback relies on running after initData has assigned tv_title and the other
        // header fields.
        getData(id);
        getShare(id);
        boolean haveBar= XuniUtils.hasNavBar(getMyActivity());
        System.out.println("haveBar--:"+haveBar);

        // Inflated against the recycler's parent with attachToRoot false, so it gets matching
        // layout params without being added there.
        final View view= getLayoutInflater().inflate(R.layout.xiangqing_headview,(ViewGroup)pinglun_recycler.getParent(),false);
         footView = getLayoutInflater().inflate(R.layout.detail_foot_view,(ViewGroup)pinglun_recycler.getParent(),false);



        tv_time = (TextView)view.findViewById(R.id.tv_time);
        tv_title = (TextView)view.findViewById(R.id.tv_title);
        tv_view_count = (TextView)view.findViewById(R.id.tv_view_count);
        tv_content = (TextView)view.findViewById(R.id.tv_content);
        webview = (WebView)view.findViewById(R.id.webview);
        webview.setFocusableInTouchMode(false);



        tuijian_recycler = (RecyclerView)view.findViewById(R.id.tuijian_recycler);
        tuijian_recycler.setFocusableInTouchMode(false);
        tuijian_recycler.requestFocus();

        layoutManager2= new LinearLayoutManager(getMyActivity());
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        pinglun_recycler.setLayoutManager(layoutManager2);
        pinglun_recycler.addItemDecoration(new LinearItemTopDecoration());

        mAdapter2 = new NewLiveCommentZhiBoAdapter(mList2,getMyActivity(),1);
        mAdapter2.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter2.setLoadMoreView(new CustomLoadMoreView());
        mAdapter2.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        // The article header is an adapter header, so title, web content and recommendations
        // scroll together with the comments in one RecyclerView.
        mAdapter2.addHeaderView(view);
        pinglun_recycler.setAdapter(mAdapter2);
        // Load-more stays off until the first comment response switches it on, so an empty list
        // cannot trigger loadMore before page one arrives.
        mAdapter2.setEnableLoadMore(false);
        // currentNumber is 0 here, so the first request carries no cursor parameter.
        getComment(currentNumber,id);


        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // A pull-down refresh is allowed only when the comment RecyclerView is scrolled to
                // its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, pinglun_recycler, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });

        // Stops the pull-to-refresh gesture while the user drags sideways.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
        et_comment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Only ACTION_DOWN is handled, so one Enter press sends one comment rather than
                // one per down and up event.
                if (keyCode == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN) {
                    String content=MyUtils.getEditTextContent(et_comment);
                    if(TextUtils.isEmpty(content)){
                        ToastUtils.showShort(getMyActivity(),"请输入评论内容");
                        return false;
                    }
                    // An empty token counts as logged out; the user is sent to log in and the
                    // comment is not sent.
                    User user=MyUtils.getCurrentUser(getMyActivity());
                    if(TextUtils.isEmpty(user.token)){
                        startActivity(new Intent(getMyActivity(),LoginActivity.class));
                        return false;
                    }

                    addComment(id,content);
                }
                // Every path returns false, so the key event still goes on to the EditText's
                // default handling.
                return false;
            }
        });


        et_comment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {//注册软键盘监听

            @SuppressLint("WrongConstant")
            @Override
            public void onGlobalLayout() {//得到屏幕区域
                Rect r = new Rect();
                NewsDetailActivity2.this.activity.getWindow().getDecorView()
                        .getWindowVisibleDisplayFrame(r);

                final int screenHeight = NewsDetailActivity2.this.activity.getWindow().getDecorView()
                        .getRootView().getHeight();
                final int heightDifference = screenHeight - r.bottom;
                // The keyboard counts as shown when the hidden part of the screen exceeds a third
                // of the root height; for example, a 1920 px root with a visible bottom of 1000
                // gives 920 > 640, so visible.
                boolean visible = heightDifference > screenHeight / 3;

                if(visible){
                    System.out.println("visible");
                }else{
                    System.out.println("un un visible");
                }
            }

        });


        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Length is counted after trimming, so spaces at either end do not count toward
                // the limit.
                int num=s.toString().trim().length();
                System.out.println("num--:"+num);
                // Text of 230 trimmed characters is cut to its first 220; setText fires this
                // watcher again, and 220 is not over the limit, so it stops there.
                if(num>220){
                    ToastUtils.showShort(getMyActivity(),"您输入的内容过长");
                    String releaseContent = et_comment
                            .getText().toString().trim().substring(0, 220);
                    et_comment.setText(releaseContent);
                }
            }
        });
    }

    private void refreshData() {
        // Clears the comments and turns off load-more so that a load-more cannot fire with the old
        // cursor while the first page reloads.
        mAdapter2.setNewData(null);
        mAdapter2.setEnableLoadMore(false);
        currentNumber=0;
        getComment(currentNumber,id);
    }
    /**
     * Sends the cursor stored from the last successful comment response.
     */
    private void loadMore() {
        getComment(currentNumber,id);
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Hides the soft keyboard through the decor view's window token whenever the screen is
        // paused.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
          View s=  getWindow().getDecorView();
          imm.hideSoftInputFromWindow(s.getWindowToken(), 0);
        }
    }

    /**
     * Back finishes the screen; the share/report button and the share count open different popups;
     * the collect count toggles collection for a logged-in user.
     */
    @OnClick({R.id.rl_back,R.id.rl_share_jubao,R.id.tv_share_num,R.id.tv_collect_num})
    public void onViewClick(View v){


        switch (v.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_share_jubao:
                System.out.println("rl_share_jubao");
                RepotPopWindow repotPopWindow = new RepotPopWindow(getMyActivity(), "1");
                repotPopWindow.setClippingEnabled(false);
                // The popup is anchored to the bottom and lifted by the navigation bar height;
                // with clipping off, its window may extend past the screen bounds.
                repotPopWindow.showAtLocation(linear, Gravity.BOTTOM, 0, XuniUtils.getNavigationBarHeight(this.activity));
                break;
            case R.id.tv_collect_num:
                System.out.println("tv_collect_num tv_collect_num");

                User user=MyUtils.getCurrentUser(getMyActivity());
                System.out.println("-----currentUser-----------"+user.token);
                if(TextUtils.isEmpty(user.token)){
                    startActivity(new Intent(getMyActivity(),LoginActivity.class));
                    return;
                }
                // Does nothing until newsDetailVO has been set by a successful getData. The current
                // is_collection flag decides whether this click collects or uncollects.
                if(newsDetailVO==null||newsDetailVO.getDetail()==null){
                    return;
                }
                if(!newsDetailVO.getDetail().is_collection){
                    LiveCollect();
                }else{
                    CancelLiveCollect();
                }


                break;
            case R.id.tv_share_num:
                System.out.println("rl_share_jubao");
                RepotPopWindow2 repotPopWindow2 = new RepotPopWindow2(getMyActivity(), "1");
                repotPopWindow2.setClippingEnabled(false);
                repotPopWindow2.showAtLocation(linear, Gravity.BOTTOM, 0, XuniUtils.getNavigationBarHeight(this.activity));
                break;
        }

    }



    /**
     * Fetches the detail and fills the header: title, HTML body, time, view count, collect count
     * and icon, plus recommendations on the first load; it is called again after every collect or
     * uncollect.
     */
    private void getData(String id) {
        new DCTaskMonitorCallBack(getMyActivity(),false,"加载中…"){

            @Override
            protected void handleDone(final Object object1) {
                final  String  result=(String)object1;
                System.out.println("getData -tuwen-detail-:"+result);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {



                            JSONObject object=new JSONObject(result);
                            String resultCode=object.optString("resultCode","");
                            // Only resultCode "000" counts as success; any other code shows the
                            // server message as a long toast.
                            if("000".equals(resultCode)){
                                String data=object.getString("data");
                                // The data field is parsed with fastjson; any exception in this
                                // block, such as a missing field or a null detail, is caught and
                                // logged, and the views keep their earlier content.
                                newsDetailVO=   JSON.parseObject(data,NewsDetailVO.class);
                                if(newsDetailVO==null){
                                    return;
                                }

                                tv_collect_num.setText(newsDetailVO.getDetail().getCollection_count());
                                tv_title.setText(newsDetailVO.getDetail().getTitle());

                                // The HTML body is loaded with an empty base URL and no history
                                // URL.
                                webview.loadDataWithBaseURL("", newsDetailVO.getDetail().getContent(), "text/html", "utf-8", null);

                                tv_time.setText(newsDetailVO.getDetail().getCreate_time());
                                tv_view_count.setText("浏览量 "+newsDetailVO.getDetail().getViewer_count());

                                List<NewsDetailVO.RecommendBean> list=newsDetailVO.getRecommend();
                                if(list!=null&&list.size()>0){
                                    // getData runs again after each collect toggle, and this guard
                                    // stops the recommendation list, adapter and item decoration
                                    // from being added a second time.
                                    if(mList.size()==0){
                                        mList.addAll(list);

                                        layoutManager = new LinearLayoutManager(getMyActivity());
                                        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                        tuijian_recycler.setLayoutManager(layoutManager);
                                        tuijian_recycler.addItemDecoration(new LinearItemTopDecoration());

                                        mAdapter = new NewDetailTuiJianAdapter(getMyActivity(),mList);
                                        mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
                                        tuijian_recycler.setAdapter(mAdapter);
                                        mAdapter.setEmptyView(R.layout.new_empty_view, (ViewGroup) tuijian_recycler.getParent());
                                        mAdapter.setEnableLoadMore(false);
                                    }
                                }
                                boolean isColl=newsDetailVO.getDetail().is_collection;
                                System.out.println("isColl--:"+isColl);

                                // setCompoundDrawables draws nothing without bounds, so each icon
                                // is first sized to its minimum width and height; the filled icon
                                // means collected.
                                if(!isColl){
                                    Drawable nav_up=getResources().getDrawable(R.mipmap.input_icon_collect_nor);
                                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                                    tv_collect_num.setCompoundDrawables(null,nav_up,null,null);

                                }else{
                                    Drawable nav_up=getResources().getDrawable(R.mipmap.input_icon_collect);
                                    nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
                                    tv_collect_num.setCompoundDrawables(null,nav_up,null,null);


                                }


                            }else{
                                String msg=object.getString("message");
                                ToastUtils.showLong(getMyActivity(),msg);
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

                // On failure the header keeps whatever it last showed.
                Activity activity=getMyActivity();
                if(activity!=null){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                        }
                    });
                }
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                // Any Throwable from the synchronous request is wrapped in an Exception to match
                // the Callable signature.
                try{
                    final HttpUtils abstractXHttpRequest =
                            HttpUtils.build(getMyActivity())
                                    .load("/news/newsDetail")
                                    .param("id",id)
                                    .headerToken();
                    final String str = abstractXHttpRequest.getString_Sync();
                    return str;
                }catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }

    /**
     * Loads one page of comments for stream_id and appends it to the comment adapter; currentPage
     * is the cursor to send, or 0 for the first page.
     */
    private void getComment(final int currentPage, final String stream_id) {
        new DCTaskMonitorCallBack(getMyActivity(),false,"加载中…"){

            @Override
            protected void handleDone(final Object object1) {
                final  String  result=(String)object1;
                System.out.println("getComment --tuwen-:"+result);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            // Runs before the result code is checked, so the refresh indicator
                            // stops and load-more is re-enabled even when the server reports an
                            // error.
                            mPtrFrameLayout.refreshComplete();
                            mAdapter2.setEnableLoadMore(true);
                            JSONObject object=new JSONObject(result);
                            String resultCode=object.optString("resultCode","");
                            if("000".equals(resultCode)){
                                // The cursor for the next page comes from the response; when it is
                                // missing it becomes -1, which is non-zero and so is sent on the
                                // next loadMore.
                                currentNumber=object.optInt("currentNumber",-1);
                                System.out.println("currentNumber-:"+currentNumber);

                                LiveCommentData liveCommentData=JSON.parseObject(object.getString("data"),LiveCommentData.class);
                                // Shows the server's total comment count, not the number of items
                                // loaded so far.
                                tv_comment_num.setText(liveCommentData.getTotal()+"");
                                List<LiveComment> data = liveCommentData.getList();
                                int size2 = data == null ? 0 : data.size();
                                if(size2>0){
                                    mAdapter2.addData(data);
                                }

                                List<LiveComment>   commentList=mAdapter2.getData();
                                int sizeme=commentList.size();
                                System.out.println("aaaa--:"+sizeme);
                                // When no comments are loaded, a fixed-content LiveComment is
                                // added straight to the adapter's list so it is not empty, and the
                                // footer is removed; a later refresh clears that item through
                                // setNewData(null).
                                if(sizeme==0){
                                    LiveComment comment=new LiveComment();
                                    comment.content="dcdcdcdcdc";
                                    commentList.add(comment);
                                    mAdapter2.removeAllFooterView();
                                    mAdapter2.notifyDataSetChanged();
                                 }else{
                                    // Removing every footer first keeps footView attached at most
                                    // once across pages.
                                    mAdapter2.removeAllFooterView();
                                    mAdapter2.addFooterView(footView);
                                    mAdapter2.notifyDataSetChanged();
                                }


                                // A page of 7 items is under PAGE_SIZE and ends paging; a page of
                                // 10 marks this load complete so the next scroll asks for more.
                                if(size2<PAGE_SIZE){
                                    mAdapter2.loadMoreEnd(false);
                                }else{
                                    mAdapter2.loadMoreComplete();
                                }
                            }else{
                                String msg=object.getString("message");
                                ToastUtils.showLong(getMyActivity(),msg);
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
                Activity activity=getMyActivity();
                if(activity!=null){
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // On a network failure the adapter shows its load-more failure state
                            // and the pull indicator stops, leaving currentNumber unchanged so a
                            // retry asks for the same page.
                            mAdapter2.setEnableLoadMore(true);
                            mAdapter2.loadMoreFail();
                            mPtrFrameLayout.refreshComplete();
                        }
                    });
                }
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try{
                    HttpUtils abstractXHttpRequest=HttpUtils.build(getMyActivity())
                            .load("/comment/commentList")
                            .param("object_id",stream_id)
                            .param("object_type","1");
                    // The first page omits currentNumber; later pages send the stored cursor as
                    // text.
                    if(currentPage!=0){
                        abstractXHttpRequest.param("currentNumber", currentPage+"");
                    }

                    final String str = abstractXHttpRequest.headerToken().getString_Sync();
                    return str;
                }catch (Throwable e) {
                    throw new Exception(e);
                }

            }
        });
    }

    /**
     * Posts a comment on stream_id and, on success, clears the input and reloads the comments.
     */
    private void addComment(final String stream_id, final String content) {
        new DCTaskMonitorCallBack(getMyActivity(),true,"加载中…"){

            @Override
            protected void handleDone(final Object object1) {
                final  String  result=(String)object1;
                System.out.println("addComment-:"+result);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            JSONObject object=new JSONObject(result);
                            String resultCode=object.optString("resultCode","");
                            if("000".equals(resultCode)){
                                String msg= object.getString("message");
                                System.out.println("msg--:"+msg);
                                et_comment.setText("");

                                // autoRefresh runs the handler's onRefreshBegin, which calls
                                // refreshData, so the list reloads from the first page and shows
                                // the new comment.
                                mPtrFrameLayout.autoRefresh();
                                ToastUtils.showShort(getMyActivity(),msg);

                            }else if("505".equals(resultCode)){ //未绑定
                                String msg= object.getString("message");
                               ToastUtils.showShort(getMyActivity(),msg);
                                startActivity(BindActivity.class);
                            } else{
                                // Any other code is only logged; the typed text stays in the
                                // input.
                                String msg= object.getString("message");
                                System.out.println("msg--:"+msg);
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
                try{
                    final HttpUtils  abstractXHttpRequest=HttpUtils.build(getMyActivity())
                            .load("/comment/addComment")
                            .param("object_id",stream_id)
                            .param("content",content)
                            .param("object_type","1");
                    final String str = abstractXHttpRequest.headerToken().postString_Sync();
                    return str;
                }catch (Throwable e) {
                    throw new Exception(e);
                }

            }
        });
    }







    /**
     * Asks the server to remove this news (object_type "1") from the user's collection; on "000"
     * it calls getData again to update the count and icon, and other codes show nothing.
     */
    private void CancelLiveCollect() {
        new DCTaskMonitorCallBack(getMyActivity(),false,"加载中…"){

            @Override
            protected void handleDone(final Object object1) {
                final  String  result=(String)object1;
                System.out.println("CancelLiveCollect-:"+result);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            JSONObject object=new JSONObject(result);
                            String resultCode=object.optString("resultCode","");
                            if("000".equals(resultCode)){
                                getData(id);
                                String msg=object.getString("message");
                                ToastUtils.showShort(getMyActivity(),msg);
                            }
                        }catch (Exception e){
                            System.out.println("Exception 4849484");
                            e.printStackTrace();

                        }
                    }
                });
            }
            @Override
            protected void handleFailed(Throwable e) {
                e.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try{
                    final HttpUtils abstractXHttpRequest=
                            HttpUtils.build(getMyActivity())
                                    .load("/account/action/cancelCollection")
                                    .param("object_type","1")
                                    .param("object_id",id)
                                    .headerToken();
                    final String str = abstractXHttpRequest.postString_Sync();
                    return str;
                }catch (Throwable e) {
                    throw new Exception(e);
                }

            }
        });
    }

    /**
     * Adds this news to the user's collection; on "000" it calls getData again so the count, icon
     * and next toggle direction follow the server, and any other code shows the server message.
     */
    private void LiveCollect() {
        new DCTaskMonitorCallBack(getMyActivity(),false,"加载中…"){

            @Override
            protected void handleDone(final Object object1) {
                final  String  result=(String)object1;
                System.out.println("LiveCollect-:"+result);
                getMyActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            JSONObject object=new JSONObject(result);
                            String resultCode=object.optString("resultCode","");
                            if("000".equals(resultCode)){
                                getData(id);
                                String msg=object.getString("message");
                                ToastUtils.showShort(getMyActivity(),msg);
                            }else{
                                String msg=object.getString("message");
                                ToastUtils.showShort(getMyActivity(),msg);
                            }
                        }catch (Exception e){
                            System.out.println("Exception 4849484");
                            e.printStackTrace();

                        }
                    }
                });
            }
            @Override
            protected void handleFailed(Throwable e) {
                e.printStackTrace();
                System.out.println("ThrowableThrowable Throwable");
            }
        }.executeTaskOnMonitor(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try{
                    final HttpUtils abstractXHttpRequest=
                            HttpUtils.build(getMyActivity())
                                    .load("/account/action/collection")
                                    .param("object_type","1")
                                    .param("object_id",id)
                                    .headerToken();
                    final String str = abstractXHttpRequest.postString_Sync();
                    return str;
                }catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }




    /**
     * Share content for this news, set asynchronously by getShare; both popups read it and do
     * nothing while it is null.
     */
    ShareBean shareBean;

    /**
     * 获取新闻分享信息
     */
    public void getShare(String newsId) {
        // Asynchronous request through the okhttp callback API rather than a
        // DCTaskMonitorCallBack; the whole response body, not a data field, is parsed into
        // ShareBean with Gson.
        HttpUtils.build(this).
                load("/index/share/newsShare").
                param("id", newsId).
                headerToken().
                get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("getVodShare onError：");
                        e.printStackTrace();
                        // Reset to null on failure so the share options keep doing nothing.
                        shareBean = null;
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("vodShareBean onResponse：" + response);
                        shareBean = new Gson().fromJson(response, ShareBean.class);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the UMeng share API, which needs them to finish share
        // flows that were started through other apps.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }



}
