package org.dravirix.dolphin.tv.ahntv.cn.event;

/**
 * 直播流切换
 */
public class StreamCut {
}
