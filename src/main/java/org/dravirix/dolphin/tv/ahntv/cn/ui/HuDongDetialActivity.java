/*
 * Shows one interact post by the id passed in the intent. A header view inside the XListView2
 * holds the author, text, time, avatar and images, and the list below it pages through comments.
 * initView sizes the images and wires the keyboard and input listeners, then getDate loads the
 * detail and, only on a "000" result, requests the first comment page; getDate1 in onResume
 * re-reads the detail just to refresh the zan and collect state. hudongDetialBean is the shared
 * detail state: network callbacks replace it, and zan, collect and their render methods read it
 * and change it in place. Sharing takes two steps: share fetches shareBean first if it is absent,
 * and the RepotPopWindow inner class uses it to offer share targets and a report entry.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.squareup.picasso.Picasso;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

import okhttp3.Call;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.HudongDetialAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.HudongImaViewAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;
import org.dravirix.dolphin.tv.ahntv.cn.bean.BaseBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.HudongCommentBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.HudongDetialBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.ShareBean;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.manange.CollectManager;
import org.dravirix.dolphin.tv.ahntv.cn.manange.ShareManager;
import org.dravirix.dolphin.tv.ahntv.cn.manange.ZanManager;
import org.dravirix.dolphin.tv.ahntv.cn.util.DensityUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.GetTimeUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.LoginUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.ScreenUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.XuniUtils;
import org.dravirix.dolphin.tv.ahntv.cn.widget.GridViewForScrollView;
import org.dravirix.dolphin.tv.ahntv.cn.widget.xlistview.XListView2;
import org.json.JSONObject;

/**
 * 互动详情页面
 */
public class HuDongDetialActivity extends BaseActivity implements View.OnClickListener, XListView2.IXListViewListener {


    /**
     * 发帖信息类型图片高度
     */
    private int picHeight, picHeight2;
    /**
     * 发帖信息类型图片宽度
     */
    private int picWidth, picWidth2;
    /**
     * 头部View
     */
    private View mView;
    /**
     * Backdrop view of the most recently built RepotPopWindow; each popup constructor overwrites
     * it, as it does the share-option fields below.
     */
    private View mRepotView;


    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.img_repot)
    ImageView imgRepot;
    @BindView(R.id.tv_share_num)
    TextView tvShareNum;
    @BindView(R.id.linear)
    RelativeLayout linear;
    @BindView(R.id.view)
    View view;
    /**
     * These popup views are assigned in RepotPopWindow's constructor, not by the binder, so they
     * stay null until the first popup is built.
     */
    private LinearLayout linearWeixin;
    private LinearLayout linearPyq;
    private LinearLayout linearWeibo;
    private LinearLayout linearQq;
    private LinearLayout linearJubao;
    @BindView(R.id.linar1)
    LinearLayout linar1;
    private TextView tvCancel;
    /**
     * From here to tvPinglunNum, apart from tvCancel, these are header views found in initView,
     * because the header is inflated apart from the bound layout.
     */
    private TextView tvFabu;
    private LinearLayout linearPraise;
    private ImageView imgZan;
    private TextView tvZanNum;
    private ImageView imgPinglun;
    private TextView tvPinglunNum;
    /**
     * Hosts the inflated header as a list header, with the comment rows from hudongDetialAdapter
     * below it.
     */
    @BindView(R.id.xListView)
    XListView2 xListView;
    /**
     * Shown whenever a comment request fails, returns a non-"000" code or comes back with an empty
     * page.
     */
    private LinearLayout linearNoComment;
    @BindView(R.id.et_comment)
    EditText etComment;
    @BindView(R.id.btn_send)
    TextView btnSend;
    @BindView(R.id.linear_comment)
    LinearLayout linearComment;
    @BindView(R.id.tv_comment_num)
    TextView tvCommentNum;
    @BindView(R.id.tv_collect_num)
    TextView tvCollectNum;
    @BindView(R.id.linear_collect)
    LinearLayout linearCollect;

    /**
     * ListView标题
     */
    private CircleImageView imgAudioHead;
    private TextView tvAudioName, tvTraffic;
    private RelativeLayout relativeImgOne;
    private ImageView imgTypeOne;
    private LinearLayout relativeImgTwo;
    private ImageView imgTypeTwo1, imgTypeTwo2;
    private GridViewForScrollView imgGridview;

    /**
     * The adapter holds the same list instance as mList, so comments are appended to it in place;
     * reassigning mList would leave the adapter showing the old list.
     */
    private HudongDetialAdapter hudongDetialAdapter;
    private List<HudongCommentBean.DataBean.ListBean> mList = new ArrayList<>();

    /**
     * Latest detail response. getDate and getDate1 replace it, and the zan and collect callbacks
     * change it in place so the render methods can redraw from it.
     */
    HudongDetialBean hudongDetialBean;
    /**
     * Null until getShare gets a "000" response; share() checks it before showing the popup.
     */
    ShareBean shareBean;
    /**
     * Last comment page response; only getComments reads its counts and list.
     */
    HudongCommentBean hudongCommentBean;
    /**
     * 互动ID
     */
    private String id;
    
    /**
     * 当前评论数
     */
    private int mCurrentNumber = 0;
    
    /**
     * 分页数量
     */
    private String count = "10";
    

    /**
     * Registers this activity as the click handler for the bound views, then builds the rest of
     * the screen in initView; the bound fields are used directly, so binding must already be done.
     */
    @Override
    protected void initData() {
        back.setOnClickListener(this);
        imgRepot.setOnClickListener(this);
        tvShareNum.setOnClickListener(this);
        btnSend.setOnClickListener(this);
        tvCollectNum.setOnClickListener(this);
        initView();
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_hudong_detial;
    }

    @Override
    protected void addHeadColor() {

    }

    /**
     * Sizes the header images, reads the id extra, inflates and attaches the header, sets the list
     * to load-more only, installs the keyboard and length watchers, then starts the detail
     * request.
     */
    private void initView() {
        // Image widths leave 24dp of horizontal margin and heights keep 16:9. Example: a 1080px
        // screen at density 3 gives picWidth 1080 - 72 = 1008 and picHeight 1008 * 9 / 16 = 567.
        picWidth = ScreenUtils.getScreenWidth(this) - DensityUtils.dp2px(this, 24);
        picHeight = picWidth * 9 / 16;
        // Two side-by-side images share the row with a 5dp gap. With picWidth 1008 and a 15px gap,
        // picWidth2 = 993 / 2 = 496 by integer division, and picHeight2 = 279.
        picWidth2 = (picWidth - DensityUtils.dp2px(this, 5)) / 2;
        picHeight2 = picWidth2 * 9 / 16;


        // Null if the intent has no "id" extra; every request on this screen sends this value as
        // its object id.
        id = getIntent().getStringExtra("id");

        // Asks for dark status bar icons; this call replaces any system UI flags set earlier on
        // the decor view.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // Inflated without a parent because it becomes a list header rather than a child of the
        // activity layout.
        mView = getLayoutInflater().inflate(R.layout.item_hudong_detial_head, null);
        imgAudioHead = (CircleImageView) mView.findViewById(R.id.img_audio_head);
        tvAudioName = (TextView) mView.findViewById(R.id.tv_audio_name);
        tvTraffic = (TextView) mView.findViewById(R.id.tv_traffic);
        relativeImgOne = (RelativeLayout) mView.findViewById(R.id.relative_img_one);
        imgTypeOne = (ImageView) mView.findViewById(R.id.img_type_one);
        relativeImgTwo = (LinearLayout) mView.findViewById(R.id.relative_img_two);
        imgTypeTwo1 = (ImageView) mView.findViewById(R.id.img_type_two1);
        imgTypeTwo2 = (ImageView) mView.findViewById(R.id.img_type_two2);
        imgGridview = (GridViewForScrollView) mView.findViewById(R.id.img_gridview);
        tvFabu = (TextView) mView.findViewById(R.id.tv_fabu);
        linearPraise = (LinearLayout) mView.findViewById(R.id.linear_praise);
        linearPraise.setOnClickListener(this);
        imgZan = (ImageView) mView.findViewById(R.id.img_zan);
        tvZanNum = (TextView) mView.findViewById(R.id.tv_zan_num);
        imgPinglun = (ImageView) mView.findViewById(R.id.img_pinglun);
        tvPinglunNum = (TextView) mView.findViewById(R.id.tv_pinglun_num);
        linearNoComment = (LinearLayout) mView.findViewById(R.id.linear_no_comment);
        xListView.addHeaderView(mView);

        // Only load-more is enabled: onRefresh has no body, and onLoadMore fetches the next
        // comment page.
        xListView.setPullRefreshEnable(false);
        xListView.setPullLoadEnable(true, false);
        xListView.setRefreshTime(GetTimeUtils.getTime());
        xListView.setXListViewListener(this);
        hudongDetialAdapter = new HudongDetialAdapter(this, mList);
        xListView.setAdapter(hudongDetialAdapter);

        // Detects the soft keyboard by layout height. When more than a third of the root view lies
        // below the visible frame, btnSend replaces the collect area, and the reverse happens when
        // the keyboard closes.
        etComment.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                int screenHeight = activity.getWindow().getDecorView().getRootView().getHeight();
                // Example: a root height of 2000 and a visible bottom of 1200 give 800, above 2000
                // / 3 = 666, so the keyboard counts as open; a bottom of 1900 gives 100 and counts
                // as closed.
                int heightDifference = screenHeight - r.bottom;
                boolean visible = heightDifference > screenHeight / 3;
                if (visible) {
                    // The visibility checks turn repeated layout passes into no-ops, so views are
                    // toggled only on an actual change.
                    if (btnSend.getVisibility() != View.VISIBLE) {
                        btnSend.setVisibility(View.VISIBLE);
                        linearCollect.setVisibility(View.GONE);
                    }
                } else {
                    if (btnSend.getVisibility() == View.VISIBLE) {
                        btnSend.setVisibility(View.GONE);
                        linearCollect.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        etComment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Caps input at 220 characters, measured after trimming. A trimmed length over 220
                // means the raw text has at least 221 characters, so substring(0, 220) is in
                // range.
                if (charSequence.toString().trim().length() > 220) {
                    // setText fires this watcher again, but the new text is at most 220 long, so
                    // the cut does not repeat. Pasting 250 characters leaves the first 220 with
                    // the cursor at the end.
                    etComment.setText(charSequence.toString().substring(0, 220));
                    etComment.setSelection(220);
                    ToastUtils.showShort("已达到输入上限");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // The full detail is loaded once, here; onResume only refreshes the zan and collect state
        // through getDate1.
        getDate(id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the detail on each resume so the like and collection flags and counts match the
        // server, without rebuilding the header or reloading comments.
        getDate1(id);
    }

    /**
     * Loads the detail and fills the header and the image area, then requests the first comment
     * page. Any result code other than "000" leaves the header empty and loads no comments.
     */
    private void getDate(String object_id) {
        HttpUtils.build(HuDongDetialActivity.this).load("/interact/interactDetail").param("id", (object_id)).headerToken().get(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Logger.i("获取互动详情：" + e.getMessage());
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int i) {
                Logger.i("获取互动详情----："+response);
                try {
                    hudongDetialBean = new Gson().fromJson(response, HudongDetialBean.class);
                    // A null result code or missing data throws here and is caught below, which
                    // shows the failure toast.
                    if (hudongDetialBean.getResultCode().equals("000")) {
                        tvAudioName.setText(hudongDetialBean.getData().getDetail().getNick_name());
                        tvTraffic.setText(hudongDetialBean.getData().getDetail().getContent());
                        tvFabu.setText(hudongDetialBean.getData().getDetail().getUpdate_time());
                        try {
                            // Avatar load errors are caught separately so the rest of the header
                            // still renders.
                            Picasso.with(HuDongDetialActivity.this).load(hudongDetialBean.getData().getDetail().getImage_url()).placeholder(R.mipmap.me_icon_qaa).fit().into(imgAudioHead);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Both render methods read the bean stored just above.
                        renderZan();
                        renderCollect();
                        // The image count picks the layout: none or a null list hides all three
                        // containers, one uses a single wide image, two use a pair of squares, and
                        // more use the grid.
                        if (hudongDetialBean.getData().getDetail().getImage() != null && hudongDetialBean.getData().getDetail().getImage().size() != 0) {
                            if (hudongDetialBean.getData().getDetail().getImage().size() == 1) {
                                relativeImgOne.setVisibility(View.VISIBLE);
                                relativeImgTwo.setVisibility(View.GONE);
                                imgGridview.setVisibility(View.GONE);
                                // The single image is sized to picWidth by picHeight, the 16:9 box
                                // computed in initView.
                                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgTypeOne.getLayoutParams();
                                params.width = picWidth;
                                params.height = picHeight;
                                imgTypeOne.setLayoutParams(params);
                                try {
                                    Glide.with(getMyActivity())
                                            .load(hudongDetialBean.getData().getDetail().getImage().get(0))
                                            .placeholder(R.mipmap.default_img_news)
                                            .centerCrop()
                                            .bitmapTransform(new RoundedCornersTransformation(getMyActivity(), 4, 0, RoundedCornersTransformation.CornerType.ALL))
                                            .into(imgTypeOne);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // The viewer receives the image list and a position given as a
                                // string, here "0".
                                final ArrayList<String> mListOne = new ArrayList<>();
                                mListOne.add(hudongDetialBean.getData().getDetail().getImage().get(0));
                                imgTypeOne.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(HuDongDetialActivity.this, PictureSelectActivity.class);
                                        intent.putExtra("position", "0");
                                        intent.putStringArrayListExtra("mList", mListOne);
                                        startActivity(intent);
                                    }
                                });
                            } else if (hudongDetialBean.getData().getDetail().getImage().size() == 2) {
                                relativeImgOne.setVisibility(View.GONE);
                                relativeImgTwo.setVisibility(View.VISIBLE);
                                imgGridview.setVisibility(View.GONE);
                                // Both images use picWidth2 for width and height, so each is
                                // square.
                                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) imgTypeTwo1.getLayoutParams();
                                params1.width = picWidth2;
                                params1.height = picWidth2;
                                imgTypeTwo1.setLayoutParams(params1);
                                try {
                                    Glide.with(getMyActivity())
                                            .load(hudongDetialBean.getData().getDetail().getImage().get(0))
                                            .placeholder(R.mipmap.default_img_news)
                                            .centerCrop()
                                            .dontAnimate()
                                            .bitmapTransform(new RoundedCornersTransformation(getMyActivity(), 4, 0, RoundedCornersTransformation.CornerType.ALL))
                                            .into(imgTypeTwo1);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) imgTypeTwo2.getLayoutParams();
                                params2.width = picWidth2;
                                params2.height = picWidth2;
                                imgTypeTwo2.setLayoutParams(params2);
                                try {
                                    Glide.with(getMyActivity())
                                            .load(hudongDetialBean.getData().getDetail().getImage().get(1))
                                            .placeholder(R.mipmap.default_img_news)
                                            .centerCrop()
                                            .dontAnimate()
                                            .bitmapTransform(new RoundedCornersTransformation(getMyActivity(), 4, 0, RoundedCornersTransformation.CornerType.ALL))
                                            .into(imgTypeTwo2);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Both thumbnails share one list; the position extra, "0" or "1",
                                // picks the image the viewer opens at.
                                final ArrayList<String> mListTwo = new ArrayList<>();
                                mListTwo.add(hudongDetialBean.getData().getDetail().getImage().get(0));
                                mListTwo.add(hudongDetialBean.getData().getDetail().getImage().get(1));
                                imgTypeTwo1.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(HuDongDetialActivity.this, PictureSelectActivity.class);
                                        intent.putExtra("position", "0");
                                        intent.putStringArrayListExtra("mList", mListTwo);
                                        startActivity(intent);
                                    }
                                });
                                imgTypeTwo2.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(HuDongDetialActivity.this, PictureSelectActivity.class);
                                        intent.putExtra("position", "1");
                                        intent.putStringArrayListExtra("mList", mListTwo);
                                        startActivity(intent);
                                    }
                                });
                            } else if (hudongDetialBean.getData().getDetail().getImage().size() > 2) {
                                relativeImgOne.setVisibility(View.GONE);
                                relativeImgTwo.setVisibility(View.GONE);
                                imgGridview.setVisibility(View.VISIBLE);
                                // HudongImaViewAdapter fills the grid cells from the whole image
                                // list.
                                imgGridview.setAdapter(new HudongImaViewAdapter(HuDongDetialActivity.this, hudongDetialBean.getData().getDetail().getImage()));
                            }
                        } else {
                            relativeImgOne.setVisibility(View.GONE);
                            relativeImgTwo.setVisibility(View.GONE);
                            imgGridview.setVisibility(View.GONE);
                        }
                        // Starts the comments at offset mCurrentNumber with page size count; this
                        // runs only after a "000" detail response.
                        getComments(object_id, mCurrentNumber + "", count);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showShort("加载失败");
                }
            }
        });
    }

    /**
     * Sends the same request as getDate, but only replaces hudongDetialBean and redraws the zan
     * and collect views; parse errors are dropped without a toast.
     */
    private void getDate1(String interactId) {
        HttpUtils.build(HuDongDetialActivity.this).load("/interact/interactDetail").param("id", (interactId)).headerToken().get(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Logger.i("获取互动详情----------："+e.getMessage());
                e.printStackTrace();
            }

            @Override
            public void onResponse(String response, int i) {
                Logger.i("获取互动详情--------------："+response);
                try {
                    hudongDetialBean = new Gson().fromJson(response, HudongDetialBean.class);
                    if (hudongDetialBean.getResultCode().equals("000")) {
                        renderZan();
                        renderCollect();
                    }
                } catch (Exception ignored) {

                }
            }
        });
    }

    /**
     * 获取评论列表
     *
     * @param objectId
     * @param currentNumber
     * @param count
     */
    private void getComments(String objectId, String currentNumber, String count) {
        // Fetches one page of comments starting at currentNumber, using the same object_type "6"
        // that addComment, zan and collect send. On success it stores the server's next offset,
        // updates both count labels, appends the page and decides whether load-more stays on.
        HttpUtils.build(activity).load("/comment/commentList")
                .param("object_id", objectId)
                .param("object_type", 6 + "")
                .param("currentNumber", currentNumber)
                .param("count", count).headerToken().get(new StringCallback() {

            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                Logger.i("互动评论onError：");
                e.printStackTrace();
                linearNoComment.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResponse(String response, int i) {
                Logger.i("互动评论 onResponse：" + response);
                try {
                    hudongCommentBean = new Gson().fromJson(response, HudongCommentBean.class);
                    if (hudongCommentBean.getResultCode().equals("000")) {
                        // The server returns the offset to continue from, and the next onLoadMore
                        // sends it back.
                        mCurrentNumber = hudongCommentBean.getCurrentNumber();
                        // The total sets both the header's count and the bottom bar's count.
                        tvPinglunNum.setText(hudongCommentBean.getData().getTotal() + "");
                        tvCommentNum.setText(hudongCommentBean.getData().getTotal() + "");
                        // An empty page shows the no-comment view even when earlier pages are
                        // already in mList.
                        if (hudongCommentBean.getData().getList() == null || hudongCommentBean.getData().getList().size() == 0) {
                            linearNoComment.setVisibility(View.VISIBLE);
                        } else {
                            // Pages are appended, not replaced, so requesting the same offset
                            // twice would duplicate rows.
                            mList.addAll(hudongCommentBean.getData().getList());
                            hudongDetialAdapter.notifyDataSetChanged();
                            linearNoComment.setVisibility(View.GONE);
                        }
                        // Example: with a total of 25 and a first page that returns offset 10, 25
                        // > 10 keeps load-more on. Once the offset reaches 25 it is turned off,
                        // and the second flag is true only if some comments were shown.
                        if (hudongCommentBean.getData().getTotal() > mCurrentNumber) {
                            xListView.setPullLoadEnable(true, false);
                        } else {
                            if (mList == null || mList.size() == 0) {
                                xListView.setPullLoadEnable(false, false);
                            } else {
                                xListView.setPullLoadEnable(false, true);
                            }
                        }
                    } else {
                        linearNoComment.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    linearNoComment.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Handles clicks on the bound views and on the header's praise row; ids not listed here
        // are ignored.
        switch (view.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.btn_send:
                sendConment();
                break;
            // The report icon opens the share popup with the report entry, and the share count
            // opens it without one.
            case R.id.img_repot:
                share(true);
                break;
            // renderZan first redraws from the current state, then zan sends the toggle request;
            // the count and icon change again only when the server answers.
            case R.id.linear_praise:
                renderZan();
                zan();
                break;
            case R.id.tv_collect_num:
                collect();
                break;
            case R.id.tv_share_num:
                share(false);
                break;
        }
    }

    /**
     * 发送评论
     */
    private void sendConment() {
        // Asks for the soft input to be hidden in this window before the text is checked.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        // Only a completely empty field is rejected; text made only of whitespace passes this
        // check.
        if (TextUtils.isEmpty(etComment.getText().toString())) {
            ToastUtils.showShort("评论内容不能为空");
        } else {
            // A comment needs a loaded detail; before getDate succeeds, this path shows the
            // failure toast instead.
            if (hudongDetialBean != null && hudongDetialBean.getData() != null) {
                // When checkLogin returns false, nothing is sent and the typed text is kept.
                if (!LoginUtils.checkLogin(this)) {
                    return;
                }
                addComment("" + id, etComment.getText().toString());
            } else {
                ToastUtils.showShort("评论失败");
            }
        }
    }

    /**
     * @param objectId 评论对象ID
     * @param content  评论内容
     *                 添加评论
     */

    private void addComment(String objectId, String content) {
        // Posts a new comment with the same object id and type as the list request, and does not
        // add it to mList. On "000" the field is cleared and the keyboard hidden, "505" opens
        // BindActivity, and any other code shows the server's message.
        HttpUtils.build(HuDongDetialActivity.this).load("/comment/addComment")
                .param("object_id", objectId)
                .param("object_type", 6 + "")
                .param("content", content).headerToken().postString(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                e.printStackTrace();
                ToastUtils.showShort("评论失败");
            }

            @Override
            public void onResponse(String response, int i) {
                Logger.i("添加评论：" + response);
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.optString("resultCode").equals("000")) {
                        etComment.setText("");
                        ToastUtils.showShort("提交审核，请耐心等待");
                        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                        // The decor view's window token identifies this activity's window to the
                        // input method manager.
                        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
                    } else if (json.optString("resultCode").equals("505")) {
                        Intent intent = new Intent(HuDongDetialActivity.this, BindActivity.class);
                        startActivity(intent);
                    } else {
                        ToastUtils.showShort(json.optString("message"));
                    }
                } catch (Exception ignored) {

                }
            }
        });
    }

    /**
     * Does nothing until a detail response with data has been stored.
     */
    private void collect() {
        // The current is_collection flag picks the request, cancelCollect when it is set and
        // collect otherwise; the stored flag flips only after a "000" reply.
        if (hudongDetialBean != null && hudongDetialBean.getData() != null) {
            if (hudongDetialBean.getData().getDetail().isIs_collection()) {
                CollectManager.getInstance().cancelCollect(this, id, "6", new CollectManager.Callback() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            BaseBean Bean = new Gson().fromJson(response, BaseBean.class);
                            if (Bean.resultCode.equals("000")) {
                                ToastUtils.showShort(Bean.message);
                                hudongDetialBean.getData().getDetail().setIs_collection(false);
                                // collection_count is kept as a string, so it is parsed,
                                // decremented and turned back into text: "12" becomes "11". A
                                // non-numeric count throws after the flag is already set, and the
                                // catch skips the redraw.
                                hudongDetialBean.getData().getDetail().setCollection_count((Integer.parseInt(hudongDetialBean.getData().getDetail().getCollection_count()) - 1) + "");

                                renderCollect();
                            } else {
                                ToastUtils.showShort(Bean.message);
                            }
                        } catch (Exception ignored) {

                        }
                    }

                    @Override
                    public void onFail() {
                        ToastUtils.showShort("取消收藏失败");
                    }
                });

            } else {
                CollectManager.getInstance().collect(this, id, "6", new CollectManager.Callback() {

                    @Override
                    public void onSuccess(String response) {
                        try {
                            BaseBean Bean = new Gson().fromJson(response, BaseBean.class);
                            if (Bean.resultCode.equals("000")) {
                                ToastUtils.showShort(Bean.message);
                                hudongDetialBean.getData().getDetail().setIs_collection(true);
                                // Mirrors the cancel branch, so "11" becomes "12" here.
                                hudongDetialBean.getData().getDetail().setCollection_count((Integer.parseInt(hudongDetialBean.getData().getDetail().getCollection_count()) + 1) + "");

                                renderCollect();
                            } else {
                                ToastUtils.showShort(Bean.message);
                            }
                        } catch (Exception ignored) {

                        }
                    }

                    @Override
                    public void onFail() {
                        ToastUtils.showShort("收藏失败");
                    }

                });
            }
        }
    }

    /**
     * Redraws the collect button from hudongDetialBean; the catch swallows any missing nested data
     * and leaves the button as it was.
     */
    private void renderCollect() {
        if (hudongDetialBean == null) {
            return;
        }
        try {
            Drawable imgCollect = getResources().getDrawable(hudongDetialBean.getData().getDetail().isIs_collection() ? R.mipmap.input_icon_collect : R.mipmap.input_icon_collect_nor);
            // setCompoundDrawables uses the bounds as given, so they are set first; both sides use
            // the minimum width, which makes the box square.
            imgCollect.setBounds(0, 0, imgCollect.getMinimumWidth(), imgCollect.getMinimumWidth());
            tvCollectNum.setCompoundDrawables(null, imgCollect, null, null);
            tvCollectNum.setText(hudongDetialBean.getData().getDetail().getCollection_count());
        } catch (Exception ignored) {

        }
    }

    /**
     * Does nothing until a detail response with data has been stored.
     */
    private void zan() {
        if (hudongDetialBean != null && hudongDetialBean.getData() != null) {
            // is_like picks cancelPraise or praise. The stored flag and like_count change only
            // after a "000" reply, and renderZan then redraws them.
            if (hudongDetialBean.getData().getDetail().isIs_like()) {
                ZanManager.getInstance().cancelPraise(this, id, "6", new ZanManager.Callback() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            BaseBean Bean = new Gson().fromJson(response, BaseBean.class);
                            if (Bean.resultCode.equals("000")) {
                                ToastUtils.showShort(Bean.message);
                                hudongDetialBean.getData().getDetail().setIs_like(false);
                                // like_count is a string, so "7" becomes "6" here and "7" becomes
                                // "8" in the praise branch. If it does not parse, the flag has
                                // already flipped and renderZan is skipped.
                                hudongDetialBean.getData().getDetail().setLike_count((Integer.parseInt(hudongDetialBean.getData().getDetail().getLike_count()) - 1) + "");
                                renderZan();
                            } else {
                                ToastUtils.showShort(Bean.message);
                            }
                        } catch (Exception ignored) {

                        }
                    }

                    @Override
                    public void onFail() {
                        ToastUtils.showShort("取消点赞失败");
                    }
                });
            } else {
                ZanManager.getInstance().praise(this, id, "6", new ZanManager.Callback() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            BaseBean Bean = new Gson().fromJson(response, BaseBean.class);
                            if (Bean.resultCode.equals("000")) {
                                ToastUtils.showShort(Bean.message);
                                hudongDetialBean.getData().getDetail().setIs_like(true);
                                hudongDetialBean.getData().getDetail().setLike_count((Integer.parseInt(hudongDetialBean.getData().getDetail().getLike_count()) + 1) + "");

                                renderZan();
                            } else {
                                ToastUtils.showShort(Bean.message);
                            }
                        } catch (Exception ignored) {

                        }
                    }

                    @Override
                    public void onFail() {
                        ToastUtils.showShort("点赞失败");
                    }
                });
            }
        }
    }

    private void renderZan() {
        // Guards clicks before the first detail response, or after one without data.
        if (hudongDetialBean == null || hudongDetialBean.getData() == null) {
            return;
        }
        tvZanNum.setText(hudongDetialBean.getData().getDetail().getLike_count() + "");
        // The is_like flag chooses between the two background icons.
        if (hudongDetialBean.getData().getDetail().isIs_like()) {
            imgZan.setBackgroundResource(R.mipmap.home_icon_good_small);
        } else {
            imgZan.setBackgroundResource(R.mipmap.home_icon_good);
        }
    }

    /**
     * 分享
     *
     * @param showReport 是否显示举报分享
     */
    private void share(boolean showReport) {
        // A tap while shareBean is null only starts getShare and shows nothing; a later tap opens
        // the popup once the response has set shareBean.
        if (shareBean == null) {
            getShare(id);
            return;
        }
        RepotPopWindow repotPopWindow = new RepotPopWindow(HuDongDetialActivity.this, showReport);
        // Clipping is disabled so the full-screen popup can extend past the screen edges. It is
        // anchored at the bottom of linear with a y offset from XuniUtils.getNavigationBarHeight.
        repotPopWindow.setClippingEnabled(false);
        repotPopWindow.showAtLocation(linear, Gravity.BOTTOM, 0, XuniUtils.getNavigationBarHeight(this));
    }

    /**
     * 获取分享对象
     *
     * @param interactId 互动ID
     */
    public void getShare(String interactId) {
        // Sets shareBean from the response body only when its result code is "000".
        HttpUtils.build(HuDongDetialActivity.this).load("/index/share/interactShare").param("id", (interactId)).headerToken().get(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int i) {
                Logger.i("getVodShare onError：");
                e.printStackTrace();
                // A failed request clears earlier share data, so the next share tap fetches again.
                shareBean = null;
            }

            @Override
            public void onResponse(String response, int i) {
                Logger.i("vodShareBean onResponse：" + response);
                // An unparsable body or an error result leaves shareBean as it was.
                try {
                    if (new JSONObject(response).optString("resultCode").equals("000")) {
                        shareBean = new Gson().fromJson(response, ShareBean.class);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Left empty; initView turns pull-to-refresh off.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {
        // Continues from the offset stored by the last successful page, or from 0 if no page has
        // arrived yet.
        getComments(id, mCurrentNumber + "", count);
    }

    /**
     * Full-screen, focusable popup holding the share targets and an optional report entry. It
     * writes its views into the activity's fields, so the latest popup owns them.
     */
    class RepotPopWindow extends PopupWindow implements View.OnClickListener {

        public RepotPopWindow(Context context, boolean showReport) {
            super(context);
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            // Outside touch and focus, together with a non-null background drawable, let the popup
            // close on an outside tap or the back key.
            setOutsideTouchable(true);
            setFocusable(true);
            setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            View contentView = LayoutInflater.from(context).inflate(R.layout.item_pop_repot, null, false);
            // R.id.view here is the popup's backdrop, not the activity's bound view with the same
            // id; tapping it dismisses the popup.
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

            // showReport decides whether the report entry takes part in the layout at all.
            if (showReport) {
                linearJubao.setVisibility(View.VISIBLE);
            } else {
                linearJubao.setVisibility(View.GONE);
            }
            tvCancel.setOnClickListener(this);
            setContentView(contentView);
        }

        @Override
        public void onClick(View view) {
            // The share targets act only when shareBean is set and otherwise leave the popup open;
            // the qq entry only dismisses.
            switch (view.getId()) {
                case R.id.view:
                    dismiss();
                    break;
                case R.id.linear_pyq:
                    if (shareBean != null) {
                        ShareManager.showPYQShare(HuDongDetialActivity.this, shareBean, SHARE_MEDIA.WEIXIN_CIRCLE);
                        dismiss();
                    }
                    break;
                case R.id.linear_weixin:
                    if (shareBean != null) {
                        ShareManager.showWeichatShare(HuDongDetialActivity.this, shareBean, SHARE_MEDIA.WEIXIN);
                        dismiss();
                    }
                    break;
                case R.id.linear_weibo:
                    if (shareBean != null) {
                        ShareManager.showWeiboShare(HuDongDetialActivity.this, shareBean, SHARE_MEDIA.SINA);
                        dismiss();
                    }
                    break;
                case R.id.linear_qq:
                    dismiss();
                    break;
                case R.id.linear_jubao:
                    // The report screen receives the interact id as object_id and the fixed type
                    // "post".
                    Intent intent = new Intent(HuDongDetialActivity.this, JubaoActivity.class);
                    intent.putExtra("object_id", id + "");
                    intent.putExtra("type", "post");
                    startActivity(intent);
                    dismiss();
                    break;
                case R.id.tv_cancel:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Passes results on to UMShareAPI so the share library receives the outcome of the screens it
     * started for sharing.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
