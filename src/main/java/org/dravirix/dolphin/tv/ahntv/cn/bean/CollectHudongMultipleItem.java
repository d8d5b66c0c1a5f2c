/*
 * Wraps one CollectHudongBean.DataBean.ListBean as a list row, storing the row type and a
 * caller-supplied position beside it.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CollectHudongMultipleItem implements MultiItemEntity {
    public static final int HuDong = 1;
    private int itemType;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Stored as passed and changed only through setPosition, so it goes stale if rows move and
     * setPosition is not called.
     */
    int position;
    public CollectHudongBean.DataBean.ListBean getDataBean() {
        return dataBean;
    }

    /**
     * Package-private with only a getter, so code outside the package cannot replace the wrapped
     * item after construction.
     */
    CollectHudongBean.DataBean.ListBean dataBean;

    public CollectHudongMultipleItem(int itemType, CollectHudongBean.DataBean.ListBean dataBean,int position) {
        this.itemType = itemType;
        this.dataBean = dataBean;
        this.position=position;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
