/*
 * Shows the interact entries of a search result as a paged list. processBusiness builds the
 * adapter over the data list and links its load-more hook to loadMore. getDate then posts the
 * query to /search/getList and, in its callbacks, either fills the list or swaps in the no-result
 * text. Each getDate call stores the query terms, and each successful response stores the server's
 * currentNumber in mCurrentNumber, so loadMore can resend the same query for the next page.
 * getDate needs processBusiness to have run first, because the callbacks use the adapter it
 * creates.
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

public class SearchHudongFragment extends BaseMainFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;
    Unbinder unbinder;
    /**
     * Query terms from the latest getDate call; loadMore resends them unchanged, so every later
     * page belongs to the same query.
     */
    private String content;
    private String type;
    private String client_id;
    public interface Callback {
        void onSuccess();
        void onFail();
    }



    LinearLayoutManager layoutManager;
    /**
     * Rows behind the adapter; the adapter is built over this same list, so the callbacks change
     * it in place and then call notifyDataSetChanged.
     */
    List<SearchAllMultipleItem> data = new ArrayList<>();
    SearchAllAdapter searchAllAdapter;
    SearchResultBean searchResultBean;//搜索结果

    /**
     * Offset the server returns as currentNumber; it starts at 0, is replaced after every response
     * with result code 000 (even an empty one) and is sent by loadMore as the next page's
     * currentNumber.
     */
    private int mCurrentNumber = 0;


    /**
     * Creates the fragment with no arguments bundle; getNeedArguments reads nothing, so the query
     * arrives later through getDate.
     */
    public static synchronized SearchHudongFragment newInstance() {
        SearchHudongFragment fragment = new SearchHudongFragment();
        return fragment;
    }


    @Override
    protected int getLayoutView() {
        return R.layout.fragment_search_hudong;
    }

    @Override
    protected void getNeedArguments(Bundle argu) {

    }

    @Override
    protected void processBusiness() {
        // The adapter must exist before any getDate callback runs, since the callbacks call
        // loadMoreFail, loadMoreComplete and notifyDataSetChanged on it.
        searchAllAdapter = new SearchAllAdapter(getActivity(), data);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        searchAllAdapter.openLoadAnimation(3);
        searchAllAdapter.setLoadMoreView(new CustomLoadMoreViewSecond());//加载效果
        searchAllAdapter.setEnableLoadMore(true);
        // When the list reaches its end the adapter calls loadMore, which reuses the stored query
        // with the saved offset.
        searchAllAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener(){
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        rvList.setAdapter(searchAllAdapter);

    }


    /**
     * Posts one search page; isRefresh decides whether rows are replaced or appended and how a
     * failure is shown. currentNumber goes out as text, for example "20" when loadMore resends a
     * saved offset of 20.
     */
    public void getDate(String content, String type, String client_id,String currentNumber,boolean isRefresh) {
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
                        // A failed refresh shows the empty view; a failed load-more keeps the rows.
                        e.printStackTrace();
                        if (isRefresh) {
                            tvNoResult.setVisibility(View.VISIBLE);
                            rvList.setVisibility(View.GONE);
                        } else {
                            searchAllAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.i("搜索结果-帖子：" + response);
                        try {
                            // A malformed body, or a response without data or an interact list,
                            // throws here or just below and ends in the catch, which shows the
                            // no-result text.
                            searchResultBean = new Gson().fromJson(response, SearchResultBean.class);
                            if (searchResultBean.getResultCode().equals("000")) {
                                // An empty page hides the list on a refresh only.
                                if (searchResultBean.getData().getInteract().size() != 0) {
                                    tvNoResult.setVisibility(View.GONE);
                                    rvList.setVisibility(View.VISIBLE);
                                    // Clearing only on a refresh is what makes a load-more page
                                    // append after the rows already shown.
                                    if(isRefresh){
                                        data.clear();
                                    }
                                    if (searchResultBean != null && searchResultBean.getData().getInteract().size() != 0) {
                                        for (int i = 0; i < searchResultBean.getData().getInteract().size(); i++) {
                                            // Each row gets this page's size as its third
                                            // argument, for example 10 for a ten-entry page, not
                                            // the running count in data.
                                            data.add(new SearchAllMultipleItem(4, searchResultBean.getData().getInteract().get(i), searchResultBean.getData().getInteract().size(), 1));
                                        }
                                    }
                                    searchAllAdapter.notifyDataSetChanged();
                                } else if (isRefresh) {
                                    tvNoResult.setVisibility(View.VISIBLE);
                                    rvList.setVisibility(View.GONE);
                                }
                                // Example: currentNumber 20 with total 45 keeps load-more on and
                                // the next request sends "20"; currentNumber 45 with total 45 ends
                                // paging.
                                mCurrentNumber = searchResultBean.getData().getCurrentNumber();
                                if(mCurrentNumber >= searchResultBean.getData().getTotal()){
                                    // With false, the adapter keeps its end-of-list footer in view
                                    // instead of hiding it, and it stops asking for more pages.
                                    searchAllAdapter.loadMoreEnd(false);
                                }else {
                                    searchAllAdapter.loadMoreComplete();
                                    searchAllAdapter.setEnableLoadMore(true);
                                }
                            } else {
                                // A result code other than 000 hides the list on any call, a
                                // load-more included, even when rows are already loaded.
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

    private void loadMore(){
        // Sends the stored query with the last offset, turned into text, as a non-refresh so that
        // the results are appended.
        getDate(content,type,client_id,mCurrentNumber+"",false);
    }

    @Override
    public boolean onBackPressedSupport() {
        // Returning false leaves the back press to other handlers.
        return false;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

    }


}
