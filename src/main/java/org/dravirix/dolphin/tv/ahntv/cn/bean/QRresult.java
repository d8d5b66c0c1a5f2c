/*
 * Holds a status answer: resultCode, message and a nested DataBean whose only field is the status
 * text.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

/**
 * Answer of /clinic/appointmentStatus: data.status is the appointment's state.
 */
public class QRresult {
    public String resultCode;
    public String message;
    public DataBean data;

    public String getResultCode() {
        return resultCode;
    }

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Null until set, so getData().getStatus() throws NullPointerException when data was never
     * filled; check data first.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Text, so compare with equals rather than ==.
         */
        public String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
