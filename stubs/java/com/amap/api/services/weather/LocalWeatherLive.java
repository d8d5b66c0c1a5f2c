// Stand-in for the AMap search SDK's LocalWeatherLive: the current weather of a city.
package com.amap.api.services.weather;

public class LocalWeatherLive {

    String weather;
    String temperature;
    String windDirection;
    String windPower;
    String humidity;
    String reportTime;

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getWindDirection() {
        return windDirection;
    }

    public String getWindPower() {
        return windPower;
    }

    public String getHumidity() {
        return humidity;
    }

    public String getReportTime() {
        return reportTime;
    }
}
