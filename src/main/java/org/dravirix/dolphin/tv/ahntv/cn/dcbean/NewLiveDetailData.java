/*
 * Plain holder for a live's title, description, start time, three counters and three user flags.
 * Each is a public field with a get/set or is/set pair that only reads or writes that field.
 * Nothing here converts or checks values, so readers see exactly what the parser stored.
 */
package org.dravirix.dolphin.tv.ahntv.cn.dcbean;

/**
 * The "live" object of the live detail answer, as the comment tab reads it.
 */
public class NewLiveDetailData {
    public String title;
    public String des;
    public String start_time;
    /**
     * Until something sets them, the three counts read 0 and the three flags below read false,
     * because Java zeroes unset fields; a count of 0 therefore cannot tell "none" from "not sent".
     */
    public int like_count;
    public int viewer_count;
    public int appointment_count;
    public boolean is_collection;
    public boolean is_like;
    public boolean is_appointment;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDes() {
        return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getLike_count() {
        return like_count;
    }

    public void setLike_count(int like_count) {
        this.like_count = like_count;
    }

    public int getViewer_count() {
        return viewer_count;
    }

    public void setViewer_count(int viewer_count) {
        this.viewer_count = viewer_count;
    }

    public int getAppointment_count() {
        return appointment_count;
    }

    public void setAppointment_count(int appointment_count) {
        this.appointment_count = appointment_count;
    }

    public boolean isIs_collection() {
        return is_collection;
    }

    public void setIs_collection(boolean is_collection) {
        this.is_collection = is_collection;
    }

    public boolean isIs_like() {
        return is_like;
    }

    public void setIs_like(boolean is_like) {
        this.is_like = is_like;
    }

    public boolean isIs_appointment() {
        return is_appointment;
    }

    public void setIs_appointment(boolean is_appointment) {
        this.is_appointment = is_appointment;
    }
}
