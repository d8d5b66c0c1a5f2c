/*
 * Shows the activity_foot layout with a light status bar; its only behavior is that tapping the
 * back image performs the normal back action.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;

public class FootActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.img_back)
    ImageView imgBack;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_foot;
    }

    @Override
    protected void addHeadColor() {
    }

    @Override
    protected void initData() {
        imgBack.setOnClickListener(this);
        // Setting this flag alone clears any other system UI visibility flags on the decor view
        // and asks for dark status-bar icons.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        initView();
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

    private void initView() {
    }
}
