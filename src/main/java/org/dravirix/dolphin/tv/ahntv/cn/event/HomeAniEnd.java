package org.dravirix.dolphin.tv.ahntv.cn.event;

/**
 * @function 结束动画
 */
public class HomeAniEnd {
}
