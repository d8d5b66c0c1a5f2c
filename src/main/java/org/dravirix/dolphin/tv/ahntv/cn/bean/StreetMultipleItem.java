/*
 * Wraps one JianJieBean as a row for a multi-type list adapter. The type is set once, and the bean
 * can be replaced through the setter.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class StreetMultipleItem implements MultiItemEntity {
    /**
     * The only type constant declared here, passed to the constructor as itemType.
     */
    public static final int Video = 1;
    private int itemType;

    public JianJieBean getJianJieBean() {
        return jianJieBean;
    }

    public void setJianJieBean(JianJieBean jianJieBean) {
        this.jianJieBean = jianJieBean;
    }

    JianJieBean jianJieBean;

    public StreetMultipleItem(int itemType, JianJieBean jianJieBean) {
        this.itemType = itemType;
        this.jianJieBean = jianJieBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
