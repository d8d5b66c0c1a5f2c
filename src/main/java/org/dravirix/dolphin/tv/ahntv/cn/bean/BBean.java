/*
 * Response whose message and resultCode wrap a DataBean holding the banner list that BannerAdapter
 * pages through. BannerAdapter.getCount treats a null or empty banner list as zero pages.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import java.io.Serializable;
import java.util.List;

public class BBean {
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
        private List<BannerBean> banner;

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        /**
         * Serializable, so a banner can travel in an Intent or Bundle. In openBanner, event_type
         * "0" opens event_value as a web page. With "1", a value such as "video_detail?id=7" opens
         * VodActivityNew with vodId "7". An empty title hides the title bar.
         */
        public static class BannerBean implements Serializable {
            private String title;
            private String image_url;
            private String event_type;
            private String event_value;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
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
}
