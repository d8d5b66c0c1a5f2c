// Stand-in for the AMap search SDK's PoiSearch (keyword search of places in a city). The AMap
// server can't be had, so searchPOIAsyn asks the backend stand-in through core.StandInBackend:
//   GET <server>/poi/search?keyword=<keyword>&city=<city>&page=<pageNum>&size=<pageSize>,
//   data {"list":[{"title","snippet","city","province","latitude","longitude"}],"total"}.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.StandInBackend;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

public class PoiSearch {

    private final Query mQuery;
    private OnPoiSearchListener mListener;

    /**
     * The context is ignored in this stub, unlike AMap's PoiSearch, which uses it for its
     * requests.
     */
    public PoiSearch(Context context, Query query) {
        mQuery = query;
    }

    public void setOnPoiSearchListener(OnPoiSearchListener listener) {
        mListener = listener;
    }

    public void searchPOIAsyn() {
        final Query query = mQuery;
        if (query == null) {
            return;
        }
        StandInBackend.getAsync("/poi/search?keyword=" + StandInBackend.encode(query.keyword)
                + "&city=" + StandInBackend.encode(query.city) + "&page=" + query.pageNum + "&size=" + query.pageSize,
                new StandInBackend.Answer() {
                    @Override
                    public void onAnswer(JSONObject data, int rCode) {
                        OnPoiSearchListener listener = mListener;
                        if (listener != null) {
                            listener.onPoiSearched(data == null ? null : toResult(data), rCode);
                        }
                    }
                });
    }

    private static PoiResult toResult(JSONObject data) {
        ArrayList<PoiItem> pois = new ArrayList<>();
        JSONArray list = data.optJSONArray("list");
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject poi = list.optJSONObject(i);
            if (poi == null) {
                continue;
            }
            LatLonPoint point = poi.has("latitude") && poi.has("longitude")
                    ? new LatLonPoint(poi.optDouble("latitude"), poi.optDouble("longitude")) : null;
            pois.add(new PoiItem(poi.optString("title"), poi.optString("snippet"), poi.optString("city"),
                    poi.optString("province"), point));
        }
        return new PoiResult(pois);
    }

    /**
     * A keyword search in a city. The type (a POI category) is not used: the backend stand-in does
     * not filter by it. Pages are 1-based.
     */
    public static class Query {

        final String keyword;
        final String city;
        int pageSize = 20;
        int pageNum = 1;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public interface OnPoiSearchListener {

        void onPoiSearched(PoiResult result, int rCode);

        /**
         * This stub never calls onPoiItemSearched, because it has no search by POI id, which
         * AMap's class offers.
         */
        void onPoiItemSearched(PoiItem poiItem, int rCode);
    }
}
