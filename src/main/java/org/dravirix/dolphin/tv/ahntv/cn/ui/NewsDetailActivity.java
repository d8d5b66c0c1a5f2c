/*
 * Shows one news item whose id arrives in the launching Intent, together with its comment list,
 * recommended items, a comment box, a favourite toggle and share or report popups. initData builds
 * a header view (title, time, view count, WebView, recommended list) and adds it as the first row
 * of the comment RecyclerView. It then asks the presenter for the detail, the share content and
 * the first comment page. Results come back through the NewsDetailContract.View callbacks, which
 * fill the header, append comments and store the detail and share data. Those stored fields are
 * then read by the click handlers and popups. Favouriting goes through the injected
 * AppointmentInterface, and pull-to-refresh reloads the comments from the first page.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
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
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.NewDetailTuiJianAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.NewLiveCommentZhiBoAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseMVPDaggerActivity;
import org.dravirix.dolphin.tv.ahntv.cn.bean.LiveComment;
import org.dravirix.dolphin.tv.ahntv.cn.bean.LiveCommentData;
import org.dravirix.dolphin.tv.ahntv.cn.bean.NewsDetailVO;
import org.dravirix.dolphin.tv.ahntv.cn.bean.ShareBean;
import org.dravirix.dolphin.tv.ahntv.cn.business_interface.AppointmentInterface;
import org.dravirix.dolphin.tv.ahntv.cn.contract.NewsDetailContract;
import org.dravirix.dolphin.tv.ahntv.cn.http_interface.IHttpCallBack;
import org.dravirix.dolphin.tv.ahntv.cn.loadmore.CustomLoadMoreView;
import org.dravirix.dolphin.tv.ahntv.cn.manange.ShareManager;
import org.dravirix.dolphin.tv.ahntv.cn.presenter.NewsDetailPresenter;
import org.dravirix.dolphin.tv.ahntv.cn.util.MyUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.XuniUtils;
import org.dravirix.dolphin.tv.ahntv.cn.widget.LinearItemTopDecoration;
import org.json.JSONObject;

public class NewsDetailActivity extends BaseMVPDaggerActivity<NewsDetailPresenter> implements NewsDetailContract.View {

    SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    WebView webview;
    /**
     * Recommended items backing the inner list; filled once, in processNewsDetail, and only while
     * still empty, so repeated detail loads do not append duplicates.
     */
    List<NewsDetailVO.RecommendBean> mList = new ArrayList<>();
    NewDetailTuiJianAdapter mAdapter;

    /**
     * Backing list for the comment adapter; after construction it is changed through the adapter
     * (addData, setNewData, getData) rather than directly.
     */
    List<LiveComment> mList2 = new ArrayList<>();
    NewLiveCommentZhiBoAdapter mAdapter2;

    String title = null;
    String content = null;
    /**
     * News id from the Intent; it is the key for every request made here: detail, share content,
     * comments, adding a comment, favouriting and reporting.
     */
    String id = null;
    /**
     * A comment page with fewer items than this is treated as the last one and ends load-more.
     */
    private static final int PAGE_SIZE = 10;
    TextView tv_time, tv_title,tv_view_count;
    TextView tv_content;
    RecyclerView tuijian_recycler;
    LinearLayoutManager layoutManager;
    LinearLayoutManager layoutManager2;
    /**
     * Footer shown under the comments only while the adapter holds at least one row; see
     * showCommentsData.
     */
    View footView = null;
    @BindView(R.id.et_comment)
    EditText et_comment;
    @BindView(R.id.linear)
    LinearLayout linear;
    /**
     * These views are shared by both popup classes; each popup constructor reassigns them, so they
     * point at whichever popup was built last.
     */
    private View mRepotView;
    private LinearLayout linearPyq, linearWeixin, linearWeibo, linearQq, linearJubao;
    private TextView tvCancel;

    @BindView(R.id.pinglun_recycler)
    RecyclerView pinglun_recycler;
    @BindView(R.id.tv_collect_num)
    TextView tv_collect_num;
    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;

    /**
     * Injected in initInject and used only by LiveCollect to post favourite and unfavourite
     * requests.
     */
    @Inject
    AppointmentInterface appointmentInterface;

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
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        System.out.println("NewsDetailActivity BaseMVPDaggerActivity");
        mFormat.format(new Date());
        title = getIntent().getStringExtra("title");
        content = getIntent().getStringExtra("content");
        id = getIntent().getStringExtra("id");
        System.out.println("id--:" + id);
        // The presenter gets its context before any request is issued.
        mPresenter.setContext(activity);
        mPresenter.getDetailData(id);
        mPresenter.getShareContent(id);
        boolean b = XuniUtils.hasNavBar(getMyActivity());
        System.out.println("haveBar--:" + b);

        View heard_view = getLayoutInflater().inflate(R.layout.xiangqing_headview, (ViewGroup) pinglun_recycler.getParent(), false);
        footView = getLayoutInflater().inflate(R.layout.detail_foot_view, (ViewGroup) pinglun_recycler.getParent(), false);

        tv_time = (TextView) heard_view.findViewById(R.id.tv_time);
        tv_title = (TextView) heard_view.findViewById(R.id.tv_title);
        tv_view_count= (TextView) heard_view.findViewById(R.id.tv_view_count);
        tv_content = (TextView) heard_view.findViewById(R.id.tv_content);
        webview = (WebView) heard_view.findViewById(R.id.webview);
        // Keeps the WebView and the recommended list from taking focus in touch mode, and focus is
        // requested on the recommended list instead.
        webview.setFocusableInTouchMode(false);
        tuijian_recycler = (RecyclerView) heard_view.findViewById(R.id.tuijian_recycler);
        tuijian_recycler.setFocusableInTouchMode(false);
        tuijian_recycler.requestFocus();
        layoutManager2 = new LinearLayoutManager(getMyActivity());
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        // The comment list uses its own manager (layoutManager2); layoutManager is created
        // separately for the recommended list once recommendations arrive.
        pinglun_recycler.setLayoutManager(layoutManager2);
        pinglun_recycler.addItemDecoration(new LinearItemTopDecoration());
        mAdapter2 = new NewLiveCommentZhiBoAdapter(mList2, getMyActivity(), 1);
        mAdapter2.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        mAdapter2.setLoadMoreView(new CustomLoadMoreView());
        mAdapter2.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        // Added before setAdapter, so the header is the first row and scrolls together with the
        // comments.
        mAdapter2.addHeaderView(heard_view);

        pinglun_recycler.setAdapter(mAdapter2);
        // Load-more stays off while the first page loads; afterLoadComment or loadOnFailComment
        // turn it back on, so the first page does not also trigger a load-more request.
        mAdapter2.setEnableLoadMore(false);
        mPresenter.startLoadComment(id);

        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when the comment RecyclerView itself cannot scroll
                // further up, so a pull in mid-list scrolls instead of refreshing.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, pinglun_recycler, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });

        //滑动时，暂时禁止下拉刷新
        mPtrFrameLayout.disableWhenHorizontalMove(true);

        // Enter key-down submits the comment. Blank input shows a toast, a user without a token is
        // sent to LoginActivity, and otherwise the presenter adds the comment. Returning false
        // leaves the key event to the default handling.
        et_comment.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_ENTER) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    String editTextContent = MyUtils.getEditTextContent(et_comment);
                    if (TextUtils.isEmpty(editTextContent)) {
                        ToastUtils.showShort(getMyActivity(), "请输入评论内容");
                    } else {
                        String token = MyUtils.getCurrentUser(getMyActivity()).token;
                        if (TextUtils.isEmpty(token)) {
                            Intent intent = new Intent(getMyActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            //调用api 添加评论
                            mPresenter.addComment(id, editTextContent);
                        }
                    }

                }
                return false;
            }
        });

        //监听键盘
        et_comment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            @SuppressLint("WrongConstant")
            public void onGlobalLayout() {
                // Only logs whether the keyboard seems open. Example: a root height of 1920 and a
                // visible bottom of 1100 give a difference of 820, which is above 1920 / 3 = 640,
                // so it counts as visible.
                Rect r = new Rect();
                //获取当前界面可视部分
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                //获取屏幕的高度
                int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
                //此处就是用来获取键盘的高度的， 在键盘没有弹出的时候 此高度为0 键盘弹出的时候为一个正数
                int heightDifference = screenHeight - r.bottom;

                boolean visible = heightDifference > screenHeight / 3;

                if (visible) {
                    System.out.println("visible");
                } else {
                    System.out.println("un un visible");
                }
            }
        });

        et_comment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Length is counted after trimming. Example: 225 trimmed characters are over 220,
                // so a toast shows and the text is cut to its first 220 trimmed characters.
                // setText calls this watcher again, but 220 is not over the limit, so the
                // recursion stops.
                String s = editable.toString();
                String trim = s.trim();
                int length = trim.length();
                System.out.println("num--:" + length);
                if (length > 220) {
                    ToastUtils.showShort(getMyActivity(), "您输入的内容过长");
                    String substring = et_comment.getText().toString().trim().substring(0, 220);
                    et_comment.setText(substring);
                }
            }
        });

    }

    @Override
    protected void initInject() {
        // Fills the @Inject fields, including appointmentInterface, from the activity component.
        getActivityComponent().inject(this);
    }

    /**
     * Runs when the user pulls down or autoRefresh fires. It clears the shown comments, stops
     * load-more until the new first page has finished, and asks for page one again.
     */
    private void refreshData() {
        mAdapter2.setNewData(null);
        mAdapter2.setEnableLoadMore(false);
        mPresenter.startLoadComment(id);
    }

    /**
     * Called by the adapter when the list scrolls to its end while load-more is enabled.
     */
    private void loadMore() {
        mPresenter.loadMoreComment(id);
    }

    @Override
    public void finishLoading() {

    }

    /**
     * Hides the soft keyboard by the decor view's window token whenever the activity leaves the
     * foreground; the null check covers a missing input service.
     */
    @Override
    protected void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * The share button opens RepotPopWindow2, which has only share rows, and the report button
     * opens RepotPopWindow, which adds a report row. Both are offset upward by the navigation bar
     * height, and clipping is off so the full-screen popup may extend past the window bounds.
     * Favouriting needs a token and a loaded detail; the path posted depends on the current
     * is_collection flag.
     */
    @OnClick({R.id.tv_share_num, R.id.tv_collect_num, R.id.rl_share_jubao, R.id.rl_back})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_share_num:
                System.out.println("rl_share_jubao");
                RepotPopWindow2 repotPopWindow2 = new RepotPopWindow2(getMyActivity(), "1");
                repotPopWindow2.setClippingEnabled(false);
                repotPopWindow2.showAtLocation(linear, Gravity.BOTTOM, 0, XuniUtils.getNavigationBarHeight(activity));
                break;
            case R.id.rl_share_jubao:
                System.out.println("rl_share_jubao");
                RepotPopWindow repotPopWindow = new RepotPopWindow(getMyActivity(), "1");
                repotPopWindow.setClippingEnabled(false);
                repotPopWindow.showAtLocation(linear, Gravity.BOTTOM, 0, XuniUtils.getNavigationBarHeight(activity));
                break;
            case R.id.tv_collect_num:
                System.out.println("tv_collect_num tv_collect_num");
                String token = MyUtils.getCurrentUser(getMyActivity()).token;
                if (TextUtils.isEmpty(token)) {
                    Intent intent = new Intent(getMyActivity(), LoginActivity.class);
                    startActivity(intent);
                } else if (newsDetailVO != null) {
                    if (!newsDetailVO.getDetail().is_collection) {
                        LiveCollect("/account/action/collection");
                    } else {
                        LiveCollect("/account/action/cancelCollection");
                    }
                }
                break;
        }
    }

    /**
     * Refetches through getDetailData_1 on every resume, so the favourite count and icon are
     * refreshed, for example after returning from LoginActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.getDetailData_1(id);
    }

    @Override
    public void processNewsDetail_1(NewsDetailVO newsDetailVO) {
        if (newsDetailVO == null) {
            return;
        }
        this.newsDetailVO = newsDetailVO;
        tv_collect_num.setText(newsDetailVO.getDetail().getCollection_count());
        boolean b = newsDetailVO.getDetail().is_collection;
        System.out.println("isColl--:" + b);
        if (!b) {
            Drawable drawableTop = getResources().getDrawable(R.mipmap.input_icon_collect_nor);
            // 此为必须写的
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
            // 设置位置
            tv_collect_num.setCompoundDrawables(null, drawableTop, null, null);
        } else {
            Drawable drawableTop = getResources().getDrawable(R.mipmap.input_icon_collect);
            // 此为必须写的
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
            // 设置位置
            tv_collect_num.setCompoundDrawables(null, drawableTop, null, null);
        }
    }

    /**
     * Null until a detail result arrives; both process methods overwrite it, and the favourite
     * click ignores taps while it is still null.
     */
    NewsDetailVO newsDetailVO=null;
    /**
     * Set by backToShare; every share row in the popups does nothing and keeps the popup open
     * while this is null.
     */
    ShareBean shareBean=null;
    @Override
    public void processNewsDetail(NewsDetailVO newsDetailVO) {
        if (newsDetailVO == null) {
            return;
        }
        this.newsDetailVO = newsDetailVO;
        tv_collect_num.setText(newsDetailVO.getDetail().getCollection_count());

        tv_title.setText(newsDetailVO.getDetail().getTitle());
        String content = newsDetailVO.getDetail().getContent();
        String cont = MyUtils.getNewContent(content);
        webview.loadDataWithBaseURL("", cont, "text/html", "utf-8", null);

        tv_time.setText(newsDetailVO.getDetail().getCreate_time());
        tv_view_count.setText("浏览量 "+newsDetailVO.getDetail().getViewer_count());
        List<NewsDetailVO.RecommendBean> recommend = newsDetailVO.getRecommend();
        // The recommended RecyclerView gets its manager, decoration and adapter only on the first
        // non-empty result; later results are skipped because mList is no longer empty.
        if (recommend != null && recommend.size() > 0) {
            if (mList.size() == 0) {
                mList.addAll(recommend);
                layoutManager = new LinearLayoutManager(getMyActivity());
                layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                tuijian_recycler.setLayoutManager(layoutManager);
                tuijian_recycler.addItemDecoration(new LinearItemTopDecoration());
                mAdapter = new NewDetailTuiJianAdapter(getMyActivity(), mList);
                mAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
                tuijian_recycler.setAdapter(mAdapter);
                mAdapter.setEmptyView(R.layout.new_empty_view, (ViewGroup) tuijian_recycler.getParent());
                mAdapter.setEnableLoadMore(false);
            }
        }
        boolean b = newsDetailVO.getDetail().is_collection;
        System.out.println("isColl--:" + b);
        if (!b) {
            Drawable drawableTop = getResources().getDrawable(R.mipmap.input_icon_collect_nor);
            // 此为必须写的
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
            // 设置位置
            tv_collect_num.setCompoundDrawables(null, drawableTop, null, null);
        } else {
            Drawable drawableTop = getResources().getDrawable(R.mipmap.input_icon_collect);
            // 此为必须写的
            drawableTop.setBounds(0, 0, drawableTop.getMinimumWidth(), drawableTop.getMinimumHeight());
            // 设置位置
            tv_collect_num.setCompoundDrawables(null, drawableTop, null, null);
        }
    }

    @Override
    public void showCommentsData(LiveCommentData data) {
        tv_comment_num.setText(data.getTotal() + "");
        List<LiveComment> list = data.getList();
        int size = list == null ? 0 : list.size();
        if (size > 0) {
            mAdapter2.addData(list);
        }

        // getData returns the adapter's own list, so adding to it here changes the rows shown once
        // notifyDataSetChanged runs.
        List<LiveComment> data1 = mAdapter2.getData();
        int size1 = data1.size();

        System.out.println("aaaa--:" + size1);
        // With no comments at all, one LiveComment built here with fixed content is inserted so
        // the list shows a row, and the footer is removed. Otherwise the footer is re-added
        // exactly once by removing all footers first.
        if (size1 == 0) {
            LiveComment liveComment = new LiveComment();
            liveComment.content = "dcdcdcdcdc";
            data1.add(liveComment);
            mAdapter2.removeAllFooterView();
            mAdapter2.notifyDataSetChanged();
        } else {
            mAdapter2.removeAllFooterView();
            mAdapter2.addFooterView(footView);
            mAdapter2.notifyDataSetChanged();
        }

        // Example: a page of 7 comments is below 10, so load-more ends; a page of exactly 10 marks
        // loading complete and lets the next scroll request more.
        if (size < PAGE_SIZE) {
            mAdapter2.loadMoreEnd(false);
        } else {
            mAdapter2.loadMoreComplete();
        }
    }

    @Override
    public void afterLoadComment() {
        mPtrFrameLayout.refreshComplete();
        mAdapter2.setEnableLoadMore(true);
    }

    @Override
    public void loadOnFailComment() {
        mAdapter2.setEnableLoadMore(true);
        mAdapter2.loadMoreFail();
        mPtrFrameLayout.refreshComplete();
    }

    @Override
    public void backToShare(ShareBean data) {
        shareBean=data;
    }

    @Override
    public void showSuccessMsg(String msg) {

    }

    @Override
    public void processAddComment_Success(String code, String msg) {
        if ("000".equals(code)) {
            et_comment.setText("");
            mPtrFrameLayout.autoRefresh();
            ToastUtils.showShort(getMyActivity(), msg);
        } else if ("505".equals(code)) {
            ToastUtils.showShort(getMyActivity(), msg);
            startActivity(BindActivity.class);
        } else {
            System.out.println("msg--:" + msg);
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.showShort(getMyActivity(), msg);
    }

    @Override
    public void startLoading() {

    }

    /**
     * Full-screen popup with share rows only: friends circle, WeChat, Weibo and QQ, plus cancel.
     * The transparent background is set together with outside-touchable so taps outside the
     * content can dismiss it.
     */
    class RepotPopWindow2 extends PopupWindow implements View.OnClickListener {

        /**
         * get PopupWindow
         */
        public RepotPopWindow2(Context context, String type) {
            super(context);
            //设置PopupWindow弹出窗体的高
            setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            //设置PopupWindow弹出窗体的宽
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            //设置窗体外部可触摸
            setOutsideTouchable(true);
            setFocusable(true);
            //设置弹出窗体的背景
            setBackgroundDrawable(new ColorDrawable(0));
            //获取窗体布局
            View view = LayoutInflater.from(context).inflate(R.layout.item_pop_repot_newstwo, null, false);
            // Tapping this view of the layout dismisses the popup.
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
            // 设置弹出窗体的布局
            setContentView(view);
        }

        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.view:
                    dismiss();
                    break;
                case R.id.linear_pyq:
                    if(shareBean!=null) {
                        ShareManager.showPYQShare(activity, shareBean, SHARE_MEDIA.WEIXIN_CIRCLE);
                        dismiss();
                    }
                    break;
                case R.id.linear_qq:
                    dismiss();
                    break;
                case R.id.linear_weibo:
                    if(shareBean!=null) {
                        try {
                            ShareManager.showWeiboShare(activity, shareBean, SHARE_MEDIA.SINA);
                            dismiss();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    break;
                case R.id.linear_weixin:

                    if(shareBean!=null) {
                        ShareManager.showWeichatShare(activity, shareBean, SHARE_MEDIA.WEIXIN);
                        dismiss();
                    }
                    break;
                case R.id.linear_jubao:
                    Intent intent = new Intent(getMyActivity(), JubaoActivity.class);
                    intent.putExtra("object_id",id);
                    intent.putExtra("type","news");
                    startActivity(intent);
                    dismiss();
                    break;
                case R.id.tv_cancel:
                    dismiss();
                    break;
            }
        }

    }

    /**
     * Same full-screen popup as RepotPopWindow2 but with the item_pop_repot layout, which adds a
     * report row wired to JubaoActivity.
     */
    class RepotPopWindow extends PopupWindow implements View.OnClickListener {

        /**
         * get PopupWindow
         */
        public RepotPopWindow(Context context, String type) {
            super(context);
            //设置PopupWindow弹出窗体的高
            setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            //设置PopupWindow弹出窗体的宽
            setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            //设置窗体外部可触摸
            setOutsideTouchable(true);
            setFocusable(true);
            //设置弹出窗体的背景
            setBackgroundDrawable(new ColorDrawable(0));
            //获取窗体布局
            View view = LayoutInflater.from(context).inflate(R.layout.item_pop_repot, null, false);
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
            linearJubao = (LinearLayout) view.findViewById(R.id.linear_jubao);
            linearJubao.setOnClickListener(this);
            tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
            tvCancel.setOnClickListener(this);
            // 设置弹出窗体的布局
            setContentView(view);
        }

        @Override
        public void onClick(View view) {

            switch (view.getId()) {
                case R.id.view:
                    dismiss();
                    break;
                case R.id.linear_pyq:
                    if(shareBean!=null) {
                        ShareManager.showPYQShare(activity, shareBean, SHARE_MEDIA.WEIXIN_CIRCLE);
                        dismiss();
                    }
                    break;
                case R.id.linear_qq:
                    dismiss();
                    break;
                case R.id.linear_weibo:
                    if(shareBean!=null) {
                        try {
                            ShareManager.showWeiboShare(activity, shareBean, SHARE_MEDIA.SINA);
                            dismiss();
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                    break;
                case R.id.linear_weixin:

                    if(shareBean!=null) {
                        ShareManager.showWeichatShare(activity, shareBean, SHARE_MEDIA.WEIXIN);
                        dismiss();
                    }
                    break;
                // Opens the report screen with this news id as object_id and the type "news", then
                // dismisses the popup.
                case R.id.linear_jubao:
                    Intent intent = new Intent(getMyActivity(), JubaoActivity.class);
                    intent.putExtra("object_id",id);
                    intent.putExtra("type","news");
                    startActivity(intent);
                    dismiss();
                    break;
                case R.id.tv_cancel:
                    dismiss();
                    break;
            }
        }

    }

    /**
     * Favourites or unfavourites this news item at the path chosen by onViewClick. On resultCode
     * "000" it refetches the full detail so the count and icon refresh, and shows the server's
     * "message". If the reply has no "message", getString throws and the exception is only
     * printed.
     */
    private void LiveCollect(String pz) {

        Map<String, String> parms = new HashMap<>();
        parms.put("object_type", "1");
        parms.put("object_id", id);
        // Posts object_type "1" and this news id to the given path. A failed request shows a toast,
        // and a reply that does not parse is only logged.
        appointmentInterface.getHttpData(activity, pz, parms, "post", new IHttpCallBack() {
            @Override
            public void onSuccess(String res) {
                try {
                    JSONObject jsonObject = new JSONObject(res);
                    // optString with a default of "" means a missing resultCode falls into the
                    // non-success branch instead of throwing.
                    String code = jsonObject.optString("resultCode", "");
                    if ("000".equals(code)) {
                        mPresenter.getDetailData(id);
                        ToastUtils.showShort(getMyActivity(), jsonObject.getString("message"));
                    } else {
                        ToastUtils.showShort(getMyActivity(), jsonObject.getString("message"));
                    }
                } catch (Exception e) {
                    System.out.println("Exception 4849484");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(Throwable ex) {
                ToastUtils.showShort(getMyActivity(), "操作失败，请检查网络");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
