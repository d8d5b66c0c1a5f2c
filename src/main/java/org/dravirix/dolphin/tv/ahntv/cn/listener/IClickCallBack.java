/*
 * A single callback with no arguments, used to report a click without passing a view or data.
 */
package org.dravirix.dolphin.tv.ahntv.cn.listener;

public interface IClickCallBack {
    void onMyClick();
}
