/*
 * Holds one message record as three strings: an id, its text and its creation time as received,
 * unparsed. Fields are public and also have accessors.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

public class SystemMsg {
    public String id;
    public String content;
    public String create_time;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }
}
