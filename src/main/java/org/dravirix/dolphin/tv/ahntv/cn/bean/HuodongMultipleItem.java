/*
 * Wraps one HuoDongListBean.DataBeanX.DataBean as a row for a multi-type list adapter. The type is
 * fixed once built, and the data can be replaced through the setter.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class HuodongMultipleItem implements MultiItemEntity {
    /**
     * The single type constant here, given to the constructor as itemType.
     */
    public static final int HuoDong = 1;
    private int itemType;

    public HuoDongListBean.DataBeanX.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(HuoDongListBean.DataBeanX.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    private HuoDongListBean.DataBeanX.DataBean dataBean;

    public HuodongMultipleItem(int itemType, HuoDongListBean.DataBeanX.DataBean dataBean) {
        this.itemType = itemType;
        this.dataBean = dataBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
