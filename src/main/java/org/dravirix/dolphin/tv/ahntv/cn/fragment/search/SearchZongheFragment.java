/*
 * Runs a one-shot combined search and shows news, video, live and interact results together in one
 * vertical list, or a no-result text in their place. getDate posts the query without an offset.
 * Its callback parses the reply with Gson, rebuilds the shared data list from the four groups in a
 * fixed order, and notifies the adapter once. Paging is switched off and a static footer sits
 * below the rows. Views are bound in onCreateView and released in onDestroyView.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.SearchAllAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.bean.SearchAllMultipleItem;
import org.dravirix.dolphin.tv.ahntv.cn.bean.SearchResultBean;
import org.dravirix.dolphin.tv.ahntv.cn.fragmentbase.BaseMainFragment;
import org.dravirix.dolphin.tv.ahntv.cn.http.HttpUtils;
import org.dravirix.dolphin.tv.ahntv.cn.loadmore.CustomLoadMoreView;

public class SearchZongheFragment extends BaseMainFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    Unbinder unbinder;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;
    SearchResultBean searchResultBean;

    public static synchronized SearchZongheFragment newInstance() {
        return new SearchZongheFragment();
    }

    List<SearchAllMultipleItem> data = new ArrayList<>();
    SearchAllAdapter searchAllAdapter;
    LinearLayoutManager layoutManager;

    @Override
    protected void processBusiness() {
        searchAllAdapter = new SearchAllAdapter(getActivity(), data);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);

        searchAllAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        // The footer belongs to the adapter and not to data, so it survives every data.clear(). It
        // is inflated with a null parent, so the root layout parameters in its XML are not
        // applied.
        searchAllAdapter.setLoadMoreView(new CustomLoadMoreView());
        View footer = LayoutInflater.from(getActivity()).
                inflate(R.layout.recyclefooterview, null);
        searchAllAdapter.addFooterView(footer);
        // Load more is turned off and its listener does nothing, so each search shows only what a
        // single reply returns.
        searchAllAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

            }
        });
        searchAllAdapter.setEnableLoadMore(false);
        rvList.setAdapter(searchAllAdapter);
    }

    /**
     * Sends the query with no currentNumber parameter. Any non-empty successful reply replaces the
     * whole list.
     */
    public void getDate(String content, String type, String client_id) {
        HttpUtils.build(getActivity())
                .load("/search/getList")
                .param("content", content)
                .param("type", type)
                .param("client_id", client_id)
                .param("client_type", "1")
                .headerToken()
                .postString(new StringCallback() {
                    // Any network failure hides the list, even when data still holds earlier
                    // results.
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        e.printStackTrace();
                        tvNoResult.setVisibility(View.VISIBLE);
                        rvList.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("搜索结果：" + response);
                        try {
                            searchResultBean = new Gson().fromJson(response, SearchResultBean.class);
                            if (searchResultBean.getResultCode().equals("000")) {
                                // If all four groups are empty, the no-result view is shown and
                                // data is not cleared. If any group is null, size() throws, and
                                // the catch below also turns that into the no-result view.
                                if (searchResultBean.getData().getNews().size() == 0
                                        && searchResultBean.getData().getInteract().size() == 0
                                        && searchResultBean.getData().getLive().size() == 0
                                        && searchResultBean.getData().getVideo().size() == 0) {
                                    tvNoResult.setVisibility(View.VISIBLE);
                                    rvList.setVisibility(View.GONE);
                                } else {
                                    tvNoResult.setVisibility(View.GONE);
                                    rvList.setVisibility(View.VISIBLE);
                                    // Every non-empty reply starts from an empty list, so results
                                    // do not pile up across searches.
                                    data.clear();
                                    // Groups are appended in the order news, video, live,
                                    // interact. Each row is tagged 1 to 4 by its group and carries
                                    // its group's size and its index within the group. Example: 2
                                    // news and 3 videos give (1, news0, 2, 0), (1, news1, 2, 1),
                                    // (2, video0, 3, 0), (2, video1, 3, 1), (2, video2, 3, 2).
                                    if (searchResultBean != null && searchResultBean.getData().getNews().size() != 0) {
                                        for (int i = 0; i < searchResultBean.getData().getNews().size(); i++) {
                                            data.add(new SearchAllMultipleItem(1,
                                                    searchResultBean.getData().getNews().get(i),
                                                    searchResultBean.getData().getNews().size(), i));
                                        }
                                    }
                                    if (searchResultBean != null && searchResultBean.getData().getVideo().size() != 0) {
                                        for (int i = 0; i < searchResultBean.getData().getVideo().size(); i++) {
                                            data.add(new SearchAllMultipleItem(2,
                                                    searchResultBean.getData().getVideo().get(i),
                                                    searchResultBean.getData().getVideo().size(), i));
                                        }
                                    }
                                    if (searchResultBean != null && searchResultBean.getData().getLive().size() != 0) {
                                        for (int i = 0; i < searchResultBean.getData().getLive().size(); i++) {
                                            data.add(new SearchAllMultipleItem(3,
                                                    searchResultBean.getData().getLive().get(i),
                                                    searchResultBean.getData().getLive().size(), i));
                                        }
                                    }
                                    if (searchResultBean != null && searchResultBean.getData().getInteract().size() != 0) {
                                        for (int i = 0; i < searchResultBean.getData().getInteract().size(); i++) {
                                            data.add(new SearchAllMultipleItem(4,
                                                    searchResultBean.getData().getInteract().get(i),
                                                    searchResultBean.getData().getInteract().size(), i));
                                        }
                                    }
                                    // A single full refresh runs after all four groups have been
                                    // added.
                                    searchAllAdapter.notifyDataSetChanged();
                                }
                            } else {
                                tvNoResult.setVisibility(View.VISIBLE);
                                rvList.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            tvNoResult.setVisibility(View.VISIBLE);
                            rvList.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Prints a line to standard output every time the lazy init runs.
        System.out.println("onLazyInitView ZiXuntwoFragment");
    }

    @Override
    public boolean onBackPressedSupport() {
        return false;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View thisView = super.onCreateView(inflater, container, savedInstanceState);
        // ButterKnife.bind fills rvList and tvNoResult from the view the base class built, and
        // returns the handle that onDestroyView uses to release them.
        unbinder = ButterKnife.bind(this, thisView);
        return thisView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets the bound fields to null; unbinding the same handle twice throws
        // IllegalStateException.
        unbinder.unbind();
    }

    @Override
    protected int getLayoutView() {
        // This layout must contain rv_list and tv_no_result, because the binding looks up both as
        // required views.
        return R.layout.fragment_search_zonghe;
    }

    @Override
    protected void getNeedArguments(@Nullable Bundle savedInstanceState) {

    }

    public interface Callback {
        void onSuccess();

        void onFail();
    }
}
