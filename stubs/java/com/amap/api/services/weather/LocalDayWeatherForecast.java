// Stand-in for the AMap search SDK's LocalDayWeatherForecast: one day of a forecast (week is the
// weekday number, "1" Monday to "7" Sunday; temperatures in degrees Celsius).
package com.amap.api.services.weather;

public class LocalDayWeatherForecast {

    String week;
    String dayWeather;
    String dayTemp;
    String nightTemp;

    public String getWeek() {
        return week;
    }

    public String getDayWeather() {
        return dayWeather;
    }

    public String getDayTemp() {
        return dayTemp;
    }

    public String getNightTemp() {
        return nightTemp;
    }
}
