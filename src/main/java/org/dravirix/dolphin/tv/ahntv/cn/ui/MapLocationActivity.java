/*
 * Runs a keyword place search as the user types and lists the matches, loading further pages when
 * the list is scrolled to its end. The text watcher, the scroll listener and the search callback
 * share state: keyword and page describe the current query, isLoading and hasMore gate paging, and
 * searchId drops replies to queries that have since been replaced. Tapping a row or the
 * no-location button finishes with RESULT_OK and five string extras.
 */
package org.dravirix.dolphin.tv.ahntv.cn.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

import org.dravirix.dolphin.tv.ahntv.cn.R;
import org.dravirix.dolphin.tv.ahntv.cn.adapter.LocationSearchAdapter;
import org.dravirix.dolphin.tv.ahntv.cn.base.BaseActivity;

/**
 * Picks the location of a post. HuDongPublishActivity starts it for a result and reads "title",
 * "cityName", "provinceName", "latitude" and "longitude" from the returned intent. The places come
 * from an AMap POI keyword search in the app's city, page by page; "不显示定位" returns an empty
 * title.
 */
public class MapLocationActivity extends BaseActivity implements PoiSearch.OnPoiSearchListener {
    @BindView(R.id.et_search)
    EditText et_search;
    @BindView(R.id.listview)
    ListView listview;

    /**
     * The same city the weather queries use.
     */
    private static final String CITY = "合肥";
    private static final int PAGE_SIZE = 20;
    /**
     * AMap's success code for a search.
     */
    private static final int SEARCH_SUCCESS = 1000;

    /**
     * Handed to LocationSearchAdapter at setup. The item click reads the tapped place from this
     * list by position.
     */
    List<PoiItem> mList = new ArrayList<>();
    LocationSearchAdapter mAdapter;
    private String keyword = "";
    /**
     * AMap's pages are 1-based. A new keyword starts again at 1.
     */
    private int page = 1;
    /**
     * Set only when the last reply held a full page of PAGE_SIZE places. A shorter page means the
     * results are exhausted.
     */
    private boolean hasMore = false;
    /**
     * True from the moment a search is issued until an accepted reply reaches onPoiSearched. While
     * it is true, scrolling cannot start another page request.
     */
    private boolean isLoading = false;
    /**
     * Counts the searches started; only the reply of the latest one is shown.
     */
    private int searchId = 0;

    @Override
    protected int getContentLayout() {
        return R.layout.activity_map_location;
    }

    @Override
    protected void addHeadColor() {
        addDefaultHeadColor2();
    }

    @Override
    protected void initData() {
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        mAdapter = new LocationSearchAdapter(activity, mList);
        listview.setAdapter(mAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PoiItem item = mList.get(position);
                // A place without a LatLonPoint returns empty latitude and longitude instead of
                // reading from a null point.
                String latitude = "";
                String longitude = "";
                if (item.getLatLonPoint() != null) {
                    latitude = String.valueOf(item.getLatLonPoint().getLatitude());
                    longitude = String.valueOf(item.getLatLonPoint().getLongitude());
                }
                backResult(item.getTitle(), item.getCityName(), item.getProvinceName(), latitude, longitude);
            }
        });
        // Reaching the last row asks for the next page while the previous one came back full.
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: with 20 rows loaded and 8 visible from row 12, 12 + 8 = 20 reaches the
                // end. Page 2 is then requested, provided the first reply was full and no request
                // is pending.
                if (hasMore && !isLoading && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                    search(page + 1);
                }
            }
        });
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The text is trimmed, so a keyword of spaces alone counts as empty.
                keyword = s.toString().trim();
                if (TextUtils.isEmpty(keyword)) {
                    // Bumping the id makes any reply still in flight fail the id check, so it
                    // never lands in the cleared list.
                    searchId++;
                    hasMore = false;
                    mAdapter.notifyDataSetChanged(null, true);
                    mAdapter.notifyDataSetChanged();
                } else {
                    // Every edit starts over from page 1. A reply to the earlier text is then
                    // discarded by the id check in search.
                    search(1);
                }
            }
        });
    }

    private void search(int pageNum) {
        isLoading = true;
        // Set before the reply arrives. onPoiSearched reads it to pass page == 1 to the adapter
        // along with the places.
        page = pageNum;
        PoiSearch.Query query = new PoiSearch.Query(keyword, "", CITY);
        query.setPageSize(PAGE_SIZE);
        query.setPageNum(pageNum);
        PoiSearch poiSearch = new PoiSearch(activity, query);
        // Pre-increment: the first search gets id 1 and each later one a higher id. Only the
        // newest query's id still equals searchId when its reply comes back.
        final int id = ++searchId;
        poiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult result, int rCode) {
                // A reply that is no longer the latest is dropped whole, including the isLoading
                // reset.
                if (id == searchId) {
                    MapLocationActivity.this.onPoiSearched(result, rCode);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int rCode) {
                MapLocationActivity.this.onPoiItemSearched(poiItem, rCode);
            }
        });
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
        isLoading = false;
        // On any failure code or a null result, paging stops and the adapter is not called, so the
        // list keeps its current rows.
        if (rCode != SEARCH_SUCCESS || result == null) {
            hasMore = false;
            return;
        }
        List<PoiItem> pois = result.getPois();
        // Example: 20 places means another page may exist, while 13 places or a null list ends
        // paging.
        hasMore = pois != null && pois.size() >= PAGE_SIZE;
        mAdapter.notifyDataSetChanged(pois, page == 1);
        if (page == 1 && (pois == null || pois.size() == 0)) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int rCode) {

    }

    @OnClick({R.id.rl_back, R.id.tv_no_location})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.rl_back:
                finish();
                break;
            case R.id.tv_no_location:
                backResult("", "", "", "", "");
                break;
        }
    }

    private void backResult(String title, String cityName, String provinceName, String latitude, String longitude) {
        Intent intent = new Intent();
        intent.putExtra("title", title);
        intent.putExtra("cityName", cityName);
        intent.putExtra("provinceName", provinceName);
        intent.putExtra("latitude", latitude);
        intent.putExtra("longitude", longitude);
        // RESULT_OK is set both for a picked place and for no location. Pressing back only
        // finishes, without setting a result here.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }
}
