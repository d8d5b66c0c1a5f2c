/*
 * Holds a paged list with the same outer shape as HudongListBean: message, resultCode, then
 * DataBeanX with current_page, last_page and a list of DataBean. Its DataBean is different,
 * though, holding only name, icon, url and create_time strings, so the two beans cannot share
 * entry types. Accessors only read and write fields.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import java.util.List;

public class HuoDongListBean {
    private String message;
    private String resultCode;
    private DataBeanX data;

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

    public DataBeanX getData() {
        return data;
    }

    public void setData(DataBeanX data) {
        this.data = data;
    }

    public static class DataBeanX {
        /**
         * Both page numbers default to 0 when never set, and nothing here checks their order.
         */
        private int current_page;
        private int last_page;
        /**
         * The inner data list is reached through getData().getData() and stays null until setData
         * runs on the DataBeanX.
         */
        private List<DataBean> data;

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public List<DataBean> getData() {
            return data;
        }

        public void setData(List<DataBean> data) {
            this.data = data;
        }

        public static class DataBean {
            private String name;
            private String icon;
            /**
             * url and create_time are raw Strings with no format check or parsing here, so a
             * malformed value passes through unchanged.
             */
            private String url;
            private String create_time;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }
        }
    }
}
