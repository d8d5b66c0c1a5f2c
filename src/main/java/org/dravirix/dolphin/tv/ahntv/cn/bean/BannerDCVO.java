/*
 * Serializable banner record with the same four String fields as BBean.DataBean.BannerBean, here
 * public and also reachable through getters and setters.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import java.io.Serializable;

public class BannerDCVO implements Serializable {
    /**
     * All four fields are Strings, so the class stays serializable; any new field must be
     * serializable too.
     */
    public String title;
    public String image_url;
    public String event_type;
    public String event_value;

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
