/*
 * Wraps one HudongListBean.DataBeanX.DataBean as a list row. The row type is fixed at
 * construction, while both the wrapped item and a caller-supplied position can be replaced through
 * setters.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HudongMultipleItem implements MultiItemEntity {
    public static final int HuDong = 1;
    private int itemType;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Stored exactly as passed; nothing here updates it when the list changes, so call setPosition
     * after rows move.
     */
    int position;
    public HudongListBean.DataBeanX.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(HudongListBean.DataBeanX.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    /**
     * Package-private and also settable, so the row can be reused for another item without
     * rebuilding it.
     */
    HudongListBean.DataBeanX.DataBean dataBean;

    public HudongMultipleItem(int itemType, HudongListBean.DataBeanX.DataBean dataBean,int position) {
        this.itemType = itemType;
        this.dataBean = dataBean;
        this.position=position;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
