/*
 * Groups a title, two cover strings, a play_url and a list of RadioTime entries under cut_off. The
 * fields are public as well as reachable through getters and setters, so code may write them
 * directly; the setters hold no logic anyway.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import java.util.List;

public class BroadCastVO {
    public String title;
    public String frontcover;
    public String default_frontcover;
    public String play_url;
    /**
     * Null until set; the setter stores the given list itself, so later changes to that list show
     * here.
     */
    public List<RadioTime> cut_off;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFrontcover() {
        return frontcover;
    }

    public void setFrontcover(String frontcover) {
        this.frontcover = frontcover;
    }

    public String getDefault_frontcover() {
        return default_frontcover;
    }

    public void setDefault_frontcover(String default_frontcover) {
        this.default_frontcover = default_frontcover;
    }

    public String getPlay_url() {
        return play_url;
    }

    public void setPlay_url(String play_url) {
        this.play_url = play_url;
    }

    public List<RadioTime> getCut_off() {
        return cut_off;
    }

    public void setCut_off(List<RadioTime> cut_off) {
        this.cut_off = cut_off;
    }
}
