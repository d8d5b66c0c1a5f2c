/*
 * Holds a server answer whose data is a list of entries, each with a title, des, an image address
 * and an event_type/event_value pair; every field is text and starts null.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import java.util.List;

public class LifeBean {
    private String message;
    private String resultCode;
    private List<DataBean> data;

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

    /**
     * Hands back the same list object that setData stored, with no copy, so callers share it; it
     * is null until set, so a loop over it must check for null first.
     */
    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String title;
        private String des;
        private String image_url;
        /**
         * Unlike SettingBean, where event_type is an int, here it is a String, so compare with
         * equals, for example "1".equals(getEvent_type()), not with ==, which checks identity.
         */
        private String event_type;
        private String event_value;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDes() {
            return des;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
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
    }
}
