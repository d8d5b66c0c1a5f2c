package org.dravirix.dolphin.tv.ahntv.cn.bean;

/**
 * event_type: 0 opens event_value as a web page, 1 routes inside the app by event_value, 2 is "coming soon".
 */
public class MyBackItem {
    public String name;
    public String event_value;
    public int event_type;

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
