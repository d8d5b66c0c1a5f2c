package org.dravirix.dolphin.tv.ahntv.cn.bean;

/**
 * Holds three strings named bucket, directory and sign, exposed both as public fields and through
 * getters and setters that only read and write them.
 */
public class CosUseBean {
    public String bucket;
    public String directory;
    public String sign;

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getDirectory() {
        return directory;
    }

    public void setDirectory(String directory) {
        this.directory = directory;
    }

    public String getSign() {
        return sign;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
