/*
 * Pairs a comment list with an int total that is stored on its own, so nothing here keeps total
 * equal to list.size().
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import java.util.List;

public class LiveCommentData {
    private int total;
    private List<LiveComment> list;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<LiveComment> getList() {
        return list;
    }

    public void setList(List<LiveComment> list) {
        this.list = list;
    }
}
