/*
 * Value object for one live entry, wrapped by ZhiBoHomeBean as the data of a home list row. Every
 * field is public and also has a getter and setter pair, so direct access and accessor access read
 * and write the same state. No accessor does more than a plain get or set.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import java.io.Serializable;

public class NewLiveHomeVO implements Serializable {

    /**
     * Eight String fields declared together; each stays null until it is set.
     */
    public String id, title, coverimage, stream_id, frontcover, start_time,play_url, address;
    /**
     * These ints default to 0 when never set, so a missing value reads the same as an explicit 0.
     */
    public int status, is_playback,appointment_count;
    /**
     * Declared on its own line but otherwise handled like the other ints, through getNumber and
     * setNumber.
     */
    public int number;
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

    public String getCoverimage() {
        return coverimage;
    }

    public void setCoverimage(String coverimage) {
        this.coverimage = coverimage;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStream_id() {
        return stream_id;
    }

    public void setStream_id(String stream_id) {
        this.stream_id = stream_id;
    }

    public String getFrontcover() {
        return frontcover;
    }

    public void setFrontcover(String frontcover) {
        this.frontcover = frontcover;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public int getIs_playback() {
        return is_playback;
    }

    public void setIs_playback(int is_playback) {
        this.is_playback = is_playback;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getAppointment_count() {
        return appointment_count;
    }

    public void setAppointment_count(int appointment_count) {
        this.appointment_count = appointment_count;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

}
