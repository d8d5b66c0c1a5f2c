/*
 * Holds the details of one booking as six plain strings: name, address, child_code, appointment
 * date, day and time. Nothing here parses or checks the values.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

/**
 * appoint_date is "yyyy-MM-dd"; day and time are shown after it.
 */
public class YuYueDetail {
    public String name;
    public String address;
    public String child_code;
    /**
     * Being in yyyy-MM-dd form, the date parses with a SimpleDateFormat of that exact pattern, and
     * sorting these strings as text puts them in date order.
     */
    public String appoint_date;
    public String day;
    public String time;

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

    public String getChild_code() {
        return child_code;
    }

    public void setChild_code(String child_code) {
        this.child_code = child_code;
    }

    public String getAppoint_date() {
        return appoint_date;
    }

    public void setAppoint_date(String appoint_date) {
        this.appoint_date = appoint_date;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
