/*
 * Holds a name plus an event_type/event_value pair, all public text fields that the getters and
 * setters mirror.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

public class NavDCVO {
    public String name;
    /**
     * A String here, so a check like event_type == 0 does not compile; compare with equals.
     */
    public String event_type;
    public String event_value;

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
