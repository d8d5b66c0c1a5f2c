// Stand-in for the Tencent RTMP SDK's TXVodPlayConfig: cache settings (kept; the stand-in player
// caches nothing) and the HTTP headers sent when the player opens the media URL.
package com.tencent.rtmp;

import java.util.HashMap;
import java.util.Map;

public class TXVodPlayConfig {

    private String mCacheFolderPath;
    private int mMaxCacheItems;
    private Map<String, String> mHeaders = new HashMap<>();

    public void setCacheFolderPath(String cacheFolderPath) {
        mCacheFolderPath = cacheFolderPath;
    }

    public void setMaxCacheItems(int maxCacheItems) {
        mMaxCacheItems = maxCacheItems;
    }

    public void setHeaders(Map<String, String> headers) {
        mHeaders = headers == null ? new HashMap<String, String>() : headers;
    }

    Map<String, String> getHeaders() {
        return mHeaders;
    }
}
