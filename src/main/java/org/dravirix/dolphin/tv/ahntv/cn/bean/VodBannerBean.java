/*
 * Holds one reply with a list of navigation entries. Each NavBean has an id, a display name and an
 * event_type and event_value pair of raw strings. The class only stores and returns these values.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import java.util.List;

public class VodBannerBean {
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
         * nav is null when the reply lacks it and may be empty, so both cases need handling before
         * use.
         */
        private List<NavBean> nav;

        public List<NavBean> getNav() {
            return nav;
        }

        public void setNav(List<NavBean> nav) {
            this.nav = nav;
        }

        public static class NavBean {
            private int id;
            private String name;
            /**
             * event_type and event_value are interpreted nowhere here, so code that acts on an
             * entry must decide which types it knows and what to do with any other value.
             */
            private String event_type;
            private String event_value;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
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
}
