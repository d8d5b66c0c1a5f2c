// Stand-in for the AMap search SDK's PoiSearch (keyword search of places in a city). The AMap
// server can't be had, so searchPOIAsyn asks the backend stand-in at <server> = the system property
// ahntv.server (default http://127.0.0.1:8080), on a background thread:
//   GET <server>/poi/search?keyword=<keyword>&city=<city>&page=<pageNum>&size=<pageSize>,
//   data {"list":[{"title","snippet","city","province","latitude","longitude"}],"total"}.
// The listener is answered on the main thread with rCode 1000 and the page on success (AMap's
// success code), or with a null result and rCode 1804 when the server cannot be reached or 1900
// when its answer is not a successful envelope ({"resultCode":"000",...,"data":{...}}).
package com.amap.api.services.poisearch;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

public class PoiSearch {

    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_NETWORK_ERROR = 1804;
    private static final int CODE_BAD_ANSWER = 1900;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Query mQuery;
    private OnPoiSearchListener mListener;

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
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject data = null;
                int code;
                try {
                    JSONObject answer = new JSONObject(get("/poi/search?keyword=" + encode(query.keyword)
                            + "&city=" + encode(query.city) + "&page=" + query.pageNum + "&size=" + query.pageSize));
                    data = answer.optJSONObject("data");
                    code = "000".equals(answer.optString("resultCode")) && data != null
                            ? CODE_SUCCESS : CODE_BAD_ANSWER;
                } catch (IOException e) {
                    code = CODE_NETWORK_ERROR;
                } catch (JSONException e) {
                    code = CODE_BAD_ANSWER;
                }
                final PoiResult result = code == CODE_SUCCESS ? toResult(data) : null;
                final int rCode = code;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        OnPoiSearchListener listener = mListener;
                        if (listener != null) {
                            listener.onPoiSearched(result, rCode);
                        }
                    }
                });
            }
        }, "PoiSearch").start();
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

    private static String encode(String value) throws IOException {
        return URLEncoder.encode(value == null ? "" : value, "UTF-8");
    }

    private static String get(String pathAndQuery) throws IOException {
        String server = System.getProperty("ahntv.server", "http://127.0.0.1:8080");
        while (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(server + pathAndQuery).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            InputStream in = connection.getResponseCode() >= 400
                    ? connection.getErrorStream() : connection.getInputStream();
            if (in == null) {
                return "";
            }
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return out.toString("UTF-8");
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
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

        void onPoiItemSearched(PoiItem poiItem, int rCode);
    }
}
