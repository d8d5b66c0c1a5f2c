/*
 * Holds a result envelope of message, resultCode and a nested DataBean carrying a phone string and
 * three binding flags for wechat, weibo and mobile. Every accessor only reads or writes its field,
 * with no checks or conversion.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

public class BindDateBean {
    private String message;
    /**
     * resultCode is a String, so callers must compare it with equals rather than ==, and it stays
     * null until set.
     */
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
        private String phone;
        /**
         * The three flags are primitive booleans, so a DataBean that was never filled reports
         * false for each.
         */
        private boolean bind_wechat;
        private boolean bind_weibo;
        private boolean bind_mobile;

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public boolean isBind_wechat() {
            return bind_wechat;
        }

        public void setBind_wechat(boolean bind_wechat) {
            this.bind_wechat = bind_wechat;
        }

        public boolean isBind_weibo() {
            return bind_weibo;
        }

        public void setBind_weibo(boolean bind_weibo) {
            this.bind_weibo = bind_weibo;
        }

        public boolean isBind_mobile() {
            return bind_mobile;
        }

        public void setBind_mobile(boolean bind_mobile) {
            this.bind_mobile = bind_mobile;
        }
    }
}
