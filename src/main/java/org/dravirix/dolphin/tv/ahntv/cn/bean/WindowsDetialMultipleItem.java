/*
 * Wraps one JianJieBean as a row for a multi-type list adapter. The type is fixed at construction,
 * and the bean can be replaced through the setter.
 */
package org.dravirix.dolphin.tv.ahntv.cn.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class WindowsDetialMultipleItem implements MultiItemEntity {
    /**
     * The only type constant here, passed as itemType to the constructor.
     */
    public static final int Type = 1;
    private int itemType;

    public JianJieBean getJianJieBean() {
        return jianJieBean;
    }

    public void setJianJieBean(JianJieBean jianJieBean) {
        this.jianJieBean = jianJieBean;
    }

    JianJieBean jianJieBean;

    public WindowsDetialMultipleItem(int itemType, JianJieBean jianJieBean) {
        this.itemType = itemType;
        this.jianJieBean = jianJieBean;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
