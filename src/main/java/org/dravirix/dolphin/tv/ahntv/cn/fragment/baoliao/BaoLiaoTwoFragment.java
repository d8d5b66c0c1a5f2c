/*
 * Inflates frag_baoliao2 and opens the publish screen from iv_edit, but builds no list.
 * processBusiness is empty, and onLazyInitView only calls the base method and logs, so no layout
 * manager or adapter is ever set on mRecyclerView.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.baoliao;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.BaoLiaoMainTwoAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.bean.BaoLiaoMainBean;
import org.dravirix.dolphin.tv.ahntv.cn.fragmentbase.BaseMainFragment;
import org.dravirix.dolphin.tv.ahntv.cn.ui.BaoLiaoPublishActivity;

public class BaoLiaoTwoFragment extends BaseMainFragment {
    @BindView(R.id.mList)
    RecyclerView mRecyclerView;
    LinearLayoutManager layoutManager;
    BaoLiaoMainTwoAdapter mAdapter;
    List<BaoLiaoMainBean> mList = new ArrayList<>();

    /**
     * Sets no arguments, so the empty getNeedArguments has nothing to read and the fragment
     * carries no category.
     */
    public static synchronized BaoLiaoTwoFragment newInstance() {
        BaoLiaoTwoFragment homeFragment = new BaoLiaoTwoFragment();
        return homeFragment;
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.frag_baoliao2;
    }

    @Override
    protected void processBusiness() {
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }
    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        System.out.println("onLazyInitView three");




    }

    @OnClick({R.id.iv_edit})
    public void onViewClick(View v) {
        if (v.getId() == R.id.iv_edit) {
            Intent intent = new Intent(getActivity(), BaoLiaoPublishActivity.class);
            // Publishes with type 2 and no category_id; BaoLiaoOneFragment sends type 1 and
            // BaoLiaoThreeFragment sends type 3.
            intent.putExtra("type", 2);
            startActivity(intent);
        }
    }

}
