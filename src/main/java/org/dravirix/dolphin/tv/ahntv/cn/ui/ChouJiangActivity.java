/*
 * Shows the activity_choujiang layout and binds its back image with ButterKnife. In initData it
 * sets a light status bar and routes back-image clicks through onClick to onBackPressed.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;

public class ChouJiangActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_back)
    ImageView imgBack;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_choujiang;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);//绑定ButterKnife
    }

    @Override
    protected void addHeadColor() {

    }

    private void initView() {

    }

    @Override
    protected void initData() {
        // setSystemUiVisibility sets the whole flag value, so any other system UI flags on the
        // decor view are replaced by this one.
        activity.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        // imgBack is filled only by ButterKnife.bind in onCreate; if initData runs before that,
        // this line throws NullPointerException.
        imgBack.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.img_back:
                onBackPressed();
                break;
                // Clicks from any other view are ignored.
                default:
                    break;
        }
    }
}
