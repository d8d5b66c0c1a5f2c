// Stand-in for the Tencent COS SDK's PutObjectResult: on success, the URL of the stored file in
// both access_url and source_url.
package com.tencent.cos.model;

public class PutObjectResult extends COSResult {

    public String access_url;
    public String source_url;
}
