/*
 * Wraps one VideoListBean.DataBeanX.DataBean as a row for a multi-type list adapter. The type is
 * fixed at construction, and the data can be replaced through the setter.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class VGMultipleItem implements MultiItemEntity {
    /**
     * The single type constant here, supplied as itemType when a row is built.
     */
    public static final int VG = 1;
    private int itemType;

    public VideoListBean.DataBeanX.DataBean getDataBean() {
        return dataBean;
    }

    public void setDataBean(VideoListBean.DataBeanX.DataBean dataBean) {
        this.dataBean = dataBean;
    }

    VideoListBean.DataBeanX.DataBean dataBean;

    public VGMultipleItem(int itemType, VideoListBean.DataBeanX.DataBean dataBean) {
        this.itemType = itemType;
        this.dataBean = dataBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
