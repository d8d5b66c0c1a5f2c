/*
 * Holds one reply for a page of videos. The envelope's data is a DataBeanX with the page position
 * and the list of DataBean items, so callers reach the items through getData().getData(). Each
 * item has an int id, a title, a cover and a publish time.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import java.util.List;

public class VideoListBean {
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

    /**
     * current_page arrives as a string, last_page as a number.
     */
    public static class DataBeanX {
        /**
         * To test for a further page, parse this first and then compare: "2" parses to 2, which is
         * below a last_page of 5, so more pages follow. Integer.parseInt throws
         * NumberFormatException on null or non-digit text.
         */
        private String current_page;
        /**
         * last_page reads as 0 when absent, so a reply without it looks like one with no pages
         * left.
         */
        private int last_page;
        private List<DataBean> data;

        public String getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(String current_page) {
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
            /**
             * id is an int here while VodDetailBean's detail id is a String, so matching a list
             * item to its detail needs a conversion such as String.valueOf(id).
             */
            private int id;
            private String title;
            private String cover;
            private String publish_time;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getCover() {
                return cover;
            }

            public void setCover(String cover) {
                this.cover = cover;
            }

            public String getPublish_time() {
                return publish_time;
            }

            public void setPublish_time(String publish_time) {
                this.publish_time = publish_time;
            }
        }
    }
}
