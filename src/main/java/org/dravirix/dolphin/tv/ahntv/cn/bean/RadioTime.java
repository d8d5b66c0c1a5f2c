/*
 * Holds a start and an end time plus a frontcover field, all as raw text with no parsing.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

public class RadioTime {
    /**
     * Kept as text, so comparing two start values orders them by character, not by time: "9:00"
     * sorts after "10:00".
     */
    public String start;
    public String end;
    public String frontcover;

    public String getStart() {
        return start;
    }

    public void setStart(String start) {
        this.start = start;
    }

    public String getEnd() {
        return end;
    }

    public void setEnd(String end) {
        this.end = end;
    }

    public String getFrontcover() {
        return frontcover;
    }

    public void setFrontcover(String frontcover) {
        this.frontcover = frontcover;
    }
}
