/*
 * Same empty shape as HudingRefreshEvent, but a distinct type.
 */
package org.dravirix.dolphin.tv.ahntv.cn.event;

public class HudongRefreshEvent {
    public HudongRefreshEvent(){

    }
}
