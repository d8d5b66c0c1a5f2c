/*
 * Wraps one HistoryHudongBean.ListBean as a list row, with the row type and a caller-supplied
 * position stored beside it.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HistoryHudongMultipleItem implements MultiItemEntity {
    public static final int HuDong = 1;
    private int itemType;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Stored as passed and updated only through setPosition, so it can differ from the row's
     * current place in the list.
     */
    int position;
    public HistoryHudongBean.ListBean getDataBean() {
        return dataBean;
    }

    /**
     * Has a getter but no setter, so outside the package it stays as the constructor set it.
     */
    HistoryHudongBean.ListBean dataBean;

    public HistoryHudongMultipleItem(int itemType, HistoryHudongBean.ListBean dataBean, int position) {
        this.itemType = itemType;
        this.dataBean = dataBean;
        this.position=position;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
