/*
 * Holds message and resultCode alongside a DataBean whose only field is the integer is_new, and
 * every accessor just reads or writes its field.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

public class BindStatusBean {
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
        /**
         * An int rather than a boolean, so it defaults to 0 when never set, and nothing here
         * limits it to 0 or 1.
         */
        private int is_new;

        public int getIs_new() {
            return is_new;
        }

        public void setIs_new(int is_new) {
            this.is_new = is_new;
        }
    }
}
