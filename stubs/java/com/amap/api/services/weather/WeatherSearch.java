// Stand-in for the AMap search SDK's WeatherSearch. The AMap server can't be had, so
// searchWeatherAsyn asks the backend stand-in at <server> = the system property ahntv.server
// (default http://127.0.0.1:8080), on a background thread:
//   live:     GET <server>/weather/live?city=<city>, data {"weather","temperature","windDirection",
//             "windPower","humidity","reportTime",...};
//   forecast: GET <server>/weather/forecast?city=<city>, data {"casts":[{"week","dayWeather",
//             "dayTemp","nightTemp",...}]}.
// The listener is answered on the main thread with rCode 1000 and the result on success (AMap's
// success code), or with a null result and rCode 1804 when the server cannot be reached or 1900
// when its answer is not a successful envelope ({"resultCode":"000",...,"data":{...}}).
package com.amap.api.services.weather;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class WeatherSearch {

    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_NETWORK_ERROR = 1804;
    private static final int CODE_BAD_ANSWER = 1900;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private OnWeatherSearchListener mListener;
    private WeatherSearchQuery mQuery;

    public WeatherSearch(Context context) {
    }

    public void setOnWeatherSearchListener(OnWeatherSearchListener listener) {
        mListener = listener;
    }

    public void setQuery(WeatherSearchQuery query) {
        mQuery = query;
    }

    public void searchWeatherAsyn() {
        final WeatherSearchQuery query = mQuery;
        if (query == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                JSONObject data = null;
                int code;
                try {
                    String path = query.type == WeatherSearchQuery.WEATHER_TYPE_FORECAST
                            ? "/weather/forecast" : "/weather/live";
                    JSONObject answer = new JSONObject(get(path + "?city="
                            + URLEncoder.encode(query.city == null ? "" : query.city, "UTF-8")));
                    data = answer.optJSONObject("data");
                    code = "000".equals(answer.optString("resultCode")) && data != null
                            ? CODE_SUCCESS : CODE_BAD_ANSWER;
                } catch (IOException e) {
                    code = CODE_NETWORK_ERROR;
                } catch (JSONException e) {
                    code = CODE_BAD_ANSWER;
                }
                final JSONObject result = code == CODE_SUCCESS ? data : null;
                final int rCode = code;
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        deliver(query, result, rCode);
                    }
                });
            }
        }, "WeatherSearch").start();
    }

    private void deliver(WeatherSearchQuery query, JSONObject data, int rCode) {
        OnWeatherSearchListener listener = mListener;
        if (listener == null) {
            return;
        }
        if (query.type == WeatherSearchQuery.WEATHER_TYPE_FORECAST) {
            LocalWeatherForecastResult result = null;
            if (data != null) {
                LocalWeatherForecast forecast = new LocalWeatherForecast();
                JSONArray casts = data.optJSONArray("casts");
                for (int i = 0; casts != null && i < casts.length(); i++) {
                    JSONObject cast = casts.optJSONObject(i);
                    if (cast == null) {
                        continue;
                    }
                    LocalDayWeatherForecast day = new LocalDayWeatherForecast();
                    day.week = cast.optString("week");
                    day.dayWeather = cast.optString("dayWeather");
                    day.dayTemp = cast.optString("dayTemp");
                    day.nightTemp = cast.optString("nightTemp");
                    forecast.days.add(day);
                }
                result = new LocalWeatherForecastResult(forecast);
            }
            listener.onWeatherForecastSearched(result, rCode);
        } else {
            LocalWeatherLiveResult result = null;
            if (data != null) {
                LocalWeatherLive live = new LocalWeatherLive();
                live.weather = data.optString("weather");
                live.temperature = data.optString("temperature");
                live.windDirection = data.optString("windDirection");
                live.windPower = data.optString("windPower");
                live.humidity = data.optString("humidity");
                live.reportTime = data.optString("reportTime");
                result = new LocalWeatherLiveResult(live);
            }
            listener.onWeatherLiveSearched(result, rCode);
        }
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

    public interface OnWeatherSearchListener {

        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }
}
