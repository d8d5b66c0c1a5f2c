// Stand-in for the Tencent COS SDK's COSRequest: bucket, object path, signature and the listener
// that hears how the request ends.
package com.tencent.cos.model;

import com.tencent.cos.task.listener.IUploadTaskListener;

public abstract class COSRequest {

    private String mBucket;
    private String mCosPath;
    private String mSign;
    private IUploadTaskListener mListener;

    public void setBucket(String bucket) {
        mBucket = bucket;
    }

    public void setCosPath(String cosPath) {
        mCosPath = cosPath;
    }

    public String getCosPath() {
        return mCosPath;
    }

    public void setSign(String sign) {
        mSign = sign;
    }

    public void setListener(IUploadTaskListener listener) {
        mListener = listener;
    }

    public IUploadTaskListener getListener() {
        return mListener;
    }
}
