/*
 * Holds no state, and constructing it has no side effects.
 */
package org.dravirix.dolphin.tv.ahntv.cn.event;

public class NetWorkNotAvalable {
    public NetWorkNotAvalable (){

    }
}
