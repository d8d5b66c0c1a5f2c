/*
 * Builds the "me" tab: a pull-to-refresh list of menu items fetched from the server, a
 * notice-count badge, and a header that shows either a login prompt or the signed-in user's name
 * and avatar. processBusiness sets up the list and the refresh handler and asks for the menu the
 * first time. onResume reloads the stored user and the badge each time the tab comes back. Both
 * requests go out through HttpUtils with the user's token in the header, and their callbacks
 * update the shared views and adapter. Taps on the menu rows pass through onViewClick, which sends
 * logged-out users to the login screen instead.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.callback.StringCallback;

import de.hdodenhof.circleimageview.CircleImageView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.MyBackAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.bean.MessListVO;
import org.dravirix.dolphin.tv.ahntv.cn.bean.MyBackItem;
import org.dravirix.dolphin.tv.ahntv.cn.bean.User;
import org.dravirix.dolphin.tv.ahntv.cn.fragmentbase.BaseMainFragment;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.ui.AdviceFeedBackActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.EditPersonInformationActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.LoginActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.MyCollectActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.MyMessageActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.MyViewHistoryActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.SetActivity;
import org.dravirix.dolphin.tv.ahntv.cn.ui.WenDaActivity;
import org.dravirix.dolphin.tv.ahntv.cn.util.DensityUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.MyUtils;
import org.json.JSONObject;

/**
 * 我
 */
public class TabFourFragment extends BaseMainFragment{

    @BindView(R.id.tv_lijidenglu)
    TextView tv_lijidenglu;

    @BindView(R.id.linear_login)
    LinearLayout linear_login;

    @BindView(R.id.tv_loginName)
    TextView tv_loginName;

    @BindView(R.id.civ_head)
    CircleImageView civ_head;

    @BindView(R.id.tv_qipao1)
    TextView tv_qipao1;

    @BindView(R.id.mList)
    RecyclerView mRecyclerView;

    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;

    /**
     * Avatar side length in pixels, set from 50dp in processBusiness; both avatar loads in
     * onResume resize to this square.
     */
    int headWidth = 0;

    MyBackAdapter mAdapter;
    LinearLayoutManager layoutManager;

    /**
     * Given to MyBackAdapter when it is built; later changes go through the adapter's setNewData
     * and addData calls.
     */
    List<MyBackItem> mList = new ArrayList<>();

    /**
     * Counter raised by each getData call. A menu reply is used only if the number it captured
     * still equals this one, so a late reply to an older request is dropped. Example: calls 1 and
     * 2 are both in flight, so a late reply to call 1 finds 1 != 2 and returns.
     */
    int menuRequestSeq = 0;

    /**
     * Copy of the stored user taken in each onResume; checkLogin reads its own fresh copy instead
     * of this field.
     */
    User currentUser = null;

    public TabFourFragment(){
    }

    /**
     * Returns a new fragment with no arguments on every call, so getNeedArguments has nothing to
     * read.
     */
    public static synchronized TabFourFragment newInstance(){
        TabFourFragment fragment = new TabFourFragment();
        return fragment;
    }

    @Override
    protected void getNeedArguments(Bundle argument){

    }

    @Override
    protected int getLayoutView(){
        return R.layout.fragment_fourtab;
    }

    @Override
    protected void processBusiness(){

        // Converts the 50dp avatar size to pixels for the current screen density, using the
        // attached activity.
        headWidth = DensityUtils.dp2px(getActivity(),50);

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayout.VERTICAL);

        mRecyclerView.setLayoutManager(layoutManager);
        mAdapter = new MyBackAdapter(getActivity(),mList);
        mRecyclerView.setAdapter(mAdapter);

        // The first menu load comes after the adapter is set, because the reply callback appends
        // into mAdapter.
        getData();

        // A pull is allowed only when PtrDefaultHandler finds mRecyclerView scrolled to its top; a
        // completed pull starts refreshData.
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header){
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, mRecyclerView, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame){
                refreshData();
            }
        });
        // Keeps horizontal swipes from being taken as a refresh pull.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
    }

    /**
     * Reloads both the badge and the menu. The adapter is emptied first so that getData's addData
     * rebuilds the list rather than appending to the old items. The refresh animation is closed in
     * getMessageList's callbacks, not by the menu request.
     */
    private void refreshData(){
        getMessageList();
        mAdapter.setNewData(null);
        getData();
    }

    @Override
    public void onResume(){
        super.onResume();
        // The badge count is fetched again on every resume, before the login state is read.
        getMessageList();
        currentUser = MyUtils.getCurrentUser(getActivity());

        // An empty or null token means logged out: the name row is hidden, the login prompt is
        // shown, the badge is hidden and the default head image is loaded.
        if(TextUtils.isEmpty(currentUser.token)){
            linear_login.setVisibility(View.GONE);

            tv_lijidenglu.setVisibility(View.VISIBLE);
            tv_qipao1.setVisibility(View.GONE);

            tv_lijidenglu.setOnClickListener(new View.OnClickListener(){
                @Override
                public void onClick(View view){
                    System.out.println("去登录页面");
                    //进入登录页面
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }
            });

            //加载头像
            try {
                // Loads the bundled default head at headWidth square; RGB_565 stores two bytes per
                // pixel and has no alpha.
                Picasso
                        .with(getActivity())
                        .load(R.drawable.me_icon_head)
                        .placeholder(R.drawable.me_icon_head)
                        .config(Bitmap.Config.RGB_565)
                        .resize(headWidth, headWidth).centerCrop()
                        .into(civ_head);
            }catch (Exception e){
                e.printStackTrace();
            }
        }else {
            linear_login.setVisibility(View.VISIBLE);
            tv_lijidenglu.setVisibility(View.GONE);

            // The nick name "手机用户" is shown as "去设置"; any other nick name is shown as it is.
            if("手机用户".equals(currentUser.nick_name)){
                tv_loginName.setText("去设置");
            }else {
                tv_loginName.setText(currentUser.nick_name);
            }

            try {
                System.out.println("image--:"+currentUser.image);
                // The user's image URL loads with the default head as a placeholder, which stays
                // visible until the download finishes or if it fails.
                Picasso
                        .with(getActivity())
                        .load(currentUser.image)
                        .placeholder(R.drawable.me_icon_head)
                        .config(Bitmap.Config.RGB_565)
                        .resize(headWidth, headWidth).centerCrop()
                        .into(civ_head);
            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState){
        super.onLazyInitView(savedInstanceState);
        System.out.println("onLazyInitView four");
    }



    /**
     * Sends taps on the seven listed rows to their screens. Every case calls checkLogin first, so
     * a logged-out tap opens LoginActivity instead. An id not named in the annotation never
     * reaches this switch.
     */
    @OnClick({R.id.rl_wenda, R.id.rl_message, R.id.rl_setting, R.id.rl_goto_login,
            R.id.rl_history, R.id.rl_shoucang, R.id.rl_advice})
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.rl_goto_login: { //进入个人信息页面
                System.out.println("rl_goto_login");
                if(checkLogin()){
                    startActivity(new Intent(getActivity(), EditPersonInformationActivity.class));
                }
                break;
            }
            case R.id.rl_message: {//我的消息
                if(checkLogin()){
                    System.out.println("rl_message");
                    startActivity(new Intent(getActivity(), MyMessageActivity.class));
                }
                break;
            }
            case R.id.rl_shoucang: {//收藏
                if(checkLogin()){
                    System.out.println("rl_shoucang");
                    startActivity(new Intent(getActivity(), MyCollectActivity.class));
                }
                break;
            }
            case R.id.rl_history: {//历史
                if(checkLogin()){
                    System.out.println("rl_history");
                    startActivity(new Intent(getActivity(), MyViewHistoryActivity.class));
                }
                break;
            }
            case R.id.rl_wenda: {//问答
                if(checkLogin()){
                    System.out.println("rl_wenda");
                    startActivity(new Intent(getActivity(), WenDaActivity.class));
                }
                break;
            }
            case R.id.rl_advice: {//意见反馈
                System.out.println("意见反馈");
                if(checkLogin()){
                    startActivity(new Intent(getActivity(), AdviceFeedBackActivity.class));
                }
                break;
            }
            case R.id.rl_setting: {//设置
                System.out.println("rl_setting");
                if(checkLogin()){
                    startActivity(new Intent(getActivity(), SetActivity.class));
                }
                break;
            }
        }
    }

    /**
     * Reads the stored user again rather than the currentUser field, so a login made since the
     * last onResume counts. On an empty token it opens LoginActivity itself and returns false, so
     * callers only skip their own navigation.
     */
    private boolean checkLogin(){
        User currentUser = MyUtils.getCurrentUser(getActivity());
        if(TextUtils.isEmpty(currentUser.token)){
            startActivity(new Intent(getActivity(), LoginActivity.class));
            return false;
        }else {
            return true;
        }
    }

    /**
     * Fetches the notice counts for the badge. Both callbacks end the pull-to-refresh animation,
     * so a refresh finishes even when this request fails.
     */
    private void getMessageList(){
        HttpUtils.build(getActivity())
                .load("/account/my/notice")
                .headerToken()
                .get(new StringCallback(){
                    @Override
                    public void onError(Call call, Exception e, int id){
                        e.printStackTrace();
                        System.out.println("onError:---onError");
                        mPtrFrameLayout.refreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id){
                        mPtrFrameLayout.refreshComplete();
                        try {
                            System.out.println("response-getMessageList-:" + response);
                            // A parse failure, or a response with no data object, throws inside
                            // the try and leaves the badge as it was.
                            MessListVO messListVO = JSON.parseObject(response, MessListVO.class);
                            if (messListVO != null){
                                MessListVO.DataBean data = messListVO.getData();
                                System.out.println("data--qipao--:"+data);
                                // The badge shows the sum of the three counts: 2, 0 and 3 give
                                // "5". A total of 0 hides the badge.
                                int allNotice = data.getAppointmentNotice()+data.getInteractNotice()+data.getSystemNotice();
                                if(allNotice != 0){
                                    tv_qipao1.setVisibility(View.VISIBLE);
                                    tv_qipao1.setText(String.valueOf(allNotice));
                                }else {
                                    tv_qipao1.setVisibility(View.GONE);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Requests the menu list and appends its items to the adapter. Errors are only printed, and
     * the list stays as it was.
     */
    public void getData(){
        final int seq = ++menuRequestSeq;
        HttpUtils.build(getActivity())
                .load("/account/my/userMenu")
                .headerToken()
                .get(new StringCallback(){
                    @Override
                    public void onError(Call call, Exception e, int id){
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id){
                        System.out.println("response--:" + response);
                        if (seq != menuRequestSeq) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // Only resultCode "000" is used. Its data field is parsed as a
                            // MyBackItem array, and a null or empty array adds nothing.
                            if ("000".equals(jsonObject.optString("resultCode",""))) {
                                String strData = jsonObject.getString("data");
                                List<MyBackItem> myList = JSON.parseArray(strData, MyBackItem.class);
                                int size = myList == null ? 0 : myList.size();
                                if(size > 0){
                                    mAdapter.addData(myList);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

}
