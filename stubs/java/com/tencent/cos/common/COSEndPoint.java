// Stand-in for the Tencent COS SDK's COSEndPoint: the storage region. The stand-in client stores
// files with the backend stand-in, so the region is only kept.
package com.tencent.cos.common;

public enum COSEndPoint {
    COS_SH
}
