package org.dravirix.dolphin.tv.ahntv.cn.event;

/**
 * @function Home页触摸开启动画
 */
public class HomeAniStart {
}
