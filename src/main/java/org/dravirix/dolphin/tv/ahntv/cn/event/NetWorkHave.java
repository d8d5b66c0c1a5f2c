/*
 * Dataless type with an empty public constructor and no other members.
 */
package org.dravirix.dolphin.tv.ahntv.cn.event;

public class NetWorkHave {
    public NetWorkHave(){

    }
}
