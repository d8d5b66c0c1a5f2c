// Stand-in for the AMap search SDK's LocalWeatherLiveResult: the answer to a live weather search.
package com.amap.api.services.weather;

public class LocalWeatherLiveResult {

    private final LocalWeatherLive mLive;

    LocalWeatherLiveResult(LocalWeatherLive live) {
        mLive = live;
    }

    public LocalWeatherLive getLiveResult() {
        return mLive;
    }
}
