/*
 * Holds no state; the explicit constructor does nothing beyond what the default would.
 */
package org.dravirix.dolphin.tv.ahntv.cn.event;

public class HudingRefreshEvent {
    public HudingRefreshEvent(){

    }
}
