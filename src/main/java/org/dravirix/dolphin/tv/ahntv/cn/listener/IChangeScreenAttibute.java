package org.dravirix.dolphin.tv.ahntv.cn.listener;

/**
 * Receives a brightness value to apply; the valid range is left to implementers.
 */
public interface IChangeScreenAttibute {
    /**
     * 修改屏幕属性
     * @param bright 亮度
     */
    void updateScreenBright(float bright);


}
