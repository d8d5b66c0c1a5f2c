/*
 * Displays three hard-coded sample entries in a vertical list, and the iv_edit button opens the
 * publish screen. Nothing is fetched: onLazyInitView fills mList with text, name and date, adds
 * reply text to the second and third entries, then builds the layout manager and adapter.
 * processBusiness is empty, so the list exists only after lazy init.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.baoliao;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import java.util.ArrayList;
import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.BaoLiaoXinXiangAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.bean.XinXiangMainVO;
import org.dravirix.dolphin.tv.ahntv.cn.fragmentbase.BaseMainFragment;
import org.dravirix.dolphin.tv.ahntv.cn.ui.BaoLiaoPublishActivity;
import org.dravirix.dolphin.tv.ahntv.cn.widget.LinearItemDecoration;

public class BaoLiaoThreeFragment extends BaseMainFragment {
    @BindView(R.id.mList)
    RecyclerView mRecyclerView;
    LinearLayoutManager layoutManager;
    BaoLiaoXinXiangAdapter mAdapter;
    List<XinXiangMainVO> mList = new ArrayList<>();

    /**
     * Sets no arguments, so getNeedArguments has nothing to read.
     */
    public static synchronized BaoLiaoThreeFragment newInstance() {
        BaoLiaoThreeFragment homeFragment = new BaoLiaoThreeFragment();
        return homeFragment;
    }

    @Override
    protected void getNeedArguments(Bundle bundle) {

    }

    @Override
    protected int getLayoutView() {
        return R.layout.frag_baoliao3;
    }

    @Override
    protected void processBusiness() {
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        System.out.println("onLazyInitView three");
        XinXiangMainVO xinxiang1 = new XinXiangMainVO();
        xinxiang1.content = "出租车驾驶员运营从业证每年要交90元，而且从2\n" +
                "016年开始之前的每年要补上，感觉不合理，请求\n" +
                "处理。";
        xinxiang1.name = "市民赵先生";
        xinxiang1.mTime = "2019-09-09";

        mList.add(xinxiang1);


        XinXiangMainVO xinxiang2 = new XinXiangMainVO();
        xinxiang2.content = "您好， 合肥包河区宝能城一期地下地上停车位不\n" +
                "出租，直往外卖。买不起车位的业主，怎么办？\n" +
                "请协助我们处理，谢谢……小区门口每天交";
        xinxiang2.name = "市民孙女士";
        xinxiang2.mTime = "2019-09-09";
        xinxiang2.huifu_content = "这里是回复内容这里是回复内容这里是回复内容这里是回复内容这里是回复内容这里是回复内容这里是回复内容这里是回复内容";

        mList.add(xinxiang2);

        XinXiangMainVO xinxiang3 = new XinXiangMainVO();
        xinxiang3.content = "合肥包河区滨湖新区万国农贸市场靠东边一条商业\n" +
                "街，特别临近北面长沙路有两家烧烤店，其中品中\n" +
                "品烧烤店大功率抽油烟机24小时不停歇，晚";
        xinxiang3.name = "市民赵爷爷";
        xinxiang3.mTime = "2019-09-10";
        mList.add(xinxiang3);
        // Set after the add, but mList holds the same object, so the adapter still shows this
        // reply.
        xinxiang3.huifu_content = "这里是回复内容这里是回复内容这里是回复内容这里是回复内容这里是回复内容这里是回复内容这里是回复内容这里是回复内容";

        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.addItemDecoration(new LinearItemDecoration());
        mAdapter = new BaoLiaoXinXiangAdapter(getActivity(), mList);
        mAdapter.openLoadAnimation(3);
        mRecyclerView.setAdapter(mAdapter);
        // The empty view is placed in the RecyclerView's parent, and the adapter shows it only
        // while its data is empty.
        mAdapter.setEmptyView(R.layout.new_empty_view, (ViewGroup) mRecyclerView.getParent());
        // Load-more stays off, since the whole list is present at once.
        mAdapter.setEnableLoadMore(false);
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }

    @OnClick({R.id.iv_edit})
    public void onViewClick(View v) {
        if (v.getId() == R.id.iv_edit) {
            Intent intent = new Intent(getActivity(), BaoLiaoPublishActivity.class);
            // Sends type 3 and, unlike BaoLiaoOneFragment, no category_id.
            intent.putExtra("type", 3);
            startActivity(intent);
        }
    }

}
