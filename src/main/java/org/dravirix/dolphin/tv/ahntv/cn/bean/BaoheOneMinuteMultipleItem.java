/*
 * Wraps one VideoListBean.DataBeanX.DataBean as a row for a multi-type list adapter. The row type
 * is fixed at construction, and the wrapped item can be swapped through its setter.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class BaoheOneMinuteMultipleItem implements MultiItemEntity {
    /**
     * The only type constant declared here, passed in as itemType when a row is built.
     */
    public static final int Video = 1;
    private int itemType;

    public VideoListBean.DataBeanX.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(VideoListBean.DataBeanX.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    VideoListBean.DataBeanX.DataBean dataBean;

    public BaoheOneMinuteMultipleItem(int itemType, VideoListBean.DataBeanX.DataBean dataBean) {
        this.itemType = itemType;
        this.dataBean = dataBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
