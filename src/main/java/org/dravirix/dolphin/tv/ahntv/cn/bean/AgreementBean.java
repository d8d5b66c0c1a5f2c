/*
 * Response whose message and resultCode wrap a DataBean holding a single url. data and url are
 * both null until set, so both need a check before the url is used.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

public class AgreementBean {
    private String message;
    private String resultCode;
    private DataBean data;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
