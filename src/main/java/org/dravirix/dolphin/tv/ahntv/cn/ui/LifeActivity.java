/*
 * Shows a grid of items from the /life/index endpoint. initData sets up the back button and an
 * adapter over mList, then requests data once. The response callback replaces mList in place and
 * refreshes the grid, or shows the server's message when the resultCode is not "000". The back
 * button is the only click handled.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.LifeAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;
import org.dravirix.dolphin.tv.ahntv.cn.bean.LifeBean;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;

public class LifeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.gridview)
    GridView gridview;
    LifeAdapter lifeAdapter;
    LifeBean lifeBean;
    /**
     * Shared with lifeAdapter; always cleared and refilled rather than replaced, so the adapter
     * sees updates.
     */
    private List<LifeBean.DataBean> mList = new ArrayList<>();

    /**
     * Left empty, so this screen applies no default header color, unlike the other screens here
     * that call addDefaultHeadColor2.
     */
    @Override
    protected void addHeadColor() {

    }

    @Override
    protected void initData() {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        imgBack.setOnClickListener(this);
        lifeAdapter = new LifeAdapter(this, mList);
        gridview.setAdapter(lifeAdapter);
        getDate();
    }

    private void getDate() {
        HttpUtils.build(this)
                .load("/life/index")
                .headerToken()
                .get(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Network failures are only logged and the grid stays as it was.
                        Logger.i("生活数据：" + e.getMessage());
                        e.printStackTrace();
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("生活数据----：" + response);
                        try {
                            lifeBean = new Gson().fromJson(response, LifeBean.class);
                            // A null resultCode throws here and lands in the empty catch, leaving
                            // the grid unchanged.
                            if (lifeBean.getResultCode().equals("000")) {
                                lifeBean = new Gson().fromJson(response, LifeBean.class);
                                mList.clear();
                                // A success with no data array clears the grid rather than keeping
                                // the old rows.
                                if (lifeBean.getData() != null) {
                                    mList.addAll(lifeBean.getData());
                                }
                                lifeAdapter.notifyDataSetChanged();
                            } else {
                                // Any non-"000" code shows the message from the body and leaves
                                // the grid unchanged.
                                ToastUtils.showShort(lifeBean.getMessage());
                            }
                        } catch (Exception e) {
                        }
                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                onBackPressed();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_life;
    }
}
