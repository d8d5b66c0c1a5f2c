/*
 * Holds one saved item: id, title, icon, create_time, content and an int event_type that tells how
 * content is read.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

/**
 * event_type 0: content holds the article's web address.
 */
public class MyCollectVO {
    public String id;
    public String title;
    public String icon;
    public String create_time;
    public String content;
    /**
     * Starts at 0 when never set, the same value as the web-address case, so a bean built without
     * setEvent_type would have its content taken as an address.
     */
    public int event_type;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getEvent_type() {
        return event_type;
    }

    public void setEvent_type(int event_type) {
        this.event_type = event_type;
    }
}
