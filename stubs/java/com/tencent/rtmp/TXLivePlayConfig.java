// Stand-in for the Tencent RTMP SDK's TXLivePlayConfig: the live player's buffering settings. The
// stand-in player buffers nothing, so they are only kept.
package com.tencent.rtmp;

public class TXLivePlayConfig {

    private boolean mAutoAdjustCacheTime;
    private float mCacheTime;
    private float mMaxAutoAdjustCacheTime;
    private float mMinAutoAdjustCacheTime;

    public void setAutoAdjustCacheTime(boolean autoAdjustCacheTime) {
        mAutoAdjustCacheTime = autoAdjustCacheTime;
    }

    public void setCacheTime(float cacheTime) {
        mCacheTime = cacheTime;
    }

    public void setMaxAutoAdjustCacheTime(float maxAutoAdjustCacheTime) {
        mMaxAutoAdjustCacheTime = maxAutoAdjustCacheTime;
    }

    public void setMinAutoAdjustCacheTime(float minAutoAdjustCacheTime) {
        mMinAutoAdjustCacheTime = minAutoAdjustCacheTime;
    }
}
