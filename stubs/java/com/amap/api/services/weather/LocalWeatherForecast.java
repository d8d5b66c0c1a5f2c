// Stand-in for the AMap search SDK's LocalWeatherForecast: a city's forecast, one entry per day.
package com.amap.api.services.weather;

import java.util.ArrayList;
import java.util.List;

public class LocalWeatherForecast {

    final List<LocalDayWeatherForecast> days = new ArrayList<>();

    public List<LocalDayWeatherForecast> getWeatherForecast() {
        return days;
    }
}
