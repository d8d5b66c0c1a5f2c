/*
 * Shows a vertical list of videos from the home video list endpoint, with pull-to-refresh.
 * initData wires the back button, installs the refresh handler, then builds the adapter over the
 * shared data list and issues the first request. Each successful response replaces the contents of
 * data and notifies the adapter. Every request, first load or refresh, asks for count 10 and the
 * current page, which starts at 1.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.VGAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;
import org.dravirix.dolphin.tv.ahntv.cn.bean.JianJieBean;
import org.dravirix.dolphin.tv.ahntv.cn.bean.VGMultipleItem;
import org.dravirix.dolphin.tv.ahntv.cn.bean.VideoListBean;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;

public class VGActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_back)
    ImageView imgBack;

    @BindView(R.id.rv_list)
    RecyclerView rvList;

    @BindView(R.id.swipeLayout)
    PtrClassicFrameLayout swipeLayout;
    /**
     * Shared with VGAdapter by reference and changed in place before notifyDataSetChanged, so it
     * must not be reassigned.
     */
    List<VGMultipleItem> data = new ArrayList<>();
    private VGAdapter vgAdapter;
    LinearLayoutManager layoutManager;
    VideoListBean videoListBean;
    private List<JianJieBean> videoList = new ArrayList<>();
    /**
     * Sent as the page parameter; nothing in this class changes it, so a refresh fetches page 1
     * again.
     */
    private int page = 1;

    @Override
    protected void initData() {
        imgBack.setOnClickListener(this);
        activity.getWindow().getDecorView()
                .setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        initRefresh();
        initView();
    }

    @Override
    protected void addHeadColor() {

    }

    private void initView() {
        vgAdapter = new VGAdapter(this, data);
        layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        rvList.setAdapter(vgAdapter);
        getDate(10 + "" , page + "");
    }

    private void initRefresh() {
        swipeLayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Allows the pull only when rvList is scrolled to its top; the check uses rvList
                // rather than the frame's content view.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, rvList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }
        });
        // Horizontal drags do not start a refresh.
        swipeLayout.disableWhenHorizontalMove(true);
    }

    private void refreshData() {
        // The worker thread only posts back to the UI thread, so getDate itself runs on the UI
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                VGActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getDate(10 + "" , page + "");
                    }
                });
            }
        }).start();
    }

    /**
     * Both values go straight into query parameters, for example count "10" and page "1".
     */
    private void getDate(String count , String page) {
        HttpUtils.build(this)
                .load("/index/index/homeVideoList")
                .param("count", count)
                .param("page", page)
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.i("V观包河："+e.getMessage());
                        e.printStackTrace();
                        // refreshComplete runs on both outcomes so the pull header closes either
                        // way.
                        swipeLayout.refreshComplete();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("V观包河："+response);
                        swipeLayout.refreshComplete();
                        try {
                            // Any parse failure or missing field lands in the empty catch. A code
                            // other than "000" leaves the list as it was.
                            videoListBean = new Gson().fromJson(response, VideoListBean.class);
                            if (videoListBean.getResultCode().equals("000")){
                                // a refresh reloads the same page, so replace the old items
                                data.clear();
                                for (int i = 0; i < videoListBean.getData().getData().size(); i++) {
                                    // Every item is created with type 1.
                                    data.add(new VGMultipleItem(1,videoListBean.getData().getData().get(i)));
                                }
                                vgAdapter.notifyDataSetChanged();
                            }
                        }catch (Exception e){

                        }


                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Only the back image registers this listener.
        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_vg;
    }

}
