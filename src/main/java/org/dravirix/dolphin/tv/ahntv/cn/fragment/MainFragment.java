/*
 * Hosts a four-tab home screen whose child fragments share one container, plus a bottom bar
 * (ll_bottom_container and linear_down) that sits over them. onCreate registers for EventBus
 * events and sends a version check, and onActivityCreated either creates and loads the four
 * children or, after recreation, finds the restored ones and re-highlights the saved tab. From
 * then on prePosition holds the index of the visible child: tab clicks and LoginOutEvent show the
 * new child and hide mFragments[prePosition], then overwrite it, and onSaveInstanceState persists
 * it. The bar's visibility and height depend on the current tab, the "broadcast_control"
 * preference and the live-sound events. While the stored agreement flag is "false", an agreement
 * request is sent and a blocking dialog is shown.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment;

import android.app.Dialog;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import me.yokeyword.fragmentation.SupportFragment;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.AgreementBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.VersionBean;
import org.dravirix.dolphin.tv.ahntv.cn.event.LiveSoundPauseTwo;
import org.dravirix.dolphin.tv.ahntv.cn.event.LiveSoundStartTwo;
import org.dravirix.dolphin.tv.ahntv.cn.event.LoginOutEvent;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.ui.WebViewActivity;
import org.dravirix.dolphin.tv.ahntv.cn.util.AndroidUtil;
import org.dravirix.dolphin.tv.ahntv.cn.util.DensityUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.NSharedPreferences;
import org.dravirix.dolphin.tv.ahntv.cn.util.SPConstans;
import org.dravirix.dolphin.tv.ahntv.cn.util.SharedPreferenceUtil;

public class MainFragment extends SupportFragment {
    /**
     * Indexes into mFragments; these same values are stored in prePosition and saved under
     * "prePosition".
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    public static final int THIRD = 2;
    public static final int FOUR = 3;

    /**
     * Holds the children in FIRST..FOUR order; it stays all null until onActivityCreated fills it,
     * and buttonClick and onEvent index it directly.
     */
    private SupportFragment[] mFragments = new SupportFragment[4];

    private Unbinder unbinder;

    @BindView(R.id.ll_bottom_container)
    LinearLayout ll_bottom_container;

    @BindView(R.id.iv_tab1)
    ImageView iv_tab1;

    @BindView(R.id.iv_tab2)
    ImageView iv_tab2;

    @BindView(R.id.iv_tab3)
    ImageView iv_tab3;

    @BindView(R.id.iv_tab4)
    ImageView iv_tab4;

    @BindView(R.id.tv_tab1)
    TextView tv_tab1;

    @BindView(R.id.tv_tab2)
    TextView tv_tab2;

    @BindView(R.id.tv_tab3)
    TextView tv_tab3;

    @BindView(R.id.tv_tab4)
    TextView tv_tab4;

    /**
     * Built from iv_animation's background in onCreateView, started there, and stopped and cleared
     * in onDestroyView.
     */
    AnimationDrawable ivAnimateDrawable;
    @BindView(R.id.iv_animation)
    ImageView iv_animation;

    @BindView(R.id.linear_down)
    LinearLayout linear_down;

    @BindView(R.id.rl_animation)
    RelativeLayout rl_animation;

    TextView tvNoAgree; //取消按钮
    TextView tvAgree; //确定按钮

    /**
     * Set to null once the user agrees, so a second tap on the agree button does nothing.
     */
    Dialog mDialog;
    TextView tvComment; // 备注

    /**
     * Holds the agreement response; the dialog's comment text later reads its URL when tapped.
     */
    AgreementBean agreementBean;

    /**
     * Assigned in onCreateView, so the "broadcast_control" reads in buttonClick need the view to
     * have been created first.
     */
    NSharedPreferences myShareSP = null;

    /**
     * Arguments are an empty Bundle; the fragment takes no parameters.
     */
    public static MainFragment newInstance() {
        Bundle args = new Bundle();
        MainFragment fragment = new MainFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, not onDestroyView, so events can arrive while
        // no view is bound.
        EventBus.getDefault().register(this);
        // The version request starts before any view exists; processVersion checks for a detached
        // fragment when the answer comes.
        getVersion();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The background is set first so getBackground returns the drawable inflated from this
        // resource; the cast below holds only if that resource is an animation drawable.
        iv_animation.setBackgroundResource(R.drawable.animation_home_radio);
        ivAnimateDrawable = (AnimationDrawable) iv_animation.getBackground();
        ivAnimateDrawable.start();
        myShareSP = NSharedPreferences.getInstance(getActivity());
        return view;
    }



    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // 取出“主Fragment”的子Fragment们
        SupportFragment firstFragment = findChildFragment(TabOneFragment.class);
        // On a first start no TabOneFragment exists yet. After recreation the restored children
        // are looked up, not created again, so no second set is loaded into fl_tab_container.
        if (firstFragment == null) { // Fragment从未被实例化过,即首次进入主界面
            // 创建需要的Fragment集合mFragments
            mFragments[FIRST] = TabOneFragment.newInstance();
            mFragments[SECOND] = TabTwoFragment.newInstance();
            mFragments[THIRD] = TabThreeFragment.newInstance();
            mFragments[FOUR] = TabFourFragment.newInstance();
            // 加载多个同级Fragment
            loadMultipleRootFragment(R.id.fl_tab_container, FIRST,
                    mFragments[FIRST], mFragments[SECOND], mFragments[THIRD], mFragments[FOUR]);
        } else { // Fragment不是第一次实例化,进行恢复
            mFragments[FIRST] = firstFragment;
            mFragments[SECOND] = findChildFragment(TabTwoFragment.class);
            mFragments[THIRD] = findChildFragment(TabThreeFragment.class);
            mFragments[FOUR] = findChildFragment(TabFourFragment.class);

            // Reads the value written in onSaveInstanceState; if it is absent, 0 selects the first
            // tab.
            int prePosition = savedInstanceState.getInt("prePosition", 0);
            System.out.println("savedInstanceState prePosition--:" + prePosition);
            // resetTab restores only prePosition and the tab highlight; the bottom bar's
            // visibility is not recomputed here.
            resetTab(prePosition);
        }

        //判断是否是显示
        if ("false".equals(SharedPreferenceUtil.getInfoFromShared(SPConstans.XIEYI_AGREE,"false"))){
            // The flag is stored as the string "true" or "false" and defaults to "false", so the
            // request repeats on every start until the user taps agree.
            getAgreement("secret_agreement");
        }

    }


    /**
     * Sends a GET with the agreement type and the token header. When the result code is "000" it
     * builds the dialog on the UI thread; any other code shows the server's message as a toast.
     * Errors thrown while parsing or checking are caught and only printed.
     */
    private void getAgreement(String type){
        HttpUtils.build(getActivity()).load("/index/index/agreementUrl")
                .param("type",type)
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Logger.i("获取用户隐私协议：");
                        ToastUtils.showShort("用户协议地址获取失败");
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("获取用户隐私协议 onResponse：" + response);
                        try{
                            agreementBean = new Gson().fromJson(response,AgreementBean.class);
                            if (agreementBean.getResultCode().equals("000")){

                                // Posting to iv_tab1 runs the dialog setup on the main thread
                                // after the network callback returns.
                                iv_tab1.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        LayoutInflater mInflater = (LayoutInflater) getActivity()
                                                .getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
                                        View titleView = mInflater.inflate(R.layout.pop_yinsi_layout, null);
                                        // The dialog is neither cancelable nor dismissed by an
                                        // outside touch, so only the two buttons can close it.
                                        mDialog = new Dialog(getActivity(), R.style.dialogTM);
                                        mDialog.setContentView(titleView);
                                        mDialog.setCancelable(false);
                                        mDialog.setCanceledOnTouchOutside(false);

                                        tvComment= (TextView)mDialog.findViewById(R.id.tv_comment);
                                        // Colours characters 50 through 59 of the layout's text;
                                        // the end index 60 is exclusive, and both indexes must lie
                                        // within the text.
                                        SpannableString msp = new SpannableString(tvComment.getText().toString());
                                        msp.setSpan(new ForegroundColorSpan(Color.parseColor("#D0302C")), 50, 60, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                        tvComment.setText(msp);

                                        tvComment.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Opens the URL taken from the agreement response
                                                // that triggered this dialog.
                                                getActivity().startActivity(new Intent(getActivity(), WebViewActivity.class).putExtra("url",agreementBean.getData().getUrl()));
                                            }
                                        });

                                        tvNoAgree = (TextView) mDialog.findViewById(R.id.tv_no_agree);
                                        tvNoAgree.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // Ends the process. The stored flag is still
                                                // "false", because that is what made the dialog
                                                // appear, so it shows again on the next launch.
                                                System.exit(0);
                                                SharedPreferenceUtil.setInfoToShared(SPConstans.XIEYI_AGREE,"false");
                                            }
                                        });

                                        tvAgree = (TextView) mDialog.findViewById(R.id.tv_agree);
                                        tvAgree.setOnClickListener(new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                // The null check and the reset below make repeated
                                                // taps dismiss and store the answer only once.
                                                if (mDialog != null) {
                                                    mDialog.dismiss();
                                                    mDialog = null;
                                                    // Storing "true" stops onActivityCreated from
                                                    // requesting the agreement on later starts.
                                                    SharedPreferenceUtil.setInfoToShared(SPConstans.XIEYI_AGREE,"true");
                                                }
                                            }
                                        });

                                        mDialog.show();
                                    }
                                });
                            }else {
                                ToastUtils.showShort(agreementBean.getMessage());
                            }

                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Only forwards to the superclass.
     */
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }


    /**
     * 启动同级栈顶Fragment
     */
    public void startBrotherFragment(SupportFragment targetFragment) {
        // start is called on MainFragment rather than on a tab child, so the target is started at
        // MainFragment's own level, not inside the tab container.
        start(targetFragment);
    }

    /**
     * onDestroyView中进行解绑
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, which is what onEvent's null check on
        // ll_bottom_container detects.
        unbinder.unbind();
        // Stops the frame animation and drops the reference along with the view.
        if (null != ivAnimateDrawable){
            ivAnimateDrawable.stop();
            ivAnimateDrawable = null;
        }
    }

    /**
     * Index of the visible child. It is the hide argument of each show/hide swap and is restored
     * from saved state through resetTab.
     */
    int prePosition = 0;

    /**
     * Each branch highlights the chosen tab, shows its child while hiding mFragments[prePosition],
     * and records the new index. Only the first tab skips the swap when it is already visible.
     * With "broadcast_control" equal to 1, the bar shows with linear_down 65dp tall on tabs one
     * and four and 130dp on tab two; tab three and the animation view always hide it.
     */
    @OnClick({R.id.rl_tab1, R.id.rl_tab2, R.id.rl_tab3, R.id.rl_tab4,R.id.rl_animation})
    public void buttonClick(View view) {

        switch (view.getId()) {
            case R.id.rl_animation:
                System.out.println("rl_animation rl_animation");
                // The animation view opens the same child as tab three and sets the bar the same
                // way.
                selectTabThree();
                showHideFragment(mFragments[THIRD], mFragments[prePosition]);
                prePosition = THIRD;

                ll_bottom_container.setVisibility(View.GONE);
                break;
            case R.id.rl_tab1:
                selectTabOne();
                if (prePosition != FIRST) {
                    showHideFragment(mFragments[FIRST], mFragments[prePosition]);
                }
                prePosition = FIRST;

                // A missing "broadcast_control" key reads as 0, which hides the bar.
                if  (1 == myShareSP.get("broadcast_control", 0)){
                    ll_bottom_container.setVisibility(View.VISIBLE);

                    ViewGroup.LayoutParams ps =  linear_down.getLayoutParams();
                    // dp2px converts 65dp to pixels for this screen's density before it is set as
                    // linear_down's height.
                    ps.height = DensityUtils.dp2px(getActivity(), 65);
                    linear_down.setLayoutParams(ps);
                } else {
                    ll_bottom_container.setVisibility(View.GONE);
                }

                break;
            case R.id.rl_tab2:
                System.out.println("rl_tab2");
                selectTabTwo();
                showHideFragment(mFragments[SECOND], mFragments[prePosition]);
                prePosition = SECOND;

                if  (1 == myShareSP.get("broadcast_control", 0)){
                    ll_bottom_container.setVisibility(View.VISIBLE);

                    ViewGroup.LayoutParams ps =  linear_down.getLayoutParams();
                    // Tab two gets a 130dp linear_down, twice the height used for tabs one and
                    // four.
                    ps.height = DensityUtils.dp2px(getActivity(), 130);
                    linear_down.setLayoutParams(ps);
                } else {
                    ll_bottom_container.setVisibility(View.GONE);
                }
                break;
            case R.id.rl_tab3:
                selectTabThree();
                showHideFragment(mFragments[THIRD], mFragments[prePosition]);
                prePosition = THIRD;

                ll_bottom_container.setVisibility(View.GONE);
                break;
            case R.id.rl_tab4:
                selectTabFour();
                showHideFragment(mFragments[FOUR], mFragments[prePosition]);
                prePosition = FOUR;

                if  (1 == myShareSP.get("broadcast_control", 0)){
                    ll_bottom_container.setVisibility(View.VISIBLE);

                    ViewGroup.LayoutParams ps =  linear_down.getLayoutParams();
                    ps.height = DensityUtils.dp2px(getActivity(), 65);
                    linear_down.setLayoutParams(ps);
                } else {
                    ll_bottom_container.setVisibility(View.GONE);
                }
                break;
        }

    }

    /**
     * Updates the field and the highlight only. A value outside 0..3 is still stored in
     * prePosition but leaves the highlight unchanged.
     */
    public void resetTab(int prePosition) {
        this.prePosition = prePosition;

        switch (prePosition) {
            case FIRST:
                selectTabOne();
                break;
            case SECOND:
                selectTabTwo();
                break;
            case THIRD:
                selectTabThree();
                break;
            case FOUR:
                selectTabFour();
                break;
        }

    }

    /**
     * Receives every posted event type and dispatches by instanceof. Other types are ignored, and so
     * is every event that comes after onDestroyView unbound the views.
     */
    @Subscribe
    public void onEvent(Object object){
        if (ll_bottom_container == null) {
            return;
        }
        // Logout returns to the first tab but leaves the bar's visibility as it was.
        if (object instanceof LoginOutEvent){
            System.out.println("LoginOutEvent");
            selectTabOne();
            if (prePosition != FIRST) {
                showHideFragment(mFragments[FIRST], mFragments[prePosition]);
            }
            prePosition = FIRST;

        } else if(object instanceof LiveSoundStartTwo){
            System.out.println("LiveSoundStartTwo object object");

            // Live sound starting hides the bar whatever tab is visible.
            ll_bottom_container.setVisibility(View.GONE);

        } else if(object instanceof LiveSoundPauseTwo){

            System.out.println("LiveSoundPauseTwo");
            // On pause the bar returns to the per-tab layout buttonClick uses, 65dp for tabs one
            // and four and 130dp for tab two, without checking "broadcast_control".
            if (THIRD == prePosition){
                ll_bottom_container.setVisibility(View.GONE);

            } else if (FIRST == prePosition || FOUR == prePosition) {
                ll_bottom_container.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams ps =  linear_down.getLayoutParams();
                ps.height = DensityUtils.dp2px(getActivity(), 65);
                linear_down.setLayoutParams(ps);
            } else if (SECOND == prePosition) {
                ll_bottom_container.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams ps =  linear_down.getLayoutParams();
                ps.height = DensityUtils.dp2px(getActivity(), 130);
                linear_down.setLayoutParams(ps);
            }


        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here ends the delivery that onCreate started.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Highlights tab one with the red icon and colour and turns the other three gray. The other
     * select methods differ only in which tab is highlighted.
     */
    private void selectTabOne() {
        iv_tab1.setBackgroundResource(R.mipmap.tab1on);
        tv_tab1.setTextColor(getResources().getColor(R.color.main_color_red));

        iv_tab2.setBackgroundResource(R.mipmap.tab2off);
        tv_tab2.setTextColor(getResources().getColor(R.color.main_color_gray));

        iv_tab3.setBackgroundResource(R.mipmap.tab3off);
        tv_tab3.setTextColor(getResources().getColor(R.color.main_color_gray));

        iv_tab4.setBackgroundResource(R.mipmap.tab4off);
        tv_tab4.setTextColor(getResources().getColor(R.color.main_color_gray));
    }

    private void selectTabTwo() {
        iv_tab1.setBackgroundResource(R.mipmap.tab1off);
        tv_tab1.setTextColor(getResources().getColor(R.color.main_color_gray));

        iv_tab2.setBackgroundResource(R.mipmap.tab2on);
        tv_tab2.setTextColor(getResources().getColor(R.color.main_color_red));

        iv_tab3.setBackgroundResource(R.mipmap.tab3off);
        tv_tab3.setTextColor(getResources().getColor(R.color.main_color_gray));

        iv_tab4.setBackgroundResource(R.mipmap.tab4off);
        tv_tab4.setTextColor(getResources().getColor(R.color.main_color_gray));
    }

    private void selectTabThree() {
        iv_tab1.setBackgroundResource(R.mipmap.tab1off);
        tv_tab1.setTextColor(getResources().getColor(R.color.main_color_gray));

        iv_tab2.setBackgroundResource(R.mipmap.tab2off);
        tv_tab2.setTextColor(getResources().getColor(R.color.main_color_gray));

        iv_tab3.setBackgroundResource(R.mipmap.tab3on);
        tv_tab3.setTextColor(getResources().getColor(R.color.main_color_red));

        iv_tab4.setBackgroundResource(R.mipmap.tab4off);
        tv_tab4.setTextColor(getResources().getColor(R.color.main_color_gray));
    }

    private void selectTabFour() {
        iv_tab1.setBackgroundResource(R.mipmap.tab1off);
        tv_tab1.setTextColor(getResources().getColor(R.color.main_color_gray));

        iv_tab2.setBackgroundResource(R.mipmap.tab2off);
        tv_tab2.setTextColor(getResources().getColor(R.color.main_color_gray));

        iv_tab3.setBackgroundResource(R.mipmap.tab3off);
        tv_tab3.setTextColor(getResources().getColor(R.color.main_color_gray));

        iv_tab4.setBackgroundResource(R.mipmap.tab4on);
        tv_tab4.setTextColor(getResources().getColor(R.color.main_color_red));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Written before the superclass call and read back in onActivityCreated.
        outState.putInt("prePosition", prePosition);
        super.onSaveInstanceState(outState);
    }



    /**
     * Set from the version response and read only by processVersion.
     */
    private VersionBean versionBean;

    /**
     * POSTs the installed version name, client type "1", the device UUID and the token. The
     * response is parsed into versionBean and then checked by processVersion.
     */
    private void getVersion() {
        HttpUtils.build(getContext()).load("/index/version/index")
                .param("client_version", AndroidUtil.getVersionName(getContext()))
                .param("client_type", "1")
                .param("client_id", AndroidUtil.getDeviceUUID(getContext()))
                .headerToken()
                .postString(new StringCallback() {

                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        Logger.i("版本检查失败：");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("版本检查结果：" + response);
                        versionBean = new Gson().fromJson(response, VersionBean.class);
                        processVersion();
                    }
                });
    }

    private void processVersion() {
        // With no data there is nothing to compare, and with the fragment detached there is nowhere
        // to show the dialog, so none is shown.
        if (versionBean == null || versionBean.data == null || getActivity() == null) {
            return;
        }
        // This is plain string equality with the installed version name, so any textual difference
        // from the server's value opens the dialog, whether the server's version is newer or not.
        if (versionBean.data.client_version.equals(AndroidUtil.getVersionName(getContext()))) {
            // 已经是最新版本
        } else {
            UpdateDialog updateDialog = new UpdateDialog();
            // The dialog cannot be cancelled, so it stays open until its own controls close it.
            updateDialog.setCancelable(false);
            updateDialog.setVersionBean(versionBean);
            // Uses the activity's platform FragmentManager, as UpdateDialog is a platform
            // DialogFragment. An answer that comes while the app is in the background is
            // committed allowing state loss, and the dialog shows on return.
            FragmentTransaction transaction = getActivity().getFragmentManager().beginTransaction();
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
            transaction.add(updateDialog, "UpdateDialog").commitAllowingStateLoss();
        }
    }
}
