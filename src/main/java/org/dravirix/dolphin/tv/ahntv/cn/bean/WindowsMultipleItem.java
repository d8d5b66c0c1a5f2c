/*
 * Wraps one ZhengwuWindowBean.DataBeanX.DataBean as a list row, along with the row type and a
 * position supplied by the caller.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class WindowsMultipleItem implements MultiItemEntity {
    public static final int Type = 1;
    private int itemType;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Stored as passed and changed only through setPosition, so it does not follow the row if the
     * list is reordered.
     */
    int position;
    public ZhengwuWindowBean.DataBeanX.DataBean getZhengwuBean() {
        return zhengwuBean;
    }

    /**
     * Has a getter but no setter, so outside the package it stays as the constructor set it.
     */
    ZhengwuWindowBean.DataBeanX.DataBean zhengwuBean;

    public WindowsMultipleItem(int itemType, ZhengwuWindowBean.DataBeanX.DataBean zhengwuBean,int position) {
        this.zhengwuBean=zhengwuBean;
        this.itemType = itemType;
        this.position=position;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
