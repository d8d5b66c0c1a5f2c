// Stand-in for the AMap search SDK's LocalWeatherForecastResult: the answer to a forecast search.
package com.amap.api.services.weather;

public class LocalWeatherForecastResult {

    private final LocalWeatherForecast mForecast;

    LocalWeatherForecastResult(LocalWeatherForecast forecast) {
        mForecast = forecast;
    }

    public LocalWeatherForecast getForecastResult() {
        return mForecast;
    }
}
