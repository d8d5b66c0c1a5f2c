/*
 * Shows a grid of entries fetched from /goverment/unit/getNav with the token header. initData
 * wires the back image, attaches ZhengwuAdapter to mList and then starts the request. The callback
 * parses the JSON with Gson into lifeBean, replaces the contents of mList and redraws the grid. A
 * failed request is only logged, and the grid keeps what it showed before.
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
import org.dravirix.dolphin.tv.ahntv.cn.adapter.ZhengwuAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;
import org.dravirix.dolphin.tv.ahntv.cn.bean.LifeBean;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;

public class ZhengWuActivity extends BaseActivity implements View.OnClickListener {


    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.gridview)
    GridView gridview;


    /**
     * Refilled in place and never reassigned, so the object passed to ZhengwuAdapter in initData
     * is always the one that changes.
     */
    private List<LifeBean.DataBean> mList = new ArrayList<>();

    ZhengwuAdapter zhengwuAdapter;


    @Override
    protected void addHeadColor() {

    }

    @Override
    protected void initData() {
        imgBack.setOnClickListener(this);
        zhengwuAdapter = new ZhengwuAdapter(this,mList);
        gridview.setAdapter(zhengwuAdapter);
        // Runs after the adapter is set, so the callback always has an adapter to notify.
        getDate();
    }

    @Override
    protected int getContentLayout() {

        return R.layout.activity_zhengwu;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.img_back:
                onBackPressed();
                break;

            default:
                break;
        }
    }
    /**
     * Holds the last parsed response.
     */
    LifeBean lifeBean;

    /**
     * 数据请求
     */
    private void getDate() {

        HttpUtils.build(ZhengWuActivity.this).load("/goverment/unit/getNav").headerToken().get(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Only logs the failure; no toast is shown.
                Logger.i("政务数据：" + e.getMessage());
                e.printStackTrace();


            }


            @Override
            public void onResponse(String response, int id) {

                Logger.i("政务数据----：" + response);
                try {

                    lifeBean = new Gson().fromJson(response,LifeBean.class);

                    // "000" marks success; any other code shows the server message as a toast. Bad
                    // JSON or a null code ends in the catch, which logs it and shows an error toast.
                    if(lifeBean.getResultCode().equals("000") ){

                        lifeBean = new Gson().fromJson(response,LifeBean.class);


                            // Clearing before addAll replaces the old entries, so a repeated
                            // response does not duplicate them. A null data list makes addAll
                            // throw, which lands in the catch.
                            mList.clear();
                            mList.addAll(  lifeBean.getData());
                        zhengwuAdapter.notifyDataSetChanged();



                    }else {
                        ToastUtils.showShort(lifeBean.getMessage());
                    }


                } catch (Exception e) {
                    Logger.e(e, "政务数据解析失败");
                    // Redraws with whatever mList now holds, which may already be empty if addAll
                    // failed after the clear.
                    zhengwuAdapter.notifyDataSetChanged();
                    ToastUtils.showShort("数据加载失败");
                }

            }
        });


    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields once the base onCreate has run.
        ButterKnife.bind(this);
    }

}
