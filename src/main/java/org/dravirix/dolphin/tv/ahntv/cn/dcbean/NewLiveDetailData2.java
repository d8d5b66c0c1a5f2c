/*
 * Plain holder for a live's title, start time, status and two play addresses, each a public String
 * field with a get/set pair that only reads or writes it.
 */
package org.dravirix.dolphin.tv.ahntv.cn.dcbean;

/**
 * The "live" object of the live detail answer, as the player screen reads it. status "1" with video_url is a replay.
 */
public class NewLiveDetailData2 {
    public String title;
    public String start_time;
    /**
     * Status is a String, so it must be compared with equals against string values such as "1"; an
     * unset status stays null.
     */
    public String status;
    public String hls_play_url;
    public String video_url;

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getHls_play_url() {
        return hls_play_url;
    }

    public void setHls_play_url(String hls_play_url) {
        this.hls_play_url = hls_play_url;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }
}
