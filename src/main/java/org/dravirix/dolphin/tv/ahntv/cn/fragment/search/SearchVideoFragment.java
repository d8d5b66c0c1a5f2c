/*
 * Runs a paged video search and shows the results in a vertical list, or a no-result text in their
 * place. getDate posts the query with a paging offset. Its callback parses the reply with Gson,
 * fills the shared data list that backs the adapter, and records the next offset in
 * mCurrentNumber. The adapter's load-more listener calls loadMore, which resends the last query
 * from that offset. Both callbacks use searchAllAdapter, so processBusiness must have built it
 * before any reply arrives.
 */
package org.dravirix.dolphin.tv.ahntv.cn.fragment.search;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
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
import org.dravirix.dolphin.tv.ahntv.cn.loadmore.CustomLoadMoreViewSecond;

public class SearchVideoFragment extends BaseMainFragment {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    Unbinder unbinder;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;
    SearchResultBean searchResultBean;

    public static synchronized SearchVideoFragment newInstance() {
        return new SearchVideoFragment();
    }

    /**
     * The callbacks change this list in place and then call notifyDataSetChanged on the adapter
     * that was built from it.
     */
    List<SearchAllMultipleItem> data = new ArrayList<>();
    SearchAllAdapter searchAllAdapter;
    LinearLayoutManager layoutManager;
    /**
     * The last query, kept so that loadMore can resend it. All three are null until getDate first
     * runs.
     */
    private String content, type, client_id;

    @Override
    protected void processBusiness() {
        searchAllAdapter = new SearchAllAdapter(getActivity(), data);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);

        searchAllAdapter.openLoadAnimation(BaseQuickAdapter.SLIDEIN_BOTTOM);
        searchAllAdapter.setLoadMoreView(new CustomLoadMoreViewSecond());
        // The adapter calls this when the list is scrolled to its end while load more is enabled,
        // and it asks for the next page.
        searchAllAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        searchAllAdapter.setEnableLoadMore(true);
        rvList.setAdapter(searchAllAdapter);
    }

    /**
     * The paging offset for the next request. It starts at 0 and is taken from the server's
     * currentNumber on every "000" reply, including replies with an empty page.
     */
    private int mCurrentNumber = 0;

    /**
     * Sends the search, passing the offset as a string. With isRefresh true, a non-empty reply
     * replaces the list; with false, it appends and reports the load-more result to the adapter.
     * The query fields are stored first so that a later loadMore repeats this query.
     */
    public void getDate(String content, String type, String client_id, String currentNumber, final boolean isRefresh) {
        this.content = content;
        this.type = type;
        this.client_id = client_id;
        HttpUtils.build(getActivity())
                .load("/search/getList")
                .param("content", content)
                .param("type", type)
                .param("client_id", client_id)
                .param("client_type", "1")
                .param("currentNumber", currentNumber)
                .headerToken()
                .postString(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // A network failure on a refresh hides the list but leaves data as it was.
                        e.printStackTrace();
                        // When a load-more request fails, the footer is marked as failed and the
                        // rows already shown stay visible.
                        if (!isRefresh) {
                            searchAllAdapter.loadMoreFail();
                            return;
                        }
                        tvNoResult.setVisibility(View.VISIBLE);
                        rvList.setVisibility(View.GONE);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("搜索结果--video：" + response);
                        try {
                            searchResultBean = new Gson().fromJson(response, SearchResultBean.class);
                            // Only the result code "000" counts as success; any other code hides
                            // the list and leaves data unchanged.
                            if (searchResultBean.getResultCode().equals("000")) {
                                // An empty page with nothing shown yet, or on a refresh, shows
                                // the no-result view and leaves data untouched.
                                if (searchResultBean.getData().getVideo().size() != 0) {
                                    tvNoResult.setVisibility(View.GONE);
                                    rvList.setVisibility(View.VISIBLE);
                                    if (isRefresh) {
                                        data.clear();
                                    }
                                    // Each reply row is wrapped with the tag 2, the row itself,
                                    // this page's row count and the constant 1. On a refresh the
                                    // list was just cleared, so it then holds only this page.
                                    if (searchResultBean != null && searchResultBean.getData().getVideo().size() != 0) {
                                        for (int i = 0; i < searchResultBean.getData().getVideo().size(); i++) {
                                            data.add(new SearchAllMultipleItem(2,
                                                    searchResultBean.getData().getVideo().get(i),
                                                    searchResultBean.getData().getVideo().size(), 1));
                                        }
                                    }
                                    searchAllAdapter.notifyDataSetChanged();
                                } else if (isRefresh || data.isEmpty()) {
                                    tvNoResult.setVisibility(View.VISIBLE);
                                    rvList.setVisibility(View.GONE);
                                }
                                // Example: a reply with currentNumber 20 and total 45 keeps load
                                // more on, and the next loadMore sends "20". A reply with
                                // currentNumber 45 and total 45 calls loadMoreEnd(false), which
                                // stops paging for this list.
                                mCurrentNumber = searchResultBean.getData().getCurrentNumber();
                                if (mCurrentNumber>= searchResultBean.getData().getTotal()) {
                                    searchAllAdapter.loadMoreEnd(false);
                                } else {
                                    searchAllAdapter.setEnableLoadMore(true);
                                    searchAllAdapter.loadMoreComplete();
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

    /**
     * Resends the stored query using the offset from the last successful reply.
     */
    private void loadMore() {
        getDate(content, type, client_id, mCurrentNumber + "", false);
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning false leaves the back press to be handled elsewhere.
        return false;
    }

    @Override
    protected int getLayoutView() {
        // This layout must contain rv_list and tv_no_result, because the view binding looks up
        // both as required views.
        return R.layout.fragment_search_video;
    }

    @Override
    protected void getNeedArguments(@Nullable Bundle savedInstanceState) {

    }

    public interface Callback {
        void onSuccess();

        void onFail();
    }
}
