// Stand-in for the Tencent COS SDK's COSClientConfig: holds the region (COSEndPoint).
package com.tencent.cos;

import com.tencent.cos.common.COSEndPoint;

public class COSClientConfig {

    private COSEndPoint mEndPoint;

    public void setEndPoint(COSEndPoint endPoint) {
        mEndPoint = endPoint;
    }
}
