/*
 * Shows the news entries of a search result as a paged list. processBusiness creates the adapter
 * over the data list and connects its load-more requests to loadMore. getDate posts the query to
 * /search/getList and then either fills the list or shows the no-result text. The query terms are
 * stored on each getDate call and the server's currentNumber on each successful response, so
 * loadMore can fetch the next page of the same search. The adapter from processBusiness has to
 * exist before getDate's callbacks run.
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

public class SearchNewsFragment extends BaseMainFragment {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.tv_no_result)
    TextView tvNoResult;
    Unbinder unbinder;
    /**
     * The latest query terms from getDate; loadMore sends them again for each following page.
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
     * Backing list shared with the adapter; the callbacks change it in place and then call
     * notifyDataSetChanged.
     */
    List<SearchAllMultipleItem> data = new ArrayList<>();
    SearchAllAdapter searchAllAdapter;
    SearchResultBean searchResultBean;//搜索结果
    /**
     * The server's currentNumber from the last response with result code 000; it starts at 0 and
     * is the offset loadMore sends.
     */
    private int mCurrentNumber = 0;

    /**
     * Creates the fragment with an empty argument set; the query comes only through getDate.
     */
    public static synchronized SearchNewsFragment newInstance() {
        SearchNewsFragment fragment = new SearchNewsFragment();
        return fragment;
    }


    @Override
    protected int getLayoutView() {
        return R.layout.fragment_search_news;
    }

    @Override
    protected void getNeedArguments(Bundle argu) {

    }

    @Override
    protected void processBusiness() {
        // The callbacks in getDate call methods on this adapter, so this setup has to come first.
        searchAllAdapter = new SearchAllAdapter(getActivity(), data);
        layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvList.setLayoutManager(layoutManager);
        searchAllAdapter.openLoadAnimation(3);
        searchAllAdapter.setLoadMoreView(new CustomLoadMoreViewSecond());//加载效果
        // The listener is attached before load-more is enabled, so a page request always reaches
        // loadMore.
        searchAllAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener(){
            @Override
            public void onLoadMoreRequested() {
                loadMore();
            }
        });
        searchAllAdapter.setEnableLoadMore(true);
        rvList.setAdapter(searchAllAdapter);

    }

    /**
     * Posts one search page; isRefresh chooses between replacing and appending rows and decides
     * how an error is shown.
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
                        // A failed refresh hides the list; a failed load-more keeps the rows.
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
                        Logger.i("搜索结果_news："+response);
                        try {
                            // A malformed body or missing data or news list throws and lands in
                            // the catch, which shows the no-result text.
                            searchResultBean = new Gson().fromJson(response, SearchResultBean.class);
                            if (searchResultBean.getResultCode().equals("000")) {

                                // An empty page switches to the no-result text on refresh only.
                                if (searchResultBean.getData().getNews().size() != 0) {
                                    tvNoResult.setVisibility(View.GONE);
                                    rvList.setVisibility(View.VISIBLE);
                                    // Without a refresh the rows are kept, so a load-more page is
                                    // appended after them.
                                    if(isRefresh){
                                        data.clear();
                                    }
                                    if (searchResultBean != null && searchResultBean.getData().getNews().size() != 0) {
                                        for (int i = 0; i < searchResultBean.getData().getNews().size(); i++) {
                                            // Each row is given this page's size, for example 10
                                            // for ten news entries, not the total number of rows.
                                            data.add(new SearchAllMultipleItem(1, searchResultBean.getData().getNews().get(i), searchResultBean.getData().getNews().size(), 1));
                                        }
                                    }

                                    searchAllAdapter.notifyDataSetChanged();
                                } else if (isRefresh) {
                                    tvNoResult.setVisibility(View.VISIBLE);
                                    rvList.setVisibility(View.GONE);
                                }
                                // Example: currentNumber 40 with total 40 ends paging;
                                // currentNumber 20 with total 40 keeps load-more on and sends "20"
                                // next.
                                mCurrentNumber = searchResultBean.getData().getCurrentNumber();
                                if(mCurrentNumber >= searchResultBean.getData().getTotal()){
                                    // False keeps the end-of-list footer on screen while the
                                    // adapter stops requesting pages.
                                    searchAllAdapter.loadMoreEnd(false);
                                }else {
                                    searchAllAdapter.loadMoreComplete();
                                    searchAllAdapter.setEnableLoadMore(true);
                                }
                            } else {
                                // A result code other than 000 hides the list even during a
                                // load-more with rows already shown.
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
        // Asks for the next page with the stored query and the saved offset as text, appending the
        // results.
        getDate(content,type,client_id,mCurrentNumber+"",false);
    }

    @Override
    public boolean onBackPressedSupport() {
        // False leaves the back press to other handlers.
        return false;
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);
        // Writes a fixed line to standard output on each lazy init.
        System.out.println("onLazyInitView ZiXuntwoFragment");

    }


}
