/*
 * Carries five text fields, img, name, jianjie, time and url, each read and written through its
 * own getter and setter with no checks on the value.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

public class JianJieBean {
    private String img;
    private String name;
    private String jianjie;
    /**
     * Kept as raw text; nothing here parses or orders it, so any time arithmetic needs parsing
     * first.
     */
    private String time;
    private String url;

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJianjie() {
        return jianjie;
    }

    public void setJianjie(String jianjie) {
        this.jianjie = jianjie;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
