/*
 * Carries no fields, so only the class itself identifies the signal.
 */
package org.dravirix.dolphin.tv.ahntv.cn.event;

public class BaoLiaoRefresh {
    public BaoLiaoRefresh(){

    }
}
