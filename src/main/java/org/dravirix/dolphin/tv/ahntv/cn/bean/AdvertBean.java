/*
 * Holds one advert response: message and resultCode wrap a DataBean with a source URL, an event
 * type and value pair, and an integer countdown_time. There are only getters and setters, with no
 * checks.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

public class AdvertBean {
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

    /**
     * event_type and event_value have the same names as the pair that BannerAdapter.openBanner
     * reads from banners. countdown_time is an int, so it reads 0 when unset, while the String
     * fields read null.
     */
    public static class DataBean {
        private String source_url;
        private String event_type;
        private String event_value;
        private int countdown_time;

        public String getSource_url() {
            return source_url;
        }

        public void setSource_url(String source_url) {
            this.source_url = source_url;
        }

        public String getEvent_type() {
            return event_type;
        }

        public void setEvent_type(String event_type) {
            this.event_type = event_type;
        }

        public String getEvent_value() {
            return event_value;
        }

        public void setEvent_value(String event_value) {
            this.event_value = event_value;
        }

        public int getCountdown_time() {
            return countdown_time;
        }

        public void setCountdown_time(int countdown_time) {
            this.countdown_time = countdown_time;
        }
    }
}
