// Stand-in for the AMap search SDK's PoiItem: a place with a title, an address line (snippet), its
// city and province names and its position (null when not known).
package com.amap.api.services.core;

public class PoiItem {

    private final String mTitle;
    private final String mSnippet;
    private final String mCityName;
    private final String mProvinceName;
    private final LatLonPoint mLatLonPoint;

    public PoiItem(String title, String snippet) {
        this(title, snippet, "", "", null);
    }

    public PoiItem(String title, String snippet, String cityName, String provinceName, LatLonPoint latLonPoint) {
        mTitle = title;
        mSnippet = snippet;
        mCityName = cityName;
        mProvinceName = provinceName;
        mLatLonPoint = latLonPoint;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSnippet() {
        return mSnippet;
    }

    public String getCityName() {
        return mCityName;
    }

    public String getProvinceName() {
        return mProvinceName;
    }

    public LatLonPoint getLatLonPoint() {
        return mLatLonPoint;
    }
}
