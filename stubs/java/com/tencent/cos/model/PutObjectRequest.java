// Stand-in for the Tencent COS SDK's PutObjectRequest: a file upload (local source path plus the
// COSRequest fields). The stand-in client sends the whole file in one request, so the slice
// settings, insert-only flag and SHA-1 are only kept.
package com.tencent.cos.model;

public class PutObjectRequest extends COSRequest {

    private String mSrcPath;
    private String mInsertOnly;
    private boolean mSliceFlag;
    private int mSliceSize;
    private String mSha;

    public void setSrcPath(String srcPath) {
        mSrcPath = srcPath;
    }

    public String getSrcPath() {
        return mSrcPath;
    }

    public void setInsertOnly(String insertOnly) {
        mInsertOnly = insertOnly;
    }

    public void setSliceFlag(boolean sliceFlag) {
        mSliceFlag = sliceFlag;
    }

    public void setSlice_size(int sliceSize) {
        mSliceSize = sliceSize;
    }

    public void setSha(String sha) {
        mSha = sha;
    }
}
