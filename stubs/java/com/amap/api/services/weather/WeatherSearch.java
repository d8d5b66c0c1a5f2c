// Stand-in for the AMap search SDK's WeatherSearch. The AMap server can't be had, so
// searchWeatherAsyn asks the backend stand-in through core.StandInBackend:
//   live:     GET <server>/weather/live?city=<city>, data {"weather","temperature","windDirection",
//             "windPower","humidity","reportTime",...};
//   forecast: GET <server>/weather/forecast?city=<city>, data {"casts":[{"week","dayWeather",
//             "dayTemp","nightTemp",...}]}.
package com.amap.api.services.weather;

import android.content.Context;

import com.amap.api.services.core.StandInBackend;

import org.json.JSONArray;
import org.json.JSONObject;


public class WeatherSearch {

    private OnWeatherSearchListener mListener;
    private WeatherSearchQuery mQuery;

    /**
     * The context is ignored in this stub, unlike AMap's WeatherSearch.
     */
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
        String path = query.type == WeatherSearchQuery.WEATHER_TYPE_FORECAST ? "/weather/forecast" : "/weather/live";
        StandInBackend.getAsync(path + "?city=" + StandInBackend.encode(query.city), new StandInBackend.Answer() {
            @Override
            public void onAnswer(JSONObject data, int rCode) {
                deliver(query, data, rCode);
            }
        });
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
                    // Only four fields of each day are filled. AMap's LocalDayWeatherForecast also
                    // carries the date, night weather and winds, which this stub leaves out.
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
                // Only six fields are filled. AMap's LocalWeatherLive also carries the province,
                // city and adcode, which this stub does not provide.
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

    public interface OnWeatherSearchListener {

        void onWeatherLiveSearched(LocalWeatherLiveResult result, int rCode);

        void onWeatherForecastSearched(LocalWeatherForecastResult result, int rCode);
    }
}
