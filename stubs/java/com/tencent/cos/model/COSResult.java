// Stand-in for the Tencent COS SDK's COSResult: code 0 with msg "SUCCESS" on success, otherwise an
// error code and message.
package com.tencent.cos.model;

public class COSResult {

    public int code;
    public String msg;
}
