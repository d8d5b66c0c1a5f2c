/*
 * Mutable holder for one TVChannel, which is stored by setChild and read back by getChild.
 */
package org.dravirix.dolphin.tv.ahntv.cn.event;

import org.dravirix.dolphin.tv.ahntv.cn.bean.TVChannel;

/**
 * @function 类型转换
 */
public class ChannelWrapper {
    public void setChild(TVChannel child) {
        this.child = child;
    }

    /**
     * Stays null until setChild runs, so getChild can return null.
     */
    TVChannel child;

    public TVChannel getChild() {
        return child;
    }
}
