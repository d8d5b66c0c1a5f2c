/*
 * Shows a live radio screen: it fetches broadcast data from "/live/live/radio", displays the title
 * and cover, and starts, restores or pauses the sound service according to the "broadcast_control"
 * cache (1 playing, 0 stopped, 2 paused). Pull-to-refresh, the tv_current text, a network-return
 * event and each QueryTime event all lead back to getMusicUrl, whose success path ends in
 * controlPlay. A background loop started in processBusiness starts QueryTimeService every 40 s
 * until onDestroyView clears testStart. When local time falls inside a cut-off slot, or a
 * StreamCut event arrives, sound and animation are stopped, another cover is shown and the play
 * button is disabled. The click handler, controlPlay and onEvent share currentPlaying,
 * ivAnimateDrawable and the cached state.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.zhibo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.SystemClock;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.squareup.picasso.Picasso;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.bean.BroadCastVO;
import org.dravirix.dolphin.tv.ahntv.cn.bean.RadioTime;
import org.dravirix.dolphin.tv.ahntv.cn.event.HomeAniEnd;
import org.dravirix.dolphin.tv.ahntv.cn.event.HomeAniStart;
import org.dravirix.dolphin.tv.ahntv.cn.event.LiveFinish;
import org.dravirix.dolphin.tv.ahntv.cn.event.LiveSoundPause;
import org.dravirix.dolphin.tv.ahntv.cn.event.LiveSoundPauseTwo;
import org.dravirix.dolphin.tv.ahntv.cn.event.LiveSoundStart;
import org.dravirix.dolphin.tv.ahntv.cn.event.LiveSoundStartTwo;
import org.dravirix.dolphin.tv.ahntv.cn.event.NetWorkHave;
import org.dravirix.dolphin.tv.ahntv.cn.event.NetWorkNotAvalable;
import org.dravirix.dolphin.tv.ahntv.cn.event.QueryTime;
import org.dravirix.dolphin.tv.ahntv.cn.event.StreamCut;
import org.dravirix.dolphin.tv.ahntv.cn.fragmentbase.BaseMainFragment;
import org.dravirix.dolphin.tv.ahntv.cn.global.GlobalParam;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.service.QueryTimeService;
import org.dravirix.dolphin.tv.ahntv.cn.taskframework.DCTaskMonitorCallBack;
import org.dravirix.dolphin.tv.ahntv.cn.util.DensityUtils;
import org.dravirix.dolphin.tv.ahntv.cn.util.NSharedPreferences;
import org.dravirix.dolphin.tv.ahntv.cn.util.SoundServiceCommand;
import org.json.JSONObject;

public class AudioFragment extends BaseMainFragment {

    @BindView(R.id.iv_animation)
    ImageView iv_animation;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_cast)
    ImageView iv_cast;
    @BindView(R.id.iv_play)
    ImageView iv_play;
    @BindView(R.id.ll_scrollview)
    ScrollView ll_scrollview;
    /**
     * Pull-to-refresh container; its handler starts refreshData, and each outcome of getMusicUrl
     * (success, error code, parse failure, request failure) calls refreshComplete to close the
     * header.
     */
    @BindView(R.id.fragment_ptr_home_ptr_frame)
    PtrFrameLayout mPtrFrameLayout;
    //播放动画对象
    AnimationDrawable ivAnimateDrawable;
    //广播图片宽度
    int imageWidth = 0;
    //缓存的播放状态 1 播放状态 0是停止播放 2是暂停
    int soundSwitch = 0;
    //异常情况暂停播放的标记
    boolean currentPlaying = false;
    // 缓存类
    NSharedPreferences myShareSP = null;

    /**
     * Takes no arguments, which is why getNeedArguments has nothing to read.
     */
    public static synchronized AudioFragment newInstance() {
        AudioFragment fragment = new AudioFragment();
        return fragment;
    }

    @Override
    protected int getLayoutView() {
        return R.layout.live_audio_main;
    }

    @Override
    protected void getNeedArguments(Bundle arguments) {

    }


    @Override
    protected void processBusiness() {
        // Cover images are resized to a square of 280 dp converted to pixels for this screen.
        imageWidth = DensityUtils.dp2px(getActivity(), 280);
        mPtrFrameLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pulling is allowed only when ll_scrollview is scrolled to its top; the scroll
                // view is checked in place of the content argument.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, ll_scrollview, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        // A mostly horizontal drag does not start the pull-down refresh.
        mPtrFrameLayout.disableWhenHorizontalMove(true);

        //每40秒启动一次查询时间的服务
        GlobalParam.num2 = 1;
        // The loop sleeps before acting, so the first service start comes 40 s after
        // processBusiness; an interrupt only prints a stack trace and the loop carries on.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // testStart is checked before and after each sleep, so after onDestroyView the
                // thread may wait up to 40 s more but starts no further service.
                while (testStart) {
                    try {
                        Thread.sleep(40000);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    //界面已销毁或已脱离Activity时不再启动服务
                    if (!testStart || getActivity() == null) {
                        break;
                    }
                    Intent msgIntent = new Intent(getActivity(), QueryTimeService.class);
                    getActivity().startService(msgIntent);
                }
            }
        }).start();

    }

    //刷新功能
    private void refreshData() {
        //1:先停止动画和声音服务
        if (ivAnimateDrawable != null) {
            // Nulling the drawable makes later code read a fresh background before animating
            // again.
            ivAnimateDrawable.stop();
            ivAnimateDrawable = null;
        }
        // The stream is restarted later, by controlPlay once the reload succeeds.
        SoundServiceCommand.stopLiveService(getActivity());
        // The 500 ms wait runs off the UI thread so the screen stays responsive.
        new Thread(new Runnable() {
            @Override
            public void run() {
                //延时500毫秒。主要为了声音完全停止后起动
                SystemClock.sleep(500);
                final Activity activity = getActivity();
                // If the fragment was detached during the wait, the reload is dropped.
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        myShareSP = NSharedPreferences.getInstance(getActivity());
                        // Resetting the cache to 0 makes controlPlay take its start branch, so a
                        // successful reload outside a cut-off slot calls startLiveSound again
                        // rather than keeping a paused state.
                        myShareSP.update("broadcast_control", 0);
                        //3:从新获取一次网络数据
                        getMusicUrl();
                    }
                });
            }
        }).start();
    }

    //从新获取一次网络数据的网络请求
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        System.out.println("onLazyInitView four");
        // The first data load happens here, not in processBusiness.
        getMusicUrl();
    }

    //判断时间段是不是正常
    public boolean judgeCurrentTime(RadioTime rt) {
        // Local time is formatted as HH:mm (e.g. 14:05) and compared as strings with rt.start and
        // rt.end, which orders like time only when both bounds use the same zero-padded HH:mm
        // form.
        String time1 = mFormat2.format(new Date(System.currentTimeMillis()));//获取本机时间
        System.out.println("time1---:" + time1);
        int result1 = time1.compareTo(rt.start);
        int result2 = time1.compareTo(rt.end);
        System.out.println("result1---:" + result1);
        System.out.println("result2---:" + result2);
        // Both bounds are exclusive: with 12:00–13:00, 12:00 and 13:00 give false and 12:30 gives
        // true. For 23:00–01:00 no string is both above 23:00 and below 01:00, so it never
        // matches.
        return (result1 > 0) && (result2 < 0);
    }


    @OnClick({R.id.iv_play, R.id.tv_current})
    public void onViewClick(View mView) {

        switch (mView.getId()) {
            case R.id.tv_current:
                // Same path as pulling down: autoRefresh shows the header and reaches
                // onRefreshBegin, then refreshData.
                mPtrFrameLayout.autoRefresh();
                break;
            case R.id.iv_play:
                myShareSP = NSharedPreferences.getInstance(getActivity());
                // currentPlaying picks the direction: true pauses (command 2, cache 2, animation
                // stopped, play icon), false resumes (command 3, cache 1, animation restarted,
                // pause icon).
                if (currentPlaying) {
                    currentPlaying = false;
                    SoundServiceCommand.controlLiveSound(getActivity(), 2);
                    myShareSP.update("broadcast_control", 2);
                    if (ivAnimateDrawable != null) {
                        ivAnimateDrawable.stop();
                    }
                    EventBus.getDefault().post(new HomeAniEnd());
                    iv_play.setImageResource(R.mipmap.live_btn_music_play);
                    EventBus.getDefault().post(new LiveSoundStart());
                } else {
                    currentPlaying = true;
                    SoundServiceCommand.controlLiveSound(getActivity(), 3);
                    myShareSP.update("broadcast_control", 1);
                    // The background is set again before being read because ivAnimateDrawable may
                    // have been nulled by a refresh or stop.
                    iv_animation.setBackgroundResource(R.drawable.animation_broad);
                    ivAnimateDrawable = (AnimationDrawable) iv_animation.getBackground();
                    ivAnimateDrawable.start();
                    EventBus.getDefault().post(new HomeAniStart());
                    iv_play.setImageResource(R.mipmap.live_btn_music_pause);
                    EventBus.getDefault().post(new LiveSoundPause());
                }
                break;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        System.out.println("radio onDestroyView");
        // Lets the 40 s polling loop exit at its next check.
        testStart = false;
        GlobalParam.num2 = -1;
        //删除动态数据
        if (ivAnimateDrawable != null) {
            ivAnimateDrawable.stop();
            ivAnimateDrawable = null;
        }
    }


    /**
     * Stream address from the last successful response, passed to startLiveSound by controlPlay.
     */
    String testUrl = "";
    boolean testStart = true;
    SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    SimpleDateFormat mFormat2 = new SimpleDateFormat("HH:mm");
    /**
     * True when the last slot check found the current time inside a cut-off slot.
     */
    boolean listenTime = false;
    /**
     * Last parsed response, kept so StreamCut can show its default_frontcover; stays null until a
     * response succeeds.
     */
    BroadCastVO dataCopy = null;

    private void getMusicUrl() {
        // handleDone and handleFailed switch to the UI thread with runOnUiThread before touching
        // any view.
        new DCTaskMonitorCallBack(getActivity(), false, "加载中…") {

            @Override
            protected void handleDone(final Object obj) {
                final String result = (String) obj;
                System.out.println("getMusicUrl-:" + result);
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        try {
                            JSONObject jo = new JSONObject(result);
                            String resultCode = jo.optString("resultCode", "");
                            // Only resultCode "000" counts as success; any other code just closes
                            // the refresh header and logs the message.
                            if ("000".equals(resultCode)) {
                                try {
                                    //把加载结束的渐隐动画放在成功回调中。放到拿到数据结果中。
                                    mPtrFrameLayout.refreshComplete();
                                    // Reset before the loop so an empty slot list counts as a
                                    // normal period.
                                    listenTime = false;//标识符默认是正常时间段
                                    try {
                                        BroadCastVO vo = JSON.parseObject(jo.getString("data"), BroadCastVO.class);
                                        dataCopy = vo;
                                        List<RadioTime> listRt = vo.getCut_off();
                                        // Slots are checked in order and the first one containing
                                        // the current time ends the loop with break, leaving
                                        // listenTime true; otherwise it keeps the false from the
                                        // last check. If getCut_off returns null, the outer catch
                                        // skips cover, title and controlPlay.
                                        for (RadioTime rt : listRt) {
                                            System.out.println("rt--:" + rt);
                                            listenTime = judgeCurrentTime(rt);
                                            try {
                                                if (listenTime) {
                                                    System.out.println("不是正常时间段");
                                                    // The slot's own frontcover is shown in place of the
                                                    // channel cover.
                                                    Picasso.with(AudioFragment.this.getActivity())
                                                            .load(rt.frontcover)
                                                            .placeholder(R.mipmap.my_default_use)
                                                            .error(R.mipmap.my_default_use)
                                                            .config(Bitmap.Config.RGB_565)
                                                            .resize(imageWidth, imageWidth)
                                                            .centerCrop()
                                                            .into(iv_cast);
                                                    //时间段异常停止以前的播放。默认显示图片
                                                    if (ivAnimateDrawable != null) {
                                                        ivAnimateDrawable.stop();
                                                        ivAnimateDrawable = null;
                                                    }
                                                    SoundServiceCommand.stopLiveService(getActivity());
                                                    // Setting currentPlaying to true makes the block
                                                    // below always run, so cache state 2 is saved;
                                                    // controlPlay then reads 2 and only shows the play
                                                    // icon without starting sound.
                                                    currentPlaying = true;
                                                    if (currentPlaying) {
                                                        currentPlaying = false;
                                                        SoundServiceCommand.controlLiveSound(getActivity(), 2);
                                                        myShareSP = NSharedPreferences.getInstance(getActivity());
                                                        myShareSP.update("broadcast_control", 2);
                                                        EventBus.getDefault().post(new HomeAniEnd());
                                                        iv_play.setImageResource(R.mipmap.live_btn_music_play);
                                                        EventBus.getDefault().post(new LiveSoundStart());
                                                    }
                                                    // The button stays disabled until a later response
                                                    // finds no active slot.
                                                    iv_play.setEnabled(false);//异常时间段。播放按钮不工作。
                                                    break;
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                        //正常时间段不需要执行break
                                        if (!listenTime) {
                                            System.out.println("正常时间段");
                                            iv_play.setEnabled(true);//正常时间段播放按钮工作
                                            Picasso.with(AudioFragment.this.getActivity())
                                                    .load(vo.getFrontcover())
                                                    .placeholder(R.mipmap.my_default_use)
                                                    .error(R.mipmap.my_default_use)
                                                    .config(Bitmap.Config.RGB_565)
                                                    .resize(imageWidth, imageWidth)
                                                    .centerCrop()
                                                    .into(iv_cast);
                                        }
                                        tv_title.setText(vo.getTitle());
                                        testUrl = vo.getPlay_url();
                                        // Runs in both periods; in a cut-off slot it reads the
                                        // state 2 just stored.
                                        controlPlay();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                mPtrFrameLayout.refreshComplete();
                                String msg = jo.getString("message");
                                System.out.println("msg--:" + msg);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // A malformed body still closes the refresh header.
                            mPtrFrameLayout.refreshComplete();
                        }
                    }
                });
            }

            @Override
            protected void handleFailed(Throwable e) {
                e.printStackTrace();
                System.out.println("ThrowableThrowable ");
                getActivity().runOnUiThread(new Runnable() {
                    public void run() {
                        //如果出现异常。把加载结束的动画放在失败的回调中执行。
                        mPtrFrameLayout.refreshComplete();
                    }
                });
            }

        }.executeTaskOnMonitor(new Callable<Object>() {

            @Override
            public Object call() throws Exception {
                try {
                    // Synchronous request with the token header on the task thread; any Throwable,
                    // Errors included, is wrapped so call() can throw it as an Exception.
                    return HttpUtils.build(getActivity()).load("/live/live/radio").headerToken().getString_Sync();
                } catch (Throwable e) {
                    throw new Exception(e);
                }
            }
        });
    }

    //初始化数据，控制播放或者暂停
    private void controlPlay() {
        //根据缓存的状态决定播放或者暂停
        myShareSP = NSharedPreferences.getInstance(getActivity());
        // Defaults to 0 when nothing is cached, so the first load starts playback.
        soundSwitch = myShareSP.get("broadcast_control", 0);
        System.out.println("soundSwitch--:" + soundSwitch);
        // currentPlaying ends true after states 1 and 0 and false after 2; any other cached value
        // leaves it true and the icons unchanged.
        currentPlaying = true;
        // State 1 means sound is already playing, so only the pause icon and animation are
        // restored and no start command is sent.
        if (soundSwitch == 1) {
            iv_play.setImageResource(R.mipmap.live_btn_music_pause);
            iv_animation.setBackgroundResource(R.drawable.animation_broad);
            ivAnimateDrawable = (AnimationDrawable) iv_animation.getBackground();
            ivAnimateDrawable.start();
        } else if (soundSwitch == 0) {
            iv_play.setImageResource(R.mipmap.live_btn_music_pause);
            myShareSP.update("broadcast_control", 1);
            // State 1 is saved before starting, so a later controlPlay with the same cache takes
            // the state-1 branch and does not start a second stream.
            SoundServiceCommand.startLiveSound(getActivity(), testUrl);
            //添加动画
            iv_animation.setBackgroundResource(R.drawable.animation_broad);
            ivAnimateDrawable = (AnimationDrawable) iv_animation.getBackground();
            ivAnimateDrawable.start();
            System.out.println("start sound 00000000000000000");
            EventBus.getDefault().post(new HomeAniStart());
            //播放声音打开之后延时两秒再发送通知
            new Thread(new Runnable() {
                @Override
                public void run() {
                    SystemClock.sleep(2000);
                    System.out.println("send pause");
                    EventBus.getDefault().post(new LiveSoundPause());
                }
            }).start();
        } else if (soundSwitch == 2) {
            iv_play.setImageResource(R.mipmap.live_btn_music_play);
            currentPlaying = false;
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final Object event) {
        // Delivered on the main thread, so views are updated directly. The two "Two" events change
        // icon, animation and currentPlaying but leave broadcast_control and the sound service
        // untouched.
        if (event instanceof LiveSoundStartTwo) {
            currentPlaying = false;
            ivAnimateDrawable.stop();
            EventBus.getDefault().post(new HomeAniEnd());
            iv_play.setImageResource(R.drawable.live_btn_music_play);
        } else if (event instanceof LiveSoundPauseTwo) {
            currentPlaying = true;
            iv_animation.setBackgroundResource(R.drawable.animation_broad);
            ivAnimateDrawable = (AnimationDrawable) iv_animation.getBackground();
            ivAnimateDrawable.start();
            EventBus.getDefault().post(new HomeAniStart());
            iv_play.setImageResource(R.drawable.live_btn_music_pause);
        } else if (event instanceof LiveFinish) {
            //此界面不处理该事件
        } else if (event instanceof NetWorkNotAvalable) {
            System.out.println("断网了");
            //弹框提示网络断开
            showDialog();
        } else if (event instanceof NetWorkHave) {
            System.out.println("有网络了");
            //网络恢复后延时重新加载一次数据
            mPtrFrameLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mPtrFrameLayout.autoRefresh();
                }
            }, 500);
        } else if (event instanceof QueryTime) {
            System.out.println("QueryTime  call event");
            // Reloads without stopping sound or resetting the cache, so the slot check runs on
            // fresh data and the stored state decides what controlPlay does.
            getMusicUrl();
        } else if (event instanceof StreamCut) {
            System.out.println("StreamCut  StreamCut StreamCut");
            //停止服务
            if (dataCopy != null) {
                // Without an earlier successful response the current cover stays.
                Picasso.with(getActivity())
                        .load(dataCopy.default_frontcover)
                        .placeholder(R.mipmap.my_default_use)
                        .error(R.mipmap.my_default_use)
                        .config(Bitmap.Config.RGB_565)
                        .resize(imageWidth, imageWidth)
                        .centerCrop()
                        .into(iv_cast);
            }

            if (ivAnimateDrawable != null) {
                ivAnimateDrawable.stop();
                ivAnimateDrawable = null;
            }
            SoundServiceCommand.stopLiveService(getActivity());
            // Cache and icon change only if sound was marked playing; the button is disabled
            // either way until a response with no active slot enables it.
            if (currentPlaying) {
                currentPlaying = false;
                SoundServiceCommand.controlLiveSound(getActivity(), 2);
                myShareSP.update("broadcast_control", 2);
                EventBus.getDefault().post(new HomeAniEnd());
                iv_play.setImageResource(R.mipmap.live_btn_music_play);
                EventBus.getDefault().post(new LiveSoundStart());
            }
            iv_play.setEnabled(false);
        }
    }

    //网络断开提示框
    private void showDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle("网络断开?");
        builder.setMessage("请重新连接网络后下拉当前页面或点击左下角按钮,刷新试试");
        builder.setPositiveButton("知道了", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // getButton returns the button only once the dialog has been shown, so the colour is set
        // after show().
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(Color.parseColor("#ea5024"));
    }


}
