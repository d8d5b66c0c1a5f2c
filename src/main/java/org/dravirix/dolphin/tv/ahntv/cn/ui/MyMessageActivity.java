/*
 * Shows three notice rows, each with its newest item, a time and an unread badge, and reloads them
 * on every resume and on pull-down. getData makes four presenter requests: one for all three
 * unread counts and one per row for its latest notice. The View callbacks below each fill one
 * part: processMessageData sets the badges, and there is one process_ method per row. Clicking a
 * row opens the matching notice list.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.content.Intent;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseMVPDaggerActivity;
import org.dravirix.dolphin.tv.ahntv.cn.bean.HuDongBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.MessListVO;
import org.dravirix.dolphin.tv.ahntv.cn.bean.SystemMsg;
import org.dravirix.dolphin.tv.ahntv.cn.bean.SystemNotify;
import org.dravirix.dolphin.tv.ahntv.cn.contract.MyMessageContract;
import org.dravirix.dolphin.tv.ahntv.cn.presenter.MyMessagePresenter;
import org.dravirix.dolphin.tv.ahntv.cn.util.ToastUtils;

/**
 * 我的消息. One row each for interaction, live-appointment and system notices, with the newest
 * notice and the unread count; each row opens its full list.
 */
public class MyMessageActivity extends BaseMVPDaggerActivity<MyMessagePresenter> implements MyMessageContract.View {

    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    @BindView(R.id.ll_scrollview)
    ScrollView ll_scrollview;
    @BindView(R.id.tv_hudong_content)
    TextView tv_hudong_content;
    @BindView(R.id.tv_hudong_time)
    TextView tv_hudong_time;
    @BindView(R.id.tv_hudong_num)
    TextView tv_hudong_num;
    @BindView(R.id.tv_live_content)
    TextView tv_live_content;
    @BindView(R.id.tv_live_time)
    TextView tv_live_time;
    @BindView(R.id.tv_live_num)
    TextView tv_live_num;
    @BindView(R.id.tv_system_content)
    TextView tv_system_content;
    @BindView(R.id.tv_system_time)
    TextView tv_system_time;
    @BindView(R.id.tv_system_num)
    TextView tv_system_num;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initInject() {
        // initData and getData call mPresenter without a null check, so it must be set before
        // either runs.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initData() {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // The presenter gets the activity before any request, since getData can run from onResume
        // or from a pull.
        mPresenter.setContext(activity);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Checks the inner scroll view rather than the frame's content view, so a pull
                // only starts a refresh when that scroll view is at its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, ll_scrollview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                getData();
            }
        });
        // A mostly horizontal drag is not taken as a pull, which leaves horizontal gestures to the
        // content.
        mPtrFrameLayout.disableWhenHorizontalMove(true);
    }

    /**
     * Loaded on every resume, so returning from a list that was cleared shows the new state.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    private void getData() {
        // Asks for the unread counts first, then for the latest interaction, live and system
        // notices.
        mPresenter.getMessageList();
        mPresenter.getHuDongData();
        mPresenter.getLiveData();
        mPresenter.getSystemData();
    }

    @OnClick({R.id.rl_back, R.id.rl_hudong, R.id.rl_live, R.id.rl_system})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.rl_hudong:
                startActivity(new Intent(activity, HuDongNotifyActivity.class));
                break;
            case R.id.rl_live:
                startActivity(new Intent(activity, LiveNotifyActivity.class));
                break;
            case R.id.rl_system:
                startActivity(new Intent(activity, SystemNotifyActivity.class));
                break;
        }
    }

    @Override
    public void processMessageData(MessListVO.DataBean data) {
        // A null payload leaves the current badges as they are.
        if (data == null) {
            return;
        }
        showNum(tv_hudong_num, data.getInteractNotice());
        showNum(tv_live_num, data.getAppointmentNotice());
        showNum(tv_system_num, data.getSystemNotice());
    }

    /**
     * A count of 0 hides the badge.
     */
    private void showNum(TextView textView, int num) {
        // Any num of 0 or below, negatives included, sets GONE, so the badge takes no space.
        if (num > 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(String.valueOf(num));
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    @Override
    public void process_HuDongData(HuDongBean bean) {
        // With at least one user, the line reads the first user's nickname, a full-width colon,
        // then the content. With no users, only the content shows.
        if (bean.getUser() != null && bean.getUser().size() > 0) {
            tv_hudong_content.setText(bean.getUser().get(0).nick_name + "：" + bean.content);
        } else {
            tv_hudong_content.setText(bean.content);
        }
        tv_hudong_time.setText(bean.update_time);
    }

    @Override
    public void process_LiveData(SystemNotify bean) {
        // The text is 您预约的"title"将在duration后开始, with bean.duration inserted as the string the bean
        // holds.
        tv_live_content.setText("您预约的\"" + bean.title + "\"将在" + bean.duration + "后开始");
        tv_live_time.setText(bean.start_time);
    }

    @Override
    public void process_SystemData(SystemMsg bean) {
        tv_system_content.setText(bean.getContent());
        tv_system_time.setText(bean.getCreate_time());
    }

    @Override
    public void refreshComplete() {
        // Ends the pull-to-refresh animation. Nothing else here ends it, so a pull stays open
        // until this is called.
        mPtrFrameLayout.refreshComplete();
    }

    @Override
    public void startLoading() {

    }

    @Override
    public void finishLoading() {

    }

    @Override
    public void showErrorMsg(String msg) {
        ToastUtils.showLong(activity, msg);
    }

    @Override
    public void showSuccessMsg(String msg) {

    }
}
