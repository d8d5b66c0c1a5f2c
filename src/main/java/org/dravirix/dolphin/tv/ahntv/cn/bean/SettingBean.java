/*
 * Wraps a server answer whose data is a list of entries, each a name plus an int event_type and a
 * text event_value that together say what the entry does.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import java.util.List;

public class SettingBean {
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

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * event_type 0: event_value is a web address; 1: event_value names an in-app action.
     */
    public static class DataBean {
        private String name;
        private String event_value;
        /**
         * Reads 0 until set, which is the web-address case, so an entry built without
         * setEvent_type would have its event_value opened as an address; values other than 0 and 1
         * are given no meaning here.
         */
        private int event_type;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEvent_value() {
            return event_value;
        }

        public void setEvent_value(String event_value) {
            this.event_value = event_value;
        }

        public int getEvent_type() {
            return event_type;
        }

        public void setEvent_type(int event_type) {
            this.event_type = event_type;
        }
    }
}
