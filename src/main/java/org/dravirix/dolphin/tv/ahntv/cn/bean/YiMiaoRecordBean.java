/*
 * Holds one booking record: a numeric id and status, plus strings for the appointment id, date,
 * day, time and address. Only the fields and their matching accessors live here.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

/**
 * status: 1 booked, 2 done, 3 cancelled, 4 expired.
 */
public class YiMiaoRecordBean {
    /**
     * id is an int while appoint_id is a String, so code that uses both must not mix them up when
     * building requests.
     */
    public int id;
    /**
     * A missing status reads as 0, which matches none of the four codes, so code that switches on
     * it needs a default branch.
     */
    public int status;
    public String appoint_id;
    public String appoint_date;
    public String day;
    public String time;
    public String address;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getAppoint_id() {
        return appoint_id;
    }

    public void setAppoint_id(String appoint_id) {
        this.appoint_id = appoint_id;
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

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
