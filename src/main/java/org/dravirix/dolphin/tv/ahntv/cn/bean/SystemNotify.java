/*
 * Holds one scheduled item as four strings: a live id, a title, a start time and a duration.
 * Nothing here parses the time or the duration.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

public class SystemNotify {
    public String live_id;
    public String title;
    public String start_time;
    /**
     * duration is a String like start_time, so any arithmetic on either needs parsing by the
     * caller first.
     */
    public String duration;

    public String getLive_id() {
        return live_id;
    }

    public void setLive_id(String live_id) {
        this.live_id = live_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
