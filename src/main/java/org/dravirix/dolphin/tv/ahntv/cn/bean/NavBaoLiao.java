/*
 * Carries one entry with text id, title, event_type and event_value, all private and reached only
 * through the getters and setters.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

public class NavBaoLiao {
    private String id;
    private String title;
    /**
     * Text, not an int, so compare with equals against a String such as "0".
     */
    private String event_type;
    private String event_value;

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
