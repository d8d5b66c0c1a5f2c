/*
 * Holds one time slot as an id, start and end time strings, and an int count of places, with an
 * accessor pair for each.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

/**
 * One bookable time slot of a clinic day; count is the number of places left.
 */
public class YuYueTimeVO {
    public String id;
    public String start_time;
    public String end_time;
    /**
     * A count of 0 means the slot is full, and a reply without count also reads 0, so a missing
     * value looks like a full slot.
     */
    public int count;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
