/*
 * Holds one record as five strings, id through phone, with an accessor pair for each. Being
 * Serializable, the whole object travels in an extra in one piece; String fields serialize as they
 * are, so any field added later must also be Serializable or writing the extra fails.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import java.io.Serializable;

/**
 * One vaccination clinic; passed whole to MainYuYuePageActivity as the "bean" extra.
 */
public class YiMiaoOneBean implements Serializable {
    public String id;
    public String name;
    public String address;
    public String work_time;
    public String phone;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getWork_time() {
        return work_time;
    }

    public void setWork_time(String work_time) {
        this.work_time = work_time;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
